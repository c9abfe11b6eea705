/*
 * One Robolectric test that seeds visits and a follower on the shop of 13812345678, launches the
 * mini program shop hub directly and checks its view model's figures against the labels on screen.
 * The test then taps through to the decoration page.
 */
package com.briralia.handshop.home

import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.AppletsShopManagementActivity
import com.briralia.handshop.activity.ShopDecorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShopAppletsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** Nothing in the app starts this hub, so the test opens it as the main screen would. */
    @Test
    fun theMiniProgramShopHubCountsTodaysVisitorsAndOpensTheDecorationPage() {
        val me = driver.backend.accounts.account("13812345678")
        driver.backend.home.shop(me.orgId).apply {
            // Visitor 7 visits three times, one of them at time 0, and visitor 8 once. The
            // expected figures are 3 views today, 2 visitors today, 2 visitors in all and 1
            // follower, so the visit at time 0 counts toward the total but not toward today.
            visits += HomeRoutes.Visit(7, "", time = 0); visits += HomeRoutes.Visit(7, ""); visits += HomeRoutes.Visit(7, ""); visits += HomeRoutes.Visit(8, "")
            followers += 9
        }
        driver.startLoggedIn()
        val hub = driver.launch(AppletsShopManagementActivity::class.java)
        // The view model's figures are read only after isLoad turns true.
        driver.runUntil("the visitor figures") { hub.binding.vm?.isLoad?.value == true }
        val vm = hub.binding.vm!!
        assertEquals(listOf(3, 2, 2, 1), listOf(vm.todaySeeNum.value, vm.todayNum.value, vm.allNum.value, vm.waitPayNum.value))
        // The hub shows them, each above its label, and the shop's name.
        val figure = { label: String -> driver.texts().let { it.getOrNull(it.indexOf(label) - 1) } }
        // The shop's name arrives apart from the figures, so both are waited for together.
        driver.runUntil("the figures on the hub") { figure("关注数") == "1" && "店铺1001" in driver.texts() }
        assertEquals(listOf("3", "2", "2", "1"), listOf("今日浏览量", "今日访客数", "总访客数", "关注数").map(figure))
        driver.click(R.id.tvShopDecoration)
        driver.runUntil("the decoration page") { driver.topIs<ShopDecorationActivity>() }
    }
}
