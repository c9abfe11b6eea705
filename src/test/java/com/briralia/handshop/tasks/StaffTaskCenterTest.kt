package com.briralia.handshop.tasks

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.tap
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.activity.YCSettingActivity
import com.briralia.handshop.account.logOut
import com.briralia.handshop.account.openFromPersonalCenter
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.readable
import com.briralia.handshop.scrollIntoView
import com.briralia.handshop.viewsIn
import com.briralia.handshop.task.sort_task.view.TaskProgressView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The staff's task center: the staff home's 任务中心 function (type 5) opens the running target tasks of the shop the staff works for. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffTaskCenterTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theStaffTaskCenterListsTheShopsRunningTargetTasks() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        TaskSteps.task(d, boss.orgId, "每日打卡", style = 2, status = 2, more = mapOf("quotaList" to listOf(mapOf("quotaId" to 500L, "name" to "线下拜访", "quotaTarget" to 10))))
        TaskSteps.task(d, boss.orgId, "上月冲刺", style = 2, status = 3)
        TaskSteps.task(d, 77L, "别家任务", style = 2, status = 2)
        TaskSteps.seen(d, staff.orgId)
        d.startLoggedIn(staff.phone)
        // the home's running task shows its target's progress beside its name; a tap on it opens the task center
        d.runUntil("the running task's state") { d.withText("未完成") != null }
        d.tapText("0/10")
        d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() && d.texts().containsAll(listOf("达标任务", "进行中(1)", "已结束(1)", "每日打卡")) }
        // the status strip shows its whole words
        assertEquals(0, (d.withText("进行中(1)") as TextView).layout.getEllipsisCount(0))
        assert("上月冲刺" !in d.texts() && "别家任务" !in d.texts()) { d.texts().toString() }
        // a shop without top status pays no 金币: only its 积分 and 现金 show
        assert("金币" !in d.texts() && d.texts().containsAll(listOf("积分", "现金"))) { d.texts().toString() }
        // The ended task is on the 已结束 tab.
        d.tapUntil("the ended task", { d.tapText("已结束(1)") }) { d.withText("上月冲刺") != null }
        assert("别家任务" !in d.texts()) { d.texts().toString() }
    }

    /** The staff's content task list asks how many running tasks of its shops it has not seen (noReadNum): one released after the staff home popped up the others. */
    @Test
    fun theContentTaskListCountsTheTasksTheStaffHasNotSeen() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        TaskSteps.task(d, boss.orgId, "转发活动", style = 1, status = 2, more = mapOf("shareNum" to 2))
        d.backend.home.shop(boss.orgId).visits.add(HomeRoutes.Visit(visitorId = 9L, logo = "", staffId = staff.orgId))
        // a task the staff's visitor reached, popped up before, is on the list too (所有任务)
        val reached = TaskSteps.task(d, boss.orgId, "转发旧品", style = 1, status = 2, more = mapOf("shareNum" to 1))["id"] as Long
        listOf(d.backend.tasks.read, d.backend.tasks.finishedShown).forEach { it.getOrPut(staff.orgId) { HashSet() }.add(reached) }
        val answers = java.util.concurrent.CopyOnWriteArrayList<Any?>()
        val real = d.backend.routes.getValue("app/org/brand/staff/noReadNum")
        d.backend.route("app/org/brand/staff/noReadNum") { call -> real(call).also { answers.add(it) } }
        d.startLoggedIn(staff.phone)
        d.runUntil("the staff home's pop-up") { (d.backend.tasks.read[staff.orgId].orEmpty() - reached).isNotEmpty() && d.view<View>(R.id.fragment_content).findViewById<View>(R.id.imgClose)?.isShown == true }
        TaskSteps.task(d, boss.orgId, "转发新品", style = 1, status = 2, more = mapOf("type" to 4, "liveRecord" to mapOf("id" to 89, "name" to "秋季上新直播", "status" to 3)))
        // The user closes the pop-up, then opens the task center.
        d.view<View>(R.id.fragment_content).findViewById<View>(R.id.imgClose)!!.tap()
        d.runUntil("the pop-up gone") { d.view<View>(R.id.fragment_parent).visibility != View.VISIBLE }
        TaskSteps.openStaffTaskCenter(d)
        d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() }
        d.tapText("内容推广")
        d.runUntil("the unseen count") { 1 in answers }
        // a live on air reads so beside its mark
        d.runUntil("the live's row and its mark") { d.withText("秋季上新直播") != null && d.view<ImageView>(R.id.imgLiving).drawable != null }
        assert((d.withText("直播进行中") as? TextView)?.let { readable(d.root()!!, it) } == true) { "直播进行中 can't be read: ${d.texts()}" }
        // a row shows the visitors the staff brought of its shares and the time left; on 所有任务 the task its visitor reached is listed too
        d.runUntil("the rows") { "所有任务" in d.texts() && d.texts().any { it.startsWith("距结束2天") } }
        for (words in listOf("访客数1/2", "访客数1/1")) {
            d.runUntil("the row of $words") { viewsIn(d.root()!!).any { (it as? TextView)?.text?.toString() == words } }
            scrollIntoView(viewsIn(d.root()!!).first { (it as? TextView)?.text?.toString() == words })
            assert(d.withText(words) != null) { "$words not seen: ${d.texts()}" }
        }
    }

    /** A target task's row shows each target, one under another, with its reward, and a ring of the targets reached: at 100% its finished mark. */
    @Test
    fun aTargetTaskRowShowsEachTargetsRewardAndARingOfTheTargetsReached() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        val quotas = listOf(Triple(500L, 2, 15), Triple(501L, 3, 20))
        val task = TaskSteps.task(d, boss.orgId, "周末冲刺", style = 2, status = 2, more = mapOf("rewardType" to 1, "quotaList" to quotas.map { (id, target, max) ->
            mapOf("quotaId" to id, "name" to "到店", "unit" to "人", "quotaTarget" to target, "quotaAvgCount" to 1, "rewardAmount" to 5, "rewardMax" to max) }))
        quotas.forEach { (id, target) ->
            d.backend.tasks.details[id + 200] = Triple(task["id"], id, staff.orgId)
            d.backend.tasks.submissions.add(mutableMapOf("id" to id + 300, "taskId" to task["id"], "detailId" to id + 200, "quotaId" to id, "staffOrgId" to staff.orgId,
                "completeNum" to target, "status" to 2, "createTime" to System.currentTimeMillis()))
        }
        TaskSteps.seen(d, staff.orgId)
        d.startLoggedIn(staff.phone)
        TaskSteps.openStaffTaskCenter(d)
        d.runUntil("the task's row") { d.topIs<TaskCenterActivity>() && d.withText("周末冲刺") != null }
        for (words in listOf("完成目标进度2/2, 每完成1人得5积分", "+ 15积分", "完成目标进度3/3, 每完成1人得5积分", "+ 20积分")) {
            viewsIn(d.root()!!).firstOrNull { (it as? TextView)?.text?.toString() == words }?.let { scrollIntoView(it) }
            assert(d.withText(words) != null) { "$words not seen: ${d.texts()}" }
        }
        val ring = viewsIn(d.root()!!).filterIsInstance<TaskProgressView>().singleOrNull() ?: throw AssertionError("no ring in the row: ${d.texts()}")
        scrollIntoView(ring)
        val drawn = Bitmap.createBitmap(ring.width, ring.height, Bitmap.Config.ARGB_8888).also { ring.draw(Canvas(it)) }
        assert(android.graphics.Color.alpha(drawn.getPixel(ring.width / 2, ring.height / 2)) > 0) { "the ring at ${ring.progress}/${ring.maxProgress} draws nothing inside" }
    }

    /**
     * What the staff's passed work earned at the shop: work the boss passes on a task paying 积分 earns them as a cash task's earns 元 (7 a 位:
     * 3 passed, 21 积分); the head totals the staff's 积分 and 现金 of that shop (a share reward of its content task, 3.5 元; another shop's not), the row its 积分.
     */
    @Test
    fun theHeadAndTheRowShowWhatThePassedWorkEarned() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        val task = TaskSteps.task(d, boss.orgId, "月度拉新", style = 2, status = 2, more = mapOf("rewardType" to 1, "quotaList" to listOf(mapOf("quotaId" to 500L,
            "name" to "线下拜访", "unit" to "位", "quotaTarget" to 10, "quotaAvgCount" to 1, "rewardAmount" to 7, "rewardMax" to 50))))
        d.backend.tasks.details[700L] = Triple(task["id"], 500L, staff.orgId)
        val work = mutableMapOf<String, Any?>("id" to 900L, "taskId" to task["id"], "detailId" to 700L, "quotaId" to 500L, "quotaName" to "线下拜访",
            "staffOrgId" to staff.orgId, "orgName" to staff.orgName, "completeNum" to 3, "remark" to "拜访了四家门店", "status" to 1, "createTime" to System.currentTimeMillis())
        d.backend.tasks.submissions.add(work)
        listOf(boss.orgId to 350L, 77L to 900L).forEach { (shop, amount) ->
            val shared = TaskSteps.task(d, shop, "转发新品", style = 1, status = 3)
            d.backend.tasks.rewards.add(mutableMapOf("orgId" to staff.orgId, "taskId" to shared["id"], "title" to "转发新品", "rewardCashType" to 2,
                "rewardAmount" to amount, "giveStatus" to 2, "giveTime" to System.currentTimeMillis()))
        }
        TaskSteps.seen(d, staff.orgId)
        TaskSteps.pass(d, boss, work)
        // the boss signs out, the staff signs in
        while (!d.topIs<YCMainActivity>()) d.top()!!.finish()
        d.openFromPersonalCenter(R.id.layoutSetting)
        d.runUntil("the settings") { d.topIs<YCSettingActivity>() && "稍后" in d.texts() }
        d.tapText("稍后")
        d.logOut()
        d.logInByPhone(staff.phone) { it }
        d.runUntil("the staff's main screen") { d.topIs<YCMainActivity>() }
        TaskSteps.openStaffTaskCenter(d)
        d.runUntil("the task's row") { d.topIs<TaskCenterActivity>() && d.withText("月度拉新") != null }
        d.runUntil("the head's figures") { listOf(R.id.tvIntegral, R.id.tvCash).map { d.view<TextView>(it).text.toString() } == listOf("21", "3.5") }
        d.runUntil("the row's reward") { d.withText("获得积分 21") != null }
    }
}
