package com.briralia.handshop.livecenter

import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import org.junit.After
import org.junit.Assert.assertEquals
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

    @Test
    fun theHomesLiveModuleOpensTheLiveWithItsViewersAndNotices() {
        val me = d.backend.accounts.account("13812345678")
        val anchor = d.backend.accounts.account("13800000002")
        val room = d.backend.liveRoom.open(anchor.orgId, "新品直播")
        d.backend.liveCenter.addVideo(room, 600)
        d.backend.liveCenter.figures(room).apply { viewers += listOf(7, 8, 9); online += listOf(7, 8) }
        me.homeModules.add(mapOf("type" to "appDiyLive", "appDiyLive" to mapOf("title" to "上游直播", "liveInfoList" to listOf(d.backend.liveRoom.info(room)))))
        d.startLoggedIn()
        d.tapText("立即观看")
        d.runUntil("the live with its viewers") {
            d.topIs<LiveRecordActivity>() && d.root()!!.findViewById<RecyclerView>(R.id.recyUserHeadList)?.adapter?.itemCount == 3
        }
        assertEquals(setOf(7L, 8L, 9L, me.orgId), d.backend.liveCenter.figures(room).viewers)
        d.runUntil("the room's socket") { d.backend.liveRoom.socket.inRoom(room.id) }
        d.backend.liveRoom.socket.pushToRoom(room.id, """{"notifyType":7,"content":"主播发了红包"}""")
        d.runUntil("the notice") { "主播发了红包" in d.texts() }
    }
}
