package com.briralia.handshop.modle.activityplan

import com.briralia.handshop.modle.JsonObject

class PopularityRewardInfo : JsonObject
