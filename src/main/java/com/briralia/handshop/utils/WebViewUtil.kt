/*
 * Applies one fixed set of WebSettings to a WebView and loads nothing itself, so it belongs before
 * the page is loaded.
 */
package com.briralia.handshop.utils

import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewUtil {
    /** Settings for showing an online document page: scripts, storage and fit-to-width. */
    @JvmStatic
    fun initWebViewSettings(webView: WebView, context: Context) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // A wide viewport with overview mode lays the page out at its own width and zooms out
            // to fit the screen.
            useWideViewPort = true
            loadWithOverviewMode = true
            // Pinch zoom stays on while the on-screen zoom buttons stay hidden.
            builtInZoomControls = true
            displayZoomControls = false
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
        }
    }
}
