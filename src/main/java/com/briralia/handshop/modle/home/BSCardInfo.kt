package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

class BSCardInfo : JsonObject
