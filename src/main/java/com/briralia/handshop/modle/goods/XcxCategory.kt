package com.briralia.handshop.modle.goods

import com.briralia.handshop.modle.JsonObject

class XcxCategory : JsonObject
