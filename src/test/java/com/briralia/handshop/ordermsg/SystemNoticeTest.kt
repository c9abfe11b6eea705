/*
 * Checks the system message list and the notices page against notices seeded in the test backend.
 * Each activity is opened through its own start method after login. System messages are stored as
 * JSON with title and msg fields. Refund notices are counted on the notices page and lead to the
 * refund list.
 */
package com.briralia.handshop.ordermsg

import androidx.fragment.app.FragmentActivity
import com.briralia.backend.OrderRoutes.Notice
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.NotificationActivity
import com.briralia.handshop.activity.SystemMessageActivity
import com.briralia.handshop.activity.UserRefundActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SystemNoticeTest {
    private val d = AppDriver()
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    @Test
    fun systemMessagesShowTheirTitleAndText() {
        // The notice text is JSON, and the list shows its title and msg as separate texts.
        d.backend.orders.notices.add(Notice(me.orgId, 5, """{"title":"系统升级","msg":"今晚22点维护"}"""))
        // A message for org + 1 must not show to this account.
        d.backend.orders.notices.add(Notice(me.orgId + 1, 5, """{"title":"别家的消息","msg":"-"}"""))
        d.startLoggedIn()
        // Nothing in the code starts the system messages: opened as its start() does.
        SystemMessageActivity.start(d.top() as FragmentActivity)
        d.runUntil("the system messages") { d.topIs<SystemMessageActivity>() && d.texts().containsAll(listOf("系统升级", "今晚22点维护")) }
        assert(!d.texts().contains("别家的消息"))
    }

    @Test
    fun theNoticesCountTheRefundsAndOpenThem() {
        d.backend.orders.notices.add(Notice(me.orgId, 4, "李四申请退款\n订单金额¥9.90", 5))
        d.startLoggedIn()
        // A staff target of replied chats opens the notices (StaffFunctionHelper): opened as it does.
        NotificationActivity.start(d.top() as FragmentActivity)
        // The refund entry shows the number of unhandled refunds, 1 for the one notice seeded,
        // followed by that notice's text.
        d.tapText("退款售后（1项未处理）\n李四申请退款\n订单金额¥9.90")
        d.runUntil("the refunds") { d.topIs<UserRefundActivity>() && d.texts().contains("李四申请退款") }
    }
}
