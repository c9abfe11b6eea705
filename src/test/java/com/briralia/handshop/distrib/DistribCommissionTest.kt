/*
 * Tests a staff member's commission withdrawal: a partial withdrawal confirmed over WeChat and
 * then by an SMS code, the amount limits, a pending withdrawal holding both a new one and bank
 * card edits, bank card binding with its 16-digit rule, and the month's withdrawal records.
 * DistribSteps.staffOfShop sets up the staff and its shop in the fake backend. openWithdrawal adds
 * the commissions, logs in and starts the commission page directly before opening the withdrawal
 * page. The SMS codes are read from the backend's outbox for the phone concerned and typed into
 * the code page.
 */
package com.briralia.handshop.distrib

import android.view.View
import android.widget.TextView
import com.briralia.backend.DistribRoutes
import com.briralia.handshop.AppDriver
import com.briralia.handshop.R
import com.briralia.handshop.activity.CheckPhoneVerificationCodeActivity
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.activity.EditBankCardActivity
import com.briralia.handshop.activity.WithdrawRecordListActivity
import com.briralia.handshop.activity.WithdrawalActivity
import com.briralia.handshop.activity.WithdrawalProgressActivity
import com.briralia.handshop.home.HomeScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The staff member's commission: its balance, a withdrawal to WeChat confirmed by SMS, the records. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DistribCommissionTest {
    private lateinit var driver: AppDriver

    @Before
    fun setUp() { driver = AppDriver() }

    @After
    fun tearDown() { driver.close() }

    @Test
    fun staffWithdrawsPartOfItsCommissionToWeChat() {
        val (staff, boss) = DistribSteps.staffOfShop(driver)
        staff.unionId = "wx-union-1"
        staff.nickName = "小明"
        // The fourth argument, 5000, shows as 50 on the commission and withdrawal pages, and the
        // 20 typed later is stored as 2000, so the amounts are kept in hundredths.
        driver.backend.distrib.commissions.add(DistribRoutes.Commission(staff.orgId, boss, 50000, 5000))
        driver.startLoggedIn(DistribSteps.STAFF)
        driver.click(HomeScreens.tab(driver, "我的"))
        driver.runUntil("the commission entry") { driver.view<View>(R.id.layoutCommissionRecord).isShown }
        driver.click(R.id.layoutCommissionRecord)
        driver.runUntil("the balance") { driver.topIs<CommissionActivity>() && driver.texts().contains("50") }
        driver.click(R.id.btnWithdrawal)
        driver.runUntil("the withdrawal page") { driver.topIs<WithdrawalActivity>() && driver.texts().contains("当前可提现余额50元") }
        val withdrawal = driver.top()!!
        driver.type(R.id.etWithdrawalAmount, "20")
        driver.click(R.id.btnWithdrawal)
        // The confirmation shows the account's WeChat nickname, set above together with its union
        // ID.
        driver.runUntil("the WeChat confirmation") { driver.texts().contains("小明") }
        driver.click(R.id.btnSure)
        driver.passCaptcha()
        // Waits both for the code page and for the backend to hold a code for the staff phone,
        // because the next step types that code.
        driver.runUntil("the code page") { driver.topIs<CheckPhoneVerificationCodeActivity>() && driver.backend.accounts.outbox[DistribSteps.STAFF] != null }
        val verify = driver.top()!!
        driver.type(R.id.etVerifyCode, driver.backend.accounts.outbox[DistribSteps.STAFF]!!)
        driver.click(R.id.btnNextStep)
        driver.returnResult(verify, withdrawal)
        driver.runUntil("the progress") { driver.topIs<WithdrawalProgressActivity>() && driver.texts().contains("处理中") }
        // Exactly one withdrawal was recorded, for the 20 typed, in hundredths.
        assertEquals(listOf(2000L), driver.backend.distrib.withdrawals.map { it.amount })
    }

    /**
     * Returns the withdrawal activity so that a test can later hand a result back into it. With
     * 3000, the commission added is 30000 and 3000, and the withdrawable balance shown is 30.
     */
    private fun openWithdrawal(balance: Long): android.app.Activity {
        val (staff, boss) = DistribSteps.staffOfShop(driver)
        driver.backend.distrib.commissions.add(DistribRoutes.Commission(staff.orgId, boss, balance * 10, balance))
        // A second commission, with status 2, whose 900 shows on the commission page as the 9
        // awaited below.
        driver.backend.distrib.commissions.add(DistribRoutes.Commission(staff.orgId, boss, 9000, 900, status = 2))
        driver.startLoggedIn(DistribSteps.STAFF)
        // Started directly rather than through the personal tab.
        CommissionActivity.start(driver.top() as androidx.fragment.app.FragmentActivity)
        driver.runUntil("the commission page") { driver.topIs<CommissionActivity>() && driver.texts().contains("9") }
        driver.click(R.id.btnWithdrawal)
        driver.runUntil("the withdrawal page") { driver.topIs<WithdrawalActivity>() && driver.texts().any { it.startsWith("当前可提现余额") } }
        return driver.top()!!
    }

    @Test
    fun anAmountBelowTheMinimumOrOverTheBalanceCannotBeWithdrawn() {
        // With a balance of 30, 9.99 falls under the 10 minimum and disables the button, 30.01
        // exceeds the balance, and withdrawing all passes both checks.
        openWithdrawal(3000)
        driver.type(R.id.etWithdrawalAmount, "9.99")
        assertEquals("提现金额不能小于10元", driver.view<android.widget.TextView>(R.id.tvHint).text.toString())
        assertEquals(false, driver.view<View>(R.id.btnWithdrawal).isEnabled)
        driver.type(R.id.etWithdrawalAmount, "30.01")
        assertEquals("输入金额超过可提取额", driver.view<android.widget.TextView>(R.id.tvHint).text.toString())
        driver.click(R.id.tvWithdrawalAll)
        assertEquals(true, driver.view<View>(R.id.btnWithdrawal).isEnabled)
    }

    @Test
    fun aWithdrawalInProgressHoldsTheNextOneAndTheBankCard() {
        // The pending withdrawal is seeded before openWithdrawal, so the page finds it on its
        // first load.
        driver.backend.distrib.withdrawals.add(DistribRoutes.Withdrawal(1, driver.backend.accounts.account(DistribSteps.STAFF).orgId, 1500, 2))
        openWithdrawal(3000)
        driver.runUntil("the withdrawal held") { driver.view<android.widget.TextView>(R.id.btnWithdrawal).text.toString() == "处理中" }
        assertEquals(false, driver.view<View>(R.id.btnWithdrawal).isEnabled)
        driver.click(R.id.layoutBankCardInfo)
        assertEquals("提现处理中，不可修改银行卡信息", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aBankCardIsBoundAfterTheCodeSentToItsPhone() {
        val withdrawal = openWithdrawal(3000)
        driver.click(R.id.layoutBankCardInfo)
        driver.runUntil("the bank card form") { driver.topIs<EditBankCardActivity>() }
        val form = driver.top()!!
        // Twelve digits, so the form refuses it and no code page opens.
        driver.type(R.id.etBankCardNum, "6222 0000 1111")
        driver.type(R.id.etRealName, "王小明")
        driver.type(R.id.etIdCard, "110101199001011234")
        driver.type(R.id.etMobileNum, "13700001111")
        driver.click(R.id.btn_submit)
        assertEquals("银行卡号最少16位，请重试", ShadowToast.getTextOfLatestToast())
        // The spaces are stripped: the bound card is stored as 6222000011112222.
        driver.type(R.id.etBankCardNum, "6222 0000 1111 2222")
        driver.click(R.id.btn_submit)
        driver.runUntil("the code page") { driver.topIs<CheckPhoneVerificationCodeActivity>() }
        val verify = driver.top()!!
        driver.type(R.id.etVerifyCode, driver.backend.accounts.outbox["13700001111"]!!)
        driver.click(R.id.btnNextStep)
        // The code page's result goes back to the form, then the form's result to the withdrawal
        // page, which shows the 绑定成功 toast.
        driver.returnResult(verify, form)
        driver.returnResult(form, withdrawal)
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals("6222000011112222", driver.backend.distrib.bankCards.values.single().cardNo)
    }

    @Test
    fun aCardNumberOfFewerThanSixteenDigitsIsRefusedThoughItsSpacesMakeItLonger() {
        openWithdrawal(3000)
        driver.click(R.id.layoutBankCardInfo)
        driver.runUntil("the bank card form") { driver.topIs<EditBankCardActivity>() }
        // The field inserts a space after every four digits, so 13 digits become 16 characters,
        // yet the rule counts only the 13 digits and refuses the card.
        driver.type(R.id.etBankCardNum, "6222000011112")
        assertEquals("6222 0000 1111 2", driver.view<TextView>(R.id.etBankCardNum).text.toString())
        driver.type(R.id.etRealName, "王小明")
        driver.type(R.id.etIdCard, "110101199001011234")
        driver.type(R.id.etMobileNum, "13700001111")
        driver.click(R.id.btn_submit)
        assertEquals("银行卡号最少16位，请重试", ShadowToast.getTextOfLatestToast())
        assertEquals(0, driver.backend.distrib.bankCards.size)
    }

    @Test
    fun theRecordsListTheMonthsWithdrawals() {
        val staff = DistribSteps.staffOfShop(driver).first
        // Two records in the month: 1500 and 2000 show as ¥15 and ¥20, and their cashStatus values
        // 3 and 2 give one 提现失败 and one 提现成功 label.
        driver.backend.distrib.withdrawals.add(DistribRoutes.Withdrawal(1, staff.orgId, 1500, 2).apply { cashStatus = 3 })
        driver.backend.distrib.withdrawals.add(DistribRoutes.Withdrawal(2, staff.orgId, 2000, 2).apply { cashStatus = 2 })
        driver.startLoggedIn(DistribSteps.STAFF)
        CommissionActivity.start(driver.top() as androidx.fragment.app.FragmentActivity)
        // a user waits till the page has loaded its figures (the loading view covers it before)
        driver.runUntil("the commission page's figures") { driver.topIs<CommissionActivity>() && driver.texts().any { it.first().isDigit() } }
        driver.click(R.id.layoutCommissionRefundRecord)
        driver.runUntil("the records") { driver.topIs<WithdrawRecordListActivity>() && driver.texts().contains("提现失败") }
        assertEquals(true, driver.texts().containsAll(listOf("¥15", "¥20", "提现成功")))
    }
}
