/*
 * Holds one chosen white-list group with its first- and second-level category ids and names, and
 * can travel between components as JSON, Serializable or Parcelable. The parcel constructor reads
 * the fields back in the same order that writeToParcel writes them, so the two must change
 * together.
 */
package com.briralia.handshop.select_module_category

import android.os.Parcel
import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

data class SupplyModuleCategory(
    var whiteGroupId: Long? = null,
    var whiteGroupName: String? = null,
    var firstCategoryId: Long? = null,
    var firstCategoryName: String? = null,
    var secondCategoryId: Long? = null,
    var secondCategoryName: String? = null
) : JsonObject, Serializable, Parcelable {

    /**
     * readValue paired with writeValue keeps a null id as null instead of turning it into zero; a
     * value that is not a Long also ends up null through the safe cast.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(whiteGroupId)
        parcel.writeString(whiteGroupName)
        parcel.writeValue(firstCategoryId)
        parcel.writeString(firstCategoryName)
        parcel.writeValue(secondCategoryId)
        parcel.writeString(secondCategoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the static CREATOR field by that name to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<SupplyModuleCategory> {
        override fun createFromParcel(parcel: Parcel): SupplyModuleCategory {
            return SupplyModuleCategory(parcel)
        }

        override fun newArray(size: Int): Array<SupplyModuleCategory?> {
            return arrayOfNulls(size)
        }
    }
}
