package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.tap
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.activity.ReleaseSeckillActivity
import com.briralia.handshop.activity.ReleaseSuccessActivity
import com.briralia.handshop.activity.SecKillActivityDetailActivity
import com.briralia.handshop.activity.SecKillActivitySaleDetailActivity
import com.briralia.handshop.product.CatalogSteps
import com.briralia.handshop.product.tapRow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SeckillTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    private fun switchBeside(word: String) = (d.withText(word)!!.parent as android.view.ViewGroup).getChildAt(1).tap()

    @Test
    fun thePickersCategoryListsOnlyItsGoods() {
        val teaSet = d.backend.catalog.addCategory(me.orgId, "茶具").id
        d.backend.products.add(me.orgId, mapOf("name" to "紫砂壶", "categoryId" to teaSet, "goodsSupply" to mapOf("retailPrice" to 12800)))
        d.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 16800)))
        MarketingSteps.openFunction(d, "秒杀活动", "115")
        d.click(R.id.imgRelease)
        d.runUntil("the shop's products") { d.topIs<ChooseProductActivity>() && d.texts().containsAll(listOf("紫砂壶", "真丝围巾")) }
        d.tapText("所有分类")
        d.tapText("茶具")
        d.runUntil("the tea set's goods") { "紫砂壶" in d.texts() && "真丝围巾" !in d.texts() }
    }

    @Test
    fun aSeckillReleasedForAPickedProductIsListedWithItsDetailAndSales() {
        d.backend.products.add(me.orgId, mapOf("name" to "紫砂壶", "goodsSupply" to mapOf("retailPrice" to 12800)))
        val tabs = MarketingSteps.openFunction(d, "秒杀活动", "115")
        d.click(R.id.imgRelease)
        d.runUntil("the product picker") { d.topIs<ChooseProductActivity>() }
        val picker = d.top()!!
        d.runUntil("the shop's products") { "紫砂壶" in d.texts() }
        d.tapRow("紫砂壶")
        CatalogSteps.returnTo(d, picker, tabs, forResult = true)
        d.runUntil("the release screen") { d.topIs<ReleaseSeckillActivity>() }
        val release = d.top()!!
        d.tapText("设置秒杀价")
        d.runUntil("the price dialog") { d.root()!!.findViewById<android.view.View>(R.id.etSeckillPrice) != null }
        d.type(R.id.etSeckillPrice, "99.90")
        d.tapText("确定")
        // The price view's switches, each by its word: a deposit of 10元, and the price hidden.
        switchBeside("定金支付")
        d.type(R.id.etFrontMoney, "10")
        switchBeside("隐藏价格")
        MarketingSteps.pickTime(d, R.id.btnSelectStartTime, atOnce = true)
        MarketingSteps.pickTime(d, R.id.btnSelectEndTime)
        d.type(R.id.etInventory, "50")
        d.click(R.id.btnRelease)
        d.runUntil("the release success page") { d.topIs<ReleaseSuccessActivity>() }
        val a = d.backend.marketing.seckills.single()
        assertEquals("[9990, 12800, 50, 2, 1000, 1]", listOf(a["sellPrice"], a["price"], a["stock"], a["enableDeposit"], a["deposit"], a["enablePrice"]).toString())
        val success = d.top()!!
        d.click(R.id.btnBack)
        CatalogSteps.returnTo(d, success, release, forResult = true)
        CatalogSteps.returnTo(d, release, tabs, forResult = true)
        d.backend.marketing.seckillSales[a["id"] as Long] = mutableListOf(
            mapOf("id" to 1, "creator" to "小王", "portrait" to "", "payTime" to System.currentTimeMillis(), "productCount" to 2))
        d.runUntil("the listed seckill") { "紫砂壶" in d.texts() }
        d.tapText("展示价格")
        d.tapText("确定")
        d.runUntil("the price shown") { a["enablePrice"] == 2 }
        d.tapRow("紫砂壶")
        d.runUntil("the seckill's detail") { d.topIs<SecKillActivityDetailActivity>() && "进行中" in d.texts().joinToString() }
        d.click(R.id.layoutSaleTimed)
        d.runUntil("its sales") { d.topIs<SecKillActivitySaleDetailActivity>() && "小王" in d.texts() }
    }
}
