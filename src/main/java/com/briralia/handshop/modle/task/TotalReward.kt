/*
 * Carries two reward totals as Long values that default to zero and are parceled as two plain
 * longs, with no null flags because neither can be null.
 */
package com.briralia.handshop.modle.task

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

data class TotalReward (
        var totalUnReachAmount:Long=0,//未达到奖励目标的金额
        var totalRewardAmount:Long=0//累计获得奖励
):JsonObject,Serializable,Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(totalUnReachAmount)
        dest.writeLong(totalRewardAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds parcels.
     */
    companion object CREATOR : Parcelable.Creator<TotalReward> {
        override fun createFromParcel(parcel: Parcel): TotalReward {
            return TotalReward(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<TotalReward?> {
            return arrayOfNulls(size)
        }
    }
}
