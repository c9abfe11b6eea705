package com.briralia.handshop.ordermsg

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.utils.MD5Util
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class PayPasswordTest {
    private val d = AppDriver()
    private val wallet = d.backend.orders.wallet(d.backend.accounts.account("13812345678").orgId)

    @After
    fun tearDown() = d.close()

    private fun openAccount() {
        d.startLoggedIn()
        d.click(HomeScreens.tab(d, "我的"))
        d.runUntil("the account entry") { d.root()!!.findViewById<android.view.View>(R.id.btnSeeAccountBill)?.isShown == true }
        d.click(R.id.btnSeeAccountBill)
        d.runUntil("the account") { d.withText("所选月份暂无交易流水") != null }
    }

    @Test
    fun theFirstRechargeSetsThePayPasswordAfterItIsTypedTwiceAlike() {
        openAccount()
        d.click(R.id.btnRecharge)
        d.runUntil("the recharge page") { d.root()!!.findViewById<android.view.View>(R.id.etRechargeAmount) != null }
        d.type(R.id.etRechargeAmount, "50")
        d.click(R.id.btn_ok)
        d.tapText("立即设置")
        d.runUntil("the pay password dialog") { d.withText("请输入6位数字") != null || d.root()!!.findViewById<android.view.View>(R.id.tvErr) != null }
        d.typeCode("123456")
        d.runUntil("the second entry") { d.withText("请再次输入支付密码") != null }
        d.typeCode("654321")
        d.runUntil("the mismatch") { d.withText("两次输入的密码不一致") != null }
        assertNull(wallet.pwd)
        d.typeCode("123456")
        d.typeCode("123456")
        d.runUntil("the password set") { wallet.pwd != null }
        assertEquals(MD5Util.GetMD5Code("123456").lowercase(), wallet.pwd)
        d.tapText("确定")
        d.runUntil("the payment asked for") { d.backend.orders.payments.any { it.amount == 5000L && !it.paid } }
    }

    @Test
    fun aWrongPayPasswordIsRefusedAndTheRightOneAccepted() {
        wallet.pwd = MD5Util.GetMD5Code("123456").lowercase()
        openAccount()
        var verified: Boolean? = null
        // The pay step of a red packet release verifies the password so (ReleaseShortVideoRedPacketFragment).
        PayHelperKt.verificationPayPassword(d.top() as FragmentActivity).subscribe { verified = it }
        d.runUntil("the verification dialog") { d.root()!!.findViewById<android.view.View>(R.id.vcView) != null }
        d.typeCode("111111")
        d.runUntil("the refusal") { d.withText("支付密码错误，请重试") != null }
        assertEquals(1, wallet.wrongPwd)
        d.tapText("重试")
        d.runUntil("the boxes again") { d.root()!!.findViewById<android.view.View>(R.id.vcView)?.isShown == true }
        // The boxes take focus 300 ms after the retry (looper time), before one types again.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
        d.typeCode("123456")
        d.runUntil("the accepted password") { verified == true }
        assertEquals(0, wallet.wrongPwd)
    }
}
