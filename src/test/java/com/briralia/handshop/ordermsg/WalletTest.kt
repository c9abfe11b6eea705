/*
 * Drives the app's account pages against the fake backend's wallet for the seller account: the
 * balance and a bill's details, then a recharge paid through WeChat. Both tests seed wallet before
 * openAccount starts the app and read it again afterwards to see what the app changed.
 */
package com.briralia.handshop.ordermsg

import com.briralia.backend.OrderRoutes.Record
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class WalletTest {
    private val d = AppDriver()
    /**
     * The backend serves this object, so values set here are what the app loads, and a paid
     * recharge shows up in balance.
     */
    private val wallet = d.backend.orders.wallet(d.backend.accounts.account("13812345678").orgId)

    @After
    fun tearDown() = d.close()

    private fun openAccount() {
        d.startLoggedIn()
        d.click(HomeScreens.tab(d, "我的"))
        d.runUntil("the account entry") { d.root()!!.findViewById<android.view.View>(R.id.btnSeeAccountBill)?.isShown == true }
        d.click(R.id.btnSeeAccountBill)
    }

    @Test
    fun theAccountShowsTheBalanceAndABillsDetails() {
        // Amounts are in fen: 5000 shows as ¥50.00, and the record is listed as 充值 +50.00.
        wallet.balance = 5000
        wallet.records.add(Record(1, 5000, 5000, "R77"))
        openAccount()
        d.runUntil("the balance and bill") { d.texts().containsAll(listOf("¥50.00", "充值", "+50.00")) }
        // texts() follows the screen's order, so the text right after the 账户余额 label is the
        // balance figure.
        assertEquals("¥50.00", d.texts().let { it[it.indexOf("账户余额") + 1] })
        d.tapText("+50.00")
        d.runUntil("the bill's details") { d.texts().containsAll(listOf("R77", "50.00元")) }
        // The bill number, tapped, is copied.
        d.tapText("R77")
        val clipboard = d.app.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
        assertEquals(listOf("R77", "复制成功"), listOf(clipboard.primaryClip?.getItemAt(0)?.text?.toString(), ShadowToast.getTextOfLatestToast()))
    }

    @Test
    fun aRechargeStaysUnpaidWithoutWeChatAndIsCreditedOncePaid() {
        // The wallet gets a pwd value before the account opens; the test never types it.
        wallet.pwd = "e10adc3949ba59abbe56e057f20f883e"
        openAccount()
        d.runUntil("the account") { d.withText("所选月份暂无交易流水") != null }
        d.click(R.id.btnRecharge)
        d.runUntil("the recharge page") { d.root()!!.findViewById<android.view.View>(R.id.etRechargeAmount) != null }
        d.type(R.id.etRechargeAmount, "19.9")
        // The fee is shown apart from the amount: 19.9 plus 0.12 gives the 20.02 total.
        d.runUntil("the fee and total") { d.texts().containsAll(listOf("手续费", "0.12元", "合计", "20.02元")) }
        d.click(R.id.btn_ok)
        d.runUntil("the payment asked for") { d.backend.orders.payments.isNotEmpty() }
        // Only the 19.9 entered, as 1990 fen, is asked for; the 0.12 fee is not part of the
        // payment amount.
        assertEquals(1990L, d.backend.orders.payments[0].amount)
        assertFalse(d.backend.orders.payments[0].paid)
        d.runUntil("the refused WeChat pay") { ShadowToast.getTextOfLatestToast() == "微信没有安装" }
        assertEquals(0L, wallet.balance)
        d.installWeChat()
        // Lets up to 300 ms of delayed main-thread work run before the second tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        d.click(R.id.btn_ok)
        d.weChatPays()
        d.runUntil("the recharge's success") { d.texts().containsAll(listOf("19.9", "当前账户余额：￥19.9", "完成")) }
        // The credit equals the payment, 1990 fen, not the 20.02 total.
        assertEquals(1990L, wallet.balance)
    }
}
