/*
 * Sends a seckill activity to the server, choosing the add or the update API from the release
 * type. It reports the outcome through one shared AppLiveData. The request is tied to the view
 * model's lifecycle. A returned Long is fired as a value, and a failure is fired as an error
 * carrying its status and description.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.activity.ReleaseSeckillActivity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.req.ReleaseSeckillReq
import com.briralia.handshop.vm.base.AppLiveData
import com.briralia.handshop.vm.base.BaseViewModel

class ReleaseSeckillModel(
    application: Application
) : BaseViewModel(application) {
    val releaseLiveData = AppLiveData<Long>()

    fun releaseSeckillActivity(releaseSeckillReq: ReleaseSeckillReq, releaseType: Int): AppLiveData<Long> {
        // Any release type other than RELEASE_TYPE_ADD is sent as an update.
        val obs = if (releaseType == ReleaseSeckillActivity.RELEASE_TYPE_ADD)
            HttpApiService.api.releaseSeckillActivity(releaseSeckillReq)
        else
            HttpApiService.api.updateSeckillActivity(releaseSeckillReq)
        HttpApiService.createLifecycleRequest(obs, lifecycle)
            .subscribe(object : RequestObserver<Long>(context) {
                override fun onSucceed(data: Long?) {
                    // A successful reply with null data fires nothing, so observers receive
                    // neither a value nor an error.
                    data ?: return
                    releaseLiveData.onFire(data.toLong())
                }

                override fun onError(status: Int, desc: String?) {
                    releaseLiveData.onError(status, desc ?: "")
                }
            })
        return releaseLiveData
    }
}
