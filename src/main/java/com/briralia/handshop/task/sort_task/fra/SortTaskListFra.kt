/*
 * Shows a paged list of sort tasks in which each row has a countdown and two buttons, and lets the
 * user start a task or open its detail page. getAdapter builds the adapter and wires the row and
 * button clicks, which lead to startTaskDetail or to a confirm-then-update request. Both paths end
 * by calling loadData(1), which reloads from the first page. MViewHolder ties each row's countdown
 * to a lifecycle and caches the row's data binding so that convert can fill it.
 */
package com.briralia.handshop.task.sort_task.fra

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.adapter.viewholder.BaseItemAdapter
import com.briralia.handshop.databinding.ItemSortTaskListBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.holder.viewholder.LifecycleCountdownVH
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.ReqTaskUpdate
import com.briralia.handshop.task.sort_task.vm.SortTaskListVM
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.viewModel
import java.util.concurrent.TimeUnit

class SortTaskListFra : BaseSortTaskListFra<SortTaskListVM>() {

    override fun obtainVM(): SortTaskListVM = SortTaskListVM::class.java.viewModel(this)

    override fun getAdapter(): BaseQuickAdapter<*, *> {

        val adapter = object :
                BaseItemAdapter<TaskCenterContentModel, MViewHolder>(R.layout.item_sort_task_list) {

            override fun createBaseViewHolder(view: View): MViewHolder {
                // The row's countdown lifecycle is created under this parent lifecycle.
                return MViewHolder(view, lifecycle)
            }

            override fun convert(helper: MViewHolder, item: TaskCenterContentModel) {
                helper.addOnClickListener(R.id.btn_start)
                        .addOnClickListener(R.id.bt_look_task)
                // Countdown stops once the task is handed off or less than an hour remains
                helper.lifecycle.updateStopCondition {
                    // When endTime is null, the elvis operator substitutes the lambda argument
                    // itself, so the difference is 0, which is at most 3,600,000, and the
                    // countdown stops at once.
                    isTrue(item.task.handOff) || (item.task.endTime
                            ?: it) - it <= 1000 * 60 * 60
                }
                helper.getBinding<ItemSortTaskListBinding>()?.apply {
                    // Scoping the binding to the row lifecycle keeps observers in the layout bound
                    // to that row's countdown lifecycle rather than the fragment's lifecycle.
                    lifecycleOwner = helper.lifecycle
                    vm = this@SortTaskListFra.vm
                    data = item
                }
            }
        }

        // Tapping the row and tapping bt_look_task both lead to the same detail page.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            (quickAdapter.getItem(position) as? TaskCenterContentModel)?.apply {
                startTaskDetail(this)
            }
        }

        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            (quickAdapter.getItem(position) as? TaskCenterContentModel)?.also { task ->
                when (view.id) {
                    // The update request is sent only if the confirm dialog emits true. Cancelling
                    // it does nothing.
                    R.id.btn_start -> {
                        //开启任务
                        SimpleDialog.buildConfirmDialog(
                                "确认开启任务？",
                                "确认",
                                "取消",
                                requireContext()
                        ).rxShow(requireActivity())
                            .lifecycleNor(lifecycle)
                            .subscribe {
                                if (it) {
                                    // The request sends this task's id with status 2.
                                    HttpApiService.api.brandTaskUpdata(ReqTaskUpdate().apply {
                                        id = task.task.id
                                        status = 2
                                    })
                                        .delay(500, TimeUnit.MILLISECONDS)
                                        .lifecycleRequest(lifecycle)
                                        .subscribe(object : BaseObserver<Data<JsonNode>>(context, true, true) {
                                            // On success, the list reloads from page 1 and, if the
                                            // parent is a SortTaskCenterFra, the parent switches
                                            // its title and index to the 进行中 tab.
                                            override fun fire(value: Data<JsonNode>) {
                                                super.fire(value)
                                                showToast("任务已开始")
                                                loadData(1)
                                                (parentFragment as? SortTaskCenterFra)?.apply {
                                                    updateForTitle("进行中")
                                                    updateIndex("进行中")
                                                }
                                            }
                                        })
                                }

                            }

                    }
                    R.id.bt_look_task -> {
                        startTaskDetail(task)
                    }
                }
            }
        }

        return adapter
    }

    private fun startTaskDetail(taskCenterContentModel: TaskCenterContentModel) {
        // The detail page is opened for a result. The list reloads only when the returned intent
        // carries the needRefresh extra, so closing the page without it leaves the list as it is.
        WebActivity.startForResult(requireActivity(), WebUrlHelper.getSortTaskDetailUrl(taskCenterContentModel.task),true).lifecycleNor(lifecycle).subscribe {
            if (it.data?.hasExtra("needRefresh") == true) {
                loadData(1)
            }
        }
    }

    /**
     * The view holder keeps itemView as a property so that getBinding can look up the binding
     * later.
     */
    class MViewHolder(val itemView: View, parentLifecycle: Lifecycle) :
            LifecycleCountdownVH(itemView, parentLifecycle) {

        private var binding: ViewDataBinding? = null

        /**
         * The binding is fetched once and then reused on every later convert. The item layout must
         * have a data binding, because a null from getBinder throws at the !! operator. The cast
         * to B is unchecked, so a wrong type argument fails only where the result is used.
         */
        fun <B : ViewDataBinding> getBinding(): B? {
            if (binding == null) {
                binding = itemView.getBinder()!!
            }
            return binding as B?
        }


    }
}
