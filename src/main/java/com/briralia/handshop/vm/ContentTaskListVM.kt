/*
 * Backs a task-center list for merchants and staff. ContentTaskListVM builds a paged request from
 * the stored filter and status, loads tasks through loadDataOB, and parses them with parseOb,
 * which also updates the shared count as a side effect. Its companion routes sharing, and
 * openTaskDetail routes opening, by task.type: 1 moments, 2 goods, 3 brand activity, 4 live, 5
 * custom page. The top-level binding adapters render one list item from a TaskCenterContentModel,
 * mostly through TaskCenterContentItemVM and its isFromStaff flag, which switches between staff
 * and merchant wording.
 */
package com.briralia.handshop.vm

import android.app.Application
import android.graphics.Color
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.LiveShareDialog
import com.briralia.handshop.dialog.StaffTaskShareDialog
import com.briralia.handshop.dialog.TaskCenterActShareDialog
import com.briralia.handshop.helper.ShareLinkHelper
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.MediaItem
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.TaskCountDto
import com.briralia.handshop.modle.req.ReqTaskList
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel

import io.reactivex.Observable

import java.util.ArrayList

import kotlin.jvm.JvmStatic
import android.text.style.LeadingMarginSpan
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.briralia.handshop.R
import com.briralia.handshop.ext.color
import com.briralia.handshop.ext.typeDesc
import com.briralia.handshop.helper.ColorHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.colorIdSpan
import com.briralia.handshop.utils.colorValueSpan
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.visible
import com.briralia.handshop.view.CustomBgButton

/**
 * Filter state lives in reqTaskList and status and is read only when configReq runs, so changing
 * either takes effect on the next page load.
 */
open class ContentTaskListVM : BaseViewModel {

    /**
     * Kept private so callers read it through getDataList.
     */
    private val dataList = getLiveData(mutableListOf<TaskCenterContentModel>())

    fun getDataList(): BaseLiveData<MutableList<TaskCenterContentModel>> = dataList
    var reqTaskList = getLiveData(ReqTaskList())
    var status = getLiveData(0)

    /**
     * Filled by parseOb when loadDataOB passes it in, so it is replaced on every page response
     * that contains a taskCountDto.
     */
    var count = getLiveData(TaskCountDto())
    var isFromStaff = getLiveData(false)

    /**
     * The property isFromStaff already compiles to a JVM getter named isFromStaff(), so this
     * function needs a different JVM name (fromStaffData) to avoid a signature clash; both return
     * the same BaseLiveData.
     */
    @JvmName("fromStaffData")
    fun isFromStaff() = isFromStaff

    constructor(application: Application) : super(application)
    /**
     * The no-argument form takes the application from MApplication.getInstance().
     */
    constructor() : this(MApplication.getInstance())

    companion object {

        /**
         * * 店员分享推广
         */
        @JvmStatic
        fun staffSharePromote(
            taskCenterContentModel: TaskCenterContentModel,
            activity: FragmentActivity
        ) {
            // The task model and boss org id are attached before branching, so every share dialog
            // below can read them, including the early-return case.
            val type = taskCenterContentModel.task.type
            ShareMoreHelper.shareInfo().setTaskModel(taskCenterContentModel)
                .setOrgId(taskCenterContentModel.bossOrgId)
            when (type) {
                // Moments and goods share one path: only contentType and id differ, then both open
                // StaffTaskShareDialog.
                1, 2 -> {
                    val shareInfo = ShareInfo.getInstance()
                    when (type) {
                        1 -> {
                            shareInfo.contentType = ShareMoreHelper.ContentType.DYNAMIC
                            shareInfo.id = taskCenterContentModel.momentsInfo?.momentId ?: 0
                        }
                        2 -> {
                            shareInfo.contentType = ShareMoreHelper.ContentType.GOODS
                            shareInfo.id = taskCenterContentModel.goods?.id ?: 0
                        }
                    }
                    // A missing momentsInfo or goods leaves id at 0, which stops the share here.
                    // The ACTIVITY test cannot be true in this branch, so only the id decides.
                    if (shareInfo.id <= 0 && shareInfo.contentType != ShareMoreHelper.ContentType.ACTIVITY) {
                        showToast("获取分享数据失败,请重试")
                        // Clears the task model on this ShareInfo instance before returning, so no
                        // dialog is opened with partial data.
                        shareInfo.taskModel = null
                        return
                    }
                    shareInfo.helper().startShare(activity, StaffTaskShareDialog())
                }
                3 -> {
                    val shareInfo = ShareInfo.getInstance()
                    shareInfo.contentType = ShareMoreHelper.ContentType.ACTIVITY
                    shareInfo.id = taskCenterContentModel.brandActivity?.activityId ?: 0
                    // Activity shares use the task poster as their single image rather than any
                    // media from brandActivity.
                    shareInfo.imgMedia = arrayListOf(
                        MediaItem.from(taskCenterContentModel.task.posterImg)
                    )
                    TaskCenterActShareDialog().rxShowActShare(activity)
                }
                4 -> {
                    // Live shares go through LiveShareDialog's own Observable, and lifecycleNor
                    // ties the subscription to the activity lifecycle.
                    LiveShareDialog().setLiveShopInfo(taskCenterContentModel.liveRecord)
                        .setTaskModel(taskCenterContentModel)
                        .setNorTitle("分享直播小程序")
                        .rxShowShare(activity)
                        .lifecycleNor(activity.lifecycle).subscribe()
                }
                5 -> {
                    ShareLinkHelper.shareLink(
                        activity, ShareInfo.getInstance().apply {
                            contentType = ShareMoreHelper.ContentType.LINK
                            // The diy page id is converted to Long and falls back to 0 when the
                            // page or id is absent.
                            id = taskCenterContentModel.xcxDiyPage?.id?.toLong() ?: 0L
                            diyPageInfo = taskCenterContentModel.xcxDiyPage
                            // The non-null assertion means a type 5 task must carry xcxDiyPage, or
                            // this line throws.
                            desc = diyPageInfo!!.name
                        }
                    )
                }
            }
        }

        /**
         * * 解析ob
         */
        @JvmStatic
        fun parseOb(
            countDto: BaseLiveData<TaskCountDto>? = null
        ): (Data<JsonNode>) -> ArrayList<TaskCenterContentModel> =
            { it ->
                arrayListOf<TaskCenterContentModel>().apply {
                    // Null data produces an empty list and leaves countDto untouched. Otherwise
                    // the payload is re-parsed as JSON so that two keys can be read from it.
                    it.data?.toString()?.getJsonObject()?.let { res ->
                        JacksonUtil.readCollectionValue(
                            res.optString("brandTaskList")?.toString(),
                            java.util.ArrayList::class.java,
                            TaskCenterContentModel::class.java
                        )?.let {
                            it?.run {
                                // Only a non-empty parsed list is added. An empty or null list
                                // yields an empty result without error.
                                if (!DataUtil.listIsNull(this)) {
                                    this@apply.addAll(this)
                                }
                            }
                        }
                        // Counts are written only when countDto was supplied and the key parses.
                        // With the default null, parseOb just returns the list.
                        res.optJSONObject("taskCountDto")?.toString()?.let {
                            JacksonUtil.readValue(it, TaskCountDto::class.java)?.let { taskCount ->
                                countDto?.value = taskCount
                            }
                        }
                    }
                }
            }
    }

    /**
     * Mutates and returns the ReqTaskList already held in reqTaskList, not a copy, and returns
     * null when that LiveData has no value. Page size is fixed at 5. Subclasses may override it to
     * send a different request.
     */
    open fun configReq(pageIndex: Int): ReqTaskList? {
        return reqTaskList.value?.apply {
            this@apply.pageIndex = pageIndex
            this@apply.status = this@ContentTaskListVM.status.value
            this@apply.pageSize = 5
        }
    }

    /**
     * A cold Observable: no request is made until the caller subscribes. Each emission also
     * refreshes count through parseOb(count).
     */
    fun loadDataOB(pageIndex: Int): Observable<java.util.ArrayList<TaskCenterContentModel>> =
        HttpApiService.api.brandTaskList(configReq(pageIndex))
            .compose(HttpApiService.schedulersDataTransformer())
            .map(parseOb(count))

    /**
     * The radio control shows only for status 2. For example, 2 gives VISIBLE, while 0 or a null
     * status gives GONE.
     */
    fun radioVisible(): Int {
        return when (status.value) {
            2 -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * * 查询任务的店铺人员列表
     */
    fun queryShopPeople(taskId: Long?): Observable<MutableList<Long>> =
        HttpApiService.api.taskShopPeople(taskId, AccountHelper.getUser().orgId)
            .compose(HttpApiService.schedulersDataTransformer())
            .map {
                // Walks list.data and collects each fansOrgId. If any level is missing, the result
                // is an empty list rather than an error.
                mutableListOf<Long>().apply {
                    it.data.getJsonObject()?.optJSONObject("list")?.optJSONArray("data")?.run {
                        for (i in 0 until this.length()) {
                            add(optJSONObject(i).optLong("fansOrgId"))
                        }
                    }
                }

            }

    /**
     * Opens a WebActivity for the task. Which URL it uses depends on task.type and, for type 1, on
     * whether an article URL exists.
     */
    fun openTaskDetail(fragmentActivity: FragmentActivity, taskCenterContentModel: TaskCenterContentModel) {
        when (taskCenterContentModel.task.type) {
            3 -> {
                // Does nothing when brandActivity is null. The extra parameters start with '&', so
                // activityUrl is expected to carry a query string already.
                taskCenterContentModel.brandActivity?.let { act ->
                    WebActivity.start(
                        fragmentActivity,
                        act.activityUrl + "&isFromStaff=true&taskId=${taskCenterContentModel.task.id}&mission=1&bossOrgId=${taskCenterContentModel.bossOrgId}",
                        true
                    )
                }
            }
            5 -> {
                // The page path is resolved asynchronously, so the WebActivity opens only after
                // getDiyPageLink emits. The non-null assertion requires xcxDiyPage for type 5.
                ShareLinkHelper.getDiyPageLink(taskCenterContentModel.xcxDiyPage!!)
                    .subscribe(object : BaseObserver<String>() {
                        override fun fire(value: String) {
                            WebActivity.start(
                                fragmentActivity,
                                if (value == DiyPageType.CUSTOM_H5_PAGE.path) {
                                    taskCenterContentModel.xcxDiyPage?.linkKey

                                } else {
                                    WebUrlHelper.obtainNewUrl(
                                        Config.h5ShareUrl + "#/" + value, mutableMapOf<String,
                                                String?>(
                                            "preview" to "true",
                                            "id" to taskCenterContentModel.xcxDiyPage?.id,
                                            "orgId" to taskCenterContentModel.bossOrgId.toString(),
                                            "bossOrgId" to taskCenterContentModel.bossOrgId.toString(),
                                            "mission" to "1",
                                            "taskId" to taskCenterContentModel.task.id.toString(),
                                            "isHeadTask" to taskCenterContentModel.task.isTop.toString(),
                                            "activityPromoteOrgId" to AccountHelper.getUser().orgId.toString(),
                                        )
                                    )
                                },
                                true
                            )
                        }
                    })

            }
            else -> {
                // A moments task with a non-empty articleUrl opens that article with task-detail
                // arguments appended. Every other case, including type 1 without an article, uses
                // the generic task-detail URL.
                if (taskCenterContentModel.task.type == 1 && taskCenterContentModel.momentsInfo?.articleUrl?.isNotEmpty() == true) {
                    WebActivity.start(
                        fragmentActivity, WebUrlHelper.obtainNewUrl(
                            taskCenterContentModel.momentsInfo?.articleUrl,
                            WebUrlHelper.getTaskDetailArgs(
                                taskCenterContentModel.task.id,
                                0,
                                taskCenterContentModel.bossOrgId
                            )
                        ), true
                    )
                } else {
                    // Unlike the article path, this URL also includes the current user's orgId.
                    WebActivity.start(
                        fragmentActivity, WebUrlHelper.getTaskDetailUrl(
                            taskCenterContentModel.task.id,
                            AccountHelper.getUser().orgId,
                            taskCenterContentModel.bossOrgId
                        ), true
                    )
                }
            }
        }

    }

}

/**
 * The SharedPreferences key under which containTag stores seen values as one '_'-joined string.
 */
val SP_TAG = "TaskCenterContentVM_NEW_TAG"

/**
 * Returns true only if content was already recorded. Otherwise it appends content and returns
 * false, so for the same content the first call gives false and later calls give true, as long as
 * setTag stores the value.
 */
fun containTag(content: String): Boolean {
    if (PreferUtil.haveTag(SP_TAG)) {
        // For example, a stored "_a_b" splits to ["", "a", "b"], so content "b" returns true,
        // while "c" is appended to give "_a_b_c".
        val strs = PreferUtil.getTag(SP_TAG).split("_")
        strs.forEach {
            if (it == content) {
                return true
            }
        }
    }
    PreferUtil.setTag(SP_TAG, PreferUtil.getTag(SP_TAG) + "_" + content)
    return false
}

//列表item的统计项：置顶且(总部自家发布或大区管理员)时按index显示四项，否则只显示两项
@BindingAdapter("configSortItemIndex", "configSortItemData")
fun TextView.configSortItem(index: Int, data: TaskCenterContentModel?) {
    // With no data, the view keeps whatever text and visibility it already had.
    data ?: return
    fun obtainSortChar(label: String, count: String): CharSequence {
        return TextSpanHelper.newInstance()
            .append(label, R.color.grey_555555.colorIdSpan)
            .append(count, R.color.colorPrimary.colorIdSpan)
            .build()
    }
    val user = AccountHelper.getUser()
    // A single model yields either four statistic rows or two, decided here. The index binding
    // picks which row this TextView shows.
    val top = data.task.isTopBool
    when {
        //置顶 且 (总部自家发布 或 大区管理员)
        top && (user.isFirstHeadquarters() && data.task.orgId == AccountHelper.getUser().orgId || AccountHelper.getUser().isLargeAreaAdmin()) -> {
            // An index outside 1 to 4 sets neither text nor visibility in this branch.
            when (index) {
                1 -> {
                    text = obtainSortChar(
                        label = "已完成人数：",
                        count = data.task.allCompleteNum.toString()
                    )
                    setVisibility(true.visible)
                }
                2 -> {
                    text = obtainSortChar(
                        label = "已完成商户：",
                        count = data.task.completeOrgNum.toString()
                    )
                    setVisibility(true.visible)
                }
                3 -> {
                    text = obtainSortChar(
                        label = "未完成人数：",
                        count = data.task.noCompleteNum.toString()
                    )
                    setVisibility(true.visible)
                }
                4 -> {
                    text = obtainSortChar(
                        label = "未完成商户：",
                        count = data.task.noCompleteOrgNum.toString()
                    )
                    setVisibility(true.visible)
                }
            }
        }
        else -> {
            // Index 1 and index 2 show completed and uncompleted people. Indices 3 and 4 are
            // hidden, so the same four-view layout collapses to two rows.
            when (index) {
                1 -> {
                    text = obtainSortChar(
                        label = "完成人数：",
                        count = data.task.allCompleteNum.toString()
                    )
                    setVisibility(true.visible)

                }
                2 -> {
                    text = obtainSortChar(
                        label = "未完成人数：",
                        count = data.task.noCompleteNum.toString()
                    )
                    setVisibility(true.visible)
                }
                else -> {
                    setVisibility(false.visible)
                }
            }
        }
    }
}

//员工显示 浏览数(访客数)/转发数，否则显示 任务达成人数与达成率
@BindingAdapter("configRate")
fun TextView.taskRate(itemVM: TaskCenterContentItemVM?) {
    // Staff see a views-or-visitors over shares figure, and everyone else sees the completion
    // count and rate. A null itemVM or data leaves the text unchanged.
    val isFromStaff = itemVM?.isFromStaff()
    itemVM?.data?.value?.apply {

        // Old data shows staffDoShareNum under the older label, and newer data shows visitNum. For
        // example, visitNum 12 and shareNum 30 render the visitor label followed by "12/30".
        if (isFromStaff?.value == true) {
            text =
                TextSpanHelper.newInstance().append(
                    (if (task.isOldData) "浏览数" else "访客数"),
                    TextSpanHelper.createForegroundColorSpanForId(R.color.black_222222),
                    TextSpanHelper.createTextSizeSpan(12)
                )
                    .append(
                        (if (task.isOldData) staffDoShareNum else visitNum).toString(),
                        TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary),
                        TextSpanHelper.createTextSizeSpan(12)
                    )
                    .append(
                        "/${task?.shareNum}",
                        TextSpanHelper.createForegroundColorSpanForId(R.color.black_222222),
                        TextSpanHelper.createTextSizeSpan(12)
                    )
                    .build()
        } else {
            // A null completeRate is shown as "0%". For example, 8 completers and rate null give
            // the achieved-8 text with rate 0%.
            text = TextSpanHelper.newInstance()
                .append("任务达成 ", "#FF8A44".color().colorValueSpan)
                .append("${staffCompleteNum}", "#FF8A44".color().colorValueSpan)
                .append(" 人，达成率 ", "#FF8A44".color().colorValueSpan)
                .append("${completeRate ?: "0"}%", "#FF8A44".color().colorValueSpan)
                .build()
        }
    }
}

/**
 * Uses linePrice only when the supply's linePrice is above 0. During a flash sale with no line
 * price, it falls back to retailPrice when one exists; otherwise it returns an empty string.
 */
fun OnlineProductInfo.getLinePriceDesc(): String {
    // The cast expects linePrice to already be a String whenever the supply line price is
    // positive.
    var linePriceDesc = if ((goodsSupply?.linePrice ?: 0) > 0) linePrice as String else ""
    if (isSeckillNow() && linePriceDesc.isEmpty() && haveRetailPrice())
        linePriceDesc = retailPrice.toString()
    return linePriceDesc
}

//副文本
@BindingAdapter("configSubTitle")
fun TextView.configSubTitle(itemVM: TaskCenterContentItemVM?) {
    // Padding and background are reset on every bind because type 1 sets both below, and a
    // recycled view would otherwise keep them for other types.
    val data = itemVM?.data?.value
    setPadding(0, 0, 0, 0)
    // When data is null, only the padding reset applies and the previous text stays.
    data?.let { model ->
        //初始化背景
        setBackgroundColor(Color.TRANSPARENT)
        //复用的直播图标先隐藏
        (parent as ViewGroup).findViewById<ImageView>(com.briralia.sswb.R.id.imgLiving)?.let {
            it.visibility = View.GONE
        }
        text = when (model.task.type) {
            2 -> {
                model.goods?.let { goods ->
                    val helper = TextSpanHelper.newInstance()
                    // During a flash sale the seckill price is converted with getRMBF2Y; otherwise
                    // retailPrice is shown as is.
                    val price: CharSequence = if (goods.isSeckillNow()) {
                        BigDecimalUtil.getRMBF2Y(goods.seckillActivity?.price)
                    } else goods.retailPrice

                    if (itemVM?.isFromStaff()?.value == true) {
                        //员工显示佣金  [佣金 ￥{commission}]  [秒杀价] [￥{price}]  删除线-{划线价}
                        val commission = OnlineProductInfo.getCommission(goods.minCommission, goods.maxCommission)
                        // The commission prefix is added only when the computed commission text is
                        // non-empty and differs from the zero-price string that
                        // StringUtil.getRMBPrice(0) returns.
                        if ((commission?.length ?: 0) > 0 && StringUtil.getRMBPrice(0) != commission.toString())
                            helper.append(
                                "佣金 ",
                                TextSpanHelper.createTextSizeSpan(11),
                                TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                            ).append( goods.getCommission(true).toString()+"   ",
                                TextSpanHelper.createTextSizeSpan(12),
                                TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                            )

                        if (goods.isSeckillNow()) helper.append(
                            "秒杀价 ",
                            TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
                        )
                        // Price and line price follow in grey at size 10, and the line price gets
                        // a strike-through span.
                        helper.append(
                            price.toString() + "  ",
                            TextSpanHelper.createTextSizeSpan(10),
                            TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
                        )
                            .append(
                                "   ${goods.getLinePriceDesc()}",
                                TextSpanHelper.createTextCenterLine(),
                                TextSpanHelper.createTextSizeSpan(10),
                                TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
                            ).build()
                    } else {
                        // Non-staff users see the price in the primary color, formatted by
                        // reFormat, followed by the struck line price.
                        if (goods.isSeckillNow()) {
                            helper.append(
                                TextSpanHelper.createSpanText(
                                    "秒杀价 ",
                                    12f,
                                    ColorHelper.getPrimaryColor()
                                )
                            )
                        }
                        helper.append(
                            "$price ".reFormat(12, 17, ColorHelper.getPrimaryColor())
                        ).append(
                            "${goods.getLinePriceDesc()} ",
                            TextSpanHelper.createTextCenterLine()
                        ).build()
                    }
                }
            }
            // Brand activities show their subtitle at text size 12.
            3 -> {
                TextSpanHelper.newInstance().append(
                    model.brandActivity?.subTitle,
                    12
                ).build()
            }
            4 -> {
                val helper = TextSpanHelper.newInstance()
                // A null liveRecord yields an empty built text. The three states are checked in
                // order: planned, live now, then ended as the fallback.
                model.liveRecord?.run {
                    when {
                        liveWillStart() -> {
                            helper.append(
                                "计划开播：" + TimeUtil.formatOrderTime(planStartTime),
                                TextSpanHelper.createTextSizeSpan(12),
                                TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
                            )
                        }
                        isLiveNow() -> {
                            //显示红色的live
                            //显示直播进行中
                            (parent as ViewGroup).findViewById<ImageView>(com.briralia.sswb.R.id.imgLiving)?.let {
                                it.visibility = View.VISIBLE
                                // Glide loads the red live image into the shared icon view only in
                                // this state.
                                Glide.with(context).load(R.drawable.img_living_red).into(it)
                            }
                            helper.append(
                                "直播进行中",
                                TextSpanHelper.createTextSizeSpan(13),
                                TextSpanHelper.createForegroundColorSpanForId(R.color.colorPrimary)
                            )
                        }
                        else -> {
                            helper.append(
                                "直播已结束",
                                TextSpanHelper.createTextSizeSpan(12),
                                TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
                            )
                        }
                    }
                }
                helper.build()
            }
            // Moments get a rounded grey background with 5dp horizontal and 1dp vertical padding,
            // which is why the start of this adapter clears both.
            1 -> {
                setBackgroundResource(R.drawable.shape_eee_cir2)
                setPadding(5.dp.toInt(),1.dp.toInt(),5.dp.toInt(),1.dp.toInt())
                data.momentsInfo?.typeDesc()
            }
            else -> ""
        }
    }
}

/**
 * A true isComplete shows the green completed style, and anything else, including a null flag if
 * isTrue treats it as false, shows the red style.
 */
@BindingAdapter("yam:configTaskComplete")
fun CustomBgButton.configTaskComplete(taskModel: TaskCenterContentModel?) {
    taskModel?.run {
        if (isComplete.isTrue()) {
            setBorderColor("#5AAA00".color())
            setTextColor("#5AAA00".color())
            this@configTaskComplete.text = "已完成"
        } else {
            setBorderColor("#E14A5B".color())
            setTextColor("#E14A5B".color())
            this@configTaskComplete.text = "未完成"
        }
        // Called once, after the border color, text color and text are all set, so the button
        // repaints with them.
        redraw()
    }
}

/**
 * The leading margin indents only the first line by marginStart dp; later lines start at 0.
 */
@BindingAdapter("yam:configTopDesMarginStartDP", "yam:configTopDes")
fun TextView.configTopDes(
    marginStart: Int = 0,
    model: TaskCenterContentModel?
) {
    model?.run {
        val helper = TextSpanHelper.newInstance()
        // An empty title produces a generated bold sentence naming the audience and the task type.
        // Type 5 and any other unlisted type add an empty label.
        if (task.title.isEmpty()) {
            helper.append(
                if (task.allSelected.isTrue()) "所有员工" else "部分店铺",
                TextSpanHelper.createBlodTextSpan(),
                LeadingMarginSpan.Standard(marginStart.dp.toInt(), 0)
            )
                .append("参与转发以下", TextSpanHelper.createBlodTextSpan())
                .append(
                    when (task.type) {
                        1 -> "推广素材"
                        2 -> "商品"
                        3 -> "H5活动页"
                        4 -> "直播间"
                        else -> ""
                    }, TextSpanHelper.createBlodTextSpan()
                )
        } else {
            // A non-empty title is shown plain, with the same first-line indent.
            helper.append(
                task.title ?: "",
                LeadingMarginSpan.Standard(marginStart.dp.toInt(), 0)
            )
        }
        this@configTopDes.text = helper.build()
    }
}

@BindingAdapter("yam:configTaskTime", "yam:systemTime")
fun TextView.endTimeDes(itemVM: TaskCenterContentItemVM?, systemTime: Long) {
    itemVM ?: return
    val model = itemVM.data.value ?: return
    val task = model.task ?: return
    val helper = TextSpanHelper.newInstance()
    //员工端已结束的任务
    if (itemVM.isFromStaff().value!! && model.task.status == 3) {
        text = helper.append(
            "任务已结束",
            TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
        ).build()
        return
    }
    // Manually ended tasks show no countdown. Merchants get the remaining-time label prefix, and
    // staff get the bare text.
    text = if (task.handOff.isTrue()) {
        if (!itemVM.isFromStaff().value!!) helper.append("剩余时间：手动结束").build() else "手动结束"
    } else if (model.task.status != 2) {
        ""
    } else {
        //相差的时间戳
        val remainTime = ((task.endTime ?: 0L) - systemTime).coerceAtLeast(0L)
        // The elements of time are read in order as days, hours, minutes and seconds, and the
        // largest non-zero unit picks the format. For example, 0 days and 3 hours shows hours and
        // minutes, while 0 days and 0 hours shows minutes and seconds. Exactly zero remaining time
        // reaches the ended text.
        val time = TimeUtil.getTime(remainTime)
        if (time[0] > 0L) {
            "距结束${time[0]}天${time[1]}时${time[2]}分"
        } else if (time[1] > 0L) {
            "距结束${time[1]}时${time[2]}分"
        } else if (remainTime != 0L) {
            "距结束${time[2]}分${time[3]}秒"
        } else "任务已结束"
    }
}
