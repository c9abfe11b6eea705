package com.briralia.handshop.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.Config
import com.briralia.handshop.fragment.GetPhoneVerifyCodeFragment
import com.briralia.handshop.fragment.UpdateLoginPasswordFragment
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.startCommon

/**
 * Checks the phone by SMS code before a new password is set ("type" 1: forgotten password). The
 * steps are the phone code fragments, run in the common container.
 */
class CheckPhoneNumberActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GetPhoneVerifyCodeFragment::class.java.startCommon(
            this,
            bundleOf(
                "type" to intent.getIntExtra("type", 1),
                "targetFragmentClass" to UpdateLoginPasswordFragment::class.java
            ),
            "找回密码"
        )
        finish()
    }

    companion object {
        /** Milliseconds since the last SMS code was sent to this number. */
        @JvmStatic
        fun getLastSendCodeTimeDiff(phoneNumber: String?): Long =
            Config.serverTime() - PreferUtil.getInstance().getLastSendCodeTime(phoneNumber)
    }
}
