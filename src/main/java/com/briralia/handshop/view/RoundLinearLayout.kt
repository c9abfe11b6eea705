package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout

/** LinearLayout with a rounded QMUI background (fill, border and radius). */
open class RoundLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    QMUIRoundLinearLayout(context, attrs)
