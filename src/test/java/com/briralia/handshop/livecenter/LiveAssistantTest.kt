/*
 * Open the assistant console of the user's own live through the driver's backend and check what it
 * shows. The first test seeds an on-air live with figures beside an ended one and enters from the
 * live center's anchor block. It then reads the list, the console's counts and the duration under
 * 实时数据. The second enters an ended live from the all-history tab's row menu and expects its
 * lottery tool to be refused with a toast.
 */
package com.briralia.handshop.livecenter

import com.briralia.handshop.tap
import android.view.View
import android.widget.TextView
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAssistantAct
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The assistant console of a live: from the live center's anchor block and from a history record's menu. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveAssistantTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun text(id: Int) = d.view<TextView>(id).text.toString()

    @Test
    fun theAssistantListsTheLiveNowAndShowsItsFigures() {
        val me = d.backend.accounts.account("13812345678")
        // On air for two hours and five minutes.
        val room = d.backend.liveRoom.open(me.orgId, "正在播的直播").apply { startTime -= 7_500_000 }
        d.backend.liveRoom.open(me.orgId, "昨天的直播").status = 4
        // The counts map to the console: three viewers show as audience 3, one fan as fans 1, two
        // clients as the new count 2, and four orders as 4.
        d.backend.liveCenter.figures(room).apply { viewers += listOf(1, 2, 3); fans += 1; clients += listOf(1, 2); orders += List(4) { LiveCenterRoutes.Order(1, 1000) } }
        d.startLoggedIn()
        d.openLiveCenter()
        d.click(R.id.layoutLiver)
        d.runUntil("the assistant's list") { "正在直播" in d.texts() }
        assertEquals(false, "昨天的直播" in d.texts())
        d.tapText("正在播的直播")
        // The audience count reaching 3 marks the figures as loaded before the other fields are
        // read.
        d.runUntil("the console") { d.topIs<LiveAssistantAct>() && text(R.id.tvAudienceNum) == "3" }
        assertEquals(listOf("正在播的直播", "1", "2", "4"), listOf(text(R.id.tvTitle), text(R.id.tvFansNum), text(R.id.tvNewAddNum), text(R.id.tvOrderNum)))
        assertEquals("主播摄像头视频直播中", text(R.id.tvAssistantLiveStatus))
        // Its 实时数据: how long it has been live so far.
        d.tapText("实时数据 >")
        d.runUntil("the statistics") { (d.root()!!.findViewById<android.view.ViewGroup>(R.id.recyOtherData)?.childCount ?: 0) > 0 }
        // The figures list is scrolled into sight before its rows are read, as a user would see
        // them.
        d.view<View>(R.id.recyOtherData).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
        d.runUntil("直播时长") { "直播时长" in d.texts(d.view(R.id.recyOtherData)) }
        // The duration is the text right after its label. 7,500,000 ms is 2 h 5 min, so only hours
        // and minutes are fixed while the seconds run on.
        d.texts(d.view(R.id.recyOtherData)).let { assertTrue(it.toString(), it[it.indexOf("直播时长") + 1].startsWith("02:05:")) }
    }

    @Test
    fun anEndedLivesConsoleRefusesItsActivityTools() {
        val me = d.backend.accounts.account("13812345678")
        d.backend.liveRoom.open(me.orgId, "上周的直播").status = 4
        d.startLoggedIn()
        d.openLiveCenter()
        d.historyRow(0, "上周的直播").findViewById<View>(R.id.btnMore)!!.tap()
        d.runUntil("the menu") { d.root()!!.findViewById<View>(R.id.tvManagerLive) != null }
        d.click(R.id.tvManagerLive)
        d.runUntil("the console") { d.topIs<LiveAssistantAct>() && text(R.id.tvAssistantLiveStatus) == "直播已结束" }
        d.click(R.id.flowLottery)
        assertEquals("直播已结束，无法使用", ShadowToast.getTextOfLatestToast())
    }
}
