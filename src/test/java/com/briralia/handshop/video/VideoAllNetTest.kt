package com.briralia.handshop.video

import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** All-net promotion of a video from its item in the video shop: its figures and platforms; a free shop is sent to open the function. */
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
        VideoSteps.video(driver, "新品上架", privatePlays = 3, publicPlays = 4)
        driver.backend.video.bind(VideoSteps.shop(driver).orgId, "douyin", "抖音小店")
        VideoSteps.openVideoShop(driver)
        VideoSteps.scrollToVideo(driver, "新品上架")
        driver.click(com.briralia.sswb.R.id.btnAllNetDialog)
        driver.runUntil("the all-net dialog") { driver.texts().containsAll(listOf("新品上架", "7", "抖音", "快手", "更多")) }
        // Each of its four figures says what it counts.
        driver.runUntil("the figures' names") { driver.texts().containsAll(listOf("全网播放量", "参与推广人数", "累计推广次数", "今日推广次数")) }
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
