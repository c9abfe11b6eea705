/*
 * Fetches shop pages of size 10 for a group id through HttpApiService and publishes the result in
 * data. getPage picks the page from loadMore, and getPageData builds the new value from the
 * current list, the fetched page and loadMore. On error it reports refreshState and shows a toast.
 */
package com.briralia.handshop.whitelist.product.business

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.ViewUtils

class BusinessModuleVM(app: Application): BaseVM(app) {

    val data = MutableLiveData<List<BusinessModuleData>>()

    fun getData(groupId: Long, loadMore: Boolean = false, showWait: Boolean = true) {
        // The wait dialog is hidden in both callbacks, and only when it was shown here.
        if (showWait) showWait()
        // lifeOnMain(this) binds the request to this view model's lifecycle.
        HttpApiService.createRequest(HttpApiService.api.getGoodShopList(groupId, getPage(loadMore), 10))
            .lifeOnMain(this).subscribe(object : RequestObserver<List<BusinessModuleData>>() {
                override fun onSucceed(data: List<BusinessModuleData>?) {
                    if (showWait) hideWait()
                    // A null response counts as an empty page.
                    this@BusinessModuleVM.data.value = getPageData(this@BusinessModuleVM.data.value, data ?: arrayListOf(), loadMore)
                }

                override fun onError(code: Int, msg: String?) {
                    // Reports 1 for a load more and 0 for a refresh, so the indicator that runs stops on failure.
                    refreshState.value = if (loadMore) 1 else 0
                    if (showWait) hideWait()
                    ViewUtils.showToast(msg ?: "获取优质商家失败")
                }
            })
    }

}
