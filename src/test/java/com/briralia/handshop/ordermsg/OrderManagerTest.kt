/*
 * Covers the order manager page and its freight setting, each opened through
 * OrderSteps.openFunction, which adds a home button jumping to the given function id. The figures
 * test seeds sale orders in the test backend. The freight tests read what the save wrote to the
 * backend catalog, keyed by the account's org id.
 */
package com.briralia.handshop.ordermsg

import com.briralia.backend.OrderRoutes.SaleOrder
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.FreightSettingActivity
import com.briralia.handshop.activity.OrderManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OrderManagerTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theOrderManagerShowsTheShopsOrderFigures() {
        val org = d.backend.accounts.account("13812345678").orgId
        // Three orders belong to the account and one, with 999, to org + 1. Amounts are in
        // hundredths, so the 12345 order alone shows as ¥123.45, and the other org's order must
        // not change any figure.
        d.backend.orders.saleOrders.addAll(listOf(SaleOrder(org, 12345, 2), SaleOrder(org, 500, 1), SaleOrder(org, 800, 5), SaleOrder(org + 1, 999, 2)))
        OrderSteps.openFunction(d, "107", "订单管理")
        d.runUntil("the order figures") { d.topIs<OrderManagerActivity>() && d.texts().contains("¥123.45") }
        // Reading the screen's texts from the sales label on means the ten-item list fixes both
        // the figures and their order on the page.
        assertEquals(listOf("今日销售额", "¥123.45", "3", "销售订单", "1", "待收款", "1", "待发货", "1", "已取消"), d.texts().dropWhile { it != "今日销售额" }.take(10))
        d.click(R.id.btn_back)
        d.runUntil("the home") { d.topIs<com.briralia.handshop.activity.YCMainActivity>() }
    }

    @Test
    fun theFreightSetFromTheOrderManagerPricesTheOrders() {
        OrderSteps.openFunction(d, "107", "订单管理")
        d.tapText("邮费设置")
        d.runUntil("the freight setting") { d.topIs<FreightSettingActivity>() && d.view<android.widget.TextView>(R.id.etFreight).text.isNotEmpty() }
        // Emptying the prefilled field makes the save refuse with a toast instead of leaving the
        // page.
        d.type(R.id.etFreight, "")
        d.click(R.id.btnSave)
        assertEquals("请输入运费", ShadowToast.getTextOfLatestToast())
        d.type(R.id.etFreight, "12.9")
        d.type(R.id.etFreeFreightAmount, "99")
        d.click(R.id.btnSave)
        d.runUntil("the saved freight") { d.top() !is FreightSettingActivity }
        // The entered amounts are stored in hundredths: "12.9" becomes 1290 and "99" becomes 9900,
        // paired as the freight and then the free-freight amount.
        assertEquals(1290L to 9900L, d.backend.catalog.freights[d.backend.accounts.account("13812345678").orgId])
    }

    @Test
    fun aFreightThatIsNoNumberIsRefused() {
        // Here the home button opens the freight setting itself, without passing through the order
        // manager.
        OrderSteps.openFunction(d, "160", "运费设置")
        d.runUntil("the freight setting") { d.topIs<FreightSettingActivity>() }
        d.type(R.id.etFreight, "12元")
        d.click(R.id.btnSave)
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "运费格式错误" }
        // A refused save leaves no freight entry at all for the org.
        assertNull(d.backend.catalog.freights[d.backend.accounts.account("13812345678").orgId])
    }
}
