package com.briralia.handshop.modle.req

import com.briralia.handshop.modle.JsonObject

/** 分组指定售卖商品：新增 selectGoodsIds，取消 cancelGoodsIds */
class GroupProductSettingReq(
    var groupId: Long = 0,
    var selectGoodsIds: List<Long>? = null,
    var cancelGoodsIds: List<Long>? = null
) : JsonObject
