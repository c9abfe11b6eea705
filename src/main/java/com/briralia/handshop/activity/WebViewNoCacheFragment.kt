/*
 * A web page fragment that builds its arguments for a given URL, turns off the WebView cache, and
 * ends the login session when the base WebFragment reports back navigation as handled.
 */
package com.briralia.handshop.activity

import android.os.Bundle
import android.webkit.WebSettings
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.fragment.WebFragment
import com.briralia.handshop.utils.startCommon

class WebViewNoCacheFragment : WebFragment() {
    /**
     * 通过activity启动fragment
     */
    companion object {
        fun startWithActivity(activity: FragmentActivity, url: String) {
            WebViewNoCacheFragment::class.java.startCommon(activity, obtainArguments(url))
        }

        /**
         * Fixed values: the title, description and icon are empty, the back button and title bar
         * are on, and sharing is off.
         */
        fun obtainArguments(loadUrl: String): Bundle {
            val args = Bundle()
            args.putString("loadUrl", loadUrl)
            args.putString("title", "")
            args.putBoolean("isBack", true)
            args.putBoolean("isShare", false)
            args.putString("description", "")
            args.putString("articleicon", "")
            args.putBoolean("haveTitle", true)
            return args
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
    }

    override fun addWebView() {
        super.addWebView()
        // LOAD_NO_CACHE makes every load fetch from the network instead of using the WebView
        // cache.
        webview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
    }

    override fun onBackPressed(): Boolean {
        val onBackPressed = super.onBackPressed()
        //退出登录
        if (onBackPressed)
            AccountHelper.exitLogin()
        return onBackPressed
    }
}
