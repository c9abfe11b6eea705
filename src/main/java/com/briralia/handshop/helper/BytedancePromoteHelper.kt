/*
 * Reports activation and registration events to the ad backend for installs from the Bytedance
 * channel only, identifying the device by OAID. Both reporters share getOAID, which serves a
 * cached id from preferences or fetches one from the DeviceID library, and then flatMap the id
 * into adUserUpdate on the IO scheduler.
 */
package com.briralia.handshop.helper

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.ext.observerIO
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.PreferUtil
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

object BytedancePromoteHelper {

    /**
     * 新增激活
     */
    @JvmStatic
    fun promoteActivation(context: FragmentActivity){
        //仅对字节渠道有效
        if (Config.isFromBytedanceChannel()) {
            getOAID(context).observerIO().flatMap {
                // Differs from promoteRegister only in which of the first two arguments carries 2;
                // orgId is sent only when logged in.
                HttpApiService.api.adUserUpdate(null, 2,  it,  0, if (AccountHelper.isLogin()) AccountHelper.getUser().orgId else null)
            }.compose(HttpApiService.schedulersDataTransformer())
                    .subscribe(object :RequestObserver<JsonNode>(){
                        override fun onSucceed(data: JsonNode?) {

                        }
                    })
        }
    }

    /**
     * 新增注册
     */
    @JvmStatic
    fun promoteRegister(context: FragmentActivity){
        if (Config.isFromBytedanceChannel()) {
            getOAID(context).observerIO().flatMap {
                HttpApiService.api.adUserUpdate(2, null,  it,  0, if (AccountHelper.isLogin()) AccountHelper.getUser().orgId else null)
            }.compose(HttpApiService.schedulersDataTransformer())
                    .subscribe(object :RequestObserver<JsonNode>(){
                        override fun onSucceed(data: JsonNode?) {

                        }
                    })
        }
    }


    private fun getOAID(context: Context): Observable<String> {
        // A null cached value is treated like an empty one, so both take the fetch path.
        return (PreferUtil.getInstance().deviceOaid ?: "").run {
            if (TextUtils.isEmpty(this)) {
                val subject = PublishSubject.create<String>()
                // The lookup starts after a one-second delay; being a PublishSubject, the returned
                // stream only delivers the id to subscribers attached before it arrives.
                Observable.timer(1, TimeUnit.SECONDS).subscribe {
                    DeviceID.getOAID(context, object : IGetter {
                        override fun onOAIDGetComplete(result: String) {
                            result.also {
                                // Caching first means later calls take the Observable.just branch.
                                PreferUtil.getInstance().putDeviceOaid(it)
                                subject.onNext(it)
                                subject.onComplete()
                            }
                        }

                        override fun onOAIDGetError(error: Exception) {
                            // On failure nothing is emitted, so the chained adUserUpdate is never
                            // called.
                            subject.onComplete()
                        }

                    })
                }
                subject
            } else {
                Observable.just(this)
            }
        }
    }

}
