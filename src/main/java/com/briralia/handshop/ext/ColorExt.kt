package com.briralia.handshop.ext

/** Same as String?.color(). */
fun color(color: String?): Int = color.color()
