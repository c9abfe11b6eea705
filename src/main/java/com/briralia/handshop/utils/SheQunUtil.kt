package com.briralia.handshop.utils

import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.isTrue
import io.reactivex.Observable

object SheQunUtil {
    /** Whether the shop's community assistant is turned on (status 2). */
    @JvmStatic
    fun isBind(): Observable<Boolean> =
        HttpApiService.createRequest(HttpApiService.api.getSheQunStatus()).map { it.data?.path("status")?.asInt().isTrue() }
}
