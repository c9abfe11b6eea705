/*
 * Edits or adds a bank card bound to a name, ID number and mobile number, and then hands off to
 * SMS code verification. When a card number is passed in, the fields are prefilled and the name
 * and ID are shown read-only. A shared text watcher enables submit only when all four fields are
 * non-empty, and it marks the form as changed. Submitting validates the form locally and calls
 * verifyBank. On success the code verification screen opens, and an OK result from any child
 * activity finishes this one with RESULT_OK.
 */
package com.briralia.handshop.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.FragmentActivity

import butterknife.OnClick

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.listener.BankCardNumTextWatcher
import com.briralia.handshop.listener.SampleTextWatcher
import com.briralia.handshop.modle.hideSome
import com.briralia.handshop.utils.FormValidationUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.NameLengthFilter
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StringFilter
import com.briralia.handshop.utils.ViewUtils

import kotlinx.android.synthetic.main.activity_edit_bank_card.*

/**
 * Desc:编辑银行卡
 */
class EditBankCardActivity : BaseNoMvpActivity() {
    // Becomes true on the first edit made after setup and stays true; while it is true, back asks
    // for confirmation instead of closing.
    private var needShowConfirmBackDialog = false

    companion object {
        /**
         * Extras are added only when cardNo is non-empty, so an empty cardNo opens a blank form
         * even if the other values are given.
         */
        fun startForResult(activity: FragmentActivity, cardNo: String?, idCard: String?, realName: String?, mobile: String?, requestCode: Int) {
            val intent = Intent(activity, EditBankCardActivity::class.java)
                    .apply {
                        if (!TextUtils.isEmpty(cardNo)) {
                            putExtra("cardNo", cardNo)
                                    .putExtra("idCard", idCard)
                                    .putExtra("realName", realName)
                                    .putExtra("mobile", mobile)
                        }
                    }
            ViewUtils.startActivityForResult(intent, activity, requestCode)
        }
    }

    override fun initView() {
        super.initView()
        titleBar.setBackBtnVisibility(View.GONE)
                .setTvOperation("取消") {
                    onBackPressed()
                }


        // The card number watcher is attached before the prefill below, so it also sees the
        // prefilled text.
        etBankCardNum.addTextChangedListener(BankCardNumTextWatcher(etBankCardNum))
        intent?.run {
            val cardNo = getStringExtra("cardNo")
            val idCard = getStringExtra("idCard")
            val realName = getStringExtra("realName")
            val mobile = getStringExtra("mobile")
            // Prefill needs the card, ID and mobile to be non-empty, but realName is not checked,
            // so a null name can still show here as read-only.
            if (!TextUtils.isEmpty(cardNo) && !TextUtils.isEmpty(idCard) && !TextUtils.isEmpty(mobile)) {
                etBankCardNum.setText(cardNo)
                etBankCardNum.setSelection(etBankCardNum.selectionEnd)
                etRealName.setText(realName)
                etRealName.visibility = View.GONE
                tvRealName.text = realName
                tvRealName.visibility = View.VISIBLE
                etIdCard.setText(idCard)
                etIdCard.visibility = View.GONE
                // The shown ID is masked by hideSome over the range 1 to length−1, while the
                // hidden EditText keeps the full value for submission.
                tvIdCard.text = idCard?.hideSome(1, idCard.length - 1, "*")
                tvIdCard.visibility = View.VISIBLE
                etMobileNum.setText(mobile)
                // A prefilled form starts with submit disabled, and only a later edit re-enables
                // it through textWatcher.
                btnSubmit.isEnabled = false
            }

        }

        // textWatcher is attached only after the prefill, so the setText calls above neither
        // enable submit nor set needShowConfirmBackDialog.
        etBankCardNum.addTextChangedListener(textWatcher)
        etIdCard.addTextChangedListener(textWatcher)
        etRealName.filters = arrayOf(NameLengthFilter(40), StringFilter())
        etRealName.addTextChangedListener(textWatcher)
        etMobileNum.addTextChangedListener(textWatcher)


    }

    private val textWatcher = object : SampleTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This checks only that each field is non-empty; lengths and phone format are checked
            // later by checkForm.
            btnSubmit.isEnabled = !TextUtils.isEmpty(etBankCardNum.text) &&
                    !TextUtils.isEmpty(etIdCard.text) &&
                    !TextUtils.isEmpty(etRealName.text) &&
                    !TextUtils.isEmpty(etMobileNum.text)
            needShowConfirmBackDialog = true
        }

    }

    override fun onBackPressed() {
        if (needShowConfirmBackDialog)
            // The dialog result arrives through rxShow and is disposed with the lifecycle; the
            // activity closes only when the emitted value is false.
            SimpleDialog.buildConfirmDialog(null, "马上就完成绑卡了，确定放弃吗？", "继续绑卡", "放弃", this@EditBankCardActivity)
                    .rxShow(this@EditBankCardActivity)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Boolean>() {
                        override fun fire(value: Boolean) {
                            if (!value) {
                                finish()
                            }
                        }
                    })
        else
            finish()
    }


    override fun layoutId(): Int {
        return R.layout.activity_edit_bank_card
    }

    @OnClick(R.id.btn_submit)
    fun onClick(v: View) {
        if (checkForm()) {
            // Spaces are removed from the card number before sending, so spaces in the field are
            // not part of the submitted value.
            verifyBank(etBankCardNum.text?.toString()?.replace(" ", ""),
                    etIdCard.text?.toString(),
                    etRealName.text?.toString(),
                    etMobileNum.text?.toString())
        }
    }

    fun checkForm(): Boolean {
        // Checks run in order and stop at the first failure, each with its own toast. For example,
        // "6222 0000 1111 222" strips to 15 digits and fails here. An ID with fewer than 15
        // characters fails next, and then the phone number must pass checkPhoneNumber.
        if ((etBankCardNum.text?.toString()?.replace(" ", "")?.length ?: 0) < 16) {
            ViewUtils.showToast("银行卡号最少16位，请重试")
            return false
        } else if ((etIdCard.text?.length ?: 0) < 15) {
            ViewUtils.showToast("身份证最少15位，请重试")
            return false
        } else if (!FormValidationUtil.checkPhoneNumber(etMobileNum.text?.toString())) {
            ViewUtils.showToast("手机号格式不正确，请重试")
            return false
        }
        return true
    }

    private fun verifyBank(cardNo: String?, idCard: String?, realName: String?, mobile: String?) {
        HttpApiService.createLifecycleRequest(HttpApiService.api.verifyBank(cardNo, idCard, realName, mobile), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>(this@EditBankCardActivity, true, false) {
                    // The send time is saved for this mobile before the code screen opens, so that
                    // screen can read it.
                    override fun onSucceed(data: JsonNode?) {
                        PreferUtil.getInstance().putLastSendCodeTime(mobile)
                        CheckPhoneVerificationCodeActivity.start(this@EditBankCardActivity, mobile, 5, null)

                    }

                    // The default error handling runs first, and then the server message is shown
                    // in a dialog with a single button.
                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        SimpleDialog.buildConfirmDialog(null, msg, "确定", null, this@EditBankCardActivity)
                                .show(this@EditBankCardActivity)
                    }
                })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // requestCode is not checked, so any child returning RESULT_OK shows the toast, passes
        // RESULT_OK back to the caller and closes this screen.
        if (resultCode == Activity.RESULT_OK) {
            ViewUtils.showToast("绑定成功")
            setResult(RESULT_OK)
            finish()
        }


    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only touches that reach the activity itself close the keyboard, and then only on
        // release; the event still goes to the default handling.
        if (event.action == MotionEvent.ACTION_UP) {
            KeyBoardUtils.closeKeybord(this@EditBankCardActivity)
        }
        return super.onTouchEvent(event)
    }
}
