package com.briralia.handshop.modle

/**
 * WeChat app-pay parameters of a course order.
 */
class LessonPayInfo(
    var partnerkey: String = "",
    var prepay: String = "",
    var paySign: String = "",
    var nonceStr: String = "",
    var timeStamp: String = ""
) : JsonObject
