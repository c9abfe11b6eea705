/*
 * Fetches a preview URL for a file address and publishes it through previewFileData, which
 * FileInfoFra observes to load its WebView.
 */
package com.briralia.handshop.business_school.file

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.base.BaseVM
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.ViewUtils

class FileInfoVM(app: Application) : BaseVM(app) {
    var previewFileData: MutableLiveData<String> = MutableLiveData()
    fun getFileViewUrl(fileAddress: String) {
        // lifeOnMain ties the request to this view model and delivers results on the main thread,
        // so value is set directly; on error a toast shows the server message or a fallback text.
        HttpApiService.createRequest(HttpApiService.api.getPreviewFileAddress(fileAddress)).lifeOnMain(this)
            .subscribe(object : RequestObserver<String>() {
                override fun onSucceed(data: String?) {
                   previewFileData.value = data ?: ""
                }

                override fun onError(code: Int, msg: String?) {
                    ViewUtils.showToast(msg ?: "文件预览异常")
                }
            })

    }


}
