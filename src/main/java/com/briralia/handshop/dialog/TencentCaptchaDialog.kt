package com.briralia.handshop.dialog

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.briralia.handshop.R
import com.briralia.handshop.modle.Captcha
import com.briralia.handshop.utils.ViewUtils

/**
 * Tencent's slide captcha, shown in a web view before an SMS code is asked for. Emits the
 * ticket and random string the captcha hands back; closing it emits nothing.
 */
class TencentCaptchaDialog : BaseDialogFragment<Captcha>() {

    override fun getLayoutId() = R.layout.dialog_tencent_captcha

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        super.initView()
        val webView = contentView.findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(this, "captchaBridge")
        webView.loadDataWithBaseURL(
            CAPTCHA_JS, PAGE.replace("APP_ID", getString(R.string.tencent_captcha_app_id)),
            "text/html", "utf-8", null
        )
    }

    /** Called by the captcha page: ret 0 is a pass, anything else a close or failure. */
    @JavascriptInterface
    fun onCaptchaResult(ret: Int, ticket: String?, randstr: String?) {
        contentView.post {
            if (ret == 0 && !ticket.isNullOrEmpty()) {
                onObserverDataChange(Captcha(ticket, randstr ?: ""))
            } else if (ret != 2) {
                ViewUtils.showToast("验证失败，请重试")
            }
            dismissAllowingStateLoss()
        }
    }

    companion object {
        private const val CAPTCHA_JS = "https://turing.captcha.qcloud.com/TJCaptcha.js"
        private const val PAGE = "<html><body><script src=\"$CAPTCHA_JS\"></script><script>" +
                "new TencentCaptcha('APP_ID',function(r){captchaBridge.onCaptchaResult(r.ret,r.ticket||'',r.randstr||'')}).show();" +
                "</script></body></html>"
    }
}
