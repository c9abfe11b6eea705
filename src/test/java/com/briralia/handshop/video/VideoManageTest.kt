/*
 * Seeds two videos that both match the search word 新品 and opens the player from that search. It
 * deletes whichever video the player shows, then checks the backend and the search page. The
 * ShadowTXVodPlayer shadow lets the player's SDK run under Robolectric.
 */
package com.briralia.handshop.video

import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.school.ShadowTXVodPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config

/** Managing the shop's videos from its player: a video deleted from the player's menu is gone from the shop and the search. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTXVodPlayer::class])
class VideoManageTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aVideoDeletedFromThePlayersMenuIsGone() {
        VideoSteps.video(driver, "新品上架")
        VideoSteps.video(driver, "新品试穿")
        val search = VideoSteps.openPlayer(driver, "新品", "新品上架")
        val player = driver.top()!!
        driver.runUntil("the player") { driver.view<TextView>(R.id.tvVideoTitle).text.isNotEmpty() }
        // The deleted title is read from the player, so the test holds whichever of the two videos
        // opens first.
        val deleted = driver.view<TextView>(R.id.tvVideoTitle).text.toString()
        val kept = listOf("新品上架", "新品试穿").single { it != deleted }
        driver.click(R.id.ibMore)
        driver.tapText("删除")
        VideoSteps.tapButton(driver, "确定")
        // Waits for the backend's count for the shop to drop from 2 to 1.
        driver.runUntil("the deleted video") { driver.backend.moments.moments(VideoSteps.shop(driver).orgId).size == 1 }
        assertEquals(listOf(kept), driver.backend.moments.moments(VideoSteps.shop(driver).orgId).map { it["content"] })
        // Hands the player's result back to the search page, which must then drop the deleted
        // video.
        driver.returnResult(player, search)
        driver.runUntil("the search without it") { driver.texts().contains(kept) && deleted !in driver.texts() }
    }
}
