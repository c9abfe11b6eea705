package com.briralia.handshop.modle.order

import com.briralia.handshop.modle.JsonObject

class UserNotifyDTO : JsonObject
