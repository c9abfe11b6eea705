/*
 * Base of a filter panel hosted in a drawer; the constructor inflates layoutId() into this layout.
 * open() loads reqData through setNewData, moves the panel into the right menu, opens the END
 * drawer, and returns an Observable that receives getSettings() each time OK is tapped. Subclasses
 * fill their choice grids with updateItem and read them back with getSelectType. The date grid in
 * rvDate and the start and end time labels follow timeRangeSettingHelper, which must be assigned
 * before reset or any date click. layoutId() runs during construction, before subclass fields are
 * initialised.
 */
package com.briralia.handshop.view.filterview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.briralia.handshop.R
import com.briralia.handshop.helper.TimeRangeSettingHelper
import com.briralia.handshop.modle.SortItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * Drawer filter: open() shows it in the drawer's right menu and emits getSettings() on OK.
 */
abstract class BaseFilterView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    lateinit var timeRangeSettingHelper: TimeRangeSettingHelper
    var rvDate: RecyclerView? = null
    protected var isStaff = false
    private var drawerLayout: DrawerLayout? = null
    private var emitter: ObservableEmitter<T>? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(layoutId(), this, true)
        ButterKnife.bind(this)
    }

    abstract fun layoutId(): Int

    abstract fun setNewData(data: T?)

    abstract fun getSettings(): T

    fun open(drawerLayout: DrawerLayout?, rightMenuLayout: ViewGroup?, reqData: T?, isStaff: Boolean): Observable<T> {
        this.isStaff = isStaff
        this.drawerLayout = drawerLayout
        setNewData(reqData)
        (parent as? ViewGroup)?.removeView(this)
        // A view can have only one parent, so the panel first leaves any previous container, and
        // the menu is emptied before the panel joins it.
        rightMenuLayout?.removeAllViews()
        rightMenuLayout?.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        drawerLayout?.openDrawer(GravityCompat.END)
        // Each subscription replaces the stored emitter. Nothing is emitted without a subscriber,
        // and the stream never completes.
        return Observable.create { emitter = it }
    }

    open fun onViewClicked(view: View) {
        when (view.id) {
            R.id.btnOk, R.id.btnSure -> {
                emitter?.onNext(getSettings())
                drawerLayout?.closeDrawer(GravityCompat.END)
            }
            R.id.btnReset -> {
                // Reset clears the time range and passes null to setNewData, so setNewData has to
                // handle null.
                timeRangeSettingHelper.setCurrentSelectTime(null, null)
                setNewData(null)
            }
            R.id.tvStartTime, R.id.tvEndTime -> {
                val isStart = view.id == R.id.tvStartTime
                // After a time is picked, the date grid is rebuilt from the helper's times, so a
                // preset that matches the picked range shows as selected; picker errors are
                // ignored.
                timeRangeSettingHelper.showTimePickerDialog(if (isStart) "开始时间" else "结束时间", isStart)
                    .subscribe({
                        updateSelectTime(timeRangeSettingHelper.createDefaultItems(),
                            timeRangeSettingHelper.currentStartTime, timeRangeSettingHelper.currentEndTime, true)
                    }, {})
            }
        }
    }

    /** Fills one titled choice list; the item whose type equals [selectType] is selected. */
    fun updateItem(title: String, recyclerView: RecyclerView, items: MutableList<SortItem>, selectType: Int?, single: Boolean) {
        ((recyclerView.parent as? View)?.findViewById<TextView>(R.id.tvTitle))?.text = title
        // A null selectType leaves every item unselected.
        items.forEach { it.setSelect(selectType != null && it.type == selectType) }
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        recyclerView.adapter = ItemAdapter(items, single)
    }

    /** Type of the selected item of a list filled by updateItem, null when none is selected. */
    fun getSelectType(recyclerView: RecyclerView): Int? =
        (recyclerView.adapter as? ItemAdapter)?.data?.firstOrNull { it.isSelect }?.type

    fun updateSelectTime(items: MutableList<SortItem>, startTime: Long?, endTime: Long?, single: Boolean) {
        val rv = rvDate ?: return
        // A preset counts as selected only when both its start and its end equal the given times,
        // so a null start selects none.
        items.forEach { it.setSelect(startTime != null && it.startTime == startTime && it.endTime == endTime) }
        rv.layoutManager = GridLayoutManager(context, 3)
        // A tapped preset becomes the helper's range, or clears that range when it was deselected,
        // and the time labels are refreshed to match.
        rv.adapter = ItemAdapter(items, single) { item ->
            timeRangeSettingHelper.setCurrentSelectTime(if (item.isSelect) item.startTime else null, if (item.isSelect) item.endTime else null)
            showTimes()
        }
        showTimes()
    }

    private fun showTimes() {
        timeRangeSettingHelper.setSelectedTime(findViewById(R.id.tvStartTime), timeRangeSettingHelper.currentStartTime, "开始时间")
        timeRangeSettingHelper.setSelectedTime(findViewById(R.id.tvEndTime), timeRangeSettingHelper.currentEndTime, "结束时间")
    }

    class ItemAdapter(items: MutableList<SortItem>, private val single: Boolean, private val onSelect: ((SortItem) -> Unit)? = null) :
        BaseQuickAdapter<SortItem, BaseViewHolder>(R.layout.item_simple_filter, items) {
        init {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                // Disabled items ignore taps.
                if (!item.isEnable) return@setOnItemClickListener
                val select = !item.isSelect
                // In single mode every item is cleared before the tapped one takes its toggled
                // state, so at most one item stays selected and tapping the selected item
                // deselects it. In multi mode only the tapped item toggles.
                if (single) data.forEach { it.setSelect(false) }
                item.setSelect(select)
                notifyDataSetChanged()
                onSelect?.invoke(item)
            }
        }

        override fun convert(helper: BaseViewHolder, item: SortItem) {
            helper.getView<TextView>(R.id.tvName).apply {
                text = item.typeName
                isSelected = item.isSelect
                isEnabled = item.isEnable
                // The selected colour wins over the enabled and disabled colours.
                setTextColor(if (item.isSelect) 0xFFFF5A00.toInt() else if (item.isEnable) 0xFF222222.toInt() else 0xFFBBBBBB.toInt())
            }
        }
    }
}
