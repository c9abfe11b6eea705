/*
 * Shows a fixed list of child categories as a pickable list with check marks and no refresh or
 * paging. The caller supplies the list through setChildClassificatonData before the view is built,
 * and single or multiple choice through the arguments made by extra(). Item clicks change each
 * CategoryItem's select flag and then redraw the list. The adapter's convert reads that flag to
 * show the check mark, and it also writes back: it clears selections while parentIsChoose is false
 * and records the current item in single-choose mode.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils

class ChooseClassificationChildFragment : ListViewFragment<Any, IPresenter<*>>() {

    /**
     * Holds the item most recently switched on by a click or, in single-choose mode, a selected
     * item met while binding; single choice uses it to find the item to clear.
     */
    private var currCategory: CategoryItem? = null

    /**
     * While false, every bind clears the item's select flag and hides its check mark; the first
     * click sets it to true and nothing here sets it back.
     */
    var parentIsChoose: Boolean = false
    var classificationArrayList: List<CategoryItem>? = null
    private var isSingleChoose = false

    /**
     * Returns this so the call can be chained; it must run before initView, which reads the list.
     */
    fun setChildClassificatonData(
            classificationArrayList: List<CategoryItem>?,
            parentIsChoose: Boolean,
    ): ChooseClassificationChildFragment {
        this.classificationArrayList = classificationArrayList
        this.parentIsChoose = parentIsChoose
        return this
    }

    override fun onResume() {
        // Both are set before super.onResume() so that the base class's resume logic runs with
        // them already in place.
        isInit = true
        refreshLayout.setEnableRefresh(false)
        super.onResume()
    }

    override fun initView() {
        super.initView()
        arguments?.run {
            // Same key that extra() writes; with no arguments it falls back to multiple choice.
            isSingleChoose = getBoolean("isSingleChoose", false)
        }

        refreshLayout.setEnableLoadMore(false)
        // Single-choose example: A is selected and currCategory is A; clicking B clears A, turns B
        // on and makes B current. Clicking B again clears only B, and currCategory stays B.
        adapter.setOnItemClickListener { adapter, view, position ->
            parentIsChoose = true
            (adapter.getItem(position) as CategoryItem?)?.let { item ->
                //多选模式情况下， 如果是单选；一次只能选择一个
                if (isSingleChoose && currCategory?.isSelected() == true && currCategory != item) {
                    currCategory?.select = false
                }

                //切换方式选择
                item.select = !item.isSelected()

                //记录当前选择的分类
                if (item.isSelected()) {
                    currCategory = item
                }
            }
            adapter.notifyDataSetChanged()
        }
        // The footer is added only when there are items, so an empty list shows the empty view
        // alone.
        if (classificationArrayList?.isNotEmpty() == true) {
            adapter.setFooterView(getFooterView())
        }
        // Fills the adapter straight from the supplied list instead of making a request.
        refreshing(classificationArrayList)
        refreshLayout.finishLoadMore(true)
    }

    private fun getFooterView(): View {
        return TextView(context).apply {
            text = "操作说明：\n· 可多选或不选，点击完成即可保存。"
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(resources.getColor(R.color.gray_888888))

            val padding = DesityUtil.dip2px(15f)
            // Adds 4dp between lines with the multiplier at 1, and pads all four sides by 15dp.
            setLineSpacing(DesityUtil.dip2px(4f).toFloat(), 1f)
            setPadding(padding, padding, padding, padding)
        }
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_classification, "暂无二级分类",
            Gravity.CENTER, 0
        )
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ChooseClassificationAdapter(null)
    }

    inner class ChooseClassificationAdapter(data: List<CategoryItem>?) :
        BaseQuickAdapter<CategoryItem, BaseViewHolder>(
            R.layout.item_fenlei, data
        ) {
        override fun convert(helper: BaseViewHolder, item: CategoryItem) {
            // The extra header views show only on the first row, and only when that item reports
            // isDefault(); every other row hides them again because rows are reused.
            if (helper.layoutPosition == 0 && item.isDefault()) {
                helper.getView<View>(R.id.bottomSpace).visibility = View.VISIBLE
                helper.getView<View>(R.id.tvSelectClassification).visibility = View.VISIBLE
                helper.getView<View>(R.id.tip).visibility = View.VISIBLE
            } else {
                helper.getView<View>(R.id.bottomSpace).visibility = View.GONE
                helper.getView<View>(R.id.tvSelectClassification).visibility = View.GONE
                helper.getView<View>(R.id.tip).visibility = View.GONE
            }
            helper.setText(R.id.fenlei, item.name).setVisible(R.id.imgClassification, true)

            ImageProxy.loadAsCircleCrop(
                item.iconUrl, helper.getView<ImageView>(R.id.imgClassification), R.drawable.ic_default_color_round
            )

            // Until a click has happened, bound items are forced back to unselected even if their
            // data came in selected.
            if (parentIsChoose) {
                if (item.isSelected()) {
                    helper.getView<View>(R.id.iv_choose).visibility = View.VISIBLE
                    // Rebinding keeps currCategory on a selected item so that the next click can
                    // clear it.
                    if (isSingleChoose) {
                        currCategory = item
                    }
                } else {
                    helper.getView<View>(R.id.iv_choose).visibility = View.GONE
                }
            } else {
                item.select = false
                helper.getView<View>(R.id.iv_choose).visibility = View.GONE
            }
        }

    }

    companion object {
        /**
         * Builds the arguments bundle that initView reads back under the same key.
         */
        fun extra(isSingleChoose: Boolean): Bundle {
            return Bundle().apply {
                putBoolean("isSingleChoose", isSingleChoose)
            }
        }
    }
}
