package com.briralia.handshop.modle

import java.io.Serializable

class SecKillActivityDetail : JsonObject, Serializable {
    var seckillEndTime = 0L
}
