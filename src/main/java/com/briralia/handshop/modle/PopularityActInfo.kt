/*
 * Models a popularity activity that is read from the server's JSON and passed between screens as a
 * Parcelable. The status code drives doOnStatus and isUnderway. The start time, compared with
 * Config.serverTime(), gives the countdown and its text through distanceTimeStr. writeToParcel and
 * createFromParcel must keep the same field order and the same kind of call for each field, so a
 * field added to one must go at the same position in the other. The companion also maps type codes
 * or labels to ActType, falling back to STANDARD.
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.Config

/**
 * A popularity activity: amounts in cents, times in milliseconds.
 */
open class PopularityActInfo : JsonObject, Parcelable {
    var id: Long? = null
    var status: Int = 0
    var headCount: Int = 0
    var newCustomNum: Int = 0
    /**
     * Kotlin names this getter isTop(), which Jackson does not take as a getter for an Int, so the
     * field annotation keeps the key isTop.
     */
    @field:JsonProperty("isTop")
    var isTop: Int? = null
    /**
     * Parceled through writeValue, so the elements must be of a type Parcel.writeValue accepts.
     */
    var orgPopularPrizeDtoList: List<PopularityActPrizeInfo>? = null
    var peopleNum: Long = 0
    var totalAmount: Long? = null
    var popularNum: Long = 0
    var startTime: Long = 0
    var endTime: Long = 0
    var delayLevel: Int = 0
    var rule: String? = null
    var firstTitle: String? = null
    var secondTitle: String? = null
    /** The background picture; empty until one is set, which the release replaces by its default. */
    var image: String? = ""
    var shareButton: String? = null
    var enableLogo: Int? = null
    var enableTitle: Int? = null

    @field:JsonProperty("isDeduction")
    var isDeduction: Int? = null
    var iconUrl: String? = null
    var activityType: Int? = null
    var rewardAmount: Long = 0
    var fee: Long? = null

    /** Milliseconds until the start; 0 or less once started. */
    val distanceStartTime: Long
        /**
         * Counted against Config.serverTime(): a start of 10000 at a server time of 4000 gives
         * 6000, and the value turns negative once the start has passed.
         */
        @JsonIgnore get() = startTime - Config.serverTime()

    val distanceStartTimeStr: String
        @JsonIgnore get() = distanceTimeStr(distanceStartTime)

    /** The activity is in progress (status 1). */
    val isUnderway: Boolean
        @JsonIgnore get() = status == 1

    /** Runs the branch of the status: 2 about to start, 1 in progress, 3 ended, 4 cancelled. */
    fun doOnStatus(
        activityBeginSoon: () -> Unit = {},
        activityIng: () -> Unit = {},
        activityEnd: () -> Unit = {},
        activityCancel: () -> Unit = {}
    ) {
        // Any other status, including the default 0, runs no callback.
        when (status) {
            2 -> activityBeginSoon()
            1 -> activityIng()
            3 -> activityEnd()
            4 -> activityCancel()
        }
    }

    /**
     * typeOfInt matches on value and typeOfDes matches on des, so the labels serve as lookup keys
     * as well as shown text.
     */
    enum class ActType(val value: Int, val des: String) {
        STANDARD(1, "达标奖励"),
        GRADIENT(2, "排名奖励")
    }

    /**
     * The order and kind of each write must match createFromParcel exactly: nullable boxed fields
     * go through writeValue, which records null, and primitives go through writeInt or writeLong.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(id); parcel.writeInt(status); parcel.writeInt(headCount); parcel.writeInt(newCustomNum)
        // The list is copied into an ArrayList; a null list is written as null and read back as
        // null.
        parcel.writeValue(isTop); parcel.writeValue(orgPopularPrizeDtoList?.let { ArrayList(it) })
        parcel.writeLong(peopleNum); parcel.writeValue(totalAmount); parcel.writeLong(popularNum)
        parcel.writeLong(startTime); parcel.writeLong(endTime); parcel.writeInt(delayLevel)
        parcel.writeString(rule); parcel.writeString(firstTitle); parcel.writeString(secondTitle)
        parcel.writeString(image); parcel.writeString(shareButton); parcel.writeValue(enableLogo); parcel.writeValue(enableTitle)
        parcel.writeValue(isDeduction); parcel.writeString(iconUrl); parcel.writeValue(activityType)
        parcel.writeLong(rewardAmount); parcel.writeValue(fee)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<PopularityActInfo> {
        /**
         * Passed to readValue so that the boxed values and the prize list can be rebuilt.
         */
        private val loader = PopularityActInfo::class.java.classLoader

        /**
         * The cast of the list cannot be checked at run time; it relies on writeToParcel having
         * written that list.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = PopularityActInfo().apply {
            id = parcel.readValue(loader) as Long?; status = parcel.readInt(); headCount = parcel.readInt()
            newCustomNum = parcel.readInt(); isTop = parcel.readValue(loader) as Int?
            orgPopularPrizeDtoList = parcel.readValue(loader) as List<PopularityActPrizeInfo>?
            peopleNum = parcel.readLong(); totalAmount = parcel.readValue(loader) as Long?
            popularNum = parcel.readLong(); startTime = parcel.readLong()
            endTime = parcel.readLong(); delayLevel = parcel.readInt()
            rule = parcel.readString(); firstTitle = parcel.readString(); secondTitle = parcel.readString()
            image = parcel.readString(); shareButton = parcel.readString(); enableLogo = parcel.readValue(loader) as Int?
            enableTitle = parcel.readValue(loader) as Int?
            isDeduction = parcel.readValue(loader) as Int?; iconUrl = parcel.readString()
            activityType = parcel.readValue(loader) as Int?; rewardAmount = parcel.readLong()
            fee = parcel.readValue(loader) as Long?
        }

        override fun newArray(size: Int) = arrayOfNulls<PopularityActInfo>(size)

        /**
         * Unknown or null codes fall back to STANDARD: 2 gives GRADIENT, and 5 gives STANDARD.
         */
        fun typeOfInt(value: Int?): ActType = ActType.values().firstOrNull { it.value == value } ?: ActType.STANDARD

        /**
         * Labels that do not match, and null, give STANDARD.
         */
        fun typeOfDes(des: String?): ActType = ActType.values().firstOrNull { it.des == des } ?: ActType.STANDARD

        /** "1天 02:03:04" style countdown text; empty once the time has passed. */
        fun distanceTimeStr(millis: Long): String {
            // 0 or less means the activity has started, so no text is shown.
            if (millis <= 0) return ""
            // Works in whole seconds, dropping the remainder, so 1999 ms counts as 1 s.
            val s = millis / 1000
            val day = s / 86400
            // Hours wrap within a day because days are shown separately: 93784000 ms is 93784 s,
            // which gives 1 day and 02:03:04.
            val time = String.format("%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60)
            // The day part appears only when at least one full day remains.
            return "距开始 " + (if (day > 0) "${day}天 " else "") + time
        }
    }
}
