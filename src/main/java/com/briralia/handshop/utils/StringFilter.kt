/*
 * Input filter that removes characters outside the Basic Multilingual Plane and characters typed
 * as OTHER_SYMBOL or SURROGATE, where emoji fall.
 */
package com.briralia.handshop.utils

import android.text.InputFilter
import android.text.Spanned

/** Drops emoji and other symbol characters from the input. */
class StringFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val sb = StringBuilder()
        var i = start
        var changed = false
        while (i < end) {
            val cp = Character.codePointAt(source, i)
            val type = Character.getType(cp)
            if (Character.isSupplementaryCodePoint(cp) || type == Character.OTHER_SYMBOL.toInt() || type == Character.SURROGATE.toInt()) changed = true
            else sb.appendCodePoint(cp)
            // Advancing by charCount keeps a surrogate pair together, so an emoji is dropped
            // whole.
            i += Character.charCount(cp)
        }
        // Null accepts the input as typed, and any dropped character returns the filtered copy
        // instead.
        return if (changed) sb.toString() else null
    }
}
