package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

class LiveLikeData : JsonObject
