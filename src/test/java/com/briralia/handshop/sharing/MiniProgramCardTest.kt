/*
 * Drives sharing a shop, a picture moment, a live, an ended live or a 3D scene as a WeChat
 * mini-program card, and the shop's poster, under Robolectric. Each test seeds the in-memory
 * backend with the shop's mini-program app and page, home modules, lives and files. It starts the
 * app logged in and walks to a share panel. The card is read back from the request handed to
 * WeChat and checked for its user name, page path and thumbnail. backend.sharing records the
 * posters and codes the app asked for. setUp clears the page setup detail before each driver
 * starts, and tearDown unpauses the choreographer before closing the driver.
 */
package com.briralia.handshop.sharing

import android.content.pm.PackageInfo
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.tap
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.moments.openRelease
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import com.briralia.handshop.livecenter.historyRow
import com.briralia.handshop.livecenter.openLiveCenter
import org.robolectric.shadows.ShadowChoreographer
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.net.URLDecoder
import java.time.Duration

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MiniProgramCardTest {
    private lateinit var driver: AppDriver

    /**
     * The page setup detail is cleared before the driver is made, so each test starts without one;
     * share permissions are granted so no permission prompt stops a share.
     */
    @Before
    fun setUp() { AccountHelper.setPageSetupDetail(null); driver = AppDriver(); driver.grantSharePermissions() }

    @After
    fun tearDown() { ShadowChoreographer.setPaused(false); driver.close() }

    /** From the start, the shop with its mini program: the home's shop card, shop management, its share button and the panel's [item]. */
    private fun shareShopFromItsManagement(item: String = "分享小程序") {
        val me = driver.backend.accounts.account("13812345678")
        // The shop's mini-program id and page as a pair; with no pair set, the live-center share
        // is refused, as aShopWithoutAMiniProgramSendsNoCard checks.
        driver.backend.home.shop(me.orgId).xcxApp = "gh_shop1001" to "pages/city/index"
        // A shopInfo home module, after which the test waits for the shop card (containerView) on
        // the home page.
        me.homeModules.add(mapOf("type" to "shopInfo", "shopInfo" to mapOf("vipHide" to 1)))
        driver.startLoggedIn()
        driver.runUntil("the shop card") { driver.root()?.findViewById<android.view.View>(R.id.containerView) != null }
        driver.click(R.id.containerView)
        driver.runUntil("the shop management") { driver.topIs<CommonAct>() && driver.view<TextView>(R.id.tvShopName).text.isNotEmpty() }
        // a tap before the page has its organisation is lost
        driver.tapUntil("the share panel", { driver.click(R.id.btnShare) }) { driver.sharePanel() != null }
        driver.tapText(item)
    }

    @Test
    fun withoutWeChatTheCardAsksToInstallIt() {
        shareShopFromItsManagement()
        // WeChat is not installed in this test, so the share ends with the install hint.
        driver.runUntil("the install hint") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
    }

    /** Shop management's card is the shop's: its mini program's home page under the cover of its home page. */
    @Test
    fun shopManagementSendsTheShopsCardToWeChat() {
        driver.installWeChat()
        shareShopFromItsManagement()
        val req = driver.weChatRequest()
        val card = req.message.mediaObject as WXMiniProgramObject
        // The card's user name is the shop's app id with @app appended.
        assertEquals("gh_shop1001@app", card.userName)
        assertTrue(card.path, card.path.startsWith("pages/index/index.html?"))
        // Exactly one poster was asked for, coded for the shop's home with org id 1001.
        assertEquals(listOf("xcx:home?orgId=1001"), driver.backend.sharing.posters.map { it.code })
        // A non-empty thumbnail shows the cover was loaded into the card.
        assertTrue(req.message.thumbData.isNotEmpty())
    }

    @Test
    fun shopManagementsPosterOpensThePosterOfTheShop() {
        shareShopFromItsManagement("分享海报")
        // the shop's poster carries the code of the shop (SMALL_PROGRAM_SUN_CODE, type 6)
        driver.runUntil("the shop's poster page with its code") { driver.topIs<CommonAct>() && driver.texts().contains("海报分享") &&
            driver.backend.sharing.codes.values.any { it.startsWith("xcx:6?") } }
        // The poster page must not have shown the code failure toast on the way.
        assertFalse(ShadowToast.showedToast("获取太阳码失败,请重试"))
    }

    /** 店铺海报 after another share (a resold product's): the shop's own poster, nothing of that share's title or id. */
    @Test
    fun theShopPosterAfterAProductsShareIsTheShops() {
        driver.backend.accounts.account("13812345678").homeModules.add(mapOf("type" to "shopInfo", "shopInfo" to mapOf("vipHide" to 1)))
        // A resold product is shared first, so its title or id could carry into the shop's poster.
        val id = driver.shareResoldScarf()
        // back to the home, as a user goes back
        while (driver.top() !is YCMainActivity) { driver.top()!!.finish(); shadowOf(Looper.getMainLooper()).idle() }
        driver.click(R.id.containerView)
        driver.runUntil("the shop management") { driver.topIs<CommonAct>() && driver.view<TextView>(R.id.tvShopName).text.isNotEmpty() }
        driver.click(R.id.ibShopQrcode)
        driver.runUntil("the shop's poster") { driver.texts().contains("店铺海报") && driver.backend.sharing.codes.values.any { it.startsWith("xcx:6?") } }
        // The driver's description of the screen is the failure message.
        assertFalse(driver.describe(), "真丝围巾" in driver.texts())
        // No shop code may carry the product's id as a query parameter; the regex needs & or the
        // end after the id, so an id of 12 does not match id=123.
        driver.backend.sharing.codes.values.filter { it.startsWith("xcx:6?") }.forEach { assertFalse(it, Regex("[?&]id=$id(&|$)").containsMatchIn(it)) }
    }

    /** A picture moment's card carries its picture, loaded from the file store's full address. */
    @Test
    fun aPictureMomentsCardCarriesItsPicture() {
        // The picture moment belongs to org 1001, so that shop gets the mini program.
        driver.backend.home.shop(1001).xcxApp = "gh_shop1001" to "pages/city/index"
        driver.installWeChat()
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("微信")
        val req = driver.weChatRequest()
        assertEquals("gh_shop1001@app", (req.message.mediaObject as WXMiniProgramObject).userName)
        assertTrue(req.message.thumbData.isNotEmpty())
    }

    /** From the start, WeChat installed: the upstream-live push opens the live center, whose share panel's 微信 shares the shop's mini program. */
    private fun shareFromTheLiveCenter() {
        // Makes the WeChat package present, so the share goes on instead of asking to install it.
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        driver.startLoggedIn()
        // A push message about a new upstream live; tapping it must open the live center.
        driver.tapPush("""{"title":"直播","busId":1,"what":13600,"content":"{\"msg\":\"上游发布新直播\"}"}""")
        driver.runUntil("the live center") { driver.topIs<LiveCenterActivity>() && driver.texts().any { it.startsWith("直播回放") } }
        driver.click(R.id.btn_image_right)
        driver.tapText("微信")
    }

    @Test
    fun theLiveCenterSendsTheShopsCardToWeChatWithTheCoverOfItsHomePage() {
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.home.shop(me.orgId).xcxApp = "gh_shop1001" to "pages/city/index"
        shareFromTheLiveCenter()
        // Rebuilds the request from the extras of the intent handed to the WeChat package.
        val req = SendMessageToWX.Req().apply { fromBundle(driver.handedTo("com.tencent.mm").extras) }
        val card = req.message.mediaObject as WXMiniProgramObject
        // WeChat's SDK hands the page on as name@app and page.html
        assertEquals("gh_shop1001@app", card.userName)
        assertTrue(card.path, card.path.startsWith("pages/index/index.html?"))
        assertEquals(listOf("xcx:home?orgId=${me.orgId}"), driver.backend.sharing.posters.map { it.code })
        assertTrue(req.message.thumbData.isNotEmpty())
    }

    /** A followed anchor's live, shared from its row (live center → 关注的直播) to WeChat: the card opens the live's page. */
    @Test
    fun aLivesCardOpensTheLivePage() {
        val me = driver.backend.accounts.account("13812345678")
        val anchor = driver.backend.accounts.account("13800000002")
        driver.backend.home.shop(anchor.orgId).xcxApp = "gh_anchor" to "pages/city/index"
        // The user follows the anchor, so the anchor's live appears under 关注的直播.
        driver.backend.liveCenter.follows[me.orgId] = mutableSetOf(anchor.orgId)
        // Opens the anchor's live and stores a cover under files/ plus the live's image name, so
        // the card has a cover to load.
        driver.backend.files["files/" + driver.backend.liveRoom.open(anchor.orgId, "正在播的直播").img] = driver.picture("cover").readBytes()
        driver.installWeChat()
        driver.startLoggedIn()
        driver.openLiveCenter()
        ShadowChoreographer.setPaused(true) // the rows' floating likes: frames wait for runUntil's clock
        driver.click(R.id.btnGoPartSell)
        driver.runUntil("the followed live") { "正在播的直播" in driver.texts() }
        driver.click(R.id.btnShare)
        driver.tapText("微信")
        val card = driver.weChatRequest().message.mediaObject as WXMiniProgramObject
        assertTrue(card.path, card.path.startsWith("pages/live/detail.html?"))
    }

    /** An ended live of the shop, shared from its replay (live center → 直播回放 → its replay's 更多 → 微信): its card's cover carries the code of the live's page. */
    @Test
    fun anEndedLivesCardCarriesTheCoverOfItsPage() {
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.home.shop(me.orgId).xcxApp = "gh_shop1001" to "pages/city/index"
        // A live with status 4, added as a video, so it appears as a replay in the live center's
        // history.
        val live = driver.backend.liveRoom.open(me.orgId, "昨天的直播").apply { status = 4 }
        driver.backend.liveCenter.addVideo(live)
        driver.backend.files["files/" + live.img] = driver.picture("cover").readBytes()
        driver.installWeChat()
        driver.startLoggedIn()
        driver.openLiveCenter()
        // This taps the replay button in the row titled 昨天的直播 from historyRow's list 2.
        driver.historyRow(2, "昨天的直播").findViewById<android.view.View>(R.id.btnLookRecord)!!.tap()
        // The replay is ready once its more button shows and the not-exist hint is hidden.
        driver.runUntil("the replay") { driver.topIs<com.briralia.handshop.activity.LiveRecordActivity>() &&
            driver.root()!!.findViewById<android.view.View>(R.id.imgMore)?.isShown == true && driver.view<android.view.View>(R.id.tvNotExistHint).isShown == false }
        driver.click(R.id.imgMore)
        driver.runUntil("the share panel") { driver.sharePanel() != null }
        driver.tapText("微信")
        val req = driver.weChatRequest()
        assertTrue((req.message.mediaObject as WXMiniProgramObject).path.startsWith("pages/live/detail.html?"))
        // The one poster's code names both the live and the shop's org.
        assertEquals(listOf("xcx:live?liveId=${live.id}&orgId=${me.orgId}"), driver.backend.sharing.posters.map { it.code })
        assertTrue(req.message.thumbData.isNotEmpty())
    }

    @Test
    fun aShopWithoutAMiniProgramSendsNoCard() {
        shareFromTheLiveCenter()
        // With no mini program set for the shop, a toast refuses the share.
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "该平台暂未上线小程序" }
        assertTrue(driver.backend.sharing.posters.isEmpty())
        // No poster was asked for and no activity was started, so nothing reached WeChat.
        assertEquals(null, shadowOf(driver.app).peekNextStartedActivity())
    }

    /** From the start: a 3D scene released with 保存并分享, its share panel's 微信: the card opens the scene's mini-program page. */
    @Test
    fun a3dScenesCardOpensItsMiniProgramPage() {
        driver.backend.home.shop(1001).xcxApp = "gh_shop1001" to "pages/city/index"
        shadowOf(driver.app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        driver.openRelease("3D")
        driver.runUntil("the 3D release page") { driver.texts().contains("发布3D实景") }
        val release = driver.top()!!
        driver.type(R.id.etTitle, "样板间")
        driver.type(R.id.etUrl, "https://vr.example.com/room/1")
        driver.click(R.id.btnCover)
        driver.pick(driver.picture("cover"))
        // Advances the main looper by one second, so the picked cover is handled before saving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        driver.click(R.id.btnSaveAndShare)
        driver.runUntil("the release") { driver.topIs<MomentCenterActivity>() }
        // Hands the release page's result to the moment center, which must then open the share
        // panel.
        driver.returnResult(release, driver.top()!!)
        driver.runUntil("the share panel") { driver.sharePanel() != null }
        driver.tapText("微信")
        // The one moment the release created; its id must appear in the card's page.
        val id = driver.backend.moments.moments(1001).single()["momentId"]
        val card = SendMessageToWX.Req().apply { fromBundle(driver.handedTo("com.tencent.mm").extras) }.message.mediaObject as WXMiniProgramObject
        // The path is decoded before matching, so an encoded address in its url parameter compares
        // as plain text.
        val page = URLDecoder.decode(card.path, "UTF-8")
        // The webview page must carry the scene's address as url, and the moment's id as id.
        assertTrue(page, page.startsWith("subPackages/cloud/webview/webview.html?url=https://vr.example.com/room/1&") && page.contains("&id=$id"))
    }
}
