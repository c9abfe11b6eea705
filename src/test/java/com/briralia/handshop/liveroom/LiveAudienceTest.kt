package com.briralia.handshop.liveroom

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.After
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
        driver.openLiveLink(anchor.orgId, live.id)
        driver.runUntil("the room's socket") { driver.backend.liveRoom.socket.inRoom(live.id) }
        driver.click(R.id.etChat)
        driver.runUntil("the comment input") { driver.root()?.findViewById<android.view.View>(R.id.etInput) != null }
        driver.type(R.id.etInput, "主播好")
        driver.click(R.id.tvSend)
        driver.runUntil("the comment in the group") { driver.backend.liveRoom.socket.groups[live.imGroupId].orEmpty().any { "主播好" in it } }
    }
}
