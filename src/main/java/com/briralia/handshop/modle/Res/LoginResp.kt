/*
 * A login reply whose toUser copies the token, account and ids into a new User, leaving isNewUser
 * behind.
 */
package com.briralia.handshop.modle.Res

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.User

class LoginResp : JsonObject {
    var token: String? = null
    var orgAccount: String? = null
    var orgId: Long = 0
    var userId: Long = 0
    var isToHtmlLogin: Boolean = false
    /**
     * The annotation on the field keeps the JSON key isNewUser, because Kotlin names the setter of
     * an is-prefixed property setNewUser.
     */
    @field:JsonProperty("isNewUser")
    var isNewUser: Int? = null

    fun toUser() = User().also {
        it.account = orgAccount
        it.token = token
        it.orgId = orgId
        it.userId = userId
        it.isToHtmlLogin = isToHtmlLogin
    }
}
