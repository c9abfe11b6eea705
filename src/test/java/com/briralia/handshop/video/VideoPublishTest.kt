package com.briralia.handshop.video

import com.briralia.handshop.tap
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briralia.backend.VideoRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.dialog.StaffAllNetPromoteDialog
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Publishing a video to the platforms from its all-net promotion: a bound platform by its publish page, another by hand, a staff member's sheet. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoPublishTest {
    private lateinit var driver: AppDriver
    /**
     * The moment map the backend returned for the video; its "momentId" is what a publication must
     * carry.
     */
    private lateinit var video: Map<String, Any?>

    @Before
    fun setUp() {
        driver = AppDriver()
        video = VideoSteps.video(driver, "新品上架")
        // vip() sets vipType 8 with an expiry 30 days ahead, which all-net promotion needs.
        VideoSteps.vip(driver)
        // Binding the shop's org to "douyin" makes 抖音 an authorised platform, so tapping it opens
        // the publish page.
        driver.backend.video.bind(VideoSteps.shop(driver).orgId, "douyin", "抖音小店")
    }

    @After
    fun tearDown() { driver.close() }

    private fun publish(title: String) {
        // openPlatform keeps tapping 抖音 until the publish page's text shows, because a tap can be
        // lost while the dialog rebinds.
        VideoSteps.openPlatform(driver, "抖音") { driver.texts().contains("发布到抖音") }
        driver.type(R.id.etContent, title)
        driver.click(R.id.btnSubmit)
        // tapButton matches only a clickable TextView, since a dialog title may show the same
        // text.
        VideoSteps.tapButton(driver, "确认发布")
    }

    @Test
    fun aVideoIsPublishedToABoundPlatform() {
        publish("夏季新品 #连衣裙")
        driver.runUntil("the publication") { driver.texts().contains("发布成功") }
        // Comparing whole lists means exactly one publication was stored, with the moment id, the
        // platform key and the typed title.
        assertEquals(listOf(Triple(video["momentId"], "douyin", "夏季新品 #连衣裙")),
            driver.backend.video.publications.map { Triple(it.momentId, it.enName, it.title) })
    }

    @Test
    fun aVideoWithoutATitleIsNotPublished() {
        // An empty title is refused by a toast and reaches no publication.
        publish("")
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请填写视频标题" }
        assertEquals(0, driver.backend.video.publications.size)
    }

    @Test
    fun aPlatformWithoutAuthorisationIsSharedByHand() {
        // A manual platform offers saving the video and opening the other app instead of a publish
        // page.
        driver.backend.video.platforms.add(VideoRoutes.Platform("pdd", "拼多多", manual = true))
        VideoSteps.openPlatform(driver, "拼多多") { driver.texts().contains("你可以将视频保存到本地后，然后在拼多多APP发布当前视频，视频标题文案已复制到粘贴板") }
        driver.click(R.id.btnOpen)
        // The test's package manager has no 拼多多 app installed, so the open button only shows the
        // install hint.
        driver.runUntil("the install hint") { ShadowToast.getTextOfLatestToast() == "请先安装拼多多" }
    }

    @Test
    fun aStaffMemberPromotesItsShopsVideoOnlyWhenTheShopIsAMember() {
        val boss = VideoSteps.shop(driver)
        val staff = HomeScreens.staff(driver, "13900000002")
        driver.backend.home.hire(staff, boss)
        driver.backend.video.bind(staff.orgId, "douyin", "员工抖音")
        // A vipType other than the 8 that vip() sets, for which the dialog shows the notice
        // instead of the platforms.
        driver.backend.home.shop(boss.orgId).vipType = 5
        driver.startLoggedIn("13900000002")
        val main = driver.top() as FragmentActivity
        StaffAllNetPromoteDialog.showDialog(main, video["momentId"] as Long, boss.orgId).subscribe()
        driver.runUntil("the notice") { driver.texts().contains("由于内容所属商户暂未开通全网推功能，因此该内容暂不支持全网推。请提醒商家开通后再使用该功能。") }
        VideoSteps.tapButton(driver, "知道了")
        // With the boss's membership now paid, the same dialog lists the platforms.
        VideoSteps.vip(driver, boss.orgId)
        StaffAllNetPromoteDialog.showDialog(main, video["momentId"] as Long, boss.orgId).subscribe()
        driver.runUntil("the platforms") { driver.texts().containsAll(listOf("抖音", "已授权", "去推广")) }
        // single() picks the one row titled 抖音 and fails if there is none or more than one.
        val rows = driver.view<RecyclerView>(R.id.recyContent)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.findViewById<TextView>(R.id.tvTitle)!!.text == "抖音" }
            .findViewById<View>(R.id.btnPromote)!!.tap()
        driver.runUntil("the publish page") { driver.texts().contains("发布到抖音") }
    }
}
