/*
 * Builds category query parameters, either as a Jackson-annotated bean or as a map through the
 * companion factory. The annotations decide which keys appear when the bean is written out. The
 * factory fills five fields on a default instance and hands it to JacksonUtil for map conversion.
 */
package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.utils.JacksonUtil
import java.io.Serializable

/**
 * Unknown incoming keys are skipped on read, and null or empty fields are dropped when the bean is
 * written.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class CategoryReqData @JvmOverloads constructor(
    var orgId: Long? = null,
    @field:JsonProperty("isStaff")
    var isStaff: Int? = null,
    var informationType: Int? = null,
    var categoryType: Int? = null,
    @field:JsonProperty("isSelectCount")
    var isSelectCount: Int? = 2,
    var whiteGroupId: Long? = null,
    var materialTypeId: Long? = null,
    var relationType: Int? = null,
    var labelId: Int? = null,
) : JsonObject, Serializable {

    companion object {
        /**
         * categoryType comes first here, unlike in the constructor, so positional Java callers of
         * the overloads must follow this order.
         */
        @JvmOverloads
        fun createReqData(
            categoryType: Int? = null,
            orgId: Long? = null,
            isStaff: Int? = null,
            informationType: Int? = null,
            materialTypeId: Long? = null,
        ): Map<String, Any> {
            val data = CategoryReqData()
            data.orgId = orgId
            data.categoryType = categoryType
            data.isStaff = isStaff
            data.informationType = informationType
            data.materialTypeId = materialTypeId
            // isSelectCount keeps 2, and whiteGroupId, relationType and labelId stay null before
            // the map conversion.
            return JacksonUtil.objectToMap(data)
        }
    }
}
