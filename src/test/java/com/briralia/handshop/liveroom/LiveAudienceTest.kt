package com.briralia.handshop.liveroom

import android.content.Intent
import android.net.Uri
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.LiveSettingAct
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The audience's room: opened from a live's share link, played, commented. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveAudienceTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aViewerOpensALiveFromItsShareLinkAndComments() {
        val anchor = driver.liveShop("13900000002")
        val live = driver.backend.liveRoom.open(anchor.orgId, "新品直播")
        driver.startLoggedIn()
        driver.app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("briralia://open?type=live&orgId=${anchor.orgId}&liveId=${live.id}"))
            .setClass(driver.app, LaunchAct::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        driver.runUntil("the room") { driver.topIs<LiveSettingAct>() }
        driver.runUntil("the room's socket") { driver.backend.liveRoom.socket.inRoom(live.id) }
        driver.click(R.id.etChat)
        driver.runUntil("the comment input") { driver.root()?.findViewById<android.view.View>(R.id.etInput) != null }
        driver.type(R.id.etInput, "主播好")
        driver.click(R.id.tvSend)
        driver.runUntil("the comment in the group") { driver.backend.liveRoom.socket.groups[live.imGroupId].orEmpty().any { "主播好" in it } }
    }
}
