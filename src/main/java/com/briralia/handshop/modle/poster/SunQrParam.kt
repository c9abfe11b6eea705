package com.briralia.handshop.modle.poster

import com.briralia.handshop.modle.JsonObject

/** The mini program code printed on a poster: its code type and the encoded page arguments. */
class SunQrParam(var type: Int = 0, var params: String? = null) : JsonObject
