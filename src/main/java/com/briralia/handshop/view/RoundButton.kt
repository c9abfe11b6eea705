package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/** Rounded button (fill, border and radius from QMUIRoundButton). */
class RoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    QMUIRoundButton(context, attrs)
