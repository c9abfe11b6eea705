/*
 * Old and new phone numbers with their verification codes. The secondary constructor leaves code
 * null.
 */
package com.briralia.handshop.modle

import java.io.Serializable

class VerificationInfo() : JsonObject, Serializable {
    var oldPhone: String? = null
    var oldCode: String? = null
    var phone: String? = null
    var code: String? = null

    constructor(oldPhone: String?, oldCode: String?, phone: String?) : this() {
        this.oldPhone = oldPhone
        this.oldCode = oldCode
        this.phone = phone
    }
}
