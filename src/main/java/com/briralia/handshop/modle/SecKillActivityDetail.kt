package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

/**
 * A seckill activity; prices in fen, times in milliseconds. status: 0 not started, 1 in progress,
 * 2 ended, 3 closed. enableDeposit 2 = deposit on; enablePrice 1 = price hidden.
 */
class SecKillActivityDetail : JsonObject, Serializable {
    var id = 0L
    var productId = 0L
    var orgId: Long? = null
    var sourceId: Long? = null
    var liveId = 0L
    var name = ""
    var mainImages = ""
    var price = 0L
    var sellPrice = 0L
    var linePrice: Long? = null
    var deposit = 0L
    var enableDeposit = 0
    var enablePrice = 0
    var status = 0
    var statusStr = ""
    var stock = 0L
    var buyLimit = 0L
    var seckillStartTime = 0L
    var seckillEndTime = 0L
    var createTime = 0L
    var saleTotal = 0
    var buyerCount = 0
    var viewNum = 0

    @get:JsonIgnore
    @get:JvmName("enableDepositOn")
    val isEnableDeposit: Boolean get() = enableDeposit == 2

    /** Not closed (status 3). */
    @get:JsonIgnore
    val isEnable: Boolean get() = status != 3

    @JsonIgnore
    fun isEnableDeposit(): Boolean = enableDeposit == 2
}
