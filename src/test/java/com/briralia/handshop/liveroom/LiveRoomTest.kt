package com.briralia.handshop.liveroom

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LiveAnchorCloseAct
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import java.util.Calendar
import java.time.Duration
import android.os.Looper

/** The anchor's room: created from the live center, pushed from the camera, ended. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aLiveCreatedFromTheLiveCenterIsStoredWithItsCover() {
        driver.goLive()
        val live = driver.backend.liveRoom.lives.single()
        assertEquals(2, live.status)
        assertTrue(live.img!!.startsWith(driver.backend.baseUrl + "files/"))
        assertTrue(driver.backend.files.keys.any { live.img!!.endsWith(it) })
    }

    @Test
    fun endingTheLiveClosesItAndOpensTheCloseSummary() {
        driver.goLive()
        driver.runUntil("the room live", 10) { driver.topIs<LiveSettingAct>() }
        // The paused room's own end button (its close icon only leaves a room that is not pushing).
        driver.click(R.id.tvForeFunClose)
        driver.runUntil("the close summary") { driver.topIs<LiveAnchorCloseAct>() }
        assertEquals(4, driver.backend.liveRoom.lives.single().status)
    }

    @Test
    fun thePausedOverlayHidesOnceThePushBeginsAndTheMenuPausesTheLive() {
        driver.goLive()
        driver.runUntil("the overlay hidden") { driver.root()!!.findViewById<View>(R.id.layoutForeStatus)?.isShown == false }
        val room = driver.top()!!
        driver.tapMenu("暂停直播")
        driver.runUntil("the confirm") { driver.withText("正在直播中，确定暂停直播？") != null }
        driver.tapText("暂停直播")
        driver.runUntil("the live paused") { driver.backend.liveRoom.lives.single().status == 3 && room.isFinishing }
    }

    @Test
    fun aLiveScheduledForTomorrowWaitsForItsStart() {
        driver.openNewRoom()
        driver.click(R.id.tvChangeCover)
        driver.pickCover()
        driver.click(R.id.tvPublish)
        driver.runUntil("how to open the live") { driver.root()?.findViewById<View>(R.id.flowStartTiming) != null }
        driver.view<View>(R.id.flowStartTiming).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        driver.runUntil("the date picker") { driver.root()?.findViewById<ViewGroup>(R.id.viewDate)?.getChildAt(0) is DatePicker }
        val picker = driver.view<ViewGroup>(R.id.viewDate).getChildAt(0) as DatePicker
        fun day(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
            .let { picker.updateDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) }
        // A start time that has passed is refused.
        day(-1)
        driver.click(R.id.layoutSure)
        assertEquals("开播时间需晚于当前时间", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        day(1)
        driver.click(R.id.layoutSure)
        driver.runUntil("the scheduled live") { driver.backend.liveRoom.lives.isNotEmpty() }
        val live = driver.backend.liveRoom.lives.single()
        assertEquals(1, live.status)
        assertTrue(live.planStartTime > System.currentTimeMillis())
    }

    @Test
    fun aLiveWithoutACoverIsNotCreated() {
        driver.openNewRoom()
        driver.click(R.id.tvPublish)
        driver.runUntil("how to open the live") { driver.root()?.findViewById<android.view.View>(R.id.flowStartNow) != null }
        driver.click(R.id.flowStartNow)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择封面" }
        assertTrue(driver.backend.liveRoom.lives.isEmpty())
    }
}
