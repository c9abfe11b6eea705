package com.briralia.handshop.livecenter

import com.briralia.handshop.tap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LikeUserActivity
import com.briralia.handshop.activity.LiveAnchorCloseAct
import com.briralia.handshop.activity.LotteryUserActivity
import com.briralia.handshop.activity.PopularRankUserActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A closed live of the history: its statistics with the lottery winners and the popularity ranking, and its close summary. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveStatisticsTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /**
     * The shop's closed live with three viewers and two orders, a winner, two sharers and a staff member's two shares, and the live
     * center open.
     */
    private fun closedLive(): View {
        val me = d.backend.accounts.account("13812345678")
        val room = d.backend.liveRoom.open(me.orgId, "上周的直播").apply { status = 4; endTime = startTime + 3_600_000 }
        // 小王 of the shop's staff shared it twice (its reports); viewers 1 and 2 came by its shares.
        val staff = d.backend.accounts.account("13900000005").apply { orgName = "小王"; isStaff = true }
        d.backend.home.hire(staff, me)
        d.backend.liveCenter.promotions += List(2) { LiveCenterRoutes.Promotion(staff.orgId, me.orgId, 4, room.id, 7) }
        d.backend.liveCenter.figures(room).apply {
            viewers += listOf(1, 2, 3)
            views += listOf(1, 2, 2, 3)
            sharers[1] = staff.orgId
            sharers[2] = staff.orgId
            orders += listOf(LiveCenterRoutes.Order(2, 5990), LiveCenterRoutes.Order(3, 12800))
            // Viewer 1 came at the start, 2 ten minutes in, 3 twenty.
            watchedAt[2] = room.startTime + 600_000
            watchedAt[3] = room.startTime + 1_200_000
            winners += mapOf("nickName" to "小红", "prizeName" to "口红")
            popularity["小明"] = 5
            popularity["小刚"] = 9
        }
        // Viewers liked it, signed up, paid to watch it and took 0.35 of its red packet (each on its own phone).
        d.backend.liveRoom.run { like(room, 1, "小明", 2); like(room, 2, "小刚", 5); signUpUser(room, "小明", "13700000001") }
        room.payRecords.add(mapOf("nickname" to "小刚", "phoneNumber" to "13700000002", "payTime" to room.startTime, "payAmount" to 990L))
        room.redPackets.add(mutableMapOf("redPacketId" to 1L, "redName" to "开播红包", "mode" to 1, "totalAmount" to 100L, "totalCount" to 2, "receiveCount" to 0, "unReceiveCount" to 2, "paid" to true))
        d.backend.liveRoom.take(room.redPackets.single(), "小红", 35)
        // 松果木作 relayed it in its own room, which two viewers opened three times and where three orders came to 150.40 yuan.
        val shop = d.backend.accounts.account("13800000003").apply { orgName = "松果木作" }
        val relaying = d.backend.liveRoom.open(shop.orgId, "转播的直播")
        d.backend.liveCenter.figures(relaying).apply { viewers += listOf(4, 5); views += listOf(4, 5, 4)
            orders += listOf(LiveCenterRoutes.Order(4, 1990), LiveCenterRoutes.Order(4, 10050), LiveCenterRoutes.Order(5, 3000)) }
        room.relays.add(mapOf("orgId" to shop.orgId, "liveId" to relaying.id, "orgName" to "松果木作", "orgLogo" to "", "shareTime" to room.startTime, "liveTitle" to room.name))
        d.startLoggedIn()
        d.openLiveCenter()
        return d.historyRow(0, "上周的直播")
    }

    /** The first row's texts of the list [id]. */
    private fun firstRow(id: Int) = d.texts(d.view<RecyclerView>(id).getChildAt(0))

    /** The columns of the form row holding [cell] stand apart: 4dp at least between one column's words and the next's. */
    private fun assertColumnsApart(cell: View) {
        val row = cell.parent as View
        val words = listOf(R.id.tvColumn0, R.id.tvColumn1, R.id.tvColumn2, R.id.tvColumn3, R.id.tvColumn4).map { row.findViewById<TextView>(it)!! }.map { v ->
            val left = IntArray(2).also { v.getLocationOnScreen(it) }[0] + v.totalPaddingLeft + v.layout.getLineLeft(0)
            left to left + v.layout.getLineWidth(0)
        }
        words.zipWithNext().forEach { (a, b) -> assertTrue("${d.texts(row)} at $words", b.first - a.second >= 4 * row.resources.displayMetrics.density) }
    }

    @Test
    fun theStatisticsShowTheFiguresTheWinnersAndTheRanking() {
        closedLive().findViewById<View>(R.id.btnLiveData)!!.tap()
        d.runUntil("the statistics") { d.root()!!.findViewById<ViewGroup>(R.id.recyVisitorData)?.childCount ?: 0 > 0 }
        assertEquals(listOf("观众总数", "3"), firstRow(R.id.recyVisitorData))
        // Those watching now (none: it ended), the most watching and the average watch, as the trends count them:
        // the three viewers watched 60, 50 and 40 minutes.
        d.texts(d.view(R.id.recyVisitorData)).let { assertEquals(listOf("实时在线人数", "0", "最高在线人数", "3", "平均观看时长", "50分0秒"), it.subList(it.indexOf("实时在线人数"), it.indexOf("实时在线人数") + 6)) }
        // Each group's 指标说明 says what its figures count.
        for ((group, des) in listOf("观众数据" to "直播间累计访问人数", "转化数据" to "直播间分享次数", "其他数据" to "本次直播的开始时间至结束时间")) {
            d.tapText(group)
            d.runUntil("$group's 指标说明") { des in d.texts() }
            d.click(R.id.imgClose)
            d.runUntil("the statistics again") { des !in d.texts() }
        }
        // Its orders and their value.
        d.view<View>(R.id.recyTransformData).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
        d.runUntil("the orders' value") { d.texts(d.view(R.id.recyTransformData)).let { "订单价值/元" in it && it.containsAll(listOf("直播间订单数", "2", "187.9")) } }
        // The trend of those watching, drawn from when each came (blank before).
        d.runUntil("the trend") { d.view<View>(R.id.layoutTrendContent).findViewById<View>(R.id.layoutContent)?.takeIf { it.width > 0 }?.let { chart ->
            Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888).also { chart.draw(Canvas(it)) }
                .let { b -> (0 until b.width step 4).any { x -> b.getPixel(x, b.height - 2).let { it != Color.WHITE && Color.alpha(it) != 0 } } } } == true }
        // The shops that relayed the live (one), whose page goes back to the statistics.
        assertEquals(listOf("下游商户转播", "1"), d.texts(d.shownAfterScroll("the relays' row") { d.withText("下游商户转播") }.parent as View))
        d.tapText("下游商户转播")
        d.runUntil("the relaying shops") { d.withText("松果木作") != null }
        // Their form's heads and rows in columns apart; each shop with the users, views, orders and their amount its relay brought.
        assertColumnsApart(d.withText("转播商户")!!)
        assertColumnsApart(d.withText("松果木作")!!)
        assertEquals(listOf("松果木作", "2", "3", "3", "150.4"), d.texts(d.withText("松果木作")!!.parent as View))
        d.click(R.id.btn_back)
        // The sign-ups, winners, likes, sharers, red packets taken and who paid to watch, each row over its list below.
        d.view<View>(R.id.recySaleData).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
        assertEquals(listOf("1", "报名", "1", "抽奖", "7", "点赞", "2", "分享集人气", "1", "派红包", "1", "付费观看"), d.texts(d.view(R.id.recySaleData)))
        d.tapText("抽奖")
        d.runUntil("the winners") { d.topIs<LotteryUserActivity>() && "小红" in d.texts() }
        assertEquals(listOf("1", "小红", "口红"), firstRow(R.id.recycleView))
        d.top()!!.finish()
        d.tapText("分享集人气")
        d.runUntil("the ranking") { d.topIs<PopularRankUserActivity>() && "小刚" in d.texts() }
        assertEquals(listOf("1", "小刚", "9"), firstRow(R.id.recycleView))
        d.top()!!.finish()
        d.tapText("点赞")
        d.runUntil("the likes") { d.topIs<LikeUserActivity>() && "参与用户 2  点赞 7" in d.texts() && "小刚" in d.texts() }
        assertEquals(listOf("小刚", "5"), firstRow(R.id.recycleView))
        d.top()!!.finish()
        d.tapText("付费观看")
        d.runUntil("who paid to watch") { "手机号码：13700000002" in d.texts() && "¥9.9" in d.texts() }
        d.top()!!.finish()
        d.tapText("派红包")
        d.runUntil("the red packets taken") { "已领 1/2个，共0.35/1.00元" in d.texts() }
        d.top()!!.finish()
        // The staff promotion page at the foot, then back to the live center.
        d.view<View>(R.id.layoutTabContent).run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true) }
        d.tapText("推广员工数")
        assertColumnsApart(d.withText("推广员工数")!!)
        // The staff who promoted it: 小王's shares, the viewers they brought, their views and orders.
        d.runUntil("the staff's row") { d.withText("小王") != null }
        assertEquals(listOf("小王", "2", "2", "3", "1"), d.texts(d.withText("小王")!!.parent as View))
        d.click(R.id.btn_back)
        d.runUntil("the live center") { d.withText("上周的直播") != null }
    }

    @Test
    fun tappingAClosedLiveOpensItsCloseSummary() {
        // The anchor has let the app use the camera and the microphone (it went live before).
        shadowOf(d.app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO)
        closedLive().tap()
        d.runUntil("the summary") { d.topIs<LiveAnchorCloseAct>() && "观众总数" in d.texts() }
        assertEquals(listOf("观众总数", "3"), firstRow(R.id.recyVisitorData))
        assertEquals("01:00:00", d.view<android.widget.TextView>(R.id.tvLiveDuration).text.toString())
        // 直播流量: the hours it ran.
        val flow = d.view<TextView>(R.id.tvLiveFow)
        assertTrue("直播流量 shown readably", flow.isShown && com.briralia.handshop.readable(flow.rootView, flow))
        assertEquals("1.00小时", flow.text.toString())
    }
}
