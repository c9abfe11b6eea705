/*
 * Loads a paged list of boost activities ten items per page, publishing the list through
 * helpListData and request errors or the end-of-data signal through stateLiveData. A fresh load
 * resets page to 1 and replaces the list, while a load-more advances page and appends to a copy of
 * the current list. Closing an activity sends a close request and, on success, reloads from the
 * first page.
 */
package com.briralia.fdtx.boost

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.briralia.fdtx.base.BaseState
import com.briralia.fdtx.bean.BoostActivitiesEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.base.BaseViewModel

class BoostActivitiesVM(app: Application = MApplication.getInstance()) : BaseViewModel(app) {

    /**
     * 助力活动列表
     */
    val helpListData = MutableLiveData<List<BoostActivitiesEntity>>()
    val stateLiveData = MutableLiveData<BaseState>()

    /**
     * One-based number of the last page requested, shared by fresh loads, load-mores and the
     * reload after a close.
     */
    var page = 1

    fun loadData(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            // The page moves before the request is sent and is moved back if the request
            // fails.
            page++
        } else {
            page = 1
        }
        // Exactly one of orgId and staffId is non-null, and both take the user's orgId; which one
        // is filled depends on whether the account is from staff.
        val orgId: Long? = if (!AccountHelper.isFromStaff()) AccountHelper.getUser().orgId else null
        val staffId: Long? = if (AccountHelper.isFromStaff()) AccountHelper.getUser().orgId else null

        HttpApiService.api.getHelpeList(orgId, staffId, page, 10).lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<List<BoostActivitiesEntity>>(context) {
                override fun onSucceed(data: List<BoostActivitiesEntity>?) {
                    if (isLoadMore){
                        // The loaded list is copied before appending. If nothing has loaded yet,
                        // the new page starts a new list.
                        val list = helpListData.value?.let { ArrayList(it) } ?: ArrayList()
                        if (list != null) {
                            if (data != null) {
                                list.addAll(data)
                            }
                            helpListData.value = list
                        }
                    }else{
                        helpListData.value = data
                    }
                    // This also runs on a fresh load, so an empty first page posts the same -2
                    // error as running out of pages.
                    if (data.isNullOrEmpty()) {
                        stateLiveData.postValue(BaseState.obtainError(-2, "no more data"))
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    if (isLoadMore) {
                        // For example, if page 3 is loaded and a load-more for page 4 fails, page
                        // goes back to 3, so the next load-more asks for page 4 again.
                        page--
                    }
                    stateLiveData.postValue(
                        BaseState.obtainError(
                            code,
                            msg
                                ?: "获取助力活动失败"
                        )
                    )
                }
            })

    }

    fun close(id: Long) {
        // An id of -1 is rejected locally with a toast and no request.
        if (id == -1L) {
            ViewUtils.showToast("关闭失败")
            return
        }
        HttpApiService.api.closeHelper(id)
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<Any>(context) {
                override fun onSucceed(data: Any?) {
                    ViewUtils.showToast("关闭成功")
                    // Reloading sets page back to 1 and replaces the list, dropping any pages
                    // appended earlier.
                    loadData(false)
                }

                override fun onError(code: Int, msg: String?) {
                    ViewUtils.showToast(msg ?: "关闭失败")
                }

            })
    }
}
