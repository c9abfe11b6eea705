/*
 * Keeps horizontal scroll positions in step between a shared CustomHorizontalScrollView and the
 * per-row scroll views inside a RecyclerView. Scrolling a row's content moves the shared view
 * through the adapter listener. Scrolling the shared view moves every tracked row, and vertical
 * list scrolls reapply the adapter's stored offestX to the tracked rows.
 */
package com.briralia.handshop.helper

import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.R
import com.briralia.handshop.adapter.HorizontalScrollAdapter
import com.briralia.handshop.adapter.HorizontalScrollAdapter.OnContentScrollListener
import com.briralia.handshop.view.CustomHorizontalScrollView
import com.briralia.handshop.view.CustomHorizontalScrollView.OnCustomScrollChangeListener

object HorizontalScrollAdapterHelper {

    /**
     * The extension delegates to the static function. Without the distinct JVM name, both would
     * compile to the same JVM signature on this object.
     */
    @JvmName("initScrollExt")
    fun <BindHolder, VH> HorizontalScrollAdapter<VH, BindHolder>.initScroll(scrollView: CustomHorizontalScrollView, recycleView: RecyclerView) =
        initScroll(this, scrollView, recycleView)

    @JvmStatic
    fun <BindHolder, VH> initScroll(
        adapter: HorizontalScrollAdapter<VH, BindHolder>,
        scrollView: CustomHorizontalScrollView,
        recycleView: RecyclerView,
    ) {

        // The shared view follows the offset the adapter reports, and only the x axis ever moves.
        adapter.onContentScrollListener = (object : OnContentScrollListener {
            override fun onScroll(offestX: Int) {
                scrollView.scrollTo(offestX, 0)
            }
        })

        // Only holders in viewHolderList are reset here, so rows scrolled into view end up at
        // adapter.offestX.
        recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                for (it in adapter.viewHolderList) {
                    it.itemView.findViewById<CustomHorizontalScrollView>(R.id.scrollview)
                        .scrollTo(adapter.offestX, 0)
                }
            }
        })

        // The shared view's scrollX is pushed to every tracked row, so all rows line up with it.
        scrollView.setOnCustomScrollChangeListener(object : OnCustomScrollChangeListener {
            override fun onCustomScrollChange(
                listener: CustomHorizontalScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {
                for (it in adapter.viewHolderList) {
                    it.itemView.findViewById<CustomHorizontalScrollView>(R.id.scrollview)
                        .scrollTo(scrollX, 0)
                }
            }
        })
        recycleView.setHasFixedSize(true)
    }
}
