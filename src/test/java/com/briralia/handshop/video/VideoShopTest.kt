package com.briralia.handshop.video

import com.briralia.backend.VideoRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.databinding.FragmentVideoShopBinding
import com.briralia.handshop.fragment.VideoShopFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/** The video shop tab: the shop's head and figures, its platforms, its videos by category. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoShopTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theVideoTabShowsTheShopsVideosFiguresAndPlatforms() {
        // The expected figures come from these plays: total 3+5+1 = 9, public 5, private 3+1 = 4.
        VideoSteps.video(driver, "新品上架", privatePlays = 3, publicPlays = 5)
        VideoSteps.video(driver, "门店实拍", privatePlays = 1)
        driver.backend.video.bind(VideoSteps.shop(driver).orgId, "douyin", "抖音号")
        VideoSteps.openVideoShop(driver)
        driver.runUntil("the shop's head and figures") { driver.texts().containsAll(listOf("我的视频 (2)", "9", "5", "4")) }
        // 快手 has no binding, so it shows 未授权 beside the bound 抖音's 已授权.
        driver.runUntil("the platforms") { driver.texts().containsAll(listOf("抖音", "已授权", "快手", "未授权", "即将开通", "更多")) }
        // The videos sit below the head, so the list must be swiped up before their titles show.
        VideoSteps.scrollToVideo(driver, "新品上架")
        driver.runUntil("the videos") { driver.texts().containsAll(listOf("新品上架", "私域3 公域5", "门店实拍")) }
    }

    @Test
    fun theStaffFiguresCountTheShopsStaffTheirAccountsAndPromotions() {
        val boss = VideoSteps.shop(driver)
        val video = driver.backend.video
        // Three staff are hired; the third binds no account and publishes nothing.
        val (a, b, _) = listOf("13800000031", "13800000032", "13800000033").map { phone ->
            driver.backend.accounts.account(phone).also { driver.backend.home.hire(it, boss) }
        }
        // a binds three accounts and b binds one: 4 bound accounts in all.
        listOf("douyin", "kuaishou", "xigua").forEach { video.bind(a.orgId, it, "员工号") }
        video.bind(b.orgId, "douyin", "员工号")
        // a publishes 3 times and b 2 times: 5 publications by 2 staff members.
        repeat(3) { video.publications.add(VideoRoutes.Publication(a.orgId, 1, "douyin", "新品")) }
        repeat(2) { video.publications.add(VideoRoutes.Publication(b.orgId, 2, "douyin", "新品")) }
        // Another shop's staff counts for that shop only.
        video.publications.add(VideoRoutes.Publication(driver.backend.accounts.account("13800000034").orgId, 3, "douyin", "新品"))
        VideoSteps.openVideoShop(driver)
        // This shop has no videos, so "(0)" marks the head as loaded.
        driver.runUntil("the shop's figures") { VideoSteps.fragment<VideoShopFragment>(driver) != null && driver.texts().contains("我的视频 (0)") }
        // The fragment's private binding is read by reflection to reach the figure views.
        val figures = ReflectionHelpers.getField<FragmentVideoShopBinding>(VideoSteps.fragment<VideoShopFragment>(driver)!!, "binding")
        // The staff figures load after the head, so the test waits for the staff count 3.
        driver.runUntil("the staff figures") { figures.tvMember.text.toString() == "3" }
        // Staff, their bound accounts, their publications, the staff who published.
        assertEquals(listOf("3", "4", "5", "2"), listOf(figures.tvMember, figures.tvForward, figures.tvOrder, figures.tvVisitor).map { it.text.toString() })
    }
}
