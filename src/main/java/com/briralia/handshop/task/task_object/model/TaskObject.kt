/*
 * Holds the targets of a task and passes them between Android components as a Parcelable or
 * Serializable. These targets are group, organization and staff-group ids, a title list with its
 * JSON form, counts and selection flags. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in one shared order, the constructor order. Each id list is written as a count
 * followed by that many longs, and the nullable selectRole as a 0 or 1 flag followed by its value
 * when present. syncObjTitle keeps objTitleList and objTitleListJson in agreement.
 */
package com.briralia.handshop.task.task_object.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreType
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.getJackJson
import java.io.Serializable

/**
 * Jackson skips any property of this type when it serializes an enclosing object.
 */
@JsonIgnoreType
data class TaskObject(
    override var allChecked:Boolean = false,
    //全方位对象
    override var groupIds: List<Long> = arrayListOf(),
    override var joinMember: String? = "1,2",
     //标题
    override var objTitleList: ArrayList<String> = arrayListOf(),
    override var objTitleListJson: String? = "",
    override var showObjTitle: String? = "",
    override var orgIdList: ArrayList<Long> = arrayListOf(),
    override var shopNum: Int = 0,
    override var saleNum: Int = 0,
    override var staffNum: Int = 0,
    override var allSelected: Int = 1,
    //业务员对象
    override var staffGroupList: ArrayList<Long> = arrayListOf(),
    override var selectRole: Int? = null
    ):Parcelable, JsonObject,TaskObjectIFace, Serializable{

    /**
     * Built on first access around this instance; it is not a constructor property, so equals,
     * hashCode and copy ignore it.
     */
    val proxy by lazy { TaskObjectProxy(this) }

    // 标题JSON为空时由标题列表生成，否则由JSON解析出标题列表
    fun syncObjTitle() {
        // A null or empty JSON string is rebuilt from the list.
        if (objTitleListJson.isNullOrEmpty()) {
            objTitleListJson = objTitleList.getJackJson()
        } else {
            // When both are set the JSON wins, so list edits made after the JSON was filled are
            // overwritten here.
            objTitleList = JacksonUtil.readCollectionValue(objTitleListJson, java.util.ArrayList::class.java, String::class.java)
        }

    }

    @JsonIgnore
    override fun checkIsEmpty(): Boolean {
        // Always reports non-empty, whatever the lists and counts hold.
        return false
    }



    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allChecked) 1 else 0)


        // Written as a count then the values: groupIds [5, 9] becomes 2, 5, 9, and the reader
        // repeats readLong twice.
        parcel.writeInt(groupIds.size)
        groupIds.forEach {
            parcel.writeLong(it)
        }

        parcel.writeString(joinMember)

        parcel.writeStringList(objTitleList)
        parcel.writeString(objTitleListJson)
        parcel.writeString(showObjTitle)

        parcel.writeInt(orgIdList.size)
        orgIdList.forEach {
            parcel.writeLong(it)
        }

        parcel.writeInt(shopNum)
        parcel.writeInt(saleNum)
        parcel.writeInt(staffNum)
        parcel.writeInt(allSelected)

        parcel.writeInt(staffGroupList.size)
        staffGroupList.forEach {
            parcel.writeLong(it)
        }

        // A null role is written as a lone 0; a role of 3 is written as 1 then 3, which
        // createFromParcel turns back into 3.
        if(selectRole == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(selectRole!!)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The arguments below are read positionally into the constructor, so they must follow
     * writeToParcel step for step; adding a field means changing both.
     */
    companion object CREATOR : Parcelable.Creator<TaskObject> {
        //跟parcel顺序一致，否则会出现赋值问题
        override fun createFromParcel(parcel: Parcel): TaskObject {
            return TaskObject(
                parcel.readInt() != 0,
                parcel.run {
                    val groupIds = arrayListOf<Long>()

                    repeat(readInt()) {
                        groupIds.add(readLong())
                    }
                    groupIds
                },

                parcel.readString(),
                parcel.run {
                    createStringArrayList()
                },
                parcel.readString(),
                parcel.readString(),
                parcel.run {
                    val orgIdList = arrayListOf<Long>()

                    repeat(readInt()) {
                        orgIdList.add(readLong())
                    }
                    orgIdList
                },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.run {
                    val staffGroupList = arrayListOf<Long>()

                    repeat(readInt()) {
                        staffGroupList.add(readLong())
                    }
                    staffGroupList
                },
                parcel.run {
                    if (readInt() == 0) {
                        null
                    } else {
                        readInt()
                    }
                }

            )
        }

        override fun newArray(size: Int): Array<TaskObject?> {
            return arrayOfNulls(size)
        }
    }


}
