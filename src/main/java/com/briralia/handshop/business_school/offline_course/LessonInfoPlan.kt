/*
 * Carries a lesson plan's cover URL, id, subheading and title, and flattens them into a Parcel so
 * the plan can be passed between Android components. The companion creator rebuilds the plan field
 * by field.
 */
package com.briralia.handshop.business_school.offline_course

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject

class LessonInfoPlan(
    val coverUrl: String = "",
    val id: Long = 0,
    val subheading: String = "",
    val title: String = ""
) : JsonObject, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(coverUrl)
        writeLong(id)
        writeString(subheading)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LessonInfoPlan> {
            override fun createFromParcel(parcel: Parcel): LessonInfoPlan = parcel.run {
                // Reads must follow the write order in writeToParcel exactly. The non-null
                // assertions hold because every string property is non-nullable when written.
                LessonInfoPlan(readString()!!, readLong(), readString()!!, readString()!!)
            }

            override fun newArray(size: Int): Array<LessonInfoPlan?> = arrayOfNulls(size)
        }
    }
}
