/*
 * Loads a paged ranking list for the current type and publishes it through two LiveData fields:
 * rankingData holds the rows gathered so far, and stateLiveData reports success, failure or the
 * end of the list. getData either restarts at page 1 or appends the next page. pageNum advances
 * only after a non-empty page, so a failed or empty load is retried with the same page number.
 */
package com.briralia.fdtx.ranking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseState
import com.briralia.fdtx.base.BaseVM
import com.briralia.fdtx.bean.RankingEntity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver

class RankingVM(app: Application) : BaseVM(app) {
    var currentType = 2
    val stateLiveData = MutableLiveData<BaseState>()
    val rankingData = MutableLiveData<List<RankingEntity>>()
    var pageNum = 1
    val pageSize = 10
    /**
     * When loadMore is false the page resets to 1 and the result replaces the list; when true the
     * result is appended to the current rows.
     */
    fun getData(loadMore: Boolean = false) {
        if (!loadMore) {
            pageNum = 1
        }
        HttpApiService.createRequest(HttpApiService.api.queryRankList(currentType, pageNum, pageSize))
            .lifeOnMain(this)
            .subscribe(object : RequestObserver<List<RankingEntity>>(){
                override fun onSucceed(data: List<RankingEntity>?) {
                    if (loadMore){
                        if (!data.isNullOrEmpty()){
                            // The current rows are copied into a new list before appending, so
                            // observers receive a new list instance rather than the same object
                            // changed in place.
                            val newList = ArrayList<RankingEntity>(rankingData.value ?: arrayListOf())
                            newList.addAll(data)
                            rankingData.value = newList
                        }
                    } else {
                        rankingData.value = data ?: arrayListOf()
                    }
                    stateLiveData.value = BaseState.obtainSuccess()
                    // A short page, such as 7 rows with pageSize 10, counts as the last page. The
                    // -2 state is posted, while success is set directly, so observers see success
                    // first and then the end-of-list state.
                    if (data.isNullOrEmpty() || data.size < pageSize) {
                        stateLiveData.postValue(BaseState.obtainError(-2, "not more"))
                    }
                    if (!data.isNullOrEmpty()) {
                        pageNum++
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    stateLiveData.postValue(BaseState.obtainError(code, msg ?: ""))
                }
            })
    }
}
