/*
 * Holds one prize tier of an activity (an id, a rank range and a bonus) and lets Android pass it
 * between components as a Parcelable.
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable

open class PopularityActPrizeInfo(var activityId: Long = 0, var fromRank: Int = -1, var toRank: Int = -1, var bonus: Long = -1) : Parcelable, JsonObject {
    /**
     * Reads fields in the same order writeToParcel writes them (long, int, int, long); changing
     * one side without the other would mix up the values.
     */
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readLong()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(activityId)
        parcel.writeInt(fromRank)
        parcel.writeInt(toRank)
        parcel.writeLong(bonus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopularityActPrizeInfo> {
        override fun createFromParcel(parcel: Parcel): PopularityActPrizeInfo {
            return PopularityActPrizeInfo(parcel)
        }

        override fun newArray(size: Int): Array<PopularityActPrizeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
