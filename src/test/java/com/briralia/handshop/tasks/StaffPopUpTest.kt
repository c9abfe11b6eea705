package com.briralia.handshop.tasks

import com.briralia.handshop.tap
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.briralia.backend.HomeRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.readable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The staff home pops up the announcements of the shop the staff works for (brandNoticeStaffList), then its running tasks the staff has not seen (getStaffNotReadList), each task once, then the tasks the staff has done. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffPopUpTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    private fun close() {
        d.view<View>(R.id.fragment_content).findViewById<View>(R.id.imgClose)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theShopsNoticeAndThenItsUnseenTaskPopUpOnTheStaffHome() {
        val staff = HomeScreens.staff(d, "13900000001")
        val boss = d.backend.accounts.account("13800000009")
        d.backend.home.hire(staff, boss)
        d.backend.tasks.notices.add(mutableMapOf("id" to 500L, "orgId" to boss.orgId, "title" to "周会通知", "content" to "周一早上九点", "level" to 3))
        d.backend.tasks.notices.add(mutableMapOf("id" to 501L, "orgId" to 77L, "title" to "别家公告", "content" to "x"))
        val task = TaskSteps.task(d, boss.orgId, "所有员工转发此活动", style = 1, status = 2,
            more = mapOf("type" to 3, "shareNum" to 3, "brandActivity" to mapOf("id" to 301, "activityName" to "双十二大促", "subTitle" to "满199减30")))
        d.backend.home.shop(boss.orgId).visits.add(HomeRoutes.Visit(visitorId = 9L, logo = "", staffId = staff.orgId))
        // a live on air to share, and a running target task, which the home shows at its bottom
        val live = TaskSteps.task(d, boss.orgId, "转发直播", style = 1, status = 2,
            more = mapOf("type" to 4, "shareNum" to 2, "liveRecord" to mapOf("id" to 88, "name" to "新品首发直播", "status" to 2)))
        val target = TaskSteps.task(d, boss.orgId, "每日打卡", style = 2, status = 2, more = mapOf("quotaList" to listOf(mapOf("quotaId" to 500L, "name" to "线下拜访", "quotaTarget" to 10))))
        d.startLoggedIn(staff.phone)
        d.runUntil("the announcement pop-up and the running task") { d.withText("周会通知") != null && d.root()?.findViewById<View>(R.id.taskFloatView)?.isShown == true }
        assert(d.withText("别家公告") == null)
        close()
        d.runUntil("the task pop-up") { d.withText("双十二大促") != null }
        // with the activity's subtitle, the time left and the visitors the staff's shares brought
        d.runUntil("the task's figures") { d.texts().containsAll(listOf("满199减30", "访客数1/3")) && d.texts().any { it.startsWith("距结束2天") } }
        assertEquals(setOf(task["id"], live["id"], target["id"]), d.backend.tasks.read[staff.orgId])
        // the pop-up lies over the home's running task: its 下一条 shows the live, on air beside its mark
        d.tapText("下一条")
        d.runUntil("the live task and its mark") { d.withText("新品首发直播") != null && d.view<View>(R.id.fragment_content).findViewById<android.widget.ImageView>(R.id.imgLiving)?.drawable != null }
        assert((d.withText("直播进行中") as? TextView)?.let { readable(d.root()!!, it) } == true) { "直播进行中 can't be read: ${d.texts()}" }
        close()
        d.runUntil("the pop-ups gone") { d.view<View>(R.id.fragment_parent).visibility != View.VISIBLE }
    }

    @Test
    fun aContentTaskWhoseVisitorsReachedItsSharesPopsUpAsDone() {
        val staff = HomeScreens.staff(d, "13900000002")
        val boss = d.backend.accounts.account("13800000008")
        d.backend.home.hire(staff, boss)
        val task = TaskSteps.task(d, boss.orgId, "转发活动", style = 1, status = 2,
            more = mapOf("type" to 3, "shareNum" to 1, "brandActivity" to mapOf("id" to 302, "activityName" to "年货节")))
        d.backend.tasks.read[staff.orgId] = mutableSetOf(task["id"] as Long)
        d.backend.home.shop(boss.orgId).visits.add(HomeRoutes.Visit(visitorId = 9L, logo = "", staffId = staff.orgId))
        d.startLoggedIn(staff.phone)
        d.runUntil("the done pop-up") { d.withText("分享活动：年货节") != null }
        d.tapText("知道了")
        d.runUntil("the pop-ups gone") { d.view<View>(R.id.fragment_parent).visibility != View.VISIBLE }
    }
}
