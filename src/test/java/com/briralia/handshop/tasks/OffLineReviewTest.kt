/*
 * Tests the boss passing a submitted offline work item through TaskSteps.pass against the fake
 * backend. The first test checks that a pass moves the submission from status 1 to 2 and keeps its
 * count. The second seeds a cash-reward task, a task detail that links the task, quota and staff
 * member, and a five-visit submission, then checks the single reward record.
 */
package com.briralia.handshop.tasks

import com.briralia.handshop.AppDriver
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Offline review: the task center's review hint lists the tasks with work waiting; a task's 未审核 tab opens a submission, which the boss passes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OffLineReviewTest {
    private val d = AppDriver()
    private val boss = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    @Test
    fun aSubmissionWaitingForReviewIsPassed() {
        val task = TaskSteps.task(d, boss.orgId, "月度拉新", style = 2, status = 2)
        // The map is added to the backend as is, so the pass changes this same object and the
        // assertions read it directly.
        val work = mutableMapOf<String, Any?>("id" to 900L, "taskId" to task["id"], "quotaName" to "线下拜访", "orgName" to "小王", "completeNum" to 4,
            "totalCompleteNum" to 4, "remark" to "拜访了四家门店", "status" to 1, "createTime" to System.currentTimeMillis())
        d.backend.tasks.submissions.add(work)
        TaskSteps.pass(d, boss, work)
        d.runUntil("the toast") { ShadowToast.getTextOfLatestToast() == "审核成功" }
        // Passing sets status 2 and leaves completeNum at 4.
        assertEquals(listOf(2, 4), listOf(work["status"], work["completeNum"]))
    }

    /** A task paying cash: every 2 passed visits earn 3 元, at most 12 元; passing 5 pays the staff 6 元 (600 fen) as its target reward. */
    @Test
    fun aPassedSubmissionPaysTheStaffItsTargetsCashReward() {
        val staff = HomeScreens.staff(d, "13900000001")
        d.backend.home.hire(staff, boss)
        val task = TaskSteps.task(d, boss.orgId, "月度拉新", style = 2, status = 2, more = mapOf("rewardType" to 2, "quotaList" to listOf(mapOf("id" to 500L,
            "name" to "线下拜访", "quotaTarget" to 10, "quotaAvgCount" to 2, "rewardCashAmount" to 300, "rewardMaxCashAmount" to 1200))))
        // Detail 700 ties the task, quota 500 and the staff member together, and the submission's
        // detailId points to it.
        d.backend.tasks.details[700L] = Triple(task["id"], 500L, staff.orgId)
        val work = mutableMapOf<String, Any?>("id" to 900L, "taskId" to task["id"], "detailId" to 700L, "quotaId" to 500L, "quotaName" to "线下拜访",
            "staffOrgId" to staff.orgId, "orgName" to staff.orgName, "completeNum" to 5, "remark" to "拜访了四家门店", "status" to 1, "createTime" to System.currentTimeMillis())
        d.backend.tasks.submissions.add(work)
        TaskSteps.pass(d, boss, work)
        d.runUntil("the reward") { d.backend.tasks.rewards.isNotEmpty() }
        val reward = d.backend.tasks.rewards.single()
        // Five visits make two full groups of 2, so 2 × 300 = 600 fen, below the 1200 cap; the
        // fifth visit earns nothing.
        assertEquals(listOf(staff.orgId, "月度拉新", 1, 600L, 2), listOf(reward["orgId"], reward["title"], reward["rewardCashType"], reward["rewardAmount"], reward["giveStatus"]))
    }
}
