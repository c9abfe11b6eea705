/*
 * Follows a refund notice from the home page to the refund list, on to the order page, and back
 * out. Before login, the account gets a notice module on its home, and the backend holds one
 * notice for its org whose text and trailing number the screens show.
 */
package com.briralia.handshop.ordermsg

import com.briralia.backend.OrderRoutes.Notice
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.UserRefundActivity
import com.briralia.handshop.activity.WebActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RefundTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun aRefundNoticeOnTheHomeOpensTheCustomersRefundsAndTheOrder() {
        val me = d.backend.accounts.account("13812345678").apply { homeModules.add(mapOf("type" to "notice", "notice" to emptyMap<String, Any>())) }
        // The trailing 88 must reappear in the order page's URL.
        d.backend.orders.notices.add(Notice(me.orgId, 4, "张三申请退款\n订单金额¥19.90\n原因：不想要了", 88))
        d.startLoggedIn()
        d.tapText("张三申请退款\n订单金额¥19.90\n原因：不想要了")
        // The refund list splits the notice text: the first line becomes a tappable heading and
        // the remaining lines show as their own text.
        d.runUntil("the refunds") { d.topIs<UserRefundActivity>() && d.texts().contains("订单金额¥19.90\n原因：不想要了") }
        d.tapText("张三申请退款")
        d.runUntil("the order") { d.topIs<WebActivity>() }
        assertTrue(d.top()!!.intent.getStringExtra(WebActivity.EXTRA_URL)!!.contains("88"))
        // Back from the order page must return to the refund list, not to the home.
        d.top()!!.onBackPressed()
        d.runUntil("the refunds again") { d.topIs<UserRefundActivity>() }
        d.click(R.id.btn_back)
        d.runUntil("the home") { d.top() !is UserRefundActivity }
    }
}
