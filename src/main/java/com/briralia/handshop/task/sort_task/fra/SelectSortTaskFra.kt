/*
 * Lets the user pick an existing task to copy. The list shows tasks from SelectSortTaskTaskListVM
 * page by page. Tapping an item's copy button asks for confirmation, then fetches that task's
 * detail and returns it to the caller as the "data" extra with RESULT_OK before finishing the host
 * activity. The companion start opens this fragment for a result and turns that reply into an
 * Observable.
 */
package com.briralia.handshop.task.sort_task.fra

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseAdapter
import com.briralia.handshop.databinding.ItemSelectSortTaskBinding
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.ext.getOb
import com.briralia.handshop.ext.baseSub
import com.briralia.handshop.ext.startWithSampleActResult
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.vm.SelectSortTaskTaskListVM
import com.briralia.handshop.task.target_rward.model.rewardUnit
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.viewModel
import io.reactivex.Observable

/**
 *
选择已有任务
- 点击复用显示二次确认弹窗
 */
class SelectSortTaskFra : ListViewFragment<TaskCenterContentModel, IPresenter<Any>>() {
    companion object {

        /**
         * Emits the returned model when the result carries a "data" extra. It throws AppException
         * if that extra holds no parcelable, and completes without emitting when there is no extra
         * at all.
         */
        fun start(act: FragmentActivity): Observable<TaskCenterContentModel> {
            return act.startWithSampleActResult<SelectSortTaskFra>("选择已有的任务").flatMap {
                if (it.data.hasExtra("data")) {
                    it.data?.getParcelableExtra<TaskCenterContentModel>("data")
                        ?.getOb()
                        ?: throw AppException("没有返回数据")
                } else {
                    Observable.empty()
                }
            }
        }
    }

    private val vm by lazy {
        SelectSortTaskTaskListVM::class.java.viewModel(this)
    }

    override fun initView() {
        super.initView()
        // Child clicks come only from btn_copy, the one view registered in convert. An item that
        // is not a TaskCenterContentModel is ignored.
        adapter.setOnItemChildClickListener { adapter, view, i ->
            val taskDto = adapter.getItem(i) as? TaskCenterContentModel ?: return@setOnItemChildClickListener

            SimpleDialog.buildConfirmDialog(
                "确认复制当前任务的所有信息？",
                "确认",
                "取消",
                requireContext()
            ).rxShow(requireActivity()).lifecycleNor(lifecycle).subscribe {
                // Only a confirmed dialog goes on. The model sent back is what getTaskDetail
                // returns for the row's task id, not the list row itself.
                if (it) {
                    HttpApiService.api.getTaskDetail(taskDto.task.id)
                        .lifecycleRequest(lifecycle)
                        .baseSub(object : BaseObserver<Data<TaskCenterContentModel>>(requireContext(), true, true) {
                            override fun fire(value: Data<TaskCenterContentModel>) {
                                super.fire(value)
                                // This "data" key is the one start reads back from the result
                                // intent.
                                Intent().let { intent ->
                                    intent.putExtra("data", value.data)
                                    setResult(Activity.RESULT_OK, intent)
                                    requireActivity().finish()
                                }
                            }
                        })
                }
            }
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Each page comes from the view model. Success hands the page to refreshing, and any error
        // calls refreshingFail.
        vm.loadDataOB(pageIndex).lifecycleNor(lifecycle).baseSub(
            object : BaseObserver<ArrayList<TaskCenterContentModel>>() {
                override fun fire(value: ArrayList<TaskCenterContentModel>?) {
                    super.fire(value)
                    refreshing(value)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    refreshingFail()
                }

            }
        )
    }

    override fun getAdapter(): BaseQuickAdapter<TaskCenterContentModel, *> {
        return object : BaseAdapter<TaskCenterContentModel>(R.layout.item_select_sort_task) {
            override fun convert(helper: MViewHoder, item: TaskCenterContentModel) {
                helper.addOnClickListener(R.id.btn_copy)
                helper.getBinding<ItemSelectSortTaskBinding>()?.run {
                    tvTitle.text = item.task.title
                    btnRewardType.text = item.task.rewardUnit(item.task.isTopBool)
                    // The reward button is hidden when rewardType equals the NONE type and shown
                    // for every other type.
                    btnRewardType.visibility =
                        (item.task.rewardType != CreateTaskIFace.RewardType.NONE.type).getVisible()

                    // Any cycle value other than day, week or month falls to the last branch and
                    // gets the stage label.
                    btnCycleType.text = when (item.task.cycle) {
                        CreateTaskIFace.TaskCycle.CYCLE_DAY.value -> "每日"
                        CreateTaskIFace.TaskCycle.CYCLE_WEEK.value -> "每周"
                        CreateTaskIFace.TaskCycle.CYCLE_MONTH.value -> "每月"
                        else -> "阶段"
                    }
                }
            }
        }
    }

}
