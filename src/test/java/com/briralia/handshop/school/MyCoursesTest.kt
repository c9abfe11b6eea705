/*
 * Drives the business school's my-courses and learning-record pages under Robolectric against the
 * in-memory backend that AppDriver holds. Each test seeds courses in `school`, then seeds the
 * staff member's learned map and sign-ups. It logs that staff member in on the personal center and
 * starts the page on the top activity with startCommon. It then waits with runUntil until the
 * screen or the adapters hold the expected data before asserting on titles and their order.
 */
package com.briralia.handshop.school

import androidx.fragment.app.FragmentActivity
import com.briralia.backend.SchoolRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.business_school.course_details.CourseDetailData
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.business_school.learning_record.LearningRecordFra
import com.briralia.handshop.business_school.my_courses.MyCoursesContentFra
import com.briralia.handshop.business_school.my_courses.MyCoursesFra
import com.briralia.handshop.utils.startCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** My courses and the learning records: nothing in the code opens them, so the tests start them as the code would (startCommon). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MyCoursesTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, and tearDown
     * closes it.
     */
    private val d = AppDriver()
    private val school = d.backend.school
    /**
     * The same phone is staffOnPersonalCenter's default, so the seeded data belongs to the user
     * the pages show.
     */
    private val me = d.backend.accounts.account("13900000001").orgId

    @After
    fun tearDown() = d.close()

    @Test
    fun myCoursesListTheLearnedAndSignedUpCoursesUnderTheirTabs() {
        val video = school.course("短视频带货")
        val offline = school.course("线下陈列实训", SchoolRoutes.UNDERLINE)
        school.course("没学的课")
        // A learned course is a key with an empty set of items; the third course stays unlearned
        // and must appear in neither tab.
        school.learned[me] = linkedMapOf(video.id to mutableSetOf<Long>())
        // A session one day ahead (86,400,000 ms is 24 hours), so the signed-up course has a
        // future session.
        school.signUp(me, offline, school.plan(offline, System.currentTimeMillis() + 86_400_000, "杭州西湖店", 30))
        d.staffOnPersonalCenter()
        MyCoursesFra::class.java.startCommon(d.top() as FragmentActivity)
        d.runUntil("my courses") { d.texts().containsAll(listOf("短视频带货", "已学习", "线下陈列实训", "已报名")) }
        // This is read again on every call, so tab fragments attached after a tap are seen.
        val tabs = { d.fragment<MyCoursesFra>()!!.childFragmentManager.fragments.filterIsInstance<MyCoursesContentFra>() }
        d.tapText("线下课程")
        // This waits for the offline tab's adapter to fill, so the next assertion does not read an
        // empty list.
        d.runUntil("the offline tab") { tabs().any { it.requireArguments().getInt("sortId") == 2 && it.mAdapter.data.isNotEmpty() } }
        assertEquals(listOf("线下陈列实训"), tabs().first { it.requireArguments().getInt("sortId") == 2 }.mAdapter.data.map { it.title })
        // Tab sortId 0 holds the learned course and then the signed-up one, and not the unlearned
        // course.
        assertEquals(listOf("短视频带货", "线下陈列实训"), tabs().first { it.requireArguments().getInt("sortId") == 0 }.mAdapter.data.map { it.title })
    }

    @Test
    fun theLearningRecordsListTheLatestLearnedFirstAndOpenItsCourse() {
        val first = school.course("先学的课")
        val last = school.course("后学的课")
        // A linked map keeps insertion order: 先学的课 is entered first and 后学的课 last.
        school.learned[me] = linkedMapOf(first.id to mutableSetOf<Long>(), last.id to mutableSetOf<Long>())
        d.staffOnPersonalCenter()
        LearningRecordFra::class.java.startCommon(d.top() as FragmentActivity)
        d.runUntil("the learning records") { d.texts().contains("学习记录") && d.fragment<LearningRecordFra>()!!.mAdapter.data.size == 2 }
        // The record list reverses that order, so the last-learned course comes first.
        assertEquals(listOf("后学的课", "先学的课"), d.fragment<LearningRecordFra>()!!.mAdapter.data.map { it.title })
        assertTrue(d.tagShows("先学的课"))
        d.tapRow("先学的课")
        // Tapping the row opens the course details, whose loaded detail data must carry that
        // course's title.
        d.runUntil("the course") { d.fragment<CourseDetailsFragment>()?.viewModel?.detailData?.value?.title == "先学的课" }
    }
}
