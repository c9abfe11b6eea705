package com.briralia.handshop.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.WebShareDialog
import com.briralia.handshop.helper.ShareMoreHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.DiyPageInfo
import com.briralia.handshop.modle.DiyPageType
import com.briralia.handshop.modle.ShareInfo
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.mvp.IPresenter

/**
 * Shows the web page at the "loadUrl" argument under an optional title bar ("haveTitle", "title",
 * "isBack"; "isShare" shows the share button for the page). Back goes back in
 * the page history first. The page calls into the app through [PageBridge], named "android".
 */
open class WebFragment : BaseFragment<IPresenter<*>>() {
    lateinit var webview: WebView
    lateinit var headTitle: View
    lateinit var btnBack: View
    lateinit var tvTitle: TextView

    /** Share button of layouts that have one. */
    val ivShare: ImageView
        get() = requireView().findViewById(R.id.ivShare)
    var loadUrl: String = ""
    var isBack = true
    var isShare = false
    var haveTitle = true

    override fun layoutId() = R.layout.fragment_web

    final override fun initView() {
        initView(arguments)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadUrl = savedInstanceState?.getString("loadUrl").orEmpty()
        isBack = savedInstanceState?.getBoolean("isBack", true) ?: true
        isShare = savedInstanceState?.getBoolean("isShare", false) ?: false
        haveTitle = savedInstanceState?.getBoolean("haveTitle", true) ?: true
        headTitle = requireView().findViewById(R.id.headTitle)
        btnBack = requireView().findViewById(R.id.btnBack)
        tvTitle = requireView().findViewById(R.id.tvTitle)
        tvTitle.text = savedInstanceState?.getString("title").orEmpty()
        headTitle.visibility = if (haveTitle) View.VISIBLE else View.GONE
        btnBack.setOnClickListener { onViewClicked(it) }
        requireView().findViewById<View>(R.id.ivShare)?.setOnClickListener { onViewClicked(it) }
        addWebView()
        setWebViewClient()
        setWebChromeClient()
        webview.addJavascriptInterface(PageBridge(), "android")
        if (isShare) ivShare.visibility = View.VISIBLE
        if (loadUrl.isNotEmpty()) webview.loadUrl(loadUrl)
    }

    /**
     * The share panel for the page shown: its title and address (without the session the app added to it) go out as a
     * link share of an H5 page, with the shop's logo as its picture; the picked target shares it.
     */
    open fun share() {
        val activity = requireActivity()
        val shown = webview.url ?: loadUrl
        val address = WebUrlHelper.obtainNewUrlNotGeneralArgs(WebUrlHelper.getPath(shown), WebUrlHelper.getUrlArgs(shown).apply { remove("authorization") })
        val title = tvTitle.text.toString()
        val pictures = listOf(AccountHelper.getUser().logo.orEmpty())
        ShareMoreHelper.shareInfo().setContentType(ShareMoreHelper.ContentType.LINK).setDesc(title).setImgMediaOfStr(pictures)
            .setDiyPageInfo(DiyPageInfo(name = title, pageType = DiyPageType.CUSTOM_H5_PAGE.type, url = address, linkKey = address))
            .setDynamicInfo(DynamicInfo().apply { content = title; imgUrls = pictures })
        WebShareDialog().rxShowType(activity).subscribe { ShareInfo.getInstance().helper().share2Platform(activity, it) }
    }

    /**
     * The page's calls into the app (window.android.*). They arrive on the page's thread, so each
     * is handed to the main thread.
     */
    inner class PageBridge {
        /** A colour such as "#FFFFFF". */
        @JavascriptInterface
        fun setStatusBarColor(color: String) {
            val parsed = try {
                Color.parseColor(color)
            } catch (e: IllegalArgumentException) {
                return
            } catch (e: StringIndexOutOfBoundsException) {
                return
            }
            webview.post { this@WebFragment.setStatusBarColor(parsed) }
        }

        /** View.VISIBLE (0) or View.GONE (8). */
        @JavascriptInterface
        fun setBottomTabMenuVisibility(visibility: Int) {
            webview.post { this@WebFragment.setBottomTabMenuVisibility(visibility) }
        }

        /** "1": the page handles back itself (customLeftCallBack), "0": back walks the page history. */
        @JavascriptInterface
        fun setGoBack(throughReturned: String) {
            webview.post { webview.setTag(R.id.h5_go_back, throughReturned) }
        }

        @JavascriptInterface
        fun share() {
            webview.post { this@WebFragment.share() }
        }
    }

    /**
     * Puts a new WebView into the webContainer of the layout.
     */
    @SuppressLint("SetJavaScriptEnabled")
    open fun addWebView() {
        webview = WebView(requireContext())
        webview.settings.javaScriptEnabled = true
        webview.settings.domStorageEnabled = true
        requireView().findViewById<ViewGroup>(R.id.webContainer).addView(
            webview, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    open fun setWebViewClient() {
        webview.webViewClient = MWebViewClient()
    }

    open fun setWebChromeClient() {
        webview.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (arguments?.getString("title").isNullOrEmpty()) tvTitle.text = title
            }
        }
    }

    open fun onViewClicked(view: View) {
        if (view.id == R.id.ivShare) share()
        if (view.id == R.id.btnBack && !onBackPressed()) requireActivity().finish()
    }

    /**
     * @return true when the page went back in its own history
     */
    open fun onBackPressed(): Boolean {
        if (webview.canGoBack()) {
            webview.goBack()
            return true
        }
        return false
    }

    override fun interceptBackPressed(): Boolean = onBackPressed()

    /**
     * The page asks for a status bar colour.
     */
    open fun setStatusBarColor(color: Int) {}

    /**
     * The page asks to show or hide the bottom tab menu of its host.
     */
    open fun setBottomTabMenuVisibility(visibility: Int) {}

    override fun onDestroyView() {
        if (this::webview.isInitialized) webview.destroy()
        super.onDestroyView()
    }

    /**
     * Keeps links inside this web view.
     */
    open class MWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                view.loadUrl(url)
                return true
            }
            return false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, title: String, isShare: Boolean, haveTitle: Boolean): WebFragment {
            val args = Bundle()
            args.putString("loadUrl", url)
            args.putString("title", title)
            args.putBoolean("isBack", true)
            args.putBoolean("isShare", isShare)
            args.putString("description", "")
            args.putString("articleicon", "")
            args.putBoolean("haveTitle", haveTitle)
            return WebFragment().apply { arguments = args }
        }
    }
}
