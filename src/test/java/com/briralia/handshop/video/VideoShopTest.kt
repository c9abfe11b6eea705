package com.briralia.handshop.video

import com.briralia.handshop.AppDriver
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video shop tab: the shop's head and figures, its platforms, its videos by category. */
@RunWith(RobolectricTestRunner::class)
class VideoShopTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theVideoTabShowsTheShopsVideosFiguresAndPlatforms() {
        VideoSteps.video(driver, "新品上架", privatePlays = 3, publicPlays = 5)
        VideoSteps.video(driver, "门店实拍", privatePlays = 1)
        driver.backend.video.bind(VideoSteps.shop(driver).orgId, "douyin", "抖音号")
        VideoSteps.openVideoShop(driver)
        driver.runUntil("the shop's head and figures") { driver.texts().containsAll(listOf("我的视频 (2)", "9", "5", "4")) }
        driver.runUntil("the platforms") { driver.texts().containsAll(listOf("抖音", "已授权", "快手", "未授权", "即将开通", "更多")) }
        driver.runUntil("the videos") { driver.texts().containsAll(listOf("新品上架", "私域3 公域5", "门店实拍")) }
    }
}
