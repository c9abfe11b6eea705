package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * One button of a DIY module: type names the button, style 1 is filled, any other value outlined.
 */
class DiyAttrInfo : JsonObject {
    var type: String? = null
    var show: Int = 0
    var style: Int = 0
    var colorType: Int = 0
    var color: String? = null
}
