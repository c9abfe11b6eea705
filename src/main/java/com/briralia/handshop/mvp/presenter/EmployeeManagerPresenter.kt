/*
 * Loads staff ranking pages and, with the first page, two summary figures for the logged-in user's
 * orgId. The filters from setStartTime, setEndTime and setRankType live in one GetStaffRankListReq
 * that is reused for every page, so they must be set before loadData. The statistics request
 * copies the same time window, and each request is bound to the view's lifecycle.
 */
package com.briralia.handshop.mvp.presenter

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.EmployeeRankInfo
import com.briralia.handshop.modle.StaffStatisticsData
import com.briralia.handshop.modle.req.GetStaffRankListReq
import com.briralia.handshop.modle.req.StaffStatisticsReqData
import com.briralia.handshop.mvp.contract.EmployeeManagerContract
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.JacksonUtil

class EmployeeManagerPresenter : EmployeeManagerContract.Presenter {

    private var view: EmployeeManagerContract.View<EmployeeRankInfo>? = null
    private val rankReq = GetStaffRankListReq()

    override fun setStartTime(startTime: Long?) {
        rankReq.startTime = startTime
    }

    override fun setEndTime(endTime: Long?) {
        rankReq.endTime = endTime
    }

    override fun setRankType(rankType: Int) {
        rankReq.rankingType = rankType
    }

    override fun loadData(pageIndex: Int) {
        // Without a view nothing is requested, so calling loadData before takeView or after
        // dropView does nothing.
        val v = view ?: return
        if (pageIndex == 1) {
            val orgId = AccountHelper.getUser().orgId
            HttpApiService.createLifecycleRequest(HttpApiService.api.getStatisticInfo(orgId), v.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // path() yields a missing node whose asLong() is 0, so an absent key shows
                        // as 0, and so does a null data.
                        view?.getStatisticInfoSuc(data?.path("staffNum")?.asLong() ?: 0, data?.path("inviteNum")?.asLong() ?: 0)
                    }
                })
            val statisticsReq = StaffStatisticsReqData(orgId = orgId, startTime = rankReq.startTime, endTime = rankReq.endTime)
            HttpApiService.createLifecycleRequest(HttpApiService.api.getShopStaffPerformance(JacksonUtil.objectToMap(statisticsReq)), v.lifecycle)
                .subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // Round-trips the node through its JSON text into StaffStatisticsData, and
                        // shows nothing if readValue gives null. A null data becomes the text
                        // null, and a null saleAmount is shown as 0.
                        val statistics = JacksonUtil.readValue(data.toString(), StaffStatisticsData::class.java) ?: return
                        view?.getAchievementStatisticsSuc(statistics.shareNum, statistics.orderNum, statistics.visitNum, statistics.saleAmount ?: 0)
                    }
                })
        }
        rankReq.pageIndex = pageIndex
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffRankList(rankReq), v.lifecycle)
            .subscribe(object : RequestObserver<List<EmployeeRankInfo>>() {
                override fun onSucceed(data: List<EmployeeRankInfo>?) {
                    view?.refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    // Only the ranking request reports failure to the view; the two statistics
                    // requests keep RequestObserver's default error handling.
                    view?.refreshingFail()
                }
            })
    }

    @Suppress("UNCHECKED_CAST")
    override fun takeView(v: ListViewContract.View<*>?) {
        // as? yields null for a view of another type, so loadData then returns early. The row type
        // argument is not checked at run time because generics are erased.
        view = v as? EmployeeManagerContract.View<EmployeeRankInfo>
    }

    override fun dropView() {
        view = null
    }
}
