/*
 * An EditTextWithDelete that attaches a PhoneNumTextWatcher whichever constructor runs, and
 * returns the entered number with its spaces removed.
 */
package com.briralia.handshop.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import com.briralia.handshop.listener.PhoneNumTextWatcher

class PhoneNumEditText: EditTextWithDelete {

    constructor(context: Context?):super(context){
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?):super(context,attrs){
        init()
    }

    constructor(context: Context?, attrs:AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        init()
    }

    private fun init() {
        addTextChangedListener(PhoneNumTextWatcher(this))
    }

    fun getPhoneNum(): String {
        return text?.let {
            // Null or empty text returns "", and otherwise every space is dropped, so "123 4567"
            // returns "1234567".
            if (TextUtils.isEmpty(it))return ""
            it.toString().replace(" ","")
        }?:""
    }

}
