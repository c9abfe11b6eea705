/*
 * Drives a withdrawal screen that loads the user's commission data, validates a typed amount
 * against it and walks the request through confirmation and SMS verification. The presenter's
 * getCommissionSuc fills the shared commission field, and every validation and button-state change
 * reads that snapshot. The submit path is: checkForm, then WeChat authorization via EventBus and
 * updateWxInfo if no openId is stored, then the confirm dialog, then sending a verification code,
 * then the code-check screen. Only an OK result from that screen in onActivityResult sends the
 * actual withdrawal, and withdrawalSuc then reloads the data.
 */
package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import butterknife.OnClick
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.dialog.WXWithdrawalConfirmDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.GetCommissionResp
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract
import com.briralia.handshop.mvp.contract.WithdrawalContract
import com.briralia.handshop.mvp.presenter.WithdrawalPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 提现
 */
class WithdrawalActivity : BasicAct<WithdrawalPresenter>(), WithdrawalContract.View, PhoneNumVerificationContract.View {

    /**
     * Latest commission snapshot from the presenter; null until the first load succeeds, and while
     * null the balance, daily-left and daily-count checks are all skipped.
     */
    private var commission: GetCommissionResp? = null

    companion object {
        private const val EXTRA_CAN_WITHDRAWAL_AMOUNT = "canWithdrawalAmount"

        /**
         * The amount extra is written here but not read anywhere in this class; the balance shown
         * always comes from the loaded commission.
         */
        fun start(activity: FragmentActivity, canWithdrawalAmount: Long) {
            ViewUtils.startActivity(
                Intent(activity, WithdrawalActivity::class.java)
                    .putExtra(EXTRA_CAN_WITHDRAWAL_AMOUNT, canWithdrawalAmount),
                activity
            )
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_withdrawal
    }

    /**
     * Re-enters state 4 so that getCommissionSuc will focus the amount field again after a retried
     * load.
     */
    override fun onClickRetryLoad() {
        super.onClickRetryLoad()
        setState(4)
        mPresenter.getCommissionInfo()
    }

    override fun initView() {
        super.initView()
        // The money filter is installed first so the watcher below only ever sees text that it has
        // already let through.
        findViewById<AppCompatEditText>(R.id.etWithdrawalAmount).apply {
            filters = arrayOf(MoneyInputFilter(this))
        }
        findViewById<AppCompatEditText>(R.id.etWithdrawalAmount)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                // Revalidates on every edit, so the button and hint always reflect the current
                // text.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        checkWithdrawalAmount(it.toString())
                    }
                }

                override fun afterTextChanged(s: Editable?) {}
            })

        // Touching the scroll area hides the keyboard; returning false leaves the touch to the
        // scroll view so scrolling still works, and performClick on release keeps click semantics.
        findViewById<NestedScrollView>(R.id.nestedScrollView).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                KeyBoardUtils.closeKeybord(this)
            } else if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            false
        }

        // Registered here so weChatLoginSucess can receive the WeChat auth result; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)

        setState(4)
    }

    override fun initPresenter(): WithdrawalPresenter {
        return WithdrawalPresenter()
    }

    /**
     * Reloads on every resume, so balance and bank card changes made in screens opened from here
     * show up on return.
     */
    override fun onResume() {
        super.onResume()
        mPresenter.getCommissionInfo()
    }

    /**
     * Sets the button and the hint for the typed amount. The checks run in order: minimum,
     * balance, then the daily cap, and the first failure wins. Nothing changes while a withdrawal
     * is pending, so the disabled "processing" button set by refreshBankCardInfo stays as it is.
     */
    @SuppressLint("SetTextI18n")
    fun checkWithdrawalAmount(amountText: String?) {
        commission?.let {
            if (it.hasWithdrawing.isTrue()) {
                return
            }
        }

        if (amountText.isNullOrEmpty()) {
            findViewById<CustomBgButton>(R.id.btnWithdrawal).isEnabled = false
            refreshCanWithdrawalAmount()
        } else {
            // Amounts are compared in cents: "12.5" becomes 1250, which passes the 1000 minimum
            // (10 yuan), while "9.99" becomes 999 and is rejected.
            val withdrawalAmount = amountText.toLongCentPrice()

            val minWithdrawalAmount = 1000L
            if (withdrawalAmount < minWithdrawalAmount) {
                findViewById<CustomBgButton>(R.id.btnWithdrawal).isEnabled = false
                findViewById<TextView>(R.id.tvHint).text = "提现金额不能小于10元"
                findViewById<TextView>(R.id.tvHint).setTextColor(resources.getColor(R.color.theme_button_color))
                return
            }

            // Skipped when balance is null, so an amount can pass without a balance check.
            commission?.balance?.let {
                if (withdrawalAmount > it) {
                    findViewById<CustomBgButton>(R.id.btnWithdrawal).isEnabled = false
                    findViewById<TextView>(R.id.tvHint).text = "输入金额超过可提取额"
                    findViewById<TextView>(R.id.tvHint).setTextColor(resources.getColor(R.color.theme_button_color))
                    return
                }
            }

            // 500000 cents is the fixed 5000-yuan cap; the server's remaining amount for today can
            // lower it further, e.g. 300000 left rejects 3500.00 yuan.
            val todayLeftWithdrawAmount = commission?.todayLeftWithdrawAmount
            if (withdrawalAmount > 500000L || (todayLeftWithdrawAmount != null && withdrawalAmount > todayLeftWithdrawAmount)) {
                findViewById<CustomBgButton>(R.id.btnWithdrawal).isEnabled = false
                findViewById<TextView>(R.id.tvHint).text = "提现已达上限，一天提现上限为5000元"
                findViewById<TextView>(R.id.tvHint).setTextColor(resources.getColor(R.color.theme_button_color))
                return
            }

            // Only a fully valid amount restores the grey balance hint and enables the button.
            refreshCanWithdrawalAmount()
            findViewById<CustomBgButton>(R.id.btnWithdrawal).isEnabled = true

        }
    }

    /**
     * Shows the bank as "name (last four digits)" with its logo, or the default logo and the last
     * four digits alone when there is no bank name; with no card number the row is left unchanged.
     */
    private fun refreshBankCardInfo() {
        commission?.let {
            if (!TextUtils.isEmpty(it.bankCardNo)) {
                if (TextUtils.isEmpty(it.bankName)) {
                    findViewById<ImageView>(R.id.imgBankLogo).setImageResource(R.drawable.ic_default_bank_logo)
                    findViewById<TextView>(R.id.tvBankName).text =
                        "尾号" + it.bankCardNo!!.substring(it.bankCardNo!!.length - 4)
                } else {
                    findViewById<TextView>(R.id.tvBankName).text =
                        it.bankName + "(尾号" + it.bankCardNo!!.substring(it.bankCardNo!!.length - 4) + ")"
                    ImageProxy.loadOssTumbnail(it.bankLogo, findViewById<ImageView>(R.id.imgBankLogo), 26)
                }
            }

            // A pending withdrawal locks the button into its processing label; otherwise the label
            // is reset and the current text is revalidated, because the new snapshot may change
            // which limits apply.
            if (it.hasWithdrawing.isTrue()) {
                findViewById<CustomBgButton>(R.id.btnWithdrawal).isEnabled = false
                findViewById<CustomBgButton>(R.id.btnWithdrawal).text = "处理中"
            } else {
                findViewById<CustomBgButton>(R.id.btnWithdrawal).text = "立即提现"
                checkWithdrawalAmount(findViewById<AppCompatEditText>(R.id.etWithdrawalAmount).text?.toString())
            }
        }
    }

    /**
     * Writes the balance in grey, replacing any red error hint.
     */
    private fun refreshCanWithdrawalAmount() {
        commission?.let {
            findViewById<TextView>(R.id.tvHint).text =
                "当前可提现余额" + it.balance.formatPrice() + "元"
            findViewById<TextView>(R.id.tvHint).setTextColor(resources.getColor(R.color.gray_888888))
        }
    }

    @OnClick(
        R.id.tvWithdrawalAll,
        R.id.btnWithdrawal,
        R.id.layoutBankCardInfo,
        R.id.tvAgreement
    )
    fun onClick(v: View) {
        when (v.id) {
            // Fills in the full balance and puts the cursor at the end; the watcher then validates
            // it as usual.
            R.id.tvWithdrawalAll -> {
                val canWithdrawalAmount = commission?.balance
                findViewById<AppCompatEditText>(R.id.etWithdrawalAmount).setText(canWithdrawalAmount.formatPrice())
                findViewById<AppCompatEditText>(R.id.etWithdrawalAmount).setSelection(
                    findViewById<AppCompatEditText>(
                        R.id.etWithdrawalAmount
                    ).text?.length ?: 0
                )
            }
            R.id.btnWithdrawal -> {
                if (checkForm()) {
                    // With no WeChat openId yet, authorization is requested first, and the flow
                    // picks up again in weChatLoginSucess.
                    if (commission?.openId.isNullOrEmpty() || commission?.openId!!.isEmpty()) {
                        // 未绑定微信时先走微信授权
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo" // if you only want to get user info
                        req.state = "authorization_login"
                        // Uses the configured WeChat app id; the auth result comes back to this
                        // screen through EventBus, not through this call.
                        val msgApi = WXAPIFactory.createWXAPI(this, AppChannelConfig.wehcatAppId, false)
                        msgApi.registerApp(AppChannelConfig.wehcatAppId)
                        msgApi.sendReq(req)
                    } else {
                        withdrawal()
                    }
                }
            }
            R.id.layoutBankCardInfo -> {
                // Card details can't be edited while a withdrawal is pending.
                commission?.let {
                    if (it.hasWithdrawing.isTrue()) {
                        ViewUtils.showToast("提现处理中，不可修改银行卡信息")
                        return
                    }
                }
                // Opens the editor with the current card fields and request code 2;
                // onActivityResult ignores that code, and onResume reloads the data instead.
                EditBankCardActivity.startForResult(
                    this,
                    commission?.bankCardNo,
                    commission?.bankIdCard,
                    commission?.bankRealName,
                    commission?.bankMobile,
                    2
                )
            }
            R.id.tvAgreement -> {
                WebActivity.start(
                    this,
                    "https://devoss.example/app/agreement/bz_cloud_account_agreement.html",
                    true
                )
            }
        }
    }

    /**
     * Blocks a fourth withdrawal on the same day; with no snapshot loaded the form passes.
     */
    private fun checkForm(): Boolean {
        commission?.let {
            if (it.todayWithdrawNum >= 3) {
                ViewUtils.showToast("一天最多提现3次")
                return false
            }
        }
        return true
    }

    /**
     * Shows the WeChat account the money will go to; this needs a loaded commission, since both
     * fields are read with non-null assertions. The subscription is disposed with the activity
     * lifecycle.
     */
    private fun withdrawal() {
        WXWithdrawalConfirmDialog(
            commission!!.headimgurl,
            commission!!.nickName
        ).rxShow(this).`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean?) {
                    // A confirmed dialog sends an SMS code to the logged-in user's phone; a cancel
                    // or a null value stops the flow.
                    if (value == true) {
                        mPresenter.sendVerificationCode(AccountHelper.getUser().phoneNumber, this@WithdrawalActivity)
                    }
                }
            })
    }

    /**
     * Receives the WeChat login result as an array ordered openId, unionId, nickName, head image
     * URL, and saves it through the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginSucess(weChatInfo: Array<String>) {
        val openID = weChatInfo[0]
        val unionId = weChatInfo[1]
        val nickName = weChatInfo[2]
        val headimgurl = weChatInfo[3]
        mPresenter.updateWxInfo(openID, headimgurl, unionId, nickName)
    }

    /**
     * Updates the local snapshot so the confirm dialog shows the newly bound account, then
     * continues the withdrawal.
     */
    override fun updateWxInfoSuc(nickName: String, imgHeadUrl: String) {
        commission?.let {
            it.nickName = nickName
            it.headimgurl = imgHeadUrl
        }
        withdrawal()
    }

    /**
     * Clears the input, reloads the now-changed balance and counts, and opens the progress screen
     * for the new withdrawal id.
     */
    @SuppressLint("SetTextI18n")
    override fun withdrawalSuc(id: Long) {
        findViewById<AppCompatEditText>(R.id.etWithdrawalAmount).setText("")
        mPresenter.getCommissionInfo()
        WithdrawalProgressActivity.start(this, id)
    }

    /**
     * The snapshot must be stored before both refreshes, since they read the field, not the
     * parameter.
     */
    override fun getCommissionSuc(commission: GetCommissionResp) {
        this.commission = commission
        refreshCanWithdrawalAmount()
        refreshBankCardInfo()
        // Focus is only requested while still in state 4, that is on the first load or after a
        // retry, not on reloads from onResume.
        if (curState == 4) {
            findViewById<AppCompatEditText>(R.id.etWithdrawalAmount).requestFocus()
        }
        setState(0)
    }

    override fun getCommissionFailed(code: Int, errorCode: String?) {
        setState(2)
    }

    override fun sendVerificationCodeFailed(code: Int, msg: String?) {
    }

    /**
     * Records the send time for this number before opening the code-check screen.
     */
    override fun sendVerificationCodeSuccess(phoneNumber: String?) {
        PreferUtil.getInstance().putLastSendCodeTime(phoneNumber)
        CheckPhoneVerificationCodeActivity.start(this, phoneNumber, 4, null)
    }

    override fun verificationFailed(code: Int, msg: String?) {
    }

    override fun verificationSuccess() {
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * An OK result with any request code other than 2 (the bank card editor) sends the withdrawal
     * using the amount now in the field, converted to cents, or 0 if the text is null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != 2) {
                mPresenter.withdrawal(
                    findViewById<AppCompatEditText>(
                        R.id.etWithdrawalAmount
                    ).text?.toString()?.toLongCentPrice() ?: 0L, 2
                )
            }
        }
    }

    /**
     * Releasing a touch outside child views also hides the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            KeyBoardUtils.closeKeybord(this)
        }

        return super.onTouchEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
