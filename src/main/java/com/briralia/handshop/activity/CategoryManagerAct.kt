/*
 * Lists the first-level categories for one moment type, and optionally one material type id, in a
 * pull-to-refresh list. From the list the user can reorder them by dragging, edit or delete them
 * with swipe buttons, or add a new one from a fixed header row. getCategoryList fills the list and
 * adds a usage-notes footer once, and onResume starts a refresh every time the screen comes back.
 * When a drag ends at a new position, the whole reordered adapter data goes to updateOrderBy. A
 * delete runs through a confirmation dialog and then the presenter, and delCategorySuccess and
 * delCategoryFailed handle the outcome.
 */
package com.briralia.handshop.activity

import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.R
import com.briralia.handshop.adapter.CategoryManagerAdapter
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.mvp.contract.GoodCategoryManagerContract
import com.briralia.handshop.mvp.presenter.CategoryManagerPresenter
import com.briralia.handshop.span.CustomVerticalCenterSpan
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.slidelayout.SlideLayout

/**
 * description:   分类管理
 */
class CategoryManagerAct : BaseListActivity<CategoryItem, CategoryManagerPresenter>(),
    GoodCategoryManagerContract.View<CategoryItem>, BaseQuickAdapter.OnItemChildClickListener {
    //朋友圈类型,默认1
    private var momentType = 1
    /**
     * Stays null when the launching intent has no "ID" extra; otherwise it is forwarded to the
     * edit screen and returned by materialTypeId().
     */
    var materialTypeId: Long? = null
    //是否拖动排序
    private var orderByChanged = false

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(
            activity: FragmentActivity,
            @FirstCategoryAct.CategoryType momentType: Int = 1,
            materialTypeId: Long? = null
        ) {
            // "CategoryType" is always written, but "ID" only when non-null, so initView can use
            // hasExtra to tell a missing id from a real value.
            CategoryManagerAct::class.java.intent(activity)
                .also {
                    it.putExtra("CategoryType", momentType)
                    if (materialTypeId != null) {
                        it.putExtra("ID", materialTypeId)
                    }
                    it.putCommTitle(null)
                }
                .let { ViewUtils.startActivity(it, activity) }
        }
    }

    override fun pageId(): Int {
        return -201
    }

    override fun initPresenter(): CategoryManagerPresenter {
        return CategoryManagerPresenter()
    }

    override fun initView() {
        super.initView()
        titleBar.setTitle("分类管理").setBackBtnClickListener({ onBackPressed() })

        // A missing extra falls back to 1, the same default the field starts with.
        momentType = intent.getIntExtra("CategoryType", 1)
        // Checking hasExtra first keeps materialTypeId null instead of turning an absent id into
        // 0.
        if (intent.hasExtra("ID")) {
            materialTypeId = intent.getLongExtra("ID", 0)
        }

        adapter.bindToRecyclerView(recycleView)
        adapter.onItemChildClickListener = this
        // The adapter's drag controller drives the ItemDragAndSwipeCallback, and the
        // ItemTouchHelper built on it is attached to the list, with R.id.viewDraggableSpace as the
        // handle and long-press dragging turned on, as the footer text describes.
        val draggableController = (adapter as CategoryManagerAdapter).getmDraggableController()

        val callback = ItemDragAndSwipeCallback(draggableController)

        val mItemTouchHelper = ItemTouchHelper(callback)
        (adapter as CategoryManagerAdapter).enableDragItem(
            mItemTouchHelper,
            R.id.viewDraggableSpace,
            true
        )
        mItemTouchHelper.attachToRecyclerView(recycleView)

        draggableController.enableDragItem(mItemTouchHelper, R.id.viewDraggableSpace, true)
        draggableController.setOnItemDragListener(object : OnItemDragListener {
            // Holds the position where the current drag began, so onItemDragEnd can tell whether
            // the order actually changed.
            private var startI: Int = 0
            override fun onItemDragMoving(
                viewHolder: RecyclerView.ViewHolder,
                from: Int,
                target: RecyclerView.ViewHolder,
                to: Int
            ) {
            }

            // For example, dragging a row from 2 to 0 gives startI 2 and pos 0, so the full
            // reordered list is sent; dropping it back at 2 sends nothing. Pull-to-refresh,
            // switched off in onItemDragStart, is switched back on here.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                refreshLayout.setEnableRefresh(true)
                if (startI != pos) {//有变化
                    mPresenter!!.updateOrderBy(adapter.getData())
                }
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, pos: Int) {
                startI = pos
                // Pull-to-refresh stays off for the whole drag gesture.
                refreshLayout.setEnableRefresh(false)
            }
        })


        // Only pull-to-refresh is used; the list never loads more pages.
        refreshLayout.setEnableLoadMore(false)
        // The root header is added once, here, and survives every later refresh.
        addRootItem()
    }

    override fun getAdapter(): BaseQuickAdapter<CategoryItem, BaseViewHolder> {
        return CategoryManagerAdapter(null)
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_data,
            "暂无分类",
            Gravity.CENTER,
            0
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume makes changes made in EditFirstCategoryActivity appear on
        // return.
        this.autoRefresh()
    }

    /**
     * Builds the header from the normal item layout, but with swipe disabled and the drag handle
     * hidden. The first character of the label gets CustomVerticalCenterSpan(24), and tapping the
     * row opens the edit screen without a category item, which is used for adding.
     */
    private fun addRootItem() {
        val headerView = layoutInflater.inflate(R.layout.item_good_class_group, recycleView, false)
        headerView.findViewById<SlideLayout>(R.id.slSlide).setEnable(false)
        ViewUtils.setGone(headerView.findViewById<View>(R.id.imgDraggable))
        val spanString = SpannableString(getString(R.string.str_root_category))
        spanString.setSpan(CustomVerticalCenterSpan(24), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val tvName = headerView.findViewById<TextView>(com.briralia.sswb.R.id.tvName)
        tvName.text = spanString
        tvName.setTextColor(resources.getColor(R.color.colorPrimary))

        //添加根节点
        headerView.findViewById<View>(R.id.layoutItemMain).setOnClickListener {
            EditFirstCategoryActivity.start(this, momentType = momentType, materialTypeId = materialTypeId)
        }
        adapter.setHeaderView(headerView)
        // Keeps the header visible next to the empty view, so a category can still be added when
        // the list is empty.
        adapter.setHeaderAndEmpty(true)
    }

    override fun getCategoryList(list: List<CategoryItem>) {
        refreshing(list, RefreshState.Refreshing)
        // Checking footerLayoutCount stops repeated refreshes from stacking copies of the notes
        // footer. setHeaderFooterEmpty(true, false) shows the header but not the footer while the
        // list is empty.
        if (adapter.footerLayoutCount == 0) {
            adapter.addFooterView(getFooterView())
            adapter.setHeaderFooterEmpty(true, false)
        }
    }

    private fun getFooterView(): View {
        return TextView(this).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            text = "操作说明：\n" +
                    "· 长按可以调整展示顺序\n" +
                    "· 左滑可以编辑/删除一级分类\n" +
                    "· 删除分类后，原分类中的内容不会被删除"
            setTextColor(resources.getColor(R.color.gray_888888))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setLineSpacing(DesityUtil.dip2px(4f).toFloat(), 1f)
            val spacePadding = DesityUtil.dip2px(15f)
            setPadding(spacePadding, spacePadding, spacePadding, spacePadding)
        }
    }

    private fun getExpandPosition(position: Int): Int {
        return position + adapter.headerLayoutCount
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The item can be null, and the delete branch checks for that before using it.
        val categoryItem = adapter.getItem(position) as CategoryItem?
        when (view.id) {
            com.briralia.sswb.R.id.btnEdit -> {
                EditFirstCategoryActivity.start(this, categoryItem, momentType, materialTypeId)
                adapter.notifyDataSetChanged()
            }
            com.briralia.sswb.R.id.btnDel -> {
                SimpleDialog.buildConfirmDialog(
                    "确定删除此分类？",
                    "删除后，属于此一级分类的所有商品不会被删除",
                    "确定",
                    "取消",
                    this
                ).setCenterGravity()
                    .rxShow(this)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : BaseObserver<Boolean?>() {
                        override fun fire(value: Boolean?) {
                            super.fire(value)
                            // Deletion is requested only for an explicit true from the dialog, a
                            // non-null item and a non-null id. The position is passed along so the
                            // success callback can remove that same row.
                            if (value == true) {
                                if (categoryItem != null) {
                                    categoryItem.id?.let { mPresenter?.delCategory(it, categoryItem, position) }
                                }
                            }
                        }
                    })
            }
        }
    }

    override fun delCategorySuccess(position: Int) {
        // Removes the row locally without reloading; if nothing is left, refreshing is called with
        // a null list so the empty state is shown.
        adapter.remove(position)
        //删除完，所有分类都删除，则刷新列表
        if (adapter.data.isEmpty()) {
            refreshing(null, RefreshState.Refreshing)
        }
    }

    override fun delCategoryFailed(code: Int, msg: String) {
        // This code gets a blocking dialog telling the user to remove the second-level categories
        // first; any other failure code shows the server message as a toast.
        if (code == 900_000) {
            SimpleDialog.buildConfirmDialog(
                "删除失败",
                "请先删除该分类下的所有二级分类再删除一级分类",
                "我知道了",
                null,
                this
            ).setCenterGravity()
                .show(this)
        } else {
            ViewUtils.showToast(msg)
        }
    }

    override fun updateCategorySuccess(CategoryItem: CategoryItem) {

    }

    override fun addCategorySuccess() {

    }

    override fun updateOrderBySuc() {

    }

    /**
     * Contract getters return the values read from the intent in initView.
     */
    override fun getCategoryType() = momentType

    override fun materialTypeId() = materialTypeId
}
