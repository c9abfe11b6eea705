/*
 * Covers the app's web pages: a home button that opens a page in its own activity, a bottom tab
 * that holds a page, and a page sharing itself to WeChat. With no web engine, the tests read the
 * URL the shadow WebView last loaded, push history entries and pass the page title themselves.
 * They call the page's JavaScript bridge, registered under the name android, as page script would.
 * The first two tests assert that the loaded address joins the backend's h5 path to the configured
 * one and carries the session token as authorization.
 */
package com.briralia.handshop.core

import android.view.View
import android.webkit.WebView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.BottomTabWebFragment
import com.briralia.handshop.fragment.WebFragment
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.installWeChat
import com.briralia.handshop.sharing.weChatRequest
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.net.URLDecoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * The object the fragment registered as the page's android interface, cast to its bridge type.
     */
    private fun bridge(web: WebView) = shadowOf(web).getJavascriptInterface("android") as WebFragment.PageBridge

    @Test
    fun aButtonOfTheHomePageOpensItsWebPageWithTheSessionAndBackWalksThePageHistory() {
        d.backend.accounts.account("13812345678").homeModules.add(mapOf("type" to "button", "button" to mapOf("title" to "门店报表",
            "jump" to mapOf("relationType" to 2, "url" to "cloudHouse/cloudStore.html#/report"))))
        d.startLoggedIn()
        d.tapText("门店报表")
        d.runUntil("the web page") { d.topIs<WebActivity>() }
        val web = (d.top() as WebActivity).webFragment.webview
        val url = shadowOf(web).lastLoadedUrl
        // The module gives a relative path; the loaded URL prefixes the backend's base URL and
        // h5/, and a query follows the hash part.
        assertTrue(url, url.startsWith("${d.backend.baseUrl}h5/cloudHouse/cloudStore.html#/report?"))
        assertTrue(url, url.contains("authorization=${AccountHelper.getToken()}"))
        // No web engine here: the test enters the loaded page and a link the user follows into the page's history.
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("${d.backend.baseUrl}h5/cloudHouse/cloudStore.html#/report/detail")
        // With two history entries, the first back goes back inside the page and leaves
        // WebActivity on top; the second, with no earlier entry, closes it.
        d.top()!!.onBackPressed()
        assertEquals(true, d.topIs<WebActivity>())
        d.top()!!.onBackPressed()
        d.runUntil("the main screen again") { d.topIs<YCMainActivity>() }
    }

    @Test
    fun aWebTabShowsItsPageAndThePageSetsTheStatusBarHidesTheTabBarAndTakesBack() {
        // The added relationType 5 and jumpUrl make this tab hold a BottomTabWebFragment, found
        // below as the single one.
        d.backend.accounts.account("13812345678").tabs.add(HomeScreens.tab(10020, "报表", 2) + mapOf("relationType" to 5,
            "jumpUrl" to "cloudHouse/cloudStore.html#/report"))
        d.startLoggedIn()
        d.click(HomeScreens.tab(d, "报表"))
        val tab = (d.top() as YCMainActivity).supportFragmentManager.fragments.filterIsInstance<BottomTabWebFragment>().single()
        assertTrue(tab.loadUrl, tab.loadUrl.startsWith("${d.backend.baseUrl}h5/cloudHouse/cloudStore.html#/report?"))
        assertTrue(tab.loadUrl, tab.loadUrl.contains("authorization=${AccountHelper.getToken()}"))
        val page = bridge(tab.webview)
        // A white colour switches the status bar to light mode and a dark one switches it back, as
        // StatusBarUtil reports.
        page.setStatusBarColor("#FFFFFF")
        d.runUntil("a light status bar") { StatusBarUtil.isLightMode }
        page.setStatusBarColor("#222222")
        d.runUntil("a dark status bar") { !StatusBarUtil.isLightMode }
        page.setBottomTabMenuVisibility(View.GONE)
        d.runUntil("the tab bar hidden") { d.view<View>(R.id.bottomNavigationView).visibility == View.GONE }
        // Once go-back is 1, the web view's tag records it and back runs the page's
        // customLeftCallBack script instead of finishing the activity.
        page.setGoBack("1")
        d.runUntil("the page taking back") { tab.webview.getTag(R.id.h5_go_back) == "1" }
        d.top()!!.onBackPressed()
        assertEquals("javascript:customLeftCallBack();", shadowOf(tab.webview).lastLoadedUrl)
        assertEquals(false, d.top()!!.isFinishing)
        // After 0, the page no longer takes back, so back leaves the main activity: either no
        // activity remains or another one is on top.
        page.setGoBack("0")
        d.runUntil("back handed back") { tab.webview.getTag(R.id.h5_go_back) == "0" }
        d.top()!!.onBackPressed()
        assertEquals(true, (d.top() == null || d.top() !is YCMainActivity))
    }

    /** The page's share (the page bridge's) sends the page shown, its title and address without the session, to a WeChat chat. */
    @Test
    fun aWebPageSharesItselfToWeChat() {
        d.installWeChat()
        d.grantSharePermissions()
        d.backend.accounts.account("13812345678").homeModules.add(mapOf("type" to "button", "button" to mapOf("title" to "门店报表",
            "jump" to mapOf("relationType" to 2, "url" to "cloudHouse/cloudStore.html#/report"))))
        d.startLoggedIn()
        d.tapText("门店报表")
        d.runUntil("the web page") { d.topIs<WebActivity>() }
        // No web engine here: the test hands the title of the loaded page to the page's client, as the engine does.
        val web = (d.top() as WebActivity).webFragment.webview
        shadowOf(web).webChromeClient.onReceivedTitle(web, "门店报表")
        // Calls share on the bridge as the page's script would; the share panel that opens offers
        // copying the link and WeChat.
        bridge(web).share()
        d.runUntil("the share panel") { d.withText("复制链接") != null }
        d.tapText("微信")
        val req = d.weChatRequest()
        assertEquals("门店报表", req.message.title)
        // The shared link is URL-decoded first; it carries the page's address as its src parameter
        // and has no authorization token in it.
        val link = URLDecoder.decode((req.message.mediaObject as WXWebpageObject).webpageUrl, "UTF-8")
        assertTrue(link, link.contains("src=${d.backend.baseUrl}h5/cloudHouse/cloudStore.html#/report?") && !link.contains("authorization"))
    }
}
