/*
 * Robolectric tests of the boss's activity plans, with the driver's in-memory backend as the
 * server. openPlans stores one plan, logs in and opens the plan list through a push whose what is
 * 13700 and whose busId is the plan's id. It then waits for the plan's title and its zero counts.
 * The other tests read a plan's visitor data, delete a plan from its row menu, or start the recent
 * activities page directly and close it.
 */
package com.briralia.handshop.marketing

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.ActivityDataReviewActivity
import com.briralia.handshop.activity.liveplan.ActivityPlanManagerActivity
import com.briralia.handshop.product.CatalogSteps
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Activity plans: the boss's plan list opens from the "upstream released a new activity" push (what 13700). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ActivityPlanTest {
    private val d = AppDriver()
    /**
     * Read when the test instance is built, after the driver, so every test uses this account's
     * org id.
     */
    private val me = d.backend.accounts.account("13812345678")

    @After
    fun tearDown() = d.close()

    private fun openPlans(): Long {
        val id = d.backend.sharing.addActivityPlan(me.orgId, "春季团购节", "")
        d.startLoggedIn()
        // The push content is JSON held as a string inside the outer JSON, hence the escaped
        // quotes.
        d.tapPush("""{"title":"活动","busId":$id,"what":13700,"content":"{\"msg\":\"上游发布新活动\"}"}""")
        d.runUntil("the activity plans") { d.topIs<ActivityPlanManagerActivity>() && "春季团购节" in d.texts() && "浏览0 | 报名0" in d.texts() }
        return id
    }

    @Test
    fun aPlansDataShowsItsVisitorsByPromotion() {
        val id = openPlans()
        val now = System.currentTimeMillis()
        // The records are stored after the list opened but before the data page is entered, so the
        // data page loads them.
        d.backend.marketing.planRecords[id] = mutableListOf(
            mapOf("userId" to "1", "nickName" to "小张", "date" to now, "promoteType" to 2, "actType" to 3, "inviteesName" to "店员甲"),
            mapOf("userId" to "2", "nickName" to "小赵", "date" to now, "promoteType" to 4, "actType" to 3),
            mapOf("userId" to "3", "nickName" to "小钱", "phone" to "13900000003", "date" to now, "promoteType" to 4, "actType" to 2))
        CatalogSteps.tapRow(d, "春季团购节", R.id.btnPreview)
        d.runUntil("the plan's data") { d.topIs<ActivityDataReviewActivity>() && "小张" in d.texts() && "小赵" in d.texts() }
        d.runUntil("the counts") { "浏览2" in d.texts() && "报名1" in d.texts() }
        d.tapText("员工推广(1)")
        // The tab label counts one; the visitor expected on it and the one expected gone differ in
        // promoteType, 2 versus 4.
        d.runUntil("the staff's visitors") { "小张" in d.texts() && "小赵" !in d.texts() }
    }

    /** The recent activities (RecentlyActivityTabFragment, opened by nothing in the code) close by their back button. */
    @Test
    fun theRecentActivitiesCloseByTheirBackButton() {
        d.startLoggedIn()
        com.briralia.handshop.fragment.RecentlyActivityTabFragment::class.java.startCommon(d.top() as androidx.fragment.app.FragmentActivity)
        d.runUntil("the recent activities") { "品宣活动" in d.texts() && "H5集客活动" in d.texts() }
        // The activity is kept before the click, so isFinishing can still be read once another
        // screen is on top.
        val page = d.top()!!
        d.click(R.id.ibBack)
        d.runUntil("the page closed") { page.isFinishing }
    }

    @Test
    fun aPlanDeletedFromItsMenuIsGone() {
        openPlans()
        CatalogSteps.tapRow(d, "春季团购节", R.id.btnMore)
        d.runUntil("the plan's menu") { d.root()!!.findViewById<android.view.View>(R.id.btnCancle) != null }
        // The menu's second entry deletes (ActivityPlanManagerActivity hands its callbacks in that order).
        d.click(R.id.btnDistribution)
        d.runUntil("the plan deleted") { d.backend.sharing.activityPlans[me.orgId].isNullOrEmpty() }
        assertEquals(0, d.backend.sharing.activityPlans[me.orgId]!!.size)
    }
}
