/*
 * Loads the home screen's DIY data from the video DIY endpoint and parses the one response twice:
 * once into the inherited matrix function list and once into a VideoDiyInfo for its own LiveData.
 * The returned Observable emits true once both have been published, or false after a toast when
 * the request or parsing fails.
 */
package com.briralia.youshi

import android.app.Application

import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.HomeDiyData
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.vm.HomeViewModel
import com.briralia.handshop.vm.base.SingleLiveEvent
import com.briralia.youshi.modle.VideoDiyInfo

import io.reactivex.Observable

class YouShiHomeViewModel(application: Application) : HomeViewModel(application) {

    val videoDiyInfoLiveData=SingleLiveEvent<VideoDiyInfo>()

    override fun diyIndexPage(): Observable<Boolean> {

        return HttpApiService.api.getVideoDiy(2)
            .compose(HttpApiService.schedulersTransformer())
            .flatMap {
                var isInitDiyUi = false
                if (it.isSuccess) {
                    val menuDataStr = it.data.toString()
                    val homeDiyData = HomeDiyData()
                    // Parse errors are only printed, so diyData still receives whatever list this
                    // HomeDiyData holds.
                    try {
                        homeDiyData.parseData(menuDataStr)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    clearRequest()
                    loadDataResult.value = true
                    diyData.value = homeDiyData.martrixFunctionList

                    // This second parse is not caught here; if it throws, loadDataResult has
                    // already been set to true, and onErrorReturn then flips it back to false.
                    val videoDiyInfo=VideoDiyInfo.parse(menuDataStr)
                    videoDiyInfoLiveData.value=videoDiyInfo

                    isInitDiyUi = true
                    Observable.just(isInitDiyUi)
                } else {
                    // A non-success response becomes an AppException with the server message, so
                    // onErrorReturn shows that message as the toast.
                    Observable.error(AppException(it.msg))
                }
            }
            .onErrorReturn {
                // Catches both the server error and any exception thrown in flatMap, so the stream
                // always ends with false rather than an error.
                ViewUtils.showToast(it.message.toString())
                var isInitDiyUi = false
                loadDataResult.value = isInitDiyUi
                return@onErrorReturn isInitDiyUi
            }
    }
}
