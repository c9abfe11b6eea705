/*
 * Collects text in one SpannableStringBuilder while a stack records where each pushed span
 * started. popSpan lays the latest span over everything appended since, so spans nest last-in
 * first-out, and build closes any spans still open.
 */
package com.briralia.handshop.view

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.ArrayDeque

/** Builds a styled text: spans pushed before appends cover the text appended until popSpan. */
class Truss {
    private val builder = SpannableStringBuilder()
    private val stack = ArrayDeque<Pair<Int, Any>>()

    fun append(text: CharSequence?): Truss {
        builder.append(text ?: "")
        return this
    }

    fun pushSpan(span: Any): Truss {
        stack.push(builder.length to span)
        return this
    }

    fun popSpan(): Truss {
        // Popping when no span is open throws, as ArrayDeque.pop does when the stack is empty.
        val (start, span) = stack.pop()
        builder.setSpan(span, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    fun build(): CharSequence {
        while (stack.isNotEmpty()) popSpan()
        return builder
    }
}
