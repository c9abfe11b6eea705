package com.briralia.handshop.eventbus

import org.greenrobot.eventbus.EventBus

object EventBusUtils {
    /** Registers [subscriber] on the default bus unless it already is. */
    @JvmStatic
    fun register(subscriber: Any) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: Any) {
        if (EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().unregister(subscriber)
    }
}
