package com.briralia.handshop.moments

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.DynamicMessageDetailsActivity
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.fragment.OrgHomeFragment
import com.briralia.handshop.sharing.handedOut
import com.briralia.handshop.helper.CheckFunctionAuthorityHelper
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.tap
import com.briralia.handshop.product.CatalogSteps
import com.briralia.handshop.product.arrangePaidSeller
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SupplierMaterialTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    private val me get() = driver.backend.accounts.account("13812345678")

    /** The supplier 上游工厂, which the shop follows. */
    private fun followedSupplier() = driver.backend.accounts.account("13900000002").apply { orgName = "上游工厂" }
        .also { driver.backend.moments.follow(me.orgId, it) }

    /** Logs in (unless [loggedIn]) and opens the upstream library of the material type [materialTypeId] as its home entry does. */
    private fun openLibrary(materialTypeId: Int, loggedIn: Boolean = false) {
        if (!loggedIn) driver.startLoggedIn()
        val jump = Jump().apply { relationType = Jump.type_supplier_moment; url = """{"materialTypeId":$materialTypeId,"layoutStyles":1}""" }
        CheckFunctionAuthorityHelper.startJump(jump, driver.top() as FragmentActivity, "上游素材库")
    }

    /** The words of the library's filter (筛选), which it then closes (确定). */
    private fun filterTexts(): List<String> {
        driver.tapText("筛选")
        // 确定 is tapped once the drawer has slid in whole: on a loaded machine it can take longer than a tap waits
        driver.runUntil("the filter") { driver.withText("今天")?.isShown == true &&
            driver.view<androidx.drawerlayout.widget.DrawerLayout>(R.id.drawerLayout).isDrawerOpen(driver.view<View>(R.id.layoutMenu)) }
        return driver.texts().also {
            driver.click(R.id.btnOk)
            driver.runUntil("the filter closed") { driver.withText("今天") == null }
        }
    }

    @Test
    fun theUpstreamLibraryListsTheFollowedShopsMaterialsAndMySavedOnes() {
        val supplier = followedSupplier()
        val upstream = driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "上游素材一", "materialTypeId" to 4))
        driver.backend.moments.addMoment(me.orgId, mapOf("content" to "已存的素材", "materialTypeId" to 4,
            "originalOrgId" to supplier.orgId, "originalId" to upstream["momentId"], "source" to 2))
        openLibrary(4)
        driver.runUntil("the upstream library") { driver.texts().containsAll(listOf("上游工厂", "上游素材一", "我的素材库(1)")) }
        // materials are filtered by their dates and by whether I forwarded them
        val filter = filterTexts()
        assertTrue(filter.toString(), filter.containsAll(listOf("今天", "按是否已转发筛选：", "已转发", "未转发")))
        driver.click(R.id.btnGo)
        driver.runUntil("my material library") { driver.texts().containsAll(listOf("1 个", "已同步上游", "图片素材")) }
        driver.tapText("图片素材")
        driver.runUntil("my saved materials") { driver.heldMoments() == listOf("已存的素材") }
        // a saved material's 分享: its share panel, whose 复制链接 copies that material
        driver.grantSharePermissions()
        driver.tapText("分享")
        driver.runUntil("the share panel") { driver.withText("复制链接") != null }
        driver.tapText("复制链接")
        val clipboard = driver.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        driver.runUntil("the copied material") { clipboard.primaryClip?.getItemAt(0)?.text?.startsWith("已存的素材") == true }
    }

    /**
     * A material forwarded (转发, 同步成功) from its row reads 已转发 there as the library comes back, in its taken (grey) style,
     * the other still 转发; one forwarded from its detail reads 已转发 there.
     */
    @Test
    fun aForwardedMaterialReadsForwardedOnItsDetailAndItsRow() {
        val supplier = followedSupplier()
        listOf("上游素材一", "上游素材二").forEach { driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to it, "materialTypeId" to 4)) }
        openLibrary(4)
        fun button(content: String): android.widget.TextView? {
            var v: View = driver.withText(content) ?: return null
            while (v.findViewById<android.widget.TextView>(R.id.btnSync) == null) v = v.parent as View
            return v.findViewById(R.id.btnSync)
        }
        fun word(content: String) = button(content)?.let { driver.texts(it).joinToString() }
        fun forward(): android.app.Activity {
            driver.dismissFreeNotice("the forward screen")
            driver.runUntil("the forward screen's text") { driver.root()?.findViewById<android.widget.TextView>(R.id.et_content)?.text?.isNotEmpty() == true }
            val form = driver.top()!!
            driver.click(R.id.btnSubmit)
            driver.runUntil("the forward") { ShadowToast.getTextOfLatestToast() == "同步成功" }
            return form
        }
        driver.runUntil("the materials") { word("上游素材二") == "转发" }
        val library = driver.top()!!
        button("上游素材二")!!.tap()
        // the library reloads as it comes back to the front
        CatalogSteps.returnTo(driver, forward(), library, forResult = true)
        driver.runUntil("the row read again") { driver.top() === library && word("上游素材二") == "已转发" }
        val grey = androidx.core.content.ContextCompat.getColor(driver.app, R.color.grey_555555)
        val other = driver.shownAfterScroll("上游素材一") { button("上游素材一") } as android.widget.TextView
        assertEquals(listOf("转发", false, true), listOf(driver.texts(other).joinToString(), other.currentTextColor == grey, button("上游素材二")!!.currentTextColor == grey))
        driver.tapText("上游素材一")
        driver.runUntil("the material's detail") { driver.topIs<DynamicMessageDetailsActivity>() && word("上游素材一") == "转发" }
        val detail = driver.top()!!
        driver.click(R.id.btnSync)
        driver.returnResult(forward(), detail)
        driver.runUntil("the detail read again") { driver.top() === detail && word("上游素材一") == "已转发" }
    }

    @Test
    fun theUpstreamLibraryListsTheSuppliersProductsOneUnderAnother() {
        val supplier = followedSupplier()
        // the scarf bought at ¥90 sells at ¥125, the shawl's two specs at ¥128 and ¥158 bought at ¥110; the kerchief's buying price is not shown to the shop
        mapOf("真丝围巾" to mapOf("retailPrice" to 12500, "buyingPrice" to 9000), "羊毛披肩" to mapOf("buyingPrice" to 11000),
            "真丝方巾" to mapOf("retailPrice" to 9900, "buyingPrice" to 5000, "enablePriceShow" to 1)).forEach { (name, supply) ->
            val specs = if (name == "羊毛披肩") mapOf("isMultiSku" to "2", "goodsSkuSettingList" to listOf(mapOf("price" to 12800), mapOf("price" to 15800))) else emptyMap()
            val goods = driver.backend.products.add(supplier.orgId, specs + mapOf("name" to name, "goodsSupply" to supply))
            driver.backend.moments.addMoment(supplier.orgId, mapOf("momentType" to 2, "content" to name, "relativeProductId" to goods["id"], "materialTypeId" to 2))
            // the scarf's three promotion materials
            if (name == "真丝围巾") listOf("围巾图一", "围巾图二", "围巾图三").forEach {
                driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to it, "materialTypeId" to 4, "relateProductIds" to listOf(goods["id"])))
            }
        }
        openLibrary(2)
        // each row as high as its content, both lie within the window; the lower one's 转发 has room beside its date
        // each added just now: a new release, its name after the 新品 mark ([icon]), its date how long ago
        driver.runUntil("both products") { driver.texts().containsAll(listOf("[icon]真丝围巾", "[icon]羊毛披肩")) }
        val library = driver.top()!!
        fun row(name: String = "真丝围巾"): View { var v: View = driver.withText("[icon]$name")!!; while (v.id != R.id.itemLayout) v = v.parent as View; return v }
        // each reads its profit and rate (a multi-spec goods its lowest, 起); the one whose buying price the shop is not shown reads none
        fun profit(name: String) = (driver.shownAfterScroll(name) { row(name).findViewById(R.id.tvPrice) } as android.widget.TextView)
            .also { assertTrue("${it.text} can be read", com.briralia.handshop.readable(it.rootView, it)) }.text.lines().first()
        assertEquals(listOf("利润 ¥???", "利润 ¥18起（利润率16.36%起）", "利润 ¥35（利润率38.89%）"), listOf("真丝方巾", "羊毛披肩", "真丝围巾").map(::profit))
        val date = driver.texts(driver.shownAfterScroll("the scarf's date") { row().findViewById(R.id.tvDate) })
        assertTrue(date.toString(), date.any { Regex("刚刚|\\d+分钟前").matches(it) })
        // 关联3个推广素材 shows the first two; a tap shows all three
        val materials = { row().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvRelativeMoments)!!.adapter!!.itemCount }
        assertEquals(2, materials())
        row().findViewById<View>(R.id.tvRelativeMomentCount)!!.tap()
        driver.runUntil("all three materials") { driver.top() === library && materials() == 3 }
        // 联系商家 dials the supplier
        row().findViewById<View>(R.id.btnContactMerchant)!!.tap()
        assertEquals("tel:${supplier.phone}", driver.handedOut(android.content.Intent.ACTION_DIAL).data.toString())
        // the shop's name opens its home
        row().findViewById<View>(R.id.tvName)!!.tap()
        driver.runUntil("the supplier's home") { (driver.top() as? FragmentActivity)?.supportFragmentManager?.fragments?.any { it is OrgHomeFragment } == true }
        driver.top()!!.onBackPressed()
        driver.runUntil("the library again") { driver.top() === library }
        row().findViewById<View>(R.id.btnSync)!!.tap()
        driver.runUntil("the resell page") { driver.topIs<ResellActivity>() && "真丝围巾" in driver.texts() }
    }

    /** 同步到动态 → 上架: the scarf, taken into my shop, reads 已同步 in the library as it comes back and on its promotion material's goods button. */
    @Test
    fun aGoodsTakenIntoMyShopReadsSynced() {
        val supplier = followedSupplier()
        val goods = driver.backend.products.add(supplier.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800, "buyingPrice" to 12000)))
        driver.backend.moments.addMoment(supplier.orgId, mapOf("momentType" to 2, "content" to "真丝围巾", "relativeProductId" to goods["id"], "materialTypeId" to 2))
        driver.backend.moments.addMoment(supplier.orgId, mapOf("content" to "围巾图一", "materialTypeId" to 4, "relateProductIds" to listOf(goods["id"])))
        driver.arrangePaidSeller()
        openLibrary(2)
        fun row(): View { var v: View = driver.withText("[icon]真丝围巾")!!; while (v.id != R.id.itemLayout) v = v.parent as View; return v }
        fun button() = driver.texts(row().findViewById(R.id.btnSync))
        driver.runUntil("the scarf") { driver.withText("[icon]真丝围巾") != null }
        assertEquals(listOf("同步到动态"), button())
        val library = driver.top()!!
        row().findViewById<View>(R.id.btnSync)!!.tap()
        driver.runUntil("the resell page") { driver.topIs<ResellActivity>() && "真丝围巾" in driver.texts() }
        val resell = driver.top()!!
        // the membership the main screen loads, which the submit checks
        driver.runUntil("the shop's membership") { com.briralia.handshop.AccountHelper.getOwnInfo().isOpenVip() }
        driver.click(R.id.btnSubmit)
        // the library reloads as it comes back to the front
        CatalogSteps.returnTo(driver, resell, library, forResult = true)
        driver.runUntil("the scarf synced") { driver.top() === library && button() == listOf("已同步") }
        driver.tapText("围巾图一")
        driver.runUntil("the material's goods synced") { driver.top() !== library && driver.root()?.findViewById<View>(R.id.btnSynProduct)?.let { driver.texts(it) } == listOf("已同步") }
    }

    /**
     * 我的货源库 (the upstream library's 去看看): the goods library's header counts its goods, its filter has no 转发 part;
     * a row's 转发 opens its product.
     */
    @Test
    fun myProductLibrarysRowOpensItsProduct() {
        followedSupplier()
        val goods = driver.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        driver.backend.moments.addMoment(me.orgId, mapOf("momentType" to 2, "content" to "真丝围巾", "relativeProductId" to goods["id"], "materialTypeId" to 2))
        openLibrary(2)
        driver.runUntil("the upstream library") { "我的货源库(1)" in driver.texts() }
        val filter = filterTexts()
        assertTrue(filter.toString(), "今天" in filter && "按是否已转发筛选：" !in filter)
        driver.click(R.id.btnGo)
        driver.runUntil("my product library") { driver.topIs<com.briralia.handshop.activity.CommonAct>() && driver.withText("真丝围巾") != null }
        var row: View = driver.withText("真丝围巾")!!
        while (row.id != R.id.itemLayout) row = row.parent as View
        row.findViewById<View>(R.id.btnSync)!!.tap()
        driver.runUntil("the product page") { driver.topIs<ResellActivity>() && "真丝围巾" in driver.texts() }
    }
}
