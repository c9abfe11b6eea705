/*
 * Previews a live-room background passed in through the arguments and lets the user pick a
 * replacement. Type 1 shows the image with Glide, and any other type plays the URL as a looping
 * video whose progress bar follows the player's progress events. The select button opens the photo
 * or video picker that matches the type, and onActivityResult ends the page with the first chosen
 * path under EXTRA_BG_IMAGE. Callers use start, which packs both arguments and returns an
 * Observable of that activity result.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PhoteUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_live_background_preview.*

class LiveBackgroundPreviewFragment : BaseFragment<IPresenter<Any>>() {
    private var txVodPlayer: LifecycleTXVodPlayer? = null
    // 1 means image, and every other value takes the video branch. It stays 1 only when there are
    // no arguments, since getInt on a missing key yields 0.
    private var bgType = 1
    private var bgImage = ""

    override fun initView() {
        arguments?.apply {
            bgType = getInt(EXTRA_BG_TYPE)
            // A missing or null image string becomes empty, and that empty string still goes to
            // makeHttpUrl.
            bgImage = getString(EXTRA_BG_IMAGE) ?: ""
        }

        if (bgType == 1) {
            ivPhotoView.visibility = View.VISIBLE
            Glide.with(requireActivity())
                .load(ImageProxy.makeHttpUrl(bgImage))
                .into(ivPhotoView)
            btnSelectBg.text = "选择其他图片"
        } else {
            layoutVideo.visibility = View.VISIBLE
            btnSelectBg.text = "选择其他视频"

            txVodPlayer = LifecycleTXVodPlayer(activity)
            txVodPlayer?.isLoop = true
            txVodPlayer?.setEventListener { }
            // The fragment's lifecycle is handed to the player here, and onDestroyView also stops
            // playback directly.
            txVodPlayer?.setLifecycle(lifecycle)
            txVodPlayer?.setRenderMode(1)
            txVodPlayer?.setPlayerView(txVideo)
            txVodPlayer?.startPlay(ImageProxy.makeHttpUrl(bgImage))

            txVodPlayer?.setVodListener(object : ITXVodPlayListener {
                override fun onPlayEvent(txVodPlayer: TXVodPlayer, event: Int, param: Bundle) {
                    when (event) {
                        // play progress update
                        2005 -> {
                            // The update is skipped when progressBar resolves to null. For
                            // example, a duration of 60 and a progress of 15 leave the bar a
                            // quarter full.
                            progressBar?.apply {
                                max = param.getInt("EVT_PLAY_DURATION")
                                progress = param.getInt("EVT_PLAY_PROGRESS")
                            }
                        }
                    }
                }

                override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {
                }
            })
        }

        btnBack.setOnClickListener {
            finish()
        }

        btnSelectBg.setOnClickListener {
            openPhoto()
        }
    }

    private fun openPhoto() {
        if (bgType == 1) {
            // Request code 10 is used for images and 11 for videos. onActivityResult treats both
            // the same way and reads only the first returned path.
            PhoteUtil.openPhoto(this, 10, 1)
        } else {
            PhoteUtil.openVideo(this, 11)
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-applied on every resume, including after coming back from the picker, so the status
        // bar keeps this look while the page is shown.
        StatusBarUtil.setColor(requireActivity(), Color.parseColor("#000000"))
        StatusBarUtil.setDarkMode(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // For image backgrounds txVodPlayer was never created, so this call does nothing.
        txVodPlayer?.stopPlay(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If there is no data or the path list is empty, the page stays open. Otherwise, the first
        // path is returned and the page closes.
        if (data == null) return
        val list = Matisse.obtainPathResult(data)
        if (DataUtil.listIsNull(list)) {
            return
        }
        val bgImg = list[0]
        // The path goes back under the same key the caller used for the current background, so
        // start's subscriber reads it as EXTRA_BG_IMAGE.
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_BG_IMAGE, bgImg))
        finish()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_live_background_preview
    }

    companion object {
        private const val EXTRA_BG_TYPE = "bgType"
        const val EXTRA_BG_IMAGE = "bgImage"

        /**
         * Opens this fragment through startCommonResult, and the returned Observable delivers the
         * result set in onActivityResult.
         */
        fun start(context: FragmentActivity, bgType: Int, bgImage: String):
                Observable<ActivityResultInfo> {
            return LiveBackgroundPreviewFragment::class.java.startCommonResult(
                context, bundleOf(
                    EXTRA_BG_TYPE to bgType,
                    EXTRA_BG_IMAGE to bgImage
                )
            )
        }
    }
}
