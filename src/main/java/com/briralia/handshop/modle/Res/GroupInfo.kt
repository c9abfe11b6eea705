package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * A customer group: its name and, for distribution, the commission rates (hundredths of a
 * percent); towLevelDistributionSwitch 2 means second-level commission is on.
 */
open class GroupInfo : JsonObject, Serializable {
    var id: Long = 0
    var name: String? = null
    var title: String? = null
    var commissionScale: Int? = null
    var secondCommissionScale: Int? = null
    var towLevelDistributionSwitch: Int? = null
}
