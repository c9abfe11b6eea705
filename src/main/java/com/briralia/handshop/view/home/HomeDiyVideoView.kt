/*
 * Builds a home-page video block from a DiyModule. The module data is read as VideoInfo, and an
 * empty VideoInfo is used when the data is some other type. The block is sized to a 16:9 box and
 * filled with a MyVideoPlayer that plays videoUrl and shows coverImg as its thumbnail.
 */
package com.briralia.handshop.view.home

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.briralia.handshop.Config
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.VideoInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.view.video.MyVideoPlayer

/**
 * DIY home video module: a 16:9 player with the configured cover; videoSpacing 2 keeps side margins.
 */
class HomeDiyVideoView(fragment: Fragment, diyModule: DiyModule) : FrameLayout(fragment.requireContext()) {

    init {
        val videoInfo = diyModule.data as? VideoInfo ?: VideoInfo()
        val spaced = videoInfo.videoSpacing == 2
        val width = Config.screenWidth - if (spaced) DesityUtil.dip2px(DiyViewControl.padding * 2) else 0
        // Height uses integer division. For example, a width of 1080 gives 1080*9/16 = 607 px.
        layoutParams = if (spaced) DiyViewControl.createDefMarginLayoutParams(width, width * 9 / 16)
        else DiyViewControl.createDefTBMarginLayoutParams(width, width * 9 / 16)
        val player = MyVideoPlayer(context)
        addView(player, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        player.setUp(videoInfo.videoUrl, 0, "")
        ImageProxy.with(context).prepareLoad(videoInfo.coverImg, 0).into(player.thumbImageView)
    }
}
