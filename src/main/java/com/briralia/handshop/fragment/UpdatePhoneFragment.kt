/*
 * Replaces the account's phone number using an SMS code. start packs a VerificationInfo into the
 * arguments, and initView reads it back. One text watcher enables the next-step button, and one
 * click listener serves both buttons. Requesting a code fails with an error if the new number is
 * already bound. Otherwise a code is requested and a countdown starts on a
 * VerificationCodeUIHelper that is created once and reused. The next step writes the new phone and
 * code into verificationInfo, then asks PhoneUpdateHelper to check the code.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.helper.VerificationCodeUIHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.VerificationInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import io.reactivex.Observable
import kotlinx.android.synthetic.main.layout_update_phone.*

class UpdatePhoneFragment : BaseFragment<IPresenter<Any>>() {
    // Filled in initView from the "data" argument and changed in place by the next-step action.
    var verificationInfo: VerificationInfo? = null

    override fun initView() {
        // Needs the "data" argument that start supplies. If it is missing, casting null to the
        // non-null type throws.
        verificationInfo = arguments?.getSerializable("data") as VerificationInfo

        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                btnNextStep.isEnabled = !TextUtils.isEmpty(etPhoneNumber.text.toString())
                        && !TextUtils.isEmpty(etVerificationCode.text.toString())
            }
        }
        // Disabled at first because the watcher runs only when the text changes.
        btnNextStep.isEnabled = false
        etPhoneNumber.addTextChangedListener(textWatcher)
        etVerificationCode.addTextChangedListener(textWatcher)

        val onClickListener =
                View.OnClickListener {
                    // Compares the clicked view by identity with the two synthetic views.
                    when (it) {
                        tvGetVerificationCode -> {
                            val newPhone = etPhoneNumber.text.toString()
                            PhoneUpdateHelper.checkPhone(newPhone)
                                    .flatMap { isBound ->
                                        if (isBound) {
                                            // Throwing inside flatMap turns into an error for the
                                            // observer, so no code is requested for a number that
                                            // is already bound.
                                            throw AppException("手机号已经被绑定")
                                        } else {
                                            PhoneUpdateHelper.getVerificationCode(newPhone, requireActivity())
                                        }
                                    }
                                    .lifecycleNor(lifecycle)
                                    .subscribe(object : BaseObserver<Any>(context, true, true) {
                                        override fun fire(value: Any) {
                                            // Created on the first successful send and reused by
                                            // later sends.
                                            if (verificationCodeUIHelper == null) {
                                                verificationCodeUIHelper = VerificationCodeUIHelper()
                                            }
                                            verificationCodeUIHelper?.startCountDownTime(tvGetVerificationCode)
                                        }
                                    })

                        }
                        btnNextStep -> {
                            // Starting from just(true) puts the field writes and the check inside
                            // the stream, so anything they throw reaches the observer as an error.
                            Observable.just(true)
                                    .flatMap {
                                        val newPhone = etPhoneNumber.text.toString()
                                        val verificationCode = etVerificationCode.text.toString()
                                        // These writes happen before the check runs, so
                                        // verificationInfo holds the entered values even if the
                                        // check fails.
                                        verificationInfo!!.code = verificationCode
                                        verificationInfo!!.phone = newPhone
                                        PhoneUpdateHelper.checkVerificationCode(newPhone, verificationCode)
                                    }
                                    .lifecycleNor(lifecycle)
                                    .subscribe(object : BaseObserver<Any>(context, true, true) {})
                        }
                    }
                }
        // Registers the single listener on both views.
        ViewUtils.setOnClickListener(onClickListener, tvGetVerificationCode, btnNextStep)
    }

    override fun layoutId(): Int = R.layout.layout_update_phone

    var verificationCodeUIHelper: VerificationCodeUIHelper? = null


    companion object {
        /**
         * Stores the data under the same "data" key that initView reads. It then opens this
         * fragment through startWithSampleAct with a title.
         */
        fun start(activity: FragmentActivity, data: VerificationInfo) {
            Bundle().apply {
                putSerializable("data", data)
            }.also {
                UpdatePhoneFragment::class.java.startWithSampleAct(activity, "更换手机号", it)
            }

        }


    }
}
