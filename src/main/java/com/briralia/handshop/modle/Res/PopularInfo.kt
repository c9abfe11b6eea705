/*
 * A user's avatar and nickname paired with a popularity value.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

class PopularInfo : JsonObject {
    var avatarImg: String? = null
    var nickName: String? = null
    var popularity: Long = 0
}
