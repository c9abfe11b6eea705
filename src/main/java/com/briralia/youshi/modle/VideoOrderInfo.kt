package com.briralia.youshi.modle

import com.briralia.handshop.modle.JsonObject

/**
 * An order for short-video making packages. status: 0 submitted, 1 closed, 2 done;
 * payMethod: 1 offline, 2 online.
 */
class VideoOrderInfo(
    var orderNo: String = "",
    var menuName: String = "",
    var videoNum: Int = 0,
    var status: Int = 0,
    var payMethod: Int = 1,
    var orderTime: Long = 0
) : JsonObject
