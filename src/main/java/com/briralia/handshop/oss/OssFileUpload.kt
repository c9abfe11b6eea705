/*
 * An upload is built through with, optionally configured with the chained setters, and then
 * started by one of the two put methods. uploadImage wraps the blocking put in an Observable: it
 * derives a key from the path, uploads on the io scheduler and emits that key's http address.
 * showLoading only affects the async put and must be set before that put starts.
 */
package com.briralia.handshop.oss

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.dialog.LoadingDialog
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Uploads one local file to the app's OSS bucket under key: blocking (putObjectFromLocalFile,
 * off the main thread) or async with a listener, which is called on the upload thread.
 */
class OssFileUpload private constructor(private val context: Context?, private val key: String, private val localPath: String?) {
    private var showLoading = false
    /**
     * Read each time a callback fires, so it can still be set after the upload starts. Null drops
     * progress and results.
     */
    private var listener: UploadStateListener? = null

    interface UploadStateListener {
        fun progress(progress: String)
        fun onSucceed()
        fun onFail()
    }

    fun setShowLoading(showLoading: Boolean): OssFileUpload {
        this.showLoading = showLoading
        return this
    }

    fun setUploadStateListener(listener: UploadStateListener?): OssFileUpload {
        this.listener = listener
        return this
    }

    /**
     * Blocks the calling thread until the upload ends, and failures surface as exceptions from
     * putObject. A null localPath becomes an empty path.
     */
    fun putObjectFromLocalFile(): PutObjectResult =
        MApplication.getInstance().oss.putObject(PutObjectRequest(Config.ossBucket, key, localPath.orEmpty()))

    fun asyncPutObjectFromLocalFile(): OSSAsyncTask<PutObjectResult> {
        // The dialog needs an Activity, so no dialog is shown with any other context or when
        // showLoading is false.
        val loading = if (showLoading && context is Activity) LoadingDialog(context).apply { show() } else null
        // Callbacks arrive off the main thread, so only the dismiss is posted here; the listener
        // is called directly.
        val main = Handler(Looper.getMainLooper())
        val request = PutObjectRequest(Config.ossBucket, key, localPath.orEmpty())
        request.setProgressCallback { _, current, total ->
            if (total > 0) listener?.progress("${current * 100 / total}%")
        }
        return MApplication.getInstance().oss.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                loading?.let { main.post { it.dismiss() } }
                listener?.onSucceed()
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                loading?.let { main.post { it.dismiss() } }
                listener?.onFail()
            }
        })
    }

    companion object {
        @JvmStatic
        fun with(context: Context?, key: String, localPath: String?): OssFileUpload = OssFileUpload(context, key, localPath)

        /**
         * Uploads a local image and emits its http address, on the main thread.
         */
        @JvmStatic
        fun uploadImage(localPath: String?, activity: Activity?): Observable<String> =
            Observable.fromCallable {
                val key = StringUtil.createOssFilePath(localPath)
                // Runs inside fromCallable on the io scheduler, so the blocking put stays off the
                // main thread and any upload exception reaches the subscriber's onError.
                with(activity, key, localPath).putObjectFromLocalFile()
                ImageProxy.makeHttpUrl(key)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }
}
