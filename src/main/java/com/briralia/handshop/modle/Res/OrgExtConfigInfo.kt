package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

class OrgExtConfigInfo : JsonObject, Serializable {
    var inviteSalesSwitch: Int? = null
    var shopName: String? = null
    /** Cover of the staff invitation card and background of the staff invitation poster. */
    var inviteSalesInnerPage: String? = null
    var inviteSalesPoster: String? = null
    /** Fee rate taken on a recharge, e.g. 0.006. */
    var rechargeRate: Double? = null

    fun getDisplayShopName(default: String): String = if (shopName.isNullOrEmpty()) default else shopName!!
}
