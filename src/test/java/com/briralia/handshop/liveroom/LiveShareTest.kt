/*
 * Robolectric test of sharing a live as a poster: a named shop goes live, opens the room's share
 * panel and picks the poster entry, then waits until the poster text built from the shop name
 * shows. Share permissions are granted in setUp, before any step.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.sharing.grantSharePermissions
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Sharing a live: the room's share button, the live's poster with its anchor's room. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveShareTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver(); driver.grantSharePermissions() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theAnchorSharesTheLiveAsAPoster() {
        // Set before goLive, so the account the room is made for already carries the name the
        // poster must show.
        driver.liveShop().orgName = "星光小店"
        driver.goLive()
        driver.click(R.id.imgLiveShare)
        driver.runUntil("the share panel") { driver.withText("分享海报") != null }
        driver.tapText("分享海报")
        driver.runUntil("the live's poster") { "星光小店的直播间" in driver.texts() }
    }
}
