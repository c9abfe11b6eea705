/*
 * Shows the current phone number from the "PHONE" argument and lets the user request and submit a
 * verification code for it. One click listener handles both buttons. A code request that succeeds
 * starts a countdown on the request button. The entered code is passed to
 * PhoneUpdateHelper.checkVerificationCode. Both requests are bound to the lifecycle through
 * lifecycleNor and handled by BaseObserver. The next-step button stays disabled until the code
 * field has text. Callers open the screen through the companion start, which fills the argument
 * and sets the title.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.helper.VerificationCodeUIHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import io.reactivex.Observable

class VerifyOldPhoneFragment : BaseFragment<IPresenter<Any>>() {

    override fun layoutId(): Int = R.layout.layout_verify_old_phone


    override fun initView() {
        // Null when the fragment is opened without the bundle from start, and it is passed on
        // unchanged to both helper calls.
        val phone = arguments?.getString("PHONE")
        view?.findViewById<TextView>(R.id.tvPhoneNumber)?.text = "当前手机号码为：$phone"
        // Both views share this listener; it tells them apart by comparing the clicked view with
        // fresh findViewById lookups.
        ViewUtils.setOnClickListener(View.OnClickListener {
            when (it) {
                view?.findViewById<TextView>(R.id.tvGetVerificationCode) -> {
                    PhoneUpdateHelper.getVerificationCode(phone, requireActivity())
                        .lifecycleNor(lifecycle)
                        .subscribe(
                            object : BaseObserver<Any>(context, true, true) {
                                override fun fire(t: Any?) {
                                    // The helper is created on the first successful request and
                                    // reused after that, so later requests restart the same
                                    // countdown object kept in the field below.
                                    if (verificationCodeUIHelper == null) {
                                        verificationCodeUIHelper = VerificationCodeUIHelper()
                                    }
                                    verificationCodeUIHelper?.startCountDownTime(view?.findViewById(R.id.tvGetVerificationCode))
                                }
                            }
                        )
                }
                view?.findViewById<Button>(R.id.btnNextStep) -> {
                    // The code is read when the button is clicked; the check request itself is
                    // made inside flatMap when the chain is subscribed.
                    val code = view!!.findViewById<EditText>(R.id.etVerificationCode).text.toString()
                    Observable.just(true)
                        .flatMap { PhoneUpdateHelper.checkVerificationCode(phone, code) }
                        .lifecycleNor(lifecycle)
                        .subscribe(
                            object : BaseObserver<Any>(context, true, true) {
                                override fun fire(t: Any?) {
                                }
                            }
                        )
                }
            }
        }, view?.findViewById(R.id.tvGetVerificationCode), view?.findViewById(R.id.btnNextStep))
        // Starts disabled; the watcher below enables it again once the field has text.
        view?.findViewById<Button>(R.id.btnNextStep)?.isEnabled = false
        (view?.findViewById(R.id.etVerificationCode) as TextView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Checked after every edit, so clearing the field disables the button again.
                view?.findViewById<Button>(R.id.btnNextStep)?.isEnabled = !TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etVerificationCode)?.text)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    var verificationCodeUIHelper: VerificationCodeUIHelper? = null

    companion object {
        fun start(activity: FragmentActivity, phone: String) {
            val bundle = Bundle()
            // This key must match the one read in initView.
            bundle.putString("PHONE", phone)
            startWithSampleAct(
                VerifyOldPhoneFragment::class.java,
                activity,
                "验证手机号码",
                bundle
            )
        }
    }
}
