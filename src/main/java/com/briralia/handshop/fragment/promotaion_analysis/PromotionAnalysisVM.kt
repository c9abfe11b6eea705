/*
 * Holds the promotion analysis screen state: staff performance statistics, inactivity counts and a
 * paged ranking list, each published through LiveData. getData fires the two statistics requests.
 * The filtered getRanking stores its arguments in the shared request and dataType, then delegates
 * to the paging overload, which resets or advances `page`. Errors in the statistics requests are
 * ignored, so their LiveData keep the last value. refreshState reads 0 after a refresh or error, 1
 * after a page is appended, and 2 when a response is empty.
 */
package com.briralia.handshop.fragment.promotaion_analysis

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.JsonNode
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.modle.StaffStatisticsData
import com.briralia.handshop.modle.req.StaffRankReqData
import com.briralia.handshop.modle.req.StaffStatisticsReqData
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils

class PromotionAnalysisVM(app: Application) : BaseVM(app) {
    val rankingList = MutableLiveData<List<StaffInfo>>()

    val staffStatisticsData = MutableLiveData<StaffStatisticsData>()
    val notActiveInfo = MutableLiveData<NotActiveInfo>()

    //1人员，2组织
    var dataType = 1

    /**
     * One mutable request is reused for every ranking call, so filters set by the filtered
     * getRanking persist into later load-more calls.
     */
    private val rankReqData: StaffRankReqData =
        StaffRankReqData(searchAllStatus = 1, sortType = 2, pageIndex = 1)
    /**
     * orgId is read once, when the view model is constructed.
     */
    private val statisticsReqData =
        StaffStatisticsReqData(orgId = AccountHelper.getUser().orgId, searchAllStatus = 1)
    private var page: Int = 1

    fun getData() {
        getShopStaffPerformance()
        getStaffNotActiveStatistics()
    }

     fun getShopStaffPerformance() {
        HttpApiService.createRequest(
            HttpApiService.api.getShopStaffPerformance(
                JacksonUtil.objectToMap(
                    statisticsReqData.apply {
                        // searchAllStatus is forced to 1 on each call, before the request is
                        // converted to a map.
                        searchAllStatus = 1
                    }
                )
            )
        ).lifeOnMain(this).subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    if (data == null) return
                    // The raw JSON node is re-parsed into StaffStatisticsData through its string
                    // form.
                    staffStatisticsData.value =
                        JacksonUtil.readValue(data.toString(), StaffStatisticsData::class.java)
                }

                override fun onError(code: Int, msg: String?) {
                }

            })
    }

    /**
     * 获取员工不活跃统计
     */
     fun getStaffNotActiveStatistics() {
        HttpApiService.createRequest(
            HttpApiService.api.staffNotActiveStatistics()
        ).lifeOnMain(this).subscribe(object : RequestObserver<NotActiveInfo>() {
                override fun onSucceed(data: NotActiveInfo?) {
                    if (data == null) return
                    notActiveInfo.value = data
                }

                override fun onError(code: Int, msg: String?) {
                }

            })
    }

    /**
     * 获取排行榜数据
     * @param dataType 1人员，2组织
     */
    fun getRanking(
        dataType: Int = 1,
        startTime: Long? = null,
        endTime: Long? = null,
        sortField: Int = 0,
        srotType: Int = 2,
    ) {
        // dataType is kept so later load-more calls hit the same endpoint.
        this.dataType = dataType
        rankReqData.apply {
            this.pageIndex = page
            this.sortType = srotType
            this.sortField = sortField
            this.startTime = startTime
            this.endTime = endTime
        }
        // The filtered overload always starts a fresh load, so page returns to 1.
        getRanking(false)
    }

    /**
     * 获取排行榜数据
     */
    fun getRanking(loadMore: Boolean = false) {
        showWait()
        // Without loadMore the page resets to 1. With it, page holds the next page left by the
        // last non-empty response.
        if (loadMore.not()) {
            page = 1
        }
        rankReqData.pageIndex = page

        // Type 1 queries the staff ranking. Otherwise the group ranking is queried, with orgId
        // written into the shared request, where it stays afterwards.
        HttpApiService.createRequest(
            if (dataType == 1) HttpApiService.api.getStaffRankingList(rankReqData)
            else HttpApiService.api.getStaffGroupRankingListForShop(rankReqData.apply {
                orgId = AccountHelper.getUser().orgId
            })
        ).lifeOnMain(this)
            .subscribe(object : RequestObserver<List<StaffInfo>>() {
                override fun onSucceed(data: List<StaffInfo>?) {
                    hideWait()
                    // An empty response on refresh clears the list, while on load more it keeps
                    // existing rows. Both cases set state 2.
                    if (data.isNullOrEmpty()) {
                        if (loadMore.not()) {
                            rankingList.value = ArrayList()
                        }
                        refreshState.value = 2
                    } else {
                        // The page advances only on non-empty results: a refresh with rows leaves
                        // page at 2, so the next load more asks for page 2.
                        page += 1
                        if (loadMore) {
                            refreshState.value = 1
                            // The current rows are copied before appending, so observers receive a
                            // new list instance.
                            rankingList.value = ArrayList<StaffInfo>(rankingList.value ?: ArrayList()).apply {
                                addAll(data)
                            }
                        } else {
                            refreshState.value = 0
                            rankingList.value = data ?: ArrayList()
                        }
                    }
                }

                // Errors set state 0 and toast the server message or a fallback text.
                override fun onError(code: Int, msg: String?) {
                    hideWait()
                    refreshState.value = 0
                    ViewUtils.showToast(msg ?: "获取排行数据失败")
                }
            })
    }
}
