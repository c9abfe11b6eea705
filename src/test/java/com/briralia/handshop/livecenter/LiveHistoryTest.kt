/*
 * These tests drive the live center's history tabs, which titles reads by type, against lives
 * seeded on the backend before the app starts. One test checks how the tabs filter lives and
 * deletes a record. Two tests reopen a recording as a new live through its form, with a password,
 * a virtual audience, distribution and phone auth, and read the created live back from the
 * backend. The last plays a replay and deletes its video. Each step waits with runUntil before it
 * taps or asserts, because lists and dialogs load asynchronously.
 */
package com.briralia.handshop.livecenter

import com.briralia.handshop.fill
import com.briralia.handshop.tap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.liveroom.liveShop
import com.briralia.handshop.liveroom.openLiveCenter as openLiveCenterFromHome
import org.robolectric.shadows.ShadowDialog
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.modle.live.LiveShopInfo.WatchThreshold
import com.briralia.handshop.sharing.sharePanel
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

    /**
     * Tab 0 holds all of the shop's lives, tab 1 those with liveType 3, and tab 2 those given a
     * video by addVideo, as the assertions below show.
     */
    private fun titles(type: Int) = d.historyItems(type).map { it.dynamicInfo.liveInfo.name }

    @Test
    fun theTabsFilterTheShopsLivesAndADeletedRecordIsGone() {
        val me = d.backend.accounts.account("13812345678")
        // addVideo puts this ended live in the replay tab (2).
        val kept = d.backend.liveRoom.open(me.orgId, "存了回放的直播").apply { status = 4 }
        d.backend.liveCenter.addVideo(kept)
        val recorded = d.backend.liveRoom.open(me.orgId, "录制的直播").apply { status = 4; liveType = 3 }
        val plain = d.backend.liveRoom.open(me.orgId, "没存回放的直播").apply { status = 4 }
        // This live is still on air, so it counts toward the four in tab 0 but appears in neither
        // tab 1 nor tab 2.
        d.backend.liveRoom.open(me.orgId, "正在播的直播")
        d.startLoggedIn()
        d.openLiveCenter()
        // All three tabs must be loaded before the exact lists below are compared.
        d.runUntil("the history") { titles(0).size == 4 && titles(1).isNotEmpty() && titles(2).isNotEmpty() }
        assertEquals(listOf("存了回放的直播"), titles(2))
        assertEquals(listOf("录制的直播"), titles(1))
        // The tab's label carries the count of lives, so it reads (4) now and (3) after the
        // delete.
        d.tapText("我的直播(4)")
        // A row's 分享 opens the live's share panel.
        d.historyRow(0, "没存回放的直播").findViewById<View>(R.id.btnShare)!!.tap()
        d.runUntil("the live's share panel") { d.sharePanel() != null && d.withText("分享海报") != null }
        // Pressing back on the panel's dialog closes it; the next wait confirms the panel is gone.
        d.sharePanel()!!.dialog!!.onBackPressed()
        d.runUntil("the panel closed") { d.sharePanel() == null }
        // Delete a record from its menu: it is gone from the shop's lives and from the list.
        d.historyRow(0, "没存回放的直播").findViewById<View>(R.id.btnMore)!!.tap()
        d.runUntil("the menu") { d.root()!!.findViewById<View>(R.id.tvDelete) != null }
        d.click(R.id.tvDelete)
        d.tapText("确定")
        d.runUntil("the record gone") { "没存回放的直播" !in titles(0) }
        d.tapText("我的直播(3)")
        // Only the chosen record leaves the backend, while the recording stays.
        assertFalse(plain in d.backend.liveRoom.lives)
        assertTrue(recorded in d.backend.liveRoom.lives)
    }

    @Test
    fun aRecordingGoesLiveAgainAsAPasswordRoomThatShopsMayRelay() {
        val me = d.liveShop()
        d.backend.liveCenter.recordingWhite += me.orgId
        val recorded = d.backend.liveRoom.open(me.orgId, "录制的直播").apply { status = 4; liveType = 3 }
        // A living home module listing the recording lets openLiveCenterFromHome reach the live
        // center without going through a push.
        me.homeModules.add(mapOf("type" to "living", "living" to mapOf("style" to 1, "title" to "直播", "liveInfoList" to listOf(d.backend.liveRoom.info(recorded)))))
        d.startLoggedIn()
        // The membership flags must be loaded before the history row's btnCreateNewLive is tapped.
        d.runUntil("the shop's membership") { AccountHelper.getOwnInfo().let { it.isOpenVip && it.isCanLiveVip } }
        // From the home's live module (a push would go through LaunchAct, which drops the loaded membership).
        d.openLiveCenterFromHome()
        d.historyRow(0, "录制的直播").findViewById<View>(R.id.btnCreateNewLive)!!.tap()
        d.runUntil("the new live's form") { d.root()?.findViewById<View>(R.id.sbLivePassword) != null }
        d.click(R.id.sbLivePassword)
        d.runUntil("the password boxes") { d.root()?.findViewById<View>(R.id.pvLivePassword)?.isShown == true }
        val boxes = d.view<ViewGroup>(R.id.pvLivePassword)
        // One digit a box, into boxes a user sees (the first has nothing beside it yet to ask for it).
        "246800".forEachIndexed { i, c -> (boxes.getChildAt(i) as TextView).run { if (i == 0) text = "$c" else fill("$c") } }
        d.runUntil("the password set") { "已设置：246800" in d.texts() }
        d.click(R.id.tvLiveIntroduce)
        d.click(R.id.btnKnow)
        // A virtual audience (a dialog of the form's own): it closes on 确定, and the form shows the count.
        d.click(R.id.swVirtualAudienceStatus)
        d.runUntil("the virtual audience dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvSure)?.isShown == true }
        ShadowDialog.getLatestDialog().run { findViewById<TextView>(R.id.etInput)!!.fill("100"); findViewById<View>(R.id.tvSure)!!.tap() }
        d.runUntil("the virtual audience") { d.view<TextView>(R.id.tvLiveVirtualAudience).text.toString() == "100" }
        d.click(R.id.sbOpenLiveDistribution)
        d.click(R.id.flowLiveStartTime)
        // The time picker (a plain dialog) opens on the earliest start allowed.
        d.runUntil("the time picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        d.withText("确定", ShadowDialog.getLatestDialog().window!!.decorView)!!.tap()
        d.runUntil("the start time") { d.view<TextView>(R.id.tvLiveStartTime).text.isNotBlank() }
        d.click(R.id.btnCreateNewLive)
        // The backend now holds the recording plus the newly created live, so lives.last() is the
        // new one.
        d.runUntil("the new live") { d.backend.liveRoom.lives.size == 2 }
        val live = d.backend.liveRoom.lives.last()
        // The expected values are liveType 5 for the re-aired recording, watchThreshold 1 with the
        // password set, the six typed digits as livePwd, and share 2 after the distribution switch
        // was clicked.
        assertEquals(listOf(5, 1, "246800", 2), listOf(live.liveType, live.watchThreshold, live.livePwd, live.share))
        assertTrue(live.planStartTime > 0)
        // The new live keeps the recording's name.
        assertEquals(recorded.name, live.name)
    }

    @Test
    fun phoneAuthTurnedOnAfterAPasswordIsTheNewLivesThreshold() {
        val me = d.liveShop()
        d.backend.liveCenter.recordingWhite += me.orgId
        val recorded = d.backend.liveRoom.open(me.orgId, "录制的直播").apply { status = 4; liveType = 3 }
        me.homeModules.add(mapOf("type" to "living", "living" to mapOf("style" to 1, "title" to "直播", "liveInfoList" to listOf(d.backend.liveRoom.info(recorded)))))
        d.startLoggedIn()
        d.runUntil("the shop's membership") { AccountHelper.getOwnInfo().let { it.isOpenVip && it.isCanLiveVip } }
        d.openLiveCenterFromHome()
        d.historyRow(0, "录制的直播").findViewById<View>(R.id.btnCreateNewLive)!!.tap()
        d.runUntil("the new live's form") { d.root()?.findViewById<View>(R.id.sbLivePassword) != null }
        d.click(R.id.sbLivePassword)
        d.runUntil("the password boxes") { d.root()?.findViewById<View>(R.id.pvLivePassword)?.isShown == true }
        val boxes = d.view<ViewGroup>(R.id.pvLivePassword)
        "246800".forEachIndexed { i, c -> (boxes.getChildAt(i) as TextView).run { if (i == 0) text = "$c" else fill("$c") } }
        d.runUntil("the password set") { "已设置：246800" in d.texts() }
        // Phone auth replaces the password: turning it on turns the password switch off.
        d.click(R.id.sbAuthPhoneNum)
        d.click(R.id.flowLiveStartTime)
        d.runUntil("the time picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        d.withText("确定", ShadowDialog.getLatestDialog().window!!.decorView)!!.tap()
        d.runUntil("the start time") { d.view<TextView>(R.id.tvLiveStartTime).text.isNotBlank() }
        d.click(R.id.btnCreateNewLive)
        d.runUntil("the new live") { d.backend.liveRoom.lives.size == 2 }
        // The threshold is AUTH_PHONE's value, not the password's 1 from the previous test.
        assertEquals(WatchThreshold.AUTH_PHONE.value, d.backend.liveRoom.lives.last().watchThreshold)
    }

    @Test
    fun aReplayPlaysItsRecordingAndItsVideoIsDeleted() {
        val me = d.backend.accounts.account("13812345678")
        val kept = d.backend.liveRoom.open(me.orgId, "存了回放的直播").apply { status = 4 }
        d.backend.liveCenter.addVideo(kept)
        d.startLoggedIn()
        d.openLiveCenter()
        // Tab 2's row opens the replay in LiveRecordActivity.
        d.historyRow(2, "存了回放的直播").findViewById<View>(R.id.btnLookRecord)!!.tap()
        // the record comes by a call of its own: no "not exist" hint once it is in
        d.runUntil("the replay") {
            d.topIs<LiveRecordActivity>() && d.root()!!.findViewById<View>(R.id.imgMore)?.isShown == true && d.view<View>(R.id.tvNotExistHint).isShown == false
        }
        d.click(R.id.imgMore)
        d.tapText("删除")
        d.tapText("确定")
        d.runUntil("the replay closed") { !d.topIs<LiveRecordActivity>() }
        // Deleting the replay sets enableVedio to 1 and removes the video entry kept for this
        // live.
        assertEquals(1, kept.enableVedio)
        assertTrue(d.backend.liveCenter.videos[kept.id] == null)
    }
}
