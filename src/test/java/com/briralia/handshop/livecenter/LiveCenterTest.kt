package com.briralia.handshop.livecenter

import android.content.Context
import android.content.Intent
import android.app.NotificationManager
import com.briralia.handshop.AppDriver
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.helper.PushMessageHelper
import org.junit.After
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The live center, opened by the push of a new live from upstream: its tabs and the followed anchors now living. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveCenterTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun tapPush(message: String) {
        PushMessageHelper.dispatchPushMessage(d.app, message)
        val manager = d.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val tap = shadowOf(shadowOf(manager).allNotifications.last().contentIntent).savedIntents.single()
        manager.cancelAll()
        d.app.startActivity(Intent(tap).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @Test
    fun aNewLivePushOpensTheLiveCenterWithTheFollowedAnchorsLiving() {
        val me = d.backend.accounts.account("13812345678")
        val anchor = d.backend.accounts.account("13800000002").apply { orgName = "正在播的店" }
        val quiet = d.backend.accounts.account("13800000003").apply { orgName = "已下播的店" }
        d.backend.liveCenter.follows[me.orgId] = mutableSetOf(anchor.orgId, quiet.orgId)
        d.backend.liveCenter.addLive(anchor.orgId, "新品直播")
        d.backend.liveCenter.addLive(quiet.orgId, "昨天的直播", status = 4)
        d.startLoggedIn()
        tapPush("""{"title":"直播","busId":1,"what":13600,"content":"{\"msg\":\"上游发布新直播\"}"}""")
        d.runUntil("the live center") { d.topIs<LiveCenterActivity>() }
        d.runUntil("the tabs") { d.texts().containsAll(listOf("我的直播", "直播录制库", "直播回放")) }
        // The followed anchors now living: only the one on air.
        d.runUntil("the anchor living") { "正在播的店" in d.texts() }
        assertEquals(1, d.view<RecyclerView>(R.id.livingRecy).adapter!!.itemCount)
    }
}
