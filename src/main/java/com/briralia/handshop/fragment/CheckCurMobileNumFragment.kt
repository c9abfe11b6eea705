/*
 * Checks that the user knows the phone number already bound to the account before an SMS code is
 * sent to it. start asks the server for the bind status. If the account has a bound, non-empty
 * phone, it opens this fragment with that status and a target fragment class in a bundle;
 * otherwise it opens the binding screen. Here the get-code button compares the typed number with
 * the bound one and asks for an SMS code. It then replaces this fragment with
 * CheckPhoneVerifyCodeFragment, passing on the number and the target class so that screen can open
 * the target once the code is checked.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.PhoneUpdateHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Res.BindStatusResp
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.PhoneNumEditText
import com.briralia.handshop.view.TitleBar

/**
 * 描述：验证手机号
 */
class CheckCurMobileNumFragment : PhoneInfoFragment() {
    /**
     * Filled in initView from the arguments. It is null when the argument is missing or is not a
     * Class, and it is then handed on as null to the code-check screen.
     */
    var targetFragmentClass: Class<out Fragment>? = null


    companion object {


        fun start(
            activity: FragmentActivity,
            targetFragmentClass: Class<out Fragment>
        ) {
            AccountHelper.getBindStatus()
                .subscribe(object : BaseObserver<BindStatusResp>(activity, true, false) {
                    override fun fire(value: BindStatusResp?) {
                        // Both the bind flag and a non-empty phone are required, so a bound
                        // account with a blank phone is sent to binding instead.
                        if (value != null && value.isBindPhone && !TextUtils.isEmpty(value.phone)) {
                            // The keys "data" and "targetFragmentClass" are the same ones
                            // newInstance writes, so both ways in build the same arguments.
                            val bundle = Bundle()
                            bundle.putSerializable("data", value)
                            bundle.putSerializable(
                                "targetFragmentClass",
                                targetFragmentClass
                            )
                            CheckCurMobileNumFragment::class.java.startCommon(activity, bundle)
                        } else {
                            BindNewPhoneNumFragment::class.java.startCommon(activity)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        ViewUtils.showToast(msg)
                    }
                })
        }

        fun newInstance(
            data: BindStatusResp,
            targetFragmentClass: Class<out Fragment>
        ): CheckCurMobileNumFragment {
            val fragment = CheckCurMobileNumFragment()
            fragment.arguments = bundleOf(
                "data" to data,
                "targetFragmentClass" to targetFragmentClass
            )
            return fragment
        }
    }


    override fun initView() {
        super.initView()

        // The safe cast gives null rather than throwing when the stored value is not a Class.
        targetFragmentClass =
            (arguments?.getSerializable("targetFragmentClass")) as? Class<out Fragment>

        requireView().findViewById<TitleBar>(R.id.titleBarCheckCurPhoneNum)
            .setBackBtnClickListener(
                View.OnClickListener {
                    onBackPressed()
                }
            )
    }

    override fun layoutId(): Int {
        return R.layout.fragment_check_current_mobile_num
    }

    /**
     * Gets the bound status and hooks the get-code button to a check against it, so the typed
     * number is compared with data.phone on each click.
     */
    override fun setListener(data: BindStatusResp) {
        ViewUtils.setOnClickListener(
            View.OnClickListener {
                getVerifyCode(data)
            },
            requireView().findViewById(R.id.btnGetVerifyCodeCCM)
        )

    }


    private fun getVerifyCode(data: BindStatusResp) {
        val phoneNum = requireView().findViewById<PhoneNumEditText>(R.id.etCompleteMobileNum)
            .getPhoneNum()

        // The comparison is exact string equality between the number from getPhoneNum and the
        // stored phone. On a mismatch no code is requested.
        if (data.phone != phoneNum) {
            ViewUtils.showToast("手机号验证失败，请填写已绑定的手机号")
            return
        }

        PhoneUpdateHelper.getVerificationCode(phoneNum, requireActivity())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Any>(requireActivity(), true, true) {

                // The next screen opens only after the send-code request succeeds. Its initView
                // treats a zero send time as a code just sent, then shows the sent toast and
                // starts the countdown.
                override fun fire(value: Any?) {
                    super.fire(value)
                    replaceFragment(
                        CheckPhoneVerifyCodeFragment.newInstance(
                            phoneNum,
                            targetFragmentClass
                        )
                    )
                }
            })
    }
}
