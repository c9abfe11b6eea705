/*
 * Lays out a four-row pad of equal-width text keys and sends each tap to onKey. The hide and enter
 * keys call the listener's dismiss or enter, and every other key edits the text of the EditText
 * the listener reports as focused. A tap does nothing when no listener is set or no field is
 * focused.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Number pad that types into the listener's focused EditText; 收起 dismisses and 确定 enters.
 */
class VirtualkeyBoardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface VirtualKeyListener {
        fun getFocusEditText(): EditText?
        fun dismiss()
        fun enter()
    }

    private var listener: VirtualKeyListener? = null

    fun setVirtualKeyListener(listener: VirtualKeyListener) {
        this.listener = listener
    }

    init {
        orientation = VERTICAL
        // Each key takes weight 1 of its row, so the three keys of the last row are wider than the
        // four keys of the other rows.
        listOf(
            listOf("1", "2", "3", DEL), listOf("4", "5", "6", HIDE),
            listOf("7", "8", "9", ENTER), listOf(".", "0", "00")
        ).forEach { row ->
            addView(LinearLayout(context).apply {
                row.forEach { key ->
                    addView(TextView(context).apply {
                        text = key
                        gravity = Gravity.CENTER
                        // dark keys, readable on the white sheet of the dialogs that hold the pad
                        setTextColor(0xFF333333.toInt())
                        setPadding(0, 30, 0, 30)
                        setOnClickListener { onKey(key) }
                    }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                }
            })
        }
    }

    private fun onKey(key: String) {
        when (key) {
            HIDE -> listener?.dismiss()
            ENTER -> listener?.enter()
            else -> {
                val et = listener?.getFocusEditText() ?: return
                // Selection offsets are -1 when the field has no selection, so both are raised to
                // 0; start may also be past end, which is why min and max order them below.
                val start = et.selectionStart.coerceAtLeast(0)
                val end = et.selectionEnd.coerceAtLeast(0)
                if (key == DEL) {
                    // Delete removes the selected range, or else the one character before the
                    // cursor, and does nothing when the cursor is at 0.
                    if (start != end) et.text.delete(minOf(start, end), maxOf(start, end))
                    else if (start > 0) et.text.delete(start - 1, start)
                } else {
                    // Any other key replaces the selection or inserts at the cursor; e.g. "00" on
                    // "12" with the cursor at 1 gives "1002".
                    et.text.replace(minOf(start, end), maxOf(start, end), key)
                }
            }
        }
    }

    companion object {
        private const val DEL = "删除"
        private const val HIDE = "收起"
        private const val ENTER = "确定"
    }
}
