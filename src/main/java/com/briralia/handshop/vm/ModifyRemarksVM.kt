/*
 * Holds the text of a remarks editor in live data and caps it at CONTENT_LENGTH_MAX characters
 * each time a caller fetches it.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.MApplication
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel

class ModifyRemarksVM(application: Application) : BaseViewModel(application){
    constructor():this(MApplication.getInstance())

    private val remarksContent: BaseLiveData<String> = getLiveData(String::class.java)
    //最大输入的长度
    val CONTENT_LENGTH_MAX =200

    fun getRemarksContent(): BaseLiveData<String> {
        // Null counts as length 0; a 250-character value becomes its first 200 characters.
        if (remarksContent.value?.length?:0 >=CONTENT_LENGTH_MAX) {
            remarksContent.value = remarksContent.value?.subSequence(0, CONTENT_LENGTH_MAX).toString()
        }
        return remarksContent
    }
}
