/*
 * Backs a live red-packet row. setData copies a LiveGrabModel into a new LiveGrabModelLiveData by
 * reflection and keeps it in data. The description methods then format the mode, amounts and a
 * start-time countdown as spans. startTimeDes takes its defaults from data and the server clock,
 * so call setData first. Before that, startTime defaults to 0 and the row reports that no start
 * time is set.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.live.LiveGrabModel
import com.briralia.handshop.modle.live.LiveGrabModelLiveData
import com.briralia.handshop.utils.ReflectionUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.colorSpan
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.base.BaseViewModel

import java.lang.reflect.InvocationTargetException

class LiveGrabRedVM : BaseViewModel {

    constructor() : this(MApplication.getInstance())

    constructor(application: Application) : super(application)

    /**
     * Stays null until setData finds a no-arg constructor; a failed lookup also resets it to null.
     */
    var data: LiveGrabModelLiveData? = null

    /**
     * Exceptions from newInstance or the field copy are not caught here and reach the caller.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun setData(model: LiveGrabModel): LiveGrabModelLiveData? {
        val injectionLiveData = ReflectionUtil.INJECTION_LIVE_DATA
        // Build the live-data copy through its no-arg constructor, then copy the model's fields into it
        val liveData = LiveGrabModelLiveData::class.java.constructors
            .firstOrNull { it.parameterTypes.isEmpty() }
            ?.let {
                println("to.class = [$it]")
                println("to.class = [${LiveGrabModelLiveData::class.java}]")
                it.newInstance() as LiveGrabModelLiveData
            }
        // With no no-arg constructor, liveData is null, nothing is copied, and both data and the
        // return value become null.
        if (liveData != null) {
            ReflectionUtil.setField(LiveGrabModel::class.java, model, liveData, injectionLiveData)
        }
        println("to.class = [${liveData?.javaClass}]")
        // The row's binding and startTimeDes read it.
        data = liveData
        return liveData
    }

    /**
     * When mode.isTrue() holds, the text shows the single-packet amount to two decimals; otherwise
     * it shows the random-amount label. In both cases the packet count follows.
     */
    fun redBagDes(mode: Int, singleAmount: Long, totalCount: Int): CharSequence {
        return TextSpanHelper.newInstance()
            .append(if (mode.isTrue()) "平均等额，单个红包${singleAmount.formatPriceTwoDecimal()}元" else "随机金额")
            .append( "，")
            .append(totalCount.toString() + "个")
            .build()
    }

    fun redBagTotalAmount(totalAmount: Long) = "总金额：${totalAmount.formatPriceTwoDecimal()}元"

    /**
     * Default arguments are evaluated at each call, so a call with no arguments reads the latest
     * data and server time.
     */
    fun startTimeDes(startTime: Long = data?.startTime?: 0, sysTime: Long = Config.serverTime(), receiveCount: Int = data?.receiveCount?: 0, unReceiveCount: Int = data?.unReceiveCount?: 0): CharSequence {
        return TextSpanHelper.newInstance().apply {
            val intervalTime = startTime - sysTime
            println("LifecycleCountdownHelper intervalTime= [$intervalTime]")
            // An unset start time is checked before the countdown, so a zero or negative startTime
            // never shows the counts or a countdown.
            if (startTime <= 0) {
                append("未设置开抢时间", R.color.colorPrimary.colorSpan)
            } else {
                // Once the start time has passed, the row shows received and unreceived counts
                // instead of a countdown.
                if (intervalTime <= 0) {
                    append("已领${receiveCount}个 | ", R.color.colorPrimary.colorSpan).append("未领${unReceiveCount}个", R.color.gray_888888.colorSpan)
                } else {
                    val intervalTimeArray = TimeUtil.getTime(intervalTime.coerceAtLeast(0))
                    // TimeUtil.getTime returns days, hours, minutes and seconds at indexes 0 to 3.
                    val day = intervalTimeArray[0]
                    val hour = intervalTimeArray[1]
                    val minute = intervalTimeArray[2]
                    val seconds = intervalTimeArray[3]
                    // Zero hours and zero minutes are dropped, and seconds appear only when there
                    // are no whole days. For example, 0 days, 1 hour, 5 minutes and 9 seconds
                    // gives "01小时05分09秒", while 2 days, 0 hours and 30 minutes gives "2 天30分".
                    append(TextSpanHelper.newInstance()
                        .append(if (day > 0) "$day 天" else "")
                        .append( (hour > 0).judge(String.format("%02d", hour) + "小时", ""))
                        .append( (minute > 0).judge(String.format("%02d", minute) + "分", ""))
                        .append(if (day > 0) "" else String.format("%02d", seconds) + "秒")
                        .build().toString() + "后开始", R.color.colorPrimary.colorSpan)
                }
            }

        }.build()
    }

    /**
     * Returns true only for mode 1; every other value counts as not random.
     */
    fun isRandomMode(mode: Int) = mode == 1

}
