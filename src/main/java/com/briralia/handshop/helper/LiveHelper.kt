/*
 * Keeps the state of one live room for anchor and audience screens and turns user actions on that
 * room into local edits or server calls. The room's LiveShopInfo sits in a live-data delegate;
 * every new value goes through the observer in the first init block, which syncs liveId, video
 * settings and the bound cover views. Cover, name, plan-time and activity-time edits change the
 * room locally while it is uncreated, and go through modifyLiveRecord once it exists. Replay
 * comments are fetched page by page into a buffer and released second by second as playback moves.
 * Companion functions check anchor, permission, VIP and other-device rules before opening a live,
 * close or replay screen, and build share dialogs.
 */
package com.briralia.handshop.helper

import android.Manifest
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Optional
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAnchorCloseAct
import com.briralia.handshop.activity.LiveAudienceCloseAct
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.activity.RelativeProductActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.ItemLiveSettingCoverBinding
import com.briralia.handshop.dialog.LiveCoverSettingDialog
import com.briralia.handshop.dialog.LiveEditInputDialog
import com.briralia.handshop.dialog.LiveGoodsDialog
import com.briralia.handshop.dialog.LiveShareDialog
import com.briralia.handshop.dialog.LiveUserDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.dialog.VipUpgradeDialog
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.buildShareInfo
import com.briralia.handshop.ext.doMain
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.liveDataDelegate
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.observerMain
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.fragment.RealTimeCommentFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.LiveUserComment
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.live.LiveChatInfo
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.modle.live.ReqLiveCreate
import com.briralia.handshop.modle.req.GetLiveCommentListReq
import com.briralia.handshop.modle.req.LiveRomSetting
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.composeNor
import com.briralia.handshop.utils.jsonObject
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.date.LiveDatePicker
import com.briralia.handshop.vm.liveData.LiveDataProperty
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * 直播控制统一帮助类
 */
class LiveHelper @JvmOverloads constructor(
    activity: FragmentActivity? = MApplication.getInstance().topAct,
    type: Type? = Type.AUDIENCE
) {
    /**
     * Role set by init; the isLocal* getters below read it.
     */
    var localType: Type? = null
    /**
     * Holds the enableVedio value from before record-type rooms forced video on. Zero means
     * nothing is saved.
     */
    private var originEnableVedio: Int = 0
    var fragmentActivity: FragmentActivity? = null

    /**
     * Null until initCover or butterBind runs. While it is null, refreshLiveConfig returns without
     * touching any view.
     */
    private var coverVH: CoverVH? = null
    /**
     * The replay comment page request in flight. obtainRecordChat disposes it before starting
     * another, and clearRecord cancels it.
     */
    private var recordDispose: Disposable? = null
    /**
     * Sent unchanged in every replay comment request.
     */
    var isAtALL: Int = 2
    /**
     * The setter passes each new id to the goods dialog, so the dialog always works on the same
     * room as this helper.
     */
    var liveId: Long = 0L
        set(value) {
            field = value
            liveGoodsDialog?.setLiveId(value)
        }
    var anchorOrgId = 0L

    /**
     * The property setter is renamed for the JVM so it does not clash with the chainable
     * setActType below. SINGLE sets the start and end times with separate pickers; BOTH runs the
     * start picker and then the end picker, and commits both together.
     */
    @set:JvmName("putActType") var actType = ActType.SINGLE
    private var liveGoodsDialog: LiveGoodsDialog? = null
    private var liveUserDialog = LiveUserDialog()
    /**
     * Id of the last comment fetched, used as the paging cursor. A page whose last id equals it
     * means no newer comments exist.
     */
    private var recordMaxId: String? = null
    /**
     * Page size for replay comment requests.
     */
    private var recordSize = 100
    /**
     * Marks how far replay comments are loaded. obtainRecordChat sets it past the video end once
     * no pages remain, which stops further requests.
     */
    var recordChatEndTime: Long = 0
        private set
    /**
     * Start time picked in showSetActStartTime and held until selActStartTime or selActEndTime
     * copies it into liveShopInfo.
     */
    var curStartTime: Long? = null
    private var curEndTime: Long = 0L

    val liveShopInfoLiveData = LiveShopInfo().liveDataDelegate

    var liveShopInfo: LiveShopInfo by liveShopInfoLiveData

    var isNetCheckValue = false
        private set

    private var curStatus = LiveStatus.LIVING
    val showRecordLiveData = false.liveDataDelegate

    /**
     * Writes store the plan time in norPlanTime for NOR rooms and in recordPlanTime for every
     * other type. Reads give startTime once the room is created and not about to start. Otherwise
     * they give planStartTime, or the stored time for the current type when planStartTime is 0.
     * For example, an uncreated NOR room with planStartTime 0 and norPlanTime T reads as T.
     */
    val planStartTimeLiveData = LiveDataProperty(0L, {
        if (liveShopInfo.liveType == LiveType.NOR.type) liveShopInfo.norPlanTime = it ?: 0L
        else liveShopInfo.recordPlanTime = it ?: 0L
        it
    }) {
        if (!liveShopInfo.isUnCreate() && !liveShopInfo.liveWillStart()) liveShopInfo.startTime
        else if (liveShopInfo.planStartTime == 0L) {
            if (liveShopInfo.liveType == LiveType.NOR.type) liveShopInfo.norPlanTime else liveShopInfo.recordPlanTime
        } else liveShopInfo.planStartTime
    }

    var timingTime: Long by planStartTimeLiveData
    private var localTimingTime: Long = 0
    /**
     * Run with this helper as receiver when closePushOB finishes and when closeAct emits.
     */
    private var onClosePush: (LiveHelper.() -> Unit)? = null

    /**
     * Runs for every LiveShopInfo set through the delegate. An info with a zero id leaves liveId
     * as it is. An observer is also added to that info's liveType.
     */
    init {
        liveShopInfoLiveData.observeForever { info ->
            if (!liveShopInfoIsEmpty(info)) liveId = info.id
            info.liveTypeLiveData.observeForever {
                // Reads the plan time for the new liveType and writes it back through the
                // delegate, so observers of planStartTimeLiveData get the time that belongs to the
                // new type.
                timingTime = timingTime
                // 录制类直播强制开启视频，切回普通或时空直播时还原原来的设置
                if (liveShopInfo.isAllRecordType()) {
                    // Saves only on the first forced switch, so moving between record types does
                    // not overwrite the saved value with the forced one.
                    if (originEnableVedio == 0) originEnableVedio = liveShopInfo.enableVedio
                    liveShopInfo.enableVedio = true.intValue
                }
                // Restores only when a value was saved, then resets to 0 to mark that nothing is
                // saved.
                if ((liveShopInfo.isNorType() || liveShopInfo.isTimingType()) && originEnableVedio != 0) {
                    liveShopInfo.enableVedio = originEnableVedio
                    originEnableVedio = 0
                }
            }
            refreshLiveConfig()
        }
    }

    /**
     * Resolves to the goods dialog's list when a dialog exists, and to this backing list only when
     * there is none. Adds and clears therefore reach whichever list the dialog shows.
     */
    val localProductInfos: ArrayList<OnlineProductInfo> = ArrayList()
        get() = liveGoodsDialog?.localInfos ?: field

    /**
     * True for both AUDIENCE and SHARE_AUDIENCE.
     */
    val isLocalAllAudience: Boolean
        get() = isAudience(localType)

    val isLocalAnchor: Boolean
        get() {
            return localType == Type.ANCHOR
        }

    val isLocalShareAnchor: Boolean
        get() = localType == Type.SHARE_ANCHOR

    /**
     * True for both ANCHOR and SHARE_ANCHOR.
     */
    val isLocalAllAnchor: Boolean
        get() = isLocalAnchor || isLocalShareAnchor

    /**
     * Asks the server for the anchor's current room only when no id is known yet and the room is
     * not a record replay. The found id is stored in liveId. When the response has no data, the
     * existing liveId, possibly 0, is emitted.
     */
    fun obtainLiveId(): Observable<Long> {
        return Observable.just(true)
            .observeOn(Schedulers.io())
            .flatMap {
                if (liveId <= 0 && !liveShopInfo.isRecordReplay())
                    HttpApiService.api
                        .getLiveInfo(anchorOrgId, 1)
                        .compose(HttpApiService.schedulersDataTransformer())
                        .map { jsonNodeHttpResult ->
                            if (jsonNodeHttpResult.data != null) {
                                liveId = JSONObject(jsonNodeHttpResult.data.toString()).optLong("id")
                            }
                            liveId
                        }
                else Observable.just(liveId)
            }
    }

    /**
     * Uses the uploaded image URL when img is set, and falls back to the local file chosen before
     * upload.
     */
    val coverImgPath: String?
        get() = if (TextUtils.isEmpty(liveShopInfo.img)) liveShopInfo.localPath else ImageProxy.makeHttpUrl(liveShopInfo.img)

    @JvmOverloads
    fun liveShopInfoIsEmpty(liveShopInfo: LiveShopInfo = this.liveShopInfo): Boolean {
        return DataUtil.isZero(liveShopInfo.id)
    }

    /**
     * 封面
     * @param viewGroup
     */
    @JvmOverloads
    fun initCover(viewGroup: ViewGroup?,
                  liveShopInfo: LiveShopInfo = this.liveShopInfo,
                  lifecycleOwner: LifecycleOwner): LiveHelper {
        // Views are bound before liveShopInfo is assigned, so the refreshLiveConfig run by the
        // init observer has views to fill. The data-binding layout also gets this helper and the
        // lifecycle owner.
        viewGroup?.apply {
            ButterKnife.bind(CoverVH().also { coverVH = it }, this)
            this.findViewById<RelativeLayout>(R.id.layoutSettingCover)?.apply {
                getBinder<ItemLiveSettingCoverBinding>()?.apply {
                    setLiveHelper(this@LiveHelper)
                    setLifecycleOwner(lifecycleOwner)
                }
            }
        }
        this.liveShopInfo = liveShopInfo
        return this
    }

    /**
     * Same view binding as initCover, without the data-binding setup for the settings layout.
     */
    fun butterBind(viewGroup: ViewGroup?, liveShopInfo: LiveShopInfo): LiveHelper {
        viewGroup?.apply {
            ButterKnife.bind(CoverVH().also { coverVH = it }, this)
        }
        return apply { this.liveShopInfo = liveShopInfo }
    }

    fun showActTime(): LiveHelper {
        if (coverVH != null) ViewUtils.setVisible(coverVH?.layoutActTime, true)
        return this
    }

    /**
     * 上传直播封面
     * @param context
     * @return
     */
    fun uploadCover(context: Context?): Observable<String> {
        // There are three cases. With only a local path, the file is uploaded and img is set to
        // Config.ossBaseUrl plus the returned path, so later calls do not upload again. With img
        // already set, img is emitted as it is. With neither, the chain errors with "请选择封面" before
        // any request is made.
        return Observable.just(true).flatMap {
            if (TextUtils.isEmpty(liveShopInfo.img) && !TextUtils.isEmpty(liveShopInfo.localPath)) {
                FileUploadHelper.startUploadFile(context, liveShopInfo.localPath)
                    .map { s: String ->
                        liveShopInfo.img = Config.ossBaseUrl + s
                        liveShopInfo.img
                    }
            } else if (!TextUtils.isEmpty(liveShopInfo.img)) {
                Observable.just<String?>(liveShopInfo.img)
            } else throw AppException("请选择封面")
        }
    }

    fun showEditLiveNameDialog(): Observable<String> {
        return LiveEditInputDialog(fragmentActivity, "修改直播间标题", liveShopInfo.name)
            .rxShow()
    }

    /**
     * An uncreated room only renames locally. A created room sends a LiveRomSetting holding just
     * the id and the name, and the local name and views change only after the server succeeds.
     */
    fun editLiveName() {
        fragmentActivity?.lifecycle?.run {
            showEditLiveNameDialog()
                .lifecycleNor(this)
                .subscribe(object : BaseObserver<String>() {
                    override fun fire(value: String) {
                        super.fire(value)
                        if (liveShopInfo.isUnCreate()) {
                            liveName = value
                            refreshLiveConfig()
                        } else modifyLiveRecord(LiveRomSetting().apply {
                            setLiveId(this@LiveHelper.liveId)
                            setName(value)
                        })
                            .lifecycleRequest(this@run)
                            .baseSub(object : BaseObserver<Data<JsonNode>>(this@LiveHelper.fragmentActivity) {
                                override fun fire(result: Data<JsonNode>) {
                                    super.fire(result)
                                    liveName = value
                                    refreshLiveConfig()
                                }
                            })
                    }
                })
        }
    }

    /**
     * The picker allows times from one minute after server time up to timeRange later; the default
     * is 30 days in milliseconds. The preselection is selTime when it is positive and inside that
     * window, otherwise the window start. For example, a selTime 40 days ahead opens at now plus
     * one minute. A pick earlier than server time shows a toast and is dropped, so the subscriber
     * gets nothing.
     */
    @JvmOverloads
    fun showLiveTimeSettingDialog(selTime: Long? = this.timingTime,
                                  title: String? = "预告直播时间",
                                  timeRange: Long = 30 * 24 * 60 * 60 * 1000L): Observable<Long> {
        val curTime = Config.serverTime() + 60000
        val startTime = if (selTime != null && selTime > 0) selTime else curTime
        val showSelTime = if (startTime < curTime || startTime > curTime + timeRange) curTime else startTime
        return LiveDatePicker.showDatePickerSpecific(fragmentActivity,
            showSelTime,
            curTime,
            curTime + timeRange,
            title,
            "yyyy-MM-dd HH:mm"
        ).filter { value ->
            if (value < Config.serverTime()) {
                ViewUtils.showToast("不能小于当前时间")
                return@filter false
            }
            true
        }
    }

    /**
     * Changes timingTime only locally; no request is sent. The callback runs after the views
     * refresh.
     */
    fun showTimeDialog(
        timeCallBack: (() -> Unit)? = null){
        fragmentActivity?.lifecycle?.run {
            showLiveTimeSettingDialog()
                .lifecycleNor(this)
                .subscribe(object : BaseObserver<Long>() {
                    override fun fire(value: Long) {
                        timingTime = value
                        refreshLiveConfig()
                        timeCallBack?.invoke()
                    }
                })
        }
    }

    /**
     * A null name is stored as an empty string.
     */
    var liveName: String?
        get() = liveShopInfo.name
        set(name) {
            liveShopInfo.name = name ?: ""
        }

    /**
     * 直播间
     * @param reload
     * @return
     */
    @JvmOverloads
    fun obtainLiveShopInfo(reload: Boolean = false)
            : Observable<HttpResult<LiveShopInfo>> {
        // Wraps the current info in an HttpResult so the no-fetch branch can emit it without any
        // network call.
        val ob = HttpResult<LiveShopInfo>().apply { data = liveShopInfo }.ob
        // Reads as (liveId > 0 and uncreated) or reload. The fetch observable is built either way,
        // but Companion.obtainLiveShopInfo defers its request until subscription, so the cached
        // branch makes no request. On a fetch, anchorOrgId, isNetCheckValue and liveShopInfo are
        // replaced, and the info observer runs.
        return (liveId > 0 && liveShopInfo.isUnCreate() || reload).judge(
            Companion.obtainLiveShopInfo(liveId)
                .composeNor()
                .doOnNext { liveShopInfoHttpResult: HttpResult<LiveShopInfo> ->
                    liveShopInfoHttpResult.data?.let {
                        anchorOrgId = it.orgId
                        isNetCheckValue = it.isEnableShareLive()
                        liveShopInfo = it
                    }
                },
            ob,
        )
    }

    /**
     * When anchorOrgId is not known yet, loads the room, whose doOnNext fills anchorOrgId, and
     * then emits that field. The resolved id is always passed to the goods dialog.
     */
    fun obtainAnchorOrgId(): Observable<Long> {
        return Observable.just(true)
            .flatMap {
                if (anchorOrgId <= 0) obtainLiveShopInfo().map { anchorOrgId }
                else Observable.just(anchorOrgId)
            }
            .doOnNext { liveGoodsDialog?.setAnchorOrgId(anchorOrgId) }
    }

    /**
     * The default argument makes a LiveGoodsDialog only when none exists, so calling init again
     * keeps the current dialog and its selected goods.
     */
    @JvmOverloads
    fun init(fragmentActivity: FragmentActivity?,
             type: Type?,
             liveGoodsDialog: LiveGoodsDialog? = this.liveGoodsDialog ?: LiveGoodsDialog(this)): LiveHelper {
        this.fragmentActivity = fragmentActivity
        localType = type
        this.liveGoodsDialog = liveGoodsDialog
        liveGoodsDialog?.setType(type)
        return this
    }

    /** Creates the room from the local settings, then reloads it as the server made it. */
    fun createLive(lifecycle: Lifecycle) {
        // The cover is uploaded first; with no cover the chain ends in the observer's error path
        // before any create request. The request carries the name, cover, plan time, video flag
        // and local goods. The new id is read from the response, and setting it also updates the
        // goods dialog.
        uploadCover(fragmentActivity)
            .observeOn(Schedulers.io())
            .flatMap { img ->
                HttpApiService.api.liveCreate(ReqLiveCreate.newInstance().setLiveType(liveShopInfo.liveType).also {
                    it.name = liveName
                    it.img = img
                    it.planStartTime = timingTime
                    it.enableVedio = liveShopInfo.enableVedio
                    it.addList = ReqLiveCreate.CreateLiveGood.fromList(localProductInfos)
                }).compose(HttpApiService.schedulersDataTransformer())
            }
            .flatMap {
                liveId = JSONObject(it.data.toString()).optLong("id")
                obtainLiveShopInfo(true)
            }
            .composeNor()
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<HttpResult<LiveShopInfo>>(fragmentActivity, true, true) {})
    }

    /**
     * Does nothing until views are bound. Then it pushes the cover, name and activity start and
     * end texts into whichever of those views the layout has.
     */
    fun refreshLiveConfig() {
        val coverVH = coverVH ?: return

        if (!TextUtils.isEmpty(coverImgPath) && coverVH.imgCover != null)
            coverImgPath?.let {
                ImageProxy.load(
                    it,
                    coverVH.imgCover!!,
                    R.drawable.ic_default_color
                )
            }

        if (liveName != null) coverVH.tvLiveName?.text = liveName
        if (coverVH.tvActStartTime != null) coverVH.tvActStartTime?.text = obtainActStartTime()
        if (coverVH.tvActEndTime != null) coverVH.tvActEndTime?.text = obtainActEndTime()
    }

    /**
     * Shows "未设置" unless both activity times are set.
     */
    fun obtainActTime(): String {
        return  if (liveShopInfo.activityStartTime != null && liveShopInfo.activityEndTime != null)
            obtainActStartTime() + "-" + obtainActEndTime() else "未设置"
    }

    fun obtainActStartTime(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return liveShopInfo.activityStartTime?.let { simpleDateFormat.format(Date(it)) } ?: "未设置"
    }

    fun obtainActEndTime(): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        return liveShopInfo.activityEndTime?.let { simpleDateFormat.format(Date(it)) } ?: " 未设置"
    }

    /**
     * Uses the set activity start. Otherwise it uses server time when no plan time is set, else
     * the plan time.
     */
    fun getDefaultActStartTime(liveShopInfo: LiveShopInfo): Long {
        return liveShopInfo.activityStartTime
            ?: (liveShopInfo.planStartTime <= 0).judge(Config.serverTime(), liveShopInfo.planStartTime)
    }

    /**
     * Falls back to one millisecond past the day end that TimeUtil reports for the default start
     * time.
     */
    fun getDefaultActEndTime(liveShopInfo: LiveShopInfo): Long {
        return liveShopInfo.activityEndTime ?: let {
            val thisDayStartAndEndTime = TimeUtil.getThisDayStartAndEndTime(getDefaultActStartTime(liveShopInfo))
            thisDayStartAndEndTime.endTime + 1
        }
    }

    /**
     * Opens product selection with the dialog's current goods. A returned "data" list is merged
     * through arrayNotRepeatAdd. For an uncreated room (zero liveId) the list is cleared first, so
     * the returned selection replaces it. Emits true even when nothing is returned.
     */
    fun startAddGoodsOB(): Observable<Boolean> {
        return RelativeProductActivity.start(fragmentActivity,
            liveId,
            liveGoodsDialog?.localInfos)
            .map { activityResultInfo: ActivityResultInfo? ->
                if (activityResultInfo != null && activityResultInfo.data != null) {
                    val list = activityResultInfo.data.getSerializableExtra("data") as? List<OnlineProductInfo>
                    if (DataUtil.isZero(liveId)) localProductInfos.clear()
                    DataUtil.arrayNotRepeatAdd(localProductInfos, list)
                }
                true
            }
    }

    //活动设置 获取直播设置
    fun obtainLiveRomSettingOB(): Observable<LiveRomSetting> {
        return Observable.just(true)
            .filter {
                checkActTime(liveShopInfo.activityStartTime, liveShopInfo.activityEndTime)
                true
            }
            .map { obtainLiveRomSetting() }
    }

    /**
     * Fills and returns the one shared mLiveRomSetting, so any caller still holding an earlier
     * result sees these new values too.
     */
    private fun obtainLiveRomSetting(): LiveRomSetting {
        mLiveRomSetting
            .setLiveId(liveId)
            .setCoverPath(getCoverPath())
            .setName(liveName)
            .setIsShare(liveShopInfo.isShare)
            .setActivityStartTime(liveShopInfo.activityStartTime)
            .setActivityEndTime(liveShopInfo.activityEndTime)
        mLiveRomSetting.enableVideo = liveShopInfo.enableVedio
        mLiveRomSetting.watchThreshold = liveShopInfo.watchThreshold
        mLiveRomSetting.livePwd = liveShopInfo.livePwd
        mLiveRomSetting.payAmount = liveShopInfo.payAmount
        mLiveRomSetting.tryTime = liveShopInfo.tryTime
        mLiveRomSetting.virtualAudience = liveShopInfo.virtualAudience
        mLiveRomSetting.enableIntroduce = liveShopInfo.enableIntroduce
        mLiveRomSetting.introduceFont = liveShopInfo.introduceFont
        mLiveRomSetting.introduceBg = liveShopInfo.introduceBg
        mLiveRomSetting.commissionScale = liveShopInfo.commissionScale
        mLiveRomSetting.secondCommissionScale = liveShopInfo.secondCommissionScale
        return mLiveRomSetting
    }

    /**
     * Reads and writes the uploaded image field img, not the local path.
     */
    public fun setCoverPath(value: String?) {
        liveShopInfo.img = value
    }

    public fun getCoverPath(): String? {
        return liveShopInfo.img
    }

    /**
     * The single settings object that obtainLiveRomSetting refills and the liveRomSetting property
     * replaces.
     */
    private var mLiveRomSetting: LiveRomSetting = LiveRomSetting() //直播设置

    /**
     * The default argument is evaluated at each call, so it copies the current room state. The
     * cover is uploaded, or the existing img is reused, and written into the settings before the
     * request. With no cover the chain errors and no modify request is sent.
     */
    fun modifyLiveRecord(liveRomSetting: LiveRomSetting? = obtainLiveRomSetting()): Observable<HttpResult<JsonNode>> {
        return uploadCover(fragmentActivity)
            .doOnNext { s: String? -> liveRomSetting?.setCoverPath(s) }
            .observeOn(Schedulers.io())
            .flatMap {
                HttpApiService.api.modifyLiveRecord(liveRomSetting)
            }
    }

    /**
     * Picks one image. Its first path becomes localPath and img is cleared, so the next
     * uploadCover uploads the new file. No result or an empty path list gives an AppException with
     * an empty message.
     */
    fun changeCover(): Observable<String> {
        return ImagePickHelper
            .pickImage(fragmentActivity, false, 1, 0)
            .flatMap { activityResultInfo: ActivityResultInfo ->
                val data = activityResultInfo.data
                if (data != null) {
                    val paths = Matisse.obtainPathResult(data)
                    if (!DataUtil.listIsNull(paths)) {
                        liveShopInfo.localPath = paths[0]
                        liveShopInfo.img = null
                        return@flatMap Observable.just(liveShopInfo.localPath)
                    }
                }
                Observable.error<String>(AppException(""))
            }
    }

    inner class CoverVH {
        @JvmField
        @BindView(R.id.imgCover)
        var imgCover: ImageView? = null
        @JvmField
        @BindView(R.id.tvLiveName)
        var tvLiveName: TextView? = null
        @JvmField
        @BindView(R.id.tvLiveTime)
        var tvLiveTime: TextView? = null
        @JvmField
        @BindView(R.id.imgEditLiveName)
        var imgEditLiveName: ImageView? = null
        @JvmField
        @BindView(R.id.imgEditLiveTime)
        var imgEditLiveTime: ImageView? = null
        @JvmField
        @BindView(R.id.checkShare)
        var checkShare: CheckBox? = null
        @JvmField
        @BindView(R.id.tvChangeCover)
        var tvChangeCover: TextView? = null
        @JvmField
        @BindView(R.id.layoutActTime)
        var layoutActTime: ViewGroup? = null
        @JvmField
        @BindView(R.id.tvActStartTime)
        var tvActStartTime: RoundButton? = null
        @JvmField
        @BindView(R.id.tvActEndTime)
        var tvActEndTime: RoundButton? = null

        @JvmField
        @BindView(R.id.lineSettingTop)
        var lineSettingTop: View? = null

        @OnClick(R.id.imgEditLiveName, R.id.imgEditLiveTime, R.id.imgEditThreshold, R.id.tvActEndTime, R.id.tvActStartTime, R.id.tvChangeCover)
        @Optional
        fun onViewClicked(view: View) {
            this@LiveHelper.onViewClicked(view)
        }
    }

    /**
     * Under BOTH, the end-time button also starts from the start picker, so the two times are
     * always chosen in order.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.imgEditLiveName -> editLiveName()
            R.id.imgEditLiveTime -> showTimeDialog()
            R.id.imgEditThreshold -> LiveCoverSettingDialog(this).show(fragmentActivity)
            R.id.tvActStartTime -> selActStartTime()
            R.id.tvActEndTime -> if (actType == ActType.SINGLE) this.selActEndTime() else this.selActStartTime()
            R.id.tvChangeCover -> fragmentActivity?.lifecycle?.run {
                changeCover().lifecycleNor(this).subscribe(object : BaseObserver<String>() {
                    override fun fire(value: String) {
                        // An uncreated room only refreshes the views. A created room sends the
                        // full settings, including the new cover, and refreshes only after the
                        // server succeeds.
                        if (liveShopInfo.isUnCreate()) refreshLiveConfig()
                        else modifyLiveRecord()
                            .lifecycleRequest(this@run)
                            .baseSub(object : BaseObserver<Data<JsonNode>>(this@LiveHelper.fragmentActivity) {
                                override fun fire(result: Data<JsonNode>) {
                                    super.fire(result)
                                    refreshLiveConfig()
                                }
                            })
                    }
                })
            }
        }
    }

    /**
     * 处理直播用户列表点击事件
     * @param view              点击的View
     * @param allMomentInfo
     */
    fun onLiveListViewClick(view: View, allMomentInfo: AllMomentInfo) {
        // Returns without action when there is no activity or the item has no live info.
        val fragmentActivity = fragmentActivity ?: return
        val liveInfo = allMomentInfo.dynamicInfo?.liveInfo ?: return
        when (view.id) {
            R.id.btnSeeTask, R.id.tvTaskDes -> {
                // Fetches the brand task list for this task id and the user's org, then opens the
                // detail page of the first task. An empty or missing list opens nothing.
                HttpApiService.createLifecycleRequest(HttpApiService.api.brandTaskList(ReqTaskList().apply {
                    loginOrgId = AccountHelper.getUser().orgId
                    id = allMomentInfo.taskInfo.id
                }), fragmentActivity.lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>() {
                        override fun onSucceed(data: JsonNode?) {
                            if (data != null) {
                                val datas =
                                    JacksonUtil.readCollectionValue(
                                        data.toString().jsonObject.optString("brandTaskList").toString(),
                                        ArrayList::class.java,
                                        TaskCenterContentModel::class.java
                                    ) as ArrayList<TaskCenterContentModel>
                                if (!DataUtil.listIsNull(datas)) {
                                    val model: TaskCenterContentModel = datas[0]

                                    WebActivity.start(
                                        fragmentActivity,
                                        WebUrlHelper.getTaskDetailUrl(
                                            model.task.id,
                                            AccountHelper.getUser().orgId,
                                            model.bossOrgId
                                        ),
                                        true
                                    )
                                }
                            }
                        }
                    })
            }
            // Opens the audience page, passing the room's closed state as an int.
            R.id.tvNewAudience, R.id.tvOldAudience, R.id.btnViewer, R.id.tvOrderCustomer -> WebActivity.start(
                fragmentActivity,
                WebUrlHelper.getLiveAudienceUrl(
                    liveInfo.id,
                    liveInfo.isClose().intValue
                ),
                "直播观众"
            )
            R.id.btnShare -> platformShareDialogShow(fragmentActivity, liveInfo.id, liveInfo.orgId)
            R.id.tvLiveData, R.id.tvSpreadOrder -> WebActivity.start(
                fragmentActivity,
                WebUrlHelper.getStaffSaleOrderList(allMomentInfo.dynamicInfo.liveInfo.id),
                "推广订单"
            )

            R.id.btnComment -> RealTimeCommentFragment.start(fragmentActivity,
                liveInfo.id,
                liveInfo.liveType,
                liveInfo.orgId)
        }
    }

    /**
     * Wraps each picked Long in Data for createLifecycleNor. On success under BOTH, the pending
     * start is committed with the end. On error, including an end that is not after the start, a
     * set start that differs from curStartTime is overwritten with curStartTime.
     */
    private fun selActEndTime() {
        HttpApiService.createLifecycleNor(showSetActEndTime().map { Data(it) }, fragmentActivity?.lifecycle)
            .subscribe(object : RequestObserver<Long>(fragmentActivity) {
                override fun onSucceed(data: Long?) {
                    if (actType == ActType.BOTH) liveShopInfo.activityStartTime = curStartTime
                    liveShopInfo.activityEndTime = data
                    refreshLiveConfig()
                }

                override fun onError(t: Throwable) {
                    if (liveShopInfo.activityStartTime != null && curStartTime != liveShopInfo.activityStartTime) {
                        liveShopInfo.activityStartTime = curStartTime
                        refreshLiveConfig()
                    }
                }
            })
    }

    /**
     * SINGLE commits the picked start right away. BOTH moves on to the end picker and leaves the
     * commit to selActEndTime.
     */
    private fun selActStartTime() {
        HttpApiService.createLifecycleNor(showSetActStartTime(), fragmentActivity?.lifecycle)
            .subscribe {
                if (actType == ActType.SINGLE) {
                    liveShopInfo.activityStartTime = curStartTime
                    refreshLiveConfig()
                } else selActEndTime()
            }
    }

    fun setActType(actType: ActType): LiveHelper {
        this.actType = actType
        return this
    }

    /**
     * Preselects the current activity start within a 30-day window. The pick is stored only in
     * curStartTime.
     */
    fun showSetActStartTime(): Observable<Long> {
        return showLiveTimeSettingDialog(liveShopInfo.activityStartTime, "设置活动开始时间", 30 * 24 * 60 * 60 * 1000L)
            .doOnNext { startTime -> curStartTime = startTime }
    }

    /**
     * Checks the end against the pending curStartTime, not the saved start. A bad order throws
     * inside the filter and reaches the subscriber's error path.
     */
    fun showSetActEndTime(): Observable<Long> {
        return showLiveTimeSettingDialog(liveShopInfo.activityEndTime, "设置活动结束时间", 30 * 24 * 60 * 60 * 1000L)
            .filter { endTime: Long? ->
                checkActTime(curStartTime, endTime)
                true
            }
    }

    /**
     * Skips the check when DataUtil.isZero reports either bound. Otherwise it throws unless the
     * end is strictly later: start 1000 with end 1000 throws, while end 1001 passes.
     */
    private fun checkActTime(startTime: Long?, endTime: Long?) {
        if (DataUtil.isZero(startTime) || DataUtil.isZero(endTime)) return
        if ((startTime ?: 0) > 0 && (endTime ?: 0) <= (startTime ?: 0)) throw AppException("结束时间必须大于开始时间")
    }

    fun reportCommentEvent(orgIdVis: Long?) {
        ActionStatisticsHelper.reportEvent(liveId, "live", 3, null, null, orgIdVis)
    }

    fun getOnClosePush(): (LiveHelper.() -> Unit)? {
        return onClosePush
    }

    fun setOnClosePush(onClosePush: (LiveHelper.() -> Unit)?) {
        this.onClosePush = onClosePush
    }

    /**
     * Null data counts as false. doFinally runs the close callback after success or error alike.
     */
    fun closePushOB(): Observable<Boolean> {
        return HttpApiService.api.closePush(liveId)
            .map { booleanHttpResult: HttpResult<Boolean> -> if (booleanHttpResult.data != null) booleanHttpResult.data else false }
            .doFinally { onClosePush?.apply { invoke(this@LiveHelper) } }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Runs the close callback without any server call.
     */
    fun closeAct(): Observable<Boolean> {
        return true.ob.doOnNext { onClosePush?.invoke(this) }
    }

    //直播回放检查结束 结束直播
    fun replayCheck2End(activity: FragmentActivity) {
        if (liveShopInfo.isRecordReplay() && (liveShopInfo.isAnchor() || liveShopInfo.isShareAnchor())) with(liveShopInfo) {
            if (newStartTime + videoTotalDuration <= Config.serverTime()) doMain {
                closeAct().lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>(activity) {})
            }
        }
    }

    fun getLiveGoodsDialog(): LiveGoodsDialog? {
        return liveGoodsDialog
    }

    fun getLiveUserDialog(): LiveUserDialog {
        return liveUserDialog
    }

    fun getRecordMaxId(): String? {
        return recordMaxId
    }

    fun setRecordChatEndTime(recordChatEndTime: Long) {
        this.recordChatEndTime = recordChatEndTime
    }

    fun getRecordSize(): Int {
        return recordSize
    }

    fun setRecordSize(recordSize: Int) {
        this.recordSize = recordSize
    }

    fun getRecordDispose(): Disposable? {
        return recordDispose
    }

    fun setRecordDispose(recordDispose: Disposable?) {
        this.recordDispose = recordDispose
    }

    /**
     * Resets the cursor, the end marker and the buffer, and cancels any page request. It shares
     * this helper's lock with obtainRecordChat.
     */
    @Synchronized
    fun clearRecord() {
        recordMaxId = null
        recordChatEndTime = 0L
        recordChatList.clear()
        recordDispose?.dispose()
    }

    /**
     * Stops when the end marker is past newStartTime plus videoTotalDuration, because everything
     * is loaded. Only one page request runs at a time; an earlier one is disposed first. With a
     * null lifecycle no request starts, and recordDispose becomes null.
     */
    @Synchronized
    fun obtainRecordChat(maxId: String? = recordMaxId, lifecycle: Lifecycle?) {
        val curTime = liveShopInfo.newStartTime + liveShopInfo.videoTotalDuration
        if (curTime < recordChatEndTime) return
        if (recordDispose?.isDisposed == false) {
            recordDispose?.dispose()
            recordDispose = null
        }
        recordDispose = lifecycle?.let {
            HttpApiService.api.liveUserCommentList(
                GetLiveCommentListReq(liveId = liveShopInfo.id,
                                      pageSize = recordSize,
                                      maxId = maxId,
                                      sort = true.intValue,
                                      h5Query = 2,
                                      startTime = 0,
                                      isAtALL = isAtALL
                ))
                .lifecycleRequest(it)
                .subscribe { result ->
                    recordDispose = null
                    // A null result changes nothing, so the same page can be asked for again.
                    val data = result?.data ?: return@subscribe
                    // An empty page moves the end marker one past the video end, so later calls
                    // stop at the check above.
                    if (data.isEmpty()) recordChatEndTime = liveShopInfo.newStartTime + liveShopInfo.videoTotalDuration + 1
                    else {
                        // The cursor moves to the last comment and the end marker to its
                        // relativeTime. For example, a last relativeTime of 120000 makes
                        // getChatShowList ask for the next page once progress reaches 60.
                        data.safeGet(data.lastIndex)?.let { chatInfo ->
                            if (chatInfo.id == recordMaxId) recordChatEndTime = liveShopInfo.newStartTime + liveShopInfo.videoTotalDuration + 1
                            else {
                                recordMaxId = chatInfo.id
                                recordChatEndTime = chatInfo.relativeTime
                            }
                        }
                        recordChatList.addAll(data)
                    }
                }
        }
    }

    /**
     * Converts the selected comments to chat items, drops those that convert to null, and rewrites
     * history entries through liveParseHistoryChatInfo.
     */
    fun getChatShowListToChat(progress: Int, lifecycle: Lifecycle?): List<LiveChatInfo> {
        return getChatShowList(progress, lifecycle).mapNotNull {
            it.toLiveChat()
        }.map { liveParseHistoryChatInfo().apply(it) }
    }

    /**
     * Fetched comments not shown yet. Shown ones are removed, so each one is handed out once.
     */
    private val recordChatList = ArrayList<LiveUserComment>()

    /**
     * Progress is in seconds, and relativeTime is compared in milliseconds. Progress 5 selects
     * comments from 4000 to 5000 inclusive. The next page is fetched once progress*1000 is within
     * 60000 of recordChatEndTime.
     */
    fun getChatShowList(progress: Int, lifecycle: Lifecycle?): List<LiveUserComment> {
        return recordChatList.filter {
            !(it.relativeTime > progress * 1000 || it.relativeTime < (progress - 1) * 1000)
        }.also {
            recordChatList.removeAll(it)
            if (progress * 1000 >= recordChatEndTime - 60000) obtainRecordChat(lifecycle = lifecycle)
        }
    }

    /**
     * 查询直播间是否已经删除
     * @param liveId
     * @return
     */
    fun isLiveDelete(liveId: Long = this.liveId): Observable<Boolean> {
        return HttpApiService.api.getLiveShopInfo(liveId)
            .composeNor()
            .map { it.msg == "直播间不存在" }
    }

    object Constants {
        const val LIVE_SHOP_INFO = "LIVE_SHOP_INFO"
        const val LIVE_ID = "LIVE_ID"
        const val LIVE_ORIGIN_ID = "LIVE_ORIGIN_ID"
        const val OBS_SYNC_TITLE = "正在同步OBS直播"
        const val OBS_SYNC_DES = "结束后将自动切换成自己的视频直播"
        const val OBS_FAIL_TITLE = "暂无OBS推流信号"
        const val OBS_FAIL_DES = "请在OBS点击“开始推流”进行推流连接"
    }

    /**
     * Role of the local user toward the room; isAudience groups the two audience values.
     */
    enum class Type {
        ANCHOR,            //主播
        SHARE_ANCHOR,
        AUDIENCE,          //用户
        SHARE_AUDIENCE              //分享出去的进直播间
    }

    enum class ActType {
        SINGLE,
        BOTH
    }

    /**
     * @property EMPTY 占位
     * @property TO_LIVE 待开播
     * @property LIVING 进行中
     * @property LIVE_PAUSE 暂停直播
     * @property LIVE_CLOSE 直播结束
     * @property LIVE_CANCEL 直播取消
     */
    enum class LiveStatus {
        EMPTY,
        TO_LIVE,
        LIVING,
        LIVE_PAUSE,
        LIVE_CLOSE,
        LIVE_CANCEL;

        companion object {
            @JvmStatic
            fun getStatus(liveStatus: Int): LiveStatus {
                if (liveStatus > 0 && liveStatus < values().size) return values()[liveStatus]
                return TO_LIVE
            }
        }
    }

    enum class EventType {
        GOOD_NUM_UPDATE,
        FANS_IS_FOLLOW,
        BRO_LIVE_START_PULL,
        BRO_LIVE_START_OBS,
        BRO_LIVE_DELAY_SHOW,
        GOODS_NUM,
        ATTENTION,
        RE_PLAY,
        CHANGE_DELAY
    }

    enum class PushType {
        EMPTY,
        NOR,
        OBS;

        companion object {
            /**
             * Code 0 and codes out of range give NOR: 2 gives OBS.
             */
            fun getPushType(pushType: Int): PushType {
                return if (pushType > 0 && pushType < values().size) values()[pushType]
                else NOR
            }
        }
    }

    /**
     * @property NOR 普通直播
     * @property TIMING 时空直播
     * @property LIVE_RECORD 直播录屏
     * @property LIVE_RECORD_TIMING 时空直播录屏
     * @property LIVE_RECORD_REPLAY 直播录屏回放
     */
    enum class LiveType(var type: Int) {
        NOR(1),                 //普通直播
        TIMING(2),              //时空直播
        LIVE_RECORD(3),
        LIVE_RECORD_TIMING(4),
        LIVE_RECORD_REPLAY(5),
        LIVE_LESSON_TIMING(7),
        LIVE_LESSON(8)
    }

    @Deprecated("弃用")
    enum class LiveBeginType(var type: Int) {
        NOR(1),
        RECORD(2)
    }

    /**
     * Pairs an EventType with a payload. The property setters are renamed for the JVM so they do
     * not clash with the chainable setType and setContent.
     */
    class EventData {
        /**
         * 类型
         */
        @set:JvmName("putType") var type: EventType? = null

        /**
         * 携带的数据
         */
        @set:JvmName("putContent") var content: Any? = null

        fun setType(type: EventType?): EventData {
            this.type = type
            return this
        }

        fun setContent(content: Any?): EventData {
            this.content = content
            return this
        }

        companion object {
            @JvmStatic
            @JvmOverloads
            fun newInstance(type: EventType?, content: Any? = null): EventData {
                return EventData().apply {
                    this.content = content
                    this.type = type
                }
            }
        }
    }

    fun getCurStatus(): LiveStatus {
        return curStatus
    }

    fun setCurStatus(curStatus: LiveStatus) {
        this.curStatus = curStatus
    }

    /**
     * Setting this replaces the instance that obtainLiveRomSetting later fills and returns.
     */
    var liveRomSetting: LiveRomSetting
        get() = mLiveRomSetting
        set(liveRomSetting) {
            mLiveRomSetting = liveRomSetting
        }

    fun getLocalTimingTime(): Long {
        return localTimingTime
    }

    fun setLocalTimingTime(localTimingTime: Long) {
        this.localTimingTime = localTimingTime
    }

    fun getOriginEnableVedio(): Int {
        return originEnableVedio
    }

    fun setOriginEnableVedio(originEnableVedio: Int) {
        this.originEnableVedio = originEnableVedio
    }



    companion object {
        /**
         * Key made unique by the class name prefix.
         */
        val SP_CAMERA_IS_FONT = LiveHelper::class.java.name + "SP_CAMERA_IS_FONT"

        /**
         * Enters by anchor org alone: the live id is looked up, and the share option is off.
         */
        @JvmStatic
        fun toLive(fragmentActivity: FragmentActivity, anchorOrgId: Long, isCreate: Boolean)
                : Observable<FragmentActivity> = toLive(fragmentActivity, null, anchorOrgId, isCreate, false, 0L)

        @JvmStatic
        fun toLive(fragmentActivity: FragmentActivity, anchorOrgId: Long, isCreate: Boolean, bossOrgId: Long)
                : Observable<FragmentActivity> = toLive(fragmentActivity, null, anchorOrgId, isCreate, false, bossOrgId)

        /**
         * 进入主播或用户页面
         *
         * @param fragmentActivity
         * @param anchorOrgId
         * @return
         */
        @JvmStatic
        @JvmOverloads
        fun toLive(fragmentActivity: FragmentActivity, liveId: Long?,
                   anchorOrgId: Long, isCreate: Boolean = false, isShowShare: Boolean = false,
                   bossOrgId: Long = 0L, lessonId: Long = 0L): Observable<FragmentActivity> {
            return Observable
                    .just(true).filter {
                        if (DataUtil.isZero(anchorOrgId)) throw AppException("获取主播信息失败，请重试")
                        return@filter true
                    }.observeOn(AndroidSchedulers.mainThread())
                    .flatMap {
                        if (anchorOrgId == AccountHelper.getUser().orgId) judgePermission(fragmentActivity)
                        else Observable.just(true)
                    }.observeOn(Schedulers.io())
                    .flatMap {
                        // A zero or null liveId triggers the lookup, and a response without an id
                        // field gives 0.
                        if (DataUtil.isZero(liveId)) HttpApiService.api
                            .getLiveInfo(anchorOrgId, 1)
                            .map { jsonNodeData: HttpResult<JsonNode?> ->
                                if (jsonNodeData.data?.has("id") == true) jsonNodeData.data?.get("id")?.asLong() ?: 0L
                                else 0L
                            }
                        else Observable.just(liveId ?: 0L)
                    }
                    .flatMap { id: Long ->
                        val source = Observable.just(true)
                        if (!DataUtil.isZero(id))
                            source.observeOn(Schedulers.io())
                                .flatMap { HttpApiService.api.getLiveShopInfo(id) }
                                .compose(HttpApiService.schedulersDataTransformer())
                                .flatMap { verifyVip(it) }
                                .observeOn(Schedulers.io())
                                .flatMap { liveShopInfoHttpResult ->
                                    if (liveShopInfoHttpResult.data?.isShareAnchor() == true && liveShopInfoHttpResult.data?.status == LiveStatus.LIVING.ordinal)
                                        resumeLive(liveShopInfoHttpResult.data!!.id, null)
                                            .map(HttpResultFunc())
                                            .map { liveShopInfoHttpResult }
                                    else Observable.just(liveShopInfoHttpResult)
                                }
                        else source.observeOn(AndroidSchedulers.mainThread()).flatMap { verifyVip() }
                    }
                    .compose(HttpApiService.schedulersTransformer())
                    .flatMap { liveShopInfoHttpResult: Data<LiveShopInfo> ->
                        var status = LiveStatus.LIVING
                        var type = Type.SHARE_AUDIENCE
                        if (liveShopInfoHttpResult.data != null) {
                            liveShopInfoHttpResult.data?.status?.also {
                                // Same mapping as getStatus, except code 0 and out-of-range codes
                                // keep the default LIVING instead of TO_LIVE.
                                if (it > 0 && it < LiveStatus.values().size) status = LiveStatus.values()[it]
                            }
                            when {
                                liveShopInfoHttpResult.data?.isShareAnchor() == true -> type = Type.SHARE_ANCHOR
                                liveShopInfoHttpResult.data?.isAnchor() == true -> type = Type.ANCHOR
                                // A share live the user does not anchor keeps the default
                                // SHARE_AUDIENCE.
                                liveShopInfoHttpResult.data?.isShareLive() == true -> {}
                                else -> type = Type.AUDIENCE
                            }
                            toLive(fragmentActivity, liveShopInfoHttpResult.data, anchorOrgId, type, status, isShowShare, bossOrgId, lessonId)
                        } else if (!isCreate) throw AppException("直播间不存在")
                        else {
                            // With isCreate and no room found, the anchor enters with an id-0
                            // placeholder that LiveHelper treats as uncreated.
                            val liveShopInfo = LiveShopInfo().also { it.id = 0 }
                            toLive(fragmentActivity, liveShopInfo, anchorOrgId, Type.ANCHOR, status, isShowShare, bossOrgId, lessonId)
                        }
                    }
        }

        /**
         * 判断权限
         * @param fragmentActivity
         * @return
         */
        private fun judgePermission(fragmentActivity: FragmentActivity): Observable<Boolean> {
            // Denied permission becomes an AppException that ends the entry chain.
            return AppPermissionHelper.getInstance().checkPermission(fragmentActivity, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                            .map { hasPer: Boolean ->
                                if (!hasPer) throw AppException("请授予权限进行直播")
                                true
                            }
        }

        @JvmStatic
        @JvmOverloads
        fun verifyVip(liveShopInfo: Data<LiveShopInfo>? = null): Observable<Data<LiveShopInfo>> {
            val ownInfo = AccountHelper.getOwnInfo()
            return if (null == liveShopInfo && (!ownInfo.isOpenVip || !ownInfo.isCanLiveVip))
                VipUpgradeDialog().setToLive(true).show(MApplication.getInstance().topAct as FragmentActivity).run {
                    Observable.empty()
                }
            else Observable.just(liveShopInfo ?: Data())
        }

        /**
         * 直接进入直播间
         * @param fragmentActivity
         * @param liveShopInfo
         * @param anchorOrgId
         */
        @JvmStatic
        @JvmOverloads
        private fun toLive(fragmentActivity: FragmentActivity,
                           liveShopInfo: LiveShopInfo?, anchorOrgId: Long,
                           type: Type, status: LiveStatus, isShowShare: Boolean, bossOrgId: Long, lessonId: Long = 0L): Observable<FragmentActivity> {
            // A null info gives id 0 for the screens started below.
            val liveId = liveShopInfo?.id ?: 0L
            return Observable.just(true).flatMap {
                // Closed rooms open a close summary or a replay instead of the live page, for
                // anchors and audience alike.
                if (status == LiveStatus.LIVE_CLOSE) {
                    if (type == Type.ANCHOR || type == Type.SHARE_ANCHOR) LiveAnchorCloseAct.start(fragmentActivity, anchorOrgId, liveId)
                    else if (liveShopInfo?.haveVideo() == true) LiveRecordActivity.start(fragmentActivity, anchorOrgId, liveId, lessonId)
                    else LiveAudienceCloseAct.start(fragmentActivity, liveId)
                } else {
                    // 只有主播需要检测权限
                    val toLiveOB = { LiveSettingAct.start(fragmentActivity, type, anchorOrgId, liveId, isShowShare, bossOrgId, type == Type.ANCHOR, lessonId) }
                    // The user's own room, when not entering as staff, cannot be watched as
                    // audience. Any other role first asks the server about living records, passing
                    // the room id only for record replays.
                    if (anchorOrgId == AccountHelper.getUser().orgId && !AccountHelper.isFromStaff()) {
                        when (type) {
                            Type.AUDIENCE -> throw AppException("不能观看自己的直播")
                            else -> Observable.just(true).observeOn(Schedulers.io())
                                .flatMap { HttpApiService.api.queryLivingRecord(liveShopInfo?.isRecordReplay()?.judge(liveShopInfo.id, null)) }
                                .composeNor()
                                .flatMap {
                                    // Null data lets entry go on; a non-yes answer blocks it.
                                    if (it.data != null && !DataUtil.isYes(it.data)) {
                                        throw AppException("该账号正在另一个设备直播中，需暂停另外一个设备的直播，才可开启该设备的视频直播")
                                    }
                                    toLiveOB()
                                }
                        }
                    } else toLiveOB()
                }
            }
        }

        @JvmStatic
        fun isAudience(type: Type?): Boolean {
            return type == Type.AUDIENCE || type == Type.SHARE_AUDIENCE
        }

        /**
         * 判断一个orgId 是否属于当前主播
         * @param anchorOrgId
         * @return
         */
        @JvmStatic
        fun isAnchor(anchorOrgId: Long): Boolean {
            return DataUtil.equals(AccountHelper.getUser().orgId, anchorOrgId) && !AccountHelper.isFromStaff()
        }

        @JvmStatic
        @JvmOverloads
        fun platformShareDialogShow(activity: FragmentActivity, liveId: Long, orgId: Long?, activityPlanDto: ActivityPlanDto? = null) {
            // 有活动计划时，直播所属人昵称替换为店铺名称
            var ob = if (activityPlanDto != null)
                Observable.combineLatest(
                    HttpApiService.api.getLiveShopInfo(liveId).compose(HttpApiService.schedulersDataTransformer()),
                    AccountHelper.getOrgInfo(activityPlanDto.activity.orgId),
                    BiFunction { liveShopInfoData: Data<LiveShopInfo>, orgInfo: OrgInfo ->
                        ShareInfo.getInstance().orgInfo = orgInfo
                        liveShopInfoData.data.nickName = orgInfo.orgName
                        liveShopInfoData.data
                    })
            else
                HttpApiService.api.getLiveShopInfo(liveId)
                    .compose(HttpApiService.schedulersDataTransformer()).map { obj: Data<LiveShopInfo> -> obj.data }
            HttpApiService.createLifecycleNor(ob.map { Data(it) }, activity.lifecycle)
                .subscribe(object : RequestObserver<LiveShopInfo?>(activity) {
                    // A null room opens no dialog.
                    override fun onSucceed(data: LiveShopInfo?) {
                        data?.also {
                            platformShareDialog(activity, it, orgId, null, activityPlanDto).rxShowShare(activity)
                                .lifecycleNor(activity.lifecycle).subscribe(object : BaseObserver<Boolean>() {})
                        }
                    }
                })
        }

        @JvmStatic
        @JvmOverloads
        fun platformShareDialog(activity: FragmentActivity?, liveShopInfo: LiveShopInfo?, orgId: Long? = null, orgInfo: OrgInfo? = null,
                                activityPlanDto: ActivityPlanDto? = null, isShowMore: Boolean = false,): LiveShareDialog {
            val liveShareDialog = LiveShareDialog().setLiveShopInfo(liveShopInfo)
                .setOrgId(orgId)
                .setOrgInfo(orgInfo)
                .setActivityPlanDto(activityPlanDto)
            liveShareDialog.isShowMore = isShowMore
            return liveShareDialog
        }

        @JvmStatic
        @JvmOverloads
        fun platformShareDialogShow(activity: FragmentActivity?, liveShopInfo: LiveShopInfo?, orgId: Long? = null, orgInfo: OrgInfo? = null,
                                    activityPlanDto: ActivityPlanDto? = null, isShowMore: Boolean = false,): Observable<Boolean> {
            // Switches to the main thread before building and showing the dialog.
            return true.ob.observerMain()
                .flatMap {
                    platformShareDialog(activity, liveShopInfo, orgId, orgInfo, activityPlanDto, isShowMore).rxShowShare(activity)
                }
        }

        /**
         * 分享直播 如果有自己的直播则进入到自己直播中 否则打开分享页面
         * @param fragmentActivity
         * @param sourceLiveId
         * @param sourceOrgid
         * @param anchorName
         */
        @JvmStatic
        fun liveShare(fragmentActivity: FragmentActivity, sourceLiveId: Long, sourceOrgid: Long, anchorName: String): Observable<Boolean> {
            return HttpApiService.api.getSelfLiveBySourceLiveId(sourceLiveId)
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap { data: Data<LiveShopInfo?>? ->
                    val myLiveId = data?.data?.id?.takeIf { !DataUtil.isZero(it) } ?: 0L
                    liveShare(fragmentActivity, sourceLiveId, myLiveId, sourceOrgid, anchorName, isShared = myLiveId > 0)
                }
        }



        /**
         * 分享直播
         */
        @JvmStatic
        private fun liveShare(fragmentActivity: FragmentActivity, sourceLiveId: Long, myLiveId: Long, sourceOrgid: Long, anchorName: String, isShared: Boolean): Observable<Boolean> {
            return Observable.just(true).flatMap {
                // Enters the user's own room through the full toLive checks, then emits true.
                if (isShared) toLive(fragmentActivity, myLiveId, AccountHelper.getUser().orgId)
                    .map { true }
                else {
                    WebActivity.start(fragmentActivity, WebUrlHelper.getOnKeyLiveShare(sourceLiveId, sourceOrgid), true)
                    Observable.just(true)
                }
            }
        }

        /**
         * 恢复直播
         * @return
         */
        @JvmStatic
        fun resumeLive(liveId: Long, liveType: Int?): Observable<HttpResult<JsonNode>> {
            return HttpApiService.api.liveCreate(ReqLiveCreate.newInstance()
                .setLiveId(liveId)
                .setLiveType(liveType))
        }


        /**
         * 分享直播到微信好友或朋友圈
         *
         * @param orgId
         * @param orgName
         * @param liveId
         * @param title
         * @param thumbUrl
         * @param liveType
         * @param startTime  直播的开始时间
         * @param isClosed
         */
        @JvmStatic
        private fun shareLive2Wechat(
            orgId: Long, orgName: String?, liveId: Long, title: String?,
            thumbUrl: String?, liveType: Int, startTime: Long?,
            isClosed: Boolean
        ) {
            // The raw string trims to a line break followed by 开播时间 and the MM-dd HH:mm time, so
            // the time shows on its own line. With no positive start time, only the room text is
            // used.
            val shareDesc = orgName + "的直播间..." + if (startTime != null && startTime > 0) {
                val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
                """
                    
                    开播时间：${sdf.format(Date(startTime))}
                    """.trimIndent()
            } else ""
            ShareMoreHelper.shareInfo().buildShareInfo(ActionStatisticsHelper.createShareId(), ShareMoreHelper.ContentType.LIVE, liveId, orgId, "3") { shareInfo ->
                shareInfo.setShareTitle(title)
                    .setDesc(shareDesc)
                    .setImgMediaOfStr(listOf(thumbUrl))
            }

        }

        /**
         * Shares a poster of the room as a web-source share, titled 邀请转播.
         */
        @JvmStatic
        fun liveShareH5(activity: FragmentActivity?,  liveShopInfo: LiveShopInfo){
            ShareMoreHelper.shareInfo()
                .setId(liveShopInfo.id)
                .setLiveShopInfo(liveShopInfo)
                .setDesc(liveShopInfo.nickName+ "开播啦，邀请你一起转播卖货")
                .setContentType(ShareMoreHelper.ContentType.LIVE)
                .setImgMediaOfStr(listOf(liveShopInfo.img))
                .setTopTitle("邀请转播").helper()
                .share2Platform(activity, ShareMoreHelper.Type.POSTER.setSourceType(ShareMoreHelper.SourceType.WEB))

        }

        @JvmStatic
        fun shareLive2Wechat(liveShopInfo: LiveShopInfo) {
            shareLive2Wechat(
                liveShopInfo.orgId,
                liveShopInfo.nickName,
                liveShopInfo.id,
                liveShopInfo.name,
                liveShopInfo.img,
                liveShopInfo.liveType,
                liveShopInfo.openLiveTime,
                LiveShopInfo.isLiveClose(liveShopInfo.status)
            )
        }

        /**
         * 当前用户直播的id
         * @return
         */
        @JvmStatic
        @JvmOverloads
        fun getLivingLiveId(anchorOrgId: Long = AccountHelper.getUser().orgId): Observable<Long> {
            return HttpApiService.api.getLiveInfo(anchorOrgId, 1)
                .map { jsonNodeData -> (jsonNodeData.data?.takeIf { it.has("id") }?.get("id"))?.asLong() ?: 0L}
        }

        /**
         * 获取直播间 商品数量描述
         * @param size
         * @return
         */
        @JvmStatic
        fun getGoodNumDes(size: Int, type: Type, tvContent: TextView): String {
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            var content = ""
            if (size <= 0) if (type == Type.ANCHOR || type == Type.SHARE_ANCHOR) {
                tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                content = "带货"
            } else content = "0"
            else if (size <= 99) content = size.toString() + ""
            else content = "99+"
            tvContent.text = content
            return content
        }

        /**
         * 直播结束
         * @param liveId
         */
        @JvmStatic
        fun closePush(liveId: Long) {
            HttpApiService.api.closePush(liveId)
                .compose(HttpApiService.schedulersDataTransformer())
                .subscribe()
        }

        @JvmStatic
        fun obtainLiveShopInfo(liveId: Long)
                : Observable<HttpResult<LiveShopInfo>> {
            return Observable.just(true)
                .observeOn(Schedulers.io())
                .flatMap { HttpApiService.api.getLiveShopInfo(liveId) }
        }

        @JvmStatic
        fun checkOBS(activity: FragmentActivity?, liveId: Long): Observable<Boolean> {
            return HttpApiService.api.liveGetObsPush(liveId, 1)
                .compose(HttpApiService.schedulersDataTransformer())
                .map { value ->
                    val expireTime = value.data.expireTime * 1000
                    val haveOBS = !TextUtils.isEmpty(value.data.server)
                            && !TextUtils.isEmpty(value.data.steamName)
                            && expireTime >= Config.serverTime()
                            && value.data.cbStatus == 1
                    haveOBS
                }
                .flatMap { isObs: Boolean ->  if (isObs) {
                    SimpleDialog.buildConfirmDialog("OBS正在推流中，请在OBS点击\n停止推流”后，再切换其他直播内容",
                        "知道了", activity!!)
                        .setGravity(Gravity.CENTER)
                        .rxShow(activity)
                        .filter { false }
                } else Observable.just(true)
                }
        }

        @JvmStatic
        fun logTime(data: String): String {
            return """
                   ${TimeUtil.formatTimeYMDHMS(System.currentTimeMillis())}:${data}
                   
                   """.trimIndent()
        }
    }

    /**
     * Runs after all the property initializers above, so the goods dialog and role are set at
     * construction. The first init block has already run by then.
     */
    init {
        this.init(activity, type)
    }

    /**
     * Builds a chat item from raw content and tags it with the fixed chat type.
     */
    class ChatFun(private val type: LiveChatInfo.ChatType) : Function<String, LiveChatInfo> {
        override fun apply(content: String): LiveChatInfo {
            return LiveChatInfo.from(content).setChatType(type)
        }

    }

    fun liveParseHistoryChatInfo(): Function<LiveChatInfo, LiveChatInfo> {
        return Function { value ->
            if (value.notifyType == 31) {
                value.content =
                    "@" + (value.userId == "0").judge(
                        "all",
                        value.atNickName ?: value.nickName
                    ) + "," + value.content
                value.nickName = "直播助手"
                value.notifyType = 4
            }
            value
        }
    }
}
