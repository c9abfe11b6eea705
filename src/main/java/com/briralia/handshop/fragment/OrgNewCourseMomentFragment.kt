/*
 * Supplies the layout choice and the adapter for course rows. getListInfo returns the list layout
 * with a vertical LinearLayoutManager for style 1, and otherwise the grid layout with a two-column
 * GridLayoutManager. ItemsAdapter binds each AllMomentInfo's courseInfo into whichever layout it
 * was given.
 */
package com.briralia.handshop.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.modle.DiyListInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.getRmbPrice
import com.briralia.handshop.utils.ImageProxy
import com.chad.library.adapter.base.BaseViewHolder

/** Course rows of an org's home moments: list (style 1) or two-column grid. */
object OrgNewCourseMomentFragment {

    /**
     * Every style other than 1 falls to the grid, and each call builds a new layout manager.
     */
    fun getListInfo(itemStyle: Int, context: Context): DiyListInfo? = if (itemStyle == 1) {
        DiyListInfo(1, R.layout.item_org_home_course_moment_style_list, LinearLayoutManager(context))
    } else {
        DiyListInfo(2, R.layout.item_org_home_course_moment_style_grid, GridLayoutManager(context, 2))
    }

    class ItemsAdapter(layoutResId: Int, data: List<AllMomentInfo>?) :
        BaseDiyItemAdapter<AllMomentInfo, BaseViewHolder>(data) {
        init {
            // Course rows carry no product, live, 3D or file data, so their item type is 1.
            addItemType(1, layoutResId)
        }

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // Rows without courseInfo are left unbound.
            val course = item.courseInfo ?: return
            helper.addOnClickListener(R.id.itemLayout)
                .setText(R.id.tvTitle, course.title)
                .setText(R.id.tvPrice, if (course.price > 0) course.price.getRmbPrice() else "免费")
                .setText(R.id.tvNumberOfStudents, "${course.students}人学习")
                .setGone(R.id.viewTopLine, helper.adapterPosition != 0)
            ImageProxy.loadOssTumbnail(course.coverUrl, helper.getView(R.id.ivCoverImage), 120)
        }
    }
}
