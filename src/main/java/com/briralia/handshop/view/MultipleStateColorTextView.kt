/*
 * Builds one ColorStateList from two color attributes so the text color follows the view's
 * selected state. When no attribute set is given, nothing is read and the text color is left as it
 * was.
 */
package com.briralia.handshop.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.briralia.handshop.R
import com.briralia.handshop.utils.ColorUtil

/**
 *@Description 带状态的TextView，通过属性一次性设置选中和未选中的文字颜色
 */
class MultipleStateColorTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MultipleStateColorTextView)

            // Indices 0 and 1 are the first two attributes of the styleable; either one, if
            // missing, falls back to the same black_222222 resource.
            val selectColor = typedArray.getColor(
                    0, ColorUtil.getColor(
                    R.color.black_222222))

            val unSelectColor = typedArray.getColor(
                    1, ColorUtil.getColor(
                    R.color.black_222222))

            // ColorStateList takes the first state set that matches, so the empty catch-all set
            // must stay last or it would match before the specific ones.
            val colorStates = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf(-android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(unSelectColor, selectColor, selectColor)
            )

            setTextColor(
                colorStates
            )

            // Recycled only after both colors are read, because the array cannot be used after
            // recycle.
            typedArray.recycle()
        }
    }
}
