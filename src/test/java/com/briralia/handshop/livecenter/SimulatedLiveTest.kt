package com.briralia.handshop.livecenter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.backend.LiveRoomRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** An upstream's live from the home's live module, played as if live: the watch is counted, the viewers and the room's notices show. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SimulatedLiveTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    /** An upstream's room with a 10-minute recording and the shops [viewers] watching it, living or planned to start at
     *  [planned], shown in my home's live module. */
    private fun upstreamLive(title: String, planned: Long = 0, viewers: List<Long> = emptyList()): LiveRoomRoutes.Live {
        val room = d.backend.liveRoom.open(d.backend.accounts.account("13800000002").orgId, title)
        if (planned > 0) room.apply { status = 1; planStartTime = planned }
        d.backend.liveCenter.addVideo(room, 600)
        d.backend.liveCenter.figures(room).apply { this.viewers += viewers; online += viewers }
        d.backend.accounts.account("13812345678").homeModules.add(mapOf("type" to "appDiyLive",
            "appDiyLive" to mapOf("title" to "上游直播", "liveInfoList" to listOf(d.backend.liveRoom.info(room)))))
        return room
    }

    @Test
    fun theHomesLiveModuleOpensTheLiveWithItsViewersAndNotices() {
        val me = d.backend.accounts.account("13812345678")
        val room = upstreamLive("新品直播", viewers = listOf(7, 8, 9))
        d.startLoggedIn()
        d.tapText("立即观看")
        d.runUntil("the live with its viewers and the shop's own watch counted") {
            // the shop's own watch is counted on the app's time, before or after the list is asked for
            d.topIs<LiveRecordActivity>() && (d.root()!!.findViewById<RecyclerView>(R.id.recyUserHeadList)?.adapter?.itemCount ?: 0) >= 3 &&
                me.orgId in d.backend.liveCenter.figures(room).viewers
        }
        assertEquals(setOf(7L, 8L, 9L, me.orgId), d.backend.liveCenter.figures(room).viewers)
        assertTrue("3观看" in d.texts())
        d.runUntil("the room's socket") { d.backend.liveRoom.socket.inRoom(room.id) }
        d.backend.liveRoom.socket.pushToRoom(room.id, """{"notifyType":7,"content":"主播发了红包"}""")
        d.runUntil("the notice") { "主播发了红包" in d.texts() }
    }

    @Test
    fun aLivePlannedForTomorrowWaitsForItsStart() {
        upstreamLive("明天的直播", System.currentTimeMillis() + 86_400_000)
        d.startLoggedIn()
        d.tapText("查看回放")
        d.runUntil("the waiting live") { d.topIs<LiveRecordActivity>() && d.root()!!.findViewById<TextView>(R.id.tvForeDes)?.isShown == true }
        val wait = d.view<TextView>(R.id.tvForeDes).text.toString()
        assertTrue(wait, wait.startsWith("明天 ") && wait.endsWith("开播，请耐心等待"))
        // Nothing plays before the start.
        assertFalse("00:00/10:00" in d.texts())
    }
}
