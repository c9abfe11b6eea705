/*
 * Binds each YSAllMomentInfo to the item_video_shop layout. It sizes the preview by the item's
 * ratio, sets the title and the image, and shows the private and public play counts. Items whose
 * dynamicInfo is null are left unbound.
 */
package com.briralia.handshop.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.youshi.modle.YSAllMomentInfo
import kotlinx.android.synthetic.main.item_video_shop.view.*

/**
 * 视频商城
 */
open class VideoShopContentItemsAdapter(data: MutableList<YSAllMomentInfo>?) : BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder>(R.layout.item_video_shop, data) {

    override fun convert(helper: BaseViewHolder, item: YSAllMomentInfo) {
        // Marking the holder non-recyclable keeps it out of the RecyclerView pool, so a view sized
        // for one item is not reused for another.
        helper.setIsRecyclable(false)
        val itemInfo = item.dynamicInfo
        if (itemInfo != null) {
            helper.itemView.run {
                imgVideoShopPre.run {
                    (this.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = item.imgRatio
                    requestLayout()
                }
                tvTitle.text = itemInfo.content
                // These three child ids are what the fragment's setOnItemChildClickListener
                // receives. Two of the ids come from the com.briralia.sswb R class.
                helper.addOnClickListener(com.briralia.sswb.R.id.imgVideoShopPre, R.id.btnDataParse, com.briralia.sswb.R.id.btnAllNetDialog)
                imgVideoShopPre.glideLoadOss(itemInfo.mainImageUrl)
                // For example, privatePlayCount 12 and publicPlayCount 340 render as "私域12 公域340".
                tvVideoDes.text = "私域${item.dynamicInfo.privatePlayCount} 公域${item.dynamicInfo.publicPlayCount}"
            }
        }
    }


}
