/*
 * Staff task center with two tabs, in progress and ended, each backed by a StaffSortTaskListFra.
 * initTitle sets the titles and initFraList adds the pages in the same order, so tab i shows page
 * i. initView observes TaskCenterVM.taskCountLD to update the tab counts and restyles the tab
 * strip.
 */
package com.briralia.handshop.task.sort_task.fra

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.databinding.FragmentTaskCenterBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.task.content_task.fra.BaseTaskCenterFra
import com.briralia.handshop.task.content_task.fra.ContentTaskListFragment
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.vm.TaskCenterVM

/**
 * 员工任务中心
 *
 */
class StaffSortTaskCenterFra : BaseTaskCenterFra() {

    private val taskCenterVM by actViewModels<TaskCenterVM>()

    override fun initTitle() {
        titles = arrayListOf("进行中", "已结束")
    }

    override fun initView() {
        super.initView()
        taskCenterVM.taskCountLD.observe(this) {
            // The counts are passed as quotaStart then quotaEnd, which matches the title order of
            // in progress, then ended.
            updateTabCount(it, arrayListOf(it.quotaStart, it.quotaEnd))
        }


        content.getBinder<FragmentTaskCenterBinding>(this)?.let {
            (it.commonLayout.layoutParams as? ConstraintLayout.LayoutParams)?.also { lp ->
                lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                lp.marginStart = getDp(15f).toInt()
            }

            // A transparent background, a zero-height indicator and a hidden tabCommonBg together
            // remove the default tab decoration.
            it.commonLayout.setBackgroundColor(Color.TRANSPARENT)
            it.commonLayout.setIndicatorHeight(0f)
            it.tabCommonBg.visibility = getVisible(false)
        }
    }

    override fun initFraList() {
        // Bundle argument 2 goes to the first page and 3 to the second, so this order has to match
        // the titles.
        fragmentList.add(
            newInstance(
                StaffSortTaskListFra::class.java, ContentTaskListFragment.obtainBundle(2)
            )
        )
        fragmentList.add(
            newInstance(
                StaffSortTaskListFra::class.java, ContentTaskListFragment.obtainBundle(3)
            )
        )
    }


}
