package com.briralia.handshop.utils

import android.text.style.ForegroundColorSpan
import com.briralia.handshop.helper.TextSpanHelper

/** Text colour span for the colour resource [colorId]. */
fun getColorSpan(colorId: Int): ForegroundColorSpan = TextSpanHelper.createForegroundColorSpanForId(colorId)

@JvmName("getColorSpanOf")
fun Int.getColorSpan(): ForegroundColorSpan = getColorSpan(this)
