package com.briralia.handshop.livecenter

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.activity.FollowLiveActivity
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.sharing.grantSharePermissions
import com.briralia.handshop.tap
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer

/** The lives of the followed anchors, from the live center: those on air or to come, not the ended ones. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FollowLiveTest {
    private val d = AppDriver()

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false) // a static of Robolectric's, which outlives the test
        d.close()
    }

    @Test
    fun theFollowedAnchorsLivesNotEndedAreListed() {
        val me = d.backend.accounts.account("13812345678")
        val anchor = d.backend.accounts.account("13800000002").apply { orgName = "关注的店" }
        val other = d.backend.accounts.account("13800000003")
        d.backend.liveCenter.follows[me.orgId] = mutableSetOf(anchor.orgId)
        d.backend.liveRoom.open(anchor.orgId, "正在播的直播")
        d.backend.liveRoom.open(anchor.orgId, "播完的直播").status = 4
        d.backend.liveRoom.open(other.orgId, "没关注的直播")
        openFollowedLives()
        assertFalse(d.texts().any { it == "播完的直播" || it == "没关注的直播" })
        // A row's live card opens the room.
        row("正在播的直播").findViewById<View>(R.id.layoutLiveInfo)!!.tap()
        d.runUntil("the room") { d.topIs<LiveSettingAct>() }
    }

    @Test
    fun aFollowedLiveIsSharedAsAPosterFromItsRow() {
        d.grantSharePermissions()
        val me = d.backend.accounts.account("13812345678")
        val anchor = d.backend.accounts.account("13800000002").apply { orgName = "关注的店" }
        d.backend.liveCenter.follows[me.orgId] = mutableSetOf(anchor.orgId)
        d.backend.liveRoom.open(anchor.orgId, "正在播的直播")
        openFollowedLives()
        row("正在播的直播").findViewById<View>(R.id.btnShare)!!.tap()
        d.runUntil("the share panel") { d.withText("分享海报") != null }
        d.tapText("分享海报")
        d.runUntil("the live's poster") { "关注的店的直播间" in d.texts() }
    }

    /** From the live center's 关注的直播, the followed lives listed (正在播的直播 among them). */
    private fun openFollowedLives() {
        d.startLoggedIn()
        d.openLiveCenter()
        // The rows' floating likes never stop: frames wait for the clock (runUntil's steps) instead of moving it on while idling.
        ShadowChoreographer.setPaused(true)
        d.click(R.id.btnGoPartSell)
        d.runUntil("the followed lives") { d.topIs<FollowLiveActivity>() && "正在播的直播" in d.texts() }
    }

    private fun row(title: String): View { var v = d.withText(title)!!; while (v.parent !is RecyclerView) v = v.parent as View; return v }
}
