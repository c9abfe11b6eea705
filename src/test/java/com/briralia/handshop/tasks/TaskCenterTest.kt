package com.briralia.handshop.tasks

import com.briralia.handshop.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The boss's task center: opened from a workbench function (app page 312), its tabs count the shop's tasks and notices. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    private val d = AppDriver()
    private val boss = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    @Test
    fun theTaskCenterListsTheRunningTargetTasksAndCountsTheTabs() {
        TaskSteps.task(d, boss.orgId, "每日打卡", style = 2, status = 2)
        TaskSteps.task(d, boss.orgId, "周末拉新", style = 2, status = 2)
        TaskSteps.task(d, boss.orgId, "新品转发", style = 1, status = 1)
        val task = TaskSteps.task(d, boss.orgId, "月底冲量", style = 2, status = 1)
        d.backend.tasks.notices.add(mutableMapOf("orgId" to boss.orgId, "title" to "春季公告"))
        d.backend.home.hire(com.briralia.handshop.home.HomeScreens.staff(d, "13900000001"), boss)
        // the home's running task counts who has completed it and who has not
        TaskSteps.openTaskCenter(d, boss) { d.texts().containsAll(listOf("周末拉新", "完成人数：0", "未完成人数：1")) }
        d.runUntil("the counted tabs") { d.texts().containsAll(listOf("公告(1)", "指标考核任务(2)", "进行中(2)", "每日打卡", "周末拉新")) }
        // 开启任务 is offered only for a task that has not started: started, it moves to 进行中 without it
        assert("开启任务" !in d.texts()) { d.texts().toString() }
        d.tapUntil("the task not started", { d.tapText("未开始(1)") }) { d.withText("月底冲量") != null }
        d.tapText("开启任务")
        d.tapText("确认")
        d.runUntil("the started task on 进行中") { task["status"] == 2 && d.withText("月底冲量") != null && d.withText("每日打卡") != null }
        assert("开启任务" !in d.texts()) { d.texts().toString() }
    }
}
