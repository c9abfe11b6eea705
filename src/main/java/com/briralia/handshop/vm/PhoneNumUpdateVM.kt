/*
 * Holds three live-data channels: JSON results for a verification-code request and for setting the
 * phone password, and a Boolean result for checking the code. The fields are private, and each
 * getter returns the same instance for the view model's lifetime.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.MApplication
import com.briralia.handshop.vm.base.AppLiveData
import com.briralia.handshop.vm.base.BaseViewModel

class PhoneNumUpdateVM(application: Application): BaseViewModel(application){
    private val getVerificationCodeLiveData = AppLiveData<JsonNode>()
    private val checkVerificationCodeLiveData = AppLiveData<Boolean>()
    private val setPhonePwdLiveData = AppLiveData<JsonNode>()

    fun getGetVerificationCodeLiveData(): AppLiveData<JsonNode> {
        return getVerificationCodeLiveData
    }

    fun getCheckVerificationCodeLiveData(): AppLiveData<Boolean> {
        return checkVerificationCodeLiveData
    }

    fun getSetPhonePwdLiveData(): AppLiveData<JsonNode> {
        return setPhonePwdLiveData
    }

    /**
     * The no-argument constructor builds the view model on the MApplication singleton.
     */
    constructor():this(MApplication.getInstance())
}
