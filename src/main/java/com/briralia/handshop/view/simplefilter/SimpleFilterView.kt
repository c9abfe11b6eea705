/*
 * A filter panel that shows an optional date-range group in a three-column grid with start and end
 * time fields, followed by a vertical list of further groups, each with its own three-column grid.
 * Taps only change each group's tempSelectSortItem, and the adapters highlight the cell equal to
 * it. Reset puts every temporary selection back to the group's defaultValue. Confirm calls
 * refreshRealSelectSortItem on every group, then hands all groups to onSelectedListener. Hiding
 * the view calls resetTempSelectSortItem, so unconfirmed taps do not carry over to the next time
 * it is shown.
 */
package com.briralia.handshop.view.simplefilter

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.DrawableHelper
import com.briralia.handshop.helper.TimeRangeSettingHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.MGridDividerItemDecoration
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RoundButton
import com.briralia.handshop.view.SpaceItemDecoration

class SimpleFilterView : FrameLayout, View.OnClickListener {

    /**
     * Called only from the confirm button, after every group has been refreshed.
     */
    var onSelectedListener: OnSelectedListener? = null

    interface OnSelectedListener {
        fun onSelected(dateSortGroup: SimpleFilterGroup?, sortGroupList: List<SimpleFilterGroup>?)
    }

    /**
     * Held so that reset, confirm and hiding can reach the same group objects the adapters mark as
     * selected.
     */
    private var dateSortGroup: SimpleFilterGroup? = null
    private var sortGroupList: List<SimpleFilterGroup>? = null
    /**
     * Keeps the custom start and end times between picker dialogs; the picker callback reads both
     * values back from it.
     */
    val timeRangeSettingHelper = TimeRangeSettingHelper(context)

    /**
     * Each constructor inflates the same layout into this view and wires the two buttons. The
     * layout must therefore contain every id that is looked up later.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_simple_filter_view, this, true)
        findViewById<CustomBgButton>(R.id.btnReset).setOnClickListener(this)
        findViewById<CustomBgButton>(R.id.btnOk).setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_simple_filter_view, this, true)
        findViewById<CustomBgButton>(R.id.btnReset).setOnClickListener(this)
        findViewById<CustomBgButton>(R.id.btnOk).setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.view_simple_filter_view, this, true)
        findViewById<CustomBgButton>(R.id.btnReset).setOnClickListener(this)
        findViewById<CustomBgButton>(R.id.btnOk).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnReset -> {
                // The hard cast requires the date group's defaultValue to be a DateFilterItem; a
                // null or other item type would throw here.
                dateSortGroup?.run {
                    this.tempSelectSortItem = this.defaultValue
                    updateDateTv(dateSortGroup?.tempSelectSortItem as DateFilterItem)
                    findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                }
                sortGroupList?.let {
                    it.forEach { sortGroup ->
                        sortGroup.tempSelectSortItem = sortGroup.defaultValue
                    }
                    findViewById<RecyclerView>(R.id.recyclerViewFilter).adapter?.notifyDataSetChanged()
                }
            }
            com.briralia.sswb.R.id.btnOk -> {
                // The groups are refreshed before the listener runs, so the listener receives
                // groups whose refresh has already happened.
                dateSortGroup?.run {
                    this.refreshRealSelectSortItem()
                }
                sortGroupList?.forEach {
                    it.refreshRealSelectSortItem()
                }
                onSelectedListener?.onSelected(dateSortGroup, sortGroupList)
            }
        }
    }


    /**
     * A null group hides the date section and wires nothing; otherwise the grid gets a fresh
     * adapter bound to this group.
     */
    fun setDateSortItem(dateSortGroup: SimpleFilterGroup?) {
        this.dateSortGroup = dateSortGroup
        if (dateSortGroup == null) {
            findViewById<FrameLayout>(R.id.layoutFilterDate).visibility = View.GONE
            return
        }
        findViewById<FrameLayout>(R.id.layoutFilterDate).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            MGridDividerItemDecoration(
                DesityUtil.getDpValue(10f).toInt(), 0
            )
        )
        val dateSortAdapter =
            MAdapter(
                dateSortGroup,
                object : MAdapter.OnSelectedChangedListener {
                    override fun onSelectedChanged(
                        adapter: BaseQuickAdapter<SimpleFilterItem, BaseViewHolder>,
                        group: SimpleFilterGroup,
                        item: SimpleFilterItem,
                        position: Int
                    ) {
                        // Every item in the date group must be a DateFilterItem for this cast to
                        // succeed.
                        updateDateTv(item as DateFilterItem)
                    }
                })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = dateSortAdapter

        // Picks a custom start or end time depending on which text view was tapped
        val onClickListener = OnClickListener {
            // Both time fields share this listener, so the tapped view decides the mode:
            // tvStartTime picks the start, and any other view picks the end.
            val isStartTime = it == findViewById<TextView>(R.id.tvStartTime)
            timeRangeSettingHelper.showTimePickerDialog(
                if (isStartTime) "请选择开始时间" else "请选择结束时间",
                isStartTime
            ).subscribe(object : BaseObserver<Long>(context, false, true) {
                override fun fire(value: Long) {
                    // A new item is built from both current ends held by the helper, and the
                    // emitted value is not read. A preset cell stays highlighted only if it equals
                    // this new item.
                    val dateFilterItem = DateFilterItem()
                    dateFilterItem.startTime =
                        timeRangeSettingHelper.currentStartTime
                    dateFilterItem.endTime =
                        timeRangeSettingHelper.currentEndTime
                    dateSortGroup.tempSelectSortItem = dateFilterItem
                    dateSortAdapter.notifyDataSetChanged()
                    updateDateTv(dateFilterItem)
                }
            })
        }

        findViewById<TextView>(R.id.tvStartTime).setOnClickListener(onClickListener)
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener(onClickListener)
    }

    /**
     * Only INVISIBLE and GONE are handled; becoming VISIBLE leaves the selections as they are.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        when (visibility) {
            View.INVISIBLE, View.GONE -> {
                dateSortGroup?.resetTempSelectSortItem()
                (dateSortGroup?.tempSelectSortItem as? DateFilterItem)?.let { updateDateTv(it) }
                findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
                sortGroupList?.forEach {
                    it.resetTempSelectSortItem()
                }
                findViewById<RecyclerView>(R.id.recyclerViewFilter).adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * A null or 0 timestamp shows "--", and any other value is formatted as year.month.day. For
     * example, an item with startTime 0 shows "--" for the start and a formatted date for the end.
     */
    fun updateDateTv(item: DateFilterItem) {
        val getText: (Long?) -> String = {
            if (it == null || it == 0L) "--" else formatDateTime(
                it,
                "yyyy.MM.dd"
            )
        }
        findViewById<TextView>(R.id.tvStartTime).text = getText(item.startTime)
        findViewById<TextView>(R.id.tvEndTime).text = getText(item.endTime)
    }

    /**
     * A null list only clears the field and returns; the adapter and decoration set by an earlier
     * call stay in place.
     */
    fun setSortGroupList(sortGroupList: List<SimpleFilterGroup>?) {
        this.sortGroupList = sortGroupList
        if (sortGroupList == null) {
            return
        }
        findViewById<RecyclerView>(R.id.recyclerViewFilter).layoutManager =
            LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.recyclerViewFilter).addItemDecoration(
            SpaceItemDecoration(
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.dp_23),
                resources.getDimensionPixelOffset(R.dimen.dp_23)
            )
        )
        findViewById<RecyclerView>(R.id.recyclerViewFilter).adapter =
            MGroupAdapter(sortGroupList, object : MAdapter.OnSelectedChangedListener {
                override fun onSelectedChanged(
                    adapter: BaseQuickAdapter<SimpleFilterItem, BaseViewHolder>,
                    group: SimpleFilterGroup,
                    item: SimpleFilterItem,
                    position: Int
                ) {
                    Log.i("wasd", "${group.title}--------------->${item.itemName}")
                }
            })
    }


    /**
     * Each row shows one group's title above a nested three-column grid of that group's items. All
     * nested grids report taps to the same listener.
     */
    class MGroupAdapter(
        var groupList: List<SimpleFilterGroup>,
        private val onSelectedChangedListener: MAdapter.OnSelectedChangedListener
    ) :
        BaseQuickAdapter<SimpleFilterGroup, BaseViewHolder>(R.layout.layout_filter_items, groupList) {
        override fun convert(helper: BaseViewHolder, item: SimpleFilterGroup?) {
            item?.run {
                helper.setText(com.briralia.sswb.R.id.tvTitle, item.title)
                val recyclerView = helper.itemView.findViewById<RecyclerView>(R.id.recyclerView)
                // The inner grid is set up only on the first bind of a holder; later binds just
                // give it an adapter for the bound group, so decorations are not stacked.
                if (recyclerView.adapter == null) {
                    recyclerView.layoutManager = GridLayoutManager(mContext, 3)
                    recyclerView.addItemDecoration(
                        MGridDividerItemDecoration(
                            DesityUtil.getDpValue(10f).toInt(), 0
                        )
                    )
                    val adapter =
                        MAdapter(
                            item,
                            onSelectedChangedListener
                        )
                    recyclerView.adapter = adapter
                } else {
                    // Holders are recycled across groups, so each rebind installs an adapter for
                    // the group now bound instead of keeping the old group's items.
                    recyclerView.adapter = MAdapter(item, onSelectedChangedListener)
                }
            }
        }
    }


    /**
     * The adapter shows group.sortItemList and stores the selection in the group rather than in
     * itself. A selection therefore survives when the adapter is replaced, and it is the state
     * that confirm and reset work on.
     */
    class MAdapter(
        var group: SimpleFilterGroup, private val onSelectedChangedListener: OnSelectedChangedListener
    ) : BaseQuickAdapter<SimpleFilterItem, BaseViewHolder>(
        R.layout.item_simple_filter,
        group.sortItemList
    ) {

        override fun convert(helper: BaseViewHolder, item: SimpleFilterItem?) {
            item?.run {
                helper.itemView.findViewById<RoundButton>(R.id.tvName).text =
                    this.itemName
                // A cell is selected when its item equals the group's temporary selection, so at
                // most the equal items are highlighted.
                val isSelect = item == group.tempSelectSortItem
                helper.itemView.findViewById<RoundButton>(R.id.tvName).isSelected = isSelect
                // Selected and unselected cells differ in background, text colour and stroke, and
                // the stroke is transparent when unselected. All three colours are applied
                // together by DrawableHelper.updateTextView.
                val bgColor = Color.parseColor(if (isSelect) "#ffffff" else "#f4f6f9")
                val fColor =
                    MApplication.getAppColor(
                        if (isSelect) R.color.red_f0142d
                        else R.color.black_222222
                    )
                val strokeColor =
                    MApplication.getAppColor(
                        if (!isSelect) R.color.transparent
                        else R.color.red_f0142d
                    )
                DrawableHelper.updateTextView(
                    helper.getView<TextView>(com.briralia.sswb.R.id.tvName),
                    fColor, bgColor, strokeColor, 0.5f
                )
                // The click listener is set again on every bind so that it captures the item now
                // bound to this holder.
                helper.itemView.setOnClickListener {
                    this@MAdapter.group.tempSelectSortItem = item
                    // Rebinding every cell is what removes the highlight from the previously
                    // selected cell.
                    notifyDataSetChanged()
                    // The position passed on is the holder's layoutPosition at the moment of the
                    // tap.
                    onSelectedChangedListener.onSelectedChanged(
                        this@MAdapter,
                        group,
                        item,
                        helper.layoutPosition
                    )
                }
            }
        }

        /**
         * Fired after the group's temporary selection has already been updated and the grid
         * refreshed.
         */
        interface OnSelectedChangedListener {
            fun onSelectedChanged(
                adapter: BaseQuickAdapter<SimpleFilterItem, BaseViewHolder>,
                group: SimpleFilterGroup,
                item: SimpleFilterItem,
                position: Int
            )
        }
    }

    companion object {
        // Day ranges passed to TimeUtil.getBeforeTime; -1 stands for no limit
        fun createDefaultItems(): List<DateFilterItem> {
            // Always returns exactly four items, in the order of intArray. Each item gets its
            // start and end time from TimeUtil.getBeforeTime for that day count.
            val list = mutableListOf<DateFilterItem>()
            val intArray = intArrayOf(-1, 0, 3, 7)
            for (type in intArray) {
                val dateFilterItem = DateFilterItem()
                // When getBeforeTime returns null, the item's start and end times are not assigned
                // here.
                TimeUtil.getBeforeTime(type)?.let {
                    dateFilterItem.startTime = it[0]
                    dateFilterItem.endTime = it[1]
                }
                // Every value in intArray has a branch, so each item receives a display name.
                when (type) {
                    -1 -> {
                        dateFilterItem.itemName = "全部"
                    }
                    0 -> {
                        dateFilterItem.itemName = "今天"
                    }
                    3 -> {
                        dateFilterItem.itemName = "近三天"
                    }
                    7 -> {
                        dateFilterItem.itemName = "近7天"
                    }
                }
                list.add(dateFilterItem)
            }

            return list
        }
    }
}
