/*
 * Hosts a phone-binding form that returns an updated LoginReqData to its caller. start opens the
 * fragment for a result with the request stored under "data", and initView reads it back, builds
 * the agreement text and routes both button taps through one click listener. Requesting a code
 * first checks the number and, if it is free, asks for a code, with CodeSentObserver starting the
 * countdown. The next step requires the agreement box, copies phone and code into data, then
 * verifies the code and hands the result to BindPhoneObserver.
 */
package com.briralia.handshop.fragment

import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.VerificationCodeUIHelper
import com.briralia.handshop.modle.req.LoginReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.PhoneNumEditText
import com.briralia.handshop.view.TitleBar
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class BindNewPhoneFragment : BaseFragment<IPresenter<Any>>() {

    override fun layoutId() = R.layout.fragment_bind_new_phone

    /**
     * Request carried in and out of the screen; initView fills it from the arguments, and the
     * next-step flow writes phone and code into it.
     */
    var data: LoginReqData? = null
    /**
     * Created by CodeSentObserver on the first successful code request and reused for later ones.
     */
    var verificationCodeUIHelper:VerificationCodeUIHelper?=null
    companion object {
        /**
         * Opens this fragment for a result and maps the returned Intent: a missing Intent becomes
         * a USER_CANCEL AppException, otherwise the LoginReqData under the "data" extra is
         * emitted, so callers get either the filled request or an error.
         */
        fun start(activity: FragmentActivity, data: LoginReqData) = BindNewPhoneFragment::class.java.startCommonResult(activity) {
            it.putSerializable("data", data)
        }.flatMap {
            if (it.data == null)Observable.error(AppException(AppException.USER_CANCEL, "用户取消操作"))
            else Observable.just(it.data!!.getSerializableExtra("data") as LoginReqData)
        }
    }

    override fun initView() {

        // Non-null cast: the arguments must hold a LoginReqData under "data", as start puts it, or
        // this line throws.
        data = arguments?.getSerializable("data") as LoginReqData
        requireView().findViewById<TitleBar>(R.id.titleBar).setTitle("绑定手机号")
        val textWatcher = object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Re-evaluated after every edit of either field; the button is enabled only when
                // both the phone and the code text are non-empty, e.g. phone filled and code blank
                // leaves it disabled.
                requireView().findViewById<Button>(R.id.btnNextStep).isEnabled = !TextUtils.isEmpty(requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNumber).text.toString())
                        && !TextUtils.isEmpty(requireView().findViewById<EditText>(R.id.etVerificationCode).text.toString())
            }
        }
        // Without a link movement method the ClickableSpans below would not receive taps.
        requireView().findViewById<CheckBox>(R.id.cbAgreement).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<CheckBox>(R.id.cbAgreement)
            .text = TextSpanHelper.newInstance().append("已阅读并同意")
                .append("用户服务协议、", TextSpanHelper.createForegroundColorSpan("#5b698a"), object : ClickableSpan() {
                    // Opens the user agreement page in WebActivity, titled with the app name plus
                    // the agreement label.
                    override fun onClick(view: View) {
                        WebActivity.start(activity, AppChannelConfig.userAgreement(), AppChannelConfig.appName() + "用户服务协议")
                    }

                    // Keeps the span's link styling but drops the underline, so only the
                    // foreground color marks the link.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                })
                .append("隐私协议", TextSpanHelper.createForegroundColorSpan("#5b698a"), object : ClickableSpan() {
                    override fun onClick(view: View) {
                        WebActivity.start(activity, AppChannelConfig.privacyAgreement(), AppChannelConfig.appName() + "隐私协议")
                    }

                    // Same styling as the agreement link, so both links look alike.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                })
                .build()
        // Disabled at start because the watcher only runs once text changes.
        requireView().findViewById<Button>(R.id.btnNextStep).isEnabled = false
        requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNumber).addTextChangedListener(textWatcher)
        requireView().findViewById<EditText>(R.id.etVerificationCode).addTextChangedListener(textWatcher)
        // One listener serves both views; it tells them apart by comparing the tapped view with
        // each looked-up view.
        ViewUtils.setOnClickListener(View.OnClickListener { v ->
            if (v == requireView().findViewById<View>(R.id.tvGetVerificationCode)) {
                val phoneNum = requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNumber).getPhoneNum()
                PhoneUpdateHelper.checkPhone(phoneNum)
                        .flatMap {
                            // A true result from checkPhone is treated as the number being bound
                            // already, so the chain fails with a message and no code is requested.
                            if (it) {
                                Observable.error<Any>(AppException("该号码已被绑定，请直接使用手机号登录"))
                            } else {
                                //如果不存在绑定关系则获取验证码
                                PhoneUpdateHelper.getVerificationCode(phoneNum, requireActivity())
                            }
                        }
                        .lifecycleNor(lifecycle)
                        .subscribe(CodeSentObserver(this, context))
            } else if (v == requireView().findViewById<View>(R.id.btnNextStep)) {
                // Gates the submission on the agreement box: an unchecked box shows a toast and
                // emits false rather than an error.
                Observable.create<Boolean> {
                    if (requireView().findViewById<CheckBox>(R.id.cbAgreement).isChecked) {
                        it.onNext(true)
                    } else {
                        ViewUtils.showToast("请勾选同意后再进行绑定")
                        it.onNext(false)
                    }
                }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { formIsValid: Boolean ->
                            if (!formIsValid) {
                                // An empty stream skips verification, so BindPhoneObserver
                                // receives no value when the box is unchecked.
                                return@flatMap Observable.empty()
                            }
                            // Read with the same getPhoneNum call used for the code request.
                            val phone = requireView().findViewById<PhoneNumEditText>(R.id.etPhoneNumber).getPhoneNum()
                            val code = requireView().findViewById<EditText>(R.id.etVerificationCode).text.toString()
                            // The phone and code are written into data before
                            // checkVerificationCode runs, so data holds them whatever the check
                            // returns.
                            data?.let {
                                it.phone = phone
                                it.code = code
                            }
                            PhoneUpdateHelper.checkVerificationCode(phone, code)

                        }
                        .lifecycleNor(lifecycle)
                        .subscribe(BindPhoneObserver(this,context))
            }
        }, requireView().findViewById(R.id.tvGetVerificationCode), requireView().findViewById(R.id.btnNextStep))
    }
}
