/*
 * Holds one notice record that can be sent between Android components as a Parcelable and handles
 * task-object calls through Kotlin delegation to the embedded TaskObject. writeToParcel and
 * CREATOR must keep the same field order. The embedded task object is written last and read back
 * with its own creator.
 */
package com.briralia.handshop.modle

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.task.task_object.model.TaskObjectIFace

data class NoticeInfo(
    var content: String = "",//内容
    var images: String?=null,//图片
    var id: Long = 0,
    var isDelete: Int = 0,//删除标识
    var isNew: Int = 0,//是否新消息
    var level: Int = 0,
    var org: Org? = null,
    var orgId: Long = 0,
    var pageIndex: Int = 0,
    var pageSize: Int = 0,
    var title: String = "",//标题
    var url: String = "",//网页地址
    var urlName: String = "",//跳转url名称
    var createTime: Long = 0,//创建时间
    val taskObject: TaskObject = TaskObject()
) : JsonObject, Parcelable,
    TaskObjectIFace by taskObject {
    /**
     * The result depends only on the embedded task object, so a notice with a title or content
     * still counts as empty if its task object does.
     */
    override fun checkIsEmpty(): Boolean {
        return taskObject.checkIsEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the positional argument order in createFromParcel. org goes
     * through Java serialization, so any change to Org's serialized form affects parceling.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(images)
        parcel.writeLong(id)
        parcel.writeInt(isDelete)
        parcel.writeInt(isNew)
        parcel.writeInt(level)
        parcel.writeSerializable(org)
        parcel.writeLong(orgId)
        parcel.writeInt(pageIndex)
        parcel.writeInt(pageSize)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(urlName)
        parcel.writeLong(createTime)
        taskObject.writeToParcel(parcel, flags)
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoticeInfo> {
            override fun createFromParcel(parcel: Parcel): NoticeInfo {
                // The arguments are positional and follow the write order. content, title, url and
                // urlName use !!, so a null read there throws NullPointerException. images and org
                // may come back null.
                return NoticeInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readSerializable() as Org?,
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    TaskObject.CREATOR.createFromParcel(parcel)
                )
            }

            // The array starts with every slot null.
            override fun newArray(size: Int): Array<NoticeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
