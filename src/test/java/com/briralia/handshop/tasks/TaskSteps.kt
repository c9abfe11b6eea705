package com.briralia.handshop.tasks

import com.briralia.handshop.tap
import com.briralia.backend.AccountRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.home.HomeScreens
import org.robolectric.shadows.ShadowDialog

/** Shared steps of the task tests: tasks in the stand-in's store, the task center from the home page. */
object TaskSteps {
    fun task(d: AppDriver, orgId: Long, title: String, style: Int, status: Int, more: Map<String, Any?> = emptyMap()) =
        d.backend.tasks.add(orgId, mapOf("title" to title, "style" to style, "status" to status, "level" to 2, "cycle" to 1,
            "startTime" to System.currentTimeMillis() - 3_600_000, "endTime" to System.currentTimeMillis() + 86_400_000L * 3) + more)

    /** The staff has seen the shop's tasks pop up on its home before (the home pops each up once), so the home opens without them. */
    fun seen(d: AppDriver, staffOrgId: Long) {
        val ids = d.backend.tasks.tasks.map { it["id"] as Long }
        d.backend.tasks.read.getOrPut(staffOrgId) { HashSet() }.addAll(ids)
        d.backend.tasks.finishedShown.getOrPut(staffOrgId) { HashSet() }.addAll(ids)
    }

    /** A home page button to the task center (app page 312), as a workbench function opens it. */
    fun openTaskCenter(d: AppDriver, boss: AccountRoutes.Account, float: (() -> Boolean)? = null) {
        boss.homeModules.add(mapOf("type" to "button", "button" to mapOf("title" to "任务管理", "jump" to mapOf("relationType" to 1, "url" to "312"))))
        d.startLoggedIn(boss.phone)
        // the home shows a running task at its bottom, over the bottom button (where given, till it shows what [float] waits for): the boss closes it first
        runCatching { d.runUntil("the running task", if (float == null) 2 else 20) { d.root()?.findViewById<android.view.View>(R.id.taskFloatView)?.isShown == true && float?.invoke() != false } }
            .onFailure { if (float != null) throw it }
            .onSuccess { d.root()!!.findViewById<android.view.View>(R.id.taskFloatView)!!.findViewById<android.view.View>(R.id.imgClose)!!.tap() }
        d.tapText("任务管理")
        d.runUntil("the task center") { d.topIs<TaskCenterActivity>() }
    }

    /**
     * The staff home's 任务中心 tile, below the shops' notices (and the window, where they are many): the staff swipes up to it,
     * and again while the notices coming in push it away.
     */
    fun openStaffTaskCenter(d: AppDriver) = d.runUntil("the staff's 任务中心") {
        HomeScreens.scrollTo(d, R.id.recyclerViewPromoteGetCustomers)
        d.withText("任务中心") != null && runCatching { d.tapText("任务中心") }.isSuccess
    }

    /** As the boss, from the task center's review hint, passes the waiting submission [work] (its target 线下拜访, its remark 拜访了四家门店). */
    fun pass(d: AppDriver, boss: AccountRoutes.Account, work: Map<String, Any?>) {
        openTaskCenter(d, boss)
        d.runUntil("the review hint") { d.root()?.findViewById<android.view.View>(R.id.layoutTaskReview)?.isShown == true }
        d.click(R.id.layoutTaskReview)
        d.tapText("1条审核")
        d.tapText("线下拜访")
        d.runUntil("the submission") { d.withText("拜访了四家门店") != null }
        d.click(R.id.btnOk)
        d.runUntil("the review") { work["status"] == 2 }
    }

    /** The task center's 发布, then the kind of task to release (发布公告, 指标考核任务, 内容推广任务). */
    fun release(d: AppDriver, boss: AccountRoutes.Account, kind: String) {
        openTaskCenter(d, boss)
        d.click(R.id.layoutRelease)
        d.runUntil("the release choice") { d.withText("发布公告") != null }
        d.tapText(kind)
    }

    /** In the open date picker: ticks its [option] (or keeps the date it shows, for null) and confirms. */
    fun pick(d: AppDriver, option: String?) {
        d.runUntil("the date picker") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog().window!!.decorView
        option?.let { d.withText(it, picker)!!.tap() }
        d.withText("确定", picker)!!.tap()
    }
}
