/*
 * A dropdown popup that lists SelectItem choices in a single-select list. Its init measures the
 * popup at wrap-content size, enables auto-locating and adds a shadow to the content container.
 * The inner adapter builds on MSingleSelectAdapter. It supplies the id of the text view that shows
 * the choice and two colours for it, and it hides the divider above the first row.
 */
package com.briralia.handshop.dialog

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.shadowProvider
import com.briralia.handshop.view.popwindow.DropdownSpinnerPopup
import com.briralia.sswb.R

class RecommendMomentTypePop(context: FragmentActivity) :
    DropdownSpinnerPopup<SelectItem>(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {
    init {
        preMeasurePopupView(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setAutoLocatePopup(true)
        findViewById(R.id.layoutContent).shadowProvider()
    }

    /**
     * The handshop R is fully qualified because the imported R is com.briralia.sswb.R, which is
     * only used for layoutContent.
     */
    override fun layoutId(): Int = com.briralia.handshop.R.layout.layout_recommend_moment_type

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // The null data means the adapter starts empty.
        return MSelectAdapter(com.briralia.handshop.R.layout.item_recommend_moment_type,null)
    }

    inner class MSelectAdapter(layoutResId: Int, data: MutableList<out SelectItem>?) : MSingleSelectAdapter(layoutResId, data) {

        /**
         * The array holds the text view id first, then two colour values. The last value is the
         * theme's primary colour.
         */
        override fun getCkecTextViewInfo(): IntArray {
            return intArrayOf(com.briralia.handshop.R.id.tvTypeName, -0xddddde, mContext.resources.getColor(com.briralia.handshop.R.color.colorPrimary))
        }

        override fun convert(helper: MViewHoder, item: SelectItem) {
            super.convert(helper, item)
            // The line is shown for every row except position 0, so it separates rows without
            // drawing above the first one.
            ViewUtils.setVisible(helper.itemView.findViewById<View>(com.briralia.handshop.R.id.viewTopLine), helper.adapterPosition != 0)
        }
    }
}
