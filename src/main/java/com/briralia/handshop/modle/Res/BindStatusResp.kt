/*
 * Holds the account binding state: the bound phone, the phone-bound flag read from the isBindPhone
 * key, and a password code.
 */
package com.briralia.handshop.modle.Res

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

class BindStatusResp : JsonObject, Serializable {
    var phone: String? = null
    @field:JsonProperty("isBindPhone")
    var isBindPhone: Boolean = false
    var bindPassword: Int = 0
}
