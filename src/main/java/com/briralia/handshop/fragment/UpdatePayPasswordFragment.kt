/*
 * Lets the user prove they own a phone number with an SMS code and then set a payment password.
 * initView fills the phone field from the account's mobile. Requesting a code first checks that
 * the number is registered through hasPhone, then asks the presenter to send it. The presenter's
 * success callback starts a countdown that CountDownHandler advances once per second, and both
 * share countDownNum. The next-step button asks the presenter to check the code, and
 * verificationSuccess runs the pay-password flow before finishing.
 */
package com.briralia.handshop.fragment

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import butterknife.OnTextChanged
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.CheckPhoneNumberActivity
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.mvp.contract.PhoneNumVerificationContract
import com.briralia.handshop.mvp.presenter.PhoneNumVerificationPresenter
import com.briralia.handshop.utils.FormValidationUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_update_pay_password.*

class UpdatePayPasswordFragment:BaseFragment<PhoneNumVerificationPresenter>(), PhoneNumVerificationContract.View {

  // Seconds left before another code may be requested. startCountDown sets it and each handler
  // tick lowers it by one.
  private var countDownNum: Long = 0
  private val handler: Handler = CountDownHandler()
  // The number that passed validation at the last code request. startCountDown uses it to compute
  // the remaining wait, so it must be set before a send can succeed.
  private var phoneNumber = ""


  override fun layoutId(): Int = R.layout.activity_update_pay_password

  override fun initView() {
    AccountHelper.queryMobile().lifecycleNor(lifecycle).subscribe(object : BaseObserver<String>() {
      override fun fire(value: String) {
        super.fire(value)
        etPhoneNumber.setText(value)
        // The field stays editable only when the account has no mobile. A known number is shown
        // and locked.
        etPhoneNumber.isEnabled = TextUtils.isEmpty(value)
      }
    })
  }

  @OnTextChanged(R.id.etVerificationCode,R.id.etPhoneNumber)
  fun onTextChanged(s: CharSequence,start:Int,before:Int,count:Int) {
    // Both fields feed this listener, so the button is enabled only while both are non-empty.
    btnNextStep.isEnabled = !TextUtils.isEmpty(etVerificationCode.text)
      && !TextUtils.isEmpty(etPhoneNumber.text)
  }

  @OnClick(R.id.tvGetVerificationCode,R.id.btnNextStep)
  fun onViewClicked(view: View) {
    when (view.id) {
      com.briralia.sswb.R.id.tvGetVerificationCode -> {
        if (FormValidationUtil.checkPhoneNumber(etPhoneNumber.text.toString())){
          phoneNumber = etPhoneNumber.text.toString()
          checkHasBind(phoneNumber)
          ActionStatisticsHelper.addButtonClickAction("1187", null, null)

        }else{
          ViewUtils.showToast(getString(R.string.str_please_input_phone_number))
        }
      }
      com.briralia.sswb.R.id.btnNextStep -> {
        if (checkForm()){
          mPresenter.checkVerificationCode(1,
              etPhoneNumber.text.toString(),etVerificationCode.text.toString())
          ActionStatisticsHelper.addButtonClickAction("1189", null, null)
        }


      }
    }
  }

  private fun checkForm():Boolean{
    // Each failing branch shows a toast and then maps to false through let. The phone is checked
    // before the code, so only the first missing field is reported.
    return when{
      TextUtils.isEmpty(etPhoneNumber.text.toString()) -> ViewUtils.showToast(getString(R.string.str_please_input_phone_number))
        .let { false }
      
      TextUtils.isEmpty(etVerificationCode.text.toString()) -> ViewUtils.showToast(getString(R.string.str_please_input_verification_code))
        .let { false }
      else -> true
    }
  }

  private fun checkHasBind(phone: String){
    HttpApiService.api.hasPhone(phone)
        .compose(HttpApiService.schedulersDataTransformer())
        .`as`(HttpApiService.autoDisposable(lifecycle))
        .subscribe(object : RequestObserver<Boolean>(context, true, true) {
          override fun onSucceed(b: Boolean?) {
            // Comparing with true treats a null result the same as "not registered".
            if (b == true){
              mPresenter.sendVerificationCode(phone,requireActivity())
            }else{
              ViewUtils.showToast(getString(R.string.str_phone_num_not_exist))
            }
          }
        })
  }

  override fun sendVerificationCodeFailed(code: Int, msg: String?) {
  }

  private fun startCountDown(){
    // seconds left until a new code may be requested
    countDownNum = (60 * 1000 - CheckPhoneNumberActivity.getLastSendCodeTimeDiff(phoneNumber)) / 1_000
    if (countDownNum <= 0){
      tvGetVerificationCode.isEnabled = true
    }else{
      tvGetVerificationCode.isEnabled = false
      tvGetVerificationCode.text = String
          .format(getString(R.string.format_time_count_down), countDownNum.toString())
      // Message code 1 is the same one that onDestroy removes.
      handler.sendEmptyMessageDelayed(1, 1_000)
    }
  }



  override fun getPresenter(): PhoneNumVerificationPresenter = PhoneNumVerificationPresenter()



  override fun sendVerificationCodeSuccess(phoneNumber: String) {
    ViewUtils.showToast("验证码已发送，请注意查收")
    // The send for this number is recorded before the countdown is computed.
    PreferUtil.getInstance().putLastSendCodeTime(phoneNumber)
    startCountDown()
  }

  override fun verificationSuccess() {
    // setPayPassword emits a Boolean. True switches to the confirm dialog, and its emission
    // reaches fire and finishes the screen. False gives an empty stream, so fire never runs and
    // the screen stays open.
    PayHelperKt.setPayPassword(requireActivity())
      .flatMap {
        if (it){
          SimpleDialog.buildConfirmDialog(null,
            "支付密码设置成功,请尝试重新验证并支付",
            "返回支付页", null, activity)
            .setCenterGravity()
            .setCanCancel(false)
            .rxShow(activity)
        }else{
          Observable.empty()
        }
      }.lifecycleNor(lifecycle)
      .subscribe(object : BaseObserver<Boolean>() {
          override fun fire(value: Boolean) {
            super.fire(value)
            finish()
          }
      })
  }

  override fun verificationFailed(code: Int, msg: String?) {
    ViewUtils.showToast(getString(R.string.str_verification_code_err))
  }

  // This is an inner class so it can reach countDownNum and the views. Starting from 45, the label
  // shows 44 through 1 a second apart. At 0 it re-enables the button and restores the label
  // instead of scheduling another tick.
  inner class CountDownHandler : Handler(){

    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      countDownNum -= 1
      if (countDownNum > 0){
        tvGetVerificationCode.text = String.format(getString(R.string.format_time_count_down), countDownNum.toString())
        handler.sendEmptyMessageDelayed(1, 1000)
      } else{
        tvGetVerificationCode.isEnabled = true
        tvGetVerificationCode.text = "获取验证码"
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drops any pending tick so the handler does not update views after the fragment is destroyed.
    handler.removeMessages(1)
  }
}
