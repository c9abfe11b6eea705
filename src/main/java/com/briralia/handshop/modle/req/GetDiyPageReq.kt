package com.briralia.handshop.modle.req

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.modle.JsonObject
import kotlinx.parcelize.Parcelize

/**
 * Body of diyIndexPage: which DIY page of the organisation to load (type, or pageId for one page).
 * useDiyFixedStyle makes the page load from diyFixedStyleUrl instead.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Parcelize
class GetDiyPageReq(
    var orgId: Long? = null,
    var type: Int? = null,
    var vipType: Int? = null,
    var source: String? = null,
    var pageId: Long? = null,
    @get:JsonIgnore var useDiyFixedStyle: Boolean = false,
    @get:JsonIgnore var diyFixedStyleUrl: String? = null
) : JsonObject, Parcelable {
    companion object {
        fun createReq(orgId: Long?, type: Int?, vipType: Int?, source: String?) =
            GetDiyPageReq(orgId, type, vipType, source)
    }
}
