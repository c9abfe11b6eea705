/*
 * Binds one full-screen video page: it hides items without dynamicInfo, shows and loads the cover
 * preview, loads the avatar, and fills in the title, author, date and counts. Four child views are
 * registered for clicks, which YouShiVideoPlayerFragment.onItemChildClick handles.
 */
package com.briralia.youshi.fragment

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.sswb.R
import com.briralia.youshi.modle.YSAllMomentInfo

class YouShiVideoPlayerAdapter :
    BaseQuickAdapter<YSAllMomentInfo, BaseViewHolder>(R.layout.item_youshi_video_player, null) {
    override fun convert(helper: BaseViewHolder, item: YSAllMomentInfo?) {
        ViewUtils.setVisible(helper.itemView, item?.dynamicInfo != null)
        val dynamicInfo = item?.dynamicInfo ?: return
        // setGone with true makes the preview visible again on every bind; the fragment hides it
        // once playback starts.
        ImageProxy.with(helper.itemView.context)
            .prepareLoad(ImageProxy.makeHttpUrl(dynamicInfo.mainImageUrl), 0)
            .into(helper.setGone(R.id.imgPreview, true).getView<View>(R.id.imgPreview) as ImageView)
        ImageProxy.loadOssTumbnail(
            dynamicInfo.avatarImg,
            helper.getView(R.id.imgHead),
            50
        )
        helper.setText(R.id.tvVideoTitle, dynamicInfo.contentOfType)
            .setText(R.id.tvVideoAnchorName, "@${dynamicInfo.nickName}")
            .setText(R.id.tvVideoDate," · ${dynamicInfo.createTime.formatDateTime("MM月dd日")}")
            .setText(
                R.id.tvPlayCount,
                "${dynamicInfo.virtualPlayCount}播放  ${dynamicInfo.makeCount}人已制作同款"
            )
            .addOnClickListener(
                R.id.layoutContactCustomer,
                R.id.layoutMakeVideo,
                R.id.ibMore,
                R.id.txVideo
            )
    }
}
