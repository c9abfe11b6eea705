/*
 * Holds one paying viewer's avatar, nickname, phone number, payment time and amount; the data
 * class equality compares all five fields.
 */
package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject

data class PayWatchAudienceModel(
        var avatar: String = "",               //头像
        var nickname: String = "",             //昵称
        var phoneNumber: String = "",          //电话号码
        var payTime: Long = 0,                 //支付时间
        var payAmount: Long = 0               //支付金额
) : JsonObject
