package com.briralia.handshop.ext

/** Two decimal places, e.g. 37.5 -> "37.50". */
fun Number.retainTwoDecimal(): String = String.format("%.2f", toDouble())
