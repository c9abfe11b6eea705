/*
 * Model of one subordinate organisation: both ids default to zero, while name, logo and the four
 * statistics stay null unless set.
 */
package com.briralia.fdtx.bean

import com.briralia.handshop.modle.JsonObject

class SubordinateEntity(
    var id: Long = 0,
    var orgId: Long = 0,
    var orgName: String? = null,
    var orgLogo: String? = null,
    var staffNum: Long? = null,
    var visitNum: Long? = null,
    var resaleNum: Long? = null,
    var purchaseAmount: Long? = null
) : JsonObject
