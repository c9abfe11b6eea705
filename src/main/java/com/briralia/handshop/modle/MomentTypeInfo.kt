/*
 * Models a moment or material category that Jackson fills from JSON, with the isDisplayRed key
 * bound to its field by annotation. Equality rests on materialTypeId, plus name when both sides
 * have one. The companion holds fixed category ids and helpers that filter category lists or
 * locate an entry by id.
 */
package com.briralia.handshop.modle

import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.utils.DataUtil
import java.io.Serializable

data class MomentTypeInfo @JvmOverloads constructor(
    var id: Long? = null,
    var appType: Int = 0,
    var name: String = "",
    var materialTypeId: Long? = null,
    var status: Int? = null,
    var typeName: String = "",
    var count: Int = 0,
    var supportFormat: ArrayList<Int>? = null,
    var materialTypeIds: List<Long>? = null,
    var momentType: Int = 0,
    @field:JsonProperty("isDisplayRed")
    var isDisplayRed: Int? = null,//	素材是否展示小红点
    var layoutStyle: Int = 1,//	样式
    var layoutStyles: Int = 1,//	样式
) : JsonObject, Serializable, Cloneable {

    /**
     * Entries match when materialTypeId matches, and if both names are non-empty the names must
     * match too; for example, the same id with names "A" and "B" differs, while the same id with
     * one empty name matches.
     */
    override fun equals(other: Any?): Boolean {
        if (other != null && other is MomentTypeInfo) {
            val data = other
            return if (!TextUtils.isEmpty(data.name) && !TextUtils.isEmpty(name)) {
                DataUtil.equals(data.materialTypeId, materialTypeId) && TextUtils.equals(data.name, name)
            } else
                DataUtil.equals(data.materialTypeId, materialTypeId)
        }
        return false
    }

    // Only materialTypeId, the one field equals always compares.
    override fun hashCode(): Int = materialTypeId?.hashCode() ?: 0

    /**
     * Object.clone makes a shallow copy, so the clone shares the supportFormat and materialTypeIds
     * lists with the source.
     */
    public override fun clone(): Any = super.clone()

    fun isVideoType() = DataUtil.equals(id, TYPE_VIDEO_ID)

    /**
     * True only for the video, image and article ids, compared against id rather than
     * materialTypeId.
     */
    fun supportTask(): Boolean {
        return DataUtil.equals(id, TYPE_VIDEO_ID) || DataUtil.equals(id, TYPE_IMAGE_ID) || DataUtil.equals(
            id,
            TYPE_ARTICLE_ID,
        )
    }

    companion object {

        const val TYPE_NEW_ID = 1L

        const val TYPE_PRODUCT_ID = 2L
        const val TYPE_VIDEO_ID = 3L

        const val TYPE_IMAGE_ID = 4L

        const val TYPE_ARTICLE_ID = 5L

        const val TYPE_FILE_ID = -1L

        const val TYPE_COURSE_ID = -2L

        const val TYPE_CASE_LIB_ID = 6L

        fun buildMomentTypes(
            currentTypes: List<MomentTypeInfo>?,
            allTypes: List<MomentTypeInfo>?,
            useAllTypes: Boolean,
        ): ArrayList<MomentTypeInfo> {
            val list = ArrayList<MomentTypeInfo>()
            // Returns an empty list when either input is null or empty.
            if (!allTypes.isNullOrEmpty()) {
                if (!currentTypes.isNullOrEmpty()) {
                    currentTypes.forEach {
                        // Uses the custom equals, so each currentTypes entry is kept in its own
                        // order if any allTypes entry shares its materialTypeId and compatible
                        // name.
                        if (allTypes.contains(it)) {
                            list.add(it)
                        }
                    }
                }
            }
            return list
        }

        fun buildMomentTypes(
            materialTypeId: Long?,
            momentTypes: List<MomentTypeInfo>,
        ): ArrayList<MomentTypeInfo> {
            val tMomentTypes = ArrayList<MomentTypeInfo>()
            // With a null materialTypeId every entry is kept; otherwise only entries whose id, not
            // materialTypeId, equals it.
            momentTypes.forEach { it ->
                if (DataUtil.equals(materialTypeId, it.id)) {
                    tMomentTypes += it
                } else if (materialTypeId == null) {
                    tMomentTypes += it
                }
            }
            return tMomentTypes
        }

        fun findItemPosition(
            materialId: Long?,
            momentTypes: List<MomentTypeInfo>,
        ): Int {
            // Returns the first matching index; a miss also yields 0, the same as a match at the
            // first position.
            momentTypes.forEachIndexed { index, momentTypeInfo ->
                if (DataUtil.equals(momentTypeInfo.id, materialId)) {
                    return index
                }
            }
            return 0
        }
    }
}
