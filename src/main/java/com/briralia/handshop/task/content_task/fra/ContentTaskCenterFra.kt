/*
 * Three-tab task center whose pages are ContentTaskListFragment instances and whose counts and
 * starting tab come from the activity-scoped TaskCenterVM.
 */
package com.briralia.handshop.task.content_task.fra

import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.utils.newInstance
import com.briralia.handshop.vm.TaskCenterVM

class ContentTaskCenterFra : BaseTaskCenterFra() {


    override fun initTitle() {
        titles = arrayListOf("进行中","未开始","已结束")
    }

    override fun initFraList() {
        // Insertion order must match titles, since tabs and pages pair up by position.
        fragmentList.apply {
            //进行中
            add(ContentTaskListFragment::class.java.newInstance(ContentTaskListFragment.obtainBundle(2)))
            //未开始
            add(ContentTaskListFragment::class.java.newInstance(ContentTaskListFragment.obtainBundle(1)))
            //已结束
            add(ContentTaskListFragment::class.java.newInstance(ContentTaskListFragment.obtainBundle(3)))
        }
    }

    /**
     * 商家和 员工都共用这个VM
     */
    private val taskCenterVM: TaskCenterVM by actViewModels()

    override fun initView() {
        super.initView()
        // One count is passed per title, so noticeNum never shows here.
        taskCenterVM.taskCountLD.observe(this) { count -> updateTabCount(count, arrayListOf(count.start, count.notStart,count.end)) }

        // A pending tab title applies only when isSortTask is false, not null. It is then cleared
        // so it is used once.
        if (taskCenterVM.isSortTask.value == false) {
            when {
                !taskCenterVM.tabTitle.value.isNullOrEmpty() -> {
                    updateIndex(taskCenterVM.tabTitle.value)
                    taskCenterVM.tabTitle.value = ""
                }
            }
        }
    }

}
