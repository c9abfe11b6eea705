/*
 * Robolectric tests of a staff member's business card and of the shops it promotes.
 * openBusinessCard logs in as staff, opens the 我的 tab, taps the card entry and returns the extras
 * of the web activity that opens, as a string, so the tests check substrings instead of reading
 * individual keys. With one boss the card opens for that boss; with two, the card lets the user
 * choose, and the staff home's 我的店铺 entry lists both shops.
 */
package com.briralia.handshop.distrib

import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A staff member's bosses: its business card for one or a choice of them, and the shops it promotes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribSpreadShopTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    private fun openBusinessCard(): String {
        driver.startLoggedIn(DistribSteps.STAFF)
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the business card entry") { driver.view<View>(R.id.layoutBusinessCard).isShown }
        driver.click(R.id.layoutBusinessCard)
        driver.runUntil("the card page") { driver.topIs<WebActivity>() }
        // Bundle.toString lists keys with their values, so the tests can search for pieces such as
        // bossOrgId=<id>.
        return driver.top()!!.intent.extras.toString()
    }

    @Test
    fun aStaffMemberOfOneShopOpensItsCardForThatBoss() {
        val (_, boss) = DistribSteps.staffOfShop(driver)
        val card = openBusinessCard()
        // With a single boss, the card is expected to open directly for that boss's org.
        assertEquals(true, card.contains("myBusinessCard") && card.contains("bossOrgId=${boss.orgId}"))
    }

    @Test
    fun aStaffMemberOfTwoShopsChoosesTheCardAndTheShopToPromote() {
        val (staff, _) = DistribSteps.staffOfShop(driver)
        // Hiring the staff member at a second shop gives it two bosses, so the card is expected to
        // open the choosing page.
        driver.backend.home.hire(staff, driver.backend.accounts.account("13800000010").apply { orgName = "第二家店" })
        assertEquals(true, openBusinessCard().contains("chooseBusinessCard"))
        driver.top()!!.finish()
        driver.runUntil("the main screen") { driver.topIs<com.briralia.handshop.activity.YCMainActivity>() }
        driver.click(HomeScreens.tab(driver, "发现"))
        // root() may still be null before the main screen is laid out, hence the safe calls.
        driver.runUntil("the staff home") { driver.root()?.findViewById<View>(R.id.btnMyShop)?.isShown == true }
        driver.click(R.id.btnMyShop)
        driver.runUntil("the shops") { driver.topIs<SpreadShopActivity>() && driver.withText("第二家店") != null }
        // Each promoted shop's row shows one 累计访问 line, so two shops give two.
        assertEquals(2, driver.texts().count { it.startsWith("累计访问") })
    }
}
