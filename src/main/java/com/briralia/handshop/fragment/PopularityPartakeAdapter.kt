/*
 * Binds one popularity ranking row: a circular avatar, a rank, a nickname, a phone number and a
 * popularity count. The rank comes from the row's layout position rather than from the item. The
 * first three positions show a rank badge image and get a two-colour gradient rank text. Every
 * other position shows only the plain number view. Null items are skipped entirely.
 */
package com.briralia.handshop.fragment

import android.graphics.Color
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.activityplan.PopularityRewardInfo
import com.briralia.handshop.utils.ImageProxy

class PopularityPartakeAdapter :
    BaseQuickAdapter<PopularityRewardInfo, BaseViewHolder>(R.layout.item_get_popularity_partake_detail, null) {
    override fun convert(helper: BaseViewHolder, item: PopularityRewardInfo?) {
        item?.let {
            // Avatar thumbnail is cropped to a circle, with def_head_icon_round as the fallback
            // image.
            ImageProxy.loadOssTumbnailAsCircleCrop(
                it.img,
                helper.itemView.findViewById<ImageView>(R.id.imgHead),
                intArrayOf(25, 25),
                R.drawable.def_head_icon_round
            )
            TextSpanHelper.newInstance().let { th ->
                val rankStr=(helper.layoutPosition + 1).toString()
                // Every branch sets both visibilities, because recycled holders keep the previous
                // row's state.
                when (helper.layoutPosition) {
                    0 -> {
                        // For the top three rows the badge image is switched on and the number
                        // view off; the else branch does the reverse.
                        helper.setGone(R.id.imgRank, true).setGone(com.briralia.sswb.R.id.tvRankNum, false)
                            .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_first)

                        th.append(
                            rankStr, TextSpanHelper.createLinearGradientFontSpan(
                                Color.parseColor("#eeb147"), Color.parseColor("#e88418")
                            )
                        )
                    }
                    1 -> {
                        helper.setGone(R.id.imgRank, true).setGone(com.briralia.sswb.R.id.tvRankNum, false)
                            .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_second)

                        th.append(
                            rankStr, TextSpanHelper.createLinearGradientFontSpan(
                                Color.parseColor("#afb3a9"), Color.parseColor("#a7a2a4")
                            )
                        )

                    }
                    2 -> {
                        helper.setGone(R.id.imgRank, true).setGone(com.briralia.sswb.R.id.tvRankNum, false)
                            .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_third)

                        th.append(
                            rankStr, TextSpanHelper.createLinearGradientFontSpan(
                                Color.parseColor("#c0914d"), Color.parseColor("#af6f2b")
                            )
                        )

                    }
                    else -> {
                        helper.setGone(R.id.imgRank, false).setGone(com.briralia.sswb.R.id.tvRankNum, true)
                        th.append(rankStr)
                    }
                }

                // tvRankNum always gets text, including the gradient text on top-three rows where
                // that view is hidden.
                helper
                    .setText(com.briralia.sswb.R.id.tvRankNum, th.build())
                    .setText(com.briralia.sswb.R.id.tvNickName, it.niceName)
                    .setText(R.id.tvMobileNum, it.phone)
                    .setText(R.id.tvPopularityNum, it.popularNum.toString())

            }

        }

    }

}
