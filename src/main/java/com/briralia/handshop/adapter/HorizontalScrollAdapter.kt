package com.briralia.handshop.adapter

import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.view.CustomHorizontalScrollView

abstract class HorizontalScrollAdapter<D, T>(resId: Int) : BaseAdapter<D>(resId) {

    /**
     * Every row holder passed to initScroll is kept once; a horizontal scroll in one row is
     * mirrored to all others in this list.
     */
    var viewHolderList = ArrayList<MViewHoder>()
    /**
     * The last horizontal offset, applied to rows laid out later so they line up with the rest.
     */
    var offestX = 0

    abstract fun createSubAdapter(): BaseQuickAdapter<T, MViewHoder>

    var onContentScrollListener: OnContentScrollListener? = null

    interface OnContentScrollListener {
        fun onScroll(offestX: Int)
    }

    override fun onViewDetachedFromWindow(holder: MViewHoder) {
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewAttachedToWindow(holder: MViewHoder) {
        super.onViewAttachedToWindow(holder)
    }


    @JvmName("initScrollExt")
    fun MViewHoder.initScroll(recyclerView: RecyclerView, subItems: List<T>, scrollview: CustomHorizontalScrollView) =
        initScroll(this, recyclerView, subItems, scrollview)

    fun initScroll(
        helper: MViewHoder,
        recyclerView: RecyclerView,
        subItems: List<T>,
        scrollview: CustomHorizontalScrollView
    ) {

        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context).also { it.orientation = RecyclerView.HORIZONTAL }
        recyclerView.setHasFixedSize(true)
        // Each bind gets a new sub-adapter filled with this row's items.
        recyclerView.adapter = createSubAdapter()?.also { it.setNewData(subItems) }
        if (!viewHolderList.contains(helper)) {
            viewHolderList.add(helper)
        }

        // Keep every row's horizontal scroll position in sync
        scrollview.setOnCustomScrollChangeListener(object :
            CustomHorizontalScrollView.OnCustomScrollChangeListener {

            override fun onCustomScrollChange(
                listener: CustomHorizontalScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
                // An empty list gives the empty range 0..-1, so nothing runs.
                for (i in 0..viewHolderList.size.minus(1)) {
                    val hoder = viewHolderList.get(i)
                    // The row that scrolled is skipped.
                    if (hoder != helper)
                        (hoder.itemView.findViewById<View>(R.id.scrollview) as CustomHorizontalScrollView).scrollTo(
                            scrollX,
                            0
                        )
                }
                onContentScrollListener?.onScroll(scrollX)
                offestX = scrollX
            }
        })

        // The tag marks the offset as already restored, so only the first layout pass scrolls to
        // offestX and later passes leave the position alone. The listener removes itself after
        // one pass, so binds do not pile listeners up.
        scrollview.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (scrollview.tag == null) {
                    scrollview.scrollTo(offestX, 0)
                    scrollview.tag = true
                }
                scrollview.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
