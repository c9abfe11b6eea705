/*
 * Shows a paged list of task-center entries, with the list view model supplied by each subclass
 * through obtainVM. initView copies the "status" argument into that view model and forwards its
 * count updates to TaskCenterVM's taskCountLD. loadData pulls each page from the view model and
 * hands it to the list, or marks the refresh failed on error. The empty view depends on
 * isFromStaff and status.
 */
package com.briralia.handshop.task.sort_task.fra

import android.view.Gravity
import android.view.View
import com.briralia.handshop.R
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.vm.ContentTaskListVM
import com.briralia.handshop.vm.TaskCenterVM

abstract class BaseSortTaskListFra<T : ContentTaskListVM> :
    ListViewFragment<TaskCenterContentModel, IPresenter<Any>>() {
    protected val taskVM: TaskCenterVM by actViewModels()

    /**
     * obtainVM runs once, on the first access of vm, and its result is reused after that.
     */
    protected val vm by lazy { obtainVM() }

    abstract fun obtainVM(): T

    override fun initView() {
        super.initView()

        // A missing "status" key makes getInt return 0, so status is still set, to 0.
        arguments?.let { bundle ->
            bundle.getInt("status").let {
                vm.status.value = it
            }
        }

        vm.count.observe(this) {countDto->
            taskVM.taskCountLD.value = countDto
        }


    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        vm.loadDataOB(pageIndex).lifecycleNor(lifecycle).baseSub(
            object : BaseObserver<ArrayList<TaskCenterContentModel>>() {
                override fun fire(value: ArrayList<TaskCenterContentModel>?) {
                    super.fire(value)
                    refreshing(value)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    refreshingFail()
                }

            })
    }

    override fun getEmptyView(): View {
        if (vm.isFromStaff.value == true) {
            return ViewUtils.getDefaultView(
                recycleView,
                R.drawable.empty_order,
                "暂无指标任务",
                Gravity.CENTER,
                0
            )
        }

        // Outside staff mode, status 3 falls back to the default empty view, and any other status
        // gets the prompt to create a task. Only these two branches get the height stretch below,
        // because the staff view is returned before it.
        return if (vm.status.value != 3) {
            ViewUtils.getDefaultView(
                recycleView,
                R.drawable.empty_order,
                "暂无指标任务\n马上创建一个吧~",
                Gravity.CENTER,
                0
            )
        } else {
            super.getEmptyView()
        }.apply {
            // Stretch the empty view to the list's height
            recycleView.measure(0, 0)
            layoutParams?.let {
                it.height = recycleView.height
            }
        }

    }

    /**
     * Returning false means the list is not loaded again when the fragment resumes.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }


}
