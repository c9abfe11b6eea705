package com.briralia.handshop.distrib

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.fragment.EmployeeManagerFragment
import com.briralia.handshop.utils.startCommon
import org.junit.After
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
        val zhang = DistribSteps.applies(driver, boss, "13900000011", "张三").apply { status = 1 }
        DistribSteps.applies(driver, boss, "13900000012", "李四")
        driver.backend.home.shop(boss.orgId).forwards.addAll(listOf(HomeRoutes.Forward(zhang.staff.orgId), HomeRoutes.Forward(zhang.staff.orgId)))
        driver.startLoggedIn(DistribSteps.BOSS)
        EmployeeManagerFragment::class.java.startCommon(driver.top() as FragmentActivity)
        driver.runUntil("the ranking") { driver.withText("张三") != null }
        // the figures, and the waiting requests counted by a call of their own
        driver.runUntil("the figures and the waiting requests") { driver.view<TextView>(R.id.tvSpreadCount).text.toString() == "2" &&
            driver.view<TextView>(R.id.btnWaitApply).text.toString() == "1人待审核" }
        driver.click(R.id.flowNewEmployee)
        driver.runUntil("the waiting request") { driver.topIs<MyStaffActivity>() && driver.withText("李四") != null }
    }
}
