/*
 * Tests the boss's handling of requests to join the shop. DistribSteps.applies adds each request
 * to backend.distrib.applications, after which the boss taps idv_btn_agree or idv_btn_cancel in
 * that request's row. Each test waits for the request's status in the backend and for its row to
 * leave the list, then checks the shop's staff or the count of approved requests.
 */
package com.briralia.handshop.distrib

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommonAct
import com.briralia.handshop.activity.MyStaffActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The shop's team: the requests to join it, approved or refused. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribTeamTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun theBossApprovesOneRequestAndRefusesTheOther() {
        // Gives the boss home a figures module with 员工数, the entry the test taps to reach the
        // address book.
        val boss = driver.backend.accounts.account(DistribSteps.BOSS).apply {
            homeModules.add(mapOf("type" to "appDiyData", "appDiyData" to mapOf("dataShowSetUp" to listOf(mapOf("name" to "员工数", "title" to "staffNum")))))
        }
        val zhang = DistribSteps.applies(driver, boss, "13900000011", "张三")
        val li = DistribSteps.applies(driver, boss, "13900000012", "李四")
        driver.startLoggedIn(DistribSteps.BOSS)
        // the boss home's 员工数 opens the address book, whose 新的组员 lists the requests
        driver.tapText("员工数")
        driver.tapText("新的组员")
        driver.runUntil("the requests") { driver.topIs<CommonAct>() && driver.withText("李四") != null }
        DistribSteps.tapInRow(driver, "张三", R.id.idv_btn_agree)
        // Approval must set status 1 in the backend and also remove the row from the list.
        driver.runUntil("张三 approved") { zhang.status == 1 && driver.withText("张三") == null }
        DistribSteps.tapInRow(driver, "李四", R.id.idv_btn_cancel)
        // Refusal must set status 2 in the backend and also remove the row from the list.
        driver.runUntil("李四 refused") { li.status == 2 && driver.withText("李四") == null }
        // Only the approved applicant's org becomes staff of the shop; the refused one does not.
        assertEquals(setOf(zhang.staff.orgId), driver.backend.home.staffOf(boss.orgId))
    }

    @Test
    fun theWaitingStaffListShowsOnlyTheRequestsNotYetDecided() {
        val boss = driver.backend.accounts.account(DistribSteps.BOSS)
        // This request is already approved (status 1) before login, so the waiting list must leave
        // it out.
        DistribSteps.applies(driver, boss, "13900000011", "张三").status = 1
        DistribSteps.applies(driver, boss, "13900000012", "李四")
        driver.startLoggedIn(DistribSteps.BOSS)
        // Opens the waiting-staff list directly, with true, instead of through the home.
        MyStaffActivity.start(true)
        driver.runUntil("the waiting staff") { driver.topIs<MyStaffActivity>() && driver.withText("李四") != null }
        assertEquals(null, driver.withText("张三"))
        DistribSteps.tapInRow(driver, "李四", R.id.idv_btn_agree)
        driver.runUntil("李四 approved") { driver.withText("李四") == null }
        // 2 is the request approved before login plus the one approved here.
        assertEquals(2, driver.backend.distrib.applications.count { it.status == 1 })
    }
}
