/*
 * Tests the staff's submit form for a target the shop defined itself. openForm hires the staff,
 * adds the target with id 500 and a running task whose quota uses the same id. Before logging in,
 * it hands that task to an optional hook that can seed submissions. It then opens the staff task
 * center and taps 去完成. The tests check what a submission stores, the refusal of a count of 0, and
 * that only passed work counts toward progress.
 */
package com.briralia.handshop.tasks

import android.view.View
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.home.HomeScreens
import com.briralia.handshop.moments.grantMediaPermissions
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The staff's offline work: a target the shop defined itself is reviewed by hand, so its 去完成 in the staff's task center opens the submit form. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffSubmitTest {
    /**
     * Media permissions are granted up front so picking the picture opens no permission prompt.
     */
    private val d = AppDriver().apply { grantMediaPermissions() }
    private val staff = HomeScreens.staff(d, "13900000001")
    private val boss = d.backend.accounts.account("13800000009")

    @After
    fun tearDown() = d.close()

    /** The task's target as the app sends a target picked from the target list: the target itself, without a quotaId. */
    private fun openForm(before: (Map<String, Any?>) -> Unit = {}) {
        d.backend.home.hire(staff, boss)
        // The shop's own target; its id 500 matches the quota id of the task below.
        d.backend.tasks.targets.add(mutableMapOf("id" to 500L, "orgId" to boss.orgId, "name" to "线下拜访", "type" to 1, "unit" to "家"))
        // The hook gets the created task so that seeded rows can carry its id before the staff
        // logs in.
        before(TaskSteps.task(d, boss.orgId, "月度拉新", style = 2, status = 2, more = mapOf("quotaList" to listOf(mapOf("id" to 500L, "name" to "线下拜访", "quotaTarget" to 10)))))
        TaskSteps.seen(d, staff.orgId)
        d.startLoggedIn(staff.phone)
        TaskSteps.openStaffTaskCenter(d)
        // Waits for the 去完成 button of the task's target before clicking it.
        d.runUntil("the task's target") { d.topIs<TaskCenterActivity>() && d.root()?.findViewById<View>(R.id.btnToComplete) != null }
        d.click(R.id.btnToComplete)
        d.runUntil("the submit form") { d.root()?.findViewById<View>(R.id.etFinishCount) != null }
    }

    @Test
    fun offlineWorkWithAPictureWaitsForTheBossesReview() {
        openForm()
        d.type(R.id.etFinishCount, "4")
        d.type(R.id.etDesc, "拜访了四家门店")
        d.click(R.id.ivImage)
        d.pick(d.picture("visit"))
        d.click(R.id.btnSubmit)
        d.runUntil("the submission") { ShadowToast.getTextOfLatestToast() == "提交成功" }
        val work = d.backend.tasks.submissions.single()
        // quotaName, the staff, the typed count, the remark and status 1 as the stored submission
        // holds them.
        assertEquals(listOf("线下拜访", staff.orgId, 4, "拜访了四家门店", 1), listOf(work["quotaName"], work["staffOrgId"], work["completeNum"], work["remark"], work["status"]))
        val picture = work["taskImg"].toString()
        // The stored image path and the file key may differ by a prefix, so either one ending with
        // the other counts as a match.
        assertTrue("$picture in ${d.backend.files.keys}", picture.isNotEmpty() && d.backend.files.keys.any { picture.endsWith(it) || it.endsWith(picture) })
    }

    @Test
    fun aCountOfNoneIsRefused() {
        openForm()
        d.type(R.id.etFinishCount, "0")
        d.click(R.id.btnSubmit)
        d.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请填写有效的数量" }
        // A refused count stores no submission.
        assertTrue(d.backend.tasks.submissions.isEmpty())
    }

    @Test
    fun onlyPassedWorkCountsAndWaitingWorkIsShown() {
        openForm { task ->
            d.backend.tasks.details[700L] = Triple(task["id"], 500L, staff.orgId)
            // Seeds two submissions, ids 801 and 802: status 1 with a count of 2 and status 2 with
            // a count of 4.
            listOf(1 to 2, 2 to 4).forEach { (status, count) -> d.backend.tasks.submissions.add(mutableMapOf("id" to 800L + status, "taskId" to task["id"], "detailId" to 700L,
                "quotaId" to 500L, "staffOrgId" to staff.orgId, "completeNum" to count, "status" to status, "createTime" to System.currentTimeMillis())) }
        }
        // One submission waits in status 1, so the waiting count reads 1.
        d.runUntil("the waiting count") { d.withText("待审核数量1") != null }
        d.click(R.id.layoutUploadDetails)
        // Status 1 shows as 审核中 and status 2 as 通过, each with its count.
        d.runUntil("the submissions") { d.texts().containsAll(listOf("审核中", "完成数量：2", "通过", "完成数量：4")) }
        d.top()!!.finish()
        // Two finishes close the details page and the submit form.
        d.top()!!.finish()
        // Progress counts only the passed 4, not 2+4=6, out of the target of 10.
        d.runUntil("the progress") { d.topIs<TaskCenterActivity>() && d.texts().any { it.startsWith("完成目标进度4/10") } }
    }
}
