/*
 * Turns a web page into a bottom tab: it makes room in the header for the status bar, reports the
 * WebView's height to the page's JavaScript, and hands back presses to the page first. It also
 * switches the status bar between light and dark mode to match the page. The status bar mode in
 * effect before the tab is saved in initView and restored in onPause. The mode picked in
 * setStatusBarColor is applied again in each onResume.
 */
package com.briralia.handshop.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.core.graphics.ColorUtils
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.ext.setStatusBarColorIfYCMainActivity
import com.briralia.handshop.helper.ForegroundNotification
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.Observable

class BottomTabWebFragment : WebFragment() {
    /**
     * Last height pair sent to heightChange, so the page is called only when a value changes.
     * Starting at 0 means the first layout with a nonzero height always sends.
     */
    private var lastHeight = 0
    private var lastVisibleHeight = 0
    /**
     * Status bar mode captured in initView, before this tab changes it, and restored in onPause.
     */
    private var lastTabIsLightMode = false
    /**
     * Mode this page wants. It stays true until setStatusBarColor works one out from a page color.
     */
    private var curTabIsLightMode = true


    override fun initView(bundle: Bundle?) {
        super.initView(bundle)
        lastTabIsLightMode = StatusBarUtil.isLightMode
        // The back button starts hidden for tabs, but onPageFinished shows it again whenever the
        // WebView has history.
        if (!isBack) btnBack.visibility = View.GONE
        val params = headTitle.layoutParams as RelativeLayout.LayoutParams
        val statusBarHeight = ViewUtils.getStatusBarHeight(requireContext().applicationContext)
        // The header grows by the status bar height and the top padding moves its content below
        // the bar. For example, 100 plus 60 gives 160, with 60 padding.
        params.height = params.height + statusBarHeight
        headTitle.setPadding(0, statusBarHeight, 0, 0)

        webview.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            val rv = Rect()
            webview.getWindowVisibleDisplayFrame(r);
            webview.getHitRect(rv);
            // The WebView's own height is compared with the window's visible display frame, which
            // shrinks when other windows cover part of the screen.
            val height = rv.bottom - rv.top;
            val visibleHeight = r.bottom - r.top

            // Layout passes that change neither value are skipped, so the page is not called again
            // on every pass.
            if (height == lastHeight && lastVisibleHeight == visibleHeight) return@addOnGlobalLayoutListener

            lastHeight = height
            lastVisibleHeight = visibleHeight
            webview.loadUrl("javascript:heightChange($height, $visibleHeight)")
        }
    }

    override fun setWebViewClient() {
        webview.webViewClient = object : MWebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // After each page load the back button is visible only if the WebView can go back.
                btnBack.visibility = if (webview.canGoBack()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 触发客户列表页面的刷新
     */
    override fun onResume() {
        super.onResume()
        webview.loadUrl("javaScript:refreshClueList();")
        //手动设置状态栏颜色
        setStatusBarColorIfYCMainActivity(curTabIsLightMode)

        // loadUrl here is the inherited URL the fragment was opened with.
        flushNotifyRedInfo(loadUrl)
    }

    /**
     * Runs the clue-URL check once inside a lifecycle-bound Observable. It refreshes the red dot
     * only when the check is true and prints any error.
     */
    fun flushNotifyRedInfo(loadUrl: String) {
        Observable.create<Boolean> {
            it.onNext(WebUrlHelper.isClueUrl(loadUrl))
            it.onComplete()
        }.lifecycleNor(lifecycle).subscribe({
            if (it == true) {
                //进入客户线索页面时刷新新客户红点信息
                ForegroundNotification.instance.flushNewCustomerRedInfo()
            }
        }, {
            it.printStackTrace()
        })
    }

    override fun onPause() {
        super.onPause()
        // Restores the mode captured in initView so that other screens don't keep this page's
        // mode.
        if (lastTabIsLightMode) StatusBarUtil.setLightMode(activity) else StatusBarUtil.setDarkMode(activity)
    }

    /**
     * 动态设置状态栏颜色
     */
    override fun setStatusBarColor(color: Int) {
        // A luminance of 0.5 or more counts as light. White gives 1.0 and becomes light. Mid gray
        // 0xFF808080 gives about 0.22 and becomes dark.
        if (ColorUtils.calculateLuminance(color) >= 0.5) {
            curTabIsLightMode = true
            StatusBarUtil.setLightMode(activity)
        } else {
            curTabIsLightMode = false
            StatusBarUtil.setDarkMode(activity)
        }
    }

    override fun setBottomTabMenuVisibility(visibility: Int) {
        super.setBottomTabMenuVisibility(visibility)
        val activity = activity
        // The bottom navigation is changed only when the host is YCMainActivity.
        if (activity is YCMainActivity) {
            activity.setBottomNavigationViewVisibility(visibility)
        }
    }


    override fun onBackPressed(): Boolean {
        // A missing tag counts as "0". The page's own handler comes first, then WebView history. A
        // return of false leaves the back press to the caller.
        val throughReturned = webview.getTag(R.id.h5_go_back) as String? ?: "0"
        if (throughReturned == "1") {
            //如果页面拦截了返回事件，优先让页面拦截处理
            webview.loadUrl("javascript:customLeftCallBack();")
            return true
        } else if (webview.canGoBack()) {
            webview.goBack()
            return true
        }
        return false
    }


    override fun layoutId() = R.layout.fragment_web2

    companion object {

        /**
         * JvmOverloads gives Java callers an overload with haveTitle set to true. isBack is false,
         * so the back button starts hidden.
         */
        @JvmOverloads
        fun newInstance(url: String, haveTitle: Boolean = true): BottomTabWebFragment {
            val fragment = BottomTabWebFragment()
            val args = Bundle()
            args.putString("loadUrl", url)
            args.putString("title", "")
            args.putBoolean("isBack", false)
            args.putBoolean("isShare", false)
            args.putString("description", "")
            args.putString("articleicon", "")
            args.putBoolean("haveTitle", haveTitle)
            fragment.arguments = args
            return fragment
        }
    }
}
