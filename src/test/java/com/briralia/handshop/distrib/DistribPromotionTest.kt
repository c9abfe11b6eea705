/*
 * A Robolectric test in which a boss with two staff members opens the team-activity analysis from
 * the home's 员工数 figure, by way of the address book. It checks the team ranking held in
 * PromotionAnalysisFra's adapter, the head figures and the idle count, then switches to last
 * month's staff ranking and opens a member's page. One promotion and one order of the first staff
 * member set the figures; a second promotion, dated in last month, is added partway through before
 * the ranking is switched.
 */
package com.briralia.handshop.distrib

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.HomeRoutes
import com.briralia.backend.LiveCenterRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.promotaion_analysis.PromotionAnalysisFra
import com.briralia.handshop.utils.TimeUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The team's activity: the staff's figures, who was idle, the ranking of the teams. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribPromotionTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theBossSeesItsTeamsSalesAndWhoWasIdleToday() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        // Both staff members get status 1; the team is then expected to count 2 members.
        val zhang = DistribSteps.applies(driver, boss, "13900000011", "张三").apply { status = 1 }
        val li = DistribSteps.applies(driver, boss, "13900000012", "李四").apply { status = 1 }
        // Adds the 員工数-style home figure 员工数 that is tapped to reach the address book.
        boss.homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(mapOf("name" to "员工数", "title" to "staffNum")))))
        driver.backend.liveCenter.promotions.add(LiveCenterRoutes.Promotion(zhang.staff.orgId, boss.orgId, 1, 1, 7))
        driver.backend.home.shop(boss.orgId).apply {
            // An order of 10000 by the first staff member, expected as the team's orderAmount
            // 10000 and shown in the sales figure as "100".
            orders.add(HomeRoutes.Order(10000, zhang.staff.orgId, 1000))
        }
        driver.startLoggedIn(DistribSteps.BOSS)
        // the boss home's 员工数 opens the address book, whose 团队活跃度 (function 111) opens the analysis
        driver.tapText("员工数")
        driver.tapText("团队活跃度")
        driver.runUntil("the analysis") { driver.topIs<CommonAct>() && driver.texts().contains("团队活跃度") }
        // The fragment may sit inside another fragment, so the search covers each top-level
        // fragment and its children.
        val analysis = (driver.top() as FragmentActivity).supportFragmentManager.fragments
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<PromotionAnalysisFra>().first()
        // Polls the adapter's data instead of the screen, comparing team name, size and order
        // amount.
        driver.runUntil("the team ranking") { analysis.adapter.data.any { it.groupName == "推广团队" && it.staffNum == 2L && it.orderAmount == 10000L } }
        // the ranking's rows lie on the screen below the figures, where a finger reaches them, each a team's row: its name and size
        driver.tapText("推广团队(2)")
        // getGlobalVisibleRect returns true only when some part of the view lies within the
        // visible screen.
        assertEquals(true, driver.withText("推广团队(2)")!!.getGlobalVisibleRect(android.graphics.Rect()))
        driver.runUntil("the figures") { driver.view<TextView>(R.id.fpa_tv_sales_volume).text.toString() == "100" }
        assertEquals("2", driver.view<TextView>(R.id.fpa_tv_staff_num).text.toString())
        assertEquals("1", driver.view<TextView>(R.id.fpa_tv_promotion_order).text.toString())
        // Of the two staff members, the test expects one to count as idle today.
        driver.runUntil("the idle count") { driver.view<TextView>(R.id.fpa_tv_inactive_today).text.toString() == "今日不活跃1" }
        // the staff ranking of last month, whose rows open the member's page
        driver.backend.liveCenter.promotions.add(LiveCenterRoutes.Promotion(li.staff.orgId, boss.orgId, 1, 1, 7, TimeUtil.getLastMonthStartAndEndTime().startTime + 3_600_000))
        driver.click(R.id.fpa_tv_ranking_type)
        DistribSteps.tapInPopup(driver, "员工排名")
        driver.click(R.id.fpa_tv_ranking_time)
        DistribSteps.tapInPopup(driver, "上个月")
        // Last month, only the second member's promotion counts, so the first member's count is
        // expected to be 0.
        driver.runUntil("last month's staff ranking") { analysis.adapter.data.associate { it.staffName to it.promoteNum } == mapOf("李四" to 1L, "张三" to 0L) }
        driver.tapText("李四")
        driver.runUntil("the member's page") { driver.topIs<WebActivity>() }
    }
}
