package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/**
 * The "brand" DIY module: the logo and scan button at the top of the home page, over a solid or
 * gradient background (backgroundColorType as HeaderInfo.bg_color_style_*).
 */
class Brand : JsonObject {
    var imgUrl: String = ""
    var showScan: Int = 0
    var backgroundColor: String? = null
    var backgroundColorType: Int = HeaderInfo.bg_color_style_single
}
