/*
 * Loads the home page's DIY module configuration, then runs a queue of follow-up requests, and
 * publishes results through single-shot live events. loadData with reset true may first fetch
 * white-list permissions, then calls diyIndexPage. diyIndexPage picks an endpoint, parses the
 * reply through DiyIndexPageTransformer, refills delayRequestlist via addRequestHeader, and emits
 * true only when modules exist. loadData runs the queued lambdas only on true. getDiyPageReq,
 * displayInfo, isWhiteListPage and isNotNeedHeadDiy are read at call time, so they must be set
 * before loadData. loadDataResult and diyLoadCompleteEvent report each outcome.
 */
package com.briralia.handshop.vm

import android.app.Application
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.fasterxml.jackson.databind.JsonNode
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.isValid
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.modle.home.LiveInfo
import com.briralia.handshop.modle.req.GetDiyPageReq
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.vm.base.SingleLiveEvent

import io.reactivex.Observable

import org.json.JSONObject

open class HomeViewModel(application: Application) : BaseVM(application) {
    val shopStatisticsLiveData = SingleLiveEvent<JSONObject>()
    val proDiscountLiveData = SingleLiveEvent<String>()  //proDiscount 折扣
    /**
     * Lambdas queued by addRequestHeader and invoked in order by loadData. diyIndexPage clears the
     * list before refilling it, so repeated loads don't stack duplicate requests.
     */
    val delayRequestlist: MutableList<() -> Unit> = ArrayList()
    val diyData = SingleLiveEvent<List<DiyModule>>()
    val loadDataResult = SingleLiveEvent<Boolean>()
    val liveCallBack = SingleLiveEvent<LiveInfo>()
    val diyLoadCompleteEvent = SingleLiveEvent<Boolean>()
    /**
     * Passed as-is to getWhiteGroupDiyPage, and through isTrue() it gates both the white-list
     * permission call and the placeholder module.
     */
    var isNotNeedHeadDiy = 1
    var getDiyPageReq: GetDiyPageReq? = null

    /**
     * When displayInfo is set, its checkPointId wins even over a non-null request pageId. For
     * example, pageId 5 with checkPointId 9 gives 9, and with neither set the result is 0.
     */
    fun getPageId(): Long {
        var pageId: Long? = getDiyPageReq?.pageId
        displayInfo?.let {
            pageId = it.checkPointId
        }
        return pageId ?: 0
    }

    var reqData: AllMomentReqData? = null
    private val homeDiyFixedStyle = "https://devoss.example/app/configs/home_data.txt"

    /**
     * Only queues three requests and sends nothing. Each request fires when loadData invokes its
     * lambda.
     */
    fun addRequestHeader() {
        delayRequestlist.add() {
            HttpApiService.createRequest(
                HttpApiService.api.getShopStatistics()
            ).lifeOnMain(this).subscribe(object : BaseObserver<Data<JsonNode>>() {
                override fun fire(value: Data<JsonNode>?) {
                    super.fire(value)
                    value?.data?.let { shopStatisticsLiveData.value = JSONObject(it.toString()) }
                }
            })
        }
        delayRequestlist.add() {
            // The discount is requested only after the personal-info call emits. A failure there
            // means proDiscountLiveData gets no value.
            AccountHelper.getPersonalInfo().flatMap {
                AccountHelper.getProDiscount()
            }.lifeOnMain(this).subscribe(object : BaseObserver<String>() {
                override fun fire(value: String?) {
                    super.fire(value)
                    proDiscountLiveData.value = value
                }
            })
        }
        delayRequestlist.add() {
            // When aiLiveId is not valid, no request is made and liveCallBack keeps its previous
            // value.
            if (AccountHelper.getUser().aiLiveId.isValid()) {
                HttpApiService.createRequest(
                    HttpApiService.api.getDiyLive(
                        mapOf("liveIdList" to listOf(AccountHelper.getUser().aiLiveId))
                    )
                ).lifeOnMain(this@HomeViewModel).subscribe(object : BaseObserver<Data<List<LiveInfo>>>() {
                    override fun fire(value: Data<List<LiveInfo>>?) {
                        super.fire(value)
                        // Only the first live entry is posted, and an empty or missing list posts
                        // null.
                        liveCallBack.value = value?.data?.firstOrNull()
                    }
                })
            }
        }
    }

    var orgId: Long? = null
    var displayInfo: DiyDisplayInfo? = null
    var id: String? = null //diy配置ID
    var isWhiteListPage: Boolean = false
    var whiteGroupName: String = "" //渠道群名称
    var title = MutableLiveData<String>()
    var test = ""

    /**
     * With reset false no page request is made. Observable.just(true) simply reruns the queued
     * requests from the last successful load.
     */
    fun loadData(reset: Boolean) {
        (if (reset) {
            if (isWhiteListPage && isNotNeedHeadDiy.isTrue()) {
                HttpApiService.createRequest(
                    HttpApiService.api.hasWhiteListFunction(
                        displayInfo!!.checkPointId, displayInfo?.showCategoryId
                    )
                )
                    .flatMap {
                        // Permission data is stored before the page request runs. If reqData is
                        // null, it is dropped.
                        reqData?.permissionData = it.data
                        diyIndexPage()
                    }
            } else
                diyIndexPage()
        } else Observable.just(true)).map {
            // The map yields Unit, which is why the observer below is typed to Unit.
            if (it) delayRequestlist.forEach { it() }
        }.lifeOnMain(this).subscribe(object : BaseObserver<Unit>() {
            override fun fire(value: Unit) {
                super.fire(value)
                // A debug retry may have switched the request to the fixed-style URL. Clearing the
                // flag after each load makes the next load try the normal endpoint first.
                getDiyPageReq?.useDiyFixedStyle = false
            }

            override fun onError(code: Int, msg: String?) {
                super.onError(code, msg)
                Log.i("HomeViewModel", "load error $code $msg")
                loadDataResult.value = false
                diyLoadCompleteEvent.value = false
            }
        })
    }

    fun clearRequest() {
        delayRequestlist.clear()
    }

    open fun diyIndexPage(
    ): Observable<Boolean> {
        // This local snapshot shadows the property, so a reassignment during the request does not
        // change which request the retry logic mutates.
        val getDiyPageReq: GetDiyPageReq? = getDiyPageReq
        return getDiyPageReq?.let { req ->
            Observable.just(true)
                .flatMap {
                    // White-list pages need a non-zero checkPointId. Otherwise an AppException is
                    // emitted, which onErrorReturn turns into false.
                    if (isWhiteListPage) {
                        if (displayInfo?.checkPointId != null && displayInfo!!.checkPointId != 0L) {
                            HttpApiService.api.getWhiteGroupDiyPage(
                                displayInfo!!.checkPointId, isNotNeedHeadDiy
                            )
                        } else {
                            Observable.error<HttpResult<JsonNode>>(AppException(""))
                        }
                    } else {
                        // useDiyFixedStyle only matters in this non-white-list branch. In the
                        // white-list branch a debug retry repeats the same call, fails again, and
                        // the error passes on.
                        if (req.useDiyFixedStyle)
                            HttpApiService.api.homeDiyFixedStyle(req.diyFixedStyleUrl)
                        else
                            HttpApiService.api.diyIndexPage(req)
                    }
                }
                .compose(DiyIndexPageTransformer())
                .retryWhen { ob ->
                    ob.flatMap { t ->
                        if (Config.isDebugMode
                            && !req.useDiyFixedStyle
                            && !TextUtils.isEmpty(req.diyFixedStyleUrl)
                        ) {
                            req.useDiyFixedStyle = true
                            Observable.just(true)
                        } else
                            Observable.error<Boolean>(t)
                    }
                }
                .flatMap {
                    val homeDiyData = it.data
                    // The queue is rebuilt on every successful reply, even one with no modules. It
                    // only runs when this step emits true.
                    clearRequest()
                    addRequestHeader()
                    //确保至少有一个坑位的数据
                    if (isWhiteListPage && isNotNeedHeadDiy.isTrue()) {
                        // True when the list is null or empty and the data exists. Because of the
                        // ?. call, a placeholder is added only when an empty list is present, not
                        // when the list is null.
                        if ((homeDiyData?.martrixFunctionList?.isEmpty() != false)
                            && homeDiyData != null
                        ) {
                            homeDiyData.martrixFunctionList?.add(
                                DiyModule(
                                    "listShowStyleDto",
                                    DiyDisplayInfo().apply {
                                        supplyType = homeDiyData.supplyType
                                        supplyModel = homeDiyData.supplyModel
                                        materialTypeId = homeDiyData.materialTypeId
                                        materialTypeIds = homeDiyData.materialTypeIds
                                        supportFormat = homeDiyData.supportFormat
                                    }
                                )
                            )
                        }
                    }
                    // The success branch stores id, orgId and whiteGroupName for later use and
                    // posts the module list. The other branch posts an empty list and emits false,
                    // so loadData skips the queued requests.
                    if (!DataUtil.listIsNull(homeDiyData?.martrixFunctionList)) {
                        loadDataResult.value = true
                        id = homeDiyData?.id
                        orgId = homeDiyData?.orgId
                        whiteGroupName = homeDiyData?.whiteGroupName ?: ""
                        diyData.value = homeDiyData?.martrixFunctionList!!
                        diyLoadCompleteEvent.value = true
                        Observable.just(true)
                    } else {
                        diyData.value = ArrayList()
                        loadDataResult.value = false
                        diyLoadCompleteEvent.value = false
                        Observable.just(false)
                    }
                }
                .onErrorReturn {
                    it.printStackTrace()
                    Log.i("HomeViewModel", it.message.toString())
                    loadDataResult.value = false
                    diyLoadCompleteEvent.value = false
                    false
                }
        } ?: let {
            Log.i("HomeViewModel", "getDiyPageReq is null")
            loadDataResult.value = false
            diyLoadCompleteEvent.value = false
            Observable.just(false)
        }
    }
}
