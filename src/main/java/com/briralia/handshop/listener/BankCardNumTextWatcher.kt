/*
 * Regroups the digits of a card field into blocks of four each time the text changes.
 */
package com.briralia.handshop.listener

import android.text.Editable
import android.widget.EditText

/** Shows a bank card number in groups of four digits: "6222 0000 1111 2". */
class BankCardNumTextWatcher(private val editText: EditText) : SampleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        val raw = s?.toString() ?: return
        val formatted = raw.replace(" ", "").chunked(4).joinToString(" ")
        if (formatted != raw) {
            // The watcher is detached because setText would otherwise fire afterTextChanged again
            // inside this call.
            editText.removeTextChangedListener(this)
            editText.setText(formatted)
            editText.setSelection(formatted.length)
            editText.addTextChangedListener(this)
        }
    }
}
