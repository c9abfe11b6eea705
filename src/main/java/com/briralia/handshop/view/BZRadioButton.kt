/*
 * Builds the radio button's check indicator from two drawables given as XML attributes, one for
 * the unchecked state and one for the checked state. Both constructors call init, which puts the
 * two drawables into a StateListDrawable keyed on state_checked.
 */
package com.briralia.handshop.view

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatRadioButton

import com.briralia.handshop.R

class BZRadioButton : AppCompatRadioButton {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context,attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init(context,attrs)
    }

    private fun init(context: Context?,attrs: AttributeSet?) {
        // Without attrs or context, the default indicator is kept.
        attrs?:return
        context?: return
        context.obtainStyledAttributes(attrs, R.styleable.BZRadioButton).apply {

            // If an attribute is not set, getDrawable returns null and that state shows nothing.
            val defalut = getDrawable(R.styleable.BZRadioButton_defalut)
            val active = getDrawable(R.styleable.BZRadioButton_active)

            val drawable = StateListDrawable()
            drawable.addState(intArrayOf(-android.R.attr.state_checked), defalut)
            drawable.addState(intArrayOf(android.R.attr.state_checked), active)
            buttonDrawable = drawable
            recycle()
        }
    }
}
