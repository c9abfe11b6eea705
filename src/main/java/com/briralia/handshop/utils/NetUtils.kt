/*
 * Classifies the active network by its transport, and reports NONE when it has no capabilities.
 */
package com.briralia.handshop.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetUtils {
    enum class NetType { WIFI, MOBILE, OTHER, NONE }

    /** Type of the active network. */
    @JvmStatic
    fun getNetType(context: Context): NetType {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Null capabilities, as when there is no active network, give NONE.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return NetType.NONE
        // Wi-Fi is checked before cellular, so a network with both transports reports WIFI, and
        // any other transport falls to OTHER.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetType.WIFI
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetType.MOBILE
            else -> NetType.OTHER
        }
    }
}
