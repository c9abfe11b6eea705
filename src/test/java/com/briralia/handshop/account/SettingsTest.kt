/*
 * Exercises a logged-in user's settings: the fans-check switch and agent row, changing the bound
 * phone, setting a login password, binding and unbinding WeChat, notice switches and the help
 * center. toSettings arranges the account, starts the app logged in as it and opens settings from
 * the personal center, returning the account so tests read back what the app saved. SMS codes come
 * from the backend outbox through typeCodeSentTo.
 */
package com.briralia.handshop.account

import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCSettingActivity
import com.briralia.handshop.activity.NotifySettingActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.tap
import com.briralia.backend.AccountRoutes
import com.kyleduo.switchbutton.SwitchButton
import org.junit.After
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    /**
     * Defaults give the account an MD5 password and a union id; arrange runs after them, so a test
     * can clear either one, as password = null and unionId = null do.
     */
    private fun toSettings(phone: String = "13812345678", arrange: AccountRoutes.Account.() -> Unit = {}) = driver.backend.accounts.account(phone).also {
        it.password = md5("abc12345")
        it.unionId = "union9"
        it.arrange()
        driver.startLoggedIn(phone)
        driver.openFromPersonalCenter(R.id.layoutSetting)
        // The wait ends on either the WeChat login row or the text 稍后; the tests that clear the
        // password or union id then look for 去设置 or 去绑定.
        driver.runUntil("the settings") { driver.topIs<YCSettingActivity>() && (driver.has(R.id.layoutWechatLogin) || "稍后" in driver.texts()) }
    }

    @Test
    fun settingsSwitchTheFansCheckShowTheAgentRowAndLogOut() {
        val account = toSettings { isAgent = true }
        driver.runUntil("the agent row") { driver.has(R.id.layoutAgent) }
        // tap toggles, so the switch is tapped only while off; the backend then records
        // openFansCheck as 2.
        driver.view<SwitchButton>(R.id.sbFansAttentionApply).run { if (!isChecked) tap() }
        driver.runUntil("the fans check") { account.openFansCheck == 2 }
        driver.logOut()
    }

    /**
     * Used for both phone checks: passes the captcha, waits for the code field, types the code the
     * backend sent to that phone and moves on.
     */
    private fun typeCodeSentTo(phone: String) {
        driver.passCaptcha()
        driver.runUntil("the code page") { driver.has(R.id.etVerifyCode) }
        driver.type(R.id.etVerifyCode, driver.backend.accounts.outbox[phone]!!)
        driver.click(R.id.btnNextStep)
    }

    @Test
    fun theBoundPhoneIsChangedAfterCheckingBothNumbers() {
        val account = toSettings()
        driver.runUntil("the bound phone row, from a call of its own") { driver.view<android.view.View>(R.id.layoutPhoneLogin).isShown }
        driver.click(R.id.layoutPhoneLogin)
        driver.runUntil("the phone info") { driver.has(R.id.btnUpdatePhone) }
        driver.click(R.id.btnUpdatePhone)
        driver.runUntil("the current phone check") { driver.has(R.id.etCompleteMobileNum) }
        // A number differing from the bound one in its last digit is refused at once with a toast.
        driver.type(R.id.etCompleteMobileNum, "13812345679")
        driver.click(R.id.btnGetVerifyCodeCCM)
        assertEquals("手机号验证失败，请填写已绑定的手机号", ShadowToast.getTextOfLatestToast())
        driver.type(R.id.etCompleteMobileNum, "13812345678")
        driver.click(R.id.btnGetVerifyCodeCCM)
        typeCodeSentTo("13812345678")
        // Requiring the code field to be gone tells this page apart from the code page just left.
        driver.runUntil("the new phone page") { driver.has(R.id.btnGetVerifyCode) && !driver.has(R.id.etVerifyCode) }
        driver.type(R.id.etPhoneNum, "13600003333")
        driver.click(R.id.btnGetVerifyCode)
        typeCodeSentTo("13600003333")
        driver.runUntil("the change") { ShadowToast.getTextOfLatestToast() == "更换绑定手机号成功" }
        assertEquals("13600003333", account.phone)
    }

    @Test
    fun theSettingsPromptLeadsToSettingALoginPassword() {
        // With no password set, the prompt's 去设置 leads through the phone check to the password
        // page.
        val account = toSettings { password = null }
        driver.runUntil("the prompt") { "去设置" in driver.texts() }
        driver.tapText("去设置")
        driver.runUntil("the current phone check") { driver.has(R.id.etCompleteMobileNum) }
        driver.type(R.id.etCompleteMobileNum, "13812345678")
        driver.click(R.id.btnGetVerifyCodeCCM)
        typeCodeSentTo("13812345678")
        driver.runUntil("the password page") { driver.has(R.id.etConfirmPassword) }
        driver.type(R.id.etPassword, "pass1234")
        // Mismatched entries are refused with an immediate toast; only the matching pair reaches
        // the backend, stored as MD5.
        driver.type(R.id.etConfirmPassword, "pass4321")
        driver.click(R.id.btnComplete)
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast())
        driver.type(R.id.etConfirmPassword, "pass1234")
        driver.click(R.id.btnComplete)
        driver.runUntil("the success") { ShadowToast.getTextOfLatestToast() == "密码设置成功，请牢记登录密码" }
        assertEquals(md5("pass1234"), account.password)
    }

    @Test
    fun weChatIsBoundFromTheSettingsPromptAndUnbound() {
        val account = toSettings { unionId = null }
        WeChatStandIn().use { weChat ->
            weChat.users["auth2"] = Triple("open2", "老李", "union2")
            driver.runUntil("the prompt") { "去绑定" in driver.texts() }
            driver.tapText("去绑定")
            driver.runUntil("the WeChat page") { "微信授权绑定" in driver.texts() }
            driver.click(R.id.btnAuthorization)
            driver.runUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "请先安装微信客户端" }
            // Without this package the app refuses to authorize; once a PackageInfo by that name
            // is installed the same button goes on to authorization.
            org.robolectric.Shadows.shadowOf(driver.app.packageManager).installPackage(
                android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
            driver.click(R.id.btnAuthorization)
            driver.weChatAnswers("auth2")
            driver.runUntil("the bound WeChat") { "老李" in driver.texts() }
            assertEquals("union2", account.unionId)
        }
        // After the WeChatStandIn block has closed, the same button on the bound page unbinds,
        // once 确定 confirms it.
        driver.click(R.id.btnAuthorization)
        driver.tapText("确定")
        driver.runUntil("the unbinding") { ShadowToast.getTextOfLatestToast() == "解绑成功" }
        assertEquals(null, account.unionId)
    }

    /**
     * Takes the label's parent and its child at index 1 as the switch, so each row must hold its
     * label before its switch; a missing label or another child type fails with an exception.
     */
    private fun noticeSwitch(name: String) = (driver.withText(name)!!.parent as android.view.ViewGroup).getChildAt(1) as SwitchButton

    @Test
    fun aNoticeSwitchedOffStaysOff() {
        val account = toSettings()
        driver.click(R.id.layoutNotifySetting)
        driver.runUntil("the notice switches") { driver.topIs<NotifySettingActivity>() && driver.withText("新增粉丝通知") != null }
        assertTrue(noticeSwitch("新增粉丝通知").isChecked)
        noticeSwitch("新增粉丝通知").tap()
        // Off is saved as 1, while the untouched order notice keeps 2.
        driver.runUntil("the switch saved") { account.notices["enableFollowFan"] == 1 }
        assertEquals(2, account.notices["enableClientOrder"])
        // Leaving and reopening the notice page checks that the off state holds on a fresh page,
        // with the other switch still on.
        driver.top()!!.onBackPressed()
        driver.runUntil("the settings") { driver.topIs<YCSettingActivity>() }
        driver.click(R.id.layoutNotifySetting)
        driver.runUntil("the notice switches again") { driver.topIs<NotifySettingActivity>() && driver.withText("新增粉丝通知") != null }
        assertFalse(noticeSwitch("新增粉丝通知").isChecked)
        assertTrue(noticeSwitch("客户下单通知").isChecked)
    }

    @Test
    fun theHelpCenterOpensUnderTheH5Root() {
        toSettings()
        driver.click(R.id.layoutHelperCenter)
        driver.runUntil("the help center") { driver.topIs<WebActivity>() }
        // The URL is the backend base URL followed by h5/help/index.html, handed to WebActivity as
        // EXTRA_URL.
        assertEquals("${driver.backend.baseUrl}h5/help/index.html", driver.top()!!.intent.getStringExtra(WebActivity.EXTRA_URL))
    }
}
