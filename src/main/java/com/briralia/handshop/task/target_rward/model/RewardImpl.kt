/*
 * Holds one reward's type and amounts as a JSON model that is also Parcelable and Serializable.
 * The parcel form is the type int followed by the four nullable longs. writeToParcel and
 * createFromParcel use the same order, so the constructor order and the write order must change
 * together.
 */
package com.briralia.handshop.task.target_rward.model

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace.RewardType
import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

class RewardImpl(
    override var rewardType: Int = RewardType.NONE.type,
    override var rewardAmount: Long? = null,
    override var rewardMax: Long? = null,
    override var rewardCashAmount: Long? = null,
    override var rewardMaxCashAmount: Long? = null
) : RewardIFace, JsonObject, Parcelable, Serializable {

    @get:JsonIgnore
    val isCash: Boolean
        get() = rewardType == RewardType.CASH.type

    /**
     * Any type other than NONE counts as a reward, including values that RewardType does not
     * define.
     */
    fun hasReward(): Boolean = rewardType != RewardType.NONE.type

    /** Nullable longs are written as a 0/1 flag and the value; read back in the same order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rewardType)
        listOf(rewardAmount, rewardMax, rewardCashAmount, rewardMaxCashAmount).forEach {
            dest.writeInt(if (it == null) 0 else 1)
            if (it != null) dest.writeLong(it)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<RewardImpl> {
        /**
         * A 0 flag means null and reads no long; any other flag reads the long that follows.
         */
        private fun Parcel.readNullableLong(): Long? = if (readInt() == 0) null else readLong()

        override fun createFromParcel(parcel: Parcel): RewardImpl = RewardImpl(
            parcel.readInt(), parcel.readNullableLong(), parcel.readNullableLong(),
            parcel.readNullableLong(), parcel.readNullableLong()
        )

        override fun newArray(size: Int): Array<RewardImpl?> = arrayOfNulls(size)
    }
}
