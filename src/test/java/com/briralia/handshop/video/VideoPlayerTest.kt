/*
 * Runs five flows through the video players, each on a new driver with ShadowTXVodPlayer shadowing
 * the player SDK. The flows are: a video found by search plays in the shop's player; deleting the
 * middle of three videos moves on to the next one; the guide video goes full screen and resumes
 * where it left off; the publish page plays its video; and a free shop is sent to upgrade after
 * ten seconds of another shop's video. Each flow is checked through the player's url and playing
 * state, or through the txVodPlayer field read by reflection.
 */
package com.briralia.handshop.video

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.LandscapeVideoPlayerAct
import com.briralia.handshop.activity.UpgradeVipSeeVideoActivity
import com.briralia.handshop.activity.VideoPlayerActivity
import com.briralia.handshop.dialog.YSVideoGuideDialog
import com.briralia.handshop.fragment.VideoPlayerFragment
import com.briralia.handshop.modle.dynamic.DynamicInfo
import com.briralia.handshop.school.ShadowTXVodPlayer
import com.briralia.youshi.fragment.YouShiVideoShopPlayerFragment
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXVodPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/** The video shop's players: a found video in the shop's player, the guide video full screen, a video to publish, another shop's members' video. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTXVodPlayer::class])
class VideoPlayerTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aVideoFoundInTheVideoShopPlaysInItsPlayer() {
        VideoSteps.video(driver, "新品上架")
        VideoSteps.openPlayer(driver, "新品", "新品上架")
        driver.runUntil("the video's row") { driver.texts().contains("新品上架") }
        val player = VideoSteps.player(VideoSteps.fragment<YouShiVideoShopPlayerFragment>(driver)!!)
        // The url must end with the video's file, and the player must also report that it is
        // playing.
        driver.runUntil("the video playing") { player.url?.endsWith("/app/v.mp4") == true && player.isPlaying() }
    }

    @Test
    fun deletingTheMiddleOfThreeVideosKeepsThePlayerOpenOnTheNextOne() {
        VideoSteps.video(driver, "新品上架")
        VideoSteps.video(driver, "新品试穿")
        VideoSteps.video(driver, "新品预告")
        // The newest comes first (新品预告, 新品试穿, 新品上架): the player opens on the middle one.
        VideoSteps.openPlayer(driver, "新品", "新品试穿")
        val player = driver.top()!!
        val fragment = VideoSteps.fragment<YouShiVideoShopPlayerFragment>(driver)!!
        driver.runUntil("the middle video") { driver.root()!!.findViewById<TextView>(R.id.tvVideoTitle)?.text?.toString() == "新品试穿" }
        driver.click(R.id.ibMore)
        driver.tapText("删除")
        VideoSteps.tapButton(driver, "确定")
        // removeList records each deletion in the fragment, so a size of 1 means the delete went
        // through.
        driver.runUntil("the video deleted") { fragment.removeList.size == 1 }
        // With two videos left, deleting one must not finish the player activity.
        assertFalse("the player closed with two videos left", player.isFinishing)
        // The backend keeps the remaining videos newest first.
        assertEquals(listOf("新品预告", "新品上架"), driver.backend.moments.moments(VideoSteps.shop(driver).orgId).map { it["content"] })
        // The player moves to 新品上架, the video after the deleted one.
        driver.runUntil("the next video") { driver.texts().contains("新品上架") && "新品试穿" !in driver.texts() }
    }

    @Test
    fun theGuideVideoPlaysFullScreenAndGoesOnWhereItWas() {
        // With a guide video set, the shop page shows the guide with its full-screen control.
        driver.backend.video.guideVideo = "app/guide.mp4"
        VideoSteps.openVideoShop(driver)
        driver.runUntil("the guide") { driver.root()!!.findViewById<android.view.View>(R.id.imgFullScreen) != null }
        val guide = driver.top() as FragmentActivity
        driver.click(R.id.imgFullScreen)
        driver.runUntil("the full screen player") { driver.topIs<LandscapeVideoPlayerAct>() }
        val full = driver.top()!!
        // The full screen player plays across the screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.packageManager.getActivityInfo(full.componentName, 0).screenOrientation)
        val player = VideoSteps.player(full)
        driver.runUntil("the guide video playing") { player.url?.endsWith("/app/guide.mp4") == true }
        // Seeks to 12 seconds on the full-screen player. The back press then has to carry that
        // position to the guide dialog.
        ReflectionHelpers.getField<TXVodPlayer>(full, "txVodPlayer").seek(12f)
        full.onBackPressed()
        // Delivers the full-screen activity's result to the guide activity.
        driver.returnResult(full, guide)
        // Exactly one guide dialog must be attached; single() fails otherwise.
        val dialog = guide.supportFragmentManager.fragments.filterIsInstance<YSVideoGuideDialog>().single()
        // The dialog's player must resume from the 12 seconds seeked above.
        assertEquals(12f, ReflectionHelpers.getField<TXVodPlayer>(dialog, "txVodPlayer").currentPlaybackTime)
    }

    @Test
    fun theVideoToPublishPlaysFromThePublishPage() {
        VideoSteps.video(driver, "新品上架")
        VideoSteps.vip(driver)
        driver.backend.video.bind(VideoSteps.shop(driver).orgId, "douyin", "抖音小店")
        // Publishing to 抖音 needs the bound douyin account and the vip set up just above.
        VideoSteps.openPlatform(driver, "抖音") { driver.texts().contains("发布到抖音") }
        driver.click(R.id.layoutVideo)
        driver.runUntil("the player") { driver.topIs<VideoPlayerActivity>() && VideoSteps.fragment<VideoPlayerFragment>(driver) != null }
        val player = VideoSteps.player(VideoSteps.fragment<VideoPlayerFragment>(driver)!!)
        driver.runUntil("the video playing") { player.url?.endsWith("/app/v.mp4") == true }
    }

    @Test
    fun aFreeShopWatchesAnotherShopsMembersVideoForTenSecondsThenIsAskedToUpgrade() {
        driver.startLoggedIn(VideoSteps.PHONE)
        val video = DynamicInfo().apply {
            // The video belongs to another account's org and has enableVipCan set to 2; the viewer
            // is the test shop logged in above.
            setMomentId(99L); setOrgId(driver.backend.accounts.account("13800000021").orgId); setMomentType(6)
            // The player plays the second entry, vip.mp4, as the wait below shows.
            setImgUrls(listOf("app/v.png", "app/vip.mp4")); setEnableVipCan(2); setContent("会员专享")
        }
        VideoPlayerActivity.start(video).subscribe()
        driver.runUntil("the player") { VideoSteps.fragment<VideoPlayerFragment>(driver) != null }
        val fragment = VideoSteps.fragment<VideoPlayerFragment>(driver)!!
        driver.runUntil("the video playing") { VideoSteps.player(fragment).url?.endsWith("/app/vip.mp4") == true }
        // The fragment's txVodPlayer is read by reflection to reach the listener the app
        // registered on it.
        val player = ReflectionHelpers.getField<TXVodPlayer>(fragment, "txVodPlayer")
        // The renderer reports ten seconds played to the player's listener.
        ReflectionHelpers.getField<ITXVodPlayListener>(player, "vodListener")
            .onPlayEvent(player, TXLiveConstants.PLAY_EVT_PLAY_PROGRESS, Bundle().apply { putInt(TXLiveConstants.EVT_PLAY_PROGRESS, 10) })
        // Ten seconds of progress opens the upgrade page, which shows the video's content text.
        driver.runUntil("the upgrade page") { driver.topIs<UpgradeVipSeeVideoActivity>() && driver.texts().contains("会员专享") }
        driver.click(R.id.btnBack)
        // The back button only closes the upgrade page.
        driver.runUntil("the upgrade page closed") { !driver.topIs<UpgradeVipSeeVideoActivity>() }
    }
}
