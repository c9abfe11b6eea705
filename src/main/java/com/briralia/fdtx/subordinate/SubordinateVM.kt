/*
 * Loads figures for the subordinate screen and publishes each one through LiveData: customer
 * totals, a paged list of subordinates, a count of items awaiting review, and the group options
 * used as a filter. getData starts three independent requests, while the list is fetched
 * separately through getSubordinateData and extended by loadMore. Paging uses minId, which holds
 * the smallest id from the last page received. Each list request reads the filter fields
 * filterGroup, filterKey and filterTimeType. Load status and errors go to stateLiveData, which
 * mixes server error codes with the negative codes NO_MORE and HAS_MORE.
 */
package com.briralia.fdtx.subordinate

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.JsonNode
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseState
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.bean.CustomEntity
import com.briralia.fdtx.bean.SubordinateEntity
import com.briralia.fdtx.bean.SubordinateReq
import com.briralia.handshop.AppLog
import com.briralia.handshop.Config
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StringUtil

class SubordinateVM(application: Application) : BaseVM(application) {

    /**
     * These codes are negative and are posted through obtainError alongside server codes, so
     * observers tell them apart only by code.
     */
    companion object {
        const val NO_MORE = -2
        const val HAS_MORE = -3
    }

    /**
     * loadMore sends this as startId. A fresh load resets it to 0, and a null or empty page also
     * sets it to 0.
     */
    var minId: Long = 0 // 最小ID
    val earliestTime: Long = 1514736000000 //最早时间
    var startTime: Long = 1514736000000 //开始时间
    var endTime: Long = Config.serverTime()
    val stateLiveData = MutableLiveData<BaseState>()

    //增量
    val plusPrice = MutableLiveData("0");

    //进货
    val purchase = MutableLiveData("0");
    val purchasePrice = MutableLiveData("0.0");

    //待审核
    val waitNumber = MutableLiveData<Long>();

    //下级列表
    val subordinateData = MutableLiveData<List<SubordinateEntity>>(ArrayList())

    /**
     * A type of -1 means all groups and is sent as an empty group list.
     */
    var filterGroup: SortItem? = null

    var filterKey: String? = null

    val filterGroupData: MutableLiveData<List<SortItem>> = MutableLiveData(arrayListOf(
        SortItem(
            "全部分组",-1).apply { setSelect(true) }))


    /**
     * This value is passed unchanged as the time filter of each list request.
     */
    var filterTimeType: Int = 3

    fun getData() {
        // The three requests are not chained, so their results can arrive in any order.
        getCusteomData()
        getFollowedGroups()
        getWaitNumberData()
    }

    //获取客户数据
    private fun getCusteomData() {
        HttpApiService.createRequest(HttpApiService.api.getCustomData()).lifeOnMain(this)
            ?.subscribe(object : RequestObserver<CustomEntity>() {
                override fun onSucceed(data: CustomEntity?) {
                    data?.let { entity ->
                        plusPrice?.value = entity.resaleNum.toString()
                        purchase?.value = entity.purchaseNum.toString()
                        // A null formatted price is shown as an empty string.
                        purchasePrice?.value = StringUtil.getPriceRMB(entity.purchaseAmount) ?: ""
                        stateLiveData.postValue(BaseState.obtainSuccess())
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    AppLog.e("======SubordinateVM getdata error: ${code} / ${msg}")
                    stateLiveData.postValue(BaseState.obtainError(code, msg ?: ""))
                }
            })
    }

    //获取下级列表数据
    fun getSubordinateData(startId: Long = 0L, pageSize: Int = 10, isLoadMore: Boolean = false) {

        // A fresh load clears paging and posts HAS_MORE before the request starts.
        if (!isLoadMore) {
            minId = 0L
            stateLiveData.postValue(BaseState.obtainError(HAS_MORE, "has more data"))
        }
        // Both callbacks below call hideWait to match this call.
        this.showWait()
        HttpApiService.createRequest(

            HttpApiService.api.querySubordinate(
                SubordinateReq(
                    filterGroup?.let {
                        // For example, a group of type 5 is sent as [5L], while -1 or no selected
                        // group is sent as an empty list.
                        if (it.type == -1) {
                            java.util.ArrayList<Long>()
                        } else {
                            arrayListOf(filterGroup!!.type.toLong())
                        }
                    } ?: ArrayList<Long>(),
                    filterTimeType,
                    filterKey,
                    startId,
                    pageSize
                )
            )
        ).lifeOnMain(this)
            ?.subscribe(object : RequestObserver<List<SubordinateEntity>>() {
                override fun onSucceed(data: List<SubordinateEntity>?) {
                    this@SubordinateVM.hideWait()
                    // For example, ids 40, 12 and 25 give minId 12, and the next loadMore requests
                    // from 12.
                    minId = data?.minByOrNull { it.id }?.id ?: 0

                    // Load-more copies the current list and appends the new page, so LiveData
                    // receives a new list object. The copy is skipped if the current value is
                    // null.
                    if (isLoadMore) {
                        subordinateData.value?.let { value ->
                            val newList = ArrayList(value)
                            data?.let { newList.addAll(it) }
                            subordinateData.value = newList
                        }
                    } else {
                        subordinateData.value = data
                    }
                    // An empty or null page posts NO_MORE. On a fresh load, that empty or null
                    // value also replaces the list.
                    if (data.isNullOrEmpty()) {
                        stateLiveData.postValue(BaseState.obtainError(NO_MORE, "no more data"))
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    this@SubordinateVM.hideWait()
                    stateLiveData.postValue(BaseState.obtainError(code, msg ?: ""))
                }

            })
    }

    private fun getWaitNumberData() {
        HttpApiService.createRequest(HttpApiService.api.waitCheckFollowerNumber()).lifeOnMain(this)
            ?.subscribe(object : RequestObserver<Long>() {
                override fun onSucceed(data: Long?) {
                    waitNumber.value = data
                }

                override fun onError(code: Int, msg: String?) {
                    // On failure the count becomes null rather than keeping its previous value.
                    waitNumber.value = null
                }
            })
    }

    fun loadMore() {
        getSubordinateData(minId, 10, true)
    }

    /**
     * 获取粉丝的群组列表
     */
    protected fun getFollowedGroups() {
        HttpApiService.createRequest(HttpApiService.api.getFansGroups()).lifeOnMain(this)
            .subscribe(object : RequestObserver<JsonNode?>() {
                override fun onSucceed(data: JsonNode?) {
                    // The JSON node is turned back into a string and read as a list of GroupInfo.
                    // Null data yields an empty list.
                    val list = data?.let {
                        JacksonUtil.readCollectionValue(
                            it.toString(),
                            ArrayList::class.java,
                            GroupInfo::class.java
                        ) as List<GroupInfo>
                    } ?: arrayListOf()
                    updateFilterInfo(list)
                }
            })
    }
    
    fun updateFilterInfo(groupList: List<GroupInfo>) {
        val list = arrayListOf<SortItem>()
        // The "all groups" entry with type -1 always comes first, followed by one entry per group
        // that uses the group id as its type.
        list.add(SortItem("全部分组", -1));
        groupList.forEach {
            val item = SortItem(it.title, it.id.toInt())
            list.add(item)
        }
        // The earlier selection is matched with SortItem's equals. If it no longer appears, for
        // example after its group was removed, the first entry (all groups) is chosen.
        val updateFilter = filterGroup?.let {
            if (list.indexOf(it) != -1) {
                list.get(list.indexOf(filterGroup))
            } else {
                list.get(0)
            }
        } ?: list.get(0)
        filterGroup = updateFilter
        // Only the chosen item is explicitly marked selected before the list is published.
        updateFilter?.setSelect(true)
        filterGroupData.postValue(list)
    }


}
