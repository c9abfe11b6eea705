/*
 * Holds one reward entry that Jackson reads from JSON, ignoring unknown properties and omitting
 * null or empty values when writing, and that can also be sent as a Serializable or through an
 * Android Parcel. writeToParcel and CREATOR must agree field by field: values are written in
 * constructor order, and each nullable number is preceded by an int flag, 0 for null and 1 for
 * present, which the reader checks first.
 */
package com.briralia.handshop.modle.task

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class TaskReward(
        var giveStatus: Int = 1,
        var giveTime: Long? = null,
        var remark: String? = null,
        var rewardAmount: Long? = null,
        var rewardCashType: Int? = null,
        var title: String? = null
) : JsonObject, Serializable, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(giveStatus)
            // When giveTime is null only the flag 0 is written, so the reader sees 0 and skips the
            // readLong, which keeps the later fields aligned.
            if (giveTime == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeLong(giveTime!!)
            }
            it.writeString(remark)
            if (rewardAmount == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeLong(rewardAmount!!)
            }
            if (rewardCashType == null) it.writeInt(0) else {
                it.writeInt(1)
                it.writeInt(rewardCashType!!)
            }
            it.writeString(title)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskReward> = object : Parcelable.Creator<TaskReward> {
            override fun createFromParcel(parcel: Parcel): TaskReward {
                // Arguments are evaluated left to right, so the reads consume the parcel in the
                // same order that writeToParcel filled it.
                return TaskReward(
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<TaskReward?> {
                return arrayOfNulls(size)
            }
        }

        /** 目标完成奖励 */
        const val TYPE_TARGET_REWARD = 1

        const val TYPE_SHARE_REWARD = 2

        const val TYPE_PROMOTE_REWARD = 3
    }
}
