/*
 * Tests ordering a supplier's product from the buyer's cart, priced by the buyer's client group,
 * with freight. The constructor seeds a supplier teapot with two group prices, a freight rule and
 * a second client group; openCart puts the teapot in the buyer's cart, points the 我的 page's
 * official shop at the supplier and walks to the cart. Each test then reads the prices shown, the
 * confirmation totals, or what the backend's cart and orders hold.
 */
package com.briralia.handshop.product

import android.view.View
import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.OrderConfirmActivity
import com.briralia.handshop.activity.ShopCartManagerActivity
import org.junit.After
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.home.openMine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CatalogOrderTest {
    private val d = AppDriver()
    private val buyer = d.backend.accounts.account("13812345678").orgId
    /**
     * A second seeded account acts as supplier; freight, groups and orders are keyed by its orgId.
     */
    private val supplier = d.backend.accounts.account("13900000001").orgId
    /** The supplier's teapot: ¥50.00 to its client group 1 (the buyer's), freight ¥10.00 below ¥200.00. */
    private val teapot = d.backend.products.add(supplier, mapOf("name" to "紫砂壶", "goodsSupply" to mapOf("retailPrice" to 12800),
        "inventory" to 100, "clientGroupPriceList" to listOf(mapOf("groupId" to 1, "buyingPrice" to 5000), mapOf("groupId" to 2, "buyingPrice" to 4500))))["id"] as Long

    init {
        // Freight 1000 fen below 20000 fen: a ¥100 order pays ¥10, a ¥200 one pays none.
        d.backend.catalog.freights[supplier] = 1000L to 20000L
        d.backend.products.groupsOf(supplier).add(mutableMapOf("groupId" to 2, "groupName" to "批发客户", "enablePriceShow" to 2, "enableOrder" to 2))
        // AccountHelper is reached through its class, so its page setup is app-wide; clearing it
        // before the app starts leaves none from an earlier test.
        AccountHelper.setPageSetupDetail(null)
    }

    @After
    fun tearDown() = d.close()

    /** From the app's start: 我的 → 官方店铺 (the supplier's home) → its cart button. */
    private fun openCart(quantity: Int) {
        d.backend.catalog.putInCart(buyer, teapot, quantity)
        // These keys, with the supplier's orgId and the title 官方店铺, make 我的 show the entry that
        // leads to the supplier's home.
        d.backend.shops.pageSetup(buyer).putAll(mapOf("myPageOrgIndex" to 2, "myPageOrgIndexOrgId" to supplier, "myPageOrgIndexTitle" to "官方店铺"))
        d.startLoggedIn()
        d.openMine()
        d.runUntil("the official shop entry") { "官方店铺" in d.texts() }
        d.click(R.id.layoutChampionOfficial)
        d.runUntil("the supplier's home") { d.topIs<CommonAct>() && d.root()?.findViewById<View>(R.id.btnShare)?.isShown == true }
        // On the supplier's home, btnShare is the button that opens the cart.
        d.click(R.id.btnShare)
        // The cart row reads the name, two spaces, then x and the quantity.
        d.runUntil("the cart") { d.topIs<ShopCartManagerActivity>() && "紫砂壶  x$quantity" in d.texts() }
    }

    /** The cart row of the teapot: the spec dialog. */
    private fun openTeapotInCart(quantity: Int) {
        openCart(quantity)
        d.tapText("紫砂壶  x$quantity")
        d.runUntil("the spec dialog") { d.root()?.findViewById<TextView>(R.id.dps_tv_title)?.text == "紫砂壶" }
    }

    @Test
    fun aCartProductOrderedFromTheSpecDialogIsConfirmedWithThePriceAndFreight() {
        openTeapotInCart(2)
        // 2 × ¥50.00, the group 1 price, gives ¥100.00 rather than twice the ¥128.00 retail price.
        assertTrue("the buyer's group price: ${d.texts()}", "共2件  ¥100.00" in d.texts())
        d.click(R.id.dps_btn_order)
        d.runUntil("the order confirmation") { d.topIs<OrderConfirmActivity>() }
        assertEquals(listOf("共2件", "运费 ¥10", "¥110"), listOf(R.id.tvTotalCount, R.id.tvFreight, R.id.tvTotalPrice).map { d.view<TextView>(it).text.toString() })
        d.click(R.id.btnSubmit)
        d.runUntil("the order") { ShadowToast.getTextOfLatestToast() == "下单成功" }
        // The order is stored under the supplier with 11000 fen, ¥100 plus ¥10 freight, and status
        // 1.
        assertEquals(listOf(11000L to 1), d.backend.orders.saleOrders.filter { it.orgId == supplier }.map { it.amount to it.status })
    }

    @Test
    fun aBuyerInTheSuppliersWholesaleGroupIsPricedByThatGroup() {
        // Placing the buyer in group 2 switches the price to 4500 fen: 2 × ¥45.00 = ¥90.00, and
        // ¥90 + ¥10 freight = ¥100.
        d.backend.distrib.fanGroupOf[supplier to buyer] = 2L
        openTeapotInCart(2)
        assertTrue("the wholesale price: ${d.texts()}", "共2件  ¥90.00" in d.texts())
        d.click(R.id.dps_btn_order)
        d.runUntil("the order confirmation") { d.topIs<OrderConfirmActivity>() }
        assertEquals("¥100", d.view<TextView>(R.id.tvTotalPrice).text.toString())
    }

    @Test
    fun aCartRowPressedLongIsDeleted() {
        openCart(2)
        CatalogSteps.longPress(d, "紫砂壶  x2")
        d.runUntil("the empty cart") { "购物车是空的" in d.texts() }
        assertTrue(d.backend.catalog.cart(buyer).isEmpty())
    }

    @Test
    fun anOrderFromTheFreeShippingAmountPaysNoFreightAndAnEmptyQuantityIsRefused() {
        openTeapotInCart(1)
        // A quantity of 0 is refused by toast without leaving the dialog.
        d.type(R.id.isb_et_number, "0")
        d.click(R.id.dps_btn_order)
        assertEquals("请选择规格和数量", ShadowToast.getTextOfLatestToast())
        d.type(R.id.isb_et_number, "4")
        d.click(R.id.dps_btn_order)
        d.runUntil("the order confirmation") { d.topIs<OrderConfirmActivity>() }
        // 4 × ¥50 = ¥200 reaches the free-shipping amount, so freight drops to ¥0.
        assertEquals(listOf("运费 ¥0", "¥200"), listOf(R.id.tvFreight, R.id.tvTotalPrice).map { d.view<TextView>(it).text.toString() })
    }

    @Test
    fun morePiecesAddedToTheCartFromTheSpecDialogJoinTheCartLine() {
        openTeapotInCart(2)
        d.type(R.id.isb_et_number, "3")
        d.click(R.id.dps_btn_join_cart)
        d.runUntil("the cart with them") { "紫砂壶  x5" in d.texts() }
        // The 3 added join the existing line, 2 + 3 = 5, as one item in one cart.
        assertEquals(5, d.backend.catalog.cart(buyer).single().items.single()["quantity"])
    }
}
