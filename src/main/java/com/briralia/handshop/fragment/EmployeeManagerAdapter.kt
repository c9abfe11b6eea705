/*
 * Binds each EmployeeRankInfo to an item_employee_manager row with the org logo as a circular
 * thumbnail, the org name and the count, plus a rank marker. The first three rows get a medal
 * image, and every later row shows its one-based position as text.
 */
package com.briralia.handshop.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.EmployeeRankInfo
import com.briralia.handshop.utils.ImageProxy

class EmployeeManagerAdapter: BaseQuickAdapter<EmployeeRankInfo, BaseViewHolder>(R.layout.item_employee_manager, null) {
    override fun convert(helper: BaseViewHolder, item: EmployeeRankInfo?) {
        item?:return
        // Requests a 40x40 thumbnail cropped to a circle and passes def_head_icon_round as the
        // default image.
        ImageProxy.loadOssTumbnailAsCircleCrop(item.orgLogo, helper.getView<ImageView>(com.briralia.sswb.R.id.imgHead), intArrayOf(40,40), R.drawable.def_head_icon_round)
        helper.setText(com.briralia.sswb.R.id.tvNickName, if(item.orgName.isNullOrEmpty()) "微信用户" else item.orgName)
            .setText(com.briralia.sswb.R.id.tvCount, item.number.toString())

        // Rank comes from layoutPosition, not from a field on the item. In this library's setGone,
        // true shows the view and false sets it GONE. So rows 0 to 2 show imgRank and hide
        // tvRankNum, while row 5 hides the image and shows "6".
        when(helper.layoutPosition) {
            0 -> {
                helper.setGone(R.id.imgRank, true)
                    .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_first)
                    .setGone(com.briralia.sswb.R.id.tvRankNum, false)
            }
            1 -> {
                helper.setGone(R.id.imgRank, true)
                    .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_second)
                    .setGone(com.briralia.sswb.R.id.tvRankNum, false)
            }
            2 -> {
                helper.setGone(R.id.imgRank, true)
                    .setImageResource(R.id.imgRank, R.drawable.ic_popularity_rank_third)
                    .setGone(com.briralia.sswb.R.id.tvRankNum, false)
            }
            else -> {
                helper.setGone(R.id.imgRank, false)
                    .setGone(com.briralia.sswb.R.id.tvRankNum, true)
                    .setText(com.briralia.sswb.R.id.tvRankNum, (helper.layoutPosition + 1).toString())
            }
        }


    }
}
