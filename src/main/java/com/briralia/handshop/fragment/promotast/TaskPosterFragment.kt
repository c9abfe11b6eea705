/*
 * Base for poster fragments that uploads a picked gallery image to OSS, keeps the resulting URL
 * and saves a rendered poster to the device gallery. onActivityResult takes the image chosen under
 * request code 10 and uploads it. It then passes the object path to setResultData, which stores
 * the full URL and calls the subclass's setPoster. savePoster draws the poster bitmap on the main
 * thread and writes the PNG on an IO thread.
 */
package com.briralia.handshop.fragment.promotast

import android.content.Intent
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.oss.OssFileUpload
import com.briralia.handshop.utils.BitmapUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.FileUtils
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.poster.TaspPosterView
import com.zhihu.matisse.Matisse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.text.TextUtils

abstract class TaskPosterFragment : BaseFragment<IPresenter<Any>>() {

    /**
     * 当前任务中使用的海报地址
     */
    var posterUrl = ""

    /**
     * 当前使用的自定义海报地址
     */
    var customizePosterUrl = ""

    companion object {
        const val EXTRA_POSTER_URL = "poster_url"
        const val EXTRA_CUSTOMIZE_POSTER_URL = "EXTRA_CUSTOMIZE_POSTER_URL"
    }

    /**
     * The stream emits the OSS object path, not the full URL. An exception thrown by the upload
     * inside create ends the stream with onError, so onNext is never reached when the upload
     * fails.
     */
    private fun uploadImage(localImage: String): Observable<String> {
        return Observable.create<String> {
            //OSS文件路径，包括文件名
            val contentObj = StringUtil.createOssFilePath(localImage)
            //调用OSS工具上传文件,上传失败会抛出异常
            OssFileUpload.with(context, contentObj, localImage).putObjectFromLocalFile()
            it.onNext(contentObj)
            it.onComplete()
        }
    }

    fun savePoster(posterUrl: String) {
        // An empty URL becomes an error carrying the prompt message, so no poster is drawn and no
        // file is written.
        Observable.just(TextUtils.isEmpty(posterUrl))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                if (it) {
                    Observable.error(AppException("请设置海报底图"))
                } else {
                    // The poster view is built on the main thread, which the stream switched to
                    // just before.
                    TaspPosterView(activity!!).createPoster(posterUrl)
                }
            }
            .observeOn(Schedulers.io())
            .map {
                // This runs on the IO scheduler. The millisecond timestamp gives each save its own
                // file name.
                FileUtils.copy2Gallery(activity, "poster_${System.currentTimeMillis()}.png", BitmapUtil.bmpToByteArray(it, false))
            }
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<String>(activity, true, true) {
                override fun fire(value: String?) {
                    ViewUtils.showToast("保存成功")
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10 -> {
                data?.let {
                    val path = Matisse.obtainPathResult(it)
                    // Only the first picked path is uploaded. If no data comes back or the path
                    // list is empty, nothing happens.
                    if (!DataUtil.listIsNull(path)) {
                        val localImage = path[0]
                        uploadImage(localImage).lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>(context, true) {
                            override fun fire(value: String) {
                                setResultData(value)
                            }
                        })
                    }
                }
            }
        }
    }

    open fun setResultData(value: String) {
        // The field stores the OSS base URL plus the object path, and savePoster later reads it
        // from there. setPoster is called with the bare object path returned by the upload.
        posterUrl = Config.ossBaseUrl + value
        setPoster(value)
    }


    /**
     * 设置海报
     * @param posterUrl 海报地址
     */
    abstract fun setPoster(posterUrl: String)

}
