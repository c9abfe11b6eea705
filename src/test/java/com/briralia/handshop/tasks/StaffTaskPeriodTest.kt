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

/** The staff's daily target task: the row is today's; its period (tv_cycle) picks one of the task's days, and the row shows the task as it stood that day (staffTaskRank). */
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
        TaskSteps.seen(d, staff.orgId)
        d.startLoggedIn(staff.phone)
        TaskSteps.openStaffTaskCenter(d)
        d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() && d.withText("每日打卡") != null }
        d.click(R.id.tv_cycle)
        d.runUntil("the day picker") { d.root()?.findViewById<android.view.View>(R.id.pickerView) != null }
        // The picker opens on the row's day, today: the user turns it to the task's first day.
        d.view<android.widget.NumberPicker>(R.id.pickerView).value = 0
        d.click(R.id.btnOk)
        val first = SimpleDateFormat("yyyy.MM.dd").format(Date(start))
        d.runUntil("the task's first day") { d.withText(first) != null }
    }

    /** A content task of the form's daily cycle ending in 10 minutes: the staff's row, today's period, ends with the task, as the boss's does. */
    @Test
    fun aDailyTasksPeriodEndsWithTheTask() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        TaskSteps.task(d, boss.orgId, "转发新品", style = 1, status = 2, more = mapOf("cycle" to 2, "shareNum" to 2, "endTime" to System.currentTimeMillis() + 600_000))
        TaskSteps.seen(d, staff.orgId)
        d.startLoggedIn(staff.phone)
        TaskSteps.openStaffTaskCenter(d)
        d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() }
        d.tapText("内容推广")
        d.runUntil("the row's time left") { d.texts().any { it.startsWith("距结束") } }
        assert(d.texts().any { Regex("距结束\\d分\\d+秒").matches(it) }) { d.texts().toString() }
    }

    /**
     * A daily task begun three days ago is today's: the row names today, and once the staff's passed work reaches its target
     * the staff ranks (staffTask, allPeopleNum) and 我的排名 opens the ranking. A task without an extra reward shows none.
     */
    @Test
    fun aDailyTaskIsTodaysAndItsDoneTargetRanksTheStaff() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        val task = TaskSteps.task(d, boss.orgId, "每日拜访", style = 2, status = 2, more = mapOf("cycle" to 2, "startTime" to System.currentTimeMillis() - 86_400_000L * 3,
            "quotaList" to listOf(mapOf("id" to 500L, "name" to "线下拜访", "quotaTarget" to 2))))
        d.backend.tasks.details[700L] = Triple(task["id"], 500L, staff.orgId)
        d.backend.tasks.submissions.add(mutableMapOf("id" to 800L, "taskId" to task["id"], "detailId" to 700L, "quotaId" to 500L, "staffOrgId" to staff.orgId,
            "completeNum" to 2, "status" to 2, "createTime" to System.currentTimeMillis()))
        TaskSteps.seen(d, staff.orgId)
        d.startLoggedIn(staff.phone)
        TaskSteps.openStaffTaskCenter(d)
        val today = SimpleDateFormat("yyyy.MM.dd").format(Date())
        d.runUntil("today's task") { d.topIs<TaskCenterActivity>() && d.withText("今日（$today）") != null }
        d.runUntil("the staff's rank") { d.texts().any { it.startsWith("我的排名 1 /1") } }
        assert(d.texts().none { it.contains("瓜分现金大奖") }) { d.texts().toString() }
        val center = d.top()
        d.click(R.id.tv_my_rank)
        d.runUntil("the ranking") { d.top() !== center && d.top() is com.briralia.handshop.activity.WebActivity }
    }
}
