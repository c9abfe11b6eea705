/*
 * Holds selection state for choosing products and loads the app category list into a LiveData for
 * the caller to observe.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.vm.base.AppLiveData
import com.briralia.handshop.vm.base.BaseViewModel

import java.util.ArrayList

class ChooseProductViewModel(application: Application) : BaseViewModel(application) {

    val selectList = arrayListOf<Long>()

    var bossOrgId = 0L

    var mode = ChooseProductActivity.SelectMode.NOR

    var isSearch = false

    /**
     * Every getCategoryList call returns this same instance, so observers registered earlier also
     * receive later results.
     */
    private val classificationLiveData = AppLiveData<ArrayList<Classification>>()

    /**
     * 获取应用分类
     *
     * @return AppLiveData<ArrayList<Classification>>
     */
    fun getCategoryList(): AppLiveData<ArrayList<Classification>> {
        // Each call starts a new request bound to the lifecycle and returns at once, before any
        // data arrives.
        HttpApiService.createLifecycleNor(HttpApiService.appCategoryList(), lifecycle)
            .subscribe(object : RequestObserver<ArrayList<Classification>>(context, false) {
                override fun onSucceed(data: ArrayList<Classification>?) {
                    // A null payload leaves the LiveData's current value unchanged.
                    if (data != null) {
                        classificationLiveData.onFire(data)
                    }
                }
            })
        return classificationLiveData
    }

}
