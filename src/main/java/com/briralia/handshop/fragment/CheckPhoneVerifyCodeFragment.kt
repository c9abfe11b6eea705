/*
 * Lets the user enter an SMS code sent to phoneNum, ask for it again, and go on to a target
 * fragment once the server accepts it. newInstance stores the number under "PHONE" along with an
 * optional target class. initView reads both back, shows a sent toast once, and starts the resend
 * countdown from the recorded send time. Resending records a new time and restarts the countdown.
 * Next step checks the code and calls checkVerifySuccess, which by default builds the target with
 * "PHONE" and "code" arguments and replaces this fragment. The countdown helper is released
 * whenever the view is destroyed.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import butterknife.OnClick
import butterknife.OnTextChanged
import com.briralia.handshop.R
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.helper.VerificationCodeUIHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.EditTextWithDelete
import com.briralia.handshop.view.TitleBar

/**
 * 描述：验证手机验证码
 */
open class CheckPhoneVerifyCodeFragment : BaseGhostFragment<IPresenter<*>>() {
    var phoneNum = ""
    private val verificationCodeUIHelper = VerificationCodeUIHelper()
    /**
     * Time in milliseconds when the latest code was sent, with 0 meaning none has been recorded
     * yet. It lives on the fragment rather than the view, so when the view is rebuilt the
     * countdown resumes from the same moment and the toast is not shown again.
     */
    private var time: Long = 0L
    private var targetFragmentClass: Class<out Fragment>? = null

    override fun layoutId(): Int {

        return R.layout.fragment_check_mobile_verify_code
    }

    override fun initView() {
        super.initView()
        requireView().findViewById<TitleBar>(R.id.titleBar)
            .setBackBtnClickListener(
                View.OnClickListener {
                    onBackPressed()
                }
            )
        arguments?.apply {
            phoneNum = getString("PHONE", "")
            targetFragmentClass = (getSerializable("targetFragmentClass")) as? Class<out Fragment>
        }

        // Only the first initView of this instance records a send time and shows the toast. For
        // the number "12345678" the toast names the tail "5678", while numbers of four characters
        // or fewer get no toast.
        if (time == 0L) {
            time = System.currentTimeMillis()
            if (phoneNum.length > 4) {
                ViewUtils.showToast(
                    "短信验证码已发送至您尾号为${
                        phoneNum.substring(phoneNum.length - 4)
                    }的手机，请注意查收"
                )
            }
        }
        // The helper is given the send timestamp rather than a duration. It is restarted on every
        // initView, so a rebuilt view continues from the kept time.
        verificationCodeUIHelper.startCountDownTime(
            requireView().findViewById(R.id.btnGetVerifyCode),
            time
        )
    }

    override fun setActivityTitle(): String {
        return "验证手机号"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown drives a button of the view being destroyed, so it is released here and
        // started again by the next initView.
        verificationCodeUIHelper.release()
    }

    companion object {
        fun newInstance(
            phoneNum: String,
            targetFragmentClass: Class<out Fragment>? = null
        ): CheckPhoneVerifyCodeFragment {
            val fragment = CheckPhoneVerifyCodeFragment()
            fragment.arguments = bundleOf(
                "PHONE" to phoneNum,
                "targetFragmentClass" to targetFragmentClass
            )
            return fragment
        }
    }

    @OnClick(R.id.btnGetVerifyCode, R.id.btnNextStep)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnGetVerifyCode -> {
                // On success, time is reset to now and the countdown restarts from it. If the
                // request fails, time and the countdown stay as they were.
                PhoneUpdateHelper.getVerificationCode(phoneNum, requireActivity())
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<Any>() {
                        override fun fire(value: Any?) {
                            super.fire(value)
                            // takeLast(4) returns the whole string for short numbers instead of
                            // throwing, so this toast needs no length check, unlike the one in
                            // initView.
                            ViewUtils.showLongToast("短信验证码已发送至您尾号为${phoneNum.takeLast(4)}的手机，请注意查收")
                            time = System.currentTimeMillis()
                            verificationCodeUIHelper.startCountDownTime(
                                requireView().findViewById(
                                    R.id.btnGetVerifyCode
                                ),
                                time
                            )
                        }
                    })
            }
            R.id.btnNextStep -> {
                val etVerifyCode: EditTextWithDelete =
                    requireView().findViewById(R.id.etVerifyCode)
                // A null text becomes an empty string, and that is still sent to the server for
                // checking.
                val verifyCode = etVerifyCode.getText()?.toString() ?: ""
                PhoneUpdateHelper.checkVerificationCode(phoneNum, verifyCode)
                    .lifecycleNor(lifecycle).subscribe(object : BaseObserver<Boolean>(
                        requireActivity(), true, true
                    ) {
                        override fun fire(value: Boolean) {
                            super.fire(value)
                            checkVerifySuccess(phoneNum, verifyCode)
                        }
                    })
            }
        }
    }

    /**
     * Open so that subclasses can choose what happens after a successful check. By default nothing
     * happens when targetFragmentClass is null; otherwise the target is built through its
     * no-argument constructor and receives the number and code.
     */
    open fun checkVerifySuccess(phoneNum: String, verifyCode: String) {
        targetFragmentClass?.newInstance()?.apply {
            arguments = bundleOf(
                "PHONE" to phoneNum,
                "code" to verifyCode
            )
        }?.let { replaceFragment(it) }
    }

    /**
     * Runs on every edit and enables next step only while the code field holds at least one
     * character, so an empty code cannot be submitted from the button.
     */
    @OnTextChanged(R.id.etVerifyCode)
    fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val btnNextStep: CustomBgButton = requireView().findViewById(R.id.btnNextStep)
        btnNextStep.isEnabled = !TextUtils.isEmpty(
            requireView().findViewById<EditTextWithDelete>(R.id.etVerifyCode)
                .getText()
        )
    }
}
