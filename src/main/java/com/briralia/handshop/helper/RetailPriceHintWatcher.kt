/*
 * Text watcher that clears the retail price hint while the field has text and restores the 请输入
 * hint when the field is emptied. Only afterTextChanged does any work.
 */
package com.briralia.handshop.helper

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

class RetailPriceHintWatcher(val vh: GoodPriceHelper.PriceVH) :TextWatcher{

    override fun afterTextChanged(s: Editable?) {
        if(!TextUtils.isEmpty(s)){
            vh.etRetailPrice?.setHint("")
        }else{
            vh.etRetailPrice?.setHint("请输入")
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
