// Stand-in for the Alibaba Baichuan trade SDK AlibcTrade: no Taobao client is available, so pages open as H5 in the given WebView.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public final class AlibcTrade {
    private AlibcTrade() {
    }

    /**
     * Unlike the Baichuan SDK, this stub ignores identity, showParams, taokeParams and
     * trackParams, and never calls onTradeSuccess.
     */
    public static int openByUrl(Activity activity, String identity, String url, WebView webView,
                                WebViewClient webViewClient, WebChromeClient webChromeClient,
                                AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                                Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webView == null) {
            callback.onFailure(-1, "No Taobao client and no WebView to open " + url);
            return -1;
        }
        if (webViewClient != null) webView.setWebViewClient(webViewClient);
        if (webChromeClient != null) webView.setWebChromeClient(webChromeClient);
        webView.loadUrl(url);
        return 0;
    }
}
