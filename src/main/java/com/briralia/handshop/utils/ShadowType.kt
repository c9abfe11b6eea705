package com.briralia.handshop.utils

import android.view.View

/** Preset shadows for the yam_shadowOfType binding. */
enum class ShadowType(val funcution: (View) -> Unit) {
    DEFAULT({ it.shadowProvider() })
}
