package com.briralia.handshop.helper

import android.content.Context
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

/** Uploads local files to the app's OSS bucket; each upload emits the object key it was stored under. */
object FileUploadHelper {

    @JvmStatic
    fun uploadFile(context: Context?, filePath: String?): Observable<String> =
        Observable.fromCallable {
            val path = filePath ?: throw IllegalArgumentException("no file to upload")
            val ext = path.substringAfterLast('.', "").let { if (it.isEmpty() || it.contains('/')) "" else ".$it" }
            val key = "app/" + UUID.randomUUID().toString().replace("-", "") + ext
            MApplication.getInstance().oss.putObject(PutObjectRequest(Config.ossBucket, key, path))
            key
        }.subscribeOn(Schedulers.io())

    @JvmStatic
    fun startUploadFile(context: Context?, filePath: String?): Observable<String> = uploadFile(context, filePath)
}
