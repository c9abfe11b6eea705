package com.briralia.youshi.fragment

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps the text published to a short-video platform on one line: typed or pasted line breaks
 * become spaces.
 */
class ContentInputWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        for (i in s.indices) {
            if (s[i] == '\n') s.replace(i, i + 1, " ")
        }
    }
}
