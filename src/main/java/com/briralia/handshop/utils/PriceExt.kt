package com.briralia.handshop.utils

import java.math.BigDecimal

/** Fen to yuan. */
fun Long.getF2y(): BigDecimal = f2y
