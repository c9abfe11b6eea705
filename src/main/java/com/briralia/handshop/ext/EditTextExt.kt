package com.briralia.handshop.ext

import android.widget.EditText

/** Puts the cursor after the last character. */
fun EditText.selectionEnd() = setSelection(text?.length ?: 0)

/** Sets [text] with the cursor after it; [requestFocus] also focuses the field. */
fun EditText.setTextAndSelectionEnd(text: CharSequence?, requestFocus: Boolean = false) {
    setText(text)
    selectionEnd()
    if (requestFocus) requestFocus()
}

/** True when the field holds nothing but blanks. */
fun EditText.isEmpty() = text?.toString()?.trim().isNullOrEmpty()

/** Lets through at most [integerDigits] integer and [decimalDigits] decimal digits; [isPositive] refuses a leading 0. */
fun EditText.configFilter(integerDigits: Int, decimalDigits: Int, isPositive: Boolean) {
    filters = arrayOf(com.briralia.handshop.utils.MoneyInputFilter(integerDigits, decimalDigits, this, isPositive, decimalDigits > 0))
}
