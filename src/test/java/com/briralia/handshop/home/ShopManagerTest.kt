/*
 * Robolectric tests of shop management entered from the home shop card and of the decoration page
 * reached from the personal center. The cached page setup is cleared before each driver is made.
 * Backend visits, orders, page setup and templates are seeded before login.
 */
package com.briralia.handshop.home

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.ShopDecorationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShopManagerTest {
    private lateinit var driver: AppDriver

    /** The page setup the app caches in a static field would otherwise leak in from an earlier test. */
    @Before
    fun setUp() { AccountHelper.setPageSetupDetail(null); driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theHomeShopCardOpensShopManagementWithItsVisitorsAndTemplates() {
        val me = driver.backend.accounts.account("13812345678")
        // A shopInfo home module makes the shop card appear, and the card is what opens shop
        // management.
        me.homeModules.add(mapOf("type" to "shopInfo", "shopInfo" to mapOf("vipHide" to 1)))
        driver.backend.home.shop(me.orgId).apply {
            // Three visits by two visitors give 3 browses and 2 visitors. The single order of
            // 12345 gives an order count of 1 and sales starting "123.45", that is, divided by
            // 100.
            visits += HomeRoutes.Visit(7, ""); visits += HomeRoutes.Visit(7, ""); visits += HomeRoutes.Visit(8, "")
            orders += HomeRoutes.Order(12345)
        }
        // This page-setup value, together with one template, is what the templates list is
        // expected to show.
        driver.backend.shops.pageSetup(me.orgId)["myPageShopDemo"] = 2
        driver.backend.shops.templates += mapOf("imgUrl" to "", "description" to "简约模板", "value" to "")
        driver.startLoggedIn()
        driver.runUntil("the shop card") { driver.root()?.findViewById<android.view.View>(R.id.containerView) != null }
        driver.click(R.id.containerView)
        driver.runUntil("the shop management") { driver.topIs<CommonAct>() && driver.view<TextView>(R.id.tvBrowseCount).text == "3" }
        // The name is filled by a separate request, so it is waited for on its own before it is
        // compared.
        driver.runUntil("the shop's name, from a call of its own") { driver.view<TextView>(R.id.tvShopName).text.isNotEmpty() }
        assertEquals("店铺1001", driver.view<TextView>(R.id.tvShopName).text.toString())
        // The templates sit at the end of the list, so each check scrolls to the last item until
        // "简约模板" is laid out.
        driver.runUntil("the templates") { driver.view<RecyclerView>(R.id.recycleView).run { scrollToPosition(adapter!!.itemCount - 1) }; "简约模板" in driver.texts() }
        assertEquals("2", driver.view<TextView>(R.id.tvVisitorCount).text.toString())
        assertEquals("1", driver.view<TextView>(R.id.tvOrderCount).text.toString())
        assertTrue(driver.view<TextView>(R.id.tvSaleAmountCount).text.toString().startsWith("123.45"))
    }

    @Test
    fun theShopTemplateEntryOfThePersonalCenterOpensTheDecorationPage() {
        driver.startLoggedIn()
        driver.openMine()
        driver.click(R.id.layoutShopTemplate)
        driver.runUntil("the decoration page") { driver.topIs<ShopDecorationActivity>() && "店铺装修" in driver.texts() }
        // The back office's address: the manifest's SHOP_URL under the H5 root.
        assertTrue(driver.view<TextView>(R.id.tvAddress).text.endsWith("商户后台地址：${driver.backend.baseUrl}h5/shop/"))
    }
}
