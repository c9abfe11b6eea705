/*
 * Binds one card of a two-column video grid: it hides cards that have no dynamicInfo, sizes the
 * cover by the image's orientation, loads a thumbnail at that size, and fills in the play count,
 * title and make-same count. The cover width is computed once per adapter from the screen width.
 */
package com.briralia.youshi.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.ext.getImgSize
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.sswb.R
import com.briralia.youshi.modle.YSAllMomentInfo

class YouShiVideoListAdapter(fragment: YouShiVideoListFragment) :
    BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder>(R.layout.item_youshi_video_list, null) {
    /**
     * Equals 235/177, so the 177x235 fallback size below keeps this same ratio.
     */
    val imgSizeProportion = 1.3276836f  // HeightMax / widthMax
    /**
     * Half the screen width minus three 4dp gaps; on a 1080px screen where dip2px(4f) returns 12,
     * this gives 540-36=504px.
     */
    var itemWidth: Int =
        (fragment.requireContext().resources.displayMetrics.widthPixels / 2 - DesityUtil.dip2px(4f) * 3)

    override fun convert(helper: BaseViewHolder, item: YSAllMomentInfo?) {
        ViewUtils.setVisible(helper.itemView, item?.dynamicInfo != null)
        val dynamicInfo = item?.dynamicInfo ?: return
        var (width, height) = dynamicInfo.getImgSize()
        // Missing size data falls back to portrait 177x235, so such items take the tall height.
        if (width == 0 || height == 0) {
            width = 177
            height = 235
        }
        helper.getView<ImageView>(R.id.img).apply {
            //竖图按固定比例，横图按较小的固定比例
            val imageHeight =
                if (height >= width) {
                    (itemWidth * imgSizeProportion).toInt()
                } else (itemWidth * 0.6179775f).toInt()
            layoutParams.height = imageHeight
            requestLayout()
            // The thumbnail is requested in dp at the same size as the laid-out view.
            ImageProxy.loadOssTumbnail(
                dynamicInfo.mainImageUrl,
                this,
                intArrayOf(
                    DesityUtil.px2dp(
                        mContext,
                        itemWidth
                    ),
                    DesityUtil.px2dp(mContext, imageHeight)
                ),
                R.drawable.shape_type3
            )
        }
        helper.setText(R.id.tvPlayCount, DataUtil.num2TenThousand(dynamicInfo.virtualPlayCount,"万"))
            .setText(R.id.tvTitle, dynamicInfo.content)
            .setText(R.id.tvMakeSameVideoCount, "${dynamicInfo.makeCount}人已制作同款")
    }
}
