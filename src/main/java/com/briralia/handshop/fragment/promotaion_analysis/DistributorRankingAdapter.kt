/*
 * Binds each StaffInfo into one ranking row: a two-column nested grid of six metric strings, an
 * icon, name, group and role labels, and a rank marker. The shared `type` field (1 for people,
 * anything else for groups) chooses the icon, the name format and whether the group line shows. It
 * should be set before the list binds, because changing it does not rebind existing rows. The
 * first three positions show medal images, and later rows show a numeric rank instead.
 */
package com.briralia.handshop.fragment.promotaion_analysis

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil

class DistributorRankingAdapter :
    BaseQuickAdapter<StaffInfo, BaseViewHolder>(R.layout.item_distributor_ranking) {

    //1人员，2组织
    var type: Int = 1

    override fun convert(helper: BaseViewHolder, item: StaffInfo?) {
        if (item == null) return
        // Missing counts and amounts fall back to "0". Amounts go through StringUtil.getPriceRMB
        // only when non-null. The six entries fill three rows of the two-column grid.
        val list = arrayListOf(
            "推广次数: ${item.promoteNum?.toString() ?: "0"}次",
            "推广访客: ${item.visitNum?.toString() ?: "0"}人",
            "推广订单: ${item.orderNum?.toString() ?: "0"}笔",
            "发展经销商: ${item.inviteShopNum?.toString() ?: "0"}人",
            "成交金额: ${if (item.orderAmount == null) "0" else StringUtil.getPriceRMB(item.orderAmount)}元",
            "获得佣金: ${if (item.earnCommission == null) "0" else StringUtil.getPriceRMB(item.earnCommission)}元",
        )

        // A new nested adapter and layout manager are created on every bind, so a recycled row
        // never keeps the previous item's metrics.
        val adapter = GridDataAdapter(list)
        val layoutManager = GridLayoutManager(mContext, 2)
        helper.getView<RecyclerView>(R.id.idr_rv_data).apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }

        // Type 1 loads the staff head image cropped to a circle with a staff placeholder. Any
        // other type ignores the image URL and shows the fixed group icon.
        if (type == 1) {
            ImageProxy.loadAsCircleCrop(
                item.staffHeadImg,
                helper.getView<ImageView>(R.id.idr_iv_icon),
                R.mipmap.ic_new_staff
            )
        } else {
            ImageProxy.loadImage(
                helper.getView<ImageView>(R.id.idr_iv_icon),
                R.mipmap.ic_group
            )
        }

        // For groups the member count is appended: groupName "A" with a null staffNum reads
        // "A(0)".
        val tvName = if (type == 1) item.staffName else "${item.groupName}(${item.staffNum ?: 0})"
        // The group line is shown only for type 1 with a non-empty groupName. The role line is
        // shown whenever roleName is non-empty.
        helper.setText(
            R.id.idr_tv_name,
            tvName
        ).setGone(
            R.id.idr_tv_group_name,
            if (type == 1) item.groupName.isNullOrEmpty().not() else false
        ).setText(R.id.idr_tv_group_name, item.groupName)
            .setGone(R.id.idr_tv_role, item.roleName.isNullOrEmpty().not())
            .setText(R.id.idr_tv_role, item.roleName)

        // The rank text is adapterPosition + 1, so position 3 reads "4". It is visible only from
        // position 3 onward, where the medal image is hidden.
        helper.setText(com.briralia.sswb.R.id.tvRankNum, "${helper.adapterPosition + 1}")
        helper.setGone(com.briralia.sswb.R.id.tvRankNum, helper.adapterPosition > 2)
        when (helper.adapterPosition) {
            0 -> helper.setVisible(R.id.imgRank, true)
                .setImageResource(R.id.imgRank, R.mipmap.ic_popularity_rank_first)

            1 -> helper.setVisible(R.id.imgRank, true)
                .setImageResource(R.id.imgRank, R.mipmap.ic_popularity_rank_second)

            2 -> helper.setVisible(R.id.imgRank, true)
                .setImageResource(R.id.imgRank, R.mipmap.ic_popularity_rank_third)

            else -> {
                helper.setGone(R.id.imgRank, false)
            }
        }

        helper.getView<TextView>(R.id.idr_tv_name).requestLayout()
    }

    /**
     * Renders each metric string as a single text cell with 8 px bottom padding.
     */
    class GridDataAdapter(data: List<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_txt, data) {
        override fun convert(helper: BaseViewHolder, item: String?) {
            if (item == null) return
            helper.getView<TextView>(R.id.it_tv).setPadding(0, 0, 0, 8)
            helper.setText(R.id.it_tv, item)
        }
    }
}
