package com.briralia.handshop

import android.widget.CheckBox
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.LoginActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.dialog.PrivacyPolicyDialog
import com.briralia.handshop.dialog.TencentCaptchaDialog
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

    @After
    fun tearDown() { driver.close(); RxJavaPlugins.reset() }

    private fun consent(agree: Boolean) {
        driver.runUntil("the privacy dialog") { driver.root()?.findViewById<android.view.View>(R.id.btnOk) != null }
        driver.click(if (agree) R.id.btnOk else R.id.btnCancel)
    }

    /** From LoginActivity: the phone login page, the captcha, the code the stand-in sent, log in. */
    private fun logInByPhone(phone: String, code: (String) -> String) {
        driver.runUntil("the login screen") { driver.topIs<LoginActivity>() }
        driver.click(R.id.ibPhoneNumLogin)
        driver.runUntil("the phone login page") { driver.root()?.findViewById<android.view.View>(R.id.etPhoneNum) != null }
        driver.type(R.id.etPhoneNum, phone)
        driver.click(R.id.tvGetVerificationCode)
        driver.runUntil("the captcha") { captcha() != null }
        captcha()!!.onCaptchaResult(0, "ticket", "rand")
        driver.runUntil("the SMS code") { driver.backend.accounts.outbox[phone] != null }
        driver.type(R.id.etVerificationCode, code(driver.backend.accounts.outbox[phone]!!))
        driver.view<CheckBox>(R.id.cbAgreement).isChecked = true
        driver.click(R.id.btnLogin)
    }

    private fun captcha() = (driver.top() as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
        ?.fragments?.filterIsInstance<TencentCaptchaDialog>()?.firstOrNull()

    @Test
    fun coldStartLogsInWithTheSmsCodeAndLandsOnTheMainScreen() {
        driver.launch(LaunchAct::class.java)
        consent(true)
        logInByPhone("13812345678") { it }
        // The first tab is the shop's DIY home, whose title module carries the shop's name.
        driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() && driver.texts().containsAll(listOf("首页", "店铺1001")) }
        assertTrue(AccountHelper.isLogin())
        driver.printScreen(File("target/start-screen.png"))
    }

    @Test
    fun declinedConsentClosesTheScreenAndInitialisesNothing() {
        val launch = driver.launch(LaunchAct::class.java)
        consent(false)
        driver.runUntil("the screen to close") { launch.isFinishing }
        assertFalse(PreferUtil.getInstance().privacyPolicyStatus)
        assertFalse(Config.isInitUrlConfig())
    }

    @Test
    fun configThatFailsToLoadToastsAndClosesAfterItsRetries() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        driver.writeConfig("not json")
        val launch = driver.launch(LaunchAct::class.java)
        consent(true)
        driver.runUntil("the retries to end") { clock.advanceTimeBy(5, TimeUnit.SECONDS); launch.isFinishing }
        assertEquals("加载初始配置失败！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aWrongSmsCodeIsRefused() {
        driver.launch(LaunchAct::class.java)
        consent(true)
        logInByPhone("13812345678") { if (it == "000000") "111111" else "000000" }
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(AccountHelper.isLogin())
    }
}
