/*
 * Shows a list that snaps one page at a time and plays the video of whichever item is snapped,
 * using one shared player that moves from item view to item view. Scrolling coming to rest, or
 * showAt after a short delay, calls toPlay, which finds the snapped view and hands its item to
 * setVH only when that position differs from curPos. setVH binds the player to the item's video
 * view, installs an event listener and starts the url, and onPlayEvent restarts the same url with
 * the other decoding mode on one error code. snapHelper and txVodPlayer are lateinit, so initView
 * must run before any scroll, showAt, togglePlay or onDestroy call.
 */
package com.briralia.youshi.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import com.briralia.sswb.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * List that snaps page by page and plays the video of the snapped item.
 */
abstract class BaseVideoPlayerFragment<T : AllMomentInfo> : ListViewFragment<T, IPresenter<T>>() {

    /**
     * Adapter position of the item now bound to the player; -1 means none, so the first snapped
     * item always differs and starts playing, while later idle states on the same page do not
     * restart it.
     */
    protected var curPos = -1

    private lateinit var snapHelper: PagerSnapHelper
    private lateinit var txVodPlayer: LifecycleTXVodPlayer

    /**
     * Starts false and is flipped on each decode error, so repeated errors alternate between
     * hardware and software decoding.
     */
    private var isHardDecode = false
    /**
     * Last url handed to the player, kept so a restart after a decode error can replay it without
     * the item.
     */
    private var videoUrl = ""

    override fun initView() {
        super.initView()
        ViewUtils.setStatusBar(Color.BLACK, requireActivity())
        requireView().findViewById<ImageButton>(com.briralia.handshop.R.id.ibBack).setOnClickListener { close() }
        // Pull-to-refresh is turned off here, so this list cannot be reloaded by a pull gesture.
        apply {
            isInit = true
            refreshLayout.setEnableRefresh(false)
        }

        setListener()
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recycleView)
        txVodPlayer = LifecycleTXVodPlayer(activity)
        txVodPlayer.setLoop(true)
        // The player gets the fragment lifecycle below, and playback is resumed on every
        // ON_RESUME.
        txVodPlayer.setEventListener {
            if (it == Lifecycle.Event.ON_RESUME)
                txVodPlayer.resume()
        }
        txVodPlayer.setLifecycle(lifecycle)
        txVodPlayer.setRenderMode(1)

    }

    fun setListener() {
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    toPlay()
                }
            }
        })

    }

    /**
     * Scrolls straight to pos, then waits 500 ms before toPlay so the new page is laid out and a
     * snap view can be found; the timer is tied to the lifecycle with lifecycleNor.
     */
    fun showAt(pos: Int) {
        recycleView.scrollToPosition(pos)
        Observable.timer(500, TimeUnit.MILLISECONDS).lifecycleNor(lifecycle).subscribe({
            toPlay()
        }, Throwable::printStackTrace)

    }

    fun toPlay() {
        val findSnapView = snapHelper.findSnapView(recycleView.layoutManager)
        if (findSnapView != null) {
            val vh = recycleView.getChildViewHolder(findSnapView)
            // Only a BaseViewHolder can be passed to setVH, and an unchanged position returns
            // early so the running video is not restarted.
            if (vh != null && vh is BaseViewHolder && curPos != vh.adapterPosition) {
                curPos = vh.adapterPosition
                Log.i("BaseVideoPlayerFragment", "toPlay:$curPos")
                // The previous video is stopped before the player is rebound to the new item's
                // view.
                if (txVodPlayer.isPlaying)
                    txVodPlayer.mStop(true)
                (adapter.data[curPos] as? AllMomentInfo)?.let {
                    setVH(vh, it)
                } ?: ViewUtils.showToast("视频播放失败")
            }
        }
    }

    /**
     * Returns the new state: false after pausing, true after resuming.
     */
    fun togglePlay(): Boolean {
        return if (txVodPlayer.isPlaying) {
            txVodPlayer.pause()
            false
        } else {
            txVodPlayer.resume()
            true
        }

    }


    /**
     * A null or empty url shows a toast and returns, leaving the player stopped by toPlay. The
     * listener is replaced on every bind and captures this helper, so events always concern the
     * current item.
     */
    open fun setVH(helper: BaseViewHolder, videoInfo: AllMomentInfo) {
        if (videoInfo.dynamicInfo?.videoUrl.isNullOrEmpty()) {
            ViewUtils.showToast("视频播放失败")
            return
        }
        txVodPlayer.setPlayerView(helper.getView<View>(R.id.txVideo) as TXCloudVideoView)
        txVodPlayer.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(player: TXVodPlayer, event: Int, param: Bundle) {
                this@BaseVideoPlayerFragment.onPlayEvent(helper, player, event, param)
            }

            override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {}

        })

        videoUrl = ImageProxy.makeHttpUrl(videoInfo.dynamicInfo?.videoUrl)
        playForUrl()
    }

    /**
     * With no argument the stored url is replayed; with one, it becomes the stored url first.
     */
    private fun playForUrl(videoUrl: String = this.videoUrl) {
        this.videoUrl = videoUrl
        txVodPlayer.startPlay(videoUrl)
    }

    open fun onPlayEvent(helper: BaseViewHolder, txVodPlayer: TXVodPlayer, event: Int, param: Bundle) {
        Log.i("BaseVideoPlayerFragment", "event:$event")

        // On this decode error, switch the decoding mode and start the same url again
        if (event == -2304) {
            isHardDecode = !isHardDecode
            txVodPlayer.stopPlay(false)

            txVodPlayer.enableHardwareDecode(isHardDecode)
            playForUrl()
        }

    }

    override fun layoutId() = R.layout.fragment_base_video_player

    override fun loadDataOnResume() = false


    /**
     * The shared player is stopped here so it does not keep playing after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        txVodPlayer.stopPlay(false)
    }

}
