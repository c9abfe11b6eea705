/*
 * Holds one scheduled session of a lesson, readable from JSON and passable between Android
 * components as a Parcelable. writeToParcel and CREATOR must keep the same field order, because
 * the parcel is read back by position.
 */
package com.briralia.handshop.business_school.course_details

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import com.fasterxml.jackson.annotation.JsonProperty

class CoursePlanData(
    var id: Long = 0,
    var lessonId: Long = 0,
    var startTime: Long = 0,
    var endTime: Long = 0,
    var address: String = "",
    var maxCount: Int = 0,
    var enrollNum: Int = 0,
    @field:JsonProperty("isHideCount")
    var isHideCount: Int = 1,
    var lessonTeacherDto: TeacherData? = null
) : JsonObject, Parcelable {
    override fun describeContents() = 0
    /**
     * Fields are written in constructor order, so createFromParcel can feed each read straight
     * into the constructor. A new field must be added at the same position in both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeLong(id)
        writeLong(lessonId)
        writeLong(startTime)
        writeLong(endTime)
        writeString(address)
        writeInt(maxCount)
        writeInt(enrollNum)
        writeInt(isHideCount)
        writeParcelable(lessonTeacherDto, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoursePlanData> {
            // A null address read from the parcel becomes an empty string, matching the
            // constructor default.
            override fun createFromParcel(parcel: Parcel): CoursePlanData = parcel.run {
                CoursePlanData(
                    readLong(), readLong(), readLong(), readLong(), readString() ?: "",
                    readInt(), readInt(), readInt(), readParcelable(TeacherData::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<CoursePlanData?> = arrayOfNulls(size)
        }
    }
}
