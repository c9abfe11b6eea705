package com.briralia.handshop.view.richedit

/** Told which rich block (e.g. a link) was clicked in a rich text. */
interface OnSpanClickListener {
    fun onSpanClick(rich: BaseRichEditorBlock)
}
