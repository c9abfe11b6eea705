/*
 * Describes one recorded stream file, readable from JSON through Jackson and passable between
 * Android components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them. Equality and hashing use only id.
 */
package com.briralia.handshop.modle.live

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

/**
 * When serializing, null fields and empty strings are left out, and unknown incoming JSON keys are
 * ignored instead of failing.
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@JsonIgnoreProperties(ignoreUnknown = true)
class LiveRecordInfo constructor() : Parcelable, Serializable {
    var id: Long = 0
    var liveId: Long = 0         //直播间ID
    var streamId: Long = 0        //视频的流ID（即视频名称）
    var fileId: String? = null                // 点播系统中的文件id
    var fileFormat: String? = null            // 录制文件的格式，如 mp4、flv、hls等
    var startTime: Long = 0               // 录制文件对应的录制开始时间
    var endTime: Long = 0                 // 录制文件对应的录制结束时间
    var duration: Int = 0                 // 录制文件对应的时长
    var fileSize: String? = null              // 录制的文件大小
    var videoUrl: String = ""             // 录制文件直接播放时的 URL
    var createTime: Long = 0                 // 录制文件在当前系统的初始生成时间
    var updateTime: Long = 0                 // 录制文件最后一次在当前系统更新的时间
    var state: Long = 0             // 录制状态

    /**
     * Each read must match the type and position of the corresponding write in writeToParcel;
     * reordering either side shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        liveId = parcel.readLong()
        streamId = parcel.readLong()
        fileId = parcel.readString()
        fileFormat = parcel.readString()
        startTime = parcel.readLong()
        endTime = parcel.readLong()
        duration = parcel.readInt()
        fileSize = parcel.readString()
        // A null string written for videoUrl comes back as an empty string, which keeps the field
        // non-null.
        videoUrl = parcel.readString() ?: ""
        createTime = parcel.readLong()
        updateTime = parcel.readLong()
        state = parcel.readLong()
    }

    /**
     * Records with the same id are equal even if every other field differs, so two unsaved records
     * with id 0 compare equal; any other type falls back to identity.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LiveRecordInfo) {
            return other.id == id
        }
        return super.equals(other)
    }

    /**
     * Hashing uses only id, which keeps it consistent with equals for use in sets and maps.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(liveId)
        parcel.writeLong(streamId)
        parcel.writeString(fileId)
        parcel.writeString(fileFormat)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(duration)
        parcel.writeString(fileSize)
        parcel.writeString(videoUrl)
        parcel.writeLong(createTime)
        parcel.writeLong(updateTime)
        parcel.writeLong(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static field named CREATOR to rebuild parcelled instances, so the
     * companion must keep this name.
     */
    companion object CREATOR : Parcelable.Creator<LiveRecordInfo> {
        override fun createFromParcel(parcel: Parcel): LiveRecordInfo {
            return LiveRecordInfo(parcel)
        }

        override fun newArray(size: Int): Array<LiveRecordInfo?> {
            return arrayOfNulls(size)
        }
    }
}
