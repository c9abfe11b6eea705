package com.briralia.handshop.liveroom

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAnchorCloseAct
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The anchor's room: created from the live center, pushed from the camera, ended. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aLiveCreatedFromTheLiveCenterIsStoredWithItsCover() {
        driver.goLive()
        val live = driver.backend.liveRoom.lives.single()
        assertEquals(2, live.status)
        assertTrue(live.img!!.startsWith(driver.backend.baseUrl + "files/"))
        assertTrue(driver.backend.files.keys.any { live.img!!.endsWith(it) })
    }

    @Test
    fun endingTheLiveClosesItAndOpensTheCloseSummary() {
        driver.goLive()
        driver.runUntil("the room live", 10) { driver.topIs<LiveSettingAct>() }
        // The paused room's own end button (its close icon only leaves a room that is not pushing).
        driver.click(R.id.tvForeFunClose)
        driver.runUntil("the close summary") { driver.topIs<LiveAnchorCloseAct>() }
        assertEquals(4, driver.backend.liveRoom.lives.single().status)
    }

    @Test
    fun aLiveWithoutACoverIsNotCreated() {
        driver.openNewRoom()
        driver.click(R.id.tvPublish)
        driver.runUntil("how to open the live") { driver.root()?.findViewById<android.view.View>(R.id.flowStartNow) != null }
        driver.click(R.id.flowStartNow)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择封面" }
        assertTrue(driver.backend.liveRoom.lives.isEmpty())
    }
}
