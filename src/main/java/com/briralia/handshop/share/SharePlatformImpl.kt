/*
 * Base for platform sharers: it reads the ShareInfo singleton, sends a video if one is flagged or
 * else images, and provides a default authorize that emits an unsuccessful result.
 */
package com.briralia.handshop.share

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.modle.ShareInfo
import io.reactivex.Observable

abstract class SharePlatformImpl : SharePlatform {

    /**
     * Observable.just evaluates its argument right away, so sharing happens when shareOB is
     * called, not when the result is subscribed to.
     */
    fun shareOB(activity: FragmentActivity): Observable<Boolean> = Observable.just(share(activity))

    fun share(activity: FragmentActivity): Boolean {
        return collectShareData(activity)
    }

    protected fun shareLog(msg: String): Int {
        // Every subclass logs under the same tag, the base class name plus "Log".
        return Log.i(SharePlatformImpl::class.java.name + "Log", msg)
    }

    private fun collectShareData(activity: FragmentActivity): Boolean {
        // An empty or null description becomes a single space.
        val desc = if (!TextUtils.isEmpty(ShareInfo.getInstance().desc)) {
            ShareInfo.getInstance().desc
        } else {
            " "
        }
        // Video takes priority: when isVideoShare is set, images are ignored.
        if (ShareInfo.getInstance().isVideoShare) {
            return shareVideo(
                activity, desc, arrayListOf(
                    ShareInfo.getInstance().videoMedia.localPath
                )
            )
        }
        if (!ShareInfo.getInstance().imgMedia.isNullOrEmpty()) {
            val imgs = if (ShareInfo.getInstance().imgMedia.size == 1) {
                // A single image with a null path is sent as an empty string.
                arrayListOf(ShareInfo.getInstance().imgMedia?.get(0)?.imgLocalPath ?: "")
            } else {
                arrayListOf<String>().apply {
                    (0..ShareInfo.getInstance().imgMedia.size - 1).forEach {
                        add(ShareInfo.getInstance().imgMedia[it].imgLocalPath)
                    }
                }
            }
            return shareImage(activity, desc, imgs)
        }
        // Returns false when there is neither a video flag nor any image.
        return false
    }

    /**
     * Subclasses without authorization get one AuthResult with isSuccess false and an empty
     * message.
     */
    open fun authorize(currAct: FragmentActivity): Observable<AuthResult> =
        Observable.just(AuthResult())

    class AuthResult(
        var isSuccess: Boolean = false,
        var resultMsg: String = "",//描述值
        var data: Any? = null
    )



}
