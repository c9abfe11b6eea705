/*
 * These tests open the real-time comment list from the history row of the shop's live that is on
 * air. Comments are seeded on the backend, or sent into the room's chat group, before the app
 * starts or while the list is open. The tests then act on a comment's row: an @ reply, a forbid,
 * and new comments being picked up. Each test finds a row by climbing from a comment's text view
 * up to the RecyclerView's item, so that it taps that row's own buttons.
 */
package com.briralia.handshop.livecenter

import com.briralia.handshop.tap
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The real-time comments of the shop's live now: an @ reply to a viewer. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RealTimeCommentTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theAnchorRepliesToAViewersCommentWithAnAt() {
        val me = d.backend.accounts.account("13812345678")
        val room = d.backend.liveRoom.open(me.orgId, "正在播的直播")
        // comment returns the stored comment map, and its listComment list is where the anchor's
        // reply lands, as checked at the end.
        val comment = d.backend.liveCenter.comment(room, 7, "小红", "这件有红色吗")
        d.startLoggedIn()
        d.openLiveCenter()
        d.historyRow(0, "正在播的直播").findViewById<View>(R.id.btnComment)!!.tap()
        d.runUntil("the comment") { "这件有红色吗" in d.texts() }
        var row = d.withText("这件有红色吗")!!
        // The loop climbs until the parent is the RecyclerView, so row is the item view that holds
        // btnAtTa.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.btnAtTa)!!.tap()
        // A tip closed by 我知道了 comes before the @ dialog.
        d.tapText("我知道了")
        d.runUntil("the @ dialog") { d.root()!!.findViewById<View>(R.id.etContent) != null }
        // An empty reply is refused before it is sent.
        d.click(R.id.btnSend)
        assertEquals("请输入@的内容", ShadowToast.getTextOfLatestToast())
        d.type(R.id.etContent, "有的，已上架")
        d.click(R.id.btnSend)
        // The reply is shown as @ plus the viewer's name, a comma and the text, while the backend
        // stores only the text.
        d.runUntil("the reply shown") { "@小红，有的，已上架" in d.texts() }
        assertEquals("有的，已上架", (comment["listComment"] as List<*>).filterIsInstance<Map<*, *>>().single()["content"])
    }

    @Test
    fun aMessageTypedInTheRoomIsACommentWhoseWriterTheAnchorForbids() {
        val me = d.backend.accounts.account("13812345678")
        // The start time is moved back by 125,000 ms (2 min 5 s), so a message arriving now is
        // timed 00:02:xx into the live.
        val room = d.backend.liveRoom.open(me.orgId, "正在播的直播").apply { startTime -= 125_000 }
        // A viewer types in the room's chat (on its own phone).
        d.backend.liveRoom.socket.sendToGroup(room.imGroupId, """{"notifyType":4,"userId":"9","nickName":"小蓝","content":"有优惠吗","liveId":${room.id}}""")
        d.startLoggedIn()
        d.openLiveCenter()
        d.historyRow(0, "正在播的直播").findViewById<View>(R.id.btnComment)!!.tap()
        d.runUntil("the message among the comments") { "有优惠吗" in d.texts() }
        var row = d.withText("有优惠吗")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // It came some two minutes into the live.
        assertTrue(d.texts(row).toString(), d.texts(row).any { it.startsWith("00:02:") })
        row.findViewById<View>(R.id.ibMore)!!.tap()
        d.tapText("禁言")
        d.runUntil("the confirm") { d.withText("禁言后该用户不可发布评论，确定禁言该用户吗？") != null }
        d.tapText("确定")
        // forbidden maps the live's id to its forbidden user ids, and orEmpty covers a live that
        // has no entry yet.
        d.runUntil("the viewer forbidden") { 9L in d.backend.liveCenter.forbidden[room.id].orEmpty() && "已禁言" in d.texts() }
    }

    @Test
    fun aCommentArrivingWhileTheListIsOpenIsAddedAsItsOwnRow() {
        val me = d.backend.accounts.account("13812345678")
        val room = d.backend.liveRoom.open(me.orgId, "正在播的直播")
        d.backend.liveCenter.comment(room, 7, "小红", "这件有红色吗")
        d.startLoggedIn()
        d.openLiveCenter()
        d.historyRow(0, "正在播的直播").findViewById<View>(R.id.btnComment)!!.tap()
        d.runUntil("the comment") { "这件有红色吗" in d.texts() }
        // Two viewers write while the list is open: the next poll adds both rows above it.
        d.backend.liveCenter.comment(room, 8, "小绿", "包邮吗")
        d.backend.liveCenter.comment(room, 9, "小蓝", "几号发货")
        d.runUntil("the new comments") { d.texts().containsAll(listOf("包邮吗", "几号发货", "这件有红色吗")) }
        var row = d.withText("包邮吗")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        // The count of 3 is the first comment plus the two new ones, each in its own row.
        assertEquals(3, (row.parent as RecyclerView).adapter!!.itemCount)
    }
}
