/*
 * A staff member's task progress, parcelled by hand through CREATOR.
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable

/**
 * A staff member's own progress on a task.
 */
class StaffTask(
    var completeQuotaNum: Int = 0,
    var receiveReward: Long = 0,
    var rank: Long = 0
) : JsonObject, Parcelable {
    /**
     * The write order here (int, long, long) must match the reads in createFromParcel, which pass
     * the values to the constructor by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(completeQuotaNum)
        dest.writeLong(receiveReward)
        dest.writeLong(rank)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StaffTask> {
        override fun createFromParcel(parcel: Parcel): StaffTask = StaffTask(parcel.readInt(), parcel.readLong(), parcel.readLong())

        override fun newArray(size: Int): Array<StaffTask?> = arrayOfNulls(size)
    }
}
