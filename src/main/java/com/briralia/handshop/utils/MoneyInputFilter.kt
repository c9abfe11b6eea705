package com.briralia.handshop.utils

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/**
 * Accepts an amount with at most [integerDigits] integer and [decimalDigits] decimal digits;
 * with [isPositive] only an amount with decimals may begin with 0 (as "0."); without [isDecimalNum] only
 * whole numbers pass.
 */
class MoneyInputFilter @JvmOverloads constructor(
    private val integerDigits: Int = 6,
    private val decimalDigits: Int = 2,
    editText: EditText? = null,
    private val isPositive: Boolean = false,
    private val isDecimalNum: Boolean = true
) : InputFilter {
    var et: EditText? = editText

    constructor(editText: EditText?) : this(6, 2, editText)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val decimalDigits = if (isDecimalNum) decimalDigits else 0
        val pattern = if (decimalDigits > 0) "\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?" else "\\d{0,$integerDigits}"
        if (!result.matches(Regex(pattern))) return ""
        if (isPositive && decimalDigits == 0 && result[0] == '0') return ""
        // "0" may not be followed by another digit
        if (result.length > 1 && result[0] == '0' && result[1] != '.') return ""
        return null
    }
}
