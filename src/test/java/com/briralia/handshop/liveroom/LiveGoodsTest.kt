/*
 * Drives the anchor's goods in a live room. Products and moments are seeded in the backend, picked
 * in RelativeProductActivity, returned to the room, and then checked against the backend's live
 * goods. Most tests start from liveWithGoods, which leaves the room's goods list on screen and
 * returns its RecyclerView; they then act on its first row or on rows found by name. The other
 * tests cover explaining a goods, the picker's search and category filters, second-shot goods made
 * from the camera, a seckill's detail, removal, and what a viewer of another shop's room sees.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.activity.RelativeProductActivity
import com.briralia.handshop.activity.SecKillActivityDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The room's goods: the anchor adds them from the room's cart and sets their live price. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveGoodsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /** Live with one goods of the shop (and goods named [others]) added from the room's cart; its rows in the goods dialog. [seeded] is told the goods first. */
    private fun liveWithGoods(vararg others: String, seeded: (Map<String, Any?>) -> Unit = {}): RecyclerView {
        val orgId = driver.liveShop().orgId
        // The retail price 19900 is in cents, so the picker must show it as ￥199 (19900 / 100 =
        // 199, with no decimals).
        val dress = driver.backend.products.add(orgId, mapOf("name" to "直播连衣裙", "goodsSupply" to mapOf("retailPrice" to 19900)))
        // seeded runs before any moment is added or the room opens, so anything it adds for the
        // dress, such as a seckill, is in the backend when the room first loads its goods.
        seeded(dress)
        (listOf(dress) + others.map { driver.backend.products.add(orgId, mapOf("name" to it, "goodsSupply" to mapOf("retailPrice" to 8800))) }).forEach {
            // Each product is published as a moment of type 2 that points at it by
            // relativeProductId; the picker below is then expected to list each product by name.
            driver.backend.moments.addMoment(orgId, mapOf("momentType" to 2, "content" to it["name"], "relativeProductId" to it["id"])) }
        driver.goLive()
        // The room is kept before the picker opens, so that returnResult can pass the picker's
        // answer back to it after btnOK.
        val room = driver.top()!!
        driver.click(R.id.tvLiveShop)
        driver.runUntil("the goods picker") { driver.topIs<RelativeProductActivity>() && driver.withText("直播连衣裙") != null }
        val picker = driver.top()!!
        // The goods show their retail price.
        assertEquals("￥199", (driver.withText("直播连衣裙")!!.parent as android.view.ViewGroup).let { driver.texts(it) }.single { it.startsWith("￥") })
        (listOf("直播连衣裙") + others).forEach { driver.tapText(it) }
        driver.click(R.id.btnOK)
        // After the result reaches the room, the room must show every picked name before its goods
        // list is returned.
        driver.returnResult(picker, room)
        driver.runUntil("the room's goods") { driver.topIs<LiveSettingAct>() && (listOf("直播连衣裙") + others).all { driver.withText(it) != null } }
        return driver.view(R.id.recycleView)
    }

    /**
     * Only adapter position 0 is used. findViewHolderForAdapterPosition returns null when that row
     * isn't laid out, and the !! then fails the test.
     */
    private fun tapInRow(list: RecyclerView, id: Int) = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(id)!!.tap()

    @Test
    fun theAnchorAddsAGoodsFromTheCartAndSetsItsLivePrice() {
        val list = liveWithGoods()
        // With no others, exactly one product exists across all orgs, and the live's goods must
        // hold that product's id and nothing else.
        assertEquals(listOf(driver.backend.products.byOrg.values.flatten().single()["id"]), driver.backend.liveRoom.lives.single().goods.map { it["productId"] })
        tapInRow(list, R.id.imgEditPrice)
        driver.runUntil("the price dialog") { driver.root()?.findViewById<View>(R.id.etPrice) != null }
        // 99.90 yuan must be stored as 9990 (a Long in cents), the value the wait below compares
        // against.
        driver.type(R.id.etPrice, "99.90")
        driver.click(R.id.btnOk)
        driver.runUntil("the live price") { driver.backend.liveRoom.lives.single().goods.single()["livePrice"] == 9990L }
    }

    /** Restored while its goods dialog shows, the room re-creates the dialog and restarts the app, as every restored screen does. */
    @Test
    fun theRoomRestoredWithItsGoodsDialogRestartsTheApp() {
        liveWithGoods()
        // The only check is that restoreTop leaves the re-created room finishing.
        assertTrue(driver.restoreTop().isFinishing)
    }

    @Test
    fun tappingAGoodsExplainsIt() {
        liveWithGoods().findViewHolderForAdapterPosition(0)!!.itemView.tap()
        // A tap on the row is expected to set liveStatus 2 on the backend's goods.
        driver.runUntil("the goods explained") { driver.backend.liveRoom.lives.single().goods.single()["liveStatus"] == 2 }
        // The picker again, with the dress in the category 女装 and an essential oil in none: its search input and 分类 drawer
        // narrow the goods, and its back goes to the room.
        val orgId = driver.backend.liveRoom.lives.single().orgId
        // The org's single product, the dress, is put in a new category 女装. The oil added next has
        // no categoryId, so the category filter must drop it.
        driver.backend.products.of(orgId).single()["categoryId"] = driver.backend.catalog.addCategory(orgId, "女装").id
        val oil = driver.backend.products.add(orgId, mapOf("name" to "玫瑰精油", "goodsSupply" to mapOf("retailPrice" to 8800)))
        driver.backend.moments.addMoment(orgId, mapOf("momentType" to 2, "content" to "玫瑰精油", "relativeProductId" to oil["id"]))
        driver.tapText("添加商品")
        driver.runUntil("the goods picker") { driver.topIs<RelativeProductActivity>() && driver.withText("直播连衣裙") != null && driver.withText("玫瑰精油") != null }
        // Typing alone doesn't filter; the IME search action on the next line submits the query.
        driver.type(R.id.et_search, "精油")
        driver.view<EditText>(R.id.et_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        driver.runUntil("the goods named 精油") { driver.withText("直播连衣裙") == null && driver.withText("玫瑰精油") != null }
        // btnDelete clears the query, so both goods must be listed again before the category step.
        driver.click(R.id.btnDelete)
        driver.runUntil("every goods again") { driver.withText("直播连衣裙") != null && driver.withText("玫瑰精油") != null }
        driver.tapText("分类")
        driver.tapText("女装")
        // The category filter counts as applied when the sel_list drawer is no longer shown, the
        // 女装 label remains, and only the dress is listed.
        driver.runUntil("the category's goods") {
            driver.withText("女装") != null && !driver.view<View>(R.id.sel_list).isShown && driver.withText("玫瑰精油") == null && driver.withText("直播连衣裙") != null
        }
        driver.click(R.id.ibBack)
        driver.runUntil("the room") { driver.topIs<LiveSettingAct>() }
    }

    /** Only the goods being explained shows the living mark; a tap on another goods moves it there. */
    @Test
    fun onlyTheExplainedGoodsShowsTheLivingMark() {
        val list = liveWithGoods("玫瑰精油")
        // Rows are the list's laid-out children that hold an imgLiving view, so marked() reads
        // only rows that are currently on screen.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.imgLiving) != null }
        fun name(row: View) = row.findViewById<TextView>(R.id.tvGoodsName)!!.text.toString()
        fun marked() = rows().filter { it.findViewById<View>(R.id.imgLiving)!!.isShown }.map(::name)
        // Before any tap, no goods is being explained, so no row shows the mark.
        assertEquals(emptyList<String>(), marked())
        for (goods in listOf("直播连衣裙", "玫瑰精油")) {
            // After each tap, marked() must equal just the tapped name, so the second tap has to
            // move the mark off the first goods.
            rows().single { name(it) == goods }.tap()
            driver.runUntil("the mark on $goods only") { marked() == listOf(goods) }
        }
    }

    @Test
    fun theAnchorReleasesASecondShotGoodsFromTheCamera() {
        driver.goLive()
        // A tap before the room's pusher is there only says there is no source yet.
        driver.tapUntil("the second-shot form", { driver.click(R.id.imgSecondShot) }) { driver.root()?.findViewById<TextView>(R.id.etGoodTitle)?.text?.toString() == "秒拍商品1" }
        // A price of 0 must be refused with a toast, and no goods may be stored.
        driver.type(R.id.etSecondShotPrice, "0")
        driver.click(R.id.btnSubmit)
        assertEquals("秒拍价格不能为0元", ShadowToast.getTextOfLatestToast())
        driver.type(R.id.etSecondShotPrice, "29.90")
        driver.click(R.id.btnSubmit)
        driver.runUntil("the second-shot goods") { driver.backend.liveRoom.lives.single().goods.isNotEmpty() }
        val goods = driver.backend.liveRoom.lives.single().goods.single()
        // 29.90 is saved as 2990, together with stock 1 and liveProductType 3, the values a
        // second-shot goods gets here.
        assertEquals(listOf(2990L, 1L, 3), listOf(goods["livePrice"], goods["liveStock"], goods["liveProductType"]))
        assertEquals("秒拍商品1", driver.backend.products.find(goods["productId"])["name"])
        // Edited from the room's goods: 更多 → 编辑商品信息, the form filled with the goods, saved with a new title, price and stock.
        driver.runUntil("the form closed") { driver.root()?.findViewById<View>(R.id.etGoodTitle) == null }
        driver.click(R.id.tvLiveShop)
        driver.runUntil("the room's goods") { driver.withText("秒拍商品1") != null }
        tapInRow(driver.view(R.id.recycleView), R.id.btnMore)
        driver.tapText("编辑商品信息")
        // The edit form shows the stored 2990 as 29.9, with no trailing zero.
        driver.runUntil("the edit form") { driver.withText("编辑秒拍商品") != null && driver.view<TextView>(R.id.etSecondShotPrice).text.toString() == "29.9" }
        driver.type(R.id.etGoodTitle, "秒拍围巾")
        driver.type(R.id.etSecondShotPrice, "19.90")
        driver.type(R.id.etStock, "5")
        driver.click(R.id.btnSubmit)
        // The map taken before the edit is read again here, so the edit must update that same
        // entry; a new entry would leave this one at 2990, and the wait would not end.
        driver.runUntil("the goods edited") { goods["livePrice"] == 1990L && goods["liveStock"] == 5L }
        assertEquals(listOf(5L, "秒拍围巾"), listOf(goods["liveStock"], driver.backend.products.find(goods["productId"])["name"]))
    }

    @Test
    fun aSeckillGoodsOfTheRoomOpensItsSeckillActivity() {
        // The dress sells in a running seckill activity of the shop (at 99.00).
        val now = System.currentTimeMillis()
        // The seckill is added through seeded, so it exists before the room loads. Its sellPrice
        // 9900 is 99.00, it runs from a second ago for an hour, and it points at the dress by
        // productId and orgId.
        val list = liveWithGoods { dress -> driver.backend.marketing.seckills.add(mutableMapOf("id" to 77L, "orgId" to dress["orgId"], "productId" to dress["id"],
            "name" to "直播连衣裙", "sellPrice" to 9900L, "stock" to 20L, "enablePrice" to 2, "seckillStartTime" to now - 1000, "seckillEndTime" to now + 3_600_000)) }
        // The row must show a 秒杀价 text containing 99, the seckill price, rather than the retail
        // 199.
        driver.runUntil("the seckill price") { driver.texts(list).any { it.startsWith("秒杀价 ") && "99" in it } }
        tapInRow(list, R.id.btnMore)
        driver.tapText("查看秒杀活动详情")
        // The activity's detail: its goods at the seckill price.
        driver.runUntil("the seckill's detail") { driver.topIs<SecKillActivityDetailActivity>() && driver.withText("直播连衣裙") != null }
        // The detail shows the seckill's 9900 cents as ￥99.
        assertEquals("￥99", driver.view<TextView>(R.id.tvPrice).text.toString())
    }

    @Test
    fun anEmptyLivePriceIsRefusedAndADeletedGoodsLeavesTheRoom() {
        val list = liveWithGoods()
        tapInRow(list, R.id.imgEditPrice)
        driver.runUntil("the price dialog") { driver.root()?.findViewById<View>(R.id.etPrice) != null }
        // btnOk with the price field empty only toasts and leaves the dialog open, so btnCancel is
        // still there to close it.
        driver.click(R.id.btnOk)
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast())
        driver.click(R.id.btnCancel)
        tapInRow(list, R.id.btnMore)
        driver.tapText("取消关联")
        driver.runUntil("the confirm") { driver.withText("确定取消关联？") != null }
        driver.tapText("确定")
        // 取消关联 followed by its confirm must leave the live with no goods in the backend.
        driver.runUntil("the goods gone") { driver.backend.liveRoom.lives.single().goods.isEmpty() }
    }

    @Test
    fun aViewerSeesTheRoomsShownGoodsFromTheCart() {
        // The anchor is another account's shop, and its room is opened in the backend directly, so
        // the app signs in on its own as a viewer.
        val anchor = driver.liveShop("13900000002")
        val live = driver.backend.liveRoom.open(anchor.orgId, "新品直播")
        val goods = listOf("直播连衣裙", "备用款").map { driver.backend.products.add(anchor.orgId, mapOf("name" to it, "goodsSupply" to mapOf("retailPrice" to 19900)))["id"] }
        driver.backend.liveRoom.addGoods(live, goods)
        // hide 2 on the last goods, 备用款, must keep it out of the viewer's list; the test asserts
        // only that it is absent.
        live.goods.last()["hide"] = 2
        driver.startLoggedIn()
        driver.openLiveLink(anchor.orgId, live.id)
        driver.runUntil("the room's cart") { driver.root()?.findViewById<View>(R.id.tvLiveShop)?.isShown == true }
        driver.click(R.id.tvLiveShop)
        driver.runUntil("the room's goods") { driver.withText("直播连衣裙") != null }
        assertNull(driver.withText("备用款"))
    }
}
