/*
 * Each test builds a staff account hired by a boss, seeds the backend and logs in as that staff
 * member. It then reads figures and lists from the 发现 tab or the 活动 screen. A peer's records are
 * seeded next to the staff's in each test except the group-members one, to show that the screens
 * filter by staff.
 */
package com.briralia.handshop.marketing

import com.briralia.backend.CoreRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** What a staff member's promotion brought: the sign-ups and received coupons (its home's 报名, 领券) and the customers an activity plan locked (活动, with its source shop). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffPromotionTest {
    private val d = AppDriver()
    private val staff = HomeScreens.staff(d, "13900000001")
    private val peer = d.backend.accounts.account("13900000002")
    /**
     * The boss's orgName is set here because the plan later shows it as 活动来源.
     */
    private val boss = d.backend.accounts.account("13800000009").apply { orgName = "星光旗舰店" }
    private val now = System.currentTimeMillis()

    /**
     * Kotlin runs this init after the property initialisers above it, so staff and boss already
     * exist when the hire is made.
     */
    init {
        d.backend.home.hire(staff, boss)
    }

    @After
    fun tearDown() = d.close()

    @Test
    fun theSignUpsThroughTheStaffOpenFromItsHome() {
        // userId is the id as a string and applyTime is id minutes earlier, so 小王 applied a minute
        // after 小李.
        fun signUp(id: Long, name: String) = mapOf("id" to id, "userId" to "$id", "nickName" to name, "mobile" to "1390000001$id",
            "applyTime" to now - id * 60_000, "activityName" to "春季团购节")
        d.backend.marketing.staffSignUps[staff.orgId] = mutableListOf(signUp(1, "小王"), signUp(2, "小李"))
        // The peer's sign-up is seeded only to check that it never appears.
        d.backend.marketing.staffSignUps[peer.orgId] = mutableListOf(signUp(3, "别人的客户"))
        // coupons received in the shop it works for (its 领券) and elsewhere
        d.backend.core.receivedCoupons += listOf(CoreRoutes.ReceivedCoupon(1, 9001, 71, boss.orgId), CoreRoutes.ReceivedCoupon(2, 9002, 72, peer.orgId))
        d.startLoggedIn(staff.phone)
        d.click(HomeScreens.tab(d, "发现"))
        // The view is scrolled on every poll until the statistics are laid out.
        d.runUntil("the staff's figures") { HomeScreens.scrollTo(d, R.id.staffHomeStatisticsView); d.withText("报名") != null }
        // Each figure is read from the text just before its label: 报名 2 and 领券 1.
        assertEquals(listOf("2", "1"), listOf("报名", "领券").map { d.texts().let { t -> t[t.indexOf(it) - 1] } })
        d.tapText("报名")
        d.runUntil("the staff's sign-ups") { d.texts().containsAll(listOf("报名收集 共2人", "小王", "小李", "报名来源：春季团购节")) }
        assertFalse("别人的客户" in d.texts())
    }

    @Test
    fun anActivityPlanShowsTheCustomersTheStaffLocked() {
        val id = d.backend.sharing.addActivityPlan(staff.orgId, "春季团购节", "")
        fun record(user: String, staffId: Long, actType: Int) = mapOf("userId" to user, "nickName" to "客户$user", "date" to now,
            "promoteType" to 2, "staffId" to staffId, "actType" to actType)
        // The staff has three records naming two users; user 2 appears twice, with actType 2 and
        // 3. The peer's user 3 is also seeded, and the plan expects 2 locked customers.
        d.backend.marketing.planRecords[id] = mutableListOf(record("1", staff.orgId, 2), record("2", staff.orgId, 2), record("2", staff.orgId, 3),
            record("3", peer.orgId, 2))
        d.startLoggedIn(staff.phone)
        d.tapText("活动")
        d.runUntil("the plan's locked customers and its source") { d.texts().containsAll(listOf("春季团购节", "已锁定2个意向客户", "活动来源 星光旗舰店")) }
    }

    /** The members of a plan's WeChat groups (the community assistant counts them): its 邀请进福利群 and the staff home's 群成员. */
    @Test
    fun aPlansGroupMembersShowOnThePlanAndTheStaffHome() {
        val id = d.backend.sharing.addActivityPlan(staff.orgId, "春季团购节", "")
        fun member(room: String, name: String) = mapOf<String, Any?>("chatRoom" to room, "nickName" to name)
        // Three members spread over two rooms count as 3 in total.
        d.backend.marketing.planGroupMembers[id] = mutableListOf(member("r1", "小王"), member("r1", "小李"), member("r2", "小赵"))
        d.startLoggedIn(staff.phone)
        d.click(HomeScreens.tab(d, "发现"))
        // The count is the text right before 群成员, read again after each scroll.
        d.runUntil("the staff's group members") { HomeScreens.scrollTo(d, R.id.staffHomeStatisticsView); d.texts().let { t -> "群成员" in t && t[t.indexOf("群成员") - 1] == "3" } }
        d.tapText("活动")
        d.runUntil("the plan's group members") { "邀请进福利群" in d.texts() && "群成员3" in d.texts() }
    }
}
