/*
 * Backs the screen that creates or edits a popularity activity. It holds the activity form in
 * actInfo and turns its fields into styled text for preview cards, titles and the rules text.
 * submitAct snapshots the form into currRequestInfo and checks the pay password only when a
 * release uses deduction. It then uploads the background and icon images in turn, writes the
 * returned URLs into the snapshot, and calls the create or update API. wechatPay starts payment
 * from the server's "sign" JSON and keeps that JSON in resultJson so replayPayDialog can retry the
 * same order.
 */
package com.briralia.handshop.vm

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WeChatPayHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.EventTarget
import com.briralia.handshop.modle.PopularityActInfo
import com.briralia.handshop.modle.PopularityActInfoLiveData
import com.briralia.handshop.modle.intValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ReflectionUtil
import com.briralia.handshop.utils.ReflectionUtil.Companion.to
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.colorSpan
import com.briralia.handshop.utils.f2y
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.mapperLiveData
import com.briralia.handshop.utils.resourceParseId
import com.briralia.handshop.utils.timeFormat
import com.briralia.handshop.utils.visible
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File

class ReleasePopularityActManagerVM(application: Application) : BaseViewModel(application) {

    /**
     * The no-argument constructor takes the Application from MApplication.getInstance(), so the
     * ViewModel can be built without an Application being passed in.
     */
    constructor() : this(MApplication.getInstance() as Application)

    /**
     * The form state starts from an empty PopularityActInfo passed through mapActInfo, so the held
     * value is handled as a PopularityActInfoLiveData with per-field LiveData.
     */
    val actInfo = PopularityActInfo().mapperLiveData(::mapActInfo)

    /**
     * The same actInfo instance viewed with its LiveData subtype, not a copy; use it when reading
     * the per-field LiveData such as activityTypeLiveData.
     */
    @Suppress("UNCHECKED_CAST")
    val actInfoLiveData: BaseLiveData<PopularityActInfoLiveData>
        get() = actInfo as BaseLiveData<PopularityActInfoLiveData>

    /**
     * Selects release or edit mode: only release mode asks for the pay password, calls
     * popularActivityCreate instead of popularActivityUpdate, and can show the balance hint.
     */
    var type: Int = TYPE_RELEASE

    fun isRelease(): Boolean = type == TYPE_RELEASE

    fun isEdit(): Boolean = type == TYPE_EDIT

    var onlineStartTime: BaseLiveData<Long> = 0L.getLiveData()
    var isOnlyShow: BaseLiveData<Boolean> = BaseLiveData(false)

    /**
     * actType defaults to the form's current type when the call is made; only the GRADIENT type
     * gets the leading "前 " text. For example, a gradient activity with 10 people reads "前 10 名"
     * over "奖励总人数", and a null people value shows 0.
     */
    fun getAllPeopleSpan(
            actType: Int? = actInfoLiveData.value?.activityTypeLiveData?.value,
            peopleLiveData: BaseLiveData<Long>
    ): CharSequence {
        return TextSpanHelper.newInstance()
                .apply {
                    if (actType == PopularityActInfo.ActType.GRADIENT.value) {
                        append(
                                "前 ",
                                TextSpanHelper.createForegroundColorSpanForId(R.color.white),
                                TextSpanHelper.createTextSizeSpan(16)
                        )
                    }
                }
                .append(
                        "${peopleLiveData.value ?: 0}",
                        TextSpanHelper.createForegroundColorSpanForId(R.color.white),
                        TextSpanHelper.createTextSizeSpan(25)
                )
                .append(
                        " 名",
                        TextSpanHelper.createForegroundColorSpanForId(R.color.white),
                        TextSpanHelper.createTextSizeSpan(16)
                )
                .append(
                        "\n奖励总人数",
                        TextSpanHelper.createForegroundColorSpan("#ffd9da"),
                        TextSpanHelper.createTextSizeSpan(12)
                )
                .build()

    }

    /**
     * The amount is formatted by StringUtil.changeF2Y and followed by the 元 unit, with the budget
     * caption on a second line in a smaller, lighter span.
     */
    fun getAllMoneySpan(moneyLiveData: BaseLiveData<Long>): CharSequence {
        return TextSpanHelper.newInstance()
                .append("${StringUtil.changeF2Y(moneyLiveData.value)}", TextSpanHelper.createForegroundColorSpanForId(R.color.white), TextSpanHelper.createTextSizeSpan(25))
                .append("元", TextSpanHelper.createForegroundColorSpanForId(R.color.white), TextSpanHelper.createTextSizeSpan(16))
                .append("\n总奖励金额 (投放预算)", TextSpanHelper.createForegroundColorSpan("#ffd9da"), TextSpanHelper.createTextSizeSpan(12))
                .build()
    }

    /**
     * The wording depends on the type passed in: a gradient activity names the rank cut-off from
     * peopleLiveData, and any other type names the popularity target and per-person reward. Both
     * end with the total from moneyLiveData.
     */
    fun awardDes(
            type: Int,
            rewardAmount: Long,
            popularNum: Long,
            peopleLiveData: BaseLiveData<Long>,
            moneyLiveData: BaseLiveData<Long>
    ): CharSequence {
        return TextSpanHelper.newInstance()
                .apply {
                    if (type == PopularityActInfo.ActType.GRADIENT.value) {
                        append("奖励人气值前 ${peopleLiveData.value} 名")
                    } else {
                        append("人气值达${popularNum}可领奖${rewardAmount.f2y} 元")
                    }
                }
                .append("，总金额 ${moneyLiveData.value?.f2y} 元")
                .build()
    }


    /**
     * 虚拟活动参与
     */
    fun virtualActJoin(): CharSequence {
        // Every figure here is a fixed literal for the preview card; nothing is read from actInfo.
        return TextSpanHelper.newInstance()
                .append("9999", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(21))
                .append("\n")
                .append("活动参与人数", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(12))
                .build()
    }

    /**
     * 人气值
     */
    fun virtualActPopularity(actType: Int? = actInfoLiveData.value?.activityTypeLiveData?.value): CharSequence {
        // The gradient branch shows only fixed sample figures. The other branch shows the form's
        // peopleNum (0 when unset) as the denominator and in the "前…名可领奖" line.
        return TextSpanHelper.newInstance()
                .apply {
                    if (actType == PopularityActInfo.ActType.GRADIENT.value) {
                        append("2000", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(21))
                        append("\n")
                        append("我的人气值", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(12))
                        append("\n")
                        append("较昨日+200", TextSpanHelper.createForegroundColorSpan("#FFF0142D"), TextSpanHelper.createTextSizeSpan(12))
                    } else {
                        append("50", TextSpanHelper.createForegroundColorSpan("#FF222222"), TextSpanHelper.createTextSizeSpan(21))
                        append("/${actInfoLiveData.value?.peopleNum ?: 0}", TextSpanHelper.createForegroundColorSpan("#FF3F3F3F"), TextSpanHelper.createTextSizeSpan(16))
                        append("\n")
                        append("已达成目标人数", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(12))
                        append("\n")
                        append(
                                "前${actInfoLiveData.value?.peopleNum ?: 0}名可领奖",
                                TextSpanHelper.createForegroundColorSpan("#FFF0142D"),
                                TextSpanHelper.createTextSizeSpan(12)
                        )
                    }
                }
                .build()
    }

    /**
     * 排行榜相关
     */
    fun virtualActRank(actType: Int? = actInfoLiveData.value?.activityTypeLiveData?.value): CharSequence {
        // In the non-gradient branch the shown score is always popularNum plus 100 over
        // popularNum. For example, a popularNum of 500 renders "600/500" above the "目标已达成" line.
        return TextSpanHelper.newInstance()
                .apply {
                    if (actType == PopularityActInfo.ActType.GRADIENT.value) {
                        append("30", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(21))
                        append("\n")
                        append("我的实时排名", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(12))
                        append("\n")
                        append("较昨日-2", TextSpanHelper.createForegroundColorSpan("#FF5AAA00"), TextSpanHelper.createTextSizeSpan(12))
                    } else {
                        append("${(actInfoLiveData.value?.popularNum ?: 0) + 100}", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(21))
                        append("/${actInfoLiveData.value?.popularNum ?: 0}", TextSpanHelper.createForegroundColorSpan("#FF3F3F3F"), TextSpanHelper.createTextSizeSpan(16))
                        append("\n")
                        append("我的人气值", TextSpanHelper.createForegroundColorSpan("#FF3A3A3A"), TextSpanHelper.createTextSizeSpan(12))
                        append("\n")
                        append("目标已达成", TextSpanHelper.createForegroundColorSpan("#FF5AAA00"), TextSpanHelper.createTextSizeSpan(12))
                    }
                }
                .build()

    }

    // 非 LiveData 实例时，通过反射把字段复制到新的 PopularityActInfoLiveData 中
    private fun mapActInfo(it: PopularityActInfo): PopularityActInfoLiveData {
        // When the reflective conversion returns null, an empty PopularityActInfoLiveData is used,
        // so the mapper never yields null.
        return if (it is PopularityActInfoLiveData) it else {
            it.to<PopularityActInfo, PopularityActInfoLiveData>(ReflectionUtil.INJECTION_LIVE_DATA) ?: PopularityActInfoLiveData()
        }
    }

    /**
     * A request snapshot is set at the start of submitAct, and the upload steps then write image
     * and iconUrl into it before it is sent.
     */
    var currRequestInfo: PopularityActInfo? = null

    /**
     * Holds the last payment JSON given to wechatPay, so replayPayDialog can retry with the same
     * data.
     */
    var resultJson: String? = null

    /**
     * A negative start time is replaced by the current clock time; zero and positive values pass
     * through. For example, -1 becomes System.currentTimeMillis(), while 0 stays 0 and buildRule
     * then prints it as an empty string.
     */
    fun getRealStartTime(startTime: Long = actInfo.value?.startTime ?: 0): Long {
        return if (startTime < 0) System.currentTimeMillis() else startTime
    }

    /**
     * obtainRequestInfo must run first, because every later step writes into currRequestInfo.
     */
    fun submitAct(activity: FragmentActivity) {
        currRequestInfo = obtainRequestInfo()
        Observable.just(
            useDeduction()
        )
            .flatMap {
                // The password check is needed only when deduction is used and this is a new
                // release; editing, or paying without deduction, goes on at once with true.
                if (it && isRelease()) {
                    PayHelperKt.verificationPayPassword(activity)
                } else {
                    Observable.just(true)
                }
            }
            .observeOn(Schedulers.io())
            .flatMap {
                // 上传图片
                uploadImg(activity, getRealBackImg(activity))
                    .doOnNext {
                        // The background upload finishes and its URL is stored before the icon
                        // upload starts, because the flatMap steps run one after another.
                        currRequestInfo?.image = it
                    }
            }
            .flatMap {
                uploadImg(
                    activity, getRealIconUrl()
                )
            }
            .doOnNext {
                currRequestInfo?.iconUrl = it
            }
            // 调接口
            .flatMap {
                // judge picks the create call in release mode and the update call in edit mode,
                // both sending the snapshot with the uploaded URLs filled in.
                isRelease().judge(HttpApiService.api.popularActivityCreate(currRequestInfo), HttpApiService.api.popularActivityUpdate(currRequestInfo))
            }
            .lifecycleRequest(activity.lifecycle)
            .subscribe(SubmitActObserver(this, activity))
    }

    /**
     * 微信支付
     */
    fun wechatPay(activity: FragmentActivity, data: String?) {
        // The JSON is stored before parsing, so a retry uses it even if this attempt fails to
        // start.
        resultJson = data
        // When data is null or has no "sign" object, nothing is launched and no observer is added.
        data?.getJsonObject()
                ?.optJSONObject("sign")
                ?.let {
                    val orderNo = it.optString("orderNo")
                    WeChatPayHelper.with(activity)
                            .pay(
                                    /*mchId*/ it.optString("mchId"),
                                    /*prepayId*/ it.optString("prepayId"),
                                    /*sign*/ it.optString("paySign"),
                                    /*nonceStr*/ it.optString("nonceStr"),
                                    /*timeStamp*/ it.optString("timeStamp")
                            )
                            .lifecycleNor(activity.lifecycle)
                            .subscribe(PayResultObserver(activity, this))

                    // Besides the pay callback, a lifecycle observer is given the order number and
                    // the ON_PAUSE/ON_RESUME pair to watch while the user leaves for the payment
                    // app and comes back.
                    val eventTarget = EventTarget(Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_RESUME)

                    activity.lifecycle
                            .addObserver(PayLifecycleObserver(eventTarget, orderNo, activity, this))

                }
    }


    fun replayPayDialog(activity: FragmentActivity) {
        // Only a confirmed dialog (true) starts another payment, using the JSON from the last
        // wechatPay call; cancelling does nothing.
        SimpleDialog.buildConfirmDialog("支付失败,请尝试重新支付", "重新支付", "取消", activity)
                .rxShow(activity)
                .lifecycleNor(activity.lifecycle)
                .subscribe {
                    if (it) {
                        wechatPay(activity, resultJson)
                    }
                }
    }

    /**
     * 上传图片
     */
    private fun uploadImg(activity: FragmentActivity, imgBack: String): Observable<String> {
        // 已是网络地址则直接使用，不再上传
        if (imgBack.startsWith("http")) {
            // Any string starting with "http", including https, is used as is, so images that were
            // already uploaded are not uploaded again.
            return Observable.just(imgBack)
        }
        // A resource URI is first copied on the IO thread into a timestamp-named PNG in the
        // external cache, because the uploader is given a file path. Any other string is treated
        // as a local path already.
        val nor = if (imgBack.startsWith("android.resource://")) {
            Observable.just(true)
                .observeOn(Schedulers.io())
                .map {
                    val inputStream = activity.resources.openRawResource(imgBack.resourceParseId())
                    val file = File(activity.externalCacheDir, "${System.currentTimeMillis()}.png")
                    FileUtils.writeFile(inputStream, file)
                    file.absolutePath
                }
        } else {
            Observable.just(imgBack)
        }
        // The uploader's result is passed through ImageProxy.makeHttpUrl, so every branch emits
        // the URL later stored in the request.
        return nor
            .flatMap { OssFileUpload.uploadImage(it, activity) }
            .map(ImageProxy::makeHttpUrl)
    }

    /**
     * 获取实际的背景url
     */
    private fun getRealBackImg(activity: FragmentActivity): String {
        // Only a non-null empty image gets the default background; a null image leaves an empty
        // string here, which uploadImg then treats as a local path.
        return (actInfoLiveData.value?.image ?: "")
            .let {
                // The default background is used when `image` is an empty string, as a new
                // activity's is.
                if (actInfo.value?.image?.isEmpty() == true) {
                    "http://assets.example/app/images/popular_activity_bg_1.png"
                } else {
                    it
                }
            }
    }

    /**
     * 获取请求数据
     */
    private fun obtainRequestInfo(): PopularityActInfo? {
        // The form value is converted with ReflectionUtil's to, then start time, titles, deduction
        // flag and fee are overwritten for sending.
        return actInfo.value
            ?.to<PopularityActInfo, PopularityActInfo>()
            ?.let {
                it.apply {
                    startTime = getRealStartTime(actInfo.value?.startTime ?: 0)
                    // Blank titles are replaced with the generated defaults, so the server always
                    // receives some title text.
                    firstTitle = obtainFirstTitleDes(firstTitle = actInfo.value?.firstTitle)
                    secondTitle = obtainSecondTitleDes(secondTitle = actInfo.value?.secondTitle)
                    isDeduction = useDeduction().intValue
                    // When deduction is used the fee is sent as null; otherwise it is the form
                    // fee, or 0 when unset.
                    fee = if (isTrue(isDeduction)) null else actInfo.value?.fee ?: 0
                }

            }
    }

    /**
     * Both amounts are formatted with f2y and placed into one unstyled message that offers
     * recharging or paying the total directly.
     */
    fun obtainMoneyHint(balance: Long, totalAmount: Long): CharSequence {
        return TextSpanHelper.newInstance()
                .append("当前账户余额${balance.f2y}元，不足以支付本次活动奖励预算，请先充值或使用微信支付直接支付${totalAmount.f2y}元")
                .build()
    }

    /**
     * 是否使用抵扣
     */
    fun useDeduction(isDeduction: Int = actInfoLiveData.value?.isDeduction ?: 0,
                     totalAmount: Long = actInfoLiveData.value?.totalAmount ?: 0): Boolean {
        // The decision is delegated to PayVM.useStaticDeduction; the defaults read the form's
        // current flag and total, or 0 when unset.
        return PayVM.useStaticDeduction(isDeduction, totalAmount)
    }

    /**
     * 判断余额是否可见
     */
    fun balanceVisible(isOnlyShow: Boolean, balance: Long, totalAmount: Long): Int {
        // The hint shows only when the screen is not show-only, the balance is below the total,
        // and this is a release. For example, a balance of 100 against a total of 500 in release
        // mode is visible, while edit mode never is.
        val visible = !isOnlyShow && balance < totalAmount && isRelease()
        return visible.visible
    }

    fun obtainFirstTitleDes(
            actType: Int? = actInfoLiveData.value?.activityTypeLiveData?.value,
            firstTitle: String? = actInfoLiveData.value?.firstTitleLiveData?.value
    ): String {
        // A non-empty title is returned unchanged. An empty or null one becomes a generated title,
        // using peopleNum for gradient activities and popularNum otherwise; for example,
        // popularNum 100 gives "分享短视频集人气值满100".
        return firstTitle
            .takeIf {
                !(it.isNullOrEmpty() || it.length <= 0)
            }
            ?: let {

                "分享短视频集人气值${
                    if (actType == PopularityActInfo.ActType.GRADIENT.value) "前${actInfo.value?.peopleNum}" else "满${actInfo.value?.popularNum}"
                }"
            }
    }

    fun obtainSecondTitleDes(
            actType: Int? = actInfoLiveData.value?.activityTypeLiveData?.value,
            secondTitle: String? = actInfoLiveData.value?.secondTitleLiveData?.value
    ): String {
        // A non-empty title is returned unchanged. Otherwise a gradient activity gets "瓜分" with
        // the formatted totalAmount, and any other type gets "立得福利金" with the formatted
        // rewardAmount.
        return secondTitle
            .takeIf {
                !(it.isNullOrEmpty() || it.length <= 0)
            }
            ?: kotlin.run {
                "${if (actType == PopularityActInfo.ActType.GRADIENT.value) "瓜分${actInfo.value?.totalAmount?.f2y}元" else "立得福利金${actInfo.value?.rewardAmount?.f2y}元"}"
            }

    }

    fun buildRule(): CharSequence {
        // Times of 0 print as empty strings. The start time goes through getRealStartTime, so a
        // negative start prints as the current time.
        val start = (getRealStartTime() == 0L).judge("", getRealStartTime().timeFormat("yyyy-MM-dd HH:mm"))
        val end = ((actInfo.value?.endTime ?: 0) == 0L).judge("", (actInfo.value?.endTime ?: 0).timeFormat("yyyy-MM-dd HH:mm"))

        // The shared PopularRule text is passed as a callback so that each rule builder puts it in
        // its own place, between items 2 and 4.
        val show: (TextSpanHelper) -> Unit = {
            it.append(PopularRule)
        }
        // The rule builder is chosen from the plain activityType field, not from
        // activityTypeLiveData.
        return actInfo.value?.activityType
                .let {
                    if (it == PopularityActInfo.ActType.GRADIENT.value) {
                        buildGradientRule(start, end, show)
                    } else {
                        buildStandardRule(start, end, show)
                    }
                }
    }

    /**
     * Builds the numbered rules for a fixed-target activity from the form's peopleNum, popularNum
     * and rewardAmount, with the shared rule text inserted after item 2.
     */
    fun buildStandardRule(startTimeDes: String, endTimeDes: String, popularRule: (TextSpanHelper) -> Unit): CharSequence {
        return TextSpanHelper.newInstance()
                .append("1. 活动参与时间：${startTimeDes} 至 ${endTimeDes}。请在活动期间尽量多的分享给好友或群以积累更多的人气值。活动结束后人气值不再增加")
                .append("\n\n")
                .append("2.  奖励规则：前${actInfo.value?.peopleNum}名人气值满${actInfo.value?.popularNum}即可领取福利金￥${actInfo.value?.rewardAmount?.f2y}")
                .append("\n")
                .apply(popularRule)
                .append("\n")
                .apply {
                    append("4.")
                    val delayLevel = actInfo.value?.delayLevel ?: 0
                    // The claim window is given in hours as delayLevel times 24; for example, a
                    // delayLevel of 3 reads 72小时, and an unset delayLevel reads 0.
                    append("领奖限时：人气值达成目标后${delayLevel * 24}小时内。奖励金系统不会自动发放，请您在活动页即时领取奖励，或在“我的 - 活动参与记录 - 短视频集人气”页面中找到您参与的活动进行领奖，超出领奖限时则无法领取")
                }
                .append("\n")
                .append("5. 奖励金将以零钱的形式发放至微信账户，请关注来自“微信支付”的奖励到账服务通知")
                .append("\n")
                .append("6. 活动过程中如有任何疑问，请联系店铺客服人员")
                .build()
    }

    fun buildGradientRule(
            startTimeDes: String,
            endTimeDes: String,
            popularRule: (TextSpanHelper) -> Unit
    ): CharSequence {
        // Builds the numbered rules for a ranked activity, listing one prize line per tier from
        // orgPopularPrizeDtoList, followed by the target, claim window and payout rules.
        return TextSpanHelper.newInstance()
                .append("1. 活动参与时间：${startTimeDes} 至 ${endTimeDes}。请在活动期间尽量多的分享给好友或群以积累更多的人气值。活动结束后系统将会结算所有参与用户的人气值进行最终排行")
                .append("\n\n")
                .append("2. 人气值排名奖励规则：")
                .append("\n")
                .apply {
                    actInfo.value
                        ?.orgPopularPrizeDtoList
                        ?.let { list ->
                            list.forEachIndexed { index, itemInfo ->
                                append("·")
                                // The first tier is written as "前toRank名", and every later tier as
                                // a fromRank-to-toRank range. For example, tiers 1–3 and 4–10
                                // produce "·前3名…" and "·第4至10名…".
                                when (index) {
                                    0 -> {
                                        append("前${itemInfo.toRank}名")

                                    }
                                    else -> {
                                        append("第${itemInfo.fromRank}至${itemInfo.toRank}名")
                                    }
                                }
                                append("，奖励${itemInfo.bonus.f2y}元")
                                append("\n")
                            }

                            // After the tiers, one closing line uses the last tier's toRank, such
                            // as "·第10名之后，无奖励"; a null or empty list writes no tier lines at all.
                            actInfo.value
                                ?.orgPopularPrizeDtoList
                                ?.takeIf { it.isNotEmpty() }
                                ?.run {

                                    append("·第${this[this.size - 1].toRank}名之后，无奖励")
                                    append("\n")
                                }
                        }

                }
                .append("\n")
                .apply {
                    popularRule(this)
                }
                .append("\n")
                .append("4. 所有排行榜中的用户，需满足基础人气值目标≥${actInfo.value?.popularNum}的条件才可领奖")
                .append("\n")
                .append("\n")
                .apply {
                    append("5.")
                    val delayLevel = actInfo.value?.delayLevel ?: 0
                    val endTime = actInfo.value?.endTime ?: 0
                    // The claim period with dates is added only when both delayLevel and endTime
                    // are positive. Otherwise only the general claiming text follows "5.".
                    if (delayLevel > 0 && endTime > 0) {
                        // delayLevel days are added in milliseconds, and the 24L keeps the product
                        // in Long. For example, a delayLevel of 2 adds 172,800,000 ms to endTime.
                        val delayTime = endTime + delayLevel * 24L * 60 * 60 * 1000
                        append("领奖限时：${endTime.timeFormat("yyyy-MM-dd HH:mm")} 至 ${delayTime.timeFormat("yyyy-MM-dd HH:mm")}。")
                    }
                    append("奖励金系统不会自动发放，请您在活动结束后返回活动页，或在“我的 - 活动参与记录 - 短视频集人气”页面中找到您参与的活动进行领奖，超出领奖限时则无法领取")
                }
                .append("\n")
                .append("\n")
                .append("6. 奖励金将以零钱的形式发放至微信账户，请关注来自“微信支付”的奖励到账服务通知")
                .append("\n")
                .append("\n")
                .append("7. 活动过程中如有任何疑问，请联系店铺客服人员")
                .build()
    }

    /**
     * Builds the label for the icon picker: a title line and a smaller grey line with the
     * suggested size.
     */
    fun iconDes(): CharSequence {
        return TextSpanHelper.newInstance()
                .append("入口ICON图", R.color.black_222222.colorSpan, TextSpanHelper.createTextSizeSpan(16))
                .append("\n")
                .append("建议尺寸160*160px", R.color.gray_888888.colorSpan, TextSpanHelper.createTextSizeSpan(12))
                .build()

    }

    /**
     * An empty icon URL is replaced by a default asset URL, so uploadImg always gets a URL that is
     * returned without uploading.
     */
    fun getRealIconUrl(iconUrl: String = actInfo.value?.iconUrl ?: ""): String {
        return if (iconUrl.isEmpty()) {
            "http://assets.example/app/images/popular_enter_icon.png"
        } else {
            iconUrl
        }
    }

    /**
     * Only the trigger phrase changes with the type: gradient activities count the claim days from
     * the activity's end, and all other types count from reaching the target.
     */
    fun awardDetail(actType: Int): String {
        return StringBuilder()
                .append("可设置")
                .append((actType == PopularityActInfo.ActType.GRADIENT.value).judge("活动结束", "目标达成"))
                .append("后N天内可领奖励金，超出时间则不可领，未领取的奖励金将会返回至余额账户。")
                .toString()

    }

    companion object {
        /**
         * These values are compared against type by isRelease and isEdit.
         */
        const val TYPE_RELEASE = 1
        const val TYPE_EDIT = 2
    }
}
