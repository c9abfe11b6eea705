/*
 * Robolectric tests of a staff account's workbench and home tiles. Each test makes the staff,
 * hires it to boss 13800000009, seeds the boss's data and logs in. It then taps a tile and checks
 * both the screen that opens and the backend's records: access entries in workbenchAccess, and
 * new-item counts that a pull refresh reloads.
 */
package com.briralia.handshop.home

import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.YCMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The staff workbench tab: its tiles open their features and report the access to the backend. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomeWorkbenchTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aWorkbenchTileOpensItsFeatureAndRecordsTheAccess() {
        val staff = HomeScreens.staff(driver, "13900000001")
        val boss = driver.backend.accounts.account("13800000009")
        driver.backend.home.hire(staff, boss)
        // The boss's picture category. addCategory returns its id, which the moment below refers
        // to.
        val spring = driver.backend.moments.addCategory(boss.orgId, "春装", 4)
        driver.backend.moments.addMoment(boss.orgId, mapOf("materialTypeId" to 4L, "firstCategoryId" to spring, "content" to "新款"))
        driver.startLoggedIn("13900000001")
        driver.click(HomeScreens.tab(driver, "工作台"))
        driver.runUntil("the workbench") { driver.texts().containsAll(listOf("短视频", "案例库", "优惠券")) }
        driver.tapText("案例库")
        // The case library has opened once the main activity is no longer on top.
        driver.runUntil("the case library") { !driver.topIs<YCMainActivity>() }
        driver.runUntil("the access record") { driver.backend.home.workbenchAccess[staff.orgId] != null }
        // Exactly one access key, the pair (2, null), is recorded for this tile.
        assertEquals(setOf(2 to null), driver.backend.home.workbenchAccess[staff.orgId]!!.keys)
        // Goes back to the workbench, where the picture tab is tapped next.
        driver.top()!!.onBackPressed()
        // The boss's picture category gives the picture tab its filter, which opens in the main screen's drawer.
        driver.tapText("图片素材1")
        driver.runUntil("the picture categories") { driver.texts().contains("春装1") }
        driver.tapText("筛选")
        driver.tapText("近三天")
        driver.tapText("确定")
        // The drawer has closed when no view with the text "确定" remains.
        driver.runUntil("the drawer closed") { driver.withText("确定") == null }
    }

    @Test
    fun openingAStaffHomeFunctionClearsOnlyItsOwnNewItemCount() {
        val staff = HomeScreens.staff(driver, "13900000001")
        val boss = driver.backend.accounts.account("13800000009")
        driver.backend.home.hire(staff, boss)
        driver.startLoggedIn("13900000001")
        driver.runUntil("the staff home") { driver.texts().containsAll(listOf("素材", "案例库")) }
        val shop = driver.backend.home.shop(boss.orgId)
        // One release of type 1 and one of type 2, added after login and loaded by the pull that
        // follows.
        listOf(1, 2).forEach { shop.releases.add(HomeRoutes.Release(it, System.currentTimeMillis() + 1)) }
        HomeScreens.pullStaffHome(driver)
        driver.runUntil("the new-item counts") { HomeScreens.after(driver, "素材") == "1" }
        driver.tapText("素材")
        driver.runUntil("the materials") { !driver.topIs<YCMainActivity>() && driver.texts().contains("推广素材") }
        driver.top()!!.finish()
        driver.runUntil("the staff home") { driver.topIs<YCMainActivity>() }
        HomeScreens.pullStaffHome(driver)
        // Once the 素材 badge is cleared, the text right after "素材" is the next tile's name, "案例库".
        // That tile still shows "1", so opening one function clears only its own count.
        driver.runUntil("the counts after the visit") { HomeScreens.after(driver, "素材") == "案例库" && HomeScreens.after(driver, "案例库") == "1" }
    }
}
