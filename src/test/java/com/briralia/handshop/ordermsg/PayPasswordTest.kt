/*
 * Tests the wallet pay password and the pay mode choice against the account's wallet in the test
 * backend. The wallet's pwd holds the lowercase MD5 of the password, and wrongPwd counts failed
 * tries. Each test reaches the account page through openAccount, and digits are entered through
 * typeCode, which fills the dialog's boxes. One test sets a first password on recharge. Another
 * drives PayHelperKt.verificationPayPassword through wrong, right, closed and forgotten passwords.
 * The last calls PayHelperKt.selectPayMode with amounts above and equal to the balance.
 */
package com.briralia.handshop.ordermsg

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SelectPayModeDialog
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.utils.MD5Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PayPasswordTest {
    private val d = AppDriver()
    /**
     * Fetched once per test instance, so a test can seed the wallet before login and then read
     * what the app's calls wrote into it.
     */
    private val wallet = d.backend.orders.wallet(d.backend.accounts.account("13812345678").orgId)

    @After
    fun tearDown() = d.close()

    private fun openAccount() {
        d.startLoggedIn()
        d.click(HomeScreens.tab(d, "我的"))
        d.runUntil("the account entry") { d.root()!!.findViewById<android.view.View>(R.id.btnSeeAccountBill)?.isShown == true }
        d.click(R.id.btnSeeAccountBill)
        // The account page is ready once its empty-month message shows, since no transactions are
        // seeded.
        d.runUntil("the account") { d.withText("所选月份暂无交易流水") != null }
    }

    @Test
    fun theFirstRechargeSetsThePayPasswordAfterItIsTypedTwiceAlike() {
        openAccount()
        d.click(R.id.btnRecharge)
        d.runUntil("the recharge page") { d.root()!!.findViewById<android.view.View>(R.id.etRechargeAmount) != null }
        d.type(R.id.etRechargeAmount, "50")
        // With no password set, confirming the recharge asks to set one first; the first time, the
        // dialog is cancelled to check that the flow can be started again.
        d.click(R.id.btn_ok)
        d.tapText("立即设置")
        d.runUntil("the pay password dialog") { d.withText("设置支付密码") != null && d.withText("请输入6位数字") != null }
        d.tapText("取消")
        d.runUntil("the dialog closed") { d.withText("设置支付密码") == null }
        d.click(R.id.btn_ok)
        d.tapText("立即设置")
        d.runUntil("the pay password dialog") { d.withText("设置支付密码") != null && d.withText("请输入6位数字") != null }
        // Each digit fills one box, and the dialog moves to the second entry once all six are in.
        d.typeCode("123456")
        d.runUntil("the second entry") { d.withText("请再次输入支付密码") != null }
        d.typeCode("654321")
        // A differing second entry shows the mismatch and stores nothing.
        d.runUntil("the mismatch") { d.withText("两次输入的密码不一致") != null }
        assertNull(wallet.pwd)
        // After the mismatch the entry starts over, so the same password is typed twice more.
        d.typeCode("123456")
        d.typeCode("123456")
        d.runUntil("the password set") { wallet.pwd != null }
        // The backend keeps the lowercase MD5 hex, so "123456" is compared through the same
        // hashing.
        assertEquals(MD5Util.GetMD5Code("123456").lowercase(), wallet.pwd)
        d.tapText("确定")
        // The 50 typed as the amount becomes an unpaid payment of 5000 in hundredths.
        d.runUntil("the payment asked for") { d.backend.orders.payments.any { it.amount == 5000L && !it.paid } }
    }

    @Test
    fun aWrongPayPasswordIsRefusedTheRightOneAcceptedAndAForgottenOneChangedBySms() {
        // A stored password makes the dialog ask for it instead of offering to set one.
        wallet.pwd = MD5Util.GetMD5Code("123456").lowercase()
        openAccount()
        var verified: Boolean? = null
        // The pay step of a red packet release verifies the password so (ReleaseShortVideoRedPacketFragment).
        PayHelperKt.verificationPayPassword(d.top() as FragmentActivity).subscribe { verified = it }
        d.runUntil("the verification dialog") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("111111")
        d.runUntil("the refusal") { d.withText("支付密码错误，请重试") != null }
        // The backend counts each wrong entry; this one try gives 1, and the right password below
        // resets the count to 0.
        assertEquals(1, wallet.wrongPwd)
        d.tapText("重试")
        d.runUntil("the boxes again") { d.root()!!.findViewById<android.view.View>(R.id.vcView)?.isShown == true }
        // The boxes take focus 300 ms after the retry (looper time), before one types again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        d.typeCode("123456")
        d.runUntil("the accepted password") { verified == true }
        assertEquals(0, wallet.wrongPwd)
        // Subscribed without a handler, because only the dialog and its close button are checked
        // here.
        PayHelperKt.verificationPayPassword(d.top() as FragmentActivity).subscribe()
        d.runUntil("the verification dialog") { d.withText("请输入支付密码") != null }
        d.click(R.id.ibClose)
        d.runUntil("the dialog closed") { d.withText("请输入支付密码") == null }
        PayHelperKt.verificationPayPassword(d.top() as FragmentActivity).subscribe()
        d.runUntil("the verification dialog") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("222222")
        d.tapText("忘记密码")
        // The reset screen is prefilled with the logged-in shop's phone number.
        d.runUntil("the shop's phone") { d.root()!!.findViewById<TextView>(R.id.etPhoneNumber)?.text?.toString() == "13812345678" }
        d.click(R.id.tvGetVerificationCode)
        // The SMS request passes through a captcha before the backend's outbox receives the code.
        d.passCaptcha()
        d.runUntil("the SMS code") { d.backend.accounts.outbox["13812345678"] != null }
        // A code that differs from the one in the outbox is refused with a toast, and the screen
        // stays put.
        d.type(R.id.etVerificationCode, "000000")
        d.click(R.id.btnNextStep)
        d.runUntil("the wrong code refused") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        d.type(R.id.etVerificationCode, d.backend.accounts.outbox["13812345678"]!!)
        // As after the retry above, 300 ms of looper time is advanced before the next click.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        d.click(R.id.btnNextStep)
        d.runUntil("the new password's dialog") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("888888")
        d.runUntil("the second entry") { d.withText("请再次输入支付密码") != null }
        d.typeCode("888888")
        d.tapText("返回支付页")
        // The new password is already stored once both entries match, so this is checked straight
        // after the tap without waiting.
        assertEquals(MD5Util.GetMD5Code("888888").lowercase(), wallet.pwd)
    }

    @Test
    fun theBalanceIsOfferedOnlyWhenItCoversThePayment() {
        // A balance of 5000 covers the 5000 payment below but not the 9000 one, which gives the
        // two cases of this test.
        wallet.balance = 5000
        openAccount()
        val act = d.top() as FragmentActivity
        var mode: Int? = null
        // The balance is asked for as the preselected mode for 9000; because the balance falls
        // short, that option ends up disabled and WeChat Pay is shown as selected.
        PayHelperKt.selectPayMode(act, 9000, SelectPayModeDialog.PAY_MODE_BALANCE).subscribe { mode = it }
        // the dialog shows before the balance has loaded: wait for the balance itself
        d.runUntil("the short balance") {
            // The balance of 5000 in hundredths shows as "￥50".
            d.root()!!.findViewById<TextView>(R.id.tvAccountBalance)?.text?.toString() == "账户余额 (余额￥50)" &&
                d.root()!!.findViewById<android.view.View>(R.id.tvBalanceInsufficient)?.isShown == true
        }
        assertFalse(d.view<TextView>(R.id.tvAccountBalance).isEnabled)
        assertTrue(d.view<android.view.View>(R.id.imgSelectedWeChatPay).isShown)
        d.click(R.id.tvWeChatPay)
        assertEquals(SelectPayModeDialog.PAY_MODE_WECHAT_PAY, mode)
        // Choosing a mode only emits it; no payment reaches the backend.
        assertTrue(d.backend.orders.payments.isEmpty())
        PayHelperKt.selectPayMode(act, 5000, SelectPayModeDialog.PAY_MODE_WECHAT_PAY).subscribe { mode = it }
        // With 5000 due, exactly the balance, the option becomes enabled, so a balance equal to
        // the payment counts as covering it.
        d.runUntil("the balance offered") { d.root()!!.findViewById<TextView>(R.id.tvAccountBalance)?.isEnabled == true }
        d.click(R.id.tvAccountBalance)
        assertEquals(SelectPayModeDialog.PAY_MODE_BALANCE, mode)
    }
}
