package com.briralia.handshop.product

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.OrderConfirmActivity
import com.briralia.handshop.activity.ShopCartManagerActivity
import org.junit.After
import org.junit.Assert.assertEquals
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
    private val supplier = d.backend.accounts.account("13900000001").orgId
    /** The supplier's teapot: ¥50.00 to its client group 1 (the buyer's), freight ¥10.00 below ¥200.00. */
    private val teapot = d.backend.products.add(supplier, mapOf("name" to "紫砂壶", "goodsSupply" to mapOf("retailPrice" to 12800),
        "inventory" to 100, "groupId" to 1, "clientGroupPriceList" to listOf(mapOf("groupId" to 1, "buyingPrice" to 5000))))["id"] as Long

    init {
        d.backend.catalog.freights[supplier] = 1000L to 20000L
    }

    @After
    fun tearDown() = d.close()

    /**
     * From the main screen: the cart the supplier's home page opens (its page needs app/org/tab/config, not answered
     * yet, so the test calls the cart entry that page calls), the cart row of the teapot: the spec dialog.
     */
    private fun openTeapotInCart(quantity: Int) {
        d.backend.catalog.putInCart(buyer, teapot, quantity)
        d.startLoggedIn()
        ShopCartManagerActivity.start(d.top() as FragmentActivity)
        d.runUntil("the cart") { d.topIs<ShopCartManagerActivity>() && "紫砂壶  x$quantity" in d.texts() }
        d.tapText("紫砂壶  x$quantity")
        d.runUntil("the spec dialog") { d.root()?.findViewById<TextView>(R.id.dps_tv_title)?.text == "紫砂壶" }
    }

    @Test
    fun aCartProductOrderedFromTheSpecDialogIsConfirmedWithThePriceAndFreight() {
        openTeapotInCart(2)
        d.click(R.id.dps_btn_order)
        d.runUntil("the order confirmation") { d.topIs<OrderConfirmActivity>() }
        assertEquals(listOf("共2件", "运费 ¥10", "¥110"), listOf(R.id.tvTotalCount, R.id.tvFreight, R.id.tvTotalPrice).map { d.view<TextView>(it).text.toString() })
    }

    @Test
    fun anOrderFromTheFreeShippingAmountPaysNoFreightAndAnEmptyQuantityIsRefused() {
        openTeapotInCart(1)
        d.type(R.id.isb_et_number, "0")
        d.click(R.id.dps_btn_order)
        assertEquals("请选择规格和数量", ShadowToast.getTextOfLatestToast())
        d.type(R.id.isb_et_number, "4")
        d.click(R.id.dps_btn_order)
        d.runUntil("the order confirmation") { d.topIs<OrderConfirmActivity>() }
        assertEquals(listOf("运费 ¥0", "¥200"), listOf(R.id.tvFreight, R.id.tvTotalPrice).map { d.view<TextView>(it).text.toString() })
    }

    @Test
    fun morePiecesAddedToTheCartFromTheSpecDialogJoinTheCartLine() {
        openTeapotInCart(2)
        d.type(R.id.isb_et_number, "3")
        d.click(R.id.dps_btn_join_cart)
        d.runUntil("the cart with them") { "紫砂壶  x5" in d.texts() }
        assertEquals(5, d.backend.catalog.cart(buyer).single().items.single()["quantity"])
    }
}
