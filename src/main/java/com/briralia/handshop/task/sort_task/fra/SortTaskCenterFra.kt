/*
 * Sets up a three-tab task center whose tab titles, list fragments and tab counts are kept in the
 * same order, so position i in each list refers to one tab. Counts come from the activity-scoped
 * TaskCenterVM, which can also hold a pending tab title to open.
 */
package com.briralia.handshop.task.sort_task.fra

import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.task.content_task.fra.BaseTaskCenterFra
import com.briralia.handshop.task.content_task.fra.ContentTaskListFragment
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.vm.TaskCenterVM

/**
 * 排序任务中心
 */
class SortTaskCenterFra : BaseTaskCenterFra() {

    private val taskCenterVM: TaskCenterVM by actViewModels()


    override fun initTitle() {
        titles = arrayListOf("进行中", "未开始", "已结束")
    }

    override fun initFraList() {
        // The bundle values 2, 1, 3 follow the title order rather than numeric order, so
        // reordering these lines without also reordering the titles and counts puts lists under
        // the wrong tabs.
        fragmentList.add(newInstance(SortTaskListFra::class.java, ContentTaskListFragment.obtainBundle(2)))
        fragmentList.add(newInstance(SortTaskListFra::class.java, ContentTaskListFragment.obtainBundle(1)))
        fragmentList.add(newInstance(SortTaskListFra::class.java, ContentTaskListFragment.obtainBundle(3)))
    }


    override fun initView() {
        super.initView()
        taskCenterVM.taskCountLD.observe(this) {
            updateTabCount(it, (arrayListOf(it.quotaStart, it.quotaNotStart, it.quotaEnd)))
        }

        if (taskCenterVM.isSortTask.value == true && taskCenterVM.tabTitle.value?.isNotEmpty() == true) {
            updateIndex(taskCenterVM.tabTitle.value!!)
            // Clearing the title consumes the request, so the tab switch happens only once and not
            // again when this view is rebuilt.
            taskCenterVM.tabTitle.value = ""
        }
    }
}
