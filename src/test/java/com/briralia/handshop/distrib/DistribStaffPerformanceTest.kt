/*
 * A Robolectric test of the boss's staff-performance screen, opened as EmployeeManagerFragment
 * through startCommon. One accepted staff member with two promotions and one member still waiting
 * are seeded. The test checks the figures, the waiting-request count, the layout of the head and
 * list, the date filter, the collapsing title bar, and that the new-employee entry opens the
 * waiting request.
 */
package com.briralia.handshop.distrib

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.fragment.EmployeeManagerFragment
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The staff's performance: this month's figures, the ranking by promotions, the waiting requests. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribStaffPerformanceTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theBossSeesItsStaffRankedByPromotionsAndOpensTheWaitingRequests() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        // Accepted with status 1; the second member is left unaccepted, which gives "1人待审核".
        val zhang = DistribSteps.applies(driver, boss, "13900000011", "张三").apply { status = 1 }
        DistribSteps.applies(driver, boss, "13900000012", "李四")
        // Two promotions by the accepted member, expected to show as a spread count of "2".
        driver.backend.liveCenter.promotions += List(2) { LiveCenterRoutes.Promotion(zhang.staff.orgId, boss.orgId, 1, 1, 7) }
        driver.startLoggedIn(DistribSteps.BOSS)
        EmployeeManagerFragment::class.java.startCommon(driver.top() as FragmentActivity)
        driver.runUntil("the ranking") { driver.withText("张三") != null }
        // the figures, and the waiting requests counted by a call of their own
        driver.runUntil("the figures and the waiting requests") { driver.view<TextView>(R.id.tvSpreadCount).text.toString() == "2" &&
            driver.view<TextView>(R.id.btnWaitApply).text.toString() == "1人待审核" }
        // the head lies on white, its figures below the title, and the list reaches the window's bottom
        fun top(id: Int) = IntArray(2).also { driver.view<View>(id).getLocationOnScreen(it) }[1]
        assertEquals(Color.WHITE, DistribSteps.colourAt(driver.view(R.id.btnWeChatSparedMoment)))
        assertTrue(top(R.id.tvSpreadCount) >= top(R.id.titleBar) + driver.view<View>(R.id.titleBar).height)
        // The list's bottom edge must reach at least the root view's height.
        assertTrue(top(R.id.refreshLayout) + driver.view<View>(R.id.refreshLayout).height >= driver.root()!!.height)
        // the date filter's menu
        driver.tapText("本月")
        DistribSteps.tapInPopup(driver, "上个月")
        driver.runUntil("last month's ranking") { driver.withText("上个月") != null }
        // collapsed, the title bar's background hides the rows that went beneath it
        driver.view<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
        // wordsShow is expected to turn false once the collapsed title bar covers the label.
        driver.runUntil("the head collapsed") { !DistribSteps.wordsShow(driver.withText("员工分组") as TextView) }
        // Expanded again so the new-employee entry can be clicked.
        driver.view<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayout).setExpanded(true, false)
        driver.click(R.id.flowNewEmployee)
        driver.runUntil("the waiting request") { driver.topIs<MyStaffActivity>() && driver.withText("李四") != null }
    }
}
