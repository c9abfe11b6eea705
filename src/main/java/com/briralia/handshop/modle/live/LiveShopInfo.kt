/*
 * Holds one live room's data for Android screens and moves it between JSON through Jackson, the
 * Parcel form and Serializable. Many fields are plain vars, but name, status, live type, sharing,
 * password, watch threshold, pay and introduce settings read and write through LiveData-backed
 * property delegates, so a form can bind to them. The lazy switch properties and the live type
 * link derive one value from another, so writing one property can change others. Predicates over
 * status and liveType, most of them backed by the status helpers in the companion, pick the role
 * checks, time text and duration text. The Parcel constructor and writeToParcel must keep the same
 * field order, and clone relies on both.
 */
package com.briralia.handshop.modle.live

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.ext.ibLiveDataDelegate
import com.briralia.handshop.ext.link
import com.briralia.handshop.ext.linkEach
import com.briralia.handshop.ext.liveDataDelegate
import com.briralia.handshop.ext.liveDataDelegateLinkEach
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.goods.ProfitRateInterface
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.liveData.LiveDataProperty
import com.briralia.handshop.vm.liveData.TransLiveDataProperty
import java.io.Serializable

/**
 * Unknown JSON keys are skipped on read, and NON_EMPTY leaves null and empty values out on write,
 * so a commissionScale of "" is not sent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
class LiveShopInfo() : Parcelable,JsonObject, Serializable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side only shifts every later read. Property initializers have already run
     * before this body, so both readList calls append into the empty lists those initializers
     * created.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        orgId = parcel.readLong()
        // Strings held as non-null fall back to "" when the parcel carries null.
        name = parcel.readString() ?: ""
        endTime = parcel.readLong()
        status = parcel.readInt()
        isDelete = parcel.readInt()
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        enableChat = parcel.readInt()
        sourceType = parcel.readInt()
        isFollow = parcel.readInt()
        avatarImg = parcel.readString()
        cbStatus = parcel.readInt()
        cbTime = parcel.readLong()
        isShare = parcel.readInt()
        isShareVideo = parcel.readInt()
        shareNum = parcel.readInt()
        relatedProductsNum = parcel.readInt()
        parcel.readList(relatedProducts, LiveShopInfo::class.java.classLoader)
        pauseTime = parcel.readLong()
        enableVedio = parcel.readInt()
        // These two times go through writeValue and readValue, so a null time stays null, unlike
        // the plain longs.
        activityStartTime = parcel.readValue(Long::class.java.classLoader) as? Long
        activityEndTime = parcel.readValue(Long::class.java.classLoader) as? Long
        imGroupId = parcel.readString()
        topImGroupId = parcel.readString()
        mediaType = parcel.readInt()
        bgType = parcel.readInt()
        bgImage = parcel.readString() ?: ""
        subscribeUser = parcel.readInt()
        liveType = parcel.readInt()
        pepoleNum = parcel.readLong()
        img = parcel.readString()
        liveCommentCount = parcel.readLong()
        liveOnlinePeopleCount = parcel.readLong()
        parcel.readList(ycLiveRecordVideoDtoList, LiveShopInfo::class.java.classLoader)
        bfTime = parcel.readLong()
        bfVideoId = parcel.readLong()
        norPlanTime = parcel.readLong()
        recordPlanTime = parcel.readLong()
        newStartTime = parcel.readLong()
        localPath = parcel.readString()
        startTime = parcel.readLong()
        liveTotalDuration = parcel.readLong()
        recordedLiveId = parcel.readLong()
        livePwd = parcel.readString() ?: ""
        planStartTime = parcel.readLong()
        videoTotalDuration = parcel.readLong()
        watchThreshold = parcel.readInt()
        payAmount = parcel.readLong()
        tryTime = parcel.readLong()
        nickName = parcel.readString()
        userId = parcel.readString()
        sourceOrgName = parcel.readString() ?: ""
        sourceLiveId = parcel.readLong()
        relaVideoUrl = parcel.readString()
        pushType = parcel.readInt()
        // writeToParcel stores a null topLiveId as 0, so a null comes back here as 0.
        topLiveId = parcel.readLong()
        imSdkAppId = parcel.readInt()
        virtualAudience = parcel.readLong()
        hasPayRecord = parcel.readInt()
        lessonId = parcel.readLong()
        enableLessonVideo = parcel.readInt()
        enableIntroduce = parcel.readInt()
        introduceFont = parcel.readString() ?: ""
        introduceBg = parcel.readString() ?: ""
        commissionScale = parcel.readString() ?: ""
        secondCommissionScale = parcel.readString() ?: ""
    }

    /**
     * 直播名称
     */
    val nameLivaData = "直播秒杀，正在疯抢，快来围观！".liveDataDelegate
    var name by nameLivaData

    /**
     * Starts at EMPTY, the status isUnCreate tests for, so a fresh object counts as a live that
     * has not been created yet.
     */
    val statusLiveData = LiveHelper.LiveStatus.EMPTY.ordinal.liveDataDelegate
    var status by statusLiveData

    var enableChat : Int = 2//启用聊天室 1启用，2禁用

    /**
     * 来源类型：[SOURCE_TYPE_ORI]、[SOURCE_TYPE_COPY]、[SOURCE_TYPE_INSERT]
     */
    var sourceType: Int = 1

    /**
     * 1 关注，2 不关注
     */
    var isFollow: Int = 1

    /**
     * 1 允许视频播放  0 不允许播放
     */
    @JsonIgnore
    val enableVideoLiveData: TransLiveDataProperty<Int, Boolean> = 1.ibLiveDataDelegate
    /**
     * The delegate is typed TransLiveDataProperty<Int, Boolean>, so enableVedio stays an Int (1 or
     * 0) while its LiveData side is a Boolean.
     */
    var enableVedio by enableVideoLiveData

    /**
     * 直播间类型
     *
     * [LiveHelper.LiveType]
     */
    val liveTypeLiveData: LiveDataProperty<Int> =
        LiveHelper.LiveType.NOR.type.liveDataDelegate.apply {
            // The lambda gets a candidate live type as it, and its result is linked to
            // enableVideoLiveData. Before creation (status EMPTY), only the two record types give
            // true: LIVE_RECORD gives true and NOR gives false. Once the live is created, the
            // current enableVedio is kept. It relies on the JvmOverloads predicates below taking a
            // type argument.
            link(liveData = enableVideoLiveData) {
                if (isUnCreate()) {
                    isAllRecordType(it)
                } else {
                    enableVedio.isTrue()
                }
            }
        }
    var liveType by liveTypeLiveData

    /**
     * 是否允许分享
     */
    val isShareLiveData: TransLiveDataProperty<Int, Boolean> = 2.ibLiveDataDelegate
    /**
     * Kotlin would name the setter of an is-prefixed property setShare; this keeps the name
     * setIsShare for Java callers.
     */
    @set:JvmName("setIsShare")
    var isShare by isShareLiveData

    var sourceOrgName: String = ""

    /**
     * The Parcel constructor appends into this list, so it must start empty.
     */
    var relatedProducts: MutableList<RelatedProductInfo> = mutableListOf()

    var pushType: Int = LiveHelper.PushType.NOR.ordinal

    var bgImage = ""

    /**
     * 直播间密码
     */
    val livePwdLiveData = "".liveDataDelegate
    var livePwd by livePwdLiveData

    /**
     * Holds a WatchThreshold value from 0 to 3. The password, phone and pay switches below are
     * each a Boolean view of this one number, so at most one of them reads true.
     */
    val watchThresholdLiveData =
        WatchThreshold.NO_SELECT.value.liveDataDelegate
    var watchThreshold by watchThresholdLiveData

    /**
     * 付费模式 - 付费金额
     */
    val payAmountLiveData = 0L.liveDataDelegate
    var payAmount by payAmountLiveData

    /**
     * 付费模式 - 试看时间
     */
    val tryTimeLiveData = 0L.liveDataDelegate
    var tryTime by tryTimeLiveData

    /**
     * 1 开启，0关闭
     */
    val enableIntroduceLiveData: TransLiveDataProperty<Int, Boolean> = 1.ibLiveDataDelegate
    var enableIntroduce by enableIntroduceLiveData

    val introduceFontLiveData = "".liveDataDelegate
    var introduceFont by introduceFontLiveData

    val introduceBgLiveData = "".liveDataDelegate
    var introduceBg by introduceBgLiveData

    var commissionScale: String? = null
    var secondCommissionScale: String? = null

    /**
     * 启用密码
     */
    val enablePwdLiveData: LiveDataProperty<Boolean> by lazy {
        (watchThreshold == WatchThreshold.AUTH_PWD.value).liveDataDelegateLinkEach(watchThresholdLiveData, {
            // Lazy, so the switch is built on first read and takes its start state from the
            // current watchThreshold. Switching it on writes AUTH_PWD, which makes the phone and
            // pay switches read false through their equality maps. Switching it off only falls
            // back to NO_SELECT when password was the chosen mode, so clearing a switch that is
            // already off never erases another mode. For example, with a threshold of 3, switching
            // password off leaves 3 but still empties livePwd.
            if (it) {
                watchThreshold = WatchThreshold.AUTH_PWD.value
            } else {
                if (watchThreshold == WatchThreshold.AUTH_PWD.value) {
                    watchThreshold = WatchThreshold.NO_SELECT.value
                }
                livePwd = ""
            }
            // The value returned is the threshold after any change above, and it is what the
            // linked LiveData receives.
            watchThreshold
        }, {
            // Maps the threshold back to the switch: it is true only for AUTH_PWD.
            it == WatchThreshold.AUTH_PWD.value
        })
    }

    /**
     * 启用授权手机号观看
     */
    val enablePhoneAuthLiveData: LiveDataProperty<Boolean> by lazy {
        (watchThreshold == WatchThreshold.AUTH_PHONE.value).liveDataDelegateLinkEach(watchThresholdLiveData, {
            // Same pattern for phone authorisation, except that switching it off clears no other
            // field.
            if (it) {
                watchThreshold = WatchThreshold.AUTH_PHONE.value
            } else {
                if (watchThreshold == WatchThreshold.AUTH_PHONE.value) {
                    watchThreshold = WatchThreshold.NO_SELECT.value
                }
            }
            watchThreshold
        }, {
            it == WatchThreshold.AUTH_PHONE.value
        })
    }

    /**
     * 启用付费观看
     */
    val enablePayModeLiveData: LiveDataProperty<Boolean> by lazy {
        (watchThreshold == WatchThreshold.PAY_AMOUNT.value).liveDataDelegateLinkEach(watchThresholdLiveData, {
            if (it) {
                watchThreshold = WatchThreshold.PAY_AMOUNT.value
            } else {
                if (watchThreshold == WatchThreshold.PAY_AMOUNT.value) {
                    watchThreshold = WatchThreshold.NO_SELECT.value
                }
                // Turning pay off resets the amount and trial time to 0 and sets both commission
                // scales to "". Under NON_EMPTY those blanks are then left out of the JSON.
                payAmount = 0L
                tryTime = 0L
                commissionScale = ""
                secondCommissionScale = ""
            }
            watchThreshold
        }, {
            it == WatchThreshold.PAY_AMOUNT.value
        })
    }

    /**
     * The Parcel constructor appends into this list as well.
     */
    var ycLiveRecordVideoDtoList: MutableList<LiveRecordInfo> = mutableListOf()

    /**
     * This switch is shown beside the virtual audience count, and the two are linked below.
     */
    val enableVirtualAudienceLD = true.liveDataDelegate

    /**
     * 虚拟观看人数
     */
    val virtualAudienceLiveData: TransLiveDataProperty<Long, String> =
        TransLiveDataProperty<Long, String>(0L, {
            ((it ?: 0L) <= 0L).judge("", it.toString())
        }, { it: String? ->
            (it ?: "").toLong(0L)
        }).apply {
            // The count is stored as a Long and shown as a String. A value of 0 or less shows as
            // "", and 25 shows as "25". Text is parsed back with 0L as the fallback, so "" becomes
            // 0. In the link, the switch reads true only when the text parses above 0, so typing
            // "0" turns it off. Switching it on keeps the current text, and switching it off
            // blanks it.
            linkEach(liveData = enableVirtualAudienceLD, map = {
                it.toLong(0L) > 0L
            }) {
                // The blank text written when the switch goes off turns back into a count of 0
                // through the text-to-Long side.
                if (it) value ?: "" else ""
            }
        }

    var virtualAudience
        by virtualAudienceLiveData


    var hasPayRecord: Int = 1

    /**
     * Stored as an Int built from false through intValue, and parcelled with writeInt.
     */
    var enableLessonVideo: Int = false.intValue


    /**
     * 各阶段段剩余时间
     */
    var intervalToEnd: Long = 24 * 60 * 60 * 1000L

    var id: Long = 0L
    /**
     * The setter is private, so outside code changes orgId only through setOrgId, which returns
     * this for chaining.
     */
    var orgId: Long = 0L
        private set
    var endTime: Long = 0L
    var isDelete: Int = 0
    var createTime: Long = 0L
    var updateTime: Long = 0L
    var avatarImg: String? = null
    var cbStatus: Int = 0
    var cbTime: Long = 0L
    var isShareVideo: Int = 0
    var shareNum: Int = 0
    var relatedProductsNum: Int = 0
    var pauseTime: Long = 0L
    var activityStartTime: Long? = null
    var activityEndTime: Long? = null
    var imGroupId: String? = null
    var topImGroupId: String? = null
    var mediaType: Int = 0
    var bgType: Int = 0
    var subscribeUser: Int = 0
    var pepoleNum: Long = 0
    var img: String? = null
    var liveCommentCount: Long = 0L
    var liveOnlinePeopleCount: Long = 0L
    var bfTime: Long = 0L
    var bfVideoId: Long = 0L
    /**
     * Both plan times and localPath are left out of JSON but are still parcelled, so they survive
     * a parcel round trip and clone.
     */
    @JsonIgnore
    var norPlanTime: Long = 0L
    @JsonIgnore
    var recordPlanTime: Long = 0L


    /**
     * 新直播间返回的开播时间，startTime 缺失时使用
     */
    var newStartTime: Long = 0L

    @JsonIgnore
    var localPath: String? = null


    /**
     * 直播开始时间
     */
    var startTime: Long = 0L

    /**
     * 直播总时长
     */
    var liveTotalDuration: Long = 0L
    var recordedLiveId: Long = 0L
    var planStartTime: Long = 0L
    var videoTotalDuration: Long = 0L
    var nickName: String? = null

    /**
     * 分享人
     */
    var userId: String? = null
    var sourceLiveId: Long = 0L
    var relaVideoUrl: String? = null
    /**
     * Nullable here, but a parcel round trip turns null into 0.
     */
    var topLiveId: Long? = null
    var imSdkAppId: Int = 0
    var lessonId: Long = 0L

    /**
     * 普通或定时直播且关联了录播直播
     */
    fun sourceIsRecordPlay(): Boolean {
        // A NOR or TIMING live with recordedLiveId 12 gives true. Any record type gives false,
        // whatever its recordedLiveId.
        return (isNorType() || isTimingType()) && recordedLiveId != 0L
    }

    /**
     * 关联商品佣金区间文本，如 "min~max"
     */
    val productsCommissionRangeStr: String
        get() {
            // Reads the computed range once, because each access to the getter walks the product
            // list again.
            val productsCommissionRange = productsCommissionRange
            val rangeStr = StringBuilder()
            // The min is printed only when it is above 0, and the "~max" part only when max is
            // above 0 and differs from min. So [80,500] gives "80~500" in formatPrice form,
            // [200,200] gives one price, and the no-product result [-1,-1] gives "".
            if (productsCommissionRange[0] > 0L) {
                rangeStr.append(productsCommissionRange[0].formatPrice())
            }
            if (productsCommissionRange[1] > 0L && productsCommissionRange[1] != productsCommissionRange[0]) {
                rangeStr.append("~")
                rangeStr.append(productsCommissionRange[1].formatPrice())
            }
            return rangeStr.toString()
        }

    /**
     * 关联商品的最小与最大佣金，无商品时为 -1
     */
    val productsCommissionRange: LongArray
        get() {
            // -1 marks the value as unset, so the first product always sets both ends. Products
            // (100,500) and (80,300) give [80,500].
            var minCommission = -1L
            var maxCommission = -1L
            for (info in relatedProducts) {
                if (minCommission == -1L || info.minCommission < minCommission) {
                    minCommission = info.minCommission
                }
                if (maxCommission == -1L || info.maxCommission > maxCommission) {
                    maxCommission = info.maxCommission
                }
            }
            return longArrayOf(minCommission, maxCommission)
        }

    /**
     * LIVE_CANCEL, EMPTY and any other status give "".
     */
    val liveStatusStr: String
        get() = when (status) {
            LiveHelper.LiveStatus.LIVE_CLOSE.ordinal -> "已关播"
            LiveHelper.LiveStatus.LIVE_PAUSE.ordinal -> "暂停直播"
            LiveHelper.LiveStatus.LIVING.ordinal -> "正在直播"
            LiveHelper.LiveStatus.TO_LIVE.ordinal -> "待直播"
            else -> ""
        }

    /**
     * A closed live shows its actual start and end, and the end drops its date when both fall on
     * the same day. A cancelled live or one in TO_LIVE shows the planned start, and any other
     * status shows the actual start.
     */
    val liveTimeByLiveStatus: String
        get() = if (isClose()) {
            if (TimeUtil.isSameDay(startTime, endTime)) {
                "直播时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", startTime) +
                        " 至 " + TimeUtil.formatTime("HH:mm", endTime)
            } else {
                "直播时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", startTime) +
                        " 至 " + TimeUtil.formatTime("MM-dd HH:mm", endTime)
            }
        } else if (isCancel()) {
            "预播时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", planStartTime)
        } else if (liveWillStart()) {
            "开播时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", planStartTime)
        } else {
            "开播时间：" + TimeUtil.formatTime("yyyy-MM-dd HH:mm", startTime)
        }

    /**
     * liveTotalDuration is in milliseconds and is divided down to seconds. Without it, the time
     * runs from startTime, or newStartTime when startTime is 0, to endTime. For example, a start
     * of 1,000,000 and an end of 4,600,000 give 3600 seconds.
     */
    fun getLiveDuration(showHour: Boolean = true): String {
        if (liveTotalDuration > 0L) {
            return TimeUtil.getLiveDuration(liveTotalDuration / 1000, showHour, false)
        }
        return TimeUtil.getLiveDuration(
            (endTime - if (startTime > 0L) startTime else newStartTime) / 1000,
            showHour,
            false
        )
    }

    /**
     * JsonIgnore keeps Jackson from treating this get-prefixed method as a JSON property. It tests
     * the same two types as isAllRecordType().
     */
    @JsonIgnore
    fun getIsRecord(): Boolean {
        return liveType == LiveHelper.LiveType.LIVE_RECORD.type
                || liveType == LiveHelper.LiveType.LIVE_RECORD_TIMING.type
    }

    fun enableOriginLiveSource(): Boolean {
        return liveType == LiveHelper.LiveType.LIVE_RECORD_REPLAY.type
    }

    /**
     * SOURCE_TYPE_ORI (1) is the only listed source type not counted as shared.
     */
    fun isShareLive(): Boolean {
        return sourceType == SOURCE_TYPE_COPY || sourceType == SOURCE_TYPE_INSERT
    }

    fun isEnableShareLive(): Boolean {
        return DataUtil.isYes(isShare)
    }

    /**
     * The anchor checks split on isShareLive, so isAnchor and isShareAnchor are never both true.
     */
    fun isShareAnchor(): Boolean {
        return isShareLive() && LiveHelper.isAnchor(orgId)
    }

    fun isAnchor(): Boolean {
        return !isShareLive() && LiveHelper.isAnchor(orgId)
    }

    fun isAllAnchor(): Boolean {
        return isAnchor() || isShareAnchor()
    }

    /**
     * The user counts as audience when their org differs from this live's, or when it is the same
     * org but isFromStaff holds. isShareAudience applies the same test to shared lives.
     */
    fun isAudience(): Boolean {
        return !isShareLive() && (AccountHelper.getUser().orgId != orgId
                || AccountHelper.getUser().orgId == orgId && AccountHelper.isFromStaff())
    }

    fun isShareAudience(): Boolean {
        return isShareLive() && (AccountHelper.getUser().orgId != orgId
                || AccountHelper.getUser().orgId == orgId && AccountHelper.isFromStaff())
    }

    fun isAllAudience(): Boolean {
        return isAudience() || isShareAudience()
    }

    fun liveWillStart(): Boolean {
        return CREATOR.liveWillStart(status)
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setOrgId(orgId: Long): LiveShopInfo {
        this.orgId = orgId
        return this
    }

    /**
     * 开播时间：依次取 startTime、newStartTime、planStartTime 中首个有效值
     */
    val openLiveTime: Long
        get() = if (startTime > 0L) {
            // For example, with startTime and newStartTime both 0, planStartTime is used.
            startTime
        } else if (newStartTime > 0L) {
            newStartTime
        } else {
            planStartTime
        }

    /**
     * A copy made through the parcel form, so edits to it leave this one unchanged. The parcel read
     * sets liveType after enableVedio, and liveType's link resets the replay switch of a live not
     * yet created: the copy takes this one's back.
     */
    fun clone(): LiveShopInfo {
        // The parcel is taken from the pool and recycled in finally, so it goes back even if the
        // read throws. setDataPosition(0) rewinds it before reading.
        val parcel = Parcel.obtain()
        return try {
            writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            createFromParcel(parcel).also { it.enableVedio = enableVedio }
        } finally {
            parcel.recycle()
        }
    }

    /**
     * Paused counts as live here, while isLiving accepts only LIVING.
     */
    fun isLiveNow(): Boolean {
        return CREATOR.isLiveNow(status)
    }

    fun isLiving(): Boolean {
        return status == LiveHelper.LiveStatus.LIVING.ordinal
    }

    /**
     * Replay is available only after the live has closed and with the replay switch on.
     */
    fun haveVideo(): Boolean {
        return DataUtil.isYes(enableVedio) && isClose()
    }

    @JsonIgnore
    @JvmOverloads
    fun isNorType(liveType: Int = this.liveType): Boolean {
        return liveType == LiveHelper.LiveType.NOR.type
    }

    @JsonIgnore
    @JvmOverloads
    fun isTimingType(liveType: Int = this.liveType): Boolean {
        return liveType == LiveHelper.LiveType.TIMING.type
    }

    @JsonIgnore
    @JvmOverloads
    fun isRecordType(liveType: Int = this.liveType): Boolean {
        return liveType == LiveHelper.LiveType.LIVE_RECORD.type
    }

    @JsonIgnore
    fun isLessonType(): Boolean {
        return liveType == LiveHelper.LiveType.LIVE_LESSON.type
    }

    @JsonIgnore
    @JvmOverloads
    fun isAllRecordType(liveType: Int = this.liveType): Boolean {
        return isRecordType(liveType) || isRecordTimingType(liveType)
    }

    @JsonIgnore
    @JvmOverloads
    fun isRecordTimingType(liveType: Int = this.liveType): Boolean {
        return liveType == LiveHelper.LiveType.LIVE_RECORD_TIMING.type
    }

    @JsonIgnore
    @JvmOverloads
    fun isRecordReplay(liveType: Int = this.liveType): Boolean {
        return liveType == LiveHelper.LiveType.LIVE_RECORD_REPLAY.type
    }

    @JsonIgnore
    @JvmOverloads
    fun isAllTimingType(liveType: Int = this.liveType): Boolean {
        // Lesson lives count as timing along with timing, record timing and replay types.
        return isTimingType(liveType) || isRecordTimingType(liveType) || isRecordReplay(liveType) || liveType == LiveHelper.LiveType.LIVE_LESSON.type
    }

    @JsonIgnore
    fun isPause(): Boolean {
        return CREATOR.isPause(status)
    }

    @JsonIgnore
    fun isClose(): Boolean {
        return CREATOR.isLiveClose(status)
    }

    @JsonIgnore
    fun isCancel(): Boolean {
        return CREATOR.isLiveCancel(status)
    }

    @JsonIgnore
    fun isUnCreate(): Boolean {
        // The liveType link uses this to decide whether the replay switch follows the live type.
        return CREATOR.isUnStart(status)
    }

    // Property forms of the checks above, as Kotlin callers read them.
    val isLiveNow: Boolean @JsonIgnore @JvmName("isLiveNowValue") get() = isLiveNow()
    /**
     * A Kotlin getter for a property named isX compiles to isX(), which would clash with the
     * function of the same JVM signature; JvmName gives each getter a distinct name.
     */
    val isLiving: Boolean @JsonIgnore @JvmName("isLivingValue") get() = isLiving()
    val isLessonType: Boolean @JsonIgnore @JvmName("isLessonTypeValue") get() = isLessonType()
    val isPause: Boolean @JsonIgnore @JvmName("isPauseValue") get() = isPause()
    val isClose: Boolean @JsonIgnore @JvmName("isCloseValue") get() = isClose()
    val isCancel: Boolean @JsonIgnore @JvmName("isCancelValue") get() = isCancel()
    val isAllAnchor: Boolean @JsonIgnore @JvmName("isAllAnchorValue") get() = isAllAnchor()
    val isAnchor: Boolean @JsonIgnore @JvmName("isAnchorValue") get() = isAnchor()
    val isShareAnchor: Boolean @JsonIgnore @JvmName("isShareAnchorValue") get() = isShareAnchor()
    val isAllAudience: Boolean @JsonIgnore @JvmName("isAllAudienceValue") get() = isAllAudience()
    val isEnableShareLive: Boolean @JsonIgnore @JvmName("isEnableShareLiveValue") get() = isEnableShareLive()
    val isUnCreate: Boolean @JsonIgnore @JvmName("isUnCreateValue") get() = isUnCreate()
    val isAudience: Boolean @JsonIgnore @JvmName("isAudienceValue") get() = isAudience()

    /**
     * The top group is preferred whenever it is non-empty, because TextUtils.isEmpty treats both
     * null and "" as empty.
     */
    val groupId: String?
        get() = if (TextUtils.isEmpty(topImGroupId)) imGroupId else topImGroupId

    /**
     * The write order must stay identical to the Parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(orgId)
        parcel.writeString(name)
        parcel.writeLong(endTime)
        parcel.writeInt(status)
        parcel.writeInt(isDelete)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeInt(enableChat)
        parcel.writeInt(sourceType)
        parcel.writeInt(isFollow)
        parcel.writeString(avatarImg)
        parcel.writeInt(cbStatus)
        parcel.writeLong(cbTime)
        parcel.writeInt(isShare)
        parcel.writeInt(isShareVideo)
        parcel.writeInt(shareNum)
        parcel.writeInt(relatedProductsNum)
        parcel.writeList(relatedProducts)
        parcel.writeLong(pauseTime)
        parcel.writeInt(enableVedio)
        parcel.writeValue(activityStartTime)
        parcel.writeValue(activityEndTime)
        parcel.writeString(imGroupId)
        parcel.writeString(topImGroupId)
        parcel.writeInt(mediaType)
        parcel.writeInt(bgType)
        parcel.writeString(bgImage)
        parcel.writeInt(subscribeUser)
        parcel.writeInt(liveType)
        parcel.writeLong(pepoleNum)
        parcel.writeString(img)
        parcel.writeLong(liveCommentCount)
        parcel.writeLong(liveOnlinePeopleCount)
        parcel.writeList(ycLiveRecordVideoDtoList)
        parcel.writeLong(bfTime)
        parcel.writeLong(bfVideoId)
        parcel.writeLong(norPlanTime)
        parcel.writeLong(recordPlanTime)
        parcel.writeLong(newStartTime)
        parcel.writeString(localPath)
        parcel.writeLong(startTime)
        parcel.writeLong(liveTotalDuration)
        parcel.writeLong(recordedLiveId)
        parcel.writeString(livePwd)
        parcel.writeLong(planStartTime)
        parcel.writeLong(videoTotalDuration)
        parcel.writeInt(watchThreshold)
        parcel.writeLong(payAmount)
        parcel.writeLong(tryTime)
        parcel.writeString(nickName)
        parcel.writeString(userId)
        parcel.writeString(sourceOrgName)
        parcel.writeLong(sourceLiveId)
        parcel.writeString(relaVideoUrl)
        parcel.writeInt(pushType)
        parcel.writeLong(topLiveId ?: 0L)
        parcel.writeInt(imSdkAppId)
        parcel.writeLong(virtualAudience)
        parcel.writeInt(hasPayRecord)
        parcel.writeLong(lessonId)
        parcel.writeInt(enableLessonVideo)
        parcel.writeInt(enableIntroduce)
        parcel.writeString(introduceFont)
        parcel.writeString(introduceBg)
        parcel.writeString(commissionScale)
        parcel.writeString(secondCommissionScale)
    }

    /**
     * No file descriptors are written, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds a Parcelable's creator through a static field named CREATOR, which this named
     * companion provides. The status helpers compare against LiveHelper.LiveStatus ordinals, so
     * stored status numbers depend on that enum's order.
     */
    companion object CREATOR : Parcelable.Creator<LiveShopInfo> {
        const val SOURCE_TYPE_ORI = 1
        const val SOURCE_TYPE_COPY = 2
        const val SOURCE_TYPE_INSERT = 3

        override fun createFromParcel(parcel: Parcel): LiveShopInfo {
            return LiveShopInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveShopInfo?> {
            return arrayOfNulls(size)
        }

        @JvmStatic
        fun isLiveCancel(status: Int?): Boolean {
            return DataUtil.equals(status, LiveHelper.LiveStatus.LIVE_CANCEL.ordinal)
        }

        @JvmStatic
        fun isLiveClose(status: Int?): Boolean {
            return DataUtil.equals(status, LiveHelper.LiveStatus.LIVE_CLOSE.ordinal)
        }

        @JvmStatic
        fun liveWillStart(status: Int): Boolean {
            return DataUtil.equals(status, LiveHelper.LiveStatus.TO_LIVE.ordinal)
        }

        /**
         * True for both LIVING and LIVE_PAUSE.
         */
        @JvmStatic
        fun isLiveNow(status: Int?): Boolean {
            return DataUtil.equals(status, LiveHelper.LiveStatus.LIVING.ordinal)
                    || DataUtil.equals(status, LiveHelper.LiveStatus.LIVE_PAUSE.ordinal)
        }

        @JvmStatic
        fun isPause(status: Int?): Boolean {
            return DataUtil.equals(status, LiveHelper.LiveStatus.LIVE_PAUSE.ordinal)
        }

        @JvmStatic
        fun isUnStart(status: Int?): Boolean {
            return DataUtil.equals(status, LiveHelper.LiveStatus.EMPTY.ordinal)
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    class RelatedProductInfo() : Parcelable, Serializable, ProfitRateInterface {
        var id: Int = 0
        var coverImage: String? = null
        var salesPrice: Long = 0L
        var minBuyingPrice: Long = 0L
        var minCommission: Long = 0L
        var maxCommission: Long = 0L
        var minCommissionScale: Int = 0
        var maxCommissionScale: Int = 0

        /**
         * Reads in the same order as writeToParcel below.
         */
        constructor(parcel: Parcel) : this() {
            id = parcel.readInt()
            coverImage = parcel.readString()
            salesPrice = parcel.readLong()
            minBuyingPrice = parcel.readLong()
            minCommission = parcel.readLong()
            maxCommission = parcel.readLong()
            minCommissionScale = parcel.readInt()
            maxCommissionScale = parcel.readInt()
        }

        /**
         * The buy price reported through ProfitRateInterface is the minimum buying price.
         */
        override val pBuyPrice: Long
            get() = minBuyingPrice

        override val pSalePrice: Long
            get() = salesPrice

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(coverImage)
            parcel.writeLong(salesPrice)
            parcel.writeLong(minBuyingPrice)
            parcel.writeLong(minCommission)
            parcel.writeLong(maxCommission)
            parcel.writeInt(minCommissionScale)
            parcel.writeInt(maxCommissionScale)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<RelatedProductInfo> {
            override fun createFromParcel(parcel: Parcel): RelatedProductInfo {
                return RelatedProductInfo(parcel)
            }

            override fun newArray(size: Int): Array<RelatedProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * getMediaType indexes by position, so the order of these constants is the stored number: 2
     * gives LIVE.
     */
    enum class MediaType {
        EMPTY,
        VIDEO,
        LIVE,
        OBS,
        ANCHOR_CAMERA,
        RECORD_REPLAY;

        companion object {
            /**
             * 按序号取媒体类型，越界时默认 [VIDEO]
             */
            @JvmStatic
            fun getMediaType(type: Int): MediaType {
                // Any index outside 0 to 5, such as -1 or 6, gives VIDEO.
                return if (type >= 0 && type < values().size) values()[type] else VIDEO
            }
        }
    }

    /**
     * value is the number stored in watchThreshold, and des is its display label.
     */
    enum class WatchThreshold(var value: Int, val des: String = "") {
        NO_SELECT(0, ""),
        AUTH_PWD(1, "直播间访问密码"),
        AUTH_PHONE(2, "直播间授权手机号观看"),
        PAY_AMOUNT(3, "直播间付费观看");

        companion object {
            /**
             * 按值查找，找不到时返回 [NO_SELECT]
             */
            @JvmStatic
            fun ofValue(value: Int): WatchThreshold {
                // For example, 3 gives PAY_AMOUNT and 7 gives NO_SELECT.
                return values().firstOrNull { it.value == value } ?: NO_SELECT
            }
        }
    }
}
