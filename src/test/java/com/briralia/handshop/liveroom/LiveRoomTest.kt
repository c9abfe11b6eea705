/*
 * Covers the anchor's room from creation to end: going live from the live center, ending and
 * pausing with their confirms, turning chat off and on, the anchor guide, scheduling, paid and
 * password rooms, the form's pencils, and the flow figure. Each test drives the screens through
 * AppDriver and checks the backend's Live record for status and settings. saveAndStartNow finishes
 * a new room's form by saving the settings, picking a cover and starting now. touch() presses a
 * switch with a down and an up event, so that the switch's touch listener decides the result. The
 * status values seen here are 1 scheduled, 2 live, 3 paused and 4 ended.
 */
package com.briralia.handshop.liveroom

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.fill
import com.briralia.handshop.tap
import com.briralia.handshop.activity.LiveAnchorCloseAct
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.moments.pick
import com.briralia.handshop.moments.picture
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import java.util.Calendar
import java.time.Duration
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.dialog.LiveAnchorGuideDialog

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
        // Going live stores status 2; ending sets 4 and pausing sets 3 in the tests below.
        assertEquals(2, live.status)
        // The cover is uploaded to the backend's file store, so its address starts with the files
        // path and ends with a stored key.
        assertTrue(live.img!!.startsWith(driver.backend.baseUrl + "files/"))
        assertTrue(driver.backend.files.keys.any { live.img!!.endsWith(it) })
        // A camera live is no recording's replay.
        assertNull(driver.withText("录制重播中"))
    }

    @Test
    fun endingTheLiveClosesItAndOpensTheCloseSummary() {
        driver.goLive()
        driver.runUntil("the room live", 10) { driver.topIs<LiveSettingAct>() }
        // The push must begin, hiding the layoutForeStatus overlay, before the close icon is used.
        driver.runUntil("the push begun") { driver.root()!!.findViewById<View>(R.id.layoutForeStatus)?.isShown == false }
        // The room's close icon asks first, then ends the live.
        driver.click(R.id.imgLiveClose)
        driver.runUntil("the confirm") { driver.withText("观众正在赶来的路上，确认结束直播？") != null }
        driver.tapText("结束直播")
        driver.runUntil("the close summary") { driver.topIs<LiveAnchorCloseAct>() }
        // After the confirm, the backend's live must hold status 4.
        assertEquals(4, driver.backend.liveRoom.lives.single().status)
    }

    @Test
    fun theMenuTurnsTheRoomsChatOffAndOn() {
        driver.goLive()
        // chat reads the top activity on each call, so every check sees the current room.
        val chat = { driver.top()!!.findViewById<View>(R.id.etChat)!!.isShown }
        driver.runUntil("the room's chat") { chat() }
        driver.tapMenu("禁止聊天")
        // enableChat 1 means chat is off and 2 means on; the chat input must hide and show with
        // it.
        driver.runUntil("the chat off") { driver.backend.liveRoom.lives.single().enableChat == 1 && !chat() }
        driver.tapMenu("开启聊天")
        driver.runUntil("the chat on") { driver.backend.liveRoom.lives.single().enableChat == 2 && chat() }
    }

    @Test
    fun theAnchorGuideStepsOnAndCloses() {
        driver.openNewRoom()
        // Nothing in the code shows this guide (LiveSettingFragment calls only its needShow): shown as its rxShow does.
        val closed = LiveAnchorGuideDialog().rxShow(driver.top() as FragmentActivity).test()
        driver.runUntil("the guide") { driver.withText("下一步") != null }
        driver.tapText("下一步")
        driver.runUntil("its second step") { driver.withText("下一步") != null }
        driver.tapText("下一步")
        driver.runUntil("its last step") { driver.withText("我知道了") != null }
        driver.tapText("我知道了")
        closed.assertValue(true)
    }

    @Test
    fun thePausedOverlayHidesOnceThePushBeginsAndTheMenuPausesTheLive() {
        driver.goLive()
        driver.runUntil("the overlay hidden") { driver.root()!!.findViewById<View>(R.id.layoutForeStatus)?.isShown == false }
        val live = driver.backend.liveRoom.lives.single()
        fun pause() {
            val room = driver.top()!!
            driver.tapMenu("暂停直播")
            driver.runUntil("the confirm") { driver.withText("正在直播中，确定暂停直播？") != null }
            driver.tapText("暂停直播")
            // Pausing must set status 3 and also finish the room activity.
            driver.runUntil("the live paused") { live.status == 3 && room.isFinishing }
            // A device then ends the closed room, and its socket with it; Robolectric leaves it open.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(room); callActivityOnStop(room); callActivityOnDestroy(room) }
            driver.runUntil("the room's socket closed") { !driver.backend.liveRoom.socket.inRoom(live.id) }
        }
        // Back in the paused room from the live center's 创建直播: its notice, not the setting page, is what the anchor taps.
        fun comeBack() {
            driver.runUntil("the live center") { driver.topIs<LiveCenterActivity>() }
            driver.click(R.id.tvCreateLive)
            // Coming back must rejoin the room's socket and show the paused notice.
            driver.runUntil("the paused notice") { driver.topIs<LiveSettingAct>() && driver.withText("直播已暂停/已中断") != null && driver.backend.liveRoom.socket.inRoom(live.id) }
        }
        pause()
        comeBack()
        driver.tapText("继续视频直播")
        // After resuming, the status must be 2 again and onAir must hold.
        driver.runUntil("the live resumed") { live.status == 2 && driver.onAir() }
        // 更多 can be tapped again.
        pause()
        comeBack()
        driver.tapText("结束直播")
        driver.runUntil("the live ended") { live.status == 4 }
    }

    @Test
    fun aLiveScheduledForTomorrowWaitsForItsStart() {
        driver.openNewRoom()
        driver.click(R.id.tvChangeCover)
        driver.pickCover()
        driver.click(R.id.tvPublish)
        driver.runUntil("how to open the live") { driver.root()?.findViewById<View>(R.id.flowStartTiming) != null }
        // Only a down event at (1, 1) is sent to flowStartTiming, and the date picker is expected
        // to open from it.
        driver.view<View>(R.id.flowStartTiming).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        driver.runUntil("the date picker") { driver.root()?.findViewById<ViewGroup>(R.id.viewDate)?.getChildAt(0) is DatePicker }
        val picker = driver.view<ViewGroup>(R.id.viewDate).getChildAt(0) as DatePicker
        // day() sets the picker to today plus days, so -1 gives yesterday and 1 gives tomorrow.
        fun day(days: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) }
            .let { picker.updateDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) }
        // A start time that has passed is refused.
        day(-1)
        driver.click(R.id.layoutSure)
        assertEquals("开播时间需晚于当前时间", ShadowToast.getTextOfLatestToast())
        // The main looper is advanced 300 ms after the refused try, before the second date is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        day(1)
        driver.click(R.id.layoutSure)
        driver.runUntil("the scheduled live") { driver.backend.liveRoom.lives.isNotEmpty() }
        val live = driver.backend.liveRoom.lives.single()
        // Status 1 is a scheduled live, and its planStartTime must lie after now.
        assertEquals(1, live.status)
        assertTrue(live.planStartTime > System.currentTimeMillis())
    }

    /** Saves 直播设置, picks a cover, publishes and opens the live now: the room the stand-in made. */
    private fun saveAndStartNow(): com.briralia.backend.LiveRoomRoutes.Live {
        // Saves the settings first; the cover, publish and flowStartNow follow, and the single
        // stored live is returned.
        driver.click(R.id.tvSave)
        driver.click(R.id.tvChangeCover)
        driver.pickCover()
        driver.click(R.id.tvPublish)
        driver.runUntil("how to open the live") { driver.root()?.findViewById<View>(R.id.flowStartNow) != null }
        driver.click(R.id.flowStartNow)
        driver.runUntil("the live") { driver.backend.liveRoom.lives.isNotEmpty() }
        return driver.backend.liveRoom.lives.single()
    }

    /** A finger on the switch: its touch listener (not a click, which would toggle it unasked) decides whether it turns on. */
    private fun View.touch() {
        // The switch must be shown and have a size, or the events would not reach it.
        assertTrue("the switch shown", isShown && width > 0 && height > 0)
        val (x, y) = width / 2f to height / 2f
        // Sends a down and an up at the centre, 10 ms apart, then idles the main looper so the
        // listener's work runs.
        dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aShopThatPaysOnlineMakesAPaidRoom() {
        // openPayStatus 1 lets this account's shop make a paid room.
        driver.backend.accounts.account("13812345678").openPayStatus = 1
        driver.openNewRoom()
        driver.click(R.id.imgEditThreshold)
        driver.runUntil("the room's settings") { driver.root()?.findViewById<View>(R.id.swLivePayWatch) != null }
        driver.view<View>(R.id.swLivePayWatch).touch()
        driver.runUntil("the pay dialog") { driver.root()?.findViewById<View>(R.id.etLivePayAmount) != null }
        // 19.90 must be stored as payAmount 1990, and the free watch 3 as tryTime 3.
        driver.type(R.id.etLivePayAmount, "19.90")
        driver.type(R.id.etLiveFreeWatch, "3")
        driver.type(R.id.etLevelCommission, "10")
        driver.click(R.id.btnSure)
        driver.runUntil("the room's settings again") { driver.root()?.findViewById<View>(R.id.etLivePayAmount) == null }
        driver.click(R.id.tvSave)
        // Reopened, the settings show the room paid (付费观看 开).
        driver.click(R.id.imgEditThreshold)
        driver.runUntil("付费观看 on") { driver.root()?.findViewById<android.widget.CompoundButton>(R.id.swLivePayWatch)?.isChecked == true }
        val live = saveAndStartNow()
        assertEquals(3, live.watchThreshold) // WatchThreshold.PAY_AMOUNT
        assertEquals(1990L, live.payAmount)
        assertEquals(3L, live.tryTime)
    }

    @Test
    fun aShopWithoutOnlinePayMakesNoPaidRoom() {
        driver.openNewRoom()
        driver.click(R.id.imgEditThreshold)
        driver.runUntil("the room's settings") { driver.root()?.findViewById<View>(R.id.swLivePayWatch) != null }
        driver.view<View>(R.id.swLivePayWatch).touch()
        // Without online payment, touching the switch only toasts.
        assertEquals("未开通支付功能，暂不能使用此功能", ShadowToast.getTextOfLatestToast())
    }

    /** 直播设置 shows the room's name and what is set there (password, virtual audience, replay, also when reopened), and the room is made with it. */
    @Test
    fun theRoomsSettingsShowWhatIsSetAndTheRoomKeepsIt() {
        driver.openNewRoom()
        val title = driver.view<android.widget.TextView>(R.id.tvLiveName).text.toString()
        driver.click(R.id.imgEditThreshold)
        driver.runUntil("the room's settings") { driver.root()?.findViewById<View>(R.id.swSaveLive) != null }
        assertEquals(title, driver.view<android.widget.TextView>(R.id.tvLiveName).text.toString())
        driver.view<View>(R.id.swLivePwd).touch()
        driver.runUntil("the password boxes") { driver.root()?.findViewById<View>(R.id.pvLivePassword)?.isShown == true }
        val boxes = driver.view<ViewGroup>(R.id.pvLivePassword)
        "135790".forEachIndexed { i, c -> (boxes.getChildAt(i) as android.widget.TextView).run { if (i == 0) text = "$c" else fill("$c") } }
        driver.runUntil("the password shown") { driver.root()?.findViewById<android.widget.TextView>(R.id.tvLivePwd)?.text?.toString() == "135790" }
        driver.click(R.id.tvModifyLiveVirtualAudience)
        // The audience dialog is found as Robolectric's latest dialog, not under the room's root.
        driver.runUntil("the virtual audience dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvSure)?.isShown == true }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().run { findViewById<android.widget.TextView>(R.id.etInput)!!.fill("268"); findViewById<View>(R.id.tvSure)!!.tap() }
        driver.runUntil("the virtual audience on and its count") {
            driver.view<android.widget.CompoundButton>(R.id.swVirtualAudienceStatus).isChecked && driver.view<android.widget.TextView>(R.id.tvLiveVirtualAudience).text.toString() == "268"
        }
        // 保存直播回放, off for a camera live, turned on.
        assertTrue(!driver.view<android.widget.CompoundButton>(R.id.swSaveLive).isChecked)
        driver.click(R.id.swSaveLive)
        // 我知道了 closes the notice that appears when replay is turned on.
        driver.tapText("我知道了")
        // Saved and reopened, 直播设置 still shows replay on, and its 保存 (in saveAndStartNow) keeps it.
        driver.click(R.id.tvSave)
        driver.click(R.id.imgEditThreshold)
        driver.runUntil("保存直播回放 shown on") { driver.root()?.findViewById<android.widget.CompoundButton>(R.id.swSaveLive)?.isChecked == true }
        val live = saveAndStartNow()
        // enableVedio 2 means replay is on, and watchThreshold 1 is the password kind, with 135790
        // stored as livePwd.
        assertEquals(listOf(2, 1, "135790"), listOf(live.enableVedio, live.watchThreshold, live.livePwd))
    }

    /** The password dialog can't be cancelled by back or outside it: a tap on its own area, beside the boxes, leaves it and the password off. */
    @Test
    fun aTapBesideThePasswordBoxesLeavesThemWithThePasswordOff() {
        driver.openNewRoom()
        driver.click(R.id.imgEditThreshold)
        driver.runUntil("the room's settings") { driver.root()?.findViewById<View>(R.id.swLivePwd) != null }
        driver.view<View>(R.id.swLivePwd).touch()
        driver.runUntil("the password boxes") { driver.root()?.findViewById<View>(R.id.pvLivePassword)?.isShown == true }
        val area = driver.view<View>(R.id.layRoot)
        val at = IntArray(2).also { area.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // Down and up are sent through the root at the area's centre column, 2 px below its
            // top; the event times are 10 × action, giving 0 ms and 10 ms.
            area.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 10L * action, action, at[0] + area.width / 2f, at[1] + 2f, 0))
        // Leaving the dialog without a full password must leave the password switch off.
        driver.runUntil("the password off") { driver.root()?.findViewById<android.widget.CompoundButton>(R.id.swLivePwd)?.isChecked == false }
    }

    /** The new live's form shows the title's pencil: its editor starts from the title, and 确定 renames the form; the time's pencil sets the time its row shows. */
    @Test
    fun theFormsPencilsRenameTheLiveAndSetItsTime() {
        driver.openNewRoom()
        val title = driver.view<android.widget.TextView>(R.id.tvLiveName).text.toString()
        driver.click(R.id.imgEditLiveName)
        // The title editor is an AlertDialog, so its title, input view and positive button are
        // read through its shadow.
        val editor = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(editor.isShowing)
        assertEquals("修改直播间标题", shadowOf(editor).title.toString())
        val input = shadowOf(editor).view as android.widget.EditText
        assertEquals(title, input.text.toString())
        input.fill("春季新品直播")
        editor.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap()
        driver.runUntil("the form renamed") { driver.view<android.widget.TextView>(R.id.tvLiveName).text.toString() == "春季新品直播" }
        driver.click(R.id.imgEditLiveTime)
        driver.runUntil("the time picker") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { it.isShowing && driver.withText("预告直播时间", it.window!!.decorView) != null } == true }
        // Confirming without moving the wheels takes the time the picker starts at.
        driver.withText("确定", org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView)!!.tap()
        // The earliest start allowed (a minute ahead), as a date and time.
        driver.runUntil("the time shown") { driver.view<android.widget.TextView>(R.id.tvLiveTime).text.isNotEmpty() }
        // The month may have one or two digits; the day always has two.
        assertTrue(Regex("\\d{4}-\\d{1,2}-\\d{2} \\d{2}:\\d{2}").matches(driver.view<android.widget.TextView>(R.id.tvLiveTime).text))
    }

    /** A new room's page tells the flow the shop's lives used: the hours each ran, an hour and half an hour. */
    @Test
    fun aNewRoomShowsTheFlowTheShopsLivesUsed() {
        val me = driver.backend.accounts.account("13812345678")
        // Two ended lives running 3,600,000 ms and 1,800,000 ms make 1.5 hours, which must read
        // 1.50小时, with 0 hours left.
        for (ran in listOf(3_600_000L, 1_800_000L)) driver.backend.liveRoom.open(me.orgId, "上次的直播").apply { status = 4; endTime = startTime + ran }
        driver.openNewRoom()
        val flow = driver.view<android.widget.TextView>(R.id.tvFlowDes)
        driver.runUntil("the flow used") { flow.text.toString() == "当前直播流量剩余0小时 / 已用1.50小时" }
        assertTrue("the flow shown readably", flow.isShown && com.briralia.handshop.readable(flow.rootView, flow))
    }

    @Test
    fun aLiveWithoutACoverIsNotCreated() {
        driver.openNewRoom()
        driver.click(R.id.tvPublish)
        driver.runUntil("how to open the live") { driver.root()?.findViewById<android.view.View>(R.id.flowStartNow) != null }
        // With no cover, starting now only toasts 请选择封面, and no live is stored.
        driver.click(R.id.flowStartNow)
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请选择封面" }
        assertTrue(driver.backend.liveRoom.lives.isEmpty())
    }
}
