/*
 * Robolectric tests that seed the in-test backend, log in and open the "我的" tab, then check what
 * it shows for a boss's shop and for a staff account. Each test builds its own AppDriver in setUp
 * and closes it in tearDown. Backend data is seeded before startLoggedIn, so the tab finds it on
 * its first load.
 */
package com.briralia.handshop.home

import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The personal center tab: the shop's mini program progress, its joined platforms, a staff's commission. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class HomePersonalCenterTest {
    /**
     * Replaced in setUp before every test, so no test reuses another's driver.
     */
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Adds the account for each given phone to the platforms of the shop belonging to
     * 13812345678's org. It returns that shop so a test can set more of its fields.
     */
    private fun joinPlatforms(vararg phones: String): HomeRoutes.Shop {
        val shop = driver.backend.home.shop(driver.backend.accounts.account("13812345678").orgId)
        phones.forEach { shop.platforms.add(driver.backend.accounts.account(it)) }
        return shop
    }

    @Test
    fun bossSeesTheMiniProgramReviewStateAndOpensTheJoinedPlatforms() {
        // Two joined platforms make the entry open a web list. With a single platform, as in the
        // next test, it shows a toast instead.
        val shop = joinPlatforms("13700000001", "13700000002")
        // Both shop fields are set before login so the tab reads them on load. For this pair the
        // test expects the text "审核已被驳回，请修改后提交".
        shop.vipType = 11
        shop.xcxStep = 42
        driver.startLoggedIn()
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the review state") { driver.texts().contains("审核已被驳回，请修改后提交") }
        driver.runUntil("the joined platforms") { driver.view<android.view.View>(R.id.layoutJoinPlatforms).isShown }
        driver.click(R.id.layoutJoinPlatforms)
        driver.runUntil("the platform list") { driver.topIs<WebActivity>() }
        // Checking the whole extras Bundle's text means the test does not depend on which key
        // holds the page's address.
        assertEquals(true, driver.top()!!.intent.extras.toString().contains("cloudStore.html#/platform"))
    }

    @Test
    fun theOnlyJoinedPlatformWithoutAMiniProgramIsToasted() {
        joinPlatforms("13700000001")
        driver.startLoggedIn()
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the joined platforms") { driver.view<android.view.View>(R.id.layoutJoinPlatforms).isShown }
        driver.click(R.id.layoutJoinPlatforms)
        // ShadowToast only reports the latest toast, so any toast shown after the refusal would
        // hide it.
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "该平台暂未上线小程序" }
    }

    @Test
    fun staffSeesItsCommissionFromItsOrders() {
        val staff = HomeScreens.staff(driver, "13900000001")
        val boss = driver.backend.accounts.account("13800000009")
        driver.backend.home.hire(staff, boss)
        // The commission of 1234 has to appear as "12.34 元", which means the screen divides by 100
        // and keeps two decimals.
        driver.backend.home.shop(boss.orgId).orders.add(HomeRoutes.Order(9900, staff.orgId, commission = 1234))
        driver.startLoggedIn("13900000001")
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the commission") { driver.texts().any { it.contains("12.34 元") } }
    }
}
