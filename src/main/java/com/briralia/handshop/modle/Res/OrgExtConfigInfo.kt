package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

class OrgExtConfigInfo : JsonObject {
    var inviteSalesSwitch: Int? = null
}
