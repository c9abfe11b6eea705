package com.briralia.handshop.modle

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/** A quick-recharge package (amount in fen); isCustom marks the one whose amount the user types. */
@Parcelize
class FastRechargeConfig(
    var id: Long? = null,
    var amount: Long = 0,
    var rules: String? = null,
    @field:JsonProperty("isCustom")
    var isCustom: Int = 0,
    @field:JsonProperty("mContext")
    var mContext: String? = null
) : JsonObject, Parcelable
