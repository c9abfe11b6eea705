package com.briralia.handshop.activity

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveBeautyDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.fragment.LiveMaterialFragment
import com.briralia.handshop.helper.DisposeHelper
import com.briralia.handshop.helper.FloatLiveHelper
import com.briralia.handshop.helper.LifecycleHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.SensorHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.PusherBeautyKit
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.json.JSONObject

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener, CallBack {

    companion object {
        private val TAG = "LiveSettingAct" + "TAG"
        private val SP_GESTURE_SHOW_GUIDE = TAG + "SP_GESTURE_GUIDE"
        var isShowDelayAni = false
    }

    private var curOrientation: SensorHelper.Orientation? = null
    private var sensorHelper: SensorHelper? = null
    private lateinit var mediaType: LiveShopInfo.MediaType
    private val disposeHelper: DisposeHelper =
        DisposeHelper({ liveVM }, { liveVM.disposeInfo }).attach(lifecycle)
    private lateinit var liveHelper: LiveHelper
    private var currPlayer: LifecyclePlayer? = null
    private val lifecycleRegistry: LifecycleRegistry? = LifecycleRegistry(this)
    private var floatLiveHelper: FloatLiveHelper? = null
    private var liveBeautyDialog: LiveBeautyDialog? = null
    private var mLivePusher: LifecycleTXLivePusher? = null
    private var manager: PusherBeautyKit? = null
    private var playUrl: String? = null
    private var pusherTxCloudView: TXCloudVideoView? = null
    private var localType: LiveHelper.Type? = null

    // Sets the media type and prepares the matching player; a live stream first fetches its RTMP pull url.
    private fun audience2PlaySource(isLive: Boolean): ObservableSource<Boolean> {
        // mediaType is assigned when this is called, before the returned source is subscribed, so
        // player2Start sees it even if the url fetch fails.
        mediaType = if (isLive) LiveShopInfo.MediaType.LIVE else LiveShopInfo.MediaType.VIDEO
        if (isLive) {
            return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap { HttpApiService.api.livePullUrl(liveHelper.anchorOrgId) }
                .observeOn(AndroidSchedulers.mainThread())
                .map { value ->
                    playUrl = JSONObject(value.data.toString()).optString("RTMP")
                    initLivePlayConfig()
                    true
                }
        }
        return Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                initVideoPlayConfig()
                true
            }
    }

    private fun initPushRes() {
        LiveMaterialFragment.resetCurr()
        // Any running player is stopped and dropped before pushing, so pull and push never share
        // the view.
        currPlayer?.let {
            stopPlay()
            currPlayer = null
        }
        restoreTxCloudView()

        // An existing pusher is reused, so the push listener is attached only once, when it is
        // first created.
        mLivePusher = mLivePusher
            ?: LifecycleTXLivePusher(activity).setLifecycle(lifecycleRegistry)
                ?.also { it.setPushListener(this) }
        manager = PusherBeautyKit(mLivePusher)
        // Must be non-null before configPushArgs, which hands it to the pusher.
        mLivePushConfig = mLivePushConfig ?: TXLivePushConfig()
        configPushArgs()
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvShareRed), false)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvPlayHint), false)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.btnSwitchMine), false)
        localType = LiveHelper.Type.ANCHOR
    }

    private fun restoreTxCloudView() {
        pusherTxCloudView?.let {
            // A view not attached to a parent is kept as is, and the float helper is not updated.
            val parent = it.parent ?: return
            (parent as ViewGroup).apply {
                removeView(pusherTxCloudView)
                val param = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
                pusherTxCloudView = TXCloudVideoView(this@LiveSettingFragment.context).also {
                    it.id = com.briralia.sswb.R.id.pusher_tx_cloud_view
                }.also {
                    it.setBackgroundColor(Color.BLACK)
                }
                // Index 0 draws the new view beneath the parent's other children.
                addView(pusherTxCloudView, 0, param)
            }
            // The float helper must follow the new view, or it keeps showing the removed one.
            floatLiveHelper?.setContentView(pusherTxCloudView)
        }
    }

    private var stopTime: Long = 0//上一次停止播放流的时间
    private var isInit = false

    fun reInit(anchorOrgId: Long, liveId: Long, coverPath: String?) {
        liveHelper.liveShopInfo = LiveShopInfo()
        liveHelper.coverPath = coverPath
        liveHelper.anchorOrgId = anchorOrgId
        liveHelper.liveId = liveId
        liveHelper.localType = localType
        if (!TextUtils.isEmpty(coverPath)) {
            initPreViewImg()
        }
        // The registry must be STARTED before initOfType, or the work bound to it is not
        // delivered.
        lifecycleRegistry?.let { LifecycleHelper.setCurrState(it, Lifecycle.State.STARTED) }
        disposeHelper.toDispose()
        initProxy()
        initOfType()
        // Set only after every init step has run.
        isInit = true
    }

    internal fun player2Start(): Int {
        return when (mediaType) {
            // Returns -1 when there is no current player.
            LiveShopInfo.MediaType.OBS, LiveShopInfo.MediaType.LIVE -> currPlayer?.toPlay(playUrl)
            else -> currPlayer?.toPlayMp4(ImageProxy.makeHttpUrl(playUrl))
        } ?: -1
    }

    fun initLiveHelper() {
        liveHelper = LiveHelper().apply {
            setOnClosePush {
                LiveAnchorCloseAct.start(requireActivity(), it.anchorOrgId, it.liveId)
                actFinish()
            }
        }
        liveVM.liveHelper.value = liveHelper
        liveVM.rebind(this)
        // Every change to liveShopInfo rebinds the views.
        liveHelper.liveShopInfoLiveData.observe(this) {
            reBindView()
        }
        AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle)
            .subscribe(this::processOrgInfo)
    }

    private fun processOrgInfo(info: OrgInfo) {
        liveHelper.showRecordLiveData.value = info.openRecordingWhite.isTrue()
    }

    private fun startPlay() {
        startPlayDelay(0L)
    }

    internal fun startPlayDelay(time: Long) {
        // A stop within the last second gives 1000, otherwise 0; a stop 300 ms ago gives 1000, one
        // 5 s ago gives 0.
        val stopDelayTime = if (stopTime < System.currentTimeMillis() - 1000) 0L else 1000L
        Log.i(TAG, "stopDelayTime:" + stopDelayTime)
        Observable.just(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean) {
                        super.fire(value)
                        // The delayed fetch is bound to lifecycleRegistry, not the fragment
                        // lifecycle, so it follows the state that reInit sets to STARTED.
                        lifecycleRegistry?.run {
                            Observable.just(true)
                                    .delay(time, TimeUnit.MILLISECONDS)
                                    .flatMap { getLiveConfig(true) }
                                    .onErrorReturnItem(LiveShopInfo())
                                    .lifecycleNor(this)
                                    .subscribe(startPlayDelayObserver(time))
                        }
                    }
                })

    }

    private fun audienceConfig() {
        if (liveHelper.liveShopInfo.isLessonType.not()) {
            (requireActivity() as? LiveSettingAct)?.switchEnable(true)
            if (LiveHelper.isAudience(localType)) {
                // The guide is shown once; the flag defaults to true and is cleared after the
                // first display.
                if (PreferUtil.getInstance().getUserAppSetting(SP_GESTURE_SHOW_GUIDE, true)) {
                    val layoutGuide: RelativeLayout? =
                        view?.findViewById(R.id.layoutGuide)
                    layoutGuide?.visibility = View.VISIBLE
                    PreferUtil.getInstance().putUserAppSetting(SP_GESTURE_SHOW_GUIDE, false)
                }
            }
        }
    }

    private fun configOrientation() {
        mLivePushConfig?.apply {
            // A null orientation maps to home orientation 0 and render rotation 90.
            setHomeOrientation(curOrientation.obtainTXAngle())
        }
        mLivePusher?.setConfig(mLivePushConfig)
        mLivePusher?.setRenderRotation(curOrientation.obtainTXRender())
    }

    /**
     * PORTRAIT gives 1, REVERSE_PORTRAIT 3, LANDSCAPE 2, anything else 0.
     */
    private fun SensorHelper.Orientation?.obtainTXAngle(): Int {
        return when (this) {
            SensorHelper.Orientation.PORTRAIT -> 1
            SensorHelper.Orientation.REVERSE_PORTRAIT -> 3
            SensorHelper.Orientation.LANDSCAPE -> 2
            else -> 0
        }
    }

    /**
     * PORTRAIT gives 0, REVERSE_PORTRAIT 180, LANDSCAPE 270, anything else 90.
     */
    private fun SensorHelper.Orientation?.obtainTXRender(): Int {
        return when (this) {
            SensorHelper.Orientation.PORTRAIT -> 0
            SensorHelper.Orientation.REVERSE_PORTRAIT -> 180
            SensorHelper.Orientation.LANDSCAPE -> 270
            else -> 90
        }
    }

    private fun startCameraPreview() {
        if (mLivePusher != null) {
            mLivePusher?.startCameraPreview(pusherTxCloudView)
            // Defaults to 2 when unset; when DataUtil.isYes rejects the stored value the camera is
            // switched.
            val frontCamera = PreferUtil.getInstance().getUserAppSetting(LiveHelper.SP_CAMERA_IS_FONT, 2)
            if (!DataUtil.isYes(frontCamera)) {
                mLivePusher?.switchCamera()
            }
        }
    }

    private var mLivePushConfig: TXLivePushConfig? = null


    private fun configPushArgs() {
        mLivePusher?.setMute(false)

        mLivePusher?.setConfig(mLivePushConfig)

        mLivePusher?.setVideoQuality(3, false, false)

        startCameraPreview()
        liveBeautyDialog?.setProxy(manager)?.restore()
        // The sensor listener is created once; each orientation change reapplies the push config
        // and render rotation.
        if (sensorHelper == null) {
            sensorHelper = SensorHelper(context, lifecycle)
                .setListener { orientation ->
                    curOrientation = orientation
                    configOrientation()
                }
                .toListen()
        }
    }

}
