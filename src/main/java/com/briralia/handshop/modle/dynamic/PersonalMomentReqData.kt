package com.briralia.handshop.modle.dynamic

import com.briralia.handshop.modle.JsonObject

class PersonalMomentReqData : JsonObject
