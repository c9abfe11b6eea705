/*
 * Checks a paid course's try video, the buy prompt it ends in, a declined buy, and a lesson file's
 * preview and download. ShadowTXVodPlayer replaces the Tencent player under Robolectric and
 * records its URL. player() reaches the page's lazily built player by reflection, so a test can
 * fire playback events itself. Ending the video and going back to the details brings up the buy
 * prompt. Buying without WeChat leaves an unpaid order, while 取消 leaves no order at all. Files
 * open in a WebView preview and download through the system download manager.
 */
package com.briralia.handshop.school

import android.app.DownloadManager
import android.os.Bundle
import android.webkit.WebView
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.business_school.course_details.CourseFileDialog
import com.briralia.handshop.business_school.course_try_video.CourseTryVideoFra
import com.briralia.handshop.business_school.file.FileInfoFra
import com.briralia.handshop.dialog.CourseTryDialog
import com.briralia.handshop.view.live.LifecycleTXVodPlayer
import com.tencent.rtmp.TXLiveConstants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadow.api.Shadow

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowTXVodPlayer::class])
@RunWith(RobolectricTestRunner::class)
class CourseTryVideoTest {
    private val d = AppDriver()
    private val school = d.backend.school

    @After
    fun tearDown() = d.close()

    /** The video renderer is a device: its events are handed to the page's player as the renderer hands them. */
    private fun player(): LifecycleTXVodPlayer {
        val page = d.fragment<CourseTryVideoFra>()!!
        // A Kotlin by-lazy property keeps its Lazy in a field named after the property plus
        // $delegate; reading value builds the player if needed.
        return (CourseTryVideoFra::class.java.getDeclaredField("player\$delegate").apply { isAccessible = true }.get(page) as Lazy<*>).value as LifecycleTXVodPlayer
    }

    /**
     * Calls the player's own event callback, with the player as the source and an empty bundle.
     */
    private fun playerEvent(event: Int) = player().onPlayEvent(player(), event, Bundle())

    @Test
    fun aPaidCoursesTryVideoEndsInItsBuyPromptAndWithoutWeChatItStaysUnpaid() {
        // tryVideoSwitch 2 with a 125-second try video, which shows as 00:00/02:05.
        school.course("爆款文案课").apply { isFree = 1; price = 9900; tryVideoSwitch = 2; tryVideoId = school.video("app/try.mp4", 125, "试看 文案").id }
        d.openBusinessSchool()
        d.tapRow("爆款文案课")
        d.runUntil("the course") { d.texts().contains("爆款文案课") }
        val details = d.top()!!
        d.click(R.id.ivCover)
        d.runUntil("the try video") { d.fragment<CourseTryVideoFra>() != null && "00:00/02:05" in d.texts() }
        val video = d.top()!!
        // The player's URL ends in the try video's path.
        assertTrue(Shadow.extract<ShadowTXVodPlayer>(player()).url!!.endsWith("/app/try.mp4"))
        playerEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN)
        // The cover is hidden once playback begins.
        assertEquals(false, d.view<android.view.View>(R.id.imgCover).isShown)
        playerEvent(TXLiveConstants.PLAY_EVT_PLAY_END)
        // Ending the video and returning to the details brings up CourseTryDialog.
        d.returnResult(video, details)
        d.runUntil("the buy prompt") { d.fragment<CourseTryDialog>()?.dialog?.isShowing == true }
        d.click(R.id.btnBuy)
        d.tapText("确认")
        // The order waits for WeChat's payment, and there is no WeChat here.
        d.runUntil("the order") { school.orders.size == 1 }
        // An order is created, but no course is bought.
        assertTrue(school.bought.isEmpty())
    }

    /** 取消 on the buy's confirmation ends the purchase on purpose: the course stays as it was, and nothing unhandled reaches the thread. */
    @Test
    fun aDeclinedBuyLeavesTheCourseAsItWas() {
        school.course("爆款文案课").apply { isFree = 1; price = 9900; tryVideoSwitch = 2; tryVideoId = school.video("app/try.mp4", 125, "试看 文案").id }
        d.openBusinessSchool()
        d.tapRow("爆款文案课")
        d.runUntil("the course") { d.texts().containsAll(listOf("爆款文案课", "立即购买")) }
        val details = d.top()!!
        d.click(R.id.ivCover)
        d.runUntil("the try video") { d.fragment<CourseTryVideoFra>() != null && "00:00/02:05" in d.texts() }
        val video = d.top()!!
        playerEvent(TXLiveConstants.PLAY_EVT_PLAY_END)
        d.returnResult(video, details)
        d.runUntil("the buy prompt") { d.fragment<CourseTryDialog>()?.dialog?.isShowing == true }
        d.click(R.id.btnBuy)
        val unhandled = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Collects anything that reaches the thread unhandled while 取消 is tapped. The old handler
        // is restored in finally so later tests keep it.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> unhandled += e }
        try {
            d.tapText("取消")
            d.runUntil("the course again") { d.top() === details && d.texts().containsAll(listOf("爆款文案课", "立即购买")) }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        // Expects nothing unhandled and no order.
        assertEquals(listOf<Throwable>(), unhandled)
        assertTrue(school.orders.isEmpty())
    }

    @Test
    fun aLessonsFileOpensItsPreview() {
        school.course("门店陈列课").lesson("第一课 橱窗").files.add(mapOf("id" to 1, "fileName" to "陈列手册.pdf", "fileType" to 4, "fileUrl" to "app/files/manual.pdf"))
        d.openBusinessSchool()
        d.tapRow("门店陈列课")
        // The file count in the lesson's row opens its files dialog.
        d.tapInRow("第一课 橱窗", R.id.tvFileNum)
        // 我知道了 closes the lesson's files; its file count opens them again.
        d.tapText("我知道了")
        d.runUntil("the files closed") { d.fragment<CourseFileDialog>()?.dialog?.isShowing != true }
        d.tapInRow("第一课 橱窗", R.id.tvFileNum)
        d.tapRow("陈列手册.pdf")
        d.runUntil("the file's preview") { d.fragment<FileInfoFra>() != null && shadowOf(d.view<WebView>(R.id.ffi_wv_content)).lastLoadedUrl != null }
        // The file address is URL-encoded into the preview link, with each slash as %2F.
        assertEquals("${d.backend.baseUrl}h5/filePreview?fileAddress=app%2Ffiles%2Fmanual.pdf", shadowOf(d.view<WebView>(R.id.ffi_wv_content)).lastLoadedUrl)
        // The download goes to the system download manager with the file's address in the file store.
        d.click(R.id.ffi_btn_download)
        val downloads = shadowOf(d.app.getSystemService(DownloadManager::class.java))
        // The download button makes exactly one request.
        assertEquals(1, downloads.requestCount)
        // Robolectric's download manager numbers the requests from 0.
        assertEquals("${d.backend.baseUrl}files/app/files/manual.pdf", Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(0)).uri.toString())
    }
}
