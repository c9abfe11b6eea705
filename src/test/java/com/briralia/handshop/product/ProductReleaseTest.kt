/*
 * Releases and edits products through the app's screens and checks the product records the backend
 * keeps for the seller's org. Tests reach the release screen either from the home goods manager,
 * seeded as a productData home module, or by subscribing to releaseGoods. They then type through
 * the shared price form and save. Prices typed in yuan come back in cents, a multi-spec product
 * carries one SKU entry per value, and an edit must leave the stored SKUs unchanged. The last test
 * checks that an empty name and a zero price each stop the save before anything is stored.
 */
package com.briralia.handshop.product

import com.briralia.handshop.fill
import com.briralia.handshop.tap
import android.view.View
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.briralia.fdtx.specs.SetSpecsActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.databinding.ItemSkuStockAndPriceBinding
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.liveroom.pickCover
import com.briralia.handshop.moments.grantMediaPermissions
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ProductReleaseTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun releaseFromTheHomeGoodsManagerSavesTheProduct() {
        val account = driver.backend.accounts.account(SELLER_PHONE)
        // The productData module is what puts the 新增商品 entry on the home screen.
        account.homeModules.add(mapOf("type" to "productData", "productData" to mapOf("title" to "商品管理")))
        driver.startLoggedIn(SELLER_PHONE)
        driver.runUntil("the goods manager") { driver.texts().contains("新增商品") }
        driver.tapRow("新增商品")
        driver.runUntil("the release screen") { driver.topIs<NewGoodsReleaseAct>() }
        driver.grantMediaPermissions()
        driver.tapText("添加商品图片")
        driver.pickCover("scarf")
        driver.runUntil("the picked picture") { driver.texts().contains("已选1张图片") }
        driver.type(R.id.etName, "羊毛围巾")
        driver.priceForm().etRetailPrice.fill("59.9")
        driver.priceForm().etSingleStock.fill("20")
        // The condition is true at once; it only gives the driver a pass over pending work so the
        // typed values settle before the save.
        driver.runUntil("the typed prices") { true }
        driver.click(R.id.btnSave)
        val products = driver.backend.products.of(account.orgId)
        driver.runUntil("the product saved") { products.isNotEmpty() && !driver.topIs<NewGoodsReleaseAct>() }
        assertEquals("羊毛围巾", products[0]["name"])
        assertEquals(20, products[0]["inventory"])
        // 59.9 yuan is stored as 5990 cents, and the 20 typed in the single-stock field becomes
        // the inventory.
        assertEquals(5990, (products[0]["goodsSupply"] as Map<*, *>)["retailPrice"])
        val pictures = products[0]["mainImagesUrl"] as List<*>
        // With one picture, the main images are just the cover. Its address must end one of the
        // keys in the backend's file store, which shows the upload reached it.
        assertEquals(listOf(products[0]["coverImage"]), pictures)
        assertTrue("the picture in the file store", driver.backend.files.keys.any { it.endsWith(pictures[0].toString()) })
    }

    @Test
    fun releaseWithSeveralSpecsStoresEachSkuWithItsPriceInCents() {
        val account = driver.backend.accounts.account(SELLER_PHONE)
        account.homeModules.add(mapOf("type" to "productData", "productData" to mapOf("title" to "商品管理")))
        driver.startLoggedIn(SELLER_PHONE)
        driver.runUntil("the goods manager") { driver.texts().contains("新增商品") }
        driver.tapRow("新增商品")
        driver.runUntil("the release screen") { driver.topIs<NewGoodsReleaseAct>() }
        val release = driver.top()!!
        driver.type(R.id.etName, "Teapot 42")
        driver.priceForm().switchMultiSpec.tap()
        driver.priceForm().lgpLlBtnMultiSpec.tap()
        driver.runUntil("the specs screen") { driver.topIs<SetSpecsActivity>() }
        val specs = driver.top()!!
        // Adds the spec group Color, then one value each for red and blue through the same input
        // dialog.
        driver.click(R.id.assFlAdd)
        driver.answerInput("Color")
        listOf("red", "blue").forEach { driver.tapText("+添加"); driver.answerInput(it) }
        driver.click(R.id.btnSet)
        // There is one price-and-stock row per value, so two here.
        driver.runUntil("the price and stock rows") { skuRows().size == 2 }
        mapOf("red" to ("19.90" to "7"), "blue" to ("21.50" to "4")).forEach { (value, priceAndStock) ->
            val row = skuRows().first { it.issapTvTitle.text == value }
            row.issapEtRetailPrice.fill(priceAndStock.first)
            row.issapEtStock.fill(priceAndStock.second)
        }
        driver.click(R.id.dpp_btn_save)
        driver.returnResult(specs, release)
        driver.runUntil("the specs on the release screen") { driver.texts().contains("已设置2个规格") }
        driver.click(R.id.btnSave)
        val products = driver.backend.products.of(account.orgId)
        driver.runUntil("the product saved") { products.isNotEmpty() }
        // Sorting by value name keeps the check independent of the stored order; 21.50 and 19.90
        // become 2150 and 1990 cents.
        val skus = (products[0]["goodsSkuSettingList"] as List<*>).map { it as Map<*, *> }.sortedBy { it["firstAttrName"].toString() }
        assertEquals(listOf(Triple("blue", 2150, 4), Triple("red", 1990, 7)), skus.map { Triple(it["firstAttrName"], it["price"], it["inventory"]) })
        ProductCenterActivity.start()
        driver.runUntil("the product in the product center") { driver.topIs<ProductCenterActivity>() && driver.texts().contains("Teapot 42") }
    }

    /**
     * Returns the bindings of the SKU rows currently laid out in the right-hand list. Children
     * without a binding are skipped, and a missing list gives an empty result.
     */
    private fun skuRows() = driver.root()?.findViewById<RecyclerView>(R.id.dpp_rv_right)?.let { list ->
        (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ItemSkuStockAndPriceBinding>(list.getChildAt(it)) }
    }.orEmpty()

    /** Types [text] into the open input dialog and confirms it. */
    private fun AppDriver.answerInput(text: String) {
        // Waits for a showing dialog that has the input field, since the latest dialog may still
        // be the previous one.
        runUntil("the input dialog") { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.findViewById<View>(R.id.etInput) != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput)!!.fill(text)
        dialog.findViewById<View>(R.id.tvOk)!!.tap()
        // Waiting for the dialog to close keeps the next call from finding this same dialog as the
        // latest.
        runUntil("the dialog closed") { !dialog.isShowing }
    }

    @Test
    fun editingAProductWithSkusKeepsItsSkus() {
        val orgId = driver.backend.accounts.account(SELLER_PHONE).orgId
        // Seeds an existing product with two SKUs: 红 at 5900 cents and 蓝 at 6900 cents.
        val shirt = driver.backend.products.add(orgId, mapOf("name" to "T恤", "isMultiSku" to 2, "attrGroupName" to listOf("颜色"),
            "attrName" to listOf("红,蓝"), "goodsSkuSettingList" to listOf(mapOf("firstAttrName" to "红", "price" to 5900, "inventory" to 10),
                mapOf("firstAttrName" to "蓝", "price" to 6900, "inventory" to 5))))
        driver.startLoggedIn(SELLER_PHONE)
        ProductCenterActivity.start()
        // The list labels this multi-SKU product by its lowest price: 5900 cents shows as ¥59起.
        driver.runUntil("the product list") { driver.topIs<ProductCenterActivity>() && driver.texts().contains("¥59起") }
        driver.tapRow("T恤")
        driver.runUntil("the edit screen") { driver.topIs<NewGoodsReleaseAct>() && driver.texts().contains("已设置2个规格") }
        driver.type(R.id.etName, "纯棉T恤")
        driver.click(R.id.btnSave)
        // The edit is read from the shirt map itself, which the test keeps reading after the save.
        driver.runUntil("the edit saved") { shirt["name"] == "纯棉T恤" }
        // Sorting the prices as strings gives numeric order here because both have four digits.
        val skus = (shirt["goodsSkuSettingList"] as List<*>).map { it as Map<*, *> }.sortedBy { it["price"].toString() }
        assertEquals(listOf(Triple("红", 5900, 10), Triple("蓝", 6900, 5)), skus.map { Triple(it["firstAttrName"], it["price"], it["inventory"]) })
    }

    @Test
    fun anEmptyNameOrAZeroPriceIsRefusedBeforeSaving() {
        driver.startLoggedIn(SELLER_PHONE)
        NewGoodsReleaseAct.releaseGoods(driver.top()!!).subscribe()
        driver.runUntil("the release screen") { driver.topIs<NewGoodsReleaseAct>() }
        driver.click(R.id.btnSave)
        assertEquals("请输入商品名称", ShadowToast.getTextOfLatestToast())
        driver.type(R.id.etName, "围巾")
        driver.priceForm().etRetailPrice.fill("0")
        driver.runUntil("the typed price") { true }
        driver.click(R.id.btnSave)
        // A zero retail price is refused in turn, and afterwards no org may hold a product.
        driver.runUntil("the price refusal") { ShadowToast.getTextOfLatestToast() == "零售价不能为0" }
        assertTrue(driver.backend.products.byOrg.values.all { it.isEmpty() })
    }
}
