/*
 * Checks the customer-group pricing of a new product: per-group buying prices, the batch-tier rule
 * and the text that sums up what groups may see. openReleaseAndGroupPrices seeds a second customer
 * group, fills a name and a retail price, and opens the group-price screen. It returns both
 * activities so a test can hand the result back with returnResult. Prices typed in yuan are
 * checked in the backend in cents. The last test calls GoodPriceHelper directly, without any
 * screen.
 */
package com.briralia.handshop.product

import com.briralia.handshop.fill
import com.briralia.handshop.tap
import android.app.Activity
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ClientGroupPriceActivity
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.helper.GoodPriceHelper
import com.briralia.handshop.modle.goods.ClientGroupPrice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProductPriceTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Returns the price field of the group row at a visible child position of the list; it throws
     * if that row is not laid out.
     */
    private fun rowPrice(row: Int) =
        driver.view<RecyclerView>(R.id.recycleView).getChildAt(row).findViewById<EditText>(R.id.ips_et_price)!!

    private fun openReleaseAndGroupPrices(): Pair<Activity, Activity> {
        // The seeded group sits beside the default 普通客户, so the price list has two rows, and the
        // wait below looks for both names.
        driver.backend.products.groupsOf(driver.backend.accounts.account(SELLER_PHONE).orgId)
            .add(mutableMapOf("groupId" to 2, "groupName" to "批发商", "enablePriceShow" to 2, "enableOrder" to 2))
        driver.startLoggedIn(SELLER_PHONE)
        NewGoodsReleaseAct.releaseGoods(driver.top()!!).subscribe()
        driver.runUntil("the release screen") { driver.topIs<NewGoodsReleaseAct>() }
        val release = driver.top()!!
        driver.type(R.id.etName, "棉袜")
        driver.priceForm().etRetailPrice.fill("10")
        driver.click(R.id.tvSupplyPrice)
        driver.runUntil("the group prices") { driver.topIs<ClientGroupPriceActivity>() && driver.texts().containsAll(listOf("普通客户", "批发商")) }
        return release to driver.top()!!
    }

    @Test
    fun customerGroupBuyingPricesAreSavedWithTheReleasedProduct() {
        val (release, prices) = openReleaseAndGroupPrices()
        // Row 0 is the default group and row 1 the seeded one, in the order of the saved list: 6
        // and 4.5 become 600 and 450 cents.
        rowPrice(0).fill("6")
        rowPrice(1).fill("4.5")
        // Ticks the picture box only if it is unticked, since a tap toggles it; the saved product
        // then holds enablePictureShow 2.
        driver.view<CheckBox>(R.id.cbPictureShow).run { if (!isChecked) tap() }
        driver.click(R.id.btnSave)
        driver.returnResult(prices, release)
        // The release screen shows the range from the lowest group price to the highest.
        driver.runUntil("the price range") { driver.texts().contains("¥ 4.5 ~ 6") }
        driver.click(R.id.btnSave)
        val saved = driver.backend.products.of(driver.backend.accounts.account(SELLER_PHONE).orgId)
        driver.runUntil("the saved product") { saved.isNotEmpty() }
        assertEquals(2, (saved[0]["goodsSupply"] as Map<*, *>)["enablePictureShow"])
        assertEquals(listOf(600, 450), (saved[0]["clientGroupPriceList"] as List<*>).map { (it as Map<*, *>)["buyingPrice"] })
    }

    @Test
    fun aBatchTierWithoutAPriceIsRefused() {
        openReleaseAndGroupPrices()
        driver.click(R.id.tabBatch)
        driver.click(R.id.btnAddBatch)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (shadowOf(dialog).view as EditText).fill("10")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        driver.runUntil("the tier") { driver.texts().contains("10及以上件") }
        driver.click(R.id.btnSave)
        // A tier without a price stops the save with a toast, and the group-price screen stays on
        // top.
        assertEquals("请设置批发价", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.topIs<ClientGroupPriceActivity>())
    }

    @Test
    fun visibilityDescriptionNamesWhatEveryGroupMaySee() {
        val open = ClientGroupPrice().apply { enableOrder = 2; enablePriceShow = 2 }
        val hidden = ClientGroupPrice().apply { enableOrder = 2; enablePriceShow = 1 }
        // With both flags at 2 and an open group, every item is named. Passing 1 for price
        // display, with a group that hides its price, narrows the text to 商品可看.
        assertEquals("商品、价格、图片可看", GoodPriceHelper.getVisibleDesc(2, 2, arrayListOf(open)))
        assertEquals("商品可看", GoodPriceHelper.getVisibleDesc(2, 1, arrayListOf(open, hidden)))
    }
}
