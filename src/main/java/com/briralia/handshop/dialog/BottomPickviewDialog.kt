/*
 * A bottom sheet that shows a list of texts in a NumberPicker, with the picker's index mapping
 * straight to a position in options. Options, title and preselection are stored through the
 * chaining setters or getInstance and read only once, in initView. Set them before the view is
 * built, or they are never shown. Ok passes the text at the picker's current index to
 * onObserverDataChange and then dismisses; cancel only dismisses.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.widget.NumberPicker
import android.widget.TextView
import com.briralia.handshop.R

/**
 * Bottom sheet to pick one of a list of texts; emits the picked text on confirm.
 */
class BottomPickviewDialog : BaseDialogFragment<String>() {
    private var options: List<String> = emptyList()
    private var title: String? = null
    private var selected: String? = null

    override fun getLayoutId() = R.layout.dialog_bottom_pickview

    override fun getGravity() = Gravity.BOTTOM

    override fun isShowAnimation() = true

    override fun initView() {
        requireView().findViewById<TextView>(R.id.tvTitle).text = title.orEmpty()
        val picker = requireView().findViewById<NumberPicker>(R.id.pickerView)
        // With no options the picker keeps its layout defaults. Ok then emits nothing, because
        // getOrNull finds no text at any index.
        if (options.isNotEmpty()) {
            picker.displayedValues = options.toTypedArray()
            picker.minValue = 0
            picker.maxValue = options.size - 1
            // indexOf gives -1 when selected is null or not in the list, and coerceAtLeast(0)
            // turns that into the first entry. For example, options [a, b, c] with selected "x"
            // start on a.
            picker.value = options.indexOf(selected).coerceAtLeast(0)
        }
        picker.wrapSelectorWheel = false
        requireView().findViewById<TextView>(R.id.btnCancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.btnOk).setOnClickListener {
            // getOrNull keeps a picker value beyond the list from throwing; in that case nothing
            // is emitted.
            options.getOrNull(picker.value)?.let { onObserverDataChange(it) }
            dismiss()
        }
    }

    /**
     * A null list is stored as empty, so the picker is left unset.
     */
    fun setDatas(options: List<String>?) = apply { this.options = options ?: emptyList() }

    fun setTitle(title: String?) = apply { this.title = title }

    fun setDefalut(selected: String?) = apply { this.selected = selected }

    companion object {
        @JvmStatic
        fun getInstance(options: List<String>, title: String?, selected: String?): BottomPickviewDialog =
            BottomPickviewDialog().apply {
                this.options = options
                this.title = title
                this.selected = selected
            }
    }
}
