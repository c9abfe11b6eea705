package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable

/**
 * A staff member's own progress on a task.
 */
class StaffTask : JsonObject, Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StaffTask> {
        override fun createFromParcel(parcel: Parcel): StaffTask = StaffTask()

        override fun newArray(size: Int): Array<StaffTask?> = arrayOfNulls(size)
    }
}
