package com.briralia.handshop.ext

import android.text.TextUtils
import android.widget.TextView
import com.briralia.handshop.utils.visible

/** Shows [text] when [show] is a yes flag (DataUtil.isYes), hides the view otherwise. */
fun TextView.setAppText(text: CharSequence?, show: Int) {
    visible(show) { this.text = text }
}

/** Sets [text] only when it is not empty; otherwise the current text stays. */
fun TextView.setTextIfNotEmpty(text: CharSequence?) {
    if (!TextUtils.isEmpty(text)) this.text = text
}

/** Shows the given parts one after another; null parts are left out. */
fun TextView.setText(vararg texts: Any?) {
    text = texts.filterNotNull().joinToString("")
}
