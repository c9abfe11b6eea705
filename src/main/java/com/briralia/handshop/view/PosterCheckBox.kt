/*
 * Image view acting as a check box: the checked flag and the shown image change together, only
 * through setCheckBoxState.
 */
package com.briralia.handshop.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.briralia.handshop.R

/** Round check mark of the poster choices; checked shows the red mark. */
class PosterCheckBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var checked = false

    init {
        // Starts unchecked so the normal image shows before any state is set.
        setCheckBoxState(false)
    }

    fun setCheckBoxState(checked: Boolean) {
        this.checked = checked
        setImageResource(if (checked) R.mipmap.ic_selected_red else R.mipmap.ic_select_normal)
    }

    fun isCheck(): Boolean = checked
}
