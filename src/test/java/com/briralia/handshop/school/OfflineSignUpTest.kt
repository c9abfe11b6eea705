/*
 * Drives a staff member's sign-up for an offline course session, from the business school's course
 * page through the sign-up page and back. offlineCourse makes an offline course owned by the
 * shop's org, and plan adds its sessions. openSignUp walks to the sign-up page and returns the
 * course details activity, so a test can later hand the sign-up page's result back to it with
 * returnResult. The assertions read the backend's enrolments, the session's enrolment count and
 * the core sign-up records.
 */
package com.briralia.handshop.school

import com.briralia.backend.SchoolRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.business_school.offline_course.OfflineRegistrationFra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class OfflineSignUpTest {
    private val d = AppDriver()
    private val school = d.backend.school
    /**
     * This is the shop that staffOnPersonalCenter hires the default staff account into, and whose
     * org owns the course.
     */
    private val shop = d.backend.accounts.account("13800000009")
    private val tomorrow = System.currentTimeMillis() + 86_400_000

    @After
    fun tearDown() = d.close()

    /**
     * Gives the course the shop's org, so the first test can find the sign-up record under that
     * org.
     */
    private fun offlineCourse() = school.course("线下陈列实训", SchoolRoutes.UNDERLINE).apply { orgId = shop.orgId }

    /** From the business school to the sign-up page of the course. */
    private fun openSignUp(): android.app.Activity {
        d.openBusinessSchool()
        d.tapRow("线下陈列实训")
        d.runUntil("the course") { d.texts().contains("线下陈列实训") }
        // The details activity is kept before btnSubmit opens the sign-up page, so the page's
        // result can be returned to it later.
        val details = d.top()!!
        d.click(R.id.btnSubmit)
        d.runUntil("the sign-up page") { d.fragment<OfflineRegistrationFra>() != null && d.texts().contains("线下报名") }
        return details
    }

    @Test
    fun aStaffSignsUpForASessionAndItsCodeIsCheckedInAtTheShop() {
        val course = offlineCourse()
        // One session tomorrow with 30 places; its enrollNum must be 1 after the sign-up.
        val session = school.plan(course, tomorrow, "杭州西湖店", 30, "王老师")
        val details = openSignUp()
        val page = d.top()!!
        d.tapRow("杭州西湖店")
        // The chosen session shows its mark; the title bar, the sessions and 提交 lie in that order.
        d.runUntil("the chosen mark") { d.view<android.view.View>(R.id.iori_iv_selected).run { isShown && width > 0 } }
        // the mark sits on the session's date line, not on a line of its own
        val (mark, date) = listOf(R.id.iori_iv_selected, R.id.iori_tv_time).map { IntArray(2).also(d.view<android.view.View>(it)::getLocationOnScreen)[1] + d.view<android.view.View>(it).height / 2 }
        // The centres may differ by at most half the date line's height; with a 40 px line, for
        // example, they must lie within 20 px of each other.
        assertEquals(date.toFloat(), mark.toFloat(), d.view<android.view.View>(R.id.iori_tv_time).height / 2f)
        val ids = listOf(R.id.titleLayout, R.id.forRefreshLayout, R.id.forBtnSubmit)
        // Sorting the ids by their screen top leaves the list unchanged only if the views are
        // stacked top to bottom in the listed order.
        assertEquals(ids, ids.sortedBy { IntArray(2).also(d.view<android.view.View>(it)::getLocationOnScreen)[1] })
        d.click(R.id.forBtnSubmit)
        d.tapText("确定")
        d.runUntil("the sign-up") { school.enrolments.isNotEmpty() }
        // Hands the sign-up page's result to the details activity, after which the details must
        // reach status 3.
        d.returnResult(page, details)
        assertEquals(1, session.enrollNum)
        val code = school.enrolments[0].signUp
        // single() requires exactly one core sign-up record with the enrolment's verify code, and
        // that record must carry the shop's org.
        assertEquals(shop.orgId, d.backend.core.signUps.single { it.verifyCode == code.verifyCode }.orgId)
        // Signed up, the course's button shows the sign-up and its QR code.
        d.runUntil("the signed-up course") { d.fragment<CourseDetailsFragment>()?.viewModel?.detailData?.value?.status == 3 }
        d.click(R.id.btnSubmit)
        d.runUntil("the sign-up info") { d.texts().containsAll(listOf("报名信息", "杭州西湖店", "王老师")) }
    }

    @Test
    fun aFullOrPastSessionCannotBeChosenAndNothingChosenIsRefused() {
        val course = offlineCourse()
        // A session with one place, already taken, is full.
        school.plan(course, tomorrow, "满员店", 1).enrollNum = 1
        // This session began an hour ago (3,600,000 ms), so it is past.
        school.plan(course, System.currentTimeMillis() - 3_600_000, "已开课店", 30)
        school.plan(course, tomorrow, "空余店", 30)
        openSignUp()
        d.runUntil("the sessions") { d.containing("空余店") != null }
        d.click(R.id.forBtnSubmit)
        // With no session chosen, submitting shows this toast.
        assertEquals("请先选择课程", ShadowToast.getTextOfLatestToast())
        d.tapRow("满员店")
        assertEquals("该课程安排名额已满，请选择其他", ShadowToast.getTextOfLatestToast())
        d.tapRow("已开课店")
        assertEquals("该课程安排开课时间已过，请选择其他", ShadowToast.getTextOfLatestToast())
        // None of the refused taps created an enrolment in the backend.
        assertEquals(0, school.enrolments.size)
    }

    @Test
    fun aCheckedInSignUpShowsSignedInWithoutItsCode() {
        val course = offlineCourse()
        val session = school.plan(course, tomorrow, "杭州西湖店", 30)
        // A sign-up of the default staff account, already marked verified, before any screen
        // opens.
        school.signUp(d.backend.accounts.account("13900000001").orgId, course, session).verified = true
        d.openBusinessSchool()
        d.tapRow("线下陈列实训")
        d.runUntil("the course") { d.texts().contains("线下陈列实训") }
        d.click(R.id.btnSubmit)
        d.runUntil("the sign-up info") { d.texts().containsAll(listOf("报名信息", "杭州西湖店")) }
        assertEquals(false, d.view<android.view.View>(R.id.btnViewVerifyQrCode).isShown)
    }
}
