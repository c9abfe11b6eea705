/*
 * Drives the seller's distribution settings through the app's screens under Robolectric and checks
 * what the backend then holds. Each test seeds staff groups for the seller's org before signing
 * in. It then opens a screen and goes from the distribution switch to the promote-commission
 * screen, whose list must show the seeded group. The first test goes further: it sets a commission
 * scale and sees the over-limit value refused. It then carries the result back screen by screen
 * with returnResult and reads the saved fields from the product map that add returned.
 */
package com.briralia.handshop.product

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.PartSellSettingActivity
import com.briralia.handshop.activity.PromoteCashBackAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProductDistributionTest {
    private lateinit var driver: AppDriver

    /**
     * Each test gets a new driver, closed in tearDown, so data seeded in one test's backend does
     * not reach the next.
     */
    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun distributionWithAStaffGroupCommissionIsSavedOnTheProduct() {
        val orgId = driver.backend.accounts.account(SELLER_PHONE).orgId
        driver.backend.products.staffGroups[orgId] = mutableListOf(mutableMapOf("id" to 7, "name" to "金牌推广"))
        val soap = driver.backend.products.add(orgId, mapOf("name" to "手工皂", "goodsSupply" to mapOf("retailPrice" to 2500)))
        driver.startLoggedIn(SELLER_PHONE)
        // start does its work only once its result is subscribed, and productId ties the settings
        // to the soap added above.
        PartSellSettingActivity.start(driver.top() as FragmentActivity, true, productId = soap["id"] as Long).subscribe()
        driver.runUntil("the distribution settings") { driver.topIs<PartSellSettingActivity>() }
        val settings = driver.top()!!
        driver.click(R.id.switchPartSell)
        driver.click(R.id.tvPromotePrice)
        // Waits for the commission screen and also for the seeded group's name, which the list
        // shows only after the groups load.
        driver.runUntil("the staff groups") { driver.topIs<PromoteCashBackAct>() && driver.texts().contains("金牌推广") }
        val commissions = driver.top()!!
        driver.tapRow("金牌推广")
        driver.runUntil("the scale dialog") { driver.root()?.findViewById<android.view.View>(R.id.etFirstLevelScale) != null }
        // 30 is over the 28% ceiling named in the toast, so the dialog stays open and the field
        // can be typed again.
        driver.type(R.id.etFirstLevelScale, "30")
        driver.click(R.id.btnOk)
        assertEquals("佣金总比例不能超过28%", ShadowToast.getTextOfLatestToast())
        driver.type(R.id.etFirstLevelScale, "12.5")
        driver.click(R.id.btnOk)
        driver.runUntil("the new scale") { driver.texts().contains("12.5%") }
        driver.click(R.id.btnSave)
        // Hands the commission screen's result to the settings screen, whose scale label then
        // reads 12.5%.
        driver.returnResult(commissions, settings)
        driver.runUntil("the scale on the settings") { driver.texts().contains("12.5%") }
        driver.click(R.id.btnSave)
        // A save with the switch on shows as enableDistrShow 2 in the soap's goodsSupply. The
        // scale is stored times 100, so 12.5 becomes 1250.
        driver.runUntil("the saved settings") { (soap["goodsSupply"] as Map<*, *>)["enableDistrShow"] == 2 }
        assertEquals(1250, ((soap["groupCommissionSetting"] as List<*>)[0] as Map<*, *>)["commissionScale"])
    }

    @Test
    fun aNewProductsPromoteCommissionOpensWithTheShopsStaffGroups() {
        val orgId = driver.backend.accounts.account(SELLER_PHONE).orgId
        driver.backend.products.staffGroups[orgId] = mutableListOf(mutableMapOf("id" to 8, "name" to "新品推广组"))
        driver.startLoggedIn(SELLER_PHONE)
        NewGoodsReleaseAct.releaseGoods(driver.top()!!).subscribe()
        driver.runUntil("the release screen") { driver.topIs<NewGoodsReleaseAct>() }
        driver.click(R.id.switchPartSell)
        driver.click(R.id.tvPromotePrice)
        driver.runUntil("the staff groups") { driver.topIs<PromoteCashBackAct>() && driver.texts().contains("新品推广组") }
    }
}
