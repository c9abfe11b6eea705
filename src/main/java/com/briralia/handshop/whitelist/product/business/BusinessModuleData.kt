/*
 * Holds one business entry mapped from JSON, with its goods and follow status. isFollowShop
 * reports followed only when isFollowRelation equals 2.
 */
package com.briralia.handshop.whitelist.product.business

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DataUtil

data class BusinessModuleData(
    val orgId: Long = 0,
    val orgName: String = "",
    val headImg: String = "",
    val businessScope: String? = null,
    val fansNum: Long? = 0,
    val goods: List<OnlineProductInfo>? = null,
    @field:JsonProperty("isFollowRelation")
    var isFollowRelation: Int? = 1

):JsonObject{
    //是否已关注
    fun isFollowShop(): Boolean {
        // The default of 1 therefore reads as not followed.
        return DataUtil.equals(isFollowRelation, 2)
    }
}
