package com.briralia.handshop.tencent

import com.briralia.handshop.service.WSHelper
import io.reactivex.Observable

/** Opens the live-room STOMP connection; emits true once connected. */
class StompProxy {
    fun connect(): Observable<Boolean> = WSHelper.getInstant().connect()
}
