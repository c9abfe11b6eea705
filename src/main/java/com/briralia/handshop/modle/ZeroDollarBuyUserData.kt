/*
 * Holds one participant's record in the zero-price purchase activity: profile details, whether
 * they ordered, today's invite count, and the order and bargain-help timestamps.
 */
package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class ZeroDollarBuyUserData(
    @field:JsonProperty("isOrder")
    var isOrder: Boolean = false, //是否已下单
    var nickName: String = "",//昵称
    var phoneNumber: String = "",//手机号
    var headImg: String = "",//头像
    var invitePeopleNumber: Int = 0,//今日邀请人数
    var orderTime: Long = 0,//下单时间
    var helpTime: Long = 0,//砍价时间
    var orderId: Long = 0 //订单id
) : JsonObject
