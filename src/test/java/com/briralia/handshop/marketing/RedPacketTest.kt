/*
 * Robolectric UI tests drive the red packet screens through an AppDriver and check what its
 * in-memory backend records. The four scenarios are a cash packet paid from the wallet, a quick
 * recharge left unpaid, a coupon packet whose chooser filters the shop's coupons, and a form
 * refused without its total. JUnit builds a new instance per test, so each test has its own
 * driver, account and wallet, and tearDown closes that driver. Wallet values are set before any
 * screen opens, because the screens read them once loaded.
 */
package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.MarketingFissionActivity
import com.briralia.handshop.ordermsg.typeCode
import com.briralia.handshop.utils.MD5Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RedPacketTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")
    /**
     * The wallet is looked up by the account's orgId, so its balance and password are the ones the
     * pay step for this shop reads.
     */
    private val wallet = d.backend.orders.wallet(me.orgId)

    @After
    fun tearDown() = d.close()

    /** From the release dialog to the red packet's reward form. */
    private fun openRelease() {
        MarketingSteps.openRelease(d, R.id.layoutVideoRedPacket)
        // The test waits until the total amount field is shown, because the driver's type calls
        // that follow need the field on screen.
        d.runUntil("the reward form") { d.root()!!.findViewById<android.view.View>(R.id.etRandomTotalAmount)?.isShown == true }
    }

    @Test
    fun aRedPacketPaidFromTheBalanceIsPublishedAndListed() {
        // Amounts are kept in cents: 20000 is 200 yuan, and the 50 yuan typed later is taken off
        // it.
        wallet.balance = 20000
        // The stored password is the lowercase MD5 of 123456, which is the same code typed at the
        // pay password step.
        wallet.pwd = MD5Util.GetMD5Code("123456").lowercase()
        openRelease()
        d.type(R.id.etRandomTotalAmount, "50")
        d.type(R.id.etRandomRedPacketNum, "10")
        d.click(R.id.btnSubmit)
        d.runUntil("the activity settings") { d.root()!!.findViewById<android.view.View>(R.id.flowActStartTime)?.isShown == true }
        // The start time is picked with atOnce so the activity begins immediately.
        MarketingSteps.pickTime(d, R.id.flowActStartTime, atOnce = true)
        d.click(R.id.btnSubmit)
        d.runUntil("the pay step") { "账户余额" in d.texts() }
        d.click(R.id.btnSubmit)
        d.runUntil("the pay password") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("123456")
        d.runUntil("the published activity") { "活动发布成功" in d.texts() }
        val p = d.backend.marketing.redPackets.single()
        // 50 yuan becomes totalAmount 5000, and the balance drops from 20000 to 15000.
        assertEquals(listOf(5000L, 15000L), listOf(p["totalAmount"], wallet.balance))
        d.tapText("完成")
        d.runUntil("the listed activity") { d.topIs<MarketingFissionActivity>() && "正在进行中" in d.texts() }
        d.tapText("奖励规则")
        // The rules view reads the random mode, the 50.00元 total and the count of 10.
        d.runUntil("its rules") { listOf("随机金额", "50.00元", "10个").all { it in d.texts() } }
    }

    @Test
    fun aQuickRechargeIsAskedForAndStaysUnpaid() {
        // A balance of 500 cents reads as "5" beside the balance label.
        wallet.balance = 500
        MarketingSteps.openFission(d)
        // The 100 yuan package may render either with or without decimals, so both labels are
        // accepted.
        d.runUntil("the quick recharge packages and the balance") { ("100.00" in d.texts() || "100" in d.texts()) && "账户余额（元）：" in d.texts() && "5" in d.texts() }
        d.click(R.id.btnRechargeNow)
        d.runUntil("the quick recharge page") { d.root()!!.findViewById<android.view.View>(R.id.tvBudget)?.isShown == true }
        // The recharge page is kept so the test can later check that it is still on top.
        val page = d.top()!!
        d.click(R.id.btnOk)
        // 10000 cents is the 100 yuan package chosen by default.
        d.runUntil("the payment asked for") { d.backend.orders.payments.any { it.amount == 10000L } }
        // No WeChat here: the payment stays unpaid, the balance as it was and the page open.
        d.runUntil("the unpaid path") { !d.backend.orders.payments.single().paid && d.top() === page }
        assertEquals(500L, wallet.balance)
    }

    /** A red packet of coupons picks from the shop's free coupons not yet expired (not a paid, an expired or another shop's one). */
    @Test
    fun aRedPacketOfCouponsPicksTheShopsFreeCoupons() {
        val now = System.currentTimeMillis()
        // Only 9001 should pass the chooser: 9002 costs 100, 9003 is expired and 9004 belongs to
        // org 77.
        listOf(Triple(9001L, "到店立减", "0"), Triple(9002L, "付费券", "100"), Triple(9003L, "过期券", "0"), Triple(9004L, "别家的券", "0")).forEach { (id, name, pay) ->
            val begin = if (id == 9003L) now - 3 * 86_400_000L else now - 60_000
            d.backend.marketing.coupons.add(mutableMapOf("id" to id, "orgId" to if (id == 9004L) 77L else me.orgId, "orgName" to "店", "name" to name,
                "amount" to "500", "payAmount" to pay, "viewNum" to 0, "beginTime" to begin, "endTime" to begin + 86_400_000))
        }
        openRelease()
        // The form is kept to detect that the chooser opened on top of it and to receive its
        // result.
        val form = d.top()!!
        // Red packet 1 is cash; red packet 2, added once it is set, hands out coupons.
        d.type(R.id.etRandomTotalAmount, "50")
        d.type(R.id.etRandomRedPacketNum, "10")
        d.tapText("+ 添加红包2")
        d.tapText("优惠券")
        d.click(R.id.tvAppointCoupon)
        d.runUntil("the shop's free coupons") { d.top() !== form && "到店立减" in d.texts() }
        // On failure the message lists the texts shown on screen.
        assert(listOf("付费券", "过期券", "别家的券").none { it in d.texts() }) { d.texts().toString() }
        val chooser = d.top()!!
        d.tapText("到店立减")
        d.tapText("确定")
        // returnResult delivers the chooser's selection back to the form, which then reads 已选择1张.
        d.returnResult(chooser, form)
        d.runUntil("the chosen coupon") { "已选择1张" in d.texts() }
    }

    @Test
    fun aRedPacketWithoutItsTotalIsNotSent() {
        openRelease()
        d.type(R.id.etRandomRedPacketNum, "10")
        d.click(R.id.btnSubmit)
        // Submitting without a total only raises this toast and sends no request.
        assertEquals("请设置红包1的总金额", ShadowToast.getTextOfLatestToast())
        assertEquals(0, d.backend.marketing.redPackets.size)
    }
}
