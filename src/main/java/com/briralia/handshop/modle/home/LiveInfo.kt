/*
 * Carries one live broadcast's data, marked as JsonObject and passed between Android components as
 * a Parcelable. writeToParcel flattens the fields in constructor order, and the CREATOR companion
 * reads them back in that same order, so both sides must change together. Replay recordings travel
 * as a count followed by each element, and liveName shares storage with name.
 */
package com.briralia.handshop.modle.home

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.live.LiveRecordInfo

data class LiveInfo(
    var id: Long = 0,
    var orgId: Long = 0,
    var name: String = "",
    var status: Int = 0,
    var img: String = "",
    var liveType: Int = LiveHelper.LiveType.NOR.type,
    /** 累计观看时长 */
    var orgWatchedTime: Long = 0,
    /** 开启预告时间 */
    var openLiveTime: Long = 0,
    /** 参与人数 */
    var livePeopleCount: Long = 0,
    /** 销售额 */
    var liveOrderCount: Long = 0,
    /** 浏览人数 */
    var pepoleNum: Long = 0,
    // 回放相关
    var ycLiveRecordVideoDtoList: ArrayList<LiveRecordInfo> = arrayListOf(),
    var planStartTime: Long = 0,
    var avatarImg: String = "",
    var nickName: String = "",
    var enableLessonVideo: Int = false.getIntValue(),
) : JsonObject, Parcelable {
    /** The same field under the name the notification data uses. */
    var liveName: String
        get() = name
        set(value) {
            name = value
        }

    /**
     * Each read takes the next value that writeToParcel wrote, so reordering or adding a field on
     * only one side misaligns every field after it.
     */
    companion object CREATOR : Parcelable.Creator<LiveInfo> {
        override fun createFromParcel(parcel: Parcel): LiveInfo {
            // The !! on each readString throws if a null was stored; writeToParcel writes these
            // values from non-null String fields, so its own output reads back.
            return LiveInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                ArrayList<LiveRecordInfo>().apply {
                    // The count written before the elements sets how many recordings to read: a
                    // stored 2 reads two LiveRecordInfo entries, and 0 leaves the list empty.
                    repeat(parcel.readInt()){
                        add(parcel.readParcelable(LiveInfo::class.java.classLoader)!!)
                    }
                },
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LiveInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(orgId)
        parcel.writeString(name)
        parcel.writeInt(status)
        parcel.writeString(img)
        parcel.writeInt(liveType)
        parcel.writeLong(orgWatchedTime)
        parcel.writeLong(openLiveTime)
        parcel.writeLong(livePeopleCount)
        parcel.writeLong(liveOrderCount)
        parcel.writeLong(pepoleNum)
        // Reading the property once into a local ties the written count and the written elements
        // to the same list.
        val ycLiveRecordVideoDtoList = this.ycLiveRecordVideoDtoList
        parcel.writeInt(ycLiveRecordVideoDtoList.size)
        ycLiveRecordVideoDtoList.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeLong(planStartTime)
        parcel.writeString(avatarImg)
        parcel.writeString(nickName)
        parcel.writeInt(enableLessonVideo)
    }

    /**
     * Returning 0 says the flattened contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
