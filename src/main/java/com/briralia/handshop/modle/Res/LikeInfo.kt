/*
 * A user's avatar and nickname together with a count of likes.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

class LikeInfo : JsonObject {
    var avatarImg: String? = null
    var nickName: String? = null
    var count: Long = 0
}
