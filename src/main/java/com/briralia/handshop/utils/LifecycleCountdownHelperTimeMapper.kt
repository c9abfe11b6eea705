/*
 * Any input at least 500 from zero becomes the current server time. For example, 300 stays 300,
 * while 1000 or -800 becomes serverTime(). A null input is tested as the negated server time.
 */
package com.briralia.handshop.utils

import com.briralia.handshop.Config

internal object LifecycleCountdownHelperTimeMapper : (Long?) -> Long? {
    override fun invoke(input: Long?): Long? {
        val time = input ?: (0 - Config.serverTime())
        return if (Math.abs(time) >= 500L)
            Config.serverTime()
        else input
    }
}
