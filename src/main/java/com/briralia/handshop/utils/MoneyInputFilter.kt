package com.briralia.handshop.utils

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

/** Accepts an amount with at most [integerDigits] integer and [decimalDigits] decimal digits. */
class MoneyInputFilter(private val integerDigits: Int, private val decimalDigits: Int) : InputFilter {
    var et: EditText? = null

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = dest.substring(0, dstart) + source.subSequence(start, end) + dest.substring(dend)
        if (result.isEmpty()) return null
        val pattern = if (decimalDigits > 0) "\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?" else "\\d{0,$integerDigits}"
        if (!result.matches(Regex(pattern))) return ""
        // "0" may not be followed by another digit
        if (result.length > 1 && result[0] == '0' && result[1] != '.') return ""
        return null
    }
}
