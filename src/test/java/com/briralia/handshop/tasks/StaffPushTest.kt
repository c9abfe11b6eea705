/*
 * Feeds staff push messages to the app and checks where each one leads. Two tests tap a push and
 * then read what opens: the task center's intent extras and its selected tab, or the 推广直播 list.
 * One test hands a push straight to PushMessageHelper and reads the 今日任务 figure from the
 * notification it posts. Each test first hires the staff at the boss's shop and starts the app
 * signed in as the staff.
 */
package com.briralia.handshop.tasks

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.helper.ForegroundNotification
import com.briralia.handshop.helper.PushMessageHelper
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.task.content_task.fra.StaffContentTaskCenterFra
import com.flyco.tablayout.CommonTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The staff's task pushes: a promotion task's (12500) opens the task center at the tab it names; a followed shop's new task (14200) counts 今日任务. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffPushTest {
    private val d = AppDriver()
    private val staff = HomeScreens.staff(d, "13900000001")
    private val boss = d.backend.accounts.account("13800000009")
    /**
     * A getter, so the notification service is looked up again on each use.
     */
    private val manager get() = d.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @After
    fun tearDown() = d.close()

    /** busId 2 names the ended tab (已结束) of the content tasks. */
    @Test
    fun aPromotionTaskPushOpensTheTaskCenterAtItsTab() {
        d.backend.home.hire(staff, boss)
        d.startLoggedIn(staff.phone)
        // The content field is itself a JSON string, so its quotes are escaped inside the outer
        // message.
        d.tapPush("""{"title":"推广任务","busId":2,"what":12500,"content":"{\"msg\":\"推广任务已结束\"}"}""")
        d.runUntil("the task center") { d.topIs<TaskCenterActivity>() }
        val center = d.top()!!.intent
        // Default true for isSortTask makes a missing extra fail the check, so false must have
        // been sent.
        assertEquals(listOf("已结束", false), listOf(center.getStringExtra("tabTitle"), center.getBooleanExtra("isSortTask", true)))
        // The content tasks' page shows its 已结束 tab.
        fun pages(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + pages(it.childFragmentManager) }
        // Only an instance that has created its view counts, so the tab layout can be read from
        // it.
        val page = { pages((d.top() as FragmentActivity).supportFragmentManager).filterIsInstance<StaffContentTaskCenterFra>().firstOrNull { it.view != null } }
        d.runUntil("the content tasks' page") { page() != null }
        // Tab index 1, counted from 0, is the tab the push asked for.
        assertEquals(1, page()!!.requireView().findViewById<CommonTabLayout>(R.id.commonLayout)!!.currentTab)
    }

    @Test
    fun aFollowedShopsNewTaskCountsInTodaysTasks() {
        d.backend.home.hire(staff, boss)
        TaskSteps.task(d, boss.orgId, "月度拉新", style = 2, status = 2, more = mapOf("quotaList" to listOf(mapOf("id" to 500L, "name" to "线下拜访", "quotaTarget" to 10))))
        d.startLoggedIn(staff.phone)
        // Dispatched directly rather than tapped, so the test observes the notification the push
        // produces.
        PushMessageHelper.dispatchPushMessage(d.app, """{"title":"新任务","busId":1,"what":14200,"content":"{\"msg\":\"关注的门店发布了新任务\"}"}""")
        d.runUntil("the 今日任务 notification") { shadowOf(manager).getNotification(ForegroundNotification.NOTIFY_ID_LIVE_TASK) != null }
        // Inflates the notification's RemoteViews into a throwaway FrameLayout so its texts can be
        // read.
        val shown = shadowOf(manager).getNotification(ForegroundNotification.NOTIFY_ID_LIVE_TASK).contentView.apply(d.app, FrameLayout(d.app))
        // One running target task exists at the shop, created above, and the figure reads 1.
        assertEquals("1", shown.findViewById<TextView>(R.id.tvTodayTask2)!!.text.toString())
    }

    /** The upstream's new-live push (13600) opens the staff's 推广直播: the distribution lives of its shop that have not ended. */
    @Test
    fun anUpstreamLivePushOpensTheShopsDistributionLives() {
        d.backend.home.hire(staff, boss)
        // Only this live is shared (share 2) and not ended; the next one is not shared, and the
        // third ended with status 4.
        d.backend.liveRoom.open(boss.orgId, "新品分销直播").share = 2
        d.backend.liveRoom.open(boss.orgId, "不分销的直播")
        d.backend.liveRoom.open(boss.orgId, "结束的分销直播").apply { share = 2; status = 4 }
        d.startLoggedIn(staff.phone)
        d.tapPush("""{"title":"直播","busId":1,"what":13600,"content":"{\"msg\":\"上游发布新直播\"}"}""")
        d.runUntil("the distribution live") { "推广直播" in d.texts() && "新品分销直播" in d.texts() }
        // Keeps the shop name and every text ending in 直播 except the page title, so the two other
        // lives must be absent and the order must be shop first, then its live.
        assertEquals(listOf(boss.orgName, "新品分销直播"), d.texts().filter { it == boss.orgName || it.endsWith("直播") && it != "推广直播" })
    }
}
