package com.briralia.handshop.utils

import android.content.Context
import android.media.MediaMetadataRetriever
import android.widget.ImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object VideoUtil {
    /** Whether [path] names a video file (by its extension). */
    @JvmStatic
    fun isVideoFile(path: String?): Boolean = FileHeaderParser.getFileTypeByFileName(path) in FileHeaderParser.VIDEO_TYPES

    /** Length of a local video in ms, 0 when it cannot be read. */
    @JvmStatic
    fun getVideoDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }

    /** Shows the first frame of a local or remote video in [imageView]. */
    @JvmStatic
    fun crawlerVideo(context: Context?, path: String?, imageView: ImageView) {
        if (path.isNullOrEmpty()) return
        Observable.fromCallable {
            val retriever = MediaMetadataRetriever()
            try {
                if (File(path).exists()) retriever.setDataSource(path) else retriever.setDataSource(path, HashMap())
                retriever.frameAtTime!!
            } finally {
                retriever.release()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imageView.setImageBitmap(it) }, {})
    }
}
