/*
 * Two-tab task center built on StaffContentTaskListFra pages. It takes counts and an optional
 * starting tab from the activity-scoped TaskCenterVM, then restyles the tab strip.
 */
package com.briralia.handshop.task.content_task.fra

import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import com.briralia.handshop.databinding.FragmentTaskCenterBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.utils.dp
import com.briralia.handshop.utils.visible
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.ContentTaskListVM
import com.briralia.handshop.vm.TaskCenterVM

class StaffContentTaskCenterFra : BaseTaskCenterFra() {

    override fun initTitle() {
        titles = arrayListOf("进行中","已结束")
    }

    override fun initFraList() {
        // The two pages pair with the two titles by position.
        fragmentList.apply {
            //进行中
            add(StaffContentTaskListFra::class.java.newInstance(ContentTaskListFragment.obtainBundle(2)))
            //已结束
            add(StaffContentTaskListFra::class.java.newInstance(ContentTaskListFragment.obtainBundle(3)))
        }

    }

    private val vm: ContentTaskListVM by lazy { ContentTaskListVM::class.java.viewModel(this) }

    /**
     * 商家和 员工都共用这个VM
     */
    private val taskCenterVM: TaskCenterVM by actViewModels()

    override fun initView() {
        super.initView()
        // Passes start and end counts, one per title, which gives the list length updateTabCount
        // needs.
        taskCenterVM.taskCountLD.observe(this) { count -> updateTabCount(count, arrayListOf(count.start, count.end)) }
        // The tab a promotion-task push names (进行中/已结束) is taken once, as ContentTaskCenterFra takes it.
        if (!taskCenterVM.tabTitle.value.isNullOrEmpty()) {
            updateIndex(taskCenterVM.tabTitle.value)
            taskCenterVM.tabTitle.value = ""
        }
        // When getBinder returns null, the restyling is skipped and the strip keeps its layout
        // defaults.
        content.getBinder<FragmentTaskCenterBinding>(this)?.let {
            (it.commonLayout.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                // -1 is ConstraintLayout's UNSET value, so this drops the strip's end constraint,
                // and the strip gets a 15dp start margin.
                endToEnd = -1
                marginStart = 15f.dp.toInt()
            }
            it.commonLayout.setBackgroundColor(Color.TRANSPARENT)
            // A zero indicator height hides the selection indicator, and the line above clears the
            // strip's background.
            it.commonLayout.indicatorHeight = 0f
            it.tabCommonBg.visibility = false.visible
        }
    }

}
