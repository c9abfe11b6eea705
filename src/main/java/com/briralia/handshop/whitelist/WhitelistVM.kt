/*
 * Loads a white-list group's page configuration for the current displayInfo and copies the parsed
 * supply and layout fields into displayInfo and reqData. It then publishes the decorated module
 * list and a success flag, and runs the queued callbacks. On refresh, the public loadData may
 * first fetch a permission result, then calls the private loader, which parses the
 * getWhiteGroupDiyPage response. displayInfo must be set before loading, because every path
 * returns early without it.
 */
package com.briralia.handshop.whitelist

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.ext.optIntOrNull
import com.briralia.handshop.ext.optLongOrNull
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.HomeDiyData
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.home.DiyModule
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.vm.base.SingleLiveEvent
import io.reactivex.Observable
import org.json.JSONObject

class WhitelistVM(app: Application) : BaseVM(app) {

    /**
     * Callbacks run in list order after each successful load, and on every non-refresh call; they
     * stay queued until clearRequest empties the list.
     */
    val delayRequestlist = mutableListOf<()->Unit>()
    val loadDataResult = SingleLiveEvent<Boolean>()
    var displayInfo: DiyDisplayInfo? = null
    var reqData: AllMomentReqData? = null

    //diy模板数据
    val diyData: MutableLiveData<List<DiyModule>> = MutableLiveData()

    var title: MutableLiveData<String> = MutableLiveData()

    //是否不需要头部的装修模块，1是，0否
    var isNotNeedHeadDiy = 1
    var whiteGroupName=""

    /**
     * A non-refresh call makes no request and emits true, so the queued callbacks simply run
     * again.
     */
    fun loadData(isRefresh: Boolean){
        if (displayInfo != null) {
            showWait()
            var observable: Observable<Boolean>
            if (isRefresh){
                observable = if (isNotNeedHeadDiy.isTrue()){
                    HttpApiService.createRequest(HttpApiService.api.hasWhiteListFunction(displayInfo!!.checkPointId,
                            displayInfo?.showCategoryId))
                        .flatMap {
                            // The permission result is stored before the page request starts, so
                            // reqData already holds it when the callbacks run.
                            reqData?.permissionData = it.data
                            loadData()
                        }
                }else{
                    loadData()
                }

            }else{
                observable = Observable.just(true)
            }
            // Callbacks run only when the emitted flag is true; hideWait runs on both success and
            // error so the wait state always ends.
            observable.map {
                if (it){
                    delayRequestlist.forEach { it.invoke() }
                }
            }.lifeOnMain(this@WhitelistVM).subscribe({
                hideWait()
            },{hideWait()})
        }
    }

    /**
     *  加载数据
     */
    private fun loadData(): Observable<Boolean> {
        // Stays false unless one of the branches below succeeds; it is also the value returned
        // without a request when displayInfo is null.
        var isSuccess = false
        if (displayInfo == null) return Observable.just(isSuccess)

        return HttpApiService.createRequest(HttpApiService.api.getWhiteGroupDiyPage(displayInfo!!.checkPointId, isNotNeedHeadDiy))
                .flatMap {
                    try {
                        val jsonStr = it.data.toString()

                        val json = JSONObject(jsonStr)
                        displayInfo?.let { displayInfo ->
                            whiteGroupName = json.optString("whiteGroupName")
                            displayInfo.supplyType = json.optIntOrNull("supplyType")
                            displayInfo.supplyModel = json.optIntOrNull("supplyModel")
                            displayInfo.materialTypeId = json.optLongOrNull("materialTypeId")
                            // A missing subSupplyTypes array leaves materialTypeIds null; entries
                            // that are not numbers become 0 through optLong.
                            displayInfo.materialTypeIds = json.optJSONArray("subSupplyTypes")?.let {
                                val list = ArrayList<Long>()
                                for (i in 0 until it.length()) {
                                    list.add(it.optLong(i))
                                }
                                list
                            }
                        }
                        // Copies the freshly parsed supply fields into the request data.
                        reqData?.run {
                            this.supplyModel = displayInfo?.supplyModel
                            this.supplyType = displayInfo?.supplyType
                        }
                        // The module list is parsed only when the "moudleList" key is present;
                        // otherwise success depends only on the supply fields.
                        if (json.has("moudleList")){
                            HomeDiyData().run {
                                parseData(jsonStr)
                                if (!DataUtil.listIsNull(this.martrixFunctionList)) {
                                    // The list-style module, if present, overrides the display's
                                    // sort, layout and good-shop settings.
                                    val data = this.martrixFunctionList.find { it.name == DiyModule.LIST_SHOW_STYLE_DTO }
                                    (data?.data as? DiyDisplayInfo)?.let { bean ->
                                        displayInfo?.showSort = bean.showSort
                                        displayInfo?.layoutStyles = bean.layoutStyles
                                        displayInfo?.goodShopEnable = bean.goodShopEnable
                                        displayInfo?.goodShopDiyData = bean.goodShopDiyData
                                    }

                                    diyData.value = this.martrixFunctionList

                                    isSuccess = true
                                } else {
                                    diyData.value = arrayListOf()
                                    // An empty module list still counts as success when both
                                    // supply fields were parsed, for example supplyType 1 and
                                    // supplyModel 2; if either field is missing, the result is
                                    // false.
                                    if (displayInfo?.supplyType != null && displayInfo?.supplyModel != null) {
                                        isSuccess = true
                                    }
                                }
                            }
                        }else{
                            if (displayInfo?.supplyType != null && displayInfo?.supplyModel != null) {
                                isSuccess = true
                            }
                        }
                    }catch (e: Exception){
                        // Any parse or assignment failure is reported as an unsuccessful load
                        // rather than an error in the stream.
                        e.printStackTrace()
                        isSuccess = false
                    }
                    // Observers get the result even when it is false, whereas the public loadData
                    // runs the callbacks only on true.
                    loadDataResult.value = isSuccess
                    Observable.just(isSuccess)
                }
    }

    //清空延时请求
    fun clearRequest(){
        delayRequestlist.clear()
    }
}
