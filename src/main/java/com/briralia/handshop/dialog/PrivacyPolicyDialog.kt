/*
 * Shows the privacy consent dialog at a fixed 280 by 351 dp, with title and body text formatted
 * around the channel's app name. Agree reports true and records consent in PreferUtil; decline
 * reports false and stores nothing. The two agreement links open WebActivity on the channel's
 * URLs. Neither button calls dismiss here.
 */
package com.briralia.handshop.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.PreferUtil

class  PrivacyPolicyDialog : BaseDialogFragment<Boolean>() {

    override fun getLayoutId(): Int {
        return R.layout.dialgo_privacy_policy
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Turns off cancelable once the layout is inflated, which leaves the explicit buttons as
        // the intended way out.
        cancelable = false
    }

    override fun setHeightAndWidth() {
        // Replaces the base sizing with fixed dp values converted to pixels by DesityUtil. Nothing
        // is applied while the window is null.
        dialogWindow?.run {
            val attribute = attributes
            attribute.width = DesityUtil.dip2px(280F)
            attribute.height = DesityUtil.dip2px(351F)
            attributes = attribute
        }
    }

    override fun initView() {
        val title = String.format(
            getString(R.string.str_welcome_use_app),
            AppChannelConfig.appName()
        )
        requireView().findViewById<TextView>(R.id.tvTitle).text = title

        // The body uses the app name with "APP" appended, while the title above uses the bare
        // name.
        val content = String.format(
            getString(R.string.str_privacy_policy),
            AppChannelConfig.appName() + "APP"
        )
        requireView().findViewById<TextView>(R.id.tvContent).text = content
        //不同意
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener {
            onObserverDataChange(false)
        }
        //同意
        requireView().findViewById<TextView>(R.id.btnOk).run {
            setOnClickListener {
                onObserverDataChange(true)
                // Consent is stored only on this path, after the result has been reported.
                PreferUtil.getInstance().agreePrivacyPolicy()
            }
        }
        //协议
        requireView().findViewById<TextView>(R.id.tvPrivacyPolicy).setOnClickListener {
            // Requires the dialog to be attached, since activity is cast to a non-null Activity.
            // The page title is the app name followed by the privacy agreement label.
            WebActivity.start(
                activity as Activity, AppChannelConfig.privacyAgreement(),
                AppChannelConfig.appName() + "隐私协议"
            )
        }
        //协议
        requireView().findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener {
            // Same as the privacy link, but with the user service agreement URL and label.
            WebActivity.start(
                activity as Activity, AppChannelConfig.userAgreement(),
                AppChannelConfig.appName() + "用户服务协议"
            )
        }
    }
}
