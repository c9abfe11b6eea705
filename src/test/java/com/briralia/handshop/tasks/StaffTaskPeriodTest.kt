package com.briralia.handshop.tasks

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.text.SimpleDateFormat
import java.util.Date

/** The staff's ranking of a daily target task: its period (tv_cycle) picks one of the task's days, and the row shows the task as it stood that day (staffTaskRank). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffTaskPeriodTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun anEarlierDayOfADailyTaskIsShown() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        val start = System.currentTimeMillis() - 86_400_000L * 2
        TaskSteps.task(d, boss.orgId, "每日打卡", style = 2, status = 2, more = mapOf("cycle" to 2, "startTime" to start))
        d.startLoggedIn(staff.phone)
        d.tapText("任务中心")
        d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() && d.withText("每日打卡") != null }
        d.click(R.id.tv_cycle)
        d.runUntil("the day picker") { d.root()?.findViewById<android.view.View>(R.id.pickerView) != null }
        d.click(R.id.btnOk)
        val first = SimpleDateFormat("yyyy.MM.dd").format(Date(start))
        d.runUntil("the task's first day") { d.withText(first) != null }
    }
}
