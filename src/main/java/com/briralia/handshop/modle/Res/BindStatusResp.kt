package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

class BindStatusResp : JsonObject, Serializable {
    var phone: String? = null
    var isBindPhone: Boolean = false
    var bindPassword: Int = 0
}
