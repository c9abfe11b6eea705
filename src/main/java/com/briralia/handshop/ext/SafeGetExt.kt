package com.briralia.handshop.ext

/** The item at [index], or [default] when [list] has none there. */
fun <T> safeGet(list: List<T>?, index: Int, default: T): T? = list?.getOrNull(index) ?: default
