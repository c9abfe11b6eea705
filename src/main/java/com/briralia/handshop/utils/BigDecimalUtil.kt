/*
 * Money arithmetic on BigDecimal. Every operation first turns its loosely typed inputs into
 * BigDecimal through toBigDecimal, so null or unparseable values count as zero. The fen/yuan
 * helpers build on divide and multiply with a factor of 100.
 */
package com.briralia.handshop.utils

import java.math.BigDecimal
import java.math.RoundingMode

object BigDecimalUtil {
    private val HUNDRED = BigDecimal(100)

    @JvmStatic
    fun toBigDecimal(value: Any?): BigDecimal = when (value) {
        // Doubles and floats go through their text, so 0.1 stays 0.1 instead of its binary
        // expansion; other numbers are truncated to Long.
        null -> BigDecimal.ZERO
        is BigDecimal -> value
        is Float, is Double -> BigDecimal(value.toString())
        is Number -> BigDecimal.valueOf(value.toLong())
        else -> value.toString().trim().toBigDecimalOrNull() ?: BigDecimal.ZERO
    }

    @JvmStatic
    fun divide(a: Any?, b: Any?, scale: Int): BigDecimal {
        val divisor = toBigDecimal(b)
        // A zero divisor yields zero at the requested scale instead of throwing.
        if (divisor.signum() == 0) return BigDecimal.ZERO.setScale(scale)
        return toBigDecimal(a).divide(divisor, scale, RoundingMode.HALF_UP)
    }

    @JvmStatic
    fun add(a: Any?, b: Any?): BigDecimal = toBigDecimal(a).add(toBigDecimal(b))

    @JvmStatic
    fun subtract(a: Any?, b: Any?): BigDecimal = toBigDecimal(a).subtract(toBigDecimal(b))

    @JvmStatic
    fun multiply(a: Any?, b: Any?): BigDecimal = toBigDecimal(a).multiply(toBigDecimal(b))

    /** Fen to yuan with 2 decimals. */
    @JvmStatic
    fun changeF2Y(fen: Any?): BigDecimal = divide(fen, HUNDRED, 2)

    /** The fen amount as yuan with the yuan sign, e.g. 1250 gives "¥12.50". */
    @JvmStatic
    fun getRMBF2Y(fen: Any?): String = "¥" + changeF2Y(fen).toPlainString()

    /** Yuan to fen. */
    @JvmStatic
    fun changeY2F(yuan: BigDecimal?): Int =
        (yuan ?: BigDecimal.ZERO).multiply(HUNDRED).setScale(0, RoundingMode.HALF_UP).toInt()

    /** Drops trailing zeros (1.50 -> 1.5, 2.00 -> 2). */
    @JvmStatic
    fun trim(value: BigDecimal?): BigDecimal {
        val v = (value ?: BigDecimal.ZERO).stripTrailingZeros()
        // A negative scale, as when 100 is stripped to 1E+2, is reset to 0 so toString gives 100.
        return if (v.scale() < 0) v.setScale(0) else v
    }
}
