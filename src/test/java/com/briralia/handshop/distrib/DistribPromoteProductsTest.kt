package com.briralia.handshop.distrib

import com.briralia.handshop.tap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A staff member promotes its shop's commission goods from the staff home's 佣金商品 entry. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribPromoteProductsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theCommissionGoodsEntryListsTheShopsGoodsWithACommission() {
        val (_, boss) = DistribSteps.staffOfShop(driver)
        val goods = { name: String, scale: Int -> driver.backend.products.add(boss.orgId, mapOf("name" to name,
            "goodsSupply" to mapOf("retailPrice" to 10000), "groupCommissionSetting" to listOf(mapOf("id" to 1L, "commissionScale" to scale)))) }
        goods("真丝围巾", 1000)
        goods("羊毛手套", 0)
        driver.startLoggedIn(DistribSteps.STAFF)
        driver.click(HomeScreens.tab(driver, "发现"))
        driver.runUntil("the commission goods entry") { driver.withText("佣金商品")?.isShown == true }
        var row: View = driver.withText("佣金商品")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.tap()
        driver.runUntil("the commission goods") { driver.withText("真丝围巾") != null }
        val commission = driver.texts().single { it.contains("佣金") }
        assertEquals(listOf(null, true), listOf(driver.withText("羊毛手套"), commission.contains("10")))
    }
}
