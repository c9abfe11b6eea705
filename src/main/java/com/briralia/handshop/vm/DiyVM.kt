/*
 * Collects dashboard requests as deferred closures and fires them together. Each addRequest method
 * queues a closure that issues one HTTP call tied to the view model's lifecycle and publishes the
 * result to its own live data. loadData returns a function that replays the whole queue, so a
 * screen registers the requests it needs first and then invokes that function, possibly again to
 * refresh. The queue is never cleared, so registering the same request twice makes every load send
 * it twice.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.live.LiveShopInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.vm.base.AppLiveData
import com.briralia.handshop.vm.base.BaseViewModel
import com.briralia.handshop.vm.base.SingleLiveEvent

import android.text.TextUtils

import org.json.JSONObject

class DiyVM(application: Application) : BaseViewModel(application) {
    val shopStatisticsLiveData = SingleLiveEvent<JSONObject>()
    val goodsManagerStatisticsLiveData = AppLiveData<JSONObject>()
    val activityPlanLiveData = AppLiveData<List<ActivityPlanDto>>()
    val orderStatisticsLiveData = AppLiveData<JSONObject>()
    val liveBroadcastLiveData = SingleLiveEvent<LiveShopInfo>()
    /**
     * Requests are started in the order they were added.
     */
    val delayRequestlist:MutableList<()->Unit> = mutableListOf()

    /**
     * Returns a closure instead of running anything now. Each invocation walks the list as it is
     * at that moment, so requests added after loadData was called are included too.
     */
    fun loadData(): () -> Unit {
        return {
            for (item in delayRequestlist){
               item()
            }
        }
    }



    fun addRequestShopStatistics() {
        delayRequestlist.add(
            {
                HttpApiService.createLifecycleRequest(
                    HttpApiService.api.shopStatistics, lifecycle
                ).subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        // The response JSON is reparsed from its text form into an org.json object
                        // for observers.
                        shopStatisticsLiveData.value = JSONObject(data.toString())
                    }
                })
            }
        )

    }


    fun addRequestGoodsStatistice(){
        delayRequestlist.add(
            {
                (HttpApiService.api.goodsStatis()).lifecycleRequest(lifecycle).subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        goodsManagerStatisticsLiveData.onFire(JSONObject(data.toString()))
                    }
                })
            }
        )

    }


    fun addRequestActivityPlan() {
        delayRequestlist.add(
            {
                HttpApiService.createLifecycleRequest(
                    HttpApiService.api.activityPlanList(3, 1, AccountHelper.getUser().orgId, 1, ""),
                    lifecycle
                ).subscribe(object : RequestObserver<List<ActivityPlanDto>>() {
                    override fun onSucceed(data: List<ActivityPlanDto>?) {
                        activityPlanLiveData.onFire(data ?: emptyList())
                    }
                })
            }
        )

    }

    fun addRequestOrderStatistics() {
        delayRequestlist.add(
            {
                HttpApiService.createLifecycleRequest(
                    HttpApiService.api.orderStatistics,
                    lifecycle
                ).subscribe(object : RequestObserver<JsonNode>() {
                    override fun onSucceed(data: JsonNode?) {
                        orderStatisticsLiveData.onFire(JSONObject(data.toString()))
                    }
                })
            }
        )

    }

    /**
     * Also returns the queued closure, so a caller can rerun just the live-info request without
     * replaying the whole queue.
     */
    fun addRequestGetLiveInfo() :()->Unit{
        val listener : ()->Unit = {
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.getLiveInfo(AccountHelper.getUser().orgId, 1),
                lifecycle
            ).subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // A null or empty response publishes a default LiveShopInfo instead of leaving
                    // observers with no value.
                    liveBroadcastLiveData.value =
                        if (data != null && !TextUtils.isEmpty(data.toString())) JacksonUtil.readValue(
                            data.toString(),
                            LiveShopInfo::class.java
                        ) else LiveShopInfo()
                }
            })
        }
        delayRequestlist.add(listener)
        return listener
    }

}
