/*
 * Holds the text entered for a product's retail price and underline price as live data, with their
 * hint texts kept as compile-time constants in the companion.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.MApplication
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel

class GoodPriceVM(application: Application) : BaseViewModel(application) {
    constructor() : this(MApplication.getInstance())

    val retailPriceContent: BaseLiveData<String> = getLiveData(String::class.java)
    val underlinePriceContent: BaseLiveData<String> = getLiveData(String::class.java)


    companion object {
        const val retailPriceHint: String = "请输入"
        const val underlinePriceHint: String = "请输入"

    }
}
