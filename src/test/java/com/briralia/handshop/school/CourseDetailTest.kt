package com.briralia.handshop.school

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_try_video.CourseTryVideoFra
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CourseDetailTest {
    private val d = AppDriver()
    private val school = d.backend.school

    @After
    fun tearDown() = d.close()

    @Test
    fun aStaffOpensACourseFromTheBusinessSchoolAndLearnsALessonOfItsCatalogue() {
        val course = school.course("门店陈列课")
        val lesson = course.lesson("第一课 橱窗").apply { videoId = school.video("app/v1.mp4", 125, "橱窗").id }
        d.openBusinessSchool()
        d.tapRow("门店陈列课")
        d.runUntil("the course and its catalogue") { d.texts().containsAll(listOf("门店陈列课", "第一课 橱窗", "进入学习")) }
        d.tapInRow("第一课 橱窗", R.id.btnDealWithCourse)
        d.runUntil("the lesson's video") { d.fragment<CourseTryVideoFra>() != null }
        assertEquals(setOf(lesson.id), school.learned[d.backend.accounts.account("13900000001").orgId]!![course.id])
    }
}
