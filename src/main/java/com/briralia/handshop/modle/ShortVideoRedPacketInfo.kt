/*
 * A red packet record that is parcelled by writing the JSON text from JacksonUtil.getJsonData and
 * rebuilt in CREATOR by reading that text back with JacksonUtil. Properties marked JsonIgnore are
 * not written. They are recomputed from the others. The status field picks the callback doOnStatus
 * runs, and the start-time helpers measure against Config.serverTime().
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.Config as AppConfig
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.utils.JacksonUtil

/**
 * A short-video red packet as the server keeps it; startTime -1 means it opens at once. Amounts in
 * fen. status: 1 not started, 2 in progress, 3 ended, 4 cancelled.
 */
class ShortVideoRedPacketInfo : JsonObject, Parcelable {
    var id = 0L
    var orderNo = ""
    var status = 0
    /** The levels; a new packet starts with an empty list, which the reward form fills. */
    var configs: List<Config>? = ArrayList()
    var startTime = -1L
    var iconUrl = ""
    var mainTitle = ""
    var viceTitle = ""
    var rewardRules = ""
    var sendText = ""
    var totalAmount = 0L
    var headCount = 0
    var fissionUserCount = 0
    var receiveVoucherPeopleCount = 0
    var receiveRedEnvelopeAmount = 0.0
    var unReceiveRedEnvelopeAmount = 0.0

    @field:JsonProperty("isTopOrg")
    var isTopOrg = 0

    /**
     * The JSON key is pinned on the field. JvmName renames the generated accessors to
     * isDeductionValue, so they do not clash with the hand-written isDeduction() and
     * setDeduction() below.
     */
    @field:JsonProperty("isDeduction")
    @get:JvmName("isDeductionValue")
    @set:JvmName("isDeductionValue")
    var isDeduction = 0

    @field:JsonProperty("isShowText")
    @get:JvmName("isShowTextValue")
    @set:JvmName("isShowTextValue")
    var isShowText = 0

    fun isDeduction(): Int = isDeduction

    fun setDeduction(isDeduction: Int) {
        this.isDeduction = isDeduction
    }

    fun isShowText(): Int = isShowText

    /** Cash budget of all levels: the random total in random mode, the total otherwise. */
    val allRedPacketTotalAmount: Long
        /**
         * Only cash levels (prizeType 1) count. For example, a random-mode level with
         * randomTotalAmount 500 plus a fixed level with totalAmount 300 gives 800. A null amount
         * adds 0, and null configs give 0.
         */
        @JsonIgnore get() = configs?.filter { it.prizeType == 1 }
            ?.sumOf { (if (it.mode == 1) it.randomTotalAmount else it.totalAmount) ?: 0L } ?: 0L

    /**
     * Goes negative once the start has passed; with the default startTime of -1 it is negative for
     * any positive server time.
     */
    @JsonIgnore
    fun getDistanceStartTime(): Long = startTime - AppConfig.serverTime()

    @JsonIgnore
    fun getDistanceStartTimeStr(): String = PopularityActInfo.distanceTimeStr(getDistanceStartTime())

    fun doOnStatus(
        activityBeginSoon: () -> Unit = {},
        activityIng: () -> Unit = {},
        activityEnd: () -> Unit = {},
        activityCancel: () -> Unit = {}
    ) {
        // A status outside 1 to 4 runs no callback.
        when (status) {
            ACTIVITY_STATUS_BEGIN_SOON -> activityBeginSoon()
            ACTIVITY_STATUS_ING -> activityIng()
            ACTIVITY_STATUS_END -> activityEnd()
            ACTIVITY_STATUS_CANCEL -> activityCancel()
        }
    }

    /**
     * Writes a single string, which createFromParcel reads back, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(JacksonUtil.getJsonData(this))

    override fun describeContents() = 0

    companion object {
        const val ACTIVITY_STATUS_BEGIN_SOON = 1
        const val ACTIVITY_STATUS_ING = 2
        const val ACTIVITY_STATUS_END = 3
        const val ACTIVITY_STATUS_CANCEL = 4

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShortVideoRedPacketInfo> {
            override fun createFromParcel(parcel: Parcel): ShortVideoRedPacketInfo =
                JacksonUtil.readValue(parcel.readString(), ShortVideoRedPacketInfo::class.java)
            override fun newArray(size: Int) = arrayOfNulls<ShortVideoRedPacketInfo>(size)
        }
    }
}
