package com.briralia.handshop.modle.drainage

import com.briralia.handshop.modle.JsonObject

class ChatRoomDetails : JsonObject
