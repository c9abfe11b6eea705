/*
 * Checks a staff member's commission record screens and the commission date picker. The first test
 * seeds three commissions, each with its own type, status and time. It walks from the personal tab
 * through the commission page into the records the frozen entry opens, then switches to all
 * records, the invalid status and this month's range, recording RxJava errors so that none may
 * surface. The second test drives the picker dialog directly, checking which of its two time
 * buttons is framed red, the refusal of a start after the end, and the range it emits.
 */
package com.briralia.handshop.distrib

import com.briralia.handshop.tap
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.briralia.backend.DistribRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.activity.commission_record.CommissionRecordAct
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.view.date.CommissionDatePicker
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The commission records: by type and status, their sums, and the date range picker. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribCommissionRecordTest {
    private lateinit var driver: AppDriver
    /**
     * ARGB colours compared with colours read from views: RED marks the selected filter or time
     * button and GREY the unselected one.
     */
    private val RED = 0xFFF0142D.toInt()
    private val GREY = 0xFFCCCCCC.toInt()

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close(); RxJavaPlugins.reset() }

    @Test
    fun theFrozenCommissionOpensTheRecordsOfEachTypeAndStatus() {
        val (staff, boss) = DistribSteps.staffOfShop(driver)
        val now = System.currentTimeMillis()
        // The times now, now − 1000 and now − 2000 give the three records distinct times in that
        // order. The totals asserted below, 40 for all and 30 for direct, match the fourth
        // arguments 3000 and 1000 divided by 100, without the third record.
        driver.backend.distrib.commissions.addAll(listOf(DistribRoutes.Commission(staff.orgId, boss, 30000, 3000, 1, 1, "手工皂", now),
            DistribRoutes.Commission(staff.orgId, boss, 10000, 1000, 2, 2, "香薰", now - 1000), DistribRoutes.Commission(staff.orgId, boss, 5000, 500, 3, 1, "蜡烛", now - 2000)))
        driver.startLoggedIn(DistribSteps.STAFF)
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the commission entry") { driver.view<View>(R.id.layoutCommissionRecord).isShown }
        driver.click(R.id.layoutCommissionRecord)
        driver.runUntil("the commission page") { driver.topIs<CommissionActivity>() && driver.texts().contains("10") }
        driver.click(R.id.layoutFrozen)
        // the frozen entry opens the indirect commissions
        driver.runUntil("the indirect records") { driver.topIs<CommissionRecordAct>() && driver.texts().contains("香薰") }
        assertEquals(false, driver.texts().contains("手工皂"))
        driver.runUntil("the total, by a call of its own") { driver.view<TextView>(R.id.fcrTvAll).text.toString() == "40" }
        // each figure shown has its name (the indirect one is not offered)
        assertEquals(listOf("40", "全部佣金", "30", "直推佣金", "全部"), driver.texts().let { it.subList(it.indexOf("40"), it.indexOf("全部") + 1) })
        driver.click(R.id.bntTotalCommission)
        driver.runUntil("all the records, the newest first") { driver.texts().containsAll(listOf("手工皂", "香薰")) }
        driver.tapText("已失效")
        driver.runUntil("the invalid records") { driver.texts().contains("蜡烛") && !driver.texts().contains("手工皂") }
        // the date filter shows as picked while its menu is open, and not after (its code throws nothing)
        val errors = mutableListOf<Throwable>().also { e -> RxJavaPlugins.setErrorHandler { e.add(it) } }
        val filter = driver.view<TextView>(R.id.fcrTvFilter)
        driver.tapText("所有时间")
        driver.runUntil("the filter picked") { filter.isSelected && filter.currentTextColor == RED }
        DistribSteps.tapInPopup(driver, "本月")
        driver.runUntil("this month's records") { filter.text.toString() == "本月" && !filter.isSelected && driver.texts().contains("蜡烛") }
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun theDatePickerRefusesAStartAfterTheEndAndEndsTheRangeAfterItsLastDay() {
        driver.startLoggedIn()
        var range: List<Long>? = null
        // Receives the range the picker emits; range stays null until a confirm passes.
        CommissionDatePicker.datePicker(driver.top()!!, 0, 0).subscribe { range = it }
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        driver.runUntil("the picker laid out") { dialog.findViewById<View>(R.id.btnConfirm)!!.width > 0 }
        // the time the wheel sets is framed in red: the start, then the end once tapped
        val (start, end) = listOf(R.id.btnSelectStartTime, R.id.btnSelectEndTime).map { dialog.findViewById<TextView>(it)!! }
        assertEquals(listOf(RED, GREY), listOf(DistribSteps.colourAt(start), DistribSteps.colourAt(end)))
        end.tap()
        assertEquals(listOf(GREY, RED), listOf(DistribSteps.colourAt(start), DistribSteps.colourAt(end)))
        // The texts are set directly rather than by turning the wheel, so the confirm checks
        // exactly these dates.
        start.text = "2026-03-05"
        end.text = "2026-03-01"
        dialog.findViewById<View>(R.id.btnConfirm)!!.tap()
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast())
        end.text = "2026-03-05"
        dialog.findViewById<View>(R.id.btnConfirm)!!.tap()
        // With both ends on 2026-03-05, the range spans 86,400,000 ms, one day, because the end is
        // placed after its day rather than at its start.
        assertEquals(86_400_000L, range!![1] - range!![0])
        assertEquals(false, dialog.isShowing)
    }
}
