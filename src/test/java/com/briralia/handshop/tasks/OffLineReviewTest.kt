package com.briralia.handshop.tasks

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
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
        val work = mutableMapOf<String, Any?>("id" to 900L, "taskId" to task["id"], "quotaName" to "线下拜访", "orgName" to "小王", "completeNum" to 4,
            "totalCompleteNum" to 4, "remark" to "拜访了四家门店", "status" to 1, "createTime" to System.currentTimeMillis())
        d.backend.tasks.submissions.add(work)
        TaskSteps.openTaskCenter(d, boss)
        d.runUntil("the review hint") { d.root()?.findViewById<android.view.View>(R.id.layoutTaskReview)?.isShown == true }
        d.click(R.id.layoutTaskReview)
        d.tapText("1条审核")
        d.tapText("线下拜访")
        d.runUntil("the submission") { d.withText("拜访了四家门店") != null }
        d.click(R.id.btnOk)
        d.runUntil("the review") { work["status"] == 2 }
        d.runUntil("the toast") { ShadowToast.getTextOfLatestToast() == "审核成功" }
        assertEquals(listOf(2, 4), listOf(work["status"], work["completeNum"]))
    }
}
