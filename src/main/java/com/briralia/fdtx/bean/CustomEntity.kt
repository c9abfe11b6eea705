/*
 * Holds two counts that default to zero and a nullable purchaseAmount.
 */
package com.briralia.fdtx.bean

import com.briralia.handshop.modle.JsonObject

class CustomEntity(
    var resaleNum: Long = 0,
    var purchaseNum: Long = 0,
    var purchaseAmount: Long? = null
) : JsonObject
