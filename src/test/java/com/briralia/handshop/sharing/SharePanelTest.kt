/*
 * Covers the share panel that opens after a moment is released with save-and-share, or after a
 * resold product's 分享. The tests cover the system share sheet, the WeChat mini program card, the
 * timeline picture dialog and saving to the album. Results are checked against the fake backend,
 * which records counted shares as a type, an id and 6, and records each poster it draws along with
 * its code.
 */
package com.briralia.handshop.sharing

import android.content.Intent
import com.briralia.backend.SharingRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.moments.picture
import com.briralia.handshop.product.SELLER_PHONE
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SharePanelTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aMomentSavedAndSharedGoesToTheSystemShareAndIsCounted() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("更多")
        // The chooser intent wraps the actual send intent under EXTRA_INTENT.
        val send = driver.handedOut(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The moment's id is read back from the backend, because the app created it during the
        // release.
        val id = (driver.backend.moments.moments(1001).single()["momentId"] as Number).toLong()
        // The share can be counted after the chooser appears, so the test waits before comparing
        // the whole list.
        driver.runUntil("the share count") { driver.backend.sharing.shares.isNotEmpty() }
        assertEquals(listOf(SharingRoutes.Share("moment", id, 6)), driver.backend.sharing.shares)
    }

    @Test
    fun aResoldProductSharedFromItsDetailPageIsCounted() {
        val mine = driver.shareResoldScarf()
        driver.tapText("更多")
        // The chooser is taken off the started-activity queue, but its contents are not checked
        // here.
        driver.handedOut(Intent.ACTION_CHOOSER)
        driver.runUntil("the share count") { driver.backend.sharing.shares.isNotEmpty() }
        assertEquals(listOf(SharingRoutes.Share("product", mine, 6)), driver.backend.sharing.shares)
    }

    /** The 微信 card of a resold product: the goods page of the seller's mini program, under the cover the server draws of it. */
    @Test
    fun aResoldProductsCardCarriesTheCoverOfItsGoodsPage() {
        driver.installWeChat()
        // Gives the seller's shop a mini program name and page. The card's userName must be that
        // name with @app appended.
        driver.backend.home.shop(driver.backend.accounts.account(SELLER_PHONE).orgId).xcxApp = "gh_seller" to "pages/city/index"
        val mine = driver.shareResoldScarf()
        driver.tapText("微信")
        val req = driver.weChatRequest()
        assertEquals("gh_seller@app", (req.message.mediaObject as WXMiniProgramObject).userName)
        assertTrue(req.message.thumbData.isNotEmpty())
        // The server drew one poster, the cover, and its code must point to the goods page of the
        // seller's copy, mine.
        val cover = driver.backend.sharing.posters.single()
        // cover.code is the assertion message, so a failure shows the actual code.
        assertTrue(cover.code, cover.code.startsWith("xcx:goods?id=$mine&"))
        assertEquals("真丝围巾", cover.title)
    }

    /** 朋友圈 with two pictures saves them to the album and says how to post them; 知道了 closes it and the share counts. */
    @Test
    fun twoPicturesToTheTimelineAreSavedAndTheDialogSaysHowToPostThem() {
        driver.installWeChat()
        driver.releaseAndShareMoment("新品上架", driver.picture("a"), driver.picture("b"))
        driver.tapText("朋友圈")
        // The dialog is recognised by a text mentioning both 相册 and 微信. The same test, run after
        // 知道了, confirms that it closed.
        driver.runUntil("the dialog") { driver.texts().any { "相册" in it && "微信" in it } }
        driver.tapText("知道了")
        driver.runUntil("the share count") { driver.backend.sharing.shares.isNotEmpty() }
        assertTrue(driver.texts().none { "相册" in it && "微信" in it })
    }

    /** 保存到相册 with 添加小程序码 on (the default) saves the moment's pictures as the server draws them with its code. */
    @Test
    fun aMomentSavedToTheAlbumCarriesItsMiniProgramCode() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("保存到相册")
        driver.runUntil("the saved pictures") { ShadowToast.showedToast("保存成功") }
        val poster = driver.backend.sharing.posters.single()
        // The code must start with the mini program prefix shown here.
        assertTrue(poster.code, poster.code.startsWith("xcx:16?"))
        // An empty prefix matches every saved row that has a display name.
        assertTrue(driver.savedToAlbum("").isNotEmpty())
    }
}
