/*
 * On a successful code request, records the send time for the number and then advances
 * BindNewPhoneNumFragment to its verification step.
 */
package com.briralia.handshop.fragment

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.utils.PreferUtil

class SendCodeObserver(private val phoneNum: String, private val fragment: BindNewPhoneNumFragment,activity: FragmentActivity) : BaseObserver<Any>(activity, true, true) {

    override fun fire(value: Any?) {
        super.fire(value)
        // Stored before navigation, keyed by the phone number.
        PreferUtil.getInstance().putLastSendCodeTime(phoneNum)
        fragment.checkVerifyCodeSuccess(phoneNum)
    }
}
