package com.briralia.handshop.modle.address_book

import com.briralia.handshop.modle.JsonObject
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A member of the address book: a shop (listed without a role type) or a staff member / distributor of it.
 */
class ContactInfo : JsonObject {
    var orgId: Long = 0
    var staffOrgId: Long? = null
    var orgName: String? = null
    var logo: String? = null
    var nickName: String? = null
    var headImg: String? = null
    var remarks: String? = null
    var smartEitkeStr: String? = null
    var staffNum: Int = 0
    var staffChildNum: Int = 0
    /** 2: can be reminded, 3: reminded. */
    var warnMsg: Int = 0
    /** 1: live, 2: relaying. */
    var liveRoomStatus: Int = 0

    /** 2: activated. */
    @field:JsonProperty("isActive")
    var MIsActive: Int = 0

    fun getMemberId(roleType: Int?): Long = if (roleType == null) orgId else staffOrgId ?: orgId

    fun getNameByRoleType(roleType: Int?): String = (if (roleType == null) orgName else nickName) ?: ""

    fun getIconByRoleType(roleType: Int?): String? = if (roleType == null) logo else headImg
}
