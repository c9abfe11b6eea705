/*
 * Tests ChooseProductActivity's staff-group goods picker, opened directly with
 * startTeamSpreadGoods for group 1 of the boss's shop. The first test passes 0 as the last
 * argument and sees the shop's goods, including one held by another group. The second passes 1 and
 * sees the goods group 1 already has. Tapping a row changes the tick count shown on btnConfirm.
 * Confirming writes backend.distrib.productGroup, which maps a goods id to a group id, and each
 * test waits for that map to change.
 */
package com.briralia.handshop.distrib

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.view.CustomBgButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A boss picks the goods a staff group sells (ChooseTeamSpreadGoodsFragment, groupProductSetting). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribTeamGoodsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theBossAssignsAGoodsToAStaffGroupAndSeesAnotherGroupsGoodsTaken() {
        val backend = driver.backend
        val boss = backend.accounts.account(DistribSteps.BOSS)
        // Two staff groups; group 1, 金牌团 with a commissionScale of 1000, is the one the picker is
        // opened for.
        backend.products.staffGroups[boss.orgId] = mutableListOf(mutableMapOf("id" to 1L, "name" to "金牌团", "commissionScale" to 1000, "secondCommissionScale" to 500),
            mutableMapOf("id" to 2L, "name" to "银牌团", "commissionScale" to 800))
        // Adds a goods priced at 10000 and returns only its id, as a Long.
        val goods = { name: String -> backend.products.add(boss.orgId, mapOf("name" to name, "goodsSupply" to mapOf("retailPrice" to 10000)))["id"] as Long }
        val scarf = goods("真丝围巾")
        // Gives the gloves to group 2, so their row must read 已指定银牌团售卖 >.
        backend.distrib.productGroup[goods("羊毛手套")] = 2L
        driver.startLoggedIn(DistribSteps.BOSS)
        // nothing in the code opens it: as the group's 添加商品 would
        ChooseProductActivity.startTeamSpreadGoods(driver.top() as FragmentActivity, 1L, 0).subscribe()
        driver.runUntil("the goods") { driver.withText("真丝围巾") != null && driver.withText("已指定银牌团售卖 >") != null }
        // The test expects ¥10 from a retail price of 10000 and group 1's commissionScale of 1000.
        assertEquals(true, driver.texts().contains("商品直接佣金:￥10"))
        DistribSteps.tapRow(driver, "真丝围巾")
        // Ticking the one free goods must raise the button's count to (1).
        assertEquals("确认指定该分组售卖(1)", driver.view<CustomBgButton>(R.id.btnConfirm).text.toString())
        driver.click(R.id.btnConfirm)
        // Waits until the backend records the scarf under group 1.
        driver.runUntil("the group's goods") { backend.distrib.productGroup[scarf] == 1L }
    }

    @Test
    fun untickingAGoodsOfTheGroupTakesItOffTheGroup() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        driver.backend.products.staffGroups[boss.orgId] = mutableListOf(mutableMapOf("id" to 1L, "name" to "金牌团", "commissionScale" to 1000))
        val scarf = driver.backend.products.add(boss.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 10000)))["id"] as Long
        // The scarf already belongs to group 1, so it starts ticked and tapping it unticks it,
        // which gives (0) on the button.
        driver.backend.distrib.productGroup[scarf] = 1L
        driver.startLoggedIn(DistribSteps.BOSS)
        ChooseProductActivity.startTeamSpreadGoods(driver.top() as FragmentActivity, 1L, 1).subscribe()
        driver.runUntil("the group's goods") { driver.withText("真丝围巾") != null }
        DistribSteps.tapRow(driver, "真丝围巾")
        assertEquals("确认指定该分组售卖(0)", driver.view<CustomBgButton>(R.id.btnConfirm).text.toString())
        driver.click(R.id.btnConfirm)
        // Confirming with the scarf unticked must remove its entry from productGroup altogether
        // (null), not just reassign it.
        driver.runUntil("the goods taken off") { driver.backend.distrib.productGroup[scarf] == null }
    }
}
