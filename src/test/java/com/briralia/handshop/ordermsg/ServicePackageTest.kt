/*
 * Buys a service package through its list, its confirm page and a WeChat payment acted out by
 * weChatPays. It also checks that nothing is ordered without the agreement. confirmOrder seeds one
 * package with two tiers in the test backend, opens the list and taps the package.
 */
package com.briralia.handshop.ordermsg

import android.widget.CheckBox
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.OrderRoutes.ServicePackage
import com.briralia.handshop.AppDriver
import com.briralia.handshop.tap
import com.briralia.handshop.R
import com.briralia.handshop.fragment.ManualServicePackageFragment
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ServicePackageTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** Nothing in the code opens the package list: it is opened as a common page, as its siblings are. */
    private fun confirmOrder() {
        // The tiers cost 99900 and 199900 in hundredths, and the paid amount must be the tier
        // picked rather than the package's own 99900.
        d.backend.orders.servicePackages.add(ServicePackage(3, "人工代注册小程序", 99900, "专人代办注册",
            listOf(Triple(1, 99900, "基础版"), Triple(2, 199900, "加急版"))))
        d.startLoggedIn()
        ManualServicePackageFragment::class.java.startCommon(d.top() as FragmentActivity)
        d.tapText("人工代注册小程序")
        d.runUntil("the order to confirm") { d.texts().containsAll(listOf("基础版", "加急版")) }
    }

    @Test
    fun theChosenServicePackageIsBoughtOnceWeChatPaysIt() {
        confirmOrder()
        d.tapText("加急版")
        // The box is tapped only if unchecked, so the step works whatever its initial state.
        d.view<CheckBox>(R.id.cbAgreement).run { if (!isChecked) tap() }
        // Installed before the pay tap so the WeChat SDK finds an entry to send the pay request
        // to.
        d.installWeChat()
        d.click(R.id.btnPay)
        // Must come straight after the pay tap: it waits for the request to WeChat, marks the
        // order paid at the backend and answers the app.
        d.weChatPays()
        // The bought tier's 199900 shows as "1999".
        d.runUntil("the bought service") { d.texts().containsAll(listOf("恭喜你已购买人工代注册小程序，售后客服人员会与你取得联系，请保持登录手机的畅通", "1999")) }
        assertEquals(199900L, d.backend.orders.payments.single { it.paid }.amount)
    }

    @Test
    fun withoutTheAgreementNothingIsOrdered() {
        confirmOrder()
        d.click(R.id.btnPay)
        // Without the agreement the pay tap stops at this toast, before any payment reaches the
        // backend.
        assertEquals("请先阅读并同意用户服务协议", ShadowToast.getTextOfLatestToast())
        assertTrue(d.backend.orders.payments.isEmpty())
    }
}
