/*
 * The video shop's own screens are reached by calling startCommon on the fragment class from the
 * current activity, then waiting until that fragment or its text shows. The login test arranges an
 * account bound to a WeChat unionId. WeChatStandIn answers the auth code with that unionId, and
 * the test checks that the logged-in user is that account. The personal-center test keeps its
 * activity so it can tell when a page opens over it and when back returns to it.
 */
package com.briralia.handshop.video

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.account.WeChatStandIn
import com.briralia.handshop.account.weChatAnswers
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.LoginActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.PlatformVideoShopFragment
import com.briralia.handshop.tap
import com.briralia.handshop.utils.startCommon
import com.briralia.youshi.fragment.YSPersonalCenterFragment
import com.briralia.youshi.fragment.YouShiLoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The video shop's own login, personal center and promoted videos, which nothing in the code opens: opened as the code would. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class VideoYouShiTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun aBoundWeChatUserLogsInFromTheVideoShopsLogin() {
        // isNew = false makes login report the account as not new.
        val account = driver.backend.accounts.account("13700005555").apply { unionId = "union5"; isNew = false }
        WeChatStandIn().use { weChat ->
            weChat.users["auth5"] = Triple("open5", "小李", "union5")
            driver.launch(LaunchAct::class.java)
            driver.consent(true)
            driver.runUntil("the login page") { driver.topIs<LoginActivity>() }
            YouShiLoginFragment::class.java.startCommon(driver.top() as FragmentActivity)
            driver.runUntil("the video shop's login") { VideoSteps.fragment<YouShiLoginFragment>(driver) != null }
            driver.click(R.id.btnOneKeyLogin)
            // Delivers the auth code, which the backend's WeChat login resolves to the account by
            // its unionId.
            driver.weChatAnswers("auth5")
            driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        }
        // The same orgId shows the app logged in as the bound account rather than a new one.
        assertEquals(account.orgId, AccountHelper.getUser().orgId)
    }

    @Test
    fun thePersonalCenterOpensThePackageOrdersAndTheDemandRecords() {
        VideoSteps.openVideoShop(driver)
        YSPersonalCenterFragment::class.java.startCommon(driver.top() as FragmentActivity)
        driver.runUntil("the personal center") { VideoSteps.fragment<YSPersonalCenterFragment>(driver) != null }
        // Kept so the test can tell a new page from the personal center itself.
        val center = driver.top()!!
        driver.click(R.id.layoutYouShiMyBuyPackage)
        driver.runUntil("the package orders") { driver.top() != center && driver.texts().contains("联系客服") }
        // The title bar's back, beside its 联系客服, closes the orders.
        driver.view<android.view.ViewGroup>(R.id.titleBar).getChildAt(0).tap()
        // Back must return to this same activity instance.
        driver.runUntil("the personal center") { driver.top() == center }
        driver.click(R.id.layoutMakeVideoDemand)
        driver.runUntil("the demand records") { driver.top() != center && driver.texts().contains("提交记录") }
    }

    @Test
    fun thePromotedVideosPageClosesByItsBack() {
        VideoSteps.openVideoShop(driver)
        PlatformVideoShopFragment::class.java.startCommon(driver.top() as FragmentActivity)
        driver.runUntil("the promoted videos") { driver.texts().contains("已推广视频") }
        // btn_back closes the promoted videos page and leaves YCMainActivity on top.
        driver.click(R.id.btn_back)
        driver.runUntil("the video shop") { driver.topIs<YCMainActivity>() }
    }
}
