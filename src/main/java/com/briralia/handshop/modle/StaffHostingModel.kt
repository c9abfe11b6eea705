package com.briralia.handshop.modle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** 员工托管的一个渠道：渠道名与已授权员工数 */
@Parcelize
data class StaffHostingModel(var name: String? = null, var count: Int = 0) : JsonObject, Parcelable
