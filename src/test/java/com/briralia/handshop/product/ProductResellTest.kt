/*
 * Checks reselling a supplier's product from the seller's shop. openResell signs in as the seller
 * and opens the supplier's product in TYPE_ONLY_SAVE mode, the way the online product list does.
 * submitRetailPrice types a price into the resell form and submits it. A paid seller, set up by
 * arrangePaidSeller before signing in, must price above the buying price and then gets a copy
 * linked to the original. A free shop is offered the upgrade instead, and nothing is stored.
 */
package com.briralia.handshop.product

import com.briralia.handshop.fill
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.databinding.LayoutGoodPriceBinding
import com.briralia.handshop.helper.OnlineProductListHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.briralia.handshop.dialog.VipUpgradeDialog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProductResellTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Returns the price form bound to the layoutGoodPrice view, and throws if that view has no
     * binding.
     */
    private fun resellForm(): LayoutGoodPriceBinding = DataBindingUtil.getBinding(driver.view(R.id.layoutGoodPrice))!!

    /** Signed in as the seller: the supplier's product [original] opened for reselling, as the product list opens it. */
    private fun openResell(original: Map<String, Any?>) {
        driver.startLoggedIn(SELLER_PHONE)
        OnlineProductListHelper.openProductDetails(driver.top() as FragmentActivity, original["id"] as Long, ResellActivity.TYPE_ONLY_SAVE, null, false)
        driver.runUntil("the resell screen") { driver.topIs<ResellActivity>() && driver.texts().contains("真丝围巾") }
    }

    private fun submitRetailPrice(price: String) {
        resellForm().etRetailPrice.fill(price)
        // Lets the typed price settle before the submit reads it.
        driver.runUntil("the typed price") { true }
        driver.click(R.id.btnSubmit)
    }

    @Test
    fun resellingASuppliersProductNeedsAMarkupOverItsBuyingPrice() {
        val supplier = driver.backend.accounts.account("13900000001")
        val original = driver.backend.products.add(supplier.orgId, mapOf("name" to "真丝围巾", "inventory" to 50,
            "goodsSupply" to mapOf("retailPrice" to 20000, "buyingPrice" to 12000)))
        // This must come before signing in, so that the own-info answer the shop loads is the paid
        // one.
        driver.arrangePaidSeller()
        openResell(original)
        // the membership the main screen loads, which the submit checks
        driver.runUntil("the shop's membership") { com.briralia.handshop.AccountHelper.getOwnInfo().isOpenVip() }

        // 99 yuan is 9900 cents, below the 12000-cent buying price, so the price is refused.
        submitRetailPrice("99")
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "零售价不能低于进货价" }

        // 168 yuan, or 16800 cents, is above the buying price, so the product is copied to the
        // seller's org.
        submitRetailPrice("168")
        val mine = driver.backend.products.of(driver.backend.accounts.account(SELLER_PHONE).orgId)
        driver.runUntil("the resold product") { mine.isNotEmpty() && !driver.topIs<ResellActivity>() }
        val supply = mine[0]["goodsSupply"] as Map<*, *>
        assertEquals("真丝围巾", mine[0]["name"])
        assertEquals(16800, supply["retailPrice"])
        // The copy keeps the supplier's product id as originalProductId.
        assertEquals(original["id"], supply["originalProductId"])
    }

    @Test
    fun aFreeShopIsOfferedTheUpgradeInsteadOfReselling() {
        val supplier = driver.backend.accounts.account("13900000001")
        val original = driver.backend.products.add(supplier.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 20000)))
        openResell(original)
        submitRetailPrice("168")
        // Without arrangePaidSeller, the submit shows the upgrade dialog, the resell screen stays
        // on top, and the seller's org gets no product.
        driver.runUntil("the upgrade offer") { (driver.top() as FragmentActivity).supportFragmentManager.fragments.any { it is VipUpgradeDialog } }
        assertTrue(driver.topIs<ResellActivity>())
        assertTrue(driver.backend.products.of(driver.backend.accounts.account(SELLER_PHONE).orgId).isEmpty())
    }
}
