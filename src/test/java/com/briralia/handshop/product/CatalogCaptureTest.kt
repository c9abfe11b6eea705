/*
 * Tests the quick-import capture of web pages against the fake backend. member makes the shop a
 * paid member, openCapture starts the capture page, and capture plays the web engine: it loads a
 * URL, fires page events by hand and feeds the HTML to the injected interface. The tests check
 * what the app builds from it: a filled release screen and saved product, the help page, the
 * membership gate, and the refusal and collect path for a page without a product.
 */
package com.briralia.handshop.product

import android.graphics.Bitmap
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.activity.WebCaptureActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CatalogCaptureTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** The account holds a paid membership (专业版) running until tomorrow. */
    private fun member() = d.backend.route("app/org/queryOwnInfo") { call ->
        val a = d.backend.accounts.session(call)
        // vipType 8 with an expiry a day ahead; the test that skips member() is sent to the
        // membership page instead.
        mapOf("orgName" to a.orgName, "phone" to a.phone, "vipType" to 8, "expire" to System.currentTimeMillis() + 86_400_000)
    }

    /**
     * Writes a 4×4 PNG into the app cache and returns its file URI, so the page's img tags point
     * at images the app can read.
     */
    private fun image(name: String) = File(d.app.cacheDir, name).apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.toURI().toString()

    /** The capture page, from the app's quick-import entry. */
    private fun openCapture(): WebView {
        d.startLoggedIn()
        WebCaptureActivity.quickStart(d.top() as FragmentActivity).subscribe()
        d.runUntil("the capture page") { d.topIs<WebCaptureActivity>() }
        return d.view(R.id.webview)
    }

    /** Robolectric has no web engine: the test loads the page and plays the engine's part of the capture (the injected script runs on the page, which stays current). */
    private fun capture(web: WebView, url: String, html: String) {
        web.loadUrl(url)
        // Robolectric never calls the client itself, so the page-finished event is fired by hand
        // before the capture bar is awaited.
        shadowOf(web).webViewClient.onPageFinished(web, url)
        d.runUntil("the capture bar") { d.view<android.view.View>(R.id.btnCapture).width > 0 }
        d.click(R.id.btnCapture)
        // The capture button asks the page for its source through a javascript: URL calling
        // window.local_obj.showSource.
        assertEquals(true, shadowOf(web).lastLoadedUrl.startsWith("javascript:window.local_obj.showSource("))
        // Makes url the current history entry again, since the javascript: load above became the
        // last loaded URL.
        shadowOf(web).pushEntryToHistory(url)
        (shadowOf(web).getJavascriptInterface("local_obj") as WebCaptureActivity.WebCaptureFragment.InJavaScriptLocalObj)
            .showSource("<head>$html</head>")
    }

    @Test
    fun aCapturedProductPageOpensTheReleaseScreenFilledFromIt() {
        member()
        val web = openCapture()
        val html = """<title>紫砂壶 手工</title><body><img src="${image("a.png")}"><img src="${image("b.png")}">
            <p>¥128.00 <s>¥199.00</s></p><div id="detail"><img src="${image("c.png")}"></div></body>"""
        capture(web, "https://shop.example/item/1", html)
        // The 30 gives this wait, and the save below, a larger limit than the other waits.
        d.runUntil("the release screen", 30) { d.topIs<NewGoodsReleaseAct>() }
        assertEquals("紫砂壶 手工", d.view<EditText>(R.id.etName).text.toString())
        d.click(R.id.btnSave)
        val products = d.backend.products.of(d.backend.accounts.account("13812345678").orgId)
        d.runUntil("the saved product", 30) { products.isNotEmpty() }
        val supply = products[0]["goodsSupply"] as Map<*, *>
        // Prices come out in fen: ¥128.00 becomes the retail 12800 and the struck ¥199.00 the line
        // price 19900.
        assertEquals(12800 to 19900, supply["retailPrice"] to supply["linePrice"])
        val pictures = products[0]["mainImagesUrl"] as List<*>
        // Only a.png and b.png become main pictures; c.png sits inside the detail div.
        assertEquals(2, pictures.size)
        assertEquals(pictures[0], products[0]["coverImage"])
        // Each picture URL matches the end of a key in the backend's file store, so the images
        // reached the store.
        assertTrue("pictures in the file store", pictures.all { p -> d.backend.files.keys.any { it.endsWith(p.toString()) } })
    }

    @Test
    fun theCapturePagesHelpOpensTheCaptureCourse() {
        member()
        val web = openCapture()
        // No capture here: only the page-finished event on the page the activity loaded itself is
        // needed before the help button shows.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        d.runUntil("the help") { d.view<android.view.View>(R.id.ivShare).width > 0 }
        d.click(R.id.ivShare)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("cloudHouse/cloudStore.html#/webCapture/course"))
    }

    @Test
    fun aShopWithoutAPaidMembershipIsSentToBuyOneInsteadOfTheCapture() {
        d.startLoggedIn()
        WebCaptureActivity.quickStart(d.top() as FragmentActivity).subscribe()
        d.runUntil("the membership page") { d.topIs<WebActivity>() }
        assertEquals(false, d.topIs<WebCaptureActivity>())
    }

    @Test
    fun aPageWithoutAProductIsRefusedAndACollectedPageNeedsAWebAddress() {
        member()
        val web = openCapture()
        capture(web, "https://blog.example/tea", "<title>喝茶</title><body><p>今天喝茶</p></body>")
        // A page with only a title and text yields no product, and the app says so by toast.
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "未识别到商品信息" }
        // Gives the page its title, which Robolectric would not report on its own.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "喝茶")
        d.click(R.id.btnCollection)
        d.runUntil("the collect dialog") { "https://blog.example/tea" in d.texts() }
        d.type(R.id.etWebUrl, "blog.example/tea")
        d.click(R.id.btnOk)
        assertEquals("请输入正确的网页地址", ShadowToast.getTextOfLatestToast())
        d.type(R.id.etWebUrl, "https://blog.example/tea")
        d.click(R.id.btnOk)
        d.runUntil("the collection") { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertEquals(listOf("喝茶" to "https://blog.example/tea"), d.backend.catalog.collections[d.backend.accounts.account("13812345678").orgId])
    }
}
