package com.briralia.handshop.fragment

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.briralia.handshop.helper.TextSpanHelper

/**
 * Data binding calls this only when both des and peopleNum are bound. The count renders bold
 * below.
 */
@BindingAdapter("des", "peopleNum")
fun TextView.liveCenterSetText(des: String, peopleNum: Number = 0) {

    val content = TextSpanHelper.newInstance().append(des + "\n")
        .append(peopleNum.toString(), TextSpanHelper.createBlodTextSpan(), TextSpanHelper.createTextSizeSpan(20))
        .build()
    println("xyz liveCenterSetText")
    setText(content)
}
