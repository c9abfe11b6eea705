/*
 * Plays a course trial video with a transparent status bar and custom controls. The arguments give
 * the trial id, the lesson id and whether to show a purchase prompt. A request for the video data
 * sets the total time text, the seek bar max and the cover image, then starts the player. Player
 * callbacks hide the cover on the first frame, move the seek bar and time text unless the user is
 * dragging, and count watch time through PlayTimeHelper. When showDialog is set, the video does
 * not loop, and when it ends the activity finishes with a result that carries showDialog.
 */
package com.briralia.handshop.business_school.course_try_video

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import com.qmuiteam.qmui.kotlin.onClick
import com.tencent.rtmp.TXLiveConstants
import com.briralia.fdtx.base.BaseVMDBFragment
import com.briralia.handshop.R
import com.briralia.handshop.databinding.FraCourseTryVideoBinding
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.makeHttp
import com.briralia.handshop.fragment.UserRefundFragment
import com.briralia.handshop.helper.PageTrackerHelper
import com.briralia.handshop.helper.PlayTimeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.AppPageInfo
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import io.reactivex.disposables.Disposable

/**
 *
 * @description 点击课程详情里面的试看视频看到的页面
 *
 * */
class CourseTryVideoFra : BaseVMDBFragment<CourseTryVideoVM, FraCourseTryVideoBinding>() {

    companion object {
        /**
         * @param tryVideoId 试看id
         * @param lessonId 课堂id
         * @param showDialog 是否显示 课程购买提示 弹窗
         */
        @JvmOverloads
        fun obtainBundle(
            tryVideoId: Long,
            lessonId: Long = 0,
            showDialog: Boolean = false
        ): Bundle {
            // These keys must match the ones read in onViewCreated; if omitted, lessonId is 0 and
            // showDialog is false.
            val bundle = Bundle()
            bundle.apply {
                putLong("tryVideoId", tryVideoId)
                putBoolean("showDialog", showDialog)
                putLong("lessonId", lessonId)
            }
            return bundle
        }
    }

    /**
     * Stays false until the first onPlayBegin, so taps on the video before playback starts are
     * ignored.
     */
    private var canPlay: Boolean = false
    var tryVideoId: Long = 0
    private var lessonId: Long = 0
    var showDialog: Boolean = false
    private var threadDispose: Disposable? = null
    /**
     * True from touch start to touch stop on the seek bar; while true, player progress does not
     * overwrite the bar or the time text.
     */
    private var isDragging = false
    /**
     * Total duration text; it shows "00:00" until the video data request returns.
     */
    private var allTime = "00:00"

    /**
     * Created lazily on first use in onViewCreated and bound to this fragment's lifecycle.
     */
    private val player by lazy {
        LifecycleTXVodPlayer(requireContext()).apply {
            setLifecycle(lifecycle)
        }
    }

    fun updateSeekBarThumb(thumb: Drawable) {
        binding.seekProgress.thumb = thumb
    }

    private val playListener = object : LifecycleTXVodPlayer.MPlayListener {
        override fun onPlayBegin() {
            binding.imgCover.visibility = false.visible
            binding.ivPlay.isSelected = true
            canPlay = true
        }

        override fun onLoadingEnd() {
        }

        override fun onProgressChange(progress: Int) {
            // While the thumb is dragged the bar and time keep the dragged position; the video
            // still plays, so its watch time is still counted.
            if (!isDragging) {
                binding?.seekProgress?.progress = progress
                changeTimeTxt(progress)
            }
            PlayTimeHelper.getInstance().update()
        }

        override fun onPlayEnd() {
            // 播放完成，则退出，并返回一个结果从而触发弹窗
            if (showDialog) {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK, Intent().apply {
                        putExtra("showDialog", true)
                    })
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色为透明
        ViewUtils.setStatusBar(0, requireActivity())
        ViewUtils.setAllFullOption(requireActivity())
    }

    override fun onDestroy() {
        // Watch time is reported before the full-screen options are cleared and the base class is
        // destroyed.
        PlayTimeHelper.reportOnVideoClose()
        ViewUtils.clearFullOption(requireActivity())
        super.onDestroy()
    }

    override fun layoutId(): Int {
        return R.layout.fra_course_try_video
    }

    override fun pageTracker() {
        // An empty title skips tracking here; the page is tracked from fire once the video name
        // arrives.
        openPageTracker("")
    }

    /**
     * 页面埋点
     */
    fun openPageTracker(title: String) {
        // Page info and the resume event are sent only when a title is known.
        if (title.isNotEmpty()) {
            AppPageInfo.setTopPageInfo(this, HashMap<String, Any>().apply {
                put("videoId", tryVideoId)
                put("title", title)
            })
            PageTrackerHelper.onFragmentPageResume(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            // getLong and getBoolean return 0 and false when a key is absent.
            tryVideoId = getLong("tryVideoId")
            showDialog = getBoolean("showDialog", false)
            lessonId = getLong("lessonId")
            // Ties the report data to the lesson and trial ids, so the later update and close
            // reports carry them.
            PlayTimeHelper.getInstance().reportData = ReportData.obtainVideoLessonData(
                lessonId, tryVideoId
            )
        }
        // Only the trial id is known at this point; openPageTracker sets the page info again later
        // with videoId and title.
        AppPageInfo.setTopPageInfo(
            this, hashMapOf(
                "tryVideoId" to tryVideoId,
            )
        )
        // 设置第一次，进来时，依然显示时间
        changeTimeTxt(0)
        HttpApiService.api
            .courseTryVideoData(tryVideoId)
            .lifecycleRequest(lifecycle)
            .baseSub(object : BaseObserver<Data<CourseTryVideoData>>(requireContext(), true, true) {
                override fun fire(it: Data<CourseTryVideoData>) {
                    super.fire(it)
                    // For videoTime 125, allTime is "02:05" and the bar's max is 125, so bar
                    // progress is formatted by the same routine as the total.
                    allTime = obtainTimeStr(it.data.videoTime)
                    changeTimeTxt(0)
                    binding.seekProgress.max = it.data.videoTime.toInt()
                    with(UserRefundFragment) { binding.imgCover.glideLoad(it.data.coverUrl) }
                    player.toPlay(it.data.videoUrl.makeHttp)
                    openPageTracker(it.data.videoName)
                }
            })

        binding.apply {
            lifecycleOwner = this@CourseTryVideoFra
            // The spacer grows by the status bar height, because the status bar is transparent and
            // drawn over the content.
            viewStatus.layoutParams.height =
                viewStatus.layoutParams.height + StatusBarUtil.getStatusBarHeight(requireContext())

            // 返回
            btnBack.onClick {
                requireActivity().finish()
            }

            // 拖动条
            seekProgress.setOnSeekBarChangeListener(seekListener)

            // 设置播放监听并进行播放
            player.playListener = playListener
            player.setPlayerView(txVideoView)
            player.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION)
            // Loops only when no prompt is wanted; otherwise the video ends once and onPlayEnd
            // closes the activity.
            player.setLoop(!showDialog)

            // 播放/停止
            txVideoView.onClick {
                if (!canPlay) {
                    return@onClick
                }
                // Toggles playback and keeps the play icon's selected state in step with it.
                if (player.isPlaying) {
                    player.pause()
                    ivPlay.isSelected = false
                } else {
                    player.resume()
                    ivPlay.isSelected = true
                }
            }
        }
    }

    private fun changeTimeTxt(progress: Int) {
        // With progress 65 and allTime "02:05", this shows "01:05/02:05".
        binding?.tvTime?.text = "${obtainTimeStr(progress.toLong())}/${allTime}"
    }

    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, formUser: Boolean) {
            binding.seekProgress.progress = progress  // 拖动时，进度设置给滑动条
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            // 拖动开始，暂停进度显示
            threadDispose?.dispose()
            isDragging = true
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // 拖动结束，设置播放器进度
            player.seek(seekBar.progress)
            isDragging = false
        }
    }

    private fun obtainTimeStr(duration: Long): String {
        // 不足两位时前面补0
        fun obtainTxt(time: Int): String {
            val timeReal = time
            // Pads only values below 10, so 100 minutes or more prints three digits, such as 6000
            // giving "100:00".
            return if (time < 10) "0${timeReal}" else "$timeReal"
        }

        // Trace for 125: allM is 2 and m is "02"; allS is 125 % 120, which is 5, so the result is
        // "02:05". For 45: allM is 0, so 45 % 60 gives "00:45".
        val allM = (duration / 60).toInt()
        val m = obtainTxt(allM)
        // A duration below 1, including 0, gives seconds of 0 and the result "00:00".
        val allS = if (duration < 1) {
            0
        } else {
            (duration % (if (allM > 0) allM * 60 else 60)).toInt()
        }
        val s = obtainTxt(allS)
        return "$m:$s"
    }
}
