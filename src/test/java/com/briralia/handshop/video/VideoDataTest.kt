/*
 * Seeds one video with 37 plays and 12 viewers, plus a douyin publication of it with 120 plays. It
 * then opens the figures from the video's item in the shop and waits until all of them show.
 */
package com.briralia.handshop.video

import com.briralia.backend.VideoRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A video's figures from its item in the video shop: its own plays and viewers, its plays on each platform. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoDataTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aVideosFiguresShowItsPlaysHereAndOnThePlatforms() {
        val video = VideoSteps.video(driver, "新品上架", privatePlays = 37)
        // The dialog is expected to show this viewer count beside the 37 plays.
        video["viewNum"] = 12
        driver.backend.video.publications.add(VideoRoutes.Publication(VideoSteps.shop(driver).orgId, video["momentId"] as Long, "douyin", "新品", plays = 120))
        VideoSteps.openVideoShop(driver)
        VideoSteps.scrollToVideo(driver, "新品上架")
        driver.click(R.id.btnDataParse)
        // The publication was given no likes or comments, and the platform row shows them as 0.
        driver.runUntil("the video's figures") { driver.texts().containsAll(listOf("新品上架", "37", "12", "抖音", "播放：120\n点赞：0\n评论：0")) }
    }
}
