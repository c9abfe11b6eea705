/*
 * Robolectric tests that walk the app's cold start through an AppDriver: each test launches
 * LaunchAct, answers the consent dialog and then polls with runUntil until the awaited screen or
 * state appears before asserting. Each test gets a fresh driver, which tearDown closes. Covered
 * cases are SMS login, the guide on a later start, declined consent, a config that cannot be
 * parsed and a wrong SMS code.
 */
package com.briralia.handshop

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.dialog.PrivacyPolicyDialog
import com.briralia.handshop.utils.PreferUtil
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start job, as the README's start command runs it: LaunchAct, consent, config from the
 * backend stand-in, login by phone and SMS code, the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartAppTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    /**
     * RxJavaPlugins is reset here because one test swaps the computation scheduler, which would
     * otherwise stay in place for later tests.
     */
    @After
    fun tearDown() { driver.close(); RxJavaPlugins.reset() }

    @Test
    fun coldStartLogsInWithTheSmsCodeAndLandsOnTheMainScreen() {
        driver.launch(LaunchAct::class.java)
        driver.consent(true)
        // The lambda turns the code the backend sent into the code that gets typed, so returning
        // it unchanged types the right code.
        driver.logInByPhone("13812345678") { it }
        // The first tab is the shop's DIY home, whose title module carries the shop's name.
        driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() && driver.texts().containsAll(listOf("首页", "店铺1001")) }
        assertTrue(AccountHelper.isLogin())
        // page reports go to the tracker the base config names, this machine's stand-in
        driver.runUntil("the page reports") { driver.backend.reports.isNotEmpty() }
        driver.printScreen(File("target/start-screen.png"))
    }

    @Test
    fun theNextStartOfASignedInUserShowsTheGuideOnceThenTheMainScreen() {
        driver.startLoggedIn()
        driver.launch(LaunchAct::class.java)
        driver.runUntil("the guide") { driver.root()?.findViewById<ViewPager>(R.id.viewPager) != null }
        // Jumps straight to index 2, the page that holds the button, instead of swiping.
        driver.view<ViewPager>(R.id.viewPager).currentItem = 2
        // A height above zero shows the button has been laid out, so the tap lands on it.
        driver.runUntil("the last page's button") { driver.view<View>(R.id.btn).height > 0 }
        driver.click(R.id.btn)
        driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        val launch = driver.launch(LaunchAct::class.java)
        // The second launch must finish itself, leaving a YCMainActivity on top rather than
        // LaunchAct, since the guide was already seen.
        driver.runUntil("the main screen again") { launch.isFinishing && driver.topIs<YCMainActivity>() && driver.top() !== launch }
        assertFalse(PreferUtil.getInstance().isFirstLaunch)
    }

    @Test
    fun declinedConsentClosesTheScreenAndInitialisesNothing() {
        // a fresh process: the config an earlier test of this JVM loaded is not there
        Config.dataBaseUrl = null
        val launch = driver.launch(LaunchAct::class.java)
        driver.consent(false)
        driver.runUntil("the screen to close") { launch.isFinishing }
        assertFalse(PreferUtil.getInstance().privacyPolicyStatus)
        assertFalse(Config.isInitUrlConfig())
    }

    @Test
    fun configThatFailsToLoadToastsAndClosesAfterItsRetries() {
        val clock = TestScheduler()
        // Retry delays then run on a virtual clock that the test advances itself.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // An unparseable config makes every load attempt fail.
        driver.writeConfig("not json")
        val launch = driver.launch(LaunchAct::class.java)
        driver.consent(true)
        // Each poll moves the clock 5 seconds ahead so that the next retry runs.
        driver.runUntil("the retries to end") { clock.advanceTimeBy(5, TimeUnit.SECONDS); launch.isFinishing }
        assertEquals("加载初始配置失败！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        driver.launch(LaunchAct::class.java)
        driver.consent(true)
        // The typed code never matches the one sent: "000000" becomes "111111", and any other code
        // becomes "000000".
        driver.logInByPhone("13812345678") { if (it == "000000") "111111" else "000000" }
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(AccountHelper.isLogin())
    }
}
