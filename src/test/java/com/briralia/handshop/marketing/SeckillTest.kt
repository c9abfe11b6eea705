/*
 * These tests cover the seckill release path: a product picker that shades goods already in a
 * running seckill or a help activity, category filtering in the picker, and releasing a seckill
 * with its price, deposit, hidden price, times and stock. After release the seckill is checked in
 * the list, its price shown again, and its detail and sales opened. Fixtures go straight into the
 * backend's maps, and the assertions read the same maps back. Screens are returned through
 * CatalogSteps.returnTo, so each result reaches the screen beneath it.
 */
package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import android.view.View
import com.briralia.handshop.home.openMine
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

    /**
     * The switch is taken to be the second child of the label's parent ViewGroup; if the layout
     * puts it elsewhere, another view gets tapped.
     */
    private fun switchBeside(word: String) = (d.withText(word)!!.parent as android.view.ViewGroup).getChildAt(1).tap()

    /**
     * A goods in a running ¥17.5 seckill and a goods in a help activity at ¥9.9: the seckill's picker shades them, and
     * 我的收藏 reads their seckill and help prices.
     */
    @Test
    fun goodsInARunningSeckillOrHelpActivityReadSoInThePickerAndTheCollection() {
        val now = System.currentTimeMillis()
        // retailPrice is in cents, so 3200 is 32 yuan.
        val pot = d.backend.products.add(me.orgId, mapOf("name" to "紫砂壶", "goodsSupply" to mapOf("retailPrice" to 3200)))
        // The seckill started a second ago and ends in an hour, so it counts as running; a
        // sellPrice of 1750 reads as ¥17.5.
        d.backend.marketing.seckills.add(mutableMapOf("id" to 1L, "orgId" to me.orgId, "productId" to pot["id"], "name" to "紫砂壶",
            "sellPrice" to 1750L, "price" to 3200L, "enablePrice" to 2, "seckillStartTime" to now - 1000, "seckillEndTime" to now + 3_600_000, "createTime" to now))
        val scarf = d.backend.products.add(me.orgId, mapOf("name" to "真丝围巾", "goodsSupply" to mapOf("retailPrice" to 2400)))
        // A helpPrice of 990 reads as 助力价 ¥9.9.
        d.backend.marketing.helpActivities.add(mutableMapOf("id" to 2L, "orgId" to me.orgId, "productId" to scarf["id"], "helpPeople" to 3, "helpPrice" to 990L, "status" to 2))
        // The product itself also carries the help flag, not only the activity record.
        scarf["isHelpProduct"] = 2
        // The collection holds moment ids: for each product, a moment of momentType 2 relating to
        // it is added, and its momentId goes into the shop's collected set.
        d.backend.school.collected[me.orgId] = listOf(pot, scarf).map { d.backend.moments.addMoment(me.orgId, mapOf("momentType" to 2, "content" to it["name"], "relativeProductId" to it["id"]))["momentId"] as Long }.toMutableSet()
        // openFunction returns the seckill tabs activity, which is used later to recognise the
        // return to it.
        val tabs = MarketingSteps.openFunction(d, "秒杀活动", "115")
        d.click(R.id.imgRelease)
        d.runUntil("the shop's products") { d.topIs<ChooseProductActivity>() && d.texts().containsAll(listOf("紫砂壶", "真丝围巾")) }
        // The row is taken as the grandparent of the name's text view.
        val row = d.withText("紫砂壶")!!.parent.parent as View
        assertEquals(listOf("紫砂壶", "秒杀价", "¥17.5", "已设置限时秒杀活动，已无法选择"), d.texts(row))
        // The shade covers the whole row, which takes no tap.
        val shade = row.findViewById<View>(R.id.shadow)!!
        // The shade is shown at the row's full height, and the row is not clickable.
        assertEquals(listOf(true, row.height, false), listOf(shade.isShown, shade.height, row.isClickable))
        // The test backs out of the picker and then the tabs, so that openMine starts from the
        // main screen.
        d.top()!!.onBackPressed()
        d.runUntil("the seckills") { d.top() === tabs }
        tabs.onBackPressed()
        d.runUntil("the main screen") { d.top() !== tabs }
        d.openMine()
        d.click(R.id.layoutMyCollection)
        // The collection joins each label and its price in a single text.
        d.runUntil("the collected goods") { d.texts().containsAll(listOf("秒杀价¥17.5", "助力价 ¥9.9")) }
    }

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
        // After the category is chosen, only goods with its categoryId remain in the list.
        d.runUntil("the tea set's goods") { "紫砂壶" in d.texts() && "真丝围巾" !in d.texts() }
    }

    @Test
    fun aSeckillReleasedForAPickedProductIsListedWithItsDetailAndSales() {
        d.backend.products.add(me.orgId, mapOf("name" to "紫砂壶", "goodsSupply" to mapOf("retailPrice" to 12800)))
        val tabs = MarketingSteps.openFunction(d, "秒杀活动", "115")
        d.click(R.id.imgRelease)
        d.runUntil("the product picker") { d.topIs<ChooseProductActivity>() }
        // The picker is kept so that returnTo can hand its result to the tabs.
        val picker = d.top()!!
        d.runUntil("the shop's products") { "紫砂壶" in d.texts() }
        d.tapRow("紫砂壶")
        CatalogSteps.returnTo(d, picker, tabs, forResult = true)
        d.runUntil("the release screen") { d.topIs<ReleaseSeckillActivity>() }
        val release = d.top()!!
        d.tapText("设置秒杀价")
        d.runUntil("the price dialog") { d.root()!!.findViewById<android.view.View>(R.id.etSeckillPrice) != null }
        // 99.90 yuan is stored as sellPrice 9990.
        d.type(R.id.etSeckillPrice, "99.90")
        d.tapText("确定")
        // The price view's switches, each by its word: a deposit of 10元, and the price hidden.
        switchBeside("定金支付")
        d.type(R.id.etFrontMoney, "10")
        // Hiding the price stores enablePrice 1.
        switchBeside("隐藏价格")
        MarketingSteps.pickTime(d, R.id.btnSelectStartTime, atOnce = true)
        MarketingSteps.pickTime(d, R.id.btnSelectEndTime)
        d.type(R.id.etInventory, "50")
        d.click(R.id.btnRelease)
        d.runUntil("the release success page") { d.topIs<ReleaseSuccessActivity>() }
        val a = d.backend.marketing.seckills.single()
        // price 12800 comes from the product's retailPrice, and stock 50 from the inventory field.
        assertEquals("[9990, 12800, 50, 2, 1000, 1]", listOf(a["sellPrice"], a["price"], a["stock"], a["enableDeposit"], a["deposit"], a["enablePrice"]).toString())
        val success = d.top()!!
        d.click(R.id.btnBack)
        CatalogSteps.returnTo(d, success, release, forResult = true)
        CatalogSteps.returnTo(d, release, tabs, forResult = true)
        // Sales are seeded under the released seckill's id before its detail is opened, so the
        // sales page can list 小王.
        d.backend.marketing.seckillSales[a["id"] as Long] = mutableListOf(
            mapOf("id" to 1, "creator" to "小王", "portrait" to "", "payTime" to System.currentTimeMillis(), "productCount" to 2))
        d.runUntil("the listed seckill") { "紫砂壶" in d.texts() }
        d.tapText("展示价格")
        d.tapText("确定")
        // The backend's seckill map is polled until showing the price sets enablePrice to 2.
        d.runUntil("the price shown") { a["enablePrice"] == 2 }
        d.tapRow("紫砂壶")
        // 进行中 is searched in the joined texts, so it can also match inside a longer label.
        d.runUntil("the seckill's detail") { d.topIs<SecKillActivityDetailActivity>() && "进行中" in d.texts().joinToString() }
        d.click(R.id.layoutSaleTimed)
        d.runUntil("its sales") { d.topIs<SecKillActivitySaleDetailActivity>() && "小王" in d.texts() }
    }
}
