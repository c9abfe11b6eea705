package com.briralia.handshop.school

import com.briralia.handshop.AppDriver
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StaffCourseTest {
    private val d = AppDriver()
    private val school = d.backend.school

    @After
    fun tearDown() = d.close()

    @Test
    fun theStaffCourseListTellsFreeFromTryableCourses() {
        school.course("免费课")
        school.course("试看课").apply { isFree = 1; price = 9900; tryVideoSwitch = 2 }
        d.openBusinessSchool()
        d.runUntil("the courses' prices") { d.texts().containsAll(listOf("免费", "可试看")) && d.containing("试看课") != null }
    }
}
