/*
 * Plays a video full-screen, optionally starting from a given position, and hands the position
 * reached back to the caller when the user leaves. The start helper puts the URL and start
 * position into the intent and returns an Observable of the activity result. onCreate reads both
 * values, builds the lifecycle-bound player and then starts playback. When playback begins,
 * playListener sizes the seek bar to the duration and applies the pending start position once.
 * After that, progress callbacks move the seek bar unless the user is dragging it, and a back
 * press returns the current playback time under the same extra key.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.tencent.rtmp.TXLiveConstants
import com.briralia.handshop.R
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.others.activityutil.ActivityResultUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_landscape_video_player.*

/**
 * 全屏横向视频播放
 */
class LandscapeVideoPlayerAct : AppCompatActivity(), View.OnClickListener {

    companion object {
        const val EXTRA_PLAY_DURATION = "playDuration"
        /**
         * The caller subscribes to the returned Observable to get the result that onBackPressed
         * sets; a playDuration of 0 means play from the start, because onPlayBegin only seeks for
         * non-zero values.
         */
        fun start(activity: FragmentActivity, playUrl: String, playDuration: Float): Observable<ActivityResultInfo> {
            val resultUtil = ActivityResultUtil(activity)
            val intent = LandscapeVideoPlayerAct::class.java.intent(activity)
            intent.putExtra("data", playUrl).putExtra(EXTRA_PLAY_DURATION, playDuration)
            intent.putCommTitle(null)
            return resultUtil.startForResult(intent)
        }
    }

    //播放器
    private lateinit var txVodPlayer: LifecycleTXVodPlayer

    // True while the user drags the seek bar, so playback progress does not move the thumb.
    private var isDragging = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landscape_video_player)
        ibBack.setOnClickListener(this)
        txVideo.setOnClickListener(this)
        // Must run before play, because play uses the lateinit txVodPlayer that is created here.
        initVideoPlayer()
        // A missing URL becomes an empty string, which is still passed to play.
        val playUrl = this.intent.getStringExtra("data") ?: ""
        // This is kept as a pending start position and consumed by onPlayBegin once playback has
        // begun.
        playDuration = intent.getFloatExtra(EXTRA_PLAY_DURATION, 0f)
        play(playUrl)
    }

    /**
     * 初始化视频播放控件
     */
    private fun initVideoPlayer() {
        txVodPlayer = LifecycleTXVodPlayer(this)
        txVodPlayer.isLoop = true
        //回到前台时恢复播放
        txVodPlayer.setEventListener {
            if (it == Lifecycle.Event.ON_RESUME) {
                txVodPlayer.resume()
            }
        }
        txVodPlayer.setLifecycle(lifecycle)
        // 设置为按视频宽高比适配
        txVodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
        // playListener is a property that is initialized when the activity is constructed, so it
        // is ready by the time onCreate calls this method.
        txVodPlayer.playListener = playListener
        // The icon shows the next action: video_player_bottom while paused, video_pause while
        // playing. onClick repeats the same toggle for taps on txVideo.
        btnPayer.setOnClickListener {
            if (txVodPlayer.isPlaying) {
                txVodPlayer.pause()
                btnPayer.setImageResource(R.drawable.video_player_bottom)
            } else {
                txVodPlayer.resume()
                btnPayer.setImageResource(R.drawable.video_pause)
            }
        }
        setOnSeekBarChangeListener(seekProgress)
    }

    /**
     * 设置拖动条监听
     */
    private fun setOnSeekBarChangeListener(seekBar: SeekBar) {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                seekBar?.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // While this flag is set, onProgressChange leaves the thumb and time label alone,
                // so the thumb is not pulled back under the user's finger.
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seek bar values share the player's duration units, since onPlayBegin sets max to
                // the duration, so the released progress can be passed straight to seek.
                txVodPlayer.seek(seekBar.progress)
                isDragging = false
            }
        })
    }

    // This is reset to 0 after its first use, so a later onPlayBegin (for example on a loop
    // restart) does not jump back to it.
    var playDuration = 0.0f

    /**
     * 开始播放
     * @param videoUrl 视频播放地址
     */
    private fun play(videoUrl: String) {
        txVodPlayer.setPlayerView(txVideo)
        txVodPlayer.startPlay(ImageProxy.makeHttpUrl(videoUrl))
    }

    //播放状态监听
    private val playListener = object : LifecycleTXVodPlayer.MPlayListener {
        override fun onLoadingEnd() {

        }

        override fun onPlayBegin() {
            // With max equal to the duration, progress maps one-to-one to playback position. For
            // example, with a duration of 120, releasing the thumb at 60 seeks to 60.
            seekProgress.max = txVodPlayer.duration
            tvTotalVideoTime.text = TimeUtil.getVideoTime(txVodPlayer.duration.toLong())
            if (playDuration != 0.0f) {
                txVodPlayer.seek(playDuration)
                playDuration = 0.0f
                btnPayer.setImageResource(R.drawable.video_pause)
            }
        }

        override fun onProgressChange(progress: Int) {
            if (isDragging) return
            seekProgress.progress = progress
            tvVideoTime.text = TimeUtil.getVideoTime(progress.toLong())
        }

        override fun onPlayEnd() {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.briralia.sswb.R.id.ibBack -> onBackPressed()
            com.briralia.sswb.R.id.txVideo -> {
                if (txVodPlayer.isPlaying) {
                    txVodPlayer.pause()
                    btnPayer.setImageResource(R.drawable.video_player_bottom)
                } else {
                    txVodPlayer.resume()
                    btnPayer.setImageResource(R.drawable.video_pause)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The position goes out under the same key that start uses for input, so the caller can
        // pass it to a later start and resume there.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_PLAY_DURATION, txVodPlayer.currentPlaybackTime))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        txVodPlayer.stopPlay(false)
    }
}
