package com.briralia.handshop.modle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A short-video platform the video can be promoted to, with the account's authorization state.
 */
@Parcelize
data class PlantFunModel(
    var icon: String = "",
    var platformName: String = "",
    var enName: String = "",
    var authStatus: Int = AuthStatus.UN_AUTH.authStatus,
    var status: Int = Status.UN_PROMOTE.status,
    var remark: String = "",
    var nickName: String = "",
    var avatar: String = "",
    var shareWhere: Int = 0
) : JsonObject, Parcelable
