package com.briralia.handshop.livecenter

import com.briralia.handshop.tap
import android.view.View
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

/** The live center's history: its lives, recordings and replays, a replay played and a record deleted. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveHistoryTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun titles(type: Int) = d.historyItems(type).map { it.dynamicInfo.liveInfo.name }

    @Test
    fun theTabsFilterTheShopsLivesAndADeletedRecordIsGone() {
        val me = d.backend.accounts.account("13812345678")
        val kept = d.backend.liveRoom.open(me.orgId, "存了回放的直播").apply { status = 4 }
        d.backend.liveCenter.addVideo(kept)
        val recorded = d.backend.liveRoom.open(me.orgId, "录制的直播").apply { status = 4; liveType = 3 }
        val plain = d.backend.liveRoom.open(me.orgId, "没存回放的直播").apply { status = 4 }
        d.backend.liveRoom.open(me.orgId, "正在播的直播")
        d.startLoggedIn()
        d.openLiveCenter()
        d.runUntil("the history") { titles(0).size == 4 && titles(2).isNotEmpty() }
        assertEquals(listOf("存了回放的直播"), titles(2))
        assertEquals(listOf("录制的直播"), titles(1))
        // Delete a record from its menu: it is gone from the shop's lives and from the list.
        d.historyRow(0, "没存回放的直播").findViewById<View>(R.id.btnMore)!!.tap()
        d.runUntil("the menu") { d.root()!!.findViewById<View>(R.id.tvDelete) != null }
        d.click(R.id.tvDelete)
        d.tapText("确定")
        d.runUntil("the record gone") { "没存回放的直播" !in titles(0) }
        assertFalse(plain in d.backend.liveRoom.lives)
        assertTrue(recorded in d.backend.liveRoom.lives)
    }

    @Test
    fun aReplayPlaysItsRecordingAndItsVideoIsDeleted() {
        val me = d.backend.accounts.account("13812345678")
        val kept = d.backend.liveRoom.open(me.orgId, "存了回放的直播").apply { status = 4 }
        d.backend.liveCenter.addVideo(kept)
        d.startLoggedIn()
        d.openLiveCenter()
        d.historyRow(2, "存了回放的直播").findViewById<View>(R.id.btnLookRecord)!!.tap()
        // the record comes by a call of its own: no "not exist" hint once it is in
        d.runUntil("the replay") {
            d.topIs<LiveRecordActivity>() && d.root()!!.findViewById<View>(R.id.imgMore)?.isShown == true && d.view<View>(R.id.tvNotExistHint).isShown == false
        }
        d.click(R.id.imgMore)
        d.tapText("删除")
        d.tapText("确定")
        d.runUntil("the replay closed") { !d.topIs<LiveRecordActivity>() }
        assertEquals(1, kept.enableVedio)
        assertTrue(d.backend.liveCenter.videos[kept.id] == null)
    }
}
