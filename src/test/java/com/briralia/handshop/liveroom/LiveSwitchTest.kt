/*
 * Helpers and Robolectric tests for switching a live room's video source, either to a relay of
 * another shop's live or to a video given by its address. followedLive opens a second account's
 * live and records that the main shop follows that account, so the live shows in the source lists.
 * switchTo taps a source by its title and confirms. Tests reach a room either through goLive, as
 * the anchor, or through openPanel, into the assistant console's material panel. They then check
 * both the backend's live record and the texts on screen.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import android.widget.TextView
import com.briralia.backend.LiveRoomRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAssistantAct
import com.briralia.handshop.activity.LiveSelectVideoAct
import com.briralia.handshop.activity.RelaySourceActivity
import com.briralia.handshop.livecenter.historyRow
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.briralia.handshop.livecenter.openLiveCenter as openLiveCenterByPush
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Followed by the shop, another shop's live on air that lets itself be relayed (isShare 2). */
fun AppDriver.followedLive(title: String, shop: String = "关注的店"): LiveRoomRoutes.Live {
    // Every call asks for the same second phone's account and renames it to shop.
    val anchor = backend.accounts.account("13800000002").apply { orgName = shop }
    // The follow set is keyed by the main shop's org id and created on first use; adding an id
    // already there leaves it unchanged.
    backend.liveCenter.follows.getOrPut(backend.accounts.account("13812345678").orgId) { mutableSetOf() }.add(anchor.orgId)
    // share is set on the returned live, so a test may still change it, or status, later on.
    return backend.liveRoom.open(anchor.orgId, title).apply { share = 2 }
}

/** The material panel's source showing [title]: tapped, and the switch confirmed. */
fun AppDriver.switchTo(title: String) {
    runUntil("the source \"$title\"") { withText(title) != null }
    tapText(title)
    tapText("确定")
}

/** The room's video source: the relay channels of the anchor's room and of the assistant console (LiveMaterialFragment). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveSwitchTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver without a setUp.
     */
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theAnchorRelaysAFollowedShopsLiveFromTheRoomAndSwitchesBack() {
        d.goLive()
        val room = d.backend.liveRoom.lives.single()
        val other = d.followedLive("别家的直播")
        d.click(R.id.imgRelayLayout)
        d.switchTo("别家的直播")
        d.runUntil("the relay") { room.sourceLiveId == other.id }
        d.runUntil("the room's relay label") { d.root()?.findViewById<TextView>(R.id.tvShareRed)?.text?.toString() == "正在转播关注的店的直播" }
        // The followed live holds exactly one relay record: from this room's shop, under its own
        // title.
        assertEquals(listOf(room.orgId to "别家的直播"), other.relays.map { it["orgId"] to it["liveTitle"] })
        // Back to the anchor's own camera: the room pushes again once the room's notice comes.
        d.click(R.id.btnSwitchMine)
        d.tapText("确定")
        // Three conditions must hold together: media type back to 4, relay id cleared, and the
        // switch-back button hidden.
        d.runUntil("the camera again") { room.mediaType == 4 && room.sourceLiveId == null && d.root()?.findViewById<View>(R.id.btnSwitchMine)?.isShown == false }
    }

    /** From the start to the assistant console of the shop's live [title] on air, and its material panel. */
    private fun openPanel(title: String): LiveRoomRoutes.Live {
        // The live is opened on the backend for the main shop before login, so the live center
        // already lists it.
        val room = d.backend.liveRoom.open(d.backend.accounts.account("13812345678").orgId, title)
        d.startLoggedIn()
        d.openLiveCenterByPush()
        d.click(R.id.layoutLiver)
        d.tapText(title)
        // The status text confirms that the console sees the anchor's camera live before the
        // material panel is opened.
        d.runUntil("the console") { d.topIs<LiveAssistantAct>() && status() == "主播摄像头视频直播中" }
        d.click(R.id.btnDelay)
        return room
    }

    private fun status() = d.root()?.findViewById<TextView>(R.id.tvAssistantLiveStatus)?.text?.toString()

    @Test
    fun aVideoAddedByItsAddressBecomesTheSource() {
        val room = openPanel("我的直播")
        d.runUntil("the panel") { d.withText("添加视频") != null }
        d.click(R.id.tvAdd)
        d.runUntil("the video page") { d.topIs<LiveSelectVideoAct>() }
        d.click(R.id.tvConfirm)
        // Confirming with an empty address is refused by a toast.
        assertEquals("请输入视频地址", ShadowToast.getTextOfLatestToast())
        d.type(R.id.etVideoUrl, "https://v.example/a.mp4")
        d.click(R.id.tvConfirm)
        d.runUntil("back at the panel") { d.topIs<LiveAssistantAct>() && room.videos.isNotEmpty() }
        // The panel pulled down (the driver does not resume the console as the device does, which reloads it).
        d.view<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        d.runUntil("the video listed") { d.topIs<LiveAssistantAct>() && d.withText("00:00") != null }
        d.switchTo("00:00")
        d.runUntil("the video played") { room.relaVideoUrl == "https://v.example/a.mp4" && status() == "正在转播视频" }
    }

    @Test
    fun aLiveThatNoLongerLetsItselfBeRelayedIsRefused() {
        val other = d.followedLive("别家的直播")
        d.followedLive("明天的直播").status = 1
        val room = openPanel("我的直播")
        // A live to come is not relayed yet.
        d.runUntil("the live to come") { d.withText("明天的直播") != null }
        d.tapText("明天的直播")
        d.runUntil("the hint") { d.withText("预告直播暂不可转播，待开播后即可进行转播。") != null }
        d.tapText("知道了")
        // share is lowered only after the list has loaded, so the live is still offered but
        // refused once it is chosen.
        other.share = 1
        d.switchTo("别家的直播")
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "该直播不允许转播" }
        // The room stays on its own source: no relay id, and the media type unchanged.
        assertNull(room.sourceLiveId)
        assertEquals(4, room.mediaType)
    }

    @Test
    fun theRelaySourcesOfALiveListTheShopsThatRelayedIt() {
        val me = d.backend.accounts.account("13812345678")
        d.backend.liveRoom.open(me.orgId, "上周的直播").apply {
            status = 4
            // A relay record is added straight to the finished live; the list must show its shop
            // and a line ending with the live's title.
            relays.add(mapOf("orgId" to 7L, "orgName" to "转播的店", "orgLogo" to "", "shareTime" to 0L, "liveTitle" to name))
        }
        d.startLoggedIn()
        d.openLiveCenterByPush()
        d.historyRow(0, "上周的直播").findViewById<View>(R.id.btnMore)!!.tap()
        d.runUntil("the menu") { d.root()!!.findViewById<View>(R.id.tvDelaySource) != null }
        d.click(R.id.tvDelaySource)
        d.runUntil("the relay sources") { d.topIs<RelaySourceActivity>() && "转播的店" in d.texts() }
        assertEquals(true, d.texts().any { it.endsWith("转播他的直播“上周的直播”") })
    }
}
