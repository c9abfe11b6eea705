package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** LinearLayout root of fragment_all_net. */
class RoundAngleLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
