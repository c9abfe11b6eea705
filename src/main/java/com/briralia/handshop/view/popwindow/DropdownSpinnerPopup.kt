/*
 * Dropdown popup that lists SelectItems in a single-select RecyclerView. Each show returns an
 * Observable that emits the clicked item and completes when the popup is dismissed. A click emits
 * and then dismisses, so each show yields at most one item. updateData replaces the rows.
 * getAdapter may be overridden, but init casts its result to SingleSelectAdapter.
 */
package com.briralia.handshop.view.popwindow

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.R
import com.briralia.handshop.adapter.SingleSelectAdapter
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.SelectItem
import com.briralia.handshop.view.basepop.ui.BasePopupWindow
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

open class DropdownSpinnerPopup<T : SelectItem> @JvmOverloads constructor(
    activity: FragmentActivity?,
    w: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    h: Int = ViewGroup.LayoutParams.WRAP_CONTENT
) : BasePopupWindow(activity, w, h) {

    private var publishSubject: PublishSubject<T>? = null
    private var autoLocatePopup = false
    private val selectAdapter: BaseQuickAdapter<*, *>

    init {
        val recyclerView = findViewById(R.id.recycleView) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // getAdapter runs inside this init, so an override runs before the subclass's own
        // properties are set and must not rely on them.
        selectAdapter = getAdapter()
        (selectAdapter as SingleSelectAdapter<*>).setMItemClickListener { adapter, _, position ->
            @Suppress("UNCHECKED_CAST")
            publishSubject?.onNext(adapter.getItem(position) as T)
            // Dismissing triggers the dismiss listener below, which completes the subject right
            // after the item is emitted.
            dismiss()
        }
        recyclerView.adapter = selectAdapter
        // A tap on layoutContent itself, rather than on a row, closes the popup.
        findViewById(R.id.layoutContent)?.setOnClickListener { dismiss() }
        setOnDismissListener { publishSubject?.onComplete() }
    }

    override fun layoutId(): Int = R.layout.layout_dropdown_spinner

    open fun getAdapter(): BaseQuickAdapter<*, *> = MSingleSelectAdapter(R.layout.item_single_select_type2, null)

    @Suppress("UNCHECKED_CAST")
    fun updateData(data: List<T>?) {
        (selectAdapter as BaseQuickAdapter<SelectItem, *>).setNewData(data?.toMutableList<SelectItem>())
    }

    fun preMeasurePopupView(w: Int, h: Int) {
        // Measures before the first display, so show can compare the popup's height with the space
        // below the anchor.
        popupWindowView.measure(measureSpec(w), measureSpec(h))
    }

    /**
     * Negative sizes such as MATCH_PARENT (-1) and WRAP_CONTENT (-2) become UNSPECIFIED, so
     * WRAP_CONTENT gives the natural size. Sizes of 0 or more are measured exactly.
     */
    private fun measureSpec(size: Int): Int =
        if (size >= 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    fun setAutoLocatePopup(autoLocatePopup: Boolean) {
        this.autoLocatePopup = autoLocatePopup
    }

    fun show(v: View?): Observable<T> {
        // A new subject is made on each call, so items and completion reach only the Observable
        // returned by the latest show.
        val subject = PublishSubject.create<T>()
        publishSubject = subject
        if (autoLocatePopup && v != null && !isShowing) {
            if (popupWindowView.measuredHeight == 0) preMeasurePopupView(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val location = IntArray(2)
            v.getLocationOnScreen(location)
            val frame = Rect()
            v.getWindowVisibleDisplayFrame(frame)
            // Example: frame bottom 2000, anchor top 1500 and anchor height 100 give below = 400.
            // A 600 px popup does not fit, and with frame top 80 the room above is 1420, which is
            // larger than 400. The popup then opens upward with offset -(100+600) = -700, so its
            // bottom meets the anchor's top.
            val below = frame.bottom - location[1] - v.height
            if (below < popupWindowView.measuredHeight && location[1] - frame.top > below) {
                popupWindow.showAsDropDown(v, 0, -(v.height + popupWindowView.measuredHeight))
                return subject
            }
        }
        // Any other case, including an already showing popup, uses the base class placement.
        showPopupWindow(v)
        return subject
    }

    override fun getClickToDismissView(): View? = null

    override fun initAnimaView(): View? = findViewById(R.id.layoutContent)

    override fun initShowAnimation(): Animation? = null

    override fun initExitAnimation(): Animation? = null

    open class MSingleSelectAdapter(layoutResId: Int, data: MutableList<out SelectItem>?) :
        SingleSelectAdapter<SelectItem>(layoutResId, data as MutableList<SelectItem>?) {
        override fun convert(helper: MViewHoder, item: SelectItem) {
            super.convert(helper, item)
            helper.setText(R.id.tvTypeName, item.typeName)
        }
    }
}
