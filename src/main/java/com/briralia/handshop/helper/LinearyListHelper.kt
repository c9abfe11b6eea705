/*
 * Fills a LinearLayout with inflated item views instead of using a RecyclerView. appendItem
 * inflates one layout into parentLayout, sets a click listener and hands the view to a callback.
 * addNewItems clears the layout and calls appendItem once per element of data.
 */
package com.briralia.handshop.helper

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class LinearyListHelper<D>(parentLayout: LinearLayout?) {

    var parentLayout: LinearLayout? = parentLayout


    var data: MutableList<D>? = null


    companion object {

        /**
         * 创建线性布局参数
         * 参数：
         * @param w 默认wrap
         * @param h 默认wrap
         * @param weight 默认0
         */
        @JvmOverloads
        fun createLayoutParams(w: Int = LinearLayout.LayoutParams.WRAP_CONTENT, h: Int = LinearLayout.LayoutParams.WRAP_CONTENT, weight: Float = 0f) =
            LinearLayout
                .LayoutParams(w, h).apply {
                    // Weight only takes effect along the parent's orientation, usually with a size
                    // of 0 on that axis.
                    this.weight = weight
                }
    }

    @JvmOverloads
    fun appendItem(
        resId: Int,
        function: ((View) -> Unit) = {},
        onClickListener: View.OnClickListener? = null

    ): LinearyListHelper<D> {
        // With no parent layout, nothing is inflated and the callback is not run, but this is
        // still returned for chaining.
        parentLayout?.run {
            val view = LayoutInflater.from(context).inflate(resId, this, false)
            view.setOnClickListener(onClickListener)
            addView(view)
            // The callback runs after addView, so the view already has its parent.
            function(view)
        }
        return this
    }

    fun appendItem(itemView: View): LinearyListHelper<D> {
        parentLayout?.run {
            addView(itemView)
        }
        return this
    }

    fun addNewItems(
        resId: Int,
        data: MutableList<D>?,
        function: ((helper: LinearyListHelper<D>, view: View, data: D, position: Int) -> Unit) = { _, _, _, _ -> }

    ) {
        // A null list is stored as an empty list, so the call only clears the layout.
        this@LinearyListHelper.data = data ?: mutableListOf()
        // Unlike appendItem, this requires parentLayout to be set.
        parentLayout!!.removeAllViews()
        this.data?.run {
            forEachIndexed { position, _ ->
                val addViewFunction: ((View) -> Unit) = { view ->
                    function(this@LinearyListHelper, view, this[position], position)
                }
                // Example: data [a, b] inflates two views, and the callback gets (this, view, a,
                // 0) and then (this, view, b, 1).
                appendItem(resId, function = addViewFunction, onClickListener = null)
            }
        }

    }
}
