/*
 * Fetches the supply module and category groups for a material type and publishes them through
 * LiveData. loadData builds the request from the type id, the app source and the user's org id,
 * then posts either the list to data or a message to errorMsg.
 */
package com.briralia.handshop.select_module_category

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver

class SelectModuleAndCategoryVM(app: Application) : BaseVM(app) {

    val errorMsg = MutableLiveData<String>()
    val data = MutableLiveData<List<SupplyModuleCategoryData>>()

    fun loadData(materialTypeId: Long) {
        HttpApiService.createRequest(
            HttpApiService.api.getMaterialWhiteListGroupInfo(
                materialTypeId,
                AppChannelConfig.getSource().toIntOrNull() ?: 2,
                AccountHelper.getUser().orgId
            )
        )
            .lifeOnMain(this)
            .subscribe(object : RequestObserver<List<SupplyModuleCategoryData>>() {
                override fun onSucceed(data: List<SupplyModuleCategoryData>?) {
                    // A null body becomes an empty list, so observers of data never receive null.
                    this@SelectModuleAndCategoryVM.data.value = data ?: ArrayList()
                }

                override fun onError(code: Int, msg: String?) {
                    errorMsg.value = msg ?: "加载异常"
                }
            })
    }


}
