package com.briralia.handshop.sharing

import com.briralia.handshop.fill
import android.content.Intent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.SharingRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.LayoutGoodPriceBinding
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.product.SELLER_PHONE
import com.briralia.handshop.product.arrangePaidSeller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SharePanelTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() {
        driver = AppDriver()
        driver.grantSharePermissions()
    }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aMomentSavedAndSharedGoesToTheSystemShareAndIsCounted() {
        driver.releaseAndShareMoment("新品上架")
        driver.tapText("更多")
        val send = driver.handedOut(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val id = (driver.backend.moments.moments(1001).single()["momentId"] as Number).toLong()
        driver.runUntil("the share count") { driver.backend.sharing.shares.isNotEmpty() }
        assertEquals(listOf(SharingRoutes.Share("moment", id, 6)), driver.backend.sharing.shares)
    }

    @Test
    fun aResoldProductSharedFromItsDetailPageIsCounted() {
        val supplier = driver.backend.accounts.account("13900000001")
        val original = driver.backend.products.add(supplier.orgId, mapOf("name" to "真丝围巾", "inventory" to 50,
            "goodsSupply" to mapOf("retailPrice" to 20000, "buyingPrice" to 12000)))
        driver.arrangePaidSeller()
        driver.startLoggedIn(SELLER_PHONE)
        // the membership the main screen loads, which the share checks
        driver.runUntil("the shop's membership") { com.briralia.handshop.AccountHelper.getOwnInfo().isOpenVip() }
        OnlineProductListHelper.openProductDetails(driver.top() as FragmentActivity, original["id"] as Long, ResellActivity.TYPE_NOR, null, false)
        driver.runUntil("the resell screen") { driver.topIs<ResellActivity>() && driver.texts().contains("真丝围巾") }
        DataBindingUtil.getBinding<LayoutGoodPriceBinding>(driver.view(R.id.layoutGoodPrice))!!.etRetailPrice.fill("168")
        driver.click(R.id.btnShare)
        driver.runUntil("the share panel on the detail page") { driver.topIs<WebActivity>() && driver.sharePanel() != null }
        driver.tapText("更多")
        driver.handedOut(Intent.ACTION_CHOOSER)
        val mine = driver.backend.products.of(driver.backend.accounts.account(SELLER_PHONE).orgId).single()
        driver.runUntil("the share count") { driver.backend.sharing.shares.isNotEmpty() }
        assertEquals(listOf(SharingRoutes.Share("product", mine["id"] as Long, 6)), driver.backend.sharing.shares)
    }
}
