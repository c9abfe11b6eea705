/*
 * Runs an SMS-code check for a caller that waits on a result. start puts the phone number, type
 * and optional bundle on the intent and launches for result. initView titles the page and adds a
 * VerifyFragment that receives only the phone number. When the base fragment reports the code as
 * valid, VerifyFragment sets RESULT_OK and closes the screen.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.briralia.handshop.R
import com.briralia.handshop.fragment.CheckPhoneVerifyCodeFragment
import com.briralia.handshop.view.TitleBar

/** 校验手机验证码，通过后以 RESULT_OK 返回，requestCode 为 type */
class CheckPhoneVerificationCodeActivity : BaseNoMvpActivity() {
    companion object {
        fun start(activity: Activity, phoneNum: String?, type: Int, bundle: Bundle?) {
            val intent = Intent(activity, CheckPhoneVerificationCodeActivity::class.java)
                .putExtra("PHONE", phoneNum).putExtra("type", type).putExtra("bundle", bundle)
            activity.startActivityForResult(intent, type)
        }
    }

    override fun layoutId(): Int = R.layout.activity_base_fragment_container

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle("验证手机号")
        // Only PHONE is copied into the fragment's arguments.
        supportFragmentManager.beginTransaction().add(com.briralia.sswb.R.id.layoutContainer, VerifyFragment().apply {
            arguments = bundleOf("PHONE" to intent.getStringExtra("PHONE"))
        }).commit()
    }

    class VerifyFragment : CheckPhoneVerifyCodeFragment() {
        /**
         * The phone number and code arguments are not used. The result carries no data, so the
         * caller sees only RESULT_OK.
         */
        override fun checkVerifySuccess(phoneNum: String, verifyCode: String) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        }
    }
}
