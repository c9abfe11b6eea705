/*
 * Shows a popup holding a three-column grid of sectioned SortItem entries, and reports the chosen
 * entry through an RxJava Observable. show opens the window and creates a fresh PublishSubject. A
 * tap goes first to the adapter's performSelected, which rewrites the selection flags, and then to
 * the popup's listener. Without showConfirm, a tap emits the item and dismisses the window. With
 * showConfirm, a tap only records selected, and the confirm button emits it. Every dismissal
 * completes the subject, so a subscriber's stream ends when the window closes.
 */
package com.briralia.handshop.view.popwindow

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.briralia.handshop.databinding.ItemProductCategoryNameBinding
import com.briralia.handshop.databinding.ItemProductCategoryTitleBinding
import com.briralia.handshop.decoration.GridSectionAverageGapItemDecoration
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.basepop.ui.BasePopupWindow
import com.briralia.sswb.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * showConfirm is read when init runs, so it decides both the tap behaviour and whether the bottom
 * bar with the confirm button is visible.
 */
class PopupSectionSpinner<T> @JvmOverloads constructor(var activity: FragmentActivity, w: Int = ViewGroup.LayoutParams.MATCH_PARENT, h: Int = ViewGroup.LayoutParams.WRAP_CONTENT, var showConfirm: Boolean = false) : BasePopupWindow(activity, w, h) {

    /**
     * Assigned only in show, so show must run before any tap, confirm or dismissal, because each
     * of those dereferences it with !!.
     */
    private var publishSubject: PublishSubject<T>? = null

    /**
     * Filled only in showConfirm mode and emitted by the confirm button. It stays null until the
     * user taps an item.
     */
    var selected : T? = null

    var mSingleSelectAdapter: MSingleSelectAdapter? = null

    init {


        setOnDismissListener(object : OnDismissListener {
            override fun onDismiss() {
                // Runs on every dismissal, including the one right after an emission, so
                // subscribers always receive onComplete once the window closes.
                publishSubject!!.onComplete()
            }
        })

        var recycleView = findViewById(R.id.recycleView) as RecyclerView

        recycleView.layoutManager = GridLayoutManager(recycleView.context, 3)
        val decoration = GridSectionAverageGapItemDecoration(10f, 10f, 0f, 0f)
        recycleView.addItemDecoration(decoration)

        // The adapter stores SortItem, so the T values that callers pass and receive are expected
        // to be SortItem objects.
        val  baseSectionQuickAdapter = MSingleSelectAdapter(com.briralia.handshop.R.layout.item_product_category_name, com.briralia.handshop.R.layout.item_product_category_title, null)

        // Called from performSelected after the selection flags are updated, so the item's flags
        // already reflect this tap.
        baseSectionQuickAdapter.itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            if(showConfirm) {
                selected = adapter.getItem(position) as T
            }else{
                //回调并关闭窗口
                publishSubject!!.onNext(adapter.getItem(position) as T)
                dismiss()
            }
        }
        // A blank footer 15dp high leaves space below the last row of the grid.
        val view = View(recycleView.context)
        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DesityUtil.dip2px(15f))
        baseSectionQuickAdapter.setFooterView(view)
        mSingleSelectAdapter = baseSectionQuickAdapter
        recycleView.adapter = baseSectionQuickAdapter
        val padding = DesityUtil.dip2px(15f)
        recycleView.setPadding(padding, 0, padding, 0)

        val flBottom = findViewById(com.briralia.handshop.R.id.flBottom)
        flBottom.setVisible(showConfirm)

        findViewById(R.id.btnConfirm).setOnClickListener {
            // If nothing was tapped, the button just closes the window, and subscribers see
            // completion with no value.
            if(selected!=null) {
                //回调并关闭窗口
                publishSubject!!.onNext(selected!!)
            }
            dismiss()
        }

        // A tap anywhere on the content container dismisses the window. This view is also returned
        // by initAnimaView.
        findViewById(R.id.layoutContent).setOnClickListener {
            dismiss()
        }
    }


    /**
     * Changes the alpha of the whole activity window. Values from 0.0 (transparent) to 1.0
     * (opaque) are expected.
     */
    fun backgroundAlpha(bgAlpha: Float) {
        val lp = activity?.window?.attributes

        lp?.alpha = bgAlpha //0.0-1.0
        activity?.window?.attributes = lp
    }

    override fun initShowAnimation(): Animation? {
        // No show animation is supplied.
        return null
    }

    override fun initAnimaView(): View {
        return popupWindowView.findViewById(R.id.layoutContent)
    }

    override fun getClickToDismissView(): View? {
        // Returns null; closing on tap is handled by the layoutContent listener set in init.
        return null
    }

    override fun layoutId(): Int {
        // init looks up recycleView, flBottom, btnConfirm and layoutContent, so this layout must
        // contain all four.
        return com.briralia.handshop.R.layout.layout_single_selecet
    }


    fun updateData(data: List<T>?, defaultItem: SortItem?){
        // The list is used only when it is a MutableList; otherwise the adapter is given null. Its
        // elements are cast to SortItem without a check.
        mSingleSelectAdapter?.setNewData(if(data is MutableList) data as MutableList<SortItem> else null)
        // If defaultItem is null or not found, setSelectItem marks the first item.
        mSingleSelectAdapter?.setSelectItem(defaultItem)
        mSingleSelectAdapter?.notifyDataSetChanged()
    }

    override fun showPopupWindow(v: View) {
        super.showPopupWindow(v)
    }

    override fun initExitAnimation(): Animation? {
        return null
    }




    fun show(v: View): Observable<T>{
        showPopupWindow(v)
        // Each call replaces the subject, so only the Observable from the latest show receives
        // later taps and completion.
        val publishSubject = PublishSubject.create<T>()
        this.publishSubject = publishSubject
        return publishSubject
    }

    @SuppressLint("CheckResult")
    class MSingleSelectAdapter(layoutResId: Int, sectionHeadResId: Int, data: List<SortItem>?)
        : BaseSectionQuickAdapter<SortItem, MViewHoder>(layoutResId, sectionHeadResId, data) {
        /**
         * 选择的索引
         */
        var selectIndex = -1
        var itemClickListener: OnItemClickListener? = null
        var canReset = false

        init {
            setOnItemClickListener { adapter, view, position ->
                performSelected(adapter, view, position)
            }
        }

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
        }

        override fun isFixedViewType(type: Int): Boolean {
            // Adds view type 819 to the types the base adapter already treats as fixed.
            return super.isFixedViewType(type) || type == 819
        }

        override fun convert(helper: MViewHoder, item: SortItem) {
            val binding = helper.getBinding<ItemProductCategoryNameBinding>()
            if (binding != null) {
                val title = binding.tvTitle
                title.text = item.typeName
                // Selected cells get a highlight text colour, a white background and a 0.5dp
                // stroke. Unselected cells get dark text, a grey background and no stroke.
                val selected = Color.parseColor(if (item.isSelected) "#f0142d" else "#222222")

                val selectedStrokeWidth = DesityUtil.dip2px(if (item.isSelected) 0.5f else 0f)
                val strokeColor = Color.parseColor("#f0142d")
                val selectedBgColor = Color.parseColor( if (item.isSelected) "#ffffff" else "#F4F6F9")
                MomentButtonHelper.update(title, selected, selectedBgColor, selectedStrokeWidth, strokeColor)
            }
        }

        override fun convertHead(helper: MViewHoder, item: SortItem) {
            val binding = helper.getBinding<ItemProductCategoryTitleBinding>()
            if (binding != null) {
                val title = binding.tvTitle
                title.text = item.typeName
                // The bottom padding is 10dp only when the header has at least one child with the
                // same typeId, so a header with no children sits directly on the next section.
                title.setPadding(0, DesityUtil.dip2px(15f), 0, DesityUtil.dip2px(if (haveChildItem(item) == true) 10f else 0f))
                ViewUtils.setInvisible( binding.ivSelectIcon, !item.isSelected )
            }
        }

        fun isHeadItem(item: SortItem): Boolean{
            return item.isHeader
        }

        fun haveChildItem(item: SortItem): Boolean {
            // Returns false for non-header items. Among headers, it counts any other item with the
            // same typeId as a child.
            if (item.isHeader) for (do_item in data) {
                if (do_item != item && DataUtil.equals(item.typeId, do_item.typeId)) return true
            }
            return false
        }

        fun haveChildSelect(item: SortItem): Boolean {
            return getSelectChild(item) != null
        }

        fun getSelectChild(item: SortItem): SortItem? {
            if (item.isHeader) for (do_item in data) {
                if (DataUtil.equals(item.typeId, do_item.typeId) && do_item.isSelected) return do_item
            }
            return null
        }

        fun getParentItem(item: SortItem): SortItem? {
            // Returns the first header whose typeId matches, or null if there is none.
            for (do_item in data) {
                if (DataUtil.equals(item.typeId, do_item.typeId) && do_item.isHeader) return do_item
            }
            return null
        }
        /**
         * 执行选择正常item和header item
         */
        fun performSelected(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val curItem = getItem(position)
            if (curItem != null) {
                // Tapping an already selected item changes nothing unless canReset is true. In
                // that case only this item's flag is cleared, and nothing else is selected.
                if (curItem.isSelected) {
                    if (canReset) {
                        curItem.isSelect = false
                    }
                } else {
                    updateSelectItems(curItem)
                }
                notifyDataSetChanged()
                // The popup's listener is always called, even when the tap left the selection
                // unchanged.
                if (itemClickListener != null) itemClickListener!!.onItemClick(adapter, view, position)
            }
        }
        /**
         * 获取指定的item的索引
         */
        fun indexOfItem(selectItem: SortItem?): Int {
            if (selectItem == null) return -1
            var i = 0
            val size = data.size
            while (i < size) {
                val item = data[i]
                // Items match only when both _id and typeId are equal, so two items with the same
                // _id in different sections stay distinct.
                if (DataUtil.equals(item._id, selectItem._id)
                        && DataUtil.equals(item.typeId, selectItem.typeId)) return i
                i++
            }
            return -1
        }

        /**
         * 指定被选中的item，找不到时选中第一项
         */
        fun setSelectItem(selectItem: SortItem?) {
            if (data == null || data.isEmpty()) return
            val pos = indexOfItem(selectItem)
            // For example, with data of [header A, item A1] and a selectItem that matches nothing,
            // pos is -1 and header A gets selected.
            val item = if (pos < 0) data[0] else data[pos]
            updateSelectItems(item)
        }

        fun equalsItem(i1: SortItem?, i2: SortItem?): Boolean {
            // When both arguments are null, the null ids are compared with each other.
            return DataUtil.equals(i1?._id, i2?._id) && DataUtil.equals(i1?.typeId, i2?.typeId)
        }

        /**
         * 更新选择的item
         */
        private fun updateSelectItems(selectItem: SortItem) {
            // Every item's flag is rewritten, so only items whose _id and typeId match selectItem
            // stay selected and all others are cleared. Selecting a child therefore also clears
            // its section header unless both keys match.
            for (item in data) {
                if (selectItem.isHeader) {
                    item.isSelect = equalsItem(selectItem, item)
                } else {
                    val selected = equalsItem(item, selectItem)
                    if(selected){
                        Log.d("updateSelectItems", "selected : ${item}     isSame : ${item==selectItem}")
                    }

                    item.isSelect = selected

                }
            }
        }
    }

}
