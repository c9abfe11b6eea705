/*
 * Runs Kuaishou SDK login in code mode and reports the granted authorization code through a
 * PublishSubject, mapping every failure path to the same AppException.
 */
package com.briralia.handshop.share

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.kwai.auth.ILoginListener
import com.kwai.auth.KwaiAuthAPI
import com.kwai.auth.common.InternalResponse
import com.kwai.auth.login.kwailogin.KwaiAuthRequest
import com.briralia.handshop.Exception.AppException
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * 快手分享
 */
class ShareKuaishou : SharePlatformImpl() {
    override fun authorize(currAct: FragmentActivity): Observable<AuthResult> {
        val execute = PublishSubject.create<AuthResult>()
        runCatching {
            // The state "Auth" is echoed back by the SDK and checked in onSuccess to match the
            // response to this request.
            val authRequest = KwaiAuthRequest.Builder()
                .setState("Auth")
                .setAuthMode("code")
                .setLoginType(2)
                .setPlatformArray(
                    arrayOf(
                        "kwai_app",
                        "nebula_app"
                    )
                )
                .build()
            KwaiAuthAPI.getInstance().sendRequest(currAct, authRequest, object : ILoginListener {
                override fun onSuccess(response: InternalResponse) {
                    // Success needs both a non-empty code and the echoed state. Otherwise it is
                    // logged and reported as an error.
                    if (TextUtils.isEmpty(response.code) || response.state != "Auth") {
                        shareLog("快手授权失败，请重试:" + response.errorCode)
                        execute.onError(AppException("授权失败，请先授权对应平台的关联权限"))
                    } else {
                        // data holds the code string, and resultMsg stays empty.
                        execute.onNext(AuthResult(isSuccess = true, data = response.code))
                    }
                }

                override fun onFailed(message: String?, errorCode: Int, detailMessage: String?) {
                    shareLog("快手授权失败，请重试:" + errorCode)
                    execute.onError(AppException("授权失败，请先授权对应平台的关联权限"))
                }

                // Cancelling is reported the same way as a failure.
                override fun onCancel() {
                    execute.onError(AppException("授权失败，请先授权对应平台的关联权限"))
                }
            })
        }.onFailure {
            execute.onError(AppException("授权失败，请先授权对应平台的关联权限"))
            println("" + ::authorize + it.message)
            it.printStackTrace()
        }
        return execute
    }


    override fun shareImage(
        activity: FragmentActivity,
        desc: String,
        imgList: ArrayList<String>
    ): Boolean {
        return true
    }

    override fun shareVideo(
        activity: FragmentActivity,
        desc: String,
        videoList: ArrayList<String>
    ): Boolean {
        return true
    }

}
