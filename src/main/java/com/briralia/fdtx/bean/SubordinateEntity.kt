package com.briralia.fdtx.bean

import com.briralia.handshop.modle.JsonObject

class SubordinateEntity : JsonObject
