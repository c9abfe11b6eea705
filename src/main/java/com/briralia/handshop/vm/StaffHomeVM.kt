/*
 * Feeds a staff home screen with customer overview, notices, sales statistics, live-shop and
 * boss-list data, each held in its own AppLiveData for the UI to observe. loadData runs every
 * closure in delayRequestlist in list order, and each closure starts one request and pushes either
 * a value or an error code into its LiveData. The customer-overview request carries a BubbleDate
 * built from per-type timestamps kept in preferences, which setLastUpdateTime advances. Live data
 * loads in two steps: the to-live query in loadToLiveList runs only when the living query finds
 * nothing or fails.
 */
package com.briralia.handshop.vm

import android.app.Application
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.home.BubbleDate
import com.briralia.handshop.modle.home.StaffDataOverview
import com.briralia.handshop.modle.home.StaffNotice
import com.briralia.handshop.modle.live.StaffHomeLiveResp
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.vm.base.AppLiveData
import com.briralia.handshop.vm.base.BaseViewModel
import com.briralia.handshop.http.BaseObserver

class StaffHomeVM(application: Application) : BaseViewModel(application) {

    /**
     * Prefix for the preference keys; the data type is appended, so type 7 reads and writes the
     * key "SP_LAST_GET_DATA_TIME7".
     */
    private val keyLastUpdateTime = "SP_LAST_GET_DATA_TIME"

    //推广员获客
    val promoteGetCustomersLiveData = AppLiveData<List<StaffDataOverview>>()

    //广播系统公告
    val noticeLiveData = AppLiveData<List<StaffNotice>>()

    //发货量统计
    val statisticsLiveData = AppLiveData<String>()

    //活跃门店 直播中
    val liveActiveLivingData = AppLiveData<StaffHomeLiveResp>()

    //活跃门店 待直播
    val liveActiveToLiveData = AppLiveData<StaffHomeLiveResp>()

    //老板传过来的列表
    val boosListLiveData = AppLiveData<List<SpreadShopInfo>>()

    //抢单
    val replaceOrderLiveData = AppLiveData<Boolean>()

    /**
     * Rebuilt on every read, so each access reads seven preference entries for types 1, 2, 3, 7,
     * 8, 9 and 10 and may write any that are missing; the argument order decides which timestamp
     * fills which BubbleDate field.
     */
    private val bubbleDate: BubbleDate
        get() {
            return BubbleDate(
                getLastUpdateTime(1),
                getLastUpdateTime(2),
                getLastUpdateTime(3),
                getLastUpdateTime(7),
                getLastUpdateTime(8),
                getLastUpdateTime(9),
                getLastUpdateTime(10)
            )
        }


    /**
     * A missing entry reads as 0 and is seeded with the current server time and saved, so the
     * first read for a type returns now and later reads return that same value until
     * setLastUpdateTime changes it; a stored 0 is treated as missing too.
     */
    private fun getLastUpdateTime(dataType: Short): Long {
        var lastUpdateTime =
            PreferUtil.getInstance().getLong(keyLastUpdateTime + dataType, 0L)
        if (lastUpdateTime == 0L) {
            lastUpdateTime = Config.serverTime()
            PreferUtil.getInstance().putLong(keyLastUpdateTime + dataType, lastUpdateTime)
        }
        return lastUpdateTime
    }

    /**
     * Stamps the type with the current server time, so the next workbenchExtension request built
     * from bubbleDate sends the new value.
     */
    fun setLastUpdateTime(dataType: Short) {
        PreferUtil.getInstance()
            .putLong(keyLastUpdateTime + dataType, Config.serverTime())
    }



    /**
     * Each entry ignores its argument and starts one request; they start in insertion order but
     * their responses arrive independently, and only the living and to-live pair depend on each
     * other.
     */
    private val delayRequestlist: MutableList<(Any) -> Unit> =
        mutableListOf<(Any) -> Unit>().apply {

            //推广员获客
            add {
                // A null success body becomes an empty list, so observers always get a non-null
                // list; on error only the code is passed on and the server message is dropped.
                HttpApiService.api.workbenchExtension(bubbleDate)
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<List<StaffDataOverview>>() {
                        override fun onSucceed(data: List<StaffDataOverview>?) {
                            promoteGetCustomersLiveData.onFire(data ?: emptyList())
                        }

                        override fun onError(code: Int, msg: String?) {
                            promoteGetCustomersLiveData.onError(code, "")
                        }
                    })
            }

            //广播系统公告
            add {
                HttpApiService.api.systemNotice()
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<List<StaffNotice>>() {
                        override fun onSucceed(data: List<StaffNotice>?) {
                            // A null or empty notice list fires nothing, so observers keep
                            // whatever they last received.
                            if (!DataUtil.listIsNull(data)) {
                                noticeLiveData.onFire(data!!)
                            }
                        }

                        override fun onError(code: Int, msg: String?) {
                            noticeLiveData.onError(code, "")
                        }
                    })
            }

            //发货量统计
            add {
                // Two chained calls: the flag result is written into the cached user's
                // twoDistrSwitch before salesStatistics is requested, so that field is set before
                // the statistics arrive; only success is handled, and the raw JSON is published as
                // a string.
                HttpApiService.api.getEnableTwoDistrFlag(
                    AccountHelper.getUser().orgId,
                    AccountHelper.isFromStaff().toInt()
                )
                    .flatMap {
                        AccountHelper.getUser().twoDistrSwitch = it.data.toInt()
                        HttpApiService.api.salesStatistics
                    }
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>() {
                        override fun onSucceed(data: JsonNode) {
                            statisticsLiveData.onFire(data.toString())
                        }
                    })
            }

            //直播中
            add {
                // Asks for one record only (page 1, size 1) with status LIVING or LIVE_PAUSE; the
                // response is used to choose which of the two live LiveData gets a value, with
                // allRecord as the total count.
                HttpApiService.api.getAllDynamicData(AllMomentReqData().apply {
                    informationSource = 4
                    informationType = 7
                    liveStatus = arrayListOf(
                        LiveHelper.LiveStatus.LIVING.ordinal,
                        LiveHelper.LiveStatus.LIVE_PAUSE.ordinal
                    )
                    pageIndex = 1
                    pageSize = 1
                })
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>() {
                        override fun onSucceed(data: JsonNode?) {
                            val staffHomeLiveResp = JacksonUtil.readValue(
                                data.toString(),
                                StaffHomeLiveResp::class.java
                            )
                            // Needs both a positive allRecord and a non-empty data list; with
                            // allRecord 3 but an empty list the else branch runs and the to-live
                            // query is made instead.
                            if (staffHomeLiveResp.allRecord > 0 && !DataUtil.listIsNull(
                                    staffHomeLiveResp.data
                                )
                            ) {
                                liveActiveLivingData.onFire(staffHomeLiveResp)
                                //没有直播中,才获取待直播
                                liveActiveToLiveData.onError(-1, "")
                            } else {
                                liveActiveLivingData.onError(-1, "")
                                loadToLiveList()
                            }
                        }

                        // A failed living query is handled like an empty one and still falls back
                        // to the to-live query.
                        override fun onError(code: Int, msg: String?) {
                            liveActiveLivingData.onError(code, "")
                            loadToLiveList()
                        }
                    })
            }

            //老板传过来的
            add {
                // The list from getBoosList(4) is forwarded unchanged, with no error handling of
                // its own.
                SpreadShopActivity.getBoosList(4)
                    .subscribe(object : BaseObserver<List<SpreadShopInfo>>() {
                        override fun fire(value: List<SpreadShopInfo>) {
                            boosListLiveData.onFire(value)
                        }
                    })
            }

            //自己收集的老板传过来的
            add {
                val requestParams = HashMap<String, Any>().apply {
                    put("inviteType", 3)//收集
                }
                HttpApiService.api.getBoosList(requestParams)
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<List<SpreadShopInfo>>() {
                        override fun onSucceed(data: List<SpreadShopInfo>?) {
                            // Only whether any entry exists is published: true for a non-empty
                            // list, false for null or empty.
                            replaceOrderLiveData.onFire(!DataUtil.listIsNull(data))
                        }
                    })
            }

        }

    /**
     * Same query shape as the living request but with TO_LIVE status only, and only allRecord is
     * checked before firing; zero records produce onError(-1) rather than an empty value.
     * Internal, so other code in the module can call it directly.
     */
    internal fun loadToLiveList() {
        HttpApiService.api.getAllDynamicData(AllMomentReqData().apply {
            informationSource = 4
            informationType = 7
            liveStatus = arrayListOf(LiveHelper.LiveStatus.TO_LIVE.ordinal)
            pageIndex = 1
            pageSize = 1
        })
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    val staffHomeLiveResp =
                        JacksonUtil.readValue(data.toString(), StaffHomeLiveResp::class.java)
                    if (staffHomeLiveResp.allRecord > 0) {
                        liveActiveToLiveData.onFire(staffHomeLiveResp)
                    } else {
                        //置空，使其页面展示成暂无数据的页面
                        liveActiveToLiveData.onError(-1, "")
                    }

                }

                override fun onError(code: Int, msg: String?) {
                    liveActiveToLiveData.onError(code, "")
                }
            })
    }

    /**
     * Every call runs all six closures again and sends all of their requests, so calling it twice
     * sends each request twice.
     */
    fun loadData() {
        delayRequestlist.forEach { request ->
            request.invoke(request)
        }
    }

}
