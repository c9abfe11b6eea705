/*
 * Exercises the customer management screens a shop owner reaches. They include the distributors
 * tab with its promotion count, date filter and name search, and the developed-shops tab with its
 * totals and per-shop row. The redirect to buying membership for a shop without it, and the
 * followers list opened from the home's follower figure, are covered too. Data is seeded in the
 * fake backend's distrib, liveCenter, home and shops stores before the screen opens. Figures are
 * read from the flat text list by position, each number being the text just before its label.
 */
package com.briralia.handshop.distrib

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.briralia.backend.DistribRoutes
import com.briralia.backend.HomeRoutes
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.utils.TimeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Customer management: the distributors' figures. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribCustomerTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { AccountHelper.setPageSetupDetail(null); driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun customerManagementShowsTheDistributorsAndTheirFigures() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        val zhang = DistribSteps.applies(driver, boss, "13900000011", "张三").apply { status = 1 }
        val wu = DistribSteps.applies(driver, boss, "13900000012", "吴六").apply { status = 1 }
        // The first distributor gets two promotions timed now, and the second one an hour after
        // last month's start, so this month counts 2 and last month 1.
        driver.backend.liveCenter.promotions += listOf(LiveCenterRoutes.Promotion(zhang.staff.orgId, boss.orgId, 1, 1, 7), LiveCenterRoutes.Promotion(zhang.staff.orgId, boss.orgId, 1, 1, 7),
            LiveCenterRoutes.Promotion(wu.staff.orgId, boss.orgId, 1, 1, 7, TimeUtil.getLastMonthStartAndEndTime().startTime + 3_600_000))
        DistribSteps.openCustomerManagement(driver, boss)
        driver.runUntil("the distributors tab") { driver.topIs<CommonAct>() && driver.texts().contains("我的分销员") }
        // each figure shows its number above its name
        fun promotions() = driver.texts().let { it.getOrNull(it.indexOf("推广次数") - 1) }
        driver.runUntil("the promotions") { promotions() == "2" }
        // the date filter's menu: last month's
        driver.tapText("本月")
        DistribSteps.tapInPopup(driver, "上个月")
        driver.runUntil("last month's promotions") { driver.withText("上个月") != null && promotions() == "1" }
        // the search lists only the distributors whose name holds the word
        for ((word, found) in listOf("吴" to listOf("吴六"), "不存在的人" to emptyList())) {
            driver.type(R.id.etSearch, word)
            driver.view<EditText>(R.id.etSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Compares which of the two names are shown with the expected list, so the empty case
            // waits until both are gone.
            driver.runUntil("the distributors named $word") { listOf("张三", "吴六").filter { driver.withText(it) != null } == found }
        }
        // the search's ✕ empties it, and the back closes customer management
        driver.click(R.id.btnClear)
        assertEquals("", driver.view<EditText>(R.id.etSearch).text.toString())
        val customers = driver.top()
        driver.click(R.id.btn_back)
        // !== compares identity, so the wait needs a different activity on top as well as the shop
        // management label.
        driver.runUntil("the shop management again") { driver.top() !== customers && driver.withText("客户管理") != null }
    }

    @Test
    fun theDevelopedShopsTabShowsTheShopsAndTheirSales() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        driver.backend.home.hire(boss, driver.backend.accounts.account("13800000010"), 2)
        val jia = driver.backend.accounts.account("13900000021").apply { orgName = "甲店" }
        driver.backend.distrib.developed.add(DistribRoutes.Developed(boss.orgId, jia, openPay = true))
        // An order of 12300 for the developed shop shows as the sales total 123.
        driver.backend.home.shop(jia.orgId).orders.add(HomeRoutes.Order(12300))
        DistribSteps.openCustomerManagement(driver, boss)
        driver.tapText("我发展的商户")
        // the figures of the shops it developed: shops, customers, orders and the sales total, each above its name
        driver.runUntil("the developed shops' figures") { driver.texts().let { it.getOrNull(it.indexOf("销售总额") - 1) == "123" } }
        // The six texts before the sales total's number, which sits at index − 1: 1 shop, 0
        // customers and 1 order.
        assertEquals(listOf("1", "商户", "0", "客户", "1", "订单"), driver.texts().let { it.subList(it.indexOf("销售总额") - 7, it.indexOf("销售总额") - 1) })
        // and its row: staff, customers, orders (the payment column's cell begins at the window's right edge, its word
        // past it, and the mini-program column lies beyond)
        driver.runUntil("the shop's row") { driver.withText("甲店") != null }
        var row = driver.withText("甲店")!!
        // Climbs from the name's view to the direct child of the RecyclerView, which is the whole
        // row.
        while (row.parent !is RecyclerView) row = row.parent as View
        // The row's first four texts: the name, then staff, customers and orders.
        driver.runUntil("the row's figures") { driver.texts(row).take(4) == listOf("甲店", "0", "0", "1") }
    }

    @Test
    fun aShopWithoutMembershipIsSentToBuyIt() {
        // With vip false, opening customer management leads to a WebActivity whose extras name the
        // vipBuy page.
        DistribSteps.openCustomerManagement(driver, driver.backend.accounts.account(DistribSteps.BOSS), vip = false)
        driver.runUntil("the membership page") { driver.topIs<WebActivity>() }
        assertEquals(true, driver.top()!!.intent.extras.toString().contains("cloudStore.html#/vipBuy"))
    }

    @Test
    fun theFollowersFigureOfTheHomeListsTheShopsFollowingIt() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS).apply {
            homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(mapOf("name" to "关注数", "title" to "orgNum"))))) }
        listOf("13900000021" to "甲店", "13900000022" to "乙店").forEach { (phone, name) ->
            driver.backend.shops.follow(driver.backend.accounts.account(phone).apply { orgName = name }, boss) }
        // One waiting follow request, from a third account, which tvNewClientCount shows as 1.
        driver.backend.distrib.fanRequests[boss.orgId] = mutableListOf(driver.backend.accounts.account("13900000023").orgId)
        driver.startLoggedIn(DistribSteps.BOSS)
        driver.tapText("关注数")
        // the followers, and the waiting follow requests counted by a call of their own
        driver.runUntil("the followers and the waiting requests") { driver.withText("甲店") != null && driver.withText("乙店") != null &&
            driver.view<TextView>(R.id.tvNewClientCount).text.toString() == "1" }
        // its search bar lies on white
        assertEquals(android.graphics.Color.WHITE, DistribSteps.colourAt(driver.view(R.id.appBarLayout)))
    }
}
