/*
 * Task center view model: it holds LiveData for the task sort flag, the tab title, the boss org
 * info, the task count and whether the gold and integral tabs show, and it runs two requests.
 * loadTaskCount reads the org id from bossOrgInfoLD, so that value should be filled before it is
 * called; the reply goes into taskCountLD. loadData builds an announcement page request and
 * returns it as an Observable for the caller to subscribe to. The Observable parses the list out
 * of the response JSON and drops items marked new.
 */
package com.briralia.handshop.vm

import android.app.Application
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.modle.TaskCountDto
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.jsonObject
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.vm.base.BaseViewModel
import io.reactivex.Observable

/**
 * Describe： 任务中心
 *
 */
class TaskCenterVM : BaseViewModel {

    constructor() : this(MApplication.getInstance())
    constructor(application: Application) : super(application)

    /**
     * 任务排序状态
     */
    var isSortTask = getLiveData(true)

    /**
     * The property's generated getter already takes the JVM name isSortTask(), so this function
     * needs a different JVM name or the two signatures would clash.
     */
    @JvmName("sortTaskData")
    fun isSortTask() = isSortTask

    /**
     * 任务tab标题
     */
    var tabTitle = getLiveData("")

    /**
     * 企业信息
     */
    val bossOrgInfoLD = getLiveDataDelegate(SpreadShopInfo.OrgInfoBean())

    /**
     * 任务数
     */
    val taskCountLD = getLiveDataDelegate(TaskCountDto())

    /**
     * 金币tab是否显示
     */
    val goldTabShow = getLiveDataDelegate(false)

    /**
     *  积分tab是否显示
     */
    val integralTabShow = getLiveDataDelegate(false)

    fun loadTaskCount(lifecycle: Lifecycle){
        // The org id is whatever bossOrgInfoLD holds when this is called, so calling it before the
        // org info is loaded sends the default bean's id.
        val  req = HttpApiService.api.getTaskCount(AccountHelper.getOrgIdentity(), bossOrgInfoLD.value?.id)
        lifecycleRequest(req,lifecycle).subscribe(){
            // A reply with null data resets the count to an empty TaskCountDto instead of keeping
            // the previous count.
            taskCountLD.value = it.data?:TaskCountDto()
        }


    }

    /**
     * 加载品牌通告
     *
     */
    fun loadData(pageIndex: Int): Observable<List<TaskCenterAnnouncementModel>> {
        // Asks for the user's org in pages of 10 items, starting at the given pageIndex.
        val req = HttpApiService.api.brandNoticeStaffList(
            AccountHelper.getUser().orgId,
            pageIndex,
            10,
            1
        )
        return req.compose(HttpApiService.schedulersDataTransformer()).map {

            // A null response or null data becomes an empty list, so subscribers never receive
            // null.
            it?.data?.run {

                // The body's string form is parsed as JSON, and its nested "data" field is read as
                // the JSON text of the list.
                val data = toString().jsonObject.optString("data")

                // After Jackson builds the list, only items whose isNew is not true are kept.
                JacksonUtil.readCollectionValue<ArrayList<TaskCenterAnnouncementModel>>(
                    data,
                    ArrayList::class.java,
                    TaskCenterAnnouncementModel::class.java
                ).filter { !it.isNew.isTrue() }
            } ?: arrayListOf()
        }
    }
}
