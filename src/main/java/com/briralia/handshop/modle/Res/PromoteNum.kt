/*
 * Holds promotion participation counts as a JsonObject data class, every count defaulting to zero.
 */
package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.JsonObject

data class PromoteNum(
    var joinGroupNum: Int = 0,//参与记录-拼单
    var orderNum: Int = 0,
    var signupNum: Int = 0,//参与记录-报名
    var viewActivityNum: Int =0,
    var total: Int = 0,//参与记录 - 全部
): JsonObject
