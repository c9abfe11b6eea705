package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

class StaffListReqData : JsonObject
