/*
 * Loads the shop's home page styles and applies one of them. loadData posts the getMyPageList
 * result to data and sets loadDataResult to false on error. usePage sends the chosen parentOrgId
 * and posts the response's success flag to usePageResult. Both requests are tied to the
 * ViewModel's lifecycle.
 */
package com.briralia.handshop.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.ShopHomeStyleInfo
import com.briralia.handshop.vm.base.BaseViewModel

class SwitchHomeStyleViewModel(application: Application) : BaseViewModel(application) {

    val data = MutableLiveData<List<ShopHomeStyleInfo>>()
    val usePageResult: MutableLiveData<Boolean> = MutableLiveData()
    val loadDataResult: MutableLiveData<Boolean> = MutableLiveData()

    fun loadData(pageIndex: Int) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getMyPageList(), lifecycle)
            .subscribe(object : RequestObserver<List<ShopHomeStyleInfo>>() {
                override fun onSucceed(list: List<ShopHomeStyleInfo>?) {
                    // A null list from the server is posted as null, so observers must handle null
                    // as well as an empty list.
                    data.value = list
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    loadDataResult.value = false
                }
            })
    }

    fun usePage(parentOrgId: Long) {
        HttpApiService.api.usePage(parentOrgId).compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<HttpResult<Any>>(context, false, true) {
                override fun fire(value: HttpResult<Any>?) {
                    // A null response posts null rather than false, so observers of usePageResult
                    // see three states: true, false and null.
                    usePageResult.value = value?.isSuccess
                }
            })
    }
}
