package com.briralia.handshop.adapter

import androidx.recyclerview.widget.ItemTouchHelper
import com.briralia.handshop.R
import com.briralia.handshop.modle.Res.CategoryItem
import com.briralia.handshop.view.slidelayout.SlideLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.DraggableController

/**
 * Categories to manage, reordered by dragging and swiped open for edit/delete. [level] 1 lists
 * first-level categories with their children's names, 2 lists second-level ones.
 */
class CategoryManagerAdapter(data: List<CategoryItem>?, private val level: Int = 1) :
    BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_good_class_group, data) {

    private val mDraggableController = DraggableController(this)

    fun getmDraggableController(): DraggableController = mDraggableController

    fun enableDragItem(itemTouchHelper: ItemTouchHelper, toggleViewId: Int, dragOnLongPress: Boolean) {
        mDraggableController.enableDragItem(itemTouchHelper, toggleViewId, dragOnLongPress)
    }

    override fun convert(helper: BaseViewHolder, item: CategoryItem) {
        mDraggableController.initView(helper)
        // A rebound row shows closed (the screens rebind after a menu button's tap).
        helper.getView<SlideLayout>(R.id.slSlide).close()
        helper.setText(R.id.tvName, item.name)
            .setText(R.id.tvChildren, if (level == 1) item.childCategoryList?.joinToString("、") { it.name } ?: "" else "")
            .setGone(R.id.tvChildren, level == 1 && !item.childCategoryList.isNullOrEmpty())
            .addOnClickListener(R.id.btnEdit, R.id.btnDel, R.id.layoutItemMain)
    }
}
