/*
 * Checks the staff course list in the business school. A free course and a paid course with a
 * trial video must show their price words. The paid course's tag must show its word. The search
 * page must find the paid course by part of its title and leave the free one out.
 */
package com.briralia.handshop.school

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import org.junit.Assert.assertTrue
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
    fun theStaffCourseListTellsFreeFromTryableCoursesAndItsSearchFindsOne() {
        school.course("免费课")
        // Makes the second course the paid one with a trial, while the first keeps whatever
        // course() gives it.
        school.course("试看课").apply { isFree = 1; price = 9900; tryVideoSwitch = 2 }
        d.openBusinessSchool()
        d.runUntil("the courses' prices") { d.texts().containsAll(listOf("免费", "可试看")) && d.containing("试看课") != null }
        // The red 视频 tag shows its word (a red frame, not a red block under red words).
        assertTrue(d.tagShows("试看课"))
        d.click(R.id.flSearch)
        d.runUntil("the course search") { d.root()!!.findViewById<EditText>(R.id.etSearch1) != null }
        d.type(R.id.etSearch1, "试看")
        // Sends the keyboard's search action to the field, as pressing search on the keyboard
        // would.
        d.view<EditText>(R.id.etSearch1).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.runUntil("the found course") { d.containing("试看课") != null && d.containing("免费课") == null }
    }
}
