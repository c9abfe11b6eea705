package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXLivePushListener
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Constants
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.LiveAddGoodsFragment
import com.briralia.handshop.helper.ClickEventTrackerHelper
import com.briralia.handshop.helper.FloatLiveHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.live.LiveMaterialData
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.ReqLiveCreate
import com.briralia.handshop.modle.live.ReqLiveSwitch
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LiveSettingFragment : BaseFragment<IPresenter<Any>>(), LiveAddGoodsFragment.UpdateListListener,
        ITXLivePlayListener, ITXLivePushListener, CallBack {
    //生命周期
    private var lifecycleRegistry: LifecycleRegistry? = null
    private var lessonId: Long = 0
    internal lateinit var liveHelper: LiveHelper
    private lateinit var STR_FUN_RESUME: String
    private lateinit var STR_FUN_START: String
    private var loadLiveName: String? = null
    private var loadCoverPath: String? = null

    private lateinit var STR_FUN_RECORD: String

    private var floatLiveHelper: FloatLiveHelper? = null

    @SuppressLint("CheckResult")
    private fun liveSettingCloseDialog() {
        // 没有改变未保存,直接关闭
        if ((TextUtils.isEmpty(loadCoverPath) || TextUtils.equals(loadCoverPath, liveHelper.coverPath))
                && (TextUtils.isEmpty(loadLiveName) || TextUtils.equals(loadLiveName, liveHelper.liveName))
             && ( liveHelper.localTimingTime <= 0//没有或取消定时,直接关闭
                        || liveHelper.localTimingTime == liveHelper.timingTime) ) {
            actFinish()
        } else {
            SimpleDialog.buildConfirmDialog("提示", "定时直播信息变更,需要保存？", "保存", "取消", activity)
                    .rxShow(activity)
                    .`as`(HttpApiService.autoDisposable(lifecycleRegistry))
                    .subscribe({
                        assert(activity != null)
                        if (it) {
                            publishLive()
                        } else {
                            actFinish()
                        }
                    })
                       {
                           if (it is ContextIsNullException) {
                               return@subscribe
                           }
                       }
        }
    }

    private fun switchMineMap(it: Data): Boolean {
        return true
    }

    /**
     * Only the live id varies. All other switch fields are fixed.
     */
    private fun switchMineSwitch(it: Long): ObservableSource<out Data> {
        return HttpApiService.api.liveSwitch(ReqLiveSwitch().setLiveId(it)
                .setSwitchType(1).setMediaType(2).setSelectId("0").setSelectMediaType(0))
                .compose(HttpApiService.schedulersDataTransformer())
    }

    fun changeAttentionStatus(attentionStatus: Int) {
        this.attentionValue = attentionStatus
        changeAttentionStatus()
    }

    var attentionValue = 0



    /**
     * Every view lookup is null-safe. Called before the view exists or after it is gone, only
     * attentionValue changes, and a later call applies it.
     */
    fun changeAttentionStatus() {
        val select = DataUtil.isYes(attentionValue)
        view?.findViewById<TextView>(R.id.tvLiveAttention)?.isSelected = select
        // Once subscribed, the label is selected and no longer clickable, so it cannot be pressed
        // again.
        view?.findViewById<TextView>(R.id.tvLiveAttention)?.isClickable = !select
        view?.findViewById<TextView>(R.id.tvLiveAttention)?.text =
                if (select) "已订阅" else "订阅"

    }

    //商品弹窗显示
    private fun liveGoodsDialogShow(): Observable<Boolean> {
        // The anchor org id is obtained first. A missing dialog becomes an AppException error
        // instead of a null stream.
        return liveHelper.obtainAnchorOrgId()
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    liveHelper
                            .liveGoodsDialog
                            ?.rxShow(activity)
                            ?: throw AppException("商品弹窗失败")
                }
    }

    @SuppressLint("CheckResult")
    fun actFinish() {
        // The living flag is cleared before the activity finishes.
        floatLiveHelper?.setLiving(false)
        // requireActivity would throw once the fragment is detached, so it is only called while
        // activity is non-null.
        if (activity != null) {
            requireActivity().finish()
        }
    }


    /**
     * The anchor org id is fetched before the goods dialog opens. The dialog is shown on the main
     * thread.
     */
    private fun startAddGoodsOB(): Observable<Boolean> {
        return liveHelper.startAddGoodsOB()
                .flatMap { aBoolean: Boolean? ->
                    liveHelper
                            .obtainAnchorOrgId()
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { aLong: Long? ->
                    if (DataUtil.isZero(liveHelper.liveId)) {
                        updateGoodsNum(liveHelper.localProductInfos.size)
                        return@flatMap Observable.just(false)
                    }
                    liveHelper
                            .liveGoodsDialog
                            ?.rxShowInfo(activity, liveHelper.localProductInfos)
                            ?: throw AppException("加载商品弹窗失败")
                }
    }

    private fun clickForeFun() {
        // The action is picked by comparing the button's current text with the label strings. A
        // missing view gives "null", which matches no label, so nothing happens.
        val src = view?.findViewById<TextView>(R.id.tvForeFun)?.text.toString()
        if (src == STR_FUN_RECORD) {
            LiveRecordActivity.start(activity, liveHelper.anchorOrgId, liveHelper.liveId, lessonId)
        } else if (src == STR_FUN_START || src == STR_FUN_RESUME) {
            // Returning here, before tracking, keeps the click from being counted when the resume
            // could not be bound to a lifecycle.
            if (lifecycleRegistry == null) {
                return
            }
            ClickEventTrackerHelper.onEvent("live_start_video")
            anchorResumeLive()
        }
    }

    private fun anchorResumeLive() {
        // A local non-null copy is needed for lifecycleNor.
        val lifecycleRegistry: LifecycleRegistry = lifecycleRegistry ?: return
        // Order matters here. First resume on the server, then reload the config, then switch to
        // the main thread before touching views. The media type picks the source: OBS pulls a
        // stream, an anchor switches material, and anyone else just emits true.
        LiveHelper.resumeLive(liveHelper.liveId, liveHelper.liveShopInfo.liveType)
                .compose(livePushTrans())
                .flatMap {
                    return@flatMap getLiveConfig(true)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { liveShopInfo: LiveShopInfo ->
                    view?.findViewById<RelativeLayout>(R.id.layoutLiveSetting)?.also {
                        it.visibility = View.GONE
                    }

                    when {
                        liveShopInfo.mediaType == LiveShopInfo.MediaType.OBS.ordinal -> {
                            return@flatMap startPullOBS().map {
                                return@map true
                            }
                        }
                        liveShopInfo.isAnchor -> {
                            // After a record-replay switch, the video-URL check below still runs.
                            if (liveShopInfo.sourceIsRecordPlay()) {
                                val data = LiveMaterialData()
                                        .setMediaType(LiveShopInfo.MediaType.RECORD_REPLAY.ordinal)
                                        .setNickName(liveShopInfo.sourceOrgName.isNullOrEmpty().judge(liveShopInfo.name, liveShopInfo.sourceOrgName))
                                anchorSwitch(data, liveShopInfo)
                            }
                            if (TextUtils.isEmpty(liveShopInfo.relaVideoUrl)) {
                                setStatusLiving()
                            } else {//视频
                                val data = LiveMaterialData().setMediaType(LiveShopInfo.MediaType.VIDEO.ordinal)
                                        .setRelaVideoUrl(liveShopInfo.relaVideoUrl)
                                        .setNickName(liveShopInfo.name)
                                        .setOrgId(AccountHelper.getUser().orgId)
                                anchorSwitch(data)

                            }
                            return@flatMap Observable.just(true)
                        }
                        else -> {
                            return@flatMap Observable.just(true)
                        }
                    }

                }
                .lifecycleNor(lifecycleRegistry)
                .subscribe({
                    // On success the audience counter stops flashing and is hidden, and the status
                    // icon shows live.
                    view?.findViewById<TextView>(R.id.tvAudienceNum)?.also { view ->
                        view.stopFlash()
                        view.visibility = View.GONE
                    }
                    setLiveStatusIcon(true)
                }) {
                    val context = activity
                    // Only code 202 gets the second "去设置" button. Other errors offer just the
                    // confirm button.
                    SimpleDialog.build("", content = it.msg, confirmText = "确定", cancelText = if (it.code == 202) {
                        "去设置"
                    } else {
                        ""
                    })
                            .setRxDialog(context)
                            .rxShowOnCancelable(context)
                            .subscribe({ _ ->
                                if (context == null || context.isDestroyed) {
                                    return@subscribe
                                }
                                // On 202, go back to settings. If the floating window is already
                                // live for this id, use the mode that can start; otherwise use the
                                // micro mode.
                                if (it.code == 202) {
                                    if (floatLiveHelper?.isLiving(liveHelper.liveId) == true) {
                                        changeMode(LiveSettingMode.ONLY_LOAD_DATA_CAN_START)
                                    } else {
                                        changeMode(LiveSettingMode.ONLY_LOAD_DATA_MICRO)
                                    }
                                    changeWindowStatusBarColor(false)
                                    showSubmitBt()
                                    view?.findViewById<LiveAttentionView>(R.id.viewLiveAttention)
                                            ?.show(it.code == 202 && DataUtil.isYes(liveHelper.liveShopInfo.attentionStatus), lessonId, liveHelper.anchorOrgId)
                                }

                            }, {
                                if (context == null || context.isDestroyed || it is ContextIsNullException) {
                                    return@subscribe
                                }
                                if (it is ObserverEmptyError) {
                                    return@subscribe
                                }
                            })
                }
    }


    /**
     * Uploads the cover before creating the room. An empty upload result stops the chain with
     * "请选择封面", so the create request never goes out without an image. A null time sends no planned
     * start time.
     */
    private fun publishLive(time: Long? = null, liveType: Int = liveHelper.liveShopInfo.liveType): Observable<Boolean> {
        return Observable.just(true)
                .flatMap { aBoolean: Boolean? ->
                    //上传封面
                    liveHelper.uploadCover(activity)
                }
                .filter { s: String? ->
                    if (TextUtils.isEmpty(s)) {
                        throw AppException("请选择封面")
                    }
                    true
                }
                .observeOn(Schedulers.io())
                .flatMap { coverValue: String? ->
                    Observable.just(true)
                            .observeOn(Schedulers.io())
                            .flatMap { aBoolean: Boolean? ->
                                //创建直播间
                                HttpApiService.api.liveCreate(
                                        ReqLiveCreate.newInstance().apply {
                                            this.name = liveHelper.liveName
                                            this.planStartTime = time
                                            this.img = coverValue
                                            this.isShare =
                                                    if (view?.findViewById<CheckBox>(R.id.checkShare)?.isChecked == true) Constants.YES else Constants.NO
                                            // A non-positive live id is sent as null, so the
                                            // request carries no existing room id.
                                            this.liveId =
                                                    if (liveHelper.liveId <= 0) null else liveHelper.liveId
                                            this.liveType = liveType
                                            this.enableVedio = liveHelper.liveShopInfo.enableVedio
                                            this.livePwd = liveHelper.liveShopInfo.livePwd
                                            this.addList = ReqLiveCreate.CreateLiveGood.fromList(
                                                    liveHelper.liveGoodsDialog?.localInfos ?: arrayListOf()
                                            )
                                            this.bgImage = liveHelper.liveRomSetting.bgImage
                                            this.bgType = liveHelper.liveRomSetting.bgType
                                            this.watchThreshold = liveHelper.liveShopInfo.watchThreshold
                                            this.payAmount = liveHelper.liveShopInfo.payAmount
                                            this.tryTime = liveHelper.liveShopInfo.tryTime
                                            this.virtualAudience = liveHelper.liveShopInfo.virtualAudience
                                            this.enableIntroduce = liveHelper.liveShopInfo.enableIntroduce
                                            this.introduceFont = liveHelper.liveShopInfo.introduceFont
                                            this.introduceBg = liveHelper.liveShopInfo.introduceBg
                                        }
                                )
                            }
                }
                .compose(livePushTrans())
    }
}
