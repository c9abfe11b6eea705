package com.briralia.handshop.modle.poster

import com.briralia.handshop.modle.JsonObject

class PosterDynamicReq : JsonObject
