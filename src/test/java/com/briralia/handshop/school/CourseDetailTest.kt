/*
 * Follows a staff member through a business-school course: opening it, reading its price and
 * button, and entering its lessons. The school data is built in the backend before
 * openBusinessSchool opens the list. A lesson's kind decides where it leads: an AI lesson goes to
 * a recorded live, and a video lesson goes to the try-video page. Learned lessons and bought
 * courses are then read from the school's maps, keyed by the org of the account on 13900000001.
 */
package com.briralia.handshop.school

import android.widget.TextView
import com.briralia.backend.SchoolRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.business_school.course_try_video.CourseTryVideoFra
import com.briralia.handshop.ordermsg.installWeChat
import com.briralia.handshop.ordermsg.weChatPays
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class CourseDetailTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver and school.
     */
    private val d = AppDriver()
    private val school = d.backend.school

    @After
    fun tearDown() = d.close()

    @Test
    fun aStaffOpensACourseFromTheBusinessSchoolAndLearnsALessonOfItsCatalogue() {
        val course = school.course("门店陈列课")
        // This lesson plays a 125-second video.
        val lesson = course.lesson("第一课 橱窗").apply { videoId = school.video("app/v1.mp4", 125, "橱窗").id }
        // An AI lesson plays its recorded live (a room of the school's lecturer) as if live.
        val room = d.backend.liveRoom.open(d.backend.accounts.account("13700000005").apply { orgName = "商学院讲师" }.orgId, "陈列直播")
        d.backend.liveCenter.addVideo(room, 600)
        val aiLesson = course.lesson("第二课 直播", SchoolRoutes.AI).apply { live = room }
        d.openBusinessSchool()
        d.tapRow("门店陈列课")
        d.runUntil("the course and its catalogue") { d.texts().containsAll(listOf("门店陈列课", "第一课 橱窗", "第二课 直播", "进入学习")) }
        // A free course says so, and its button enters the learning.
        assertEquals("免费", d.view<TextView>(R.id.tvPrice).text.toString())
        assertEquals("进入学习", d.view<TextView>(R.id.btnSubmit).text.toString())
        val details = d.top()!!
        d.tapInRow("第二课 直播", R.id.btnDealWithCourse)
        d.runUntil("the lesson's live") { d.topIs<LiveRecordActivity>() && "商学院讲师" in d.texts() }
        val live = d.top()!!
        // The live screen is opened for the room's id.
        assertEquals(room.id, live.intent.getLongExtra("liveId", 0))
        d.click(R.id.imgLiveClose)
        // Goes back to the course details to open the other lesson.
        d.returnResult(live, details)
        d.tapInRow("第一课 橱窗", R.id.btnDealWithCourse)
        d.runUntil("the lesson's video") { d.fragment<CourseTryVideoFra>() != null }
        // Both lessons count as learned for this course.
        assertEquals(setOf(aiLesson.id, lesson.id), school.learned[d.backend.accounts.account("13900000001").orgId]!![course.id])
    }

    @Test
    fun aPaidCoursesLessonsOpenOnlyOnceWeChatPaysItsOrder() {
        // isFree 1 with a price of 12800 cents makes the course a paid one shown as ¥128.
        val course = school.course("爆款文案课").apply { isFree = 1; price = 12800 }
        course.lesson("第一课 标题").apply { videoId = school.video("app/v1.mp4", 125, "标题").id }
        d.installWeChat()
        d.openBusinessSchool()
        d.tapRow("爆款文案课")
        d.runUntil("the course and its catalogue") { d.texts().containsAll(listOf("爆款文案课", "第一课 标题")) }
        assertEquals("¥128", d.view<TextView>(R.id.tvPrice).text.toString())
        assertEquals("立即购买", d.view<TextView>(R.id.btnSubmit).text.toString())
        // Before buying, the lesson is locked.
        assertFalse(d.texts().contains("进入学习"))
        d.click(R.id.btnSubmit)
        d.tapText("确认")
        d.weChatPays()
        // After payment, both the bottom button and the lesson read 进入学习.
        d.runUntil("the bought course and its open lesson") { d.texts().count { it == "进入学习" } == 2 }
        assertEquals(setOf(course.id), school.bought[d.backend.accounts.account("13900000001").orgId])
    }
}
