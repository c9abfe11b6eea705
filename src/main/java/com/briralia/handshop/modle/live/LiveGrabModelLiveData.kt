/*
 * Exposes the fields of LiveGrabModel as observable live-data holders so views can bind to them.
 * Most holders are built from a property reference with getPropertyLiveData. The remaining-time
 * holder is derived from the start-time holder through link. redName is stored through a live-data
 * delegate. Observable calls are forwarded to the BaseObservable given to the constructor, and the
 * holders are kept out of JSON by JsonIgnore.
 */
package com.briralia.handshop.modle.live

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.briralia.handshop.Config
import com.briralia.handshop.ext.getLiveDataDelegate
import com.briralia.handshop.ext.link
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.getPropertyLiveData
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.liveData.LiveDataProperty

/**
 * Observable registration calls go to ob, which is a new BaseObservable unless the caller passes
 * one to share.
 */
class LiveGrabModelLiveData constructor(ob: BaseObservable = BaseObservable()) : LiveGrabModel(),
    Observable by ob {

    @JsonIgnore
    var requestModel: LiveGrabModel? = null

    @JsonIgnore
    val startTimeLiveData: BaseLiveData<Long> =
        getPropertyLiveData(this::startTime)

    //红包剩余可领时间
    val remainingTimeLiveData: BaseLiveData<Long> = getLiveData(0L).apply {
        // The lambda given to link turns each start-time value into the value stored in this
        // holder.
        startTimeLiveData.link(target = this) {
            // A missing start time gives 0 rather than leaving the previous remaining time in
            // place.
            if (it == null) {
                0L
            } else {
                var surplusTime = it
                // Only positive start times are offset, so 0 or a negative value passes through
                // unchanged; for example, start 10000 with server time 4000 gives 6000.
                if (it > 0) {
                    surplusTime -= Config.serverTime() //需要用的服务器时间
                }
                surplusTime
            }
        }
    }

    @field: JsonIgnore
    val receiveCountLiveData: BaseLiveData<Int> =
        getPropertyLiveData(this::receiveCount)//已领取个数

    //剩余可领取个数
    @field: JsonIgnore
    val unReceiveCountLiveData: BaseLiveData<Int> =
        getPropertyLiveData(this::unReceiveCount)

    //红包模式，1为随机
    @field: JsonIgnore
    val modeLiveData: BaseLiveData<Int> =
        getPropertyLiveData(this::mode)

    //单个金额
    @field: JsonIgnore
    val singleAmountLiveData: BaseLiveData<Long> =
        getPropertyLiveData(this::singleAmount)

    //金额
    @field: JsonIgnore
    val totalAmountLiveData: BaseLiveData<Long> =
        getPropertyLiveData(this::totalAmount)

    //个数
    @field: JsonIgnore
    val totalCountLiveData: BaseLiveData<Int> =
        getPropertyLiveData(this::totalCount)

    val redNameLiveData: LiveDataProperty<String> = getLiveDataDelegate("")

    /**
     * Reads and writes of the inherited redName go through redNameLiveData, which starts as an
     * empty string.
     */
    override var redName: String by redNameLiveData

    /**
     * The JvmName is needed because this property's default getter would have the same JVM
     * signature as the isRandomMode() function below.
     */
    val isRandomMode: Boolean @JsonIgnore @JvmName("isRandomModeValue") get() = isRandomMode()

    @JsonIgnore
    fun isRandomMode(): Boolean {
        // Only a mode value of exactly 1 counts as random; a null value or any other number gives
        // false.
        return modeLiveData.value == 1
    }
}
