package com.briralia.handshop.activity

import android.content.Intent
import android.graphics.Point
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleRegistry
import com.jakewharton.rxbinding2.view.RxView
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.tencent.rtmp.TXLivePushConfig
import com.tencent.rtmp.ui.TXCloudVideoView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveInputDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.helper.PlayTimeHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveRelayData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.req.ReportData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.tencent.TencentKit
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.FlowLikeView
import com.briralia.handshop.view.MaxWidthLinearLayout
import com.briralia.handshop.view.live.LifecyclePlayer
import com.briralia.handshop.view.live.LifecycleTXLivePusher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

class LiveSettingFragment : BaseFragment<IPresenter<Any?>?>(),
    LiveAddGoodsFragment.UpdateListListener, ITXLivePlayListener, ITXLivePushListener,
    CallBack {



    private var isShowShare: Boolean = false
    private var mLivePushConfig: TXLivePushConfig? = null

    private var pusherTxCloudView: TXCloudVideoView? = null
    private val displayPoint = Point()
    private val closeViewArray = mutableListOf<View?>()

    private var currPlayer: LifecyclePlayer? = null

    private var mLivePusher: LifecycleTXLivePusher? = null


    private var lessonId = 0L


    // Switches the anchor to an OBS stream pulled from the given RTMP url.
    private fun switchToObsPull(
        fragmentLiveSetting: LiveSettingFragment,
        it: String?
    ): Boolean {
        // Any exception from building the material or from anchorSwitch is caught and reported as
        // false instead of being thrown to the caller.
        try {
            fragmentLiveSetting.anchorSwitch(LiveMaterialData().setMediaType(LiveShopInfo.MediaType.OBS.ordinal)
                .setPullInfo(LiveRelayData.PullUrlBean().setRTMP(it)).setOrgId(AccountHelper.getUser().orgId))


        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * initLiveHelper runs first so the lateinit liveHelper is set before the click handlers from
     * configView or the send path can read it.
     */
    override fun initView() {
        EventBus.getDefault().register(this)

        initLiveHelper()

        reBindView()


        configView()


        parseIntent()

        initResource()
    }

    private fun pausePush() {


        if (mLivePusher != null) {
            // The pause config is filled in and applied with setConfig before pausePusher, so the
            // pause settings are in place when pushing pauses.
            mLivePushConfig?.pauseFlag = 3

            // The rest layout is drawn off-screen into a 1080 x 1920 bitmap, which becomes the
            // pause image.
            var bit = ViewUtils.getBitmapFromView(
                LayoutInflater.from(context)
                    .inflate(R.layout.layout_live_rest, null, false), 1080, 1920
            )

            mLivePushConfig?.setPauseImg(bit)
            mLivePushConfig?.setPauseImg(300, 10)

            
                mLivePusher?.setConfig(mLivePushConfig)

            
                mLivePusher?.pausePusher()

            
                // Muting goes with pausing, and resumePush unmutes again.
                mLivePusher?.setMute(true)

        }


    }

    private fun resumePush() {

        if (mLivePusher != null) {
            

            mLivePusher?.resumePusher()

            
            mLivePusher?.setMute(false)

        }
    }

    private fun pausePlay() {
            currPlayer?.mPause()
    }

    private fun resumePlay() {
            currPlayer?.mResume()

    }

    /**
     * The stomp session is disconnected first, and reInit runs only from the fire callback, after
     * the disconnect reports a result.
     */
    fun reInitWait(anchorOrgId: Long, liveId: Long,coverPath:String) {
        if(lifecycleRegistry!=null){

        stompDisconnect().lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>(context, false, true) {
            override fun fire(r: Boolean) {
                super.fire(r)

                reInit(anchorOrgId,liveId,coverPath)
            }

        })}else reInit(anchorOrgId,liveId,coverPath)


    }

    private lateinit var liveHelper: LiveHelper


    private fun getIntent(): Intent {
        return requireActivity().getIntent()
    }

    private var liveInputDialog: LiveInputDialog? = null

    /**
     * Each text the dialog emits clears and closes the dialog on the main thread before the
     * message is sent. A sent message is added to the chat locally, and a comment event is
     * reported.
     */
    private fun showInputDialog(content: String, toUserId: String) {
        HttpApiService.createLifecycleNor(
            liveInputDialog?.setContent(content)?.showAction(activity)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnNext {
                    liveInputDialog?.clearEt()?.dismiss()
                }
                ?.flatMap { sendMsg(it, toUserId) },
            lifecycleRegistry
        )
            .subscribe(object : BaseObserver<LiveChatInfo>(context,false,true) {
                override fun fire(value: LiveChatInfo) {
                    super.fire(value)
                    addChatItem(value)
                    
                    liveHelper.reportCommentEvent(liveHelper.liveShopInfo?.orgId)
                  
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                }
            })
    }

    private fun sendMsg(
        value: CharSequence,
        toUserId: String
    ): Observable<LiveChatInfo> {
        val groupId = liveHelper.liveShopInfo.groupId
        // A null or empty groupId is first loaded through obtainLiveShopInfo; otherwise the cached
        // value is used without a request.
        val source = if (TextUtils.isEmpty(groupId))
            liveHelper.obtainLiveShopInfo()
                .map(HttpResultFunc())
                .map { it.data?.groupId }
        else {
            Observable.just(groupId)
        }
        return source.flatMap { s: String? ->
            TencentKit.sendMsg(
                s, liveHelper.liveId, value, toUserId
            )
        }
    }




    private fun parseIntent() {
        // The "type" extra is required, because the cast to LiveHelper.Type fails when it is
        // missing. Missing ids fall back to 0.
        localType = getIntent().getSerializableExtra("type") as LiveHelper.Type
        val anchorOrgId = getIntent().getLongExtra("anchorOrgId",0)

        val liveId = getIntent().getLongExtra("LIVE_ID",0)

        isShowShare= getIntent().getBooleanExtra("isShowShare",false)



        
        
        // There is no cover path when starting from the intent, so an empty string is passed.
        reInit(anchorOrgId,liveId,"")
        
        lessonId = getIntent().getLongExtra("lessonId", 0L)

        PlayTimeHelper.getInstance()!!.apply {
            // The report data pairs this lesson with the live id, and lessonId is 0 when the extra
            // is absent.
            reportData = ReportData.obtainLiveLessonData(lessonId,liveId)
        }

    }

    private lateinit var localType: LiveHelper.Type
    val liveTypeArray = ArrayList<LiveHelper.LiveType>()
    private val lifecycleRegistry = LifecycleRegistry(this)

    private fun configView() {
        activity?.let {
            // getRealSize includes the system bar areas, not only the app window.
            it.window?.windowManager?.defaultDisplay?.getRealSize(displayPoint)
        }

        closeViewArray.addAll(
            listOf(
            view?.findViewById<ImageView>(R.id.imgClose),
            view?.findViewById<ImageView>(R.id.imgLiveClose),
            view?.findViewById<ImageView>(R.id.imgForeClose)
            )
        )

        pusherTxCloudView = (view?.findViewById<FrameLayout>(R.id.contentView) as FrameLayout)
            .findViewById(R.id.pusher_tx_cloud_view)

        view?.findViewById<MaxWidthLinearLayout>(R.id.layoutAnchor)?.let {
            // Taps within one second of the first are dropped. The anchor page opens only when the
            // live is neither all-anchor nor a lesson, and otherwise the tap does nothing.
            RxView.clicks(it).throttleFirst(1, TimeUnit.SECONDS).flatMap {
                if (!liveHelper.liveShopInfo.isAllAnchor) {
                    if (!liveHelper.liveShopInfo.isLessonType)
                        PersonalDynamicActivity.start(activity, liveHelper.anchorOrgId, 2)
                    else Observable.just(true)
                } else Observable.just(true)
            }.`as`(HttpApiService.autoDisposable(lifecycleRegistry)).subscribe(object : BaseObserver<Any>(activity) {})
        }

        view?.findViewById<FlowLikeView>(R.id.flowLikeView)?.setImgScale(0.8f)

        content.findViewById<CheckBox>(R.id.checkTimingEnableVideo).setOnTouchListener { v, event ->
            (v as CheckBox).isChecked = !v.isChecked
            false
        }

    }

}
