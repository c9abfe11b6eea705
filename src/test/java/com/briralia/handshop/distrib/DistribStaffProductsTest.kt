/*
 * Robolectric tests in which a staff member, hired by the shop of DistribSteps.BOSS that holds two
 * goods, opens the staff home's 秒杀商品 and 助力商品 entries. Each test gets the scarf goods and the
 * shop's orgId from shopGoods, adds one marketing record for the scarf to the backend, and only
 * then calls startLoggedIn as DistribSteps.STAFF. It waits with runUntil for the expected texts,
 * then taps into the scarf's row and checks where the tap leads. Each test builds a fresh
 * AppDriver in setUp and closes it in tearDown.
 */
package com.briralia.handshop.distrib

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.sharing.sharePanel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** A staff member promotes its shop's seckill and help products from the staff home's 秒杀商品 and 助力商品 entries. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribStaffProductsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Hires the staff member into the boss's shop and adds two goods priced at 10000 to the boss's
     * org. It returns the second goods' map, which tests change afterwards, together with the
     * shop's orgId. The first goods, 羊毛手套, gets no marketing record, so it is the one that must
     * not be listed.
     */
    private fun shopGoods(): Pair<MutableMap<String, Any?>, Long> {
        val (_, boss) = DistribSteps.staffOfShop(driver)
        val goods = { name: String -> driver.backend.products.add(boss.orgId, mapOf("name" to name, "goodsSupply" to mapOf("retailPrice" to 10000))) }
        goods("羊毛手套")
        return goods("真丝围巾") to boss.orgId
    }

    @Test
    fun theSeckillEntryListsTheGoodsInARunningSeckillAtTheSeckillPrice() {
        val (scarf, shop) = shopGoods()
        val now = System.currentTimeMillis()
        // The seckill starts one second before now and ends 3_600_000 ms (an hour) later, so it is
        // running when the list loads. Its sellPrice of 5000 is what the row must show as 秒杀价 ¥50.
        driver.backend.marketing.seckills.add(mutableMapOf("id" to 1L, "orgId" to shop, "productId" to scarf["id"], "name" to "真丝围巾",
            "sellPrice" to 5000L, "price" to 10000L, "enablePrice" to 2, "seckillStartTime" to now - 1000, "seckillEndTime" to now + 3_600_000, "createTime" to now))
        // customers visited it 7 times (outside the app)
        scarf["viewCount"] = 7
        driver.startLoggedIn(DistribSteps.STAFF)
        DistribSteps.openStaffEntry(driver, "秒杀商品")
        driver.runUntil("the seckill goods") { driver.withText("真丝围巾") != null }
        // One equality checks two things: 羊毛手套 is absent (null) and a 秒杀价 ¥50 text is present, so
        // a failure reports both.
        assertEquals(listOf(null, true), listOf(driver.withText("羊毛手套"), driver.texts().any { it.startsWith("秒杀价 ¥50") }))
        // its N 人访问, the goods' visits, opens the goods' visitors, its 分享 the share panel
        assertTrue(driver.texts().toString(), "7 人访问" in driver.texts())
        // Kept so that, after going back, the test can check by identity that this same list
        // activity is on top again.
        val list = driver.top()!!
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.tvVisitorCount)
        driver.runUntil("the goods' visitors") { driver.topIs<WebActivity>() }
        val url = driver.top()!!.intent.getStringExtra(WebActivity.EXTRA_URL)!!
        // The visitors page's URL must name the product section and the scarf's id as its source.
        assertEquals(true, url.contains("sourceSetion=product") && url.contains("sourceId=${scarf["id"]}"))
        driver.top()!!.onBackPressed()
        driver.runUntil("the list again") { driver.top() === list }
        DistribSteps.tapInRow(driver, "真丝围巾", R.id.btnShare)
        driver.runUntil("the share panel") { driver.sharePanel() != null }
    }

    @Test
    fun theHelpEntryShowsAHelpProductsTarget() {
        val (scarf, shop) = shopGoods()
        // This help activity asks for 3 helpers at a helpPrice of 6000. The screen must show these
        // as 邀请3人即可助力成功 and 助力价 ¥60.
        driver.backend.marketing.helpActivities.add(mutableMapOf("id" to 1L, "orgId" to shop, "productId" to scarf["id"], "helpPeople" to 3,
            "helpPrice" to 6000L, "status" to 2))
        // Marks the scarf itself as a help product, alongside the activity record that points at
        // it.
        scarf["isHelpProduct"] = 2
        // customers started it (outside the app): one still going, one succeeded, one bought; one helped
        driver.backend.marketing.helpJoins[1L] = listOf(1, 6, 3, 5).map { mapOf<String, Any?>("status" to it) }.toMutableList()
        driver.startLoggedIn(DistribSteps.STAFF)
        DistribSteps.openStaffEntry(driver, "助力商品")
        // 3人发起活动> comes from the four joins above: by the comment there, three of them were
        // started by customers and one only helped. So three is the expected count.
        driver.runUntil("the help goods") { driver.withText("邀请3人即可助力成功") != null && driver.withText("3人发起活动>") != null }
        assertEquals(true, driver.texts().any { it.startsWith("助力价 ¥60") })
        // its N人发起活动> opens the help activity's detail
        DistribSteps.tapInRow(driver, "邀请3人即可助力成功", R.id.layoutHelpProductInfo)
        driver.runUntil("the help activity's detail") { driver.texts().any { it.startsWith("助力成功条件: 助力人数=3") } }
    }
}
