/*
 * Opens the room's activities on the 抽奖 tab, found through its LotteryFragment, and adds a lottery
 * through the tab's dialog. One test checks that a titled lottery appears both in the tab and in
 * the backend's live. The other checks that a blank title is refused with a toast and that nothing
 * is stored.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.tap
import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fragment.LotteryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The room's lotteries: the anchor adds one from the room's activities (抽奖 tab). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveLotteryTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * The tab's view is looked up again on every call, so each wait reads the tab as it is at that
     * moment.
     */
    private fun lotteryTab(): View = driver.activityTab<LotteryFragment>()

    private fun openLotteryDialog() {
        driver.goLive()
        driver.click(R.id.tvWelfare)
        driver.tapText("抽奖")
        driver.runUntil("the lottery tab") { lotteryTab().isShown }
        // btnAdd is taken from the lottery tab's own view, not from the screen's root.
        lotteryTab().findViewById<View>(R.id.btnAdd)!!.tap()
        driver.runUntil("the lottery dialog") { driver.root()?.findViewById<View>(R.id.etTitle) != null }
    }

    @Test
    fun theAnchorAddsALotteryToTheRoom() {
        openLotteryDialog()
        driver.type(R.id.etTitle, "幸运抽奖")
        driver.click(R.id.btnOk)
        // The title is searched within the lottery tab, and the backend must hold exactly one
        // lottery with that title.
        driver.runUntil("the lottery listed") { driver.withText("幸运抽奖", lotteryTab()) != null }
        assertEquals("幸运抽奖", driver.backend.liveRoom.lives.single().lotteries.single()["title"])
    }

    @Test
    fun aLotteryWithoutATitleIsRefused() {
        openLotteryDialog()
        // A lone space must be refused just like an empty title, and the backend's live must keep
        // no lottery.
        driver.type(R.id.etTitle, " ")
        driver.click(R.id.btnOk)
        assertEquals("请输入抽奖标题", ShadowToast.getTextOfLatestToast())
        assertTrue(driver.backend.liveRoom.lives.single().lotteries.isEmpty())
    }
}
