package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

/** 分销员推广行为记录 */
class DistributorRecordData(
    var nickName: String? = null,
    var headImg: String? = null,
    var buzImgUrls: String? = null,
    var buzType: String? = null,
    var subBuzType: String? = null,
    var content: String? = null,
    var optType: Int = 0,
    var shareType: Int = 0,
    var shareWhere: Int = 0,
    var date: Long? = null
) : JsonObject
