/*
 * Lets subclasses such as BankCardNumTextWatcher override only the one callback they need.
 */
package com.briralia.handshop.listener

import android.text.Editable
import android.text.TextWatcher

/** TextWatcher whose callbacks do nothing unless overridden. */
open class SampleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
