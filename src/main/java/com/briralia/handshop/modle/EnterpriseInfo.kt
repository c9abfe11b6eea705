package com.briralia.handshop.modle

/** One workbench version the account can switch to; parentOrgId selects it, status 2 is the current one. */
class EnterpriseInfo : JsonObject {
    var parentOrgId: Long = 0
    var brandName: String? = null
    var brandHeadUrl: String? = null
    var versionName: String? = null
    /** 2 marks the version in use. */
    var status: Int? = null
}
