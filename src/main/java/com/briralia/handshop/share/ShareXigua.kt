/*
 * Authorizes Xigua Video access through an OAuth page shown in WebActivity and otherwise inherits
 * ShareDouyin's behaviour. authorize opens the URL built by authUrl and waits for the activity
 * result. parseSuccessCode and parseSuccessCodeOfUrl pull the authorization code out of a callback
 * page or URL, store it as the Intent extra "code" and finish the given activity with RESULT_OK.
 * authorize then turns that result into an AuthResult carrying the code, or fails with
 * AppException.
 */
package com.briralia.handshop.share

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.utils.getJsonObject
import com.briralia.handshop.utils.showToast
import io.reactivex.Observable
import kotlin.jvm.JvmStatic
import org.jdom.Text
import org.jdom.input.SAXBuilder

class ShareXigua : ShareDouyin() {

    companion object {
        const val DOMAIN = "https://open-api.ixigua.com/passport/open/connect/"
        const val SCOPE = "user_info,xigua.video.data,xigua.video.create"
        const val DOMAIN_AUTH_SUCCESS = "https://api.snssdk.com/oauth/authorize/callback/"

        /**
         * Combines the Douyin client key, the Xigua scopes, response_type=code and the callback
         * address into query arguments on DOMAIN.
         */
        fun authUrl(): String {
            val argsMap = HashMap<String, String>()
            argsMap["client_key"] = AppChannelConfig.douyinClientKey
            argsMap["scope"] = SCOPE
            argsMap["response_type"] = "code"
            argsMap["redirect_uri"] = DOMAIN_AUTH_SUCCESS

            return WebUrlHelper.obtainNewUrlNotGeneralArgs(DOMAIN, argsMap)
        }

        @JvmStatic
        fun parseSuccessCode(activity: FragmentActivity, html: String) {
            var code = ""
            try {
                val doc = SAXBuilder().build(html.byteInputStream())
                val content =
                    (((doc.rootElement
                        .getChild("body"))
                        .getChild("pre"))
                        .content.safeGet(0) as Text).text

                val jObj = content.getJsonObject()?.optJSONObject("data")
                if (jObj != null) {
                    code = jObj.optString("code") ?: ""
                }
            } catch (e: Throwable) {
            }
            println("parseSuccessCode code= [$code]")

            // The result is RESULT_OK even when code is empty, so authorize relies on its own
            // empty check to reject it.
            val data = Intent()
            data.putExtra("code", code)
            activity.setResult(FragmentActivity.RESULT_OK, data)
            activity.finish()
        }

        @JvmStatic
        fun parseSuccessCodeOfUrl(activity: FragmentActivity, url: String) {
            var code = ""
            try {
                val urlArgs = WebUrlHelper.getUrlArgs(url)
                // A missing "code" entry shows a toast and yields an empty string. An exception
                // from getUrlArgs or the cast also leaves code empty, but shows no toast.
                code = urlArgs["code"] as String?
                    ?: run {
                        showToast("解析授权码失败")
                        ""
                    }
            } catch (e: Throwable) {

            }
            println("parseSuccessCode code= [$code]")

            val data = Intent()
            data.putExtra("code", code)
            activity.setResult(FragmentActivity.RESULT_OK, data)
            activity.finish()
        }
    }

    override fun authorize(currAct: FragmentActivity): Observable<AuthResult> {
        return  WebActivity.startForResult(
            currAct,
            authUrl(),
            openProgressBar = true,
            title = "西瓜视频"
        ).map {
            // A cancelled or other non-OK result makes the Observable fail with AppException.
            if (it.resultCode != FragmentActivity.RESULT_OK) {
                throw AppException("授权失败，请先授权对应平台的关联权限")
            }
            var authResult = AuthResult()
            // If the result carries no Intent, the AuthResult is emitted without data or isSuccess
            // being set, rather than failing.
            it.data?.let { data ->
                val code = data.getStringExtra("code")
                if (TextUtils.isEmpty(code)) {
                    throw AppException("授权失败，请先授权对应平台的关联权限")
                }
                authResult.data = code
                authResult.isSuccess = true
            }
            authResult
        }

    }
}
