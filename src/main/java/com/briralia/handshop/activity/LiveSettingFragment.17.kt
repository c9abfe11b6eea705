package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.LiveExplainDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.FloatLiveHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeData
import com.briralia.handshop.utils.composeNor
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.LiveForeTimeView
import io.reactivex.Observable

/**
 * Shows the live screen's state for audience, anchor and share-anchor roles, and listens to both
 * player and pusher callbacks.
 */
class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener,
        ITXLivePlayListener, ITXLivePushListener, CallBack {

    companion object {
        val SP_ANCHOR_SHOW_GUIDE: String
        val SP_ANCHOR_SHOW_PROTOCOL: String
        val SP_ANCHOR_SHOW_MORE_HINT: String
        var isShowDelayAni = false
    }

    private val STR_FUN_RECORD: String
    private var liveExplainDialog: LiveExplainDialog? = null//直播说明
    private var localType: LiveHelper.Type? = null             //直播的类型
    lateinit var liveHelper: LiveHelper                                         //逻辑管理类
    private var floatLiveHelper: FloatLiveHelper? = null
    val lifecycleRegistry: LifecycleRegistry?

    private fun audienceHandleLiveStatus(liveStatus: LiveHelper.LiveStatus?, des: String?,curLiveShopInfo: LiveShopInfo? = null) {
        // A null status returns at once, leaving the model and the screen unchanged.
        liveStatus?: return
        // The status is stored as its ordinal before the view check, so the model stays current
        // even when the fragment has no view.
        this.liveHelper.liveShopInfo.status = liveStatus.ordinal
        // Without a view, nothing below runs, and curStatus keeps its old value.
        view?.findViewById<TextView>(R.id.tvForeTitle) ?: return
        this.liveHelper.liveShopInfo.status = liveStatus.ordinal
        floatLiveHelper?.isLiving = liveStatus == LiveHelper.LiveStatus.LIVING

        var sequence: CharSequence? = null
        var showForeMain = false
        var closeVideo = false
        when (liveStatus) {
            LiveHelper.LiveStatus.LIVING -> {
                closeVideo = false
                // curStatus still holds the previous status here, because it is only set at the
                // end. Going from LIVE_CLOSE to LIVING fetches the current live id and
                // re-initialises instead of playing.
                if (this.liveHelper.curStatus != LiveHelper.LiveStatus.LIVE_CLOSE) {//判断是否是正常结束
                    if (this.liveHelper.liveShopInfo.isAllAnchor && (this.liveHelper.liveShopInfo.isRecordReplay() || this.liveHelper.liveShopInfo.sourceIsRecordPlay())) {
                        val lifecycle = lifecycleRegistry
                        // With no lifecycleRegistry, the recorded replay is never started.
                        if (lifecycle != null) {
                            (curLiveShopInfo?.let {
                                // A supplied LiveShopInfo replaces liveHelper.liveShopInfo and
                                // skips the network fetch.
                                Observable.just<LiveShopInfo>(it).doOnNext { data ->
                                    this@LiveSettingFragment.liveHelper.liveShopInfo = data
                                }
                            } ?: this.liveHelper.obtainLiveShopInfo().composeData().map { it.data
                            }).lifecycleNor(lifecycle).subscribe { liveShopInfo ->
                                this.liveHelper.obtainRecordChat(lifecycle = lifecycle)
                                playRecord(liveShopInfo)
                            }
                        }
                    } else {
                        // A non-empty des clears the title and is shown as the description line
                        // instead.
                        if (!TextUtils.isEmpty(des)) {
                            view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("")
                            showForeMain = true
                            sequence = des
                        }
                        audience2Play()
                        audienceConfig()
                    }
                } else {
                    HttpApiService.createLifecycleNor(LiveHelper.getLivingLiveId(this.liveHelper.anchorOrgId),lifecycleRegistry).subscribe{
                        reInitWait(this.liveHelper.anchorOrgId,it,"")
                    }
                }
            }
            LiveHelper.LiveStatus.LIVE_PAUSE -> {
                closeVideo = false
                showForeMain = true
                when {
                    LiveHelper.isAudience(localType) -> {
                        view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播已暂停,请稍等片刻")
                        stopPlay()
                    }
                    localType == LiveHelper.Type.SHARE_ANCHOR -> {
                        lifecycleRegistry?.let {
                            // The share anchor's status comes from the source live, looked up by
                            // sourceLiveId.
                            this@LiveSettingFragment.liveHelper.obtainLiveShopInfo().flatMap{
                                HttpApiService.api.getLiveShopInfo(it.data.sourceLiveId).composeNor()
                            }.lifecycleRequest(it).subscribe {
                                handleSourceResult(liveStatus, it)
                            }
                        }
                        // Returning here skips the shared view updates and the curStatus update
                        // below. handleSourceResult takes over.
                        return
                    }

                    localType == LiveHelper.Type.ANCHOR -> {
                        stopPush()
                        startCameraPreview()
                        anchorHandleLiveStatus(liveStatus)
                        // The anchor path stops pushing, restarts the camera preview and hands off
                        // to anchorHandleLiveStatus, again skipping the updates below.
                        return
                    }
                }
            }
            LiveHelper.LiveStatus.TO_LIVE -> {
                closeVideo = false
                showForeMain = true
                if (localType == LiveHelper.Type.SHARE_ANCHOR) {
                    view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("共享的直播未开始")
                    sequence = "${TimeUtil.getDateDesc(this.liveHelper.timingTime)}开播"
                } else {
                    // Zero or less means no scheduled time. The title is the same either way, and
                    // only the description line differs.
                    if (this.liveHelper.timingTime <= 0) {//未开播
                        view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播还未开始，请耐心等待")
                    } else {
                        view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播还未开始，请耐心等待")
                        sequence = "${TimeUtil.getDateDesc(this.liveHelper.timingTime)}开播，请耐心等待"
                    }
                }
            }

            LiveHelper.LiveStatus.LIVE_CLOSE -> {
                closeVideo = false
                showForeMain = true
                if (LiveHelper.isAudience(localType)) {
                    view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("直播已结束")
                    ViewUtils.setVisible(view?.findViewById<View>(R.id.imgShareIcon), false)
                    stopPlay()
                    // Lesson lives use enableLessonVideo and other lives use enableVedio to decide
                    // whether the replay button is shown.
                    closeVideo = if (this.liveHelper.liveShopInfo.isLessonType) this.liveHelper.liveShopInfo.enableLessonVideo.isTrue() else this.liveHelper.liveShopInfo.enableVedio.isTrue()
                    if (closeVideo)
                        view?.findViewById<TextView>(R.id.tvForeFun)?.setText(STR_FUN_RECORD)
                    liveExplainDialog?.dismiss()
                } else {
                    when {
                        localType == LiveHelper.Type.SHARE_ANCHOR -> {
                            view?.findViewById<TextView>(R.id.tvForeTitle)?.setText("共享的直播已结束")
                            stopPlay()
                        }
                        else -> {
                            // The anchor close path is tied to the fragment's own lifecycle, not
                            // lifecycleRegistry.
                            this.liveHelper.closeAct().lifecycleNor(lifecycle).subscribe {
                                handleClosed(it)
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
        // A null or empty sequence hides the description view.
        val showForeDes = TextUtils.isEmpty(sequence).not()

        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeDes), showForeDes)
        if (showForeDes) {
            view?.findViewById<LiveForeTimeView>(R.id.tvForeDes)?.setText(sequence)
        }
        if (showForeMain) {
            updateNetStatus("")
        }

        ViewUtils.setVisible(view?.findViewById<View>(R.id.layoutForeStatus), showForeMain)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.viewPreview), showForeMain)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeFun), closeVideo)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvForeFunClose), false)
        ViewUtils.setVisible(view?.findViewById<View>(R.id.tvNetStatus), false)
        updateNetStatus("")
        // This is set last so the next call can compare the new status with this one.
        this.liveHelper.curStatus = liveStatus
    }
}
