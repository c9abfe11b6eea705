/*
 * Seeds one hired staff member's cash rewards and another org's reward, logs the staff in, and
 * goes from the staff task center through the cash page to the reward list. It then checks both
 * totals and which rows show.
 */
package com.briralia.handshop.tasks

import android.widget.TextView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Task rewards: the staff's task center → 现金 → 任务奖励 totals what was paid out and what is still to come, and lists them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class TaskRewardTest {
    private val d = AppDriver()

    @After
    fun tearDown() = d.close()

    @Test
    fun theStaffsRewardsAreTotalledAndListed() {
        val staff = HomeScreens.staff(d, "13900000001")
        d.backend.home.hire(staff, d.backend.accounts.account("13800000009"))
        // Amounts are in fen. The assertions below count giveStatus 2 rewards in the paid total
        // and giveStatus 1 rewards in the pending total.
        listOf(Triple("每日打卡", 1250L, 2), Triple("新品转发", 300L, 1), Triple("周末拉新", 800L, 2)).forEach { (title, amount, status) ->
            d.backend.tasks.rewards.add(mutableMapOf("orgId" to staff.orgId, "title" to title, "rewardCashType" to 1, "rewardAmount" to amount, "giveStatus" to status, "giveTime" to System.currentTimeMillis()))
        }
        // This reward belongs to another orgId, so it must stay off this staff's list.
        d.backend.tasks.rewards.add(mutableMapOf("orgId" to 77L, "title" to "别人的奖励", "rewardAmount" to 100L, "giveStatus" to 2))
        d.startLoggedIn(staff.phone)
        TaskSteps.openStaffTaskCenter(d)
        d.runUntil("the staff task center") { d.topIs<TaskCenterActivity>() }
        d.click(R.id.layoutCash)
        d.runUntil("the commission page") { d.root()?.findViewById<android.view.View>(R.id.btnTaskReward) != null }
        d.click(R.id.btnTaskReward)
        // Paid total: (1250 + 800) fen = 2050 fen, shown as 20.5 元.
        d.runUntil("the rewards") { d.root()?.findViewById<TextView>(R.id.tvTotalRewardAmount)?.text?.toString() == "20.5" && d.withText("周末拉新") != null }
        // Pending total: the single 300 fen reward, shown as 3.
        assertEquals("3", d.view<TextView>(R.id.tvTotalUnReachAmount).text.toString())
        val t = d.texts()
        assert("待发放" in t && "别人的奖励" !in t) { t.toString() }
    }
}
