package com.briralia.fdtx.bean

import com.briralia.handshop.modle.JsonObject

class BoostActivitiesEntity : JsonObject
