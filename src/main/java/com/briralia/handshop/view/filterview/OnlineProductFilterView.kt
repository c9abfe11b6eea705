package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Filter bar above an online product list. */
class OnlineProductFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
