/*
 * Drives the coupon manager, which MarketingSteps.openFunction opens from a home button. The tests
 * cover adding, editing and deleting a coupon, writing off a received coupon through a scanned
 * link, and refusing a coupon worth nothing. coupon() seeds a coupon straight into the backend,
 * and fill() completes the add or edit form. Each test acts through the AppDriver and then checks
 * the driver's backend coupons list.
 */
package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.tap
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.distrib.DistribSteps
import com.briralia.handshop.product.CatalogSteps
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CouponTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    /**
     * Seeds a coupon that started a minute ago and ends one day (86,400,000 ms) after its start,
     * so it is running now. Its fixed id 9001 is the couponId that the write-off test scans, and
     * its amounts are strings.
     */
    private fun coupon(name: String, begin: Long = System.currentTimeMillis() - 60_000) = mutableMapOf<String, Any?>("id" to 9001L,
        "orgId" to me.orgId, "orgName" to me.orgName, "name" to name, "amount" to "500", "payAmount" to "0", "viewNum" to 0,
        "beginTime" to begin, "endTime" to begin + 86_400_000).also { d.backend.marketing.coupons.add(it) }

    /** Fills the coupon form: name, amount, valid from now for the picker's shortest span. */
    private fun fill(name: String, amount: String) {
        d.runUntil("the coupon form") { d.root()?.findViewById<android.view.View>(R.id.editCouponName) != null }
        d.type(R.id.editCouponName, name)
        d.type(R.id.editCouponPrice, amount)
        // The start is ticked as at once; the end then takes the picker's earliest time.
        MarketingSteps.pickTime(d, R.id.layoutStartTime, atOnce = true)
        MarketingSteps.pickTime(d, R.id.layoutEntTime)
    }

    @Test
    fun aCouponAddedInTheManagerIsListedInProgressAndItsEditIsSaved() {
        val manager = MarketingSteps.openFunction(d, "优惠券管理", "139")
        d.click(R.id.tvAdd)
        d.runUntil("the add form") { d.top() !== manager }
        // The form page is kept so that returnTo can hand its result back to the manager.
        val form = d.top()!!
        fill("新客立减", "5.5")
        // A paid coupon: its switch beside its word, then what it costs.
        (d.withText("付费领取")!!.parent as android.view.ViewGroup).getChildAt(1).tap()
        d.type(R.id.editPayMoney, "1")
        d.click(R.id.btnRelease)
        CatalogSteps.returnTo(d, form, manager, forResult = true)
        d.runUntil("the listed coupon") { "新客立减" in d.texts() }
        // After the new coupon returns, the manager is still on its first tab.
        assertEquals(0, manager.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpContent)!!.currentItem)
        val c = d.backend.marketing.coupons.single()
        // 5.5 typed is kept as "550" and the 1 to pay as "100", both as strings in hundredths.
        assertEquals(listOf("新客立减", "550", "100"), listOf(c["name"], c["amount"], c["payAmount"]))
        CatalogSteps.tapRow(d, "新客立减", R.id.imgEdit)
        d.runUntil("the edit form") { d.top() !== manager }
        val edit = d.top()!!
        d.type(R.id.editCouponName, "老客立减")
        d.click(R.id.btnRelease)
        CatalogSteps.returnTo(d, edit, manager, forResult = true)
        d.runUntil("the edit saved") { d.backend.marketing.coupons.single()["name"] == "老客立减" }
        d.runUntil("the edited coupon") { "老客立减" in d.texts() }
        // Exactly one coupon remains: it has the new name and still holds 550 from the first save.
        assertEquals(listOf("老客立减", "550"), d.backend.marketing.coupons.map { it["name"] } + d.backend.marketing.coupons.map { it["amount"] })
        // the shop's row keeps its 删除: asked, then gone
        CatalogSteps.tapRow(d, "老客立减", R.id.imgClose)
        // Confirms the question asked before the delete.
        d.tapText("确定")
        d.runUntil("the coupon deleted") { d.backend.marketing.coupons.isEmpty() && "老客立减" !in d.texts() }
    }

    @Test
    fun aReceivedCouponWrittenOffByScanShowsInTheHistoryAndTheCouponsData() {
        coupon("到店立减")
        // The returned receipt's id goes into the scanned link below, together with couponId 9001
        // and userId 77, so the link names this receipt.
        val got = d.backend.marketing.receiveCoupon(9001L, 77, "小李")
        MarketingSteps.openFunction(d, "优惠券管理", "139")
        // its row counts its views, receipts and write-off beside 编辑 and 分享
        d.read("浏览 0 | 已领取 1 | 已核销 0")
        // The 核销 menu (a popup window): 扫码核销 starts the scan.
        d.tapText("核销")
        DistribSteps.tapInPopup(d, "扫码核销")
        // Once the scanner is up, the test feeds it the write-off link directly, as a decoded
        // code, built on the backend's base URL.
        d.runUntil("the scanner") { d.topIs<ZxingCaptureAct>() }
        (d.top() as ZxingCaptureAct).handleDecode("${d.backend.baseUrl}h5/couponQrcode?couponId=9001&userId=77&id=${got.id}")
        d.runUntil("the write-off history") { "核销历史" in d.texts() && "小李" in d.texts() }
        // Closing the history returns to the manager, where the row's data button opens the
        // coupon's figures.
        d.top()!!.finish()
        CatalogSteps.tapRow(d, "到店立减", R.id.tvData)
        d.runUntil("the coupon's data") { "浏览记录" in d.texts() }
        d.tapText("已核销")
        // The write-off row names the shop as the one who wrote the coupon off.
        d.runUntil("its write-off") { "小李" in d.texts() && d.texts().any { it.contains("核销人 ${me.orgName}") } }
    }

    @Test
    fun aCouponOfNoValueIsRefused() {
        val manager = MarketingSteps.openFunction(d, "优惠券管理", "139")
        d.click(R.id.tvAdd)
        d.runUntil("the add form") { d.top() !== manager }
        fill("空券", "0")
        d.click(R.id.btnRelease)
        // An amount of 0 is refused with a toast, and the next line shows nothing reached the
        // backend.
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "券金额不可为0，请重新填写" }
        assertEquals(0, d.backend.marketing.coupons.size)
    }
}
