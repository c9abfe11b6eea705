package com.briralia.handshop.vm

import android.app.Application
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

open class ContentTaskListVM : BaseViewModel {

    private val dataList = getLiveData(mutableListOf<TaskCenterContentModel>())

    fun getDataList(): BaseLiveData<MutableList<TaskCenterContentModel>> = dataList
    var reqTaskList = getLiveData(ReqTaskList())
    var status = getLiveData(0)


    var count = getLiveData(TaskCountDto())
    var isFromStaff = getLiveData(false)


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
            val type = taskCenterContentModel.task.type
            // This runs before the type switch, so every share type, including an unknown one that
            // does nothing, carries this task model and boss org id.
            ShareMoreHelper.shareInfo().setTaskModel(taskCenterContentModel)
                .setOrgId(taskCenterContentModel.bossOrgId)
            when (type) {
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
                    // Types 1 and 2 never set ACTIVITY, so in this branch only the id decides. A
                    // missing momentsInfo or goods leaves id at 0, which aborts the share with a
                    // toast. The task model set above is cleared so it isn't left on the instance
                    // for a later share.
                    if (shareInfo.id <= 0 && shareInfo.contentType != ShareMoreHelper.ContentType.ACTIVITY) {
                        showToast("获取分享数据失败,请重试")
                        shareInfo.taskModel = null
                        return
                    }
                    shareInfo.helper().startShare(activity, StaffTaskShareDialog())
                }
                3 -> {
                    val shareInfo = ShareInfo.getInstance()
                    shareInfo.contentType = ShareMoreHelper.ContentType.ACTIVITY
                    // Unlike types 1 and 2, a missing brandActivity only gives id 0 here, and the
                    // dialog is still shown.
                    shareInfo.id = taskCenterContentModel.brandActivity?.activityId ?: 0
                    shareInfo.imgMedia = arrayListOf(
                        MediaItem.from(taskCenterContentModel.task.posterImg)
                    )
                    TaskCenterActShareDialog().rxShowActShare(activity)
                }
                4 -> {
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
                            id = taskCenterContentModel.xcxDiyPage?.id?.toLong() ?: 0L
                            diyPageInfo = taskCenterContentModel.xcxDiyPage
                            // Type 5 requires xcxDiyPage to be non-null. The id falls back to 0,
                            // but this !! throws first.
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
                    // The result is empty when data is null, doesn't parse, or has no
                    // brandTaskList. Counts are written only when taskCountDto is present and
                    // parses, and only if a countDto holder was passed in.
                    it.data?.toString()?.getJsonObject()?.let { res ->
                        JacksonUtil.readCollectionValue(
                            res.optString("brandTaskList")?.toString(),
                            java.util.ArrayList::class.java,
                            TaskCenterContentModel::class.java
                        )?.let {
                            it?.run {
                                if (!DataUtil.listIsNull(this)) {
                                    this@apply.addAll(this)
                                }
                            }
                        }
                        res.optJSONObject("taskCountDto")?.toString()?.let {
                            JacksonUtil.readValue(it, TaskCountDto::class.java)?.let { it1 ->
                                countDto?.value = it1
                            }
                        }
                    }
                }
            }
    }


    open fun configReq(pageIndex: Int): ReqTaskList? {
        // This changes the request held in reqTaskList in place instead of copying it. It returns
        // null when that holder has no value.
        return reqTaskList.value?.apply {
            this@apply.pageIndex = pageIndex
            this@apply.status = this@ContentTaskListVM.status.value
            // The page size is always forced to 5, whatever the caller set.
            this@apply.pageSize = 5
        }
    }

    /**
     * Each page load also refreshes count through parseOb, as a side effect.
     */
    fun loadDataOB(pageIndex: Int): Observable<java.util.ArrayList<TaskCenterContentModel>> =
        HttpApiService.api.brandTaskList(configReq(pageIndex))
            .compose(HttpApiService.schedulersDataTransformer())
            .map(parseOb(count))


    fun radioVisible(): Int {
        return when (status.value) {
            // The radio control is shown only when status is 2.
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
                mutableListOf<Long>().apply {
                    // A missing list or data array gives an empty list. Each array element must be
                    // an object, because optJSONObject(i) is dereferenced without a null check.
                    it.data.getJsonObject()?.optJSONObject("list")?.optJSONArray("data")?.run {
                        for (i in 0 until this.length()) {
                            add(optJSONObject(i).optLong("fansOrgId"))
                        }
                    }
                }

            }

    fun openTaskDetail(fragmentActivity: FragmentActivity, taskCenterContentModel: TaskCenterContentModel) {
        // The else branch covers types 1, 2, 4 and any unrecognised type.
        when (taskCenterContentModel.task.type) {
            3 -> {
                // A type 3 task with no brandActivity opens nothing.
                taskCenterContentModel.brandActivity?.let { act ->
                    WebActivity.start(
                        fragmentActivity,
                        act.activityUrl + "&isFromStaff=true&taskId=${taskCenterContentModel.task.id}&mission=1&bossOrgId=${taskCenterContentModel.bossOrgId}",
                        true
                    )
                }
            }
            5 -> {
                // Type 5 requires xcxDiyPage to be non-null, or this throws before any request is
                // made.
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
                // Only type 1 tasks with a non-empty article URL open the article itself, with
                // task detail arguments added. All others open the generic task detail page.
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
