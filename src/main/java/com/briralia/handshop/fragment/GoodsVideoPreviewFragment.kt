/*
 * Shows a full-screen preview of one goods video, with its cover image and a trash button that can
 * ask for the video to be deleted. initView reads the two paths from the arguments bundle and
 * starts a looping player bound to the fragment lifecycle, with this fragment as its listener.
 * onPlayEvent then hides the cover once progress events arrive and keeps the progress bar in step
 * with playback. A tap on the video shows or hides the top title bar.
 */
package com.briralia.handshop.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.closeGhostFragment
import com.briralia.handshop.ext.glideLoadAny
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycle
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.live.LifecycleTXVodPlayer

//商品视频预览
class GoodsVideoPreviewFragment : BaseFragment<IPresenter<Any>>(), ITXVodPlayListener {
    /**
     * Assigned once in initView and stays null before that; the same player reports its events
     * back to onPlayEvent.
     */
    var player: LifecycleTXVodPlayer? = null

    companion object {
        /**
         * The keys written here must match the ones initView reads back; a path that is never put
         * in comes back as null.
         */
        fun obtainBundle(videoPath: String, coverPath: String): Bundle {
            val bundle = Bundle()
            bundle.putString("videoPath", videoPath)
            bundle.putString("coverPath", coverPath)
            return bundle
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_goods_video_preview
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        ViewUtils.setStatusBar(0, requireActivity())
        ViewUtils.setAllFullOption(requireActivity())

        content.findViewById<TextView>(R.id.txt_title).text = "视频封面"
        content.findViewById<ImageView>(R.id.btn_image_right).apply {
            visibility = true.getVisible()
            setImageResource(R.drawable.trash)
            setOnClickListener {
                // Only a confirmed answer (true) acts; cancelling the dialog leaves the screen
                // open. The subscription is tied to the fragment lifecycle through lifecycleNor.
                SimpleDialog.buildConfirmDialog("确定要删除此视频封面吗？", "确定", "取消", requireContext())
                    .rxShow(requireActivity()).lifecycleNor(lifecycle)
                    .subscribe {
                        if (it) {
                            val intent = Intent()
                            // The result intent carries a single extra, isDelete = true, and is
                            // handed to closeGhostFragment.
                            intent.putExtra("isDelete", true)
                            closeGhostFragment(intent)
                        }

                    }
            }
        }
        // Binding to the fragment lifecycle lets the player follow the fragment's lifecycle events
        // instead of needing manual stop calls here.
        val videoPlayer = LifecycleTXVodPlayer(context).setLifecycle(lifecycle)
        videoPlayer.setLoop(true)// 设置循环播放

        videoPlayer.setRenderMode(1)
        // Without this listener the cover would never be hidden and the progress bar would never
        // move.
        videoPlayer.setVodListener(this)
        videoPlayer.setPlayerView(content.findViewById<TXCloudVideoView>(R.id.txVideo))
        this.player = videoPlayer
        // If there are no arguments, nothing is loaded or played. Missing keys pass null paths
        // straight to Glide and the player.
        arguments?.run {
            val videoPath: String? = getString("videoPath")
            val coverPath: String? = getString("coverPath")
            val imgPreview = content.findViewById<ImageView>(R.id.imgPreview)
            // The cover fills the screen until the first progress event hides it, so the user
            // never sees an empty player view.
            imgPreview.glideLoadAny(coverPath)
            player?.startPlay(videoPath)

        }

        // The title bar starts hidden; the tap handler below toggles it.
        content.findViewById<FrameLayout>(R.id.layoutTopTitle).visibility = false.getVisible()

        content.findViewById<TXCloudVideoView>(R.id.txVideo).setOnClickListener {
            content.findViewById<FrameLayout>(R.id.layoutTopTitle).apply {
                // judge picks the hidden value when the bar is visible and the visible value
                // otherwise, so each tap flips the state.
                visibility = judge(visibility == View.VISIBLE, false.getVisible(), true.getVisible())
            }
        }
    }


    override fun onPlayEvent(txVodPlayer: TXVodPlayer, event: Int, param: Bundle) {
        // 2005: playback progress event
        if (event == 2005) {
            // The check avoids setting the same visibility again on every repeated progress event.
            if (content.findViewById<ImageView>(R.id.imgPreview).visibility != false.getVisible()) {
                content.findViewById<ImageView>(R.id.imgPreview).visibility = false.getVisible()
            }
            if (view?.findViewById<ProgressBar>(R.id.progressBar) != null) {
                // Example: a duration of 30 and a progress of 12 leave the bar at 12 of 30.
                view?.findViewById<ProgressBar>(R.id.progressBar)?.max = param.getInt("EVT_PLAY_DURATION")
                view?.findViewById<ProgressBar>(R.id.progressBar)?.progress = param.getInt("EVT_PLAY_PROGRESS")
            }
        }
    }

    override fun onNetStatus(txVodPlayer: TXVodPlayer?, param: Bundle?) {
    }


}
