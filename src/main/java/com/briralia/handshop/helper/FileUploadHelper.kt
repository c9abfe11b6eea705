package com.briralia.handshop.helper

import android.content.Context
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.MediaItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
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

    /** Uploads every picked file that has no web address yet (a video and its cover); emits true when all are up. */
    @JvmStatic
    fun uploadImages(context: Context?, items: List<MediaItem>?): Observable<Boolean> =
        Observable.fromIterable(items ?: emptyList()).concatMap { item ->
            val video = if (item.isVideo && item.videoNetPath.isNullOrEmpty() && !item.videoLocalPath.isNullOrEmpty())
                uploadFile(context, item.videoLocalPath).doOnNext { item.videoNetPath = it } else Observable.just("")
            video.concatMap {
                if (item.imgNetPath.isNullOrEmpty() && !item.imgLocalPath.isNullOrEmpty())
                    uploadFile(context, item.imgLocalPath).doOnNext { key -> item.setImgNetPath(key) } else Observable.just("")
            }
        }.toList().map { true }.toObservable()

    /** The uploaded addresses in the order a moment keeps them: a video gives its cover, then the video. */
    @JvmStatic
    fun getImageUrls(items: List<MediaItem>?): Observable<MutableList<String>> = Observable.fromCallable {
        val urls = ArrayList<String>()
        items?.forEach { item ->
            item.imgNetPath?.let { urls.add(it) }
            if (item.isVideo) item.videoNetPath?.let { urls.add(it) }
        }
        urls as MutableList<String>
    }

    /** Takes the first frame of the item's video as its cover (imgLocalPath), off the main thread. */
    @JvmStatic
    fun obtainVideoFirstFrame(item: MediaItem) {
        Observable.fromCallable {
            val retriever = android.media.MediaMetadataRetriever()
            try {
                val path = item.path ?: return@fromCallable false
                if (File(path).exists()) retriever.setDataSource(path) else retriever.setDataSource(path, HashMap())
                val frame = retriever.frameAtTime ?: return@fromCallable false
                val file = File(MApplication.getInstance().cacheDir, "cover_" + UUID.randomUUID() + ".jpg")
                FileOutputStream(file).use { frame.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
                item.imgLocalPath = file.absolutePath
                true
            } finally {
                retriever.release()
            }
        }.subscribeOn(Schedulers.io()).subscribe({}, {})
    }
}
