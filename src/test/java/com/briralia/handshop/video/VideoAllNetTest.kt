package com.briralia.handshop.video

import android.graphics.Color
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.moments.picture
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.weChatRequest
import com.briralia.handshop.sharing.installWeChat
import com.briralia.handshop.sharing.refuseSharePermissions
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** All-net promotion of a video from its item in the video shop: its figures, its shares to WeChat, and platforms; a free shop is sent to open the function. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoAllNetTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theAllNetDialogShowsTheVideoAndPlatformsAndAFreeShopIsSentToOpenIt() {
        val video = VideoSteps.video(driver, "新品上架", privatePlays = 3, publicPlays = 4)
        driver.backend.files["files/app/v.png"] = driver.picture("v").readBytes()
        val shop = VideoSteps.shop(driver)
        driver.backend.video.bind(shop.orgId, "douyin", "抖音小店")
        // Its staff's shares, as their phones reported them: 小李 to a WeChat chat today and to 朋友圈 yesterday, 小周 to 朋友圈 today;
        // and 小李's share of another video.
        val (li, zhou) = listOf("13900000006", "13900000007").map { driver.backend.accounts.account(it).apply { isStaff = true; driver.backend.home.hire(this, shop) } }
        val now = System.currentTimeMillis()
        val yesterday = java.util.Calendar.getInstance().apply { timeInMillis = now; set(java.util.Calendar.HOUR_OF_DAY, 0) }.timeInMillis - 3_600_000
        val id = video["momentId"] as Long
        driver.backend.liveCenter.promotions += listOf(LiveCenterRoutes.Promotion(li.orgId, shop.orgId, 3, id, 7, now),
            LiveCenterRoutes.Promotion(li.orgId, shop.orgId, 3, id, 1, yesterday), LiveCenterRoutes.Promotion(zhou.orgId, shop.orgId, 3, id, 1, now),
            LiveCenterRoutes.Promotion(li.orgId, shop.orgId, 3, id + 1, 7, now))
        VideoSteps.openVideoShop(driver)
        VideoSteps.scrollToVideo(driver, "新品上架")
        driver.click(com.briralia.sswb.R.id.btnAllNetDialog)
        driver.runUntil("the all-net dialog") { driver.texts().containsAll(listOf("新品上架", "7", "抖音", "快手", "更多")) }
        // Each of its four figures says what it counts.
        driver.runUntil("the figures' names") { driver.texts().containsAll(listOf("全网播放量", "参与推广人数", "累计推广次数", "今日推广次数")) }
        // Counted from the staff's shares: who, how often, today.
        fun figures() = driver.texts().let { t -> if (t.indexOf("全网播放量") < 1) t else t.subList(t.indexOf("全网播放量") - 1, t.indexOf("今日推广次数") + 1) }
        val counted = listOf("7", "全网播放量", "2", "参与推广人数", "3", "累计推广次数", "2", "今日推广次数")
        driver.runUntil("the promotions") { figures() == counted }
        // Without WeChat, 微信 shares nothing: the app asks for WeChat, and no figure counts it.
        driver.click(com.briralia.sswb.R.id.flowWechatPromote)
        driver.runUntil("the install prompt") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        driver.runUntil("the dialog closed") { driver.root()!!.findViewById<android.view.View>(com.briralia.sswb.R.id.flowWechatPromote) == null }
        driver.click(com.briralia.sswb.R.id.btnAllNetDialog)
        driver.runUntil("the figures as they were") { figures() == counted }
        // Nor does a share count that stops before it goes out, with WeChat installed: 朋友圈 when the user refuses the permissions it
        // asks for, and 微信 (a chat, given its shop's mini program card) from a shop with no mini program.
        fun promoted() = driver.shownAfterScroll("朋友圈's figure") { driver.view<android.view.View>(com.briralia.sswb.R.id.flowPyqPromote) }
            .let { driver.texts().let { it.subList(it.indexOf("微信"), it.indexOf("微信") + 6) } }
        driver.installWeChat()
        for (place in listOf(com.briralia.sswb.R.id.flowPyqPromote, com.briralia.sswb.R.id.flowWechatPromote)) {
            driver.click(place)
            if (place == com.briralia.sswb.R.id.flowPyqPromote) { driver.refuseSharePermissions(); driver.grantSharePermissions() }
            else driver.runUntil("no mini program") { ShadowToast.getTextOfLatestToast() == "该平台暂未上线小程序" }
            driver.runUntil("the dialog closed") { driver.root()!!.findViewById<android.view.View>(place) == null }
            driver.click(com.briralia.sswb.R.id.btnAllNetDialog)
            driver.runUntil("the figures as they were") { figures() == counted }
            assertEquals(listOf("微信", "推广量", "1次", "朋友圈", "推广量", "2次"), promoted())
        }
        // The boss shares it from the dialog to a WeChat chat (its shop's mini program card) and to 朋友圈; the dialog closes after
        // each, and each counts once.
        driver.backend.home.shop(shop.orgId).xcxApp = "gh_shop" to "pages/index"
        for (place in listOf(com.briralia.sswb.R.id.flowWechatPromote, com.briralia.sswb.R.id.flowPyqPromote)) {
            driver.runUntil("the dialog") { driver.root()!!.findViewById<android.view.View>(place) != null }
            driver.click(place)
            // 朋友圈 sends the video to WeChat's timeline, with its cover (fetched from the file store) as the thumbnail
            val req = driver.weChatRequest()
            if (place == com.briralia.sswb.R.id.flowPyqPromote) assertEquals(listOf(SendMessageToWX.Req.WXSceneTimeline, true), listOf(req.scene,
                req.message.thumbData?.let { android.graphics.BitmapFactory.decodeByteArray(it, 0, it.size) }?.getPixel(75, 75)?.let { Color.blue(it) > 180 && Color.red(it) < 80 }))
            driver.runUntil("the dialog closed") { driver.root()!!.findViewById<android.view.View>(place) == null }
            driver.click(com.briralia.sswb.R.id.btnAllNetDialog)
        }
        // Counted with the staff's: three sharers, five shares, four today; and, further down the dialog, two to WeChat and three to 朋友圈.
        driver.runUntil("the boss's shares") { figures() == listOf("7", "全网播放量", "3", "参与推广人数", "5", "累计推广次数", "4", "今日推广次数") }
        assertEquals(listOf("微信", "推广量", "2次", "朋友圈", "推广量", "3次"), promoted())
        // QMUI drops a second tap within 200 ms of the last one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        // a tap while the dialog's list is rebound is lost
        driver.tapUntil("the function's page", { driver.tapText("抖音") }) { driver.topIs<WebActivity>() }
        assertTrue(driver.top()!!.intent.extras.toString().contains("douyin"))
        // Back in the dialog: 邀请员工推广 (red on the dialog's white) sends it to the membership too, 编辑视频 opens the
        // shop's own video in its editor.
        driver.top()!!.finish()
        driver.tapText("邀请员工推广")
        driver.runUntil("the membership page") { driver.topIs<WebActivity>() }
        driver.top()!!.finish()
        driver.tapText("编辑视频")
        driver.runUntil("the video's editor") { driver.topIs<NewReleaseDynamicActivity>() && driver.texts().contains("新品上架") }
    }
}
