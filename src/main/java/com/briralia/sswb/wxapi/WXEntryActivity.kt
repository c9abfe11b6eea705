/*
 * Handles WeChat's login callbacks. onCreate and onNewIntent pass the intent to the SDK, which
 * calls onResp. A granted SendAuth code is traded for an access token and openid, and those fetch
 * the user info. The result goes out twice: once as an EventBus post, and once through answerAuth
 * to the subject WXSdkHelper holds. Every path finishes the activity, though the granted one
 * finishes only after both requests answer.
 */
package com.briralia.sswb.wxapi

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.helper.WXSdkHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.modle.WXEntryError
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/**
 * WeChat's callback screen. A granted login is turned into the user's openid, nickname, head
 * image and unionid (posted as a String array); a refused one posts a WXEntryError.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppChannelConfig.getWehcatAppId(), false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the intent being handled when this instance is
        // reused.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        // Requests from WeChat are not handled; the screen just closes.
        finish()
    }

    override fun onResp(resp: BaseResp) {
        when {
            // Branch order matters: only a SendAuth.Resp with ERR_OK carries a usable code. The
            // next branch takes every other auth answer (cancelled, denied), and the last closes
            // quietly on any other response type.
            resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK -> loadUserInfo(resp.code)
            resp is SendAuth.Resp -> {
                EventBus.getDefault().post(WXEntryError(resp.errCode, resp.errStr))
                answerAuth(null, resp.errStr)
                finish()
            }
            else -> finish()
        }
    }

    private fun loadUserInfo(code: String) {
        val appId = AppChannelConfig.getWehcatAppId()
        // A missing meta-data bundle or key gives an empty secret instead of throwing.
        val secret = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("WECHAT_APP_SECRET").orEmpty()
        // Two calls are chained. The first trades the code for a token object, and its
        // access_token and openid fill in the userinfo call. Jackson's path().asText() gives an
        // empty string for an absent field.
        HttpApiService.api.getUnionid("$WX_API/oauth2/access_token?appid=$appId&secret=$secret&code=$code&grant_type=authorization_code")
            .flatMap { token ->
                HttpApiService.api.getUnionid("$WX_API/userinfo?access_token=${token.path("access_token").asText()}&openid=${token.path("openid").asText()}")
            }
            .compose(HttpApiService.schedulersTransformer())
            .subscribe({ info ->
                if (info.has("openid")) {
                    // A reply with openid counts as success; listeners for String arrays get
                    // openid, nickname, headimgurl, unionid in this order.
                    EventBus.getDefault().post(arrayOf(info.path("openid").asText(), info.path("nickname").asText(),
                        info.path("headimgurl").asText(), info.path("unionid").asText()))
                    answerAuth(WeChatInfo(info.path("openid").asText(), info.path("nickname").asText(),
                        info.path("headimgurl").asText(), info.path("unionid").asText()), null)
                } else {
                    // A reply without openid is treated as WeChat's error object, and its errcode
                    // and errmsg are passed on.
                    EventBus.getDefault().post(WXEntryError(info.path("errcode").asInt(), info.path("errmsg").asText()))
                    answerAuth(null, info.path("errmsg").asText())
                }
                finish()
            }, { e ->
                EventBus.getDefault().post(WXEntryError(BaseResp.ErrCode.ERR_COMM, e.message))
                answerAuth(null, e.message)
                finish()
            })
    }

    /** Hands the result to the auth WXSdkHelper started, if any (it keeps one subject per request). */
    private fun answerAuth(info: WeChatInfo?, error: String?) {
        // The subject is cleared before it is signalled, so a later callback cannot signal it
        // again. Null means nobody waits through WXSdkHelper, and only the EventBus post is made.
        val subject = WXSdkHelper.authSubject ?: return
        WXSdkHelper.authSubject = null
        if (info != null) {
            subject.onNext(info)
            subject.onComplete()
        } else {
            subject.onError(AppException(error))
        }
    }

    companion object {
        /** WeChat's open API; a host stand-in may serve it elsewhere. */
        var WX_API = "https://api.weixin.qq.com/sns"
    }
}
