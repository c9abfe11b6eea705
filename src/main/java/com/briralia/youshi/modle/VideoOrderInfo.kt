package com.briralia.youshi.modle

import com.briralia.handshop.modle.JsonObject

class VideoOrderInfo : JsonObject
