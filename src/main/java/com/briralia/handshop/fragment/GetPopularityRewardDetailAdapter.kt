/*
 * Binds each popularity reward row of a ranking list. It loads the member's avatar as a circle and
 * derives a rank number from the row's adapter position. The first three rows get a medal image
 * and a gradient-coloured number. It also fills in nickname, phone, popularity count, reward
 * amount and claim status. Rank comes only from layoutPosition, so rows must arrive in rank order.
 * When hasPrize is null the row shows a zero amount and a dash instead of a status.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.activityplan.PopularityRewardInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy

class GetPopularityRewardDetailAdapter : BaseQuickAdapter<PopularityRewardInfo, BaseViewHolder>(R.layout.item_get_popularity_reward_detail, null){
    override fun convert(helper: BaseViewHolder, item: PopularityRewardInfo?) {
        item?.run {
            // The avatar is requested as a 25 by 25 thumbnail, with the round default head icon as
            // placeholder.
            ImageProxy.loadOssTumbnailAsCircleCrop(
                img, helper.itemView.findViewById<ImageView>(R.id.imgHead),
                intArrayOf(25,25), R.drawable.def_head_icon_round
            )

            val spanHelper = TextSpanHelper.newInstance()
            // Rank is one more than the zero-based layout position, so the fourth row (position 3)
            // reads 4.
            val positionText = "${helper.layoutPosition + 1}"
            when (helper.layoutPosition) {
                0 -> {
                    // Positions 0 to 2 toggle imgRank and tvRankNum the opposite way from the else
                    // branch and pick the matching medal drawable; the number text is still built,
                    // each with its own two-colour gradient span.
                    helper.setGone(R.id.imgRank, true)
                        .setGone(com.briralia.sswb.R.id.tvRankNum,false)
                        .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_first)
                    spanHelper.append(
                        positionText,
                        TextSpanHelper.createLinearGradientFontSpan(Color.parseColor("#eeb147"), Color.parseColor("#e88418"))
                    )
                }
                1 -> {
                    helper.setGone(R.id.imgRank, true)
                        .setGone(com.briralia.sswb.R.id.tvRankNum,false)
                        .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_second)
                    spanHelper.append(
                        positionText,
                        TextSpanHelper.createLinearGradientFontSpan(Color.parseColor("#afb3a9"), Color.parseColor("#a7a2a4"))
                    )
                }
                2 -> {
                    helper.setGone(R.id.imgRank, true)
                        .setGone(com.briralia.sswb.R.id.tvRankNum,false)
                        .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_third)
                    spanHelper.append(
                        positionText,
                        TextSpanHelper.createLinearGradientFontSpan(Color.parseColor("#c0914d"), Color.parseColor("#af6f2b"))
                    )
                }
                else -> {
                    // From position 3 on, no medal drawable is set and the number is appended
                    // without any span.
                    helper.setGone(R.id.imgRank, false)
                        .setGone(com.briralia.sswb.R.id.tvRankNum,true)
                    spanHelper.append(positionText)
                }
            }

            // The span built above goes into tvRankNum at every position, and the reward amount
            // goes through formatPriceTwoDecimal with 元 appended.
            helper.setText(com.briralia.sswb.R.id.tvRankNum, spanHelper.build())
                .setText(com.briralia.sswb.R.id.tvNickName, niceName)
                .setText(R.id.tvMobileNum, phone)
                .setText(R.id.tvPopularityNum, "$popularNum")
                .setText(R.id.tvRewardAmount,"${formatPriceTwoDecimal(prizeNum)}元")
                .apply {
                    // The elvis branch runs only when hasPrize is null, because both run branches
                    // end in setTextColor, which returns the holder; it then overwrites the amount
                    // set just above.
                    hasPrize?.run {
                        if (isTrue(this)) {
                            // Both status strings start with a full-width space, and claimed and
                            // pending states get different text colours.
                            setText(com.briralia.sswb.R.id.tvStatus,"　已领取")
                            setTextColor(com.briralia.sswb.R.id.tvStatus, ColorUtil.getColor(R.color.black_222222))
                        } else {
                            setText(com.briralia.sswb.R.id.tvStatus,"　待领取")
                            setTextColor(com.briralia.sswb.R.id.tvStatus, ColorUtil.getColor(R.color.theme_button_color))
                        }
                    }?:apply {
                        setText(R.id.tvRewardAmount,"0.00元")
                        setText(com.briralia.sswb.R.id.tvStatus,"-")
                    }
                }
        }
    }
}
