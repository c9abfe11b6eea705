/*
 * Fetches a guide video from the server and shows it in a centred dialog with a looping player.
 * showGuide requests the popup info, parses the JSON into PopupInfo and shows the dialog only when
 * videoUrl is non-empty. initView then builds the player, binds it to the dialog's lifecycle and
 * starts playback. The companion flag isRequesting blocks a second request from the moment one
 * starts until it fails, returns no video, or the shown dialog is dismissed. The pause icon's
 * visibility doubles as the user's paused state, read both by taps and by the lifecycle listener.
 */
package com.briralia.handshop.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import butterknife.OnClick

import com.fasterxml.jackson.databind.JsonNode
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.R
import com.briralia.handshop.activity.LandscapeVideoPlayerAct
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.live.LifecycleTXVodPlayer

import java.io.Serializable

class YSVideoGuideDialog(val popupInfo: PopupInfo) : BaseDialogFragment<IPresenter<*>>() {

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the flag here lets showGuide run again once the user has closed this dialog.
        isRequesting = false
    }

    override fun initView() {
        initVideoPlayer()
        play(popupInfo.videoUrl)
    }

    private lateinit var txVodPlayer: LifecycleTXVodPlayer

    private fun initVideoPlayer() {
        txVodPlayer = LifecycleTXVodPlayer(activity)
        txVodPlayer.setLoop(true)
        txVodPlayer.setEventListener { event ->
            // Resume on ON_RESUME only if the user has not paused playback
            if (event == Lifecycle.Event.ON_RESUME) {
                if (requireView().findViewById<ImageView>(R.id.imgPause).visibility == View.GONE) {
                    txVodPlayer.resume()
                }
            }
        }
        txVodPlayer.setLifecycle(lifecycle)
        txVodPlayer.setRenderMode(1)
    }

    private fun play(videoUrl: String) {
        txVodPlayer.setPlayerView(view?.findViewById<TXCloudVideoView>(R.id.txVideo))
        txVodPlayer.startPlay(ImageProxy.makeHttpUrl(videoUrl))

        // The listener only logs event codes; network status is ignored.
        txVodPlayer.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(txVodPlayer: TXVodPlayer, event: Int, param: Bundle) {
                Log.i("YSVideoGuideDialog", "event:$event")
            }

            override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {
            }

        })
    }

    @OnClick(
        R.id.btnSure,
        R.id.txVideo,
        R.id.imgPause,
        R.id.imgFullScreen
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.imgFullScreen -> {
                activity?.apply {
                    // Opens the landscape player at the current position; when it returns
                    // RESULT_OK with a playDuration extra, the dialog's player seeks to that float
                    // so playback continues where the full-screen view stopped.
                    LandscapeVideoPlayerAct.start(
                        requireActivity(),
                        popupInfo.videoUrl,
                        txVodPlayer.currentPlaybackTime
                    ).lifecycleNor(lifecycle).subscribe(object : BaseObserver<ActivityResultInfo?>() {
                        override fun fire(value: ActivityResultInfo?) {
                            super.fire(value)
                            if (value?.resultCode == Activity.RESULT_OK && value.data.hasExtra("playDuration")) {
                                value.data.getFloatExtra("playDuration", 0f)?.apply {
                                    txVodPlayer.seek(this)
                                }
                            }
                        }

                    })
                }
            }
            // Tapping the video or the pause icon toggles playback and shows the icon only while
            // paused, e.g. a tap while playing shows imgPause and pauses.
            R.id.txVideo, R.id.imgPause -> {
                if (txVodPlayer.isPlaying()) {
                    requireView().findViewById<ImageView>(R.id.imgPause).visibility = View.VISIBLE
                    txVodPlayer.pause()
                } else {
                    requireView().findViewById<ImageView>(R.id.imgPause).visibility = View.GONE
                    txVodPlayer.resume()
                }
            }
            else -> {
                // Among the bound ids only btnSure reaches this branch.
                dismiss()
            }
        }

    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getLayoutId(): Int = R.layout.dialog_ys_video_guide

    override fun onDestroy() {
        super.onDestroy()
        // Stops playback when the fragment is destroyed so the looping video does not outlive the
        // dialog.
        txVodPlayer.stopPlay(false)
    }

    companion object {
        var isRequesting: Boolean = false

        fun showGuide(activity: FragmentActivity) {
            // A pending request or a guide still on screen makes this call return at once, so
            // repeated calls produce at most one dialog.
            if (isRequesting) {
                return
            }
            isRequesting = true
            HttpApiService.createLifecycleRequest(HttpApiService.api.getYSPopupVideoGuide(), activity.lifecycle)
                .subscribe(object :

                RequestObserver<JsonNode>(activity, false, false) {
                override fun onSucceed(data: JsonNode?) {
                    val popupInfo =
                        JacksonUtil.readValue(data?.toString(), PopupInfo::class.java)
                    // A null parse result or an empty videoUrl shows nothing and resets the flag;
                    // otherwise the flag stays set until the dialog's onDismiss.
                    if (!TextUtils.isEmpty(popupInfo?.videoUrl)) {
                        YSVideoGuideDialog(popupInfo).rxShow(activity)
                    } else {
                        isRequesting = false
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    isRequesting = false
                }
            })
        }
    }

    /**
     * All constructor parameters have defaults, so Kotlin also generates a no-argument
     * constructor; Serializable allows storing it in a Bundle.
     */
    open class PopupInfo
    constructor(var videoUrl: String = "", val jump: JumpMenuItem? = null) :
        Serializable
}
