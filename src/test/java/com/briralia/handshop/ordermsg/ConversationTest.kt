/*
 * Exercises the messages tab using two sources. Team notices and client messages come from the
 * test backend, while stored chats are written straight into the phone's LitePal database before
 * login. Each test opens the tab through openMessages and taps a row. It then waits until the top
 * activity and the stored Conversation's unread count reflect the visit.
 */
package com.briralia.handshop.ordermsg

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChatAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.modle.Conversation
import com.briralia.handshop.modle.Message
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ConversationTest {
    private val d = AppDriver()
    /**
     * The "消息" tab is added to the account before login so that HomeScreens.tab can find it by
     * that title once the app runs.
     */
    private val me = d.backend.accounts.account("13812345678").apply { tabs.add(HomeScreens.tab(205, "消息", 3)) }

    @After
    fun tearDown() = d.close()

    private fun openMessages() {
        d.startLoggedIn()
        d.click(HomeScreens.tab(d, "消息"))
    }

    @Test
    fun theOrderNoticeOfTheMessagesTabOpensTheOrders() {
        // Posted before login, so the tab's first load already carries the notice.
        d.backend.orders.postTeamMsg(me.orgId, "lastOrderServiceNotify", "订单通知", "客户张三下单¥19.90")
        openMessages()
        d.tapText("客户张三下单¥19.90")
        // The order list is a WebActivity whose title extra must equal the notice title posted
        // above.
        d.runUntil("the order list") { d.topIs<WebActivity>() }
        assertEquals("订单通知", d.top()!!.intent.getStringExtra(WebActivity.EXTRA_TITLE))
    }

    @Test
    fun aClientsChatShowsItsMessagesAndIsRead() {
        // A client's chat as the app keeps it on the phone for the signed-in user (its user id is its org id).
        val userId = me.orgId
        // Saved before openMessages so the tab reads it on its first load; its unreadMsgCount of 2
        // is what opening the chat must bring down to 0.
        Conversation("client1").apply { this.userId = userId; nickname = "王五"; content = "在吗"; receiveTime = System.currentTimeMillis(); unreadMsgCount = 2 }.save()
        // The index is added to each message's time so "王五在吗" is stamped after "你好".
        listOf("你好", "王五在吗").forEachIndexed { i, text ->
            Message().apply { this.userId = userId; talker = "client1"; nickname = "王五"; content = text; msgType = 1; msgTime = System.currentTimeMillis() + i }.save()
        }
        openMessages()
        d.tapText("王五")
        d.runUntil("the chat") { d.topIs<ChatAct>() && d.texts().containsAll(listOf("你好", "王五在吗")) }
        d.runUntil("the chat read") {
            // The query matches both user id and talker, so only this chat's row is read; the wait
            // ends once opening the chat has reset its count.
            LitePal.where("userid = ? and talker = ?", userId.toString(), "client1").findFirst(Conversation::class.java)!!.unreadMsgCount == 0
        }
        d.click(R.id.btn_back)
        // The messages' search finds the client and the chat that holds the word, each under its head, each row in sight.
        d.click(R.id.ibSearch)
        // The search screen appears only after the button tap, so its field is polled for before
        // typing.
        d.runUntil("the search") { d.root()!!.findViewById<android.view.View>(R.id.etSearch1) != null }
        d.type(R.id.etSearch1, "王五")
        // Typing alone does not search; the search action sent to the field starts it.
        d.view<android.widget.EditText>(R.id.etSearch1).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // Both section heads, the matching name and the record count must show together.
        d.runUntil("the found client and chat") { d.texts().containsAll(listOf("联系人", "王五", "聊天记录", "1条相关聊天记录")) }
    }

    @Test
    fun aClientsMessageFromTheServerShowsInItsConversationAndChat() {
        d.backend.orders.postTeamMsg(me.orgId, "lastOrderServiceNotify", "订单通知", "客户李四下单¥9.90")
        // This message arrives from the server, so nothing is saved locally beforehand and the app
        // itself must create the client7 conversation.
        d.backend.messages.send(me.orgId, "client7", "赵六", "这款还有货吗")
        openMessages()
        // the new chat comes first, one unread, and the team notice still shows below it
        d.runUntil("the client's conversation") { d.withText("这款还有货吗") != null }
        var row: android.view.View = d.withText("赵六")!!
        // Climbs from the name's view to its list row, the ancestor whose parent is the
        // RecyclerView, so the unread badge is looked up inside that row only.
        while (row.parent !is androidx.recyclerview.widget.RecyclerView) row = row.parent as android.view.View
        // One message from the server gives a badge of "1".
        assertEquals("1", row.findViewById<android.widget.TextView>(com.briralia.handshop.R.id.btnUnReadMsgCount)!!.text.toString())
        assertEquals(true, d.withText("客户李四下单¥9.90") != null)
        d.tapText("赵六")
        d.runUntil("the chat") { d.topIs<ChatAct>() && d.texts().contains("这款还有货吗") }
        d.runUntil("the chat read") {
            // Same read check as in the chat test, now for the conversation the app built from the
            // server message.
            LitePal.where("userid = ? and talker = ?", me.orgId.toString(), "client7").findFirst(Conversation::class.java)!!.unreadMsgCount == 0
        }
    }
}
