/*
 * Holds the award step shown in a list row, the step before it (forwardData) and the row's index
 * as live data, and formats the row's money and starting rank for binding.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.MApplication
import com.briralia.handshop.modle.ActAwardStep
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel

import java.math.BigDecimal

class ItemActAwardStepVM : BaseViewModel {

    constructor() : this(MApplication.getInstance())

    constructor(application: Application) : super(application)

    var forwardData = getLiveData(ActAwardStep::class.java)
    var data = getLiveData(ActAwardStep::class.java)
    var index = getLiveData(0)

    fun obtainMoney(value: Long): BigDecimal {
        return StringUtil.changeF2Y(value)
    }

    /**
     * The start rank is one past the given end rank: an end of 3 gives "4"; a null holder or a
     * null value gives "0".
     */
    fun obtainStartRank(endData: BaseLiveData<Int>?): String {
        return (endData?.value?.let { it + 1 } ?: 0).toString()
    }

}
