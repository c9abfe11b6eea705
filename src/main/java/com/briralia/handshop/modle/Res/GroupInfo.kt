package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

class GroupInfo : JsonObject, Serializable
