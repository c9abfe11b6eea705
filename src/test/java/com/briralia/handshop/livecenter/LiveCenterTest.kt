/*
 * Each test seeds accounts and lives on the driver's backend, then starts the app logged in and
 * opens the live center. It then waits with runUntil for the screen to show the seeded data before
 * asserting on texts and views. The seeding comes before startLoggedIn so that the first load
 * already finds it.
 */
package com.briralia.handshop.livecenter

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.readable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The live center, opened by the push of a new live from upstream: its figures, tabs and the followed anchors now living. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveCenterTest {
    /**
     * JUnit builds a new instance for each test method, so every test gets its own driver, and
     * tearDown closes it.
     */
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun aNewLivePushOpensTheLiveCenterWithTheFollowedAnchorsLiving() {
        val me = d.backend.accounts.account("13812345678")
        val anchor = d.backend.accounts.account("13800000002").apply { orgName = "正在播的店" }
        val quiet = d.backend.accounts.account("13800000003").apply { orgName = "已下播的店" }
        // follows maps the viewer's orgId to the orgIds it follows. Both anchors are followed, so
        // whatever keeps the quiet one out of the living list is the live's status, not the
        // follow.
        d.backend.liveCenter.follows[me.orgId] = mutableSetOf(anchor.orgId, quiet.orgId)
        d.backend.liveCenter.addLive(anchor.orgId, "新品直播")
        // With status 4 this live stays out of the living list, which the item count of 1 below
        // checks.
        d.backend.liveCenter.addLive(quiet.orgId, "昨天的直播", status = 4)
        d.startLoggedIn()
        d.openLiveCenter()
        // startsWith is used because a tab label may carry a count suffix, such as 我的直播(4).
        assertTrue(listOf("我的直播", "直播录制库", "直播回放").all { tab -> d.texts().any { it.startsWith(tab) } })
        // The followed anchors now living: only the one on air.
        d.runUntil("the anchor living") { "正在播的店" in d.texts() }
        assertEquals(1, d.view<RecyclerView>(R.id.livingRecy).adapter!!.itemCount)
        // Collapsed, the head lies under the title bar, white and opaque, with its title.
        d.view<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        d.runUntil("the title bar") { d.view<TextView>(R.id.txt_title).text.isNotEmpty() }
        // An alpha of 255 means the collapsed head's background is fully opaque.
        assertEquals(255, (d.view<View>(R.id.layoutTitle).background as ColorDrawable).alpha)
        assertTrue(readable(d.root()!!, d.view(R.id.txt_title)))
    }

    @Test
    fun theCenterShowsTheShopsFiguresCountedOverItsLives() {
        val me = d.backend.accounts.account("13812345678").apply { orgName = "我的小店" }
        d.backend.liveCenter.addLive(me.orgId, "周一", status = 4).apply { viewers += listOf(1, 2, 3); fans += 1; clients += 2; orders += List(2) { LiveCenterRoutes.Order(2, 990) } }
        d.backend.liveCenter.addLive(me.orgId, "周二").apply { viewers += listOf(3, 4); clients += 2; orders += LiveCenterRoutes.Order(2, 2500) }
        d.startLoggedIn()
        d.openLiveCenter()
        // The figures count distinct users across both lives. Viewers {1,2,3} and {3,4} give 4,
        // and clients 2 and 2 give 1. Orders are summed instead: 2 + 1 gives 3.
        d.runUntil("the figures") { "观众\n4" in d.texts() }
        assertTrue(d.texts().containsAll(listOf("我的小店", "粉丝\n1", "客户\n1", "订单\n3")))
    }
}
