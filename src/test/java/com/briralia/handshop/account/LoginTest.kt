/*
 * Drives the login flows under Robolectric, from the launch screen through consent to the login
 * page, then WeChat, phone-code, merchant-ID and password logins and an SMS password reset. Each
 * test arranges accounts, roles and WeChat users in driver.backend, steps the UI with the driver
 * and waits with runUntil, because backend replies arrive asynchronously. Results are checked on
 * screen, through AccountHelper, and in the backend account records the tests keep by reference.
 */
package com.briralia.handshop.account

import com.briralia.handshop.AppDriver
import com.briralia.handshop.tap
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.LoginActivity
import com.briralia.handshop.activity.OneKeyLoginActivity
import android.widget.CheckBox
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.PhoneNumLoginActivity
import org.junit.After
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Each test gets a fresh AppDriver in setUp that tearDown closes, so accounts, outbox codes and
 * app state don't carry over between tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Tests arrange the backend first and then call this, which launches LaunchAct, accepts the
     * consent and waits until LoginActivity is on top.
     */
    private fun toLoginPage() {
        driver.launch(LaunchAct::class.java)
        driver.consent(true)
        driver.runUntil("the login page") { driver.topIs<LoginActivity>() }
    }

    @Test
    fun oneKeyLoginWithoutTheCarrierFallsBackToTheLoginPage() {
        toLoginPage()
        assertTrue(OneKeyLoginActivity.publishSubject == null)
        driver.tapText("注册")
        driver.runUntil("the phone login page") { driver.has(R.id.etPhoneNum) }
    }

    @Test
    fun newWeChatUserBindsAPhoneAndChoosesARole() {
        // Two roles are offered; the test picks id 8 by its name, and the final check expects
        // exactly that id on the account.
        driver.backend.accounts.roles += listOf(mapOf("id" to 7L, "name" to "服装店主"), mapOf("id" to 8L, "name" to "美妆店主"))
        // The WeChatStandIn is closed when the block ends; its users are keyed by the auth code
        // that weChatAnswers delivers, and the Triple's third value is what the account's unionId
        // must equal afterwards.
        WeChatStandIn().use { weChat ->
            weChat.users["auth1"] = Triple("open1", "小王", "union1")
            toLoginPage()
            // The login page is kept now because the bind page will be on top when its result has
            // to be handed back to it.
            val login = driver.top()!!
            driver.click(R.id.layoutLogin)
            driver.weChatAnswers("auth1")
            driver.runUntil("the bind phone page") { driver.has(R.id.etPhoneNumber) }
            driver.type(R.id.etPhoneNumber, "13900001111")
            driver.click(R.id.tvGetVerificationCode)
            driver.passCaptcha()
            // The code lands in the backend outbox, keyed by phone number, asynchronously, so the
            // test waits for it before typing it.
            driver.runUntil("the SMS code") { driver.backend.accounts.outbox["13900001111"] != null }
            driver.type(R.id.etVerificationCode, driver.backend.accounts.outbox["13900001111"]!!)
            // tap toggles the box, so it is tapped only while unchecked; tapping a ticked box
            // would untick the agreement.
            driver.view<CheckBox>(R.id.cbAgreement).run { if (!isChecked) tap() }
            val bind = driver.top()!!
            driver.click(R.id.btnNextStep)
            // returnResult passes the bind page's result to the login page kept earlier, after
            // which the role list is awaited.
            driver.returnResult(bind, login)
            driver.runUntil("the roles") { driver.texts().contains("美妆店主") }
            driver.clickRow("美妆店主")
            driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        }
        val account = driver.backend.accounts.account("13900001111")
        assertEquals("union1", account.unionId)
        assertEquals(8L, account.roleId)
    }

    @Test
    fun aNewUserLoggingInByPhoneChoosesARoleFirst() {
        driver.backend.accounts.roles += listOf(mapOf("id" to 7L, "name" to "服装店主"), mapOf("id" to 8L, "name" to "美妆店主"))
        toLoginPage()
        driver.logInByPhone("13900003333") { it }
        driver.runUntil("the roles") { driver.texts().contains("美妆店主") }
        driver.clickRow("美妆店主")
        driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        assertEquals(8L, driver.backend.accounts.account("13900003333").roleId)
    }

    @Test
    fun aBoundWeChatUserLogsStraightIn() {
        // Arranged as an existing user already bound to union3, the union id the WeChat user below
        // returns, so neither the bind page nor the role list is expected.
        val account = driver.backend.accounts.account("13700004444").apply { unionId = "union3"; isNew = false }
        WeChatStandIn().use { weChat ->
            weChat.users["auth3"] = Triple("open3", "小张", "union3")
            toLoginPage()
            driver.click(R.id.layoutLogin)
            driver.weChatAnswers("auth3")
            driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        }
        assertEquals(account.orgId, AccountHelper.getUser().orgId)
    }

    /**
     * The password is stored as its MD5 hex, the form the backend holds; the account is then named
     * by its phone, its loginName or its merchant ID in the tests below.
     */
    private fun arrangeAccount() = driver.backend.accounts.account("13700002222").apply { loginName = "shop88"; password = md5("abc12345") }

    /**
     * Doesn't wait after submitting, so callers follow it with a toast check or a runUntil.
     */
    private fun logInWithPassword(account: String, password: String) {
        driver.type(R.id.etAccount, account)
        driver.type(R.id.etPassword, password)
        driver.view<CheckBox>(R.id.cbAgreement).run { if (!isChecked) tap() }
        driver.click(R.id.btnLogin)
    }

    @Test
    fun merchantIdAndPasswordLogIn() {
        val account = arrangeAccount()
        toLoginPage()
        driver.click(R.id.ibAccountLogin)
        driver.runUntil("the account login page") { driver.has(R.id.etAccount) }
        // The merchant ID 我的 shows ("ID: " + orgId + "00001").
        logInWithPassword("${account.orgId}00001", "abc12345")
        driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        assertEquals(account.orgId, AccountHelper.getUser().orgId)
        // The password (its MD5, which logs in as well) is kept neither in the preferences nor in the saved user.
        assertTrue(md5("abc12345") !in driver.app.getSharedPreferences("com.briralia.handshop", 0).all.values)
        // ISO-8859-1 turns every byte into exactly one character, so no byte of the saved file is
        // lost and the hex digest is found wherever it sits.
        assertTrue(md5("abc12345") !in String(driver.app.openFileInput("user").use { it.readBytes() }, Charsets.ISO_8859_1))
    }

    @Test
    fun aShortOrWrongPasswordIsRefused() {
        arrangeAccount()
        toLoginPage()
        driver.click(R.id.ibAccountLogin)
        driver.runUntil("the account login page") { driver.has(R.id.etAccount) }
        // Three characters are outside 6 to 14, and the refusal is asserted without waiting.
        logInWithPassword("shop88", "abc")
        assertEquals("请输入6-14位密码", ShadowToast.getTextOfLatestToast())
        // Nine characters pass the length check, so this wrong password goes to the backend and
        // its refusal comes asynchronously; the phone number serves as the account name.
        logInWithPassword("13700002222", "abc123456")
        driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertTrue(!AccountHelper.isLogin())
    }

    private fun toPasswordLoginScreen() {
        toLoginPage()
        // The storage, location and phone-state permissions are granted before
        // PhoneNumLoginActivity is started directly, with null as its second argument.
        org.robolectric.Shadows.shadowOf(driver.app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE)
        PhoneNumLoginActivity.start(driver.top(), null)
        driver.runUntil("the password login screen") { driver.topIs<PhoneNumLoginActivity>() }
    }

    @Test
    fun olderPasswordLoginScreenLogsIn() {
        val account = arrangeAccount()
        toPasswordLoginScreen()
        driver.type(R.id.etAccount, "13700002222")
        driver.type(R.id.etPassword, "abc12345")
        // This screen's agreement box is R.id.checkBox, not cbAgreement.
        driver.view<CheckBox>(R.id.checkBox).run { if (!isChecked) tap() }
        driver.click(R.id.btnLogin)
        driver.runUntil("the main screen") { driver.topIs<YCMainActivity>() }
        assertEquals(account.orgId, AccountHelper.getUser().orgId)
    }

    @Test
    fun aForgottenPasswordIsResetWithAnSmsCode() {
        val account = arrangeAccount()
        toPasswordLoginScreen()
        driver.click(R.id.tvForgetPwd)
        driver.runUntil("the phone check page") { driver.has(R.id.btnGetVerifyCode) }
        driver.type(R.id.etPhoneNum, "13700002222")
        driver.click(R.id.btnGetVerifyCode)
        driver.passCaptcha()
        driver.runUntil("the code page") { driver.has(R.id.etVerifyCode) }
        // Read once the code page shows, without a wait of its own; !! fails the test if no code
        // was sent to that phone.
        driver.type(R.id.etVerifyCode, driver.backend.accounts.outbox["13700002222"]!!)
        driver.click(R.id.btnNextStep)
        driver.runUntil("the new password page") { driver.has(R.id.etConfirmPassword) }
        driver.type(R.id.etPassword, "newpass99")
        driver.type(R.id.etConfirmPassword, "newpass99")
        driver.click(R.id.btnComplete)
        driver.runUntil("the success") { ShadowToast.getTextOfLatestToast() == "密码修改成功，请重新登录" }
        assertEquals(md5("newpass99"), account.password)
    }
}

/**
 * Lowercase hex of the MD5 of the string's UTF-8 bytes; %02x keeps leading zeros, so byte 0x0a
 * gives 0a and the result is always 32 characters.
 */
fun md5(s: String) = java.security.MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
