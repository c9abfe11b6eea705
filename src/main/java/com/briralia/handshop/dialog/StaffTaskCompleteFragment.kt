/*
 * Lists finished staff tasks inside StaffTaskCompleteDialog, with paging from ListViewFragment. On
 * start it shows the rows already stored in the activity-scoped StaffTaskCompleteVM as page 1,
 * without a request. When no rows are stored, and for any later page, loadData queries this
 * fragment's own ContentTaskListVM. Tapping a row opens the task detail.
 */
package com.briralia.handshop.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.ContentTaskListVM
import com.briralia.handshop.vm.StaffTaskCompleteVM

class StaffTaskCompleteFragment : ListViewFragment<TaskCenterContentModel, IPresenter<Any>>(), BaseQuickAdapter.OnItemClickListener {
    private val listAdapter by lazy { StaffTaskCompleteAdapter().apply { setOnItemClickListener(this@StaffTaskCompleteFragment) } }
    override fun getAdapter() = listAdapter

    override fun loadDataOnResume() = false
    /**
     * Gets the same filters that needShow applies, so pages loaded here continue the query whose
     * first page opened the dialog.
     */
    val vm by lazy {
        ContentTaskListVM::class.java.viewModel(this)
            .apply {
                reqTaskList.value?.finishFlag = 2
                status.value = 2
                reqTaskList.value?.popUp = 2
                isFromStaff.value = true
            }
    }

    override fun initView() {
        super.initView()
        // Pull-to-refresh is off; only the paging of further pages stays.
        refreshLayout.setEnableRefresh(false)
        activity?.let {
            StaffTaskCompleteVM::class.java.viewModel(it).data?.let { list ->
                pageController.pageIndex = 1
                refreshing(list)
                isInit = true
                // Returning here skips loadData(1) because page 1 is already shown. isInit is set
                // by hand, since no request runs.
                return
            }
            // Reached only when no rows were stored. If activity is null, nothing loads at all.
            loadData(1)
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        vm.loadDataOB(pageIndex).lifecycleNor(lifecycle).subscribe(
            object : BaseObserver<ArrayList<TaskCenterContentModel>>(context, false, true) {
                override fun fire(value: ArrayList<TaskCenterContentModel>) {
                    super.fire(value)
                    refreshing(value)
                }

                override fun onError(code: Int, msg: String) {
                    super.onError(code, msg)
                    refreshingFail()
                }
            }
        )
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Rows open only in staff mode. The lazy vm sets isFromStaff to true, so this check passes
        // unless that value is changed afterwards.
        if (vm.isFromStaff.value == true) {
            val item = listAdapter.data[position]
            activity?.let {
                vm.openTaskDetail(it, item)
            }
        }
    }
}
