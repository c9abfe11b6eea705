/*
 * Converts a stream of HTTP results carrying a JSON tree into a Data wrapper holding parsed
 * HomeDiyData, subscribing on the IO scheduler and delivering on the Android main thread. Each
 * result first passes through HttpResultFunc, then the payload's text goes to
 * HomeDiyData.parseData.
 */
package com.briralia.handshop.vm

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpResult
import com.briralia.handshop.http.HttpResultFunc
import com.briralia.handshop.modle.Res.HomeDiyData

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DiyIndexPageTransformer :
    ObservableTransformer<HttpResult<JsonNode>, Data<HomeDiyData>> {
    override fun apply(upstream: Observable<HttpResult<JsonNode>>): ObservableSource<Data<HomeDiyData>> {
        return upstream.map(HttpResultFunc<JsonNode>())
            .subscribeOn(Schedulers.io())//指定 subscribe() 发生在 IO 线程
            .unsubscribeOn(Schedulers.io())//指定取消订阅发生在 IO 线程
            .map {
                val homeDiyDataData = Data<HomeDiyData>()
                val homeDiyData = HomeDiyData()
                // A null payload ends the stream with an error instead of an empty item, so
                // diyIndexPage's retryWhen and onErrorReturn decide the outcome.
                if (it.data == null) throw AppException("没有DIY配置")
                val data: String = it.data!!.toString()
                homeDiyData.parseData(data)
                homeDiyDataData.setData(homeDiyData)
                homeDiyDataData
            }
            .observeOn(AndroidSchedulers.mainThread())//指定下游操作在主线程执行
    }
}
