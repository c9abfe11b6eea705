package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/** The DIY page's fixed bottom button: width in percent of the screen, corner in percent of half the height. */
class FixButtonInfo : JsonObject {
    var buttonWidth: Int = 100
    var buttonYuan: Int = 0
    var title: String? = null
    var titleColor: String? = null
    var backGroundColor: String? = null
    var jump: Jump? = null
}
