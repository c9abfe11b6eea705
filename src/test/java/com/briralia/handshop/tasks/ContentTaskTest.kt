/*
 * Tests a content promotion task in the task center: changing its remark and level, ending it,
 * rejecting an empty remark, and showing whom a shop's own task reached. openMenu seeds one
 * running task (style 1, status 2) tied to a brand activity, opens its tab and the row's 更多 menu,
 * and returns the backend's task map. The tests read that map after each action to see what the
 * app sent.
 */
package com.briralia.handshop.tasks

import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.SelectTaskObjWebActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Content tasks: the task center's 内容推广任务 tab lists them; 更多 → 修改任务 changes a task's remark and level, 结束任务 ends it, 任务对象 shows whom a shop's own task reached. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ContentTaskTest {
    private val d = AppDriver()
    private val boss = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    /**
     * row is an extra condition the tab must meet before the menu is opened, such as the row's
     * subtitle and counts. The default adds no condition.
     */
    private fun openMenu(row: () -> Boolean = { true }): Map<String, Any?> {
        val task = TaskSteps.task(d, boss.orgId, "所有员工转发此活动", style = 1, status = 2,
            more = mapOf("type" to 3, "shareNum" to 3, "remark" to "转发到朋友圈", "brandActivity" to mapOf("id" to 301, "activityName" to "双十二大促", "subTitle" to "满199减30")))
        TaskSteps.openTaskCenter(d, boss)
        // The tab is tapped until the activity name, the 按完成率 sort option and row() all show.
        d.tapUntil("the content task", { d.tapText("内容推广任务(1)") }) { d.withText("双十二大促") != null && d.withText("按完成率") != null && row() }
        d.click(R.id.btnMore)
        d.runUntil("the task menu") { d.withText("修改任务") != null }
        return task
    }

    @Test
    fun aContentTasksRemarkAndLevelAreChanged() {
        val task = openMenu()
        val center = d.top()!!
        d.tapText("修改任务")
        // The form is a new top activity that contains an etContent field.
        d.runUntil("the remark form") { d.top() != center && d.root()?.findViewById<android.view.View>(R.id.etContent) != null }
        val form = d.top()!!
        d.type(R.id.etContent, "转发到朋友圈和社群")
        d.click(R.id.rbLevel3)
        // btn_right_txt saves the form, and the form's result is then handed back to the center by
        // hand.
        d.click(R.id.btn_right_txt)
        d.returnResult(form, center)
        // The backend's task map is changed in place: the remark is updated, and rbLevel3 is
        // stored as level 3.
        assertEquals(listOf("转发到朋友圈和社群", 3), listOf(task["remark"], task["level"]))
        // After saving, the center is back on top.
        assertEquals(center, d.top())
    }

    @Test
    fun anEndedContentTaskMovesToTheEndedTab() {
        val task = openMenu()
        d.tapText("结束任务")
        d.tapText("确定")
        d.runUntil("the end") { ShadowToast.getTextOfLatestToast() == "任务已结束" }
        // Ending the task moves it from running status 2 to status 3.
        assertEquals(3, task["status"])
        d.runUntil("the ended tab") { d.topIs<TaskCenterActivity>() && d.withText("已结束(1)") != null }
        // only running tasks are ordered by time or by their rate of completion
        d.tapText("已结束(1)")
        d.runUntil("the ended task") { d.withText("双十二大促") != null }
        // The ended tab lists the task without the 按完成率 sort option.
        assert(d.withText("按完成率") == null) { d.texts().toString() }
    }

    @Test
    fun anEmptyRemarkIsNotSaved() {
        val task = openMenu()
        d.tapText("修改任务")
        d.runUntil("the remark form") { d.root()?.findViewById<android.view.View>(R.id.etContent) != null }
        // Typing an empty string clears the remark field.
        d.type(R.id.etContent, "")
        d.click(R.id.btn_right_txt)
        assertEquals("请填写任务说明", ShadowToast.getTextOfLatestToast())
        // The remark keeps its seeded value.
        assertEquals("转发到朋友圈", task["remark"])
    }

    @Test
    fun aShopsOwnTaskShowsThePeopleItReached() {
        val staff = HomeScreens.staff(d, "13900000001")
        d.backend.home.hire(staff, boss)
        // Wraps the real shopPeople route so its response can be captured while still being
        // returned to the app.
        val real = d.backend.routes.getValue("app/org/shopPeople")
        var reached: Any? = null
        d.backend.route("app/org/shopPeople") { call -> real(call).also { reached = it } }
        // Adds three visits, from visitors 9, 10 and 11, credited to the hired staff member on the
        // boss's shop.
        repeat(3) { d.backend.home.shop(boss.orgId).visits.add(HomeRoutes.Visit(visitorId = 9L + it, logo = "", staffId = staff.orgId)) }
        // the row shows the activity's subtitle, the time left and who reached the task's shares
        openMenu { d.texts().containsAll(listOf("满199减30", "任务达成 1 人，达成率 100%")) && d.texts().any { it.startsWith("距结束2天") } }
        d.tapText("任务对象")
        d.runUntil("the task's people") { d.topIs<SelectTaskObjWebActivity>() }
        // The captured response lists the one hired staff member as the task's people.
        assertEquals(mapOf("list" to mapOf("data" to listOf(mapOf("fansOrgId" to staff.orgId, "orgName" to staff.orgName)))), reached)
        // A shop's own task is no headquarters' task.
        assert("isHeadTask" !in d.top()!!.intent.getStringExtra("loadUrl")!!)
    }
}
