package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.PhoneStatusHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.req.LiveRomSetting
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.tencent.TencentKit
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.MaxWidthLinearLayout
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePlayer
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@SuppressLint("ClickableViewAccessibility")
class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {

    private var aniGoodNotice: TranslateAnimation? = null

    private var aniDelay: TranslateAnimation? = null

    private var displayMetrics: DisplayMetrics? = null

    private var pusherTxCloudView: TXCloudVideoView? = null
    private var tencentKit: TencentKit? = null

    private var phoneStatusHelper: PhoneStatusHelper? = null

    private var mLivePlayer: LifecycleTXLivePlayer? = null
    //录播
    private var mVideoPlayer: LifecycleTXVodPlayer? = null

    /**
     * Returns false, so touches on contentView are never consumed here.
     */
    private val gestureListener = View.OnTouchListener { _, _ -> false }

    lateinit var liveHelper: LiveHelper

    var playUrl: String? = null

    val lifecycleRegistry = LifecycleRegistry(this)

    private var localType: LiveHelper.Type? = null

    private var playRender = 0

    /**
     * 点击切换是否保存直播回放
     */
    private fun onConfigViewTouch(view: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                // Lesson rooms ignore the tap, but the event is still consumed.
                if (!liveHelper.liveShopInfo.isLessonType()) {

                    // When recording is on and the room is an all-record type, the replay cannot
                    // be switched off; the dialog explains this and nothing changes.
                    if (isTrue(liveHelper.liveShopInfo.enableVedio) && liveHelper.liveShopInfo.isAllRecordType()) {
                        SimpleDialog.buildConfirmDialog("录制直播由于可以重播，将自动保存直播回放，无法关闭。", "我知道了", requireContext())
                            .show(requireActivity())
                        return true
                    }
                    // Before the room is created the flag is only flipped locally and no request
                    // is sent.
                    if (liveHelper.liveShopInfo.isUnCreate()) {
                        liveHelper.liveShopInfo.enableVedio = (!isTrue(liveHelper.liveShopInfo.enableVedio)).getIntValue()
                        return true
                    }

                    // The local enableVedio is not changed here; the requested value goes to
                    // ModifyRecordObserver along with the request.
                    val isRecord = (!isTrue(liveHelper.liveShopInfo.enableVedio)).getIntValue()
                    liveHelper.modifyLiveRecord(LiveRomSetting().also { it.liveId = liveHelper.liveShopInfo.id; it.enableVideo = isRecord })
                        .lifecycleRequest(lifecycleRegistry)
                        .subscribe(object : ModifyRecordObserver(this, isRecord, requireActivity()) {})
                }
                return true


            }
        }
        // Every action returns true, so ACTION_DOWN is consumed as well; without that the view
        // would not receive the ACTION_UP that performs the toggle.
        return true
    }

    private val rePlayListener: RePlayListener = RePlayListener(this)

    @SuppressLint("ClickableViewAccessibility")
    private fun initResource() {
        tencentKit = TencentKit(lifecycle)
        displayMetrics = DesityUtil.getScreenPix(activity)

        view?.findViewById<FrameLayout>(R.id.contentView)?.setOnTouchListener(gestureListener)

            ViewUtils.setVisible(view?.findViewById<View>(R.id.imgLiveMore), localType == LiveHelper.Type.ANCHOR || localType == LiveHelper.Type.SHARE_ANCHOR)
            ViewUtils.setVisible(view?.findViewById<View>(R.id.tvLiveAttention), false)


        // The anchor area is clickable only for audience.
        view?.findViewById<MaxWidthLinearLayout>(R.id.layoutAnchor)?.isClickable = LiveHelper.isAudience(localType)
        // Slides in from one own width to the left to its resting place over 500 ms; 2000 ms after
        // it ends, AnimationEndObserver runs.
        aniGoodNotice = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f).apply {
            duration = 500
        }

        aniGoodNotice?.let {
            it.interpolator = AccelerateDecelerateInterpolator()
        }
        aniGoodNotice?.let {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    Observable.just(true).delay(2000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(AnimationEndObserver(this@LiveSettingFragment))
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }

        // Crosses from one width left to one width right in 1000 ms; imgRelayIcon is visible only
        // while it runs.
        aniDelay = TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, -1f, TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f).apply {
            duration = 1000
        }
        aniDelay?.let {
            it.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    view?.findViewById<ImageView>(R.id.imgRelayIcon)?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    view?.findViewById<ImageView>(R.id.imgRelayIcon)?.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
        }
    }

    private fun obtainFlowDesc() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryOwnInfo(), lifecycleRegistry)
            .subscribe(object : BaseObserver<Data<OwnInfo>>() {
                override fun fire(value: Data<OwnInfo>) {
                    super.fire(value)
                    view?.findViewById<TextView>(R.id.tvFlowDes)?.let {
                        it.text = "当前直播流量剩余${value.data.liveAllowance}小时 / 已用${value.data.useLiveAllowance}小时"
                    }
                }
            })
    }

    private fun initOfType() {
        // 主播的配置加载
        val isOwner = localType == LiveHelper.Type.ANCHOR
        if (isOwner) {
            initPushRes()
            // A positive liveId means an existing room whose config is loaded; otherwise the
            // anchor sets up a new room and sees the remaining flow.
            if (liveHelper.liveId > 0L) {
                loadLiveConfig()
            } else {
                anchorConfig()
                obtainFlowDesc()
            }
        } else {
            // The player is prepared for both replay and live before playback is chosen.
            roomConfig()
            //不管是重播或直播 都需要提前出播放器前
            initLivePlayConfig()
        }

        // 监听手机状态
        if(!LiveHelper.isAudience(localType)){
            HttpApiService.createLifecycleNor(phoneStatusHelper?.listen(), lifecycleRegistry).subscribe {
                onPhoneStatus(it)
            }
        }
    }

    private fun onPhoneStatus(status: PhoneStatusHelper.PhoneData) {
        when (status.status) {
            PhoneStatusHelper.PhoneStatus.APP_BACK, PhoneStatusHelper.PhoneStatus.SCREEN_OFF -> {
                // Pausing only happens while the room status equals the LIVING ordinal, so
                // reordering LiveStatus changes this check. Resuming on foreground has no such
                // check.
                if (liveHelper.liveShopInfo.status==LiveHelper.LiveStatus.LIVING.ordinal){
                    pausePush()
                }
            }
            PhoneStatusHelper.PhoneStatus.APP_FOREGROUND -> resumePush()
            else -> {
            }
        }
    }

    /**
     * Also treats CALL_RINGING as a pause case, which onPhoneStatus does not.
     */
    private fun needPause(status: PhoneStatusHelper.PhoneStatus): Boolean {
        return status == PhoneStatusHelper.PhoneStatus.APP_BACK
                || status == PhoneStatusHelper.PhoneStatus.SCREEN_OFF
                || status == PhoneStatusHelper.PhoneStatus.CALL_RINGING
    }

    var currPlayer: LifecyclePlayer? = null

    private fun initVideoPlayConfig() {
        // The current player is stopped before currPlayer is replaced, so the old one does not
        // keep playing.
        stopPlay()
        mVideoPlayer = LifecycleTXVodPlayer(context).setLifecycle(lifecycleRegistry)
        mVideoPlayer?.setPlayerView(pusherTxCloudView)
        mVideoPlayer?.setVodListener(object : ITXVodPlayListener {
            override fun onPlayEvent(txVodPlayer: TXVodPlayer, i: Int, bundle: Bundle) {
                this@LiveSettingFragment.onPlayEvent(i, bundle)
            }

            override fun onNetStatus(txVodPlayer: TXVodPlayer, bundle: Bundle) {
            }

        })
        // Only record replay sources get rePlayListener; playback loops.
        if (liveHelper.liveShopInfo.isRecordReplay() || liveHelper.liveShopInfo.sourceIsRecordPlay())
            mVideoPlayer?.setPlayListener(rePlayListener)
        mVideoPlayer?.isLoop = true
        mVideoPlayer?.setRenderMode(playRender)
        currPlayer = mVideoPlayer
    }

    private fun initLivePlayConfig() {
        stopPlay()
        if (mLivePlayer != null) {
            // A previous live player's recording is stopped before a new player replaces it.
            mLivePlayer?.stopRecord()
        }
        mLivePlayer = LifecycleTXLivePlayer(activity).setLifecycle(lifecycleRegistry)
        mLivePlayer?.setPlayerView(pusherTxCloudView)
        mLivePlayer?.setPlayListener(this)
        mLivePlayer?.setRenderMode(playRender)
        currPlayer = mLivePlayer
    }

    internal fun audience2Play() {
        // The anchor pushes and never plays as audience; a player that is already playing is left
        // alone.
        if (localType == LiveHelper.Type.ANCHOR)
            return
        if (currPlayer?.mIsPlaying() == true)
            return
        // Recorded replays use VOD playback instead of the live config.
        if (liveHelper.liveShopInfo.isRecordReplay() || liveHelper.liveShopInfo.sourceIsRecordPlay()) {

            playRecord()
            return
        }
        val observable = if (localType == LiveHelper.Type.SHARE_ANCHOR)
            getLiveConfig(true)
                .map { info: LiveShopInfo? ->
                    if (info != null && !TextUtils.isEmpty(info.relaVideoUrl)) {
                        playUrl = info.relaVideoUrl
                        return@map false
                    }
                    true
                }
        else
            getLiveConfig(true)
                .map { info: LiveShopInfo? ->
                    // 观众判断直播间是否在播放视频
                    if (info != null && !TextUtils.isEmpty(info.relaVideoUrl)) {
                        playUrl = info.relaVideoUrl
                        return@map false
                    }
                    true
                }
        HttpApiService.createLifecycleNor(observable.flatMap { audience2PlayFlatMap(this, it) }, lifecycleRegistry).subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean) {
                    super.fire(value)
                    // startPlay runs whatever Boolean audience2PlayFlatMap emits.
                    startPlay()
                }
            })
    }
}
