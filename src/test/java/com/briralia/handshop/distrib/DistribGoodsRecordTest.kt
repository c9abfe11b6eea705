/*
 * Robolectric tests that fill the fake backend with distribution behaviours and products, start
 * the app logged in as the boss, and drive it to the distributor record screen, asserting on the
 * texts it shows. Each test gets a fresh AppDriver in setUp and closes it in tearDown, so data
 * seeded in one test does not carry into the next. The first test reaches the records from a
 * figure on the boss's home. The second opens the distribution goods list directly, then goes from
 * the scarf's row to its share panel and to that product's own records.
 */
package com.briralia.handshop.distrib

import com.briralia.backend.DistribRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyDistributionGoodsActivity
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.sharing.sharePanel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The distributors' records: what the shop's staff promoted, all of them or those of one product. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribGoodsRecordTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun thePromotionCountOfTheHomeOpensWhatTheStaffPromoted() {
        // The added home module is what makes the boss's home show the 推广次数 figure tapped below;
        // without it tapText would find nothing to tap.
        val boss = driver.backend.accounts.account(DistribSteps.BOSS).apply {
            homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(mapOf("name" to "推广次数", "title" to "forwardNum")))))
        }
        val zhang = driver.backend.accounts.account("13900000011").apply { nickName = "张三" }
        driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(boss.orgId, zhang, "product", 7, shareType = 2, shareWhere = 2))
        // This behaviour is filed under another account's org, so the boss's records must leave it
        // out; the count of exactly one row for the nickname relies on that.
        driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(driver.backend.accounts.account("13800000010").orgId, zhang, "moment", 8))
        driver.startLoggedIn(DistribSteps.BOSS)
        // the boss home's figure 推广次数
        driver.tapText("推广次数")
        driver.runUntil("the records") { driver.topIs<DistributorRecordDataActivity>() && driver.withText("张三") != null }
        assertEquals(1, driver.texts().count { it == "张三" })
        // The destination text is matched exactly, including its leading space and bar.
        assertEquals(true, driver.texts().contains(" | 推广至 朋友圈"))
    }

    @Test
    fun theDistributionGoodsListTheShopsGoodsForDistributionWithTheirDistributors() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        // Adds a product to the boss's org at retailPrice 10000 with one commission group at scale
        // 1000, and returns the new id; distr becomes enableDistrShow. The assertions below expect
        // these numbers to show as a ¥10 rebate at 10%.
        val goods = { name: String, distr: Int -> driver.backend.products.add(boss.orgId, mapOf("name" to name, "goodsSupply" to mapOf("retailPrice" to 10000,
            "enableDistrShow" to distr), "groupCommissionSetting" to listOf(mapOf("id" to 1L, "commissionScale" to 1000))))["id"] as Long }
        val scarf = goods("真丝围巾", 2)
        // Seeded with enableDistrShow 1, unlike the scarf's 2; the list is expected to leave this
        // one out.
        goods("羊毛手套", 1)
        // The same phone appears twice, so the same account promotes the scarf twice: the list is
        // expected to count 2 distinct distributors, while the records show two rows for the
        // repeated one.
        listOf("13900000011" to "张三", "13900000012" to "李四", "13900000011" to "张三").forEach { (phone, name) ->
            driver.backend.distrib.behaviours.add(DistribRoutes.Behaviour(boss.orgId, driver.backend.accounts.account(phone).apply { nickName = name }, "product", scarf)) }
        driver.startLoggedIn(DistribSteps.BOSS)
        // nothing in the code opens it
        driver.top()!!.startActivity(android.content.Intent(driver.top(), MyDistributionGoodsActivity::class.java))
        driver.runUntil("the distribution goods") { driver.topIs<MyDistributionGoodsActivity>() && driver.withText("真丝围巾") != null }
        assertEquals(listOf(null, true), listOf(driver.withText("羊毛手套"), driver.texts().contains("2人参与分销")))
        assertEquals(true, driver.texts().any { it.startsWith("推广返利¥10") && it.endsWith("返利比例 10%") })
        // its 分享 opens the share panel
        val list = driver.top()!!
        driver.grantSharePermissions()
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.btnShare)
        driver.runUntil("the share panel") { driver.sharePanel() != null }
        // Closed through its dialog's back press, the way the back key would close it.
        driver.sharePanel()!!.dialog!!.onBackPressed()
        driver.runUntil("the list again") { driver.sharePanel() == null && driver.top() === list }
        // its distributors open the records of what they promoted of it
        driver.tapText("2人参与分销")
        // Waits until both rows of the repeated distributor are shown before counting the other
        // distributor's single row.
        driver.runUntil("the scarf's records") { driver.topIs<DistributorRecordDataActivity>() && driver.texts().count { it == "张三" } == 2 }
        assertEquals(1, driver.texts().count { it == "李四" })
    }
}
