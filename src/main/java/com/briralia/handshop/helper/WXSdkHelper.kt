/*
 * Starts WeChat login authorization and returns its result through a PublishSubject. The subject
 * is kept in the public authSubject, so the WeChatInfo can be pushed to it from outside this
 * class.
 */
package com.briralia.handshop.helper

import android.content.Context

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.modle.WeChatInfo

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class WXSdkHelper {
    companion object {

        var authSubject: PublishSubject<WeChatInfo>? = null

        fun weChatAuth(context: Context): Observable<WeChatInfo> {
            // While a subject is held, later calls reuse it and send no new request, so concurrent
            // callers share one authorization.
            if (authSubject != null) {
                return authSubject!!
            }
            val req: SendAuth.Req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "authorization_login"
            val api: IWXAPI = WXAPIFactory.createWXAPI(context, AppChannelConfig.getWehcatAppId(), false)
            // Fails fast with an error stream when WeChat is not installed, leaving authSubject
            // unset.
            if (!api.isWXAppInstalled()) {
                return Observable.error<WeChatInfo>(AppException("请先安装微信客户端"))
            }

            // The subject is stored before sendReq, so it already exists when a response arrives.
            return PublishSubject.create<WeChatInfo>().let {
                authSubject = it
                api.registerApp(AppChannelConfig.getWehcatAppId());
                api.sendReq(req)
                authSubject!!
            }

        }

    }


}
