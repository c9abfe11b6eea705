/*
 * Shows the first-level categories from the server as a list, with a default "no category" row at
 * index 0, and keeps a single current choice in currCategoryInfo. Callers set it up through
 * setClassification and withCallBack before use. A result from the child screen calls callBack!!,
 * so a missing callback throws. loadData adds the default row, finds the current category again by
 * id and passes the list to refreshing. The inner adapter reads currCategoryInfo while binding to
 * mark the chosen row. EventBus edits replace or drop the current row, and getSelectClassification
 * cuts unselected children from the current category before returning it.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.Interface.CallBack
import com.briralia.handshop.R
import com.briralia.handshop.activity.ChooseClassificationChildActivity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.EditCategoryItem
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.registerLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 一级分类：展示出全部的以及子分类的页面
 */

class FirstCategoryFragment : ListViewFragment<Any, IPresenter<*>>() {
    /**
     * Sent both to categoryListNew and to the child screen, so both load the same kind of
     * categories.
     */
    var momentType = 1//分类类型
    var currCategoryInfo: CategoryItem? = null
    var lastClassificationList: List<CategoryItem>? = null//上一个选中的二级分类
    /**
     * Zero means no earlier choice; setClassification also stores 0 when the category's id is
     * null.
     */
    var lastClassificationId: Long = 0//上一个选中二级分类的父级分类Id
    var callBack: CallBack? = null//外部监听方法
    var materialTypeId: Long? = null

    /**
     * Seeds the fragment with an earlier choice and remembers its id and child list, so reopening
     * that category brings back the chosen children. It returns this for chaining.
     */
    fun setClassification(classification: CategoryItem): FirstCategoryFragment {
        currCategoryInfo = classification
        lastClassificationId = classification.id ?: 0
        lastClassificationList = classification.childCategoryList
        return this
    }

    /**
     * 当前一级分类被编辑或删除后：
     * 更新对应的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateCategory(editCategoryItem: EditCategoryItem) {
        // Edits to any other category are ignored here, and the list is left as it is.
        if (editCategoryItem.categoryItem.id == currCategoryInfo?.id) {//编辑了当前的一级分类，即这里的currCategoryInfo
            if (editCategoryItem.isDelete) {//删除了当前一级分类
                currCategoryInfo = null
                lastClassificationId = 0
                lastClassificationList = null
            } else {//编辑了当前的一级分类
                currCategoryInfo = editCategoryItem.categoryItem
            }
            // The search stays at -1 when no row matches. The check index > 0 also skips row 0,
            // the default row from loadData. For example, if the current category sits at row 3
            // and is deleted, that row is removed and selection is cleared with a null, which only
            // redraws.
            var index = -1
            (adapter.data as? MutableList<CategoryItem>)?.forEachIndexed { i, item ->
                if (item.id == editCategoryItem.categoryItem.id)
                    index = i
            }
            if (index > 0) {
                adapter.data.removeAt(index)
                if (!editCategoryItem.isDelete) adapter.data.add(index, editCategoryItem.categoryItem)
                adapter.notifyDataSetChanged()
            }
            (adapter as ChooseClassificationAdapter).setCurrentRadioClassification(currCategoryInfo)
        }
    }

    fun withCallBack(callBack: CallBack?): FirstCategoryFragment {
        this.callBack = callBack
        return this
    }

    override fun initView() {
        super.initView()

        // A row with children always opens the child screen. A row without children is selected
        // directly if it is the default row, and otherwise opens the child screen so children can
        // be edited.
        adapter.setOnItemClickListener { adapter, view, i ->
            val classification: CategoryItem? = adapter.getItem(i) as CategoryItem?
            if (classification == null) return@setOnItemClickListener

            if (!DataUtil.listIsNull(classification.childCategoryList)) {//类别的子分类不为空
                // Before the child screen opens, the earlier picks are copied onto this row's
                // child list, so they show as checked again.
                if (classification.id == lastClassificationId &&
                        classification != null) {// 上次选中的分类，恢复上次选中的子分类
                    settingLastClassification(classification.childCategoryList, lastClassificationList)
                }

                activity?.let {
                    // The returned activity result is bound to the fragment's lifecycle through
                    // autoDisposable. Any result code other than RESULT_OK changes nothing.
                    ChooseClassificationChildActivity.start(it, adapter.getItem(i) as CategoryItem, momentType)
                            .`as`(HttpApiService.autoDisposable(lifecycle))
                            .subscribe {
                                when (it.resultCode) {
                                    Activity.RESULT_OK -> {
                                        if (it.data != null) {
                                            // The row's children are replaced by the list returned
                                            // under "childClassification"; with no returned data,
                                            // the old children stay.
                                            classification.childCategoryList = it.data!!.getSerializableExtra("childClassification") as ArrayList<CategoryItem>//获取二级分类选中的子分类
                                        }
                                        (adapter as ChooseClassificationAdapter).setCurrentRadioClassification(classification)
                                        // Throws if withCallBack was never given a callback.
                                        callBack!!.onCall()
                                    }
                                }
                            }
                }
            } else {//子分类为空
                if (classification.isDefault) {//选择的是默认的
                    (adapter as ChooseClassificationAdapter).setCurrentRadioClassification(classification)
                } else {//因为二级分类为空，点击后会跳转到二级分类页面，编辑子分类
                    activity?.let {
                        ChooseClassificationChildActivity.start(it, classification, momentType)
                                .`as`(HttpApiService.autoDisposable(lifecycle))
                                .subscribe {
                                    when (it.resultCode) {
                                        Activity.RESULT_OK -> {
                                            (adapter as ChooseClassificationAdapter).setCurrentRadioClassification(classification)
                                            callBack!!.onCall()
                                        }
                                    }
                                }
                    }
                }
            }
        }
        // The footerView getter builds the hint text the first time it is used.
        adapter.addFooterView(footerView)

        // Registers this fragment with the default EventBus, tied to its lifecycle, so
        // updateCategory receives EditCategoryItem events.
        registerLifecycle(EventBus.getDefault(), this, lifecycle)


    }

    /**
     * 重新选中上一次选中的子分类
     */
    private fun settingLastClassification(allChildListClassificationList: List<CategoryItem>?, lastClassificationList: List<CategoryItem>?) {
        // Does nothing unless both lists have items. It only sets flags to true and never clears
        // them. For example, if the earlier list has id 7 selected, the fresh item with id 7 is
        // marked selected.
        if (!DataUtil.listIsNull(allChildListClassificationList) && !DataUtil.listIsNull(lastClassificationList)) {
            for (item in allChildListClassificationList!!) {
                for (lastItem in lastClassificationList!!)
                    if (lastItem.id == item.id && lastItem.isSelected)//是否数据还是之前的
                        item.setSelect(true)
            }
        }
    }

    /**
     * 获取选中的分类
     */
    fun getSelectClassification(): CategoryItem? {
        // This changes the current category's own child list: unselected children are removed and
        // are gone for later calls. For example, children [a selected, b not] become [a]. A null
        // or empty child list returns the category unchanged.
        if (!DataUtil.listIsNull(currCategoryInfo?.childCategoryList)) {//当前分类的二级分类不为空
            val iterator = currCategoryInfo?.childCategoryList?.iterator()
            while (iterator?.hasNext() == true) {//删除未被选中的二级分类
                val child = iterator.next()
                if (!child.isSelected)
                    iterator.remove()
            }
        }
        return currCategoryInfo
    }

    /**
     * The adapter starts empty; loadData fills it with refreshing.
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> = ChooseClassificationAdapter(null)

    override fun loadData(pageIndex: Int) {
        // materialTypeId may be null and is passed on as it is.
        HttpApiService.api.categoryListNew(momentType, materialTypeId).lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<CategoryItem>>(context, false) {
                    override fun onSucceed(data: ArrayList<CategoryItem>?) {
                        var categoryList = data
                        // A null response leaves both the list and the refresh state as they were.
                        if (categoryList == null) return
                        // A default current category is inserted itself, so its selection
                        // survives the reload; otherwise, or with no current category, a fresh,
                        // unselected default item takes row 0.
                        if (currCategoryInfo?.isDefault == true) {//当前分类是默认分类
                            categoryList.add(0, currCategoryInfo!!)
                        } else {
                            val defaultItem = CategoryItem.newInstanceDefault()
                            defaultItem.setSelect(false)
                            categoryList.add(0, defaultItem)
                        }
                        if (!DataUtil.listIsNull(categoryList)) {//一级分类不为空
                            // The fresh object with the same id becomes the current one and is
                            // marked selected, so later clicks and binding use the loaded
                            // instance. A default current category added at row 0 simply matches
                            // itself.
                            for (i in categoryList!!.indices) {//重新设置选择的分类
                                val classification = categoryList!![i]
                                if (currCategoryInfo != null && classification.id == currCategoryInfo!!.id) {
                                    currCategoryInfo = classification
                                    currCategoryInfo!!.setSelect(true)
                                    break
                                }
                            }
                        }
                        refreshing(categoryList as List<Any>)
                        // The whole list comes in one request, so load-more is marked as having
                        // nothing more.
                        refreshLayout.finishLoadMoreWithNoMoreData()
                    }

                    override fun onError(code: Int, msg: String) {
                        refreshingFail()
                    }
                })
    }

    override fun loadDataOnResume(): Boolean {
        return true
    }

    /**
     * Binds each CategoryItem to R.layout.item_fenlei and holds the selection logic shared with
     * the fragment.
     */
    inner class ChooseClassificationAdapter(data: List<CategoryItem>?) : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_fenlei, data) {

        /**
         * Moves the single selection: the old current is unselected, the new one is selected and
         * becomes current. A null argument only redraws.
         */
        fun setCurrentRadioClassification(classification: CategoryItem?) {
            if (classification != null) {
                // Clears the previous selection, if there is one.
                currCategoryInfo?.setSelect(false)
                classification.setSelect(true)
                currCategoryInfo = classification
            }
            notifyDataSetChanged()
        }

        override fun convert(helper: BaseViewHolder, finalItem: CategoryItem) {
            var item = finalItem
            // When ids match, the row shows currCategoryInfo instead of the list's own object.
            // That way an edited or reloaded current category shows its latest name and selection
            // even if the list still holds another instance.
            if (item.id == currCategoryInfo?.id && currCategoryInfo != null)
                item = currCategoryInfo!!

            // Only a default item at position 0 gets the check mark, the extra space and the tip
            // views. Every other row gets the arrow and text colored by selection.
            if (helper.layoutPosition == 0 && item.isDefault) {//选择不分类
                helper.setGone(R.id.ivTurn, false)
                helper.setVisible(R.id.iv_choose, item.isSelected)
                helper.getView<View>(R.id.bottomSpace).visibility = View.VISIBLE
                helper.getView<View>(R.id.tvSelectClassification).visibility = View.VISIBLE
                helper.getView<View>(R.id.tip).visibility = View.VISIBLE
            } else {
                helper.setVisible(R.id.iv_choose, false)
                helper.setVisible(R.id.ivTurn, true)
                helper.getView<View>(R.id.tvSelectClassification).visibility = View.GONE
                helper.getView<View>(R.id.bottomSpace).visibility = View.GONE
                helper.getView<View>(R.id.tip).visibility = View.GONE

                // A selected row takes the theme color, and the rest use a fixed dark gray.
                if (item.isSelected)
                    helper.setTextColor(R.id.fenlei, ColorUtil.themeColor)
                else
                    helper.setTextColor(R.id.fenlei, Color.parseColor("#222222"))
            }
            helper.setText(R.id.fenlei, item.name)
        }
    }

    private var footerView: View? = null
        get() {
            // Built once, with the activity as context: full width and wrap-content height (-1,
            // -2), 15dp padding, and 4dp of extra line spacing.
            if (field == null) {
                field = TextView(activity).also {
                    it.layoutParams = RecyclerView.LayoutParams(-1, -2)
                    it.text = "如需新增或修改分类，请点击右上角「分类管理」进行修改。"
                    it.setTextColor(ColorUtil.getColor(R.color.gray_888888))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    val padding = DesityUtil.dip2px(15f)
                    it.setLineSpacing(DesityUtil.dip2px(4f).toFloat(), 1f)
                    it.setPadding(padding, padding, padding, padding)
                }
            }
            return field
        }
}
