/*
 * Edits the task-creation form held in the activity-scoped CreateSortTaskVM. Date pickers write
 * start and end times into vm.resp. A task-object picker returns a TaskObject, which is written
 * into resp by reflection and mirrored into two LiveData fields. checkData validates the title,
 * the task object and the cycle dates before continuing, and shows a single toast when any of them
 * fails.
 */
package com.briralia.handshop.task.sort_task.fra

import android.app.DatePickerDialog
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.SelectTaskObjWebActivity
import com.briralia.handshop.databinding.FraSortTaskDataBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.task.helper.TaskHelper
import com.briralia.handshop.task.sort_task.model.CreateContentTaskImpl
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.task.sort_task.vm.CreateSortTaskVM
import com.briralia.handshop.task.task_object.model.TaskObject
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import java.util.Calendar

class SortTaskDataFra : BaseSortTaskFra() {

    private lateinit var binding: FraSortTaskDataBinding

    private val vm: CreateSortTaskVM by actViewModels()

    override fun layoutId(): Int = R.layout.fra_sort_task_data

    override fun initView() {
        // If the binder cannot be obtained, the view stays unbound and no click listeners are
        // attached.
        val binding = getBinder(content, this) as FraSortTaskDataBinding? ?: return
        this.binding = binding
        binding.vm = vm

        binding.tvStartTime.onClick {
            selectDate(binding) { vm.resp.startTime = it }
        }

        binding.tvEndTime.onClick {
            selectDate(binding) { vm.resp.endTime = it }
        }

        binding.tvTaskObject.onClick {
            selectTaskObject()
        }

        binding.tvTaskRewardPrefix.onClick {
            TaskHelper.rewardDialog(requireActivity()).show(requireActivity())
        }
    }

    /**
     * 选择日期并刷新页面
     */
    private fun selectDate(binding: FraSortTaskDataBinding, onSelected: (Long) -> Unit) {
        // The picker opens on today's date. On confirm, the same Calendar is set to the start of
        // the chosen day in the device time zone, so any picked day is stored as its 00:00:00.000
        // epoch millis.
        val calendar = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth, 0, 0, 0)
            // The six-argument set leaves milliseconds untouched, so they are cleared here to keep
            // the stored value on a whole second.
            calendar.set(Calendar.MILLISECOND, 0)
            onSelected(calendar.timeInMillis)
            // Forces every binding expression to re-read vm.resp so that the chosen time appears.
            binding.invalidateAll()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    private fun selectTaskObject() {
        // Passes the current selection to the picker, and the chosen TaskObject is delivered to
        // the observer below.
        SelectTaskObjWebActivity.start(
            requireActivity(),
            false,
            AccountHelper.getUser().orgBusinessType,
            taskObject = vm.resp.taskObject
        )
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<TaskObject>() {
                override fun fire(value: TaskObject) {
                    super.fire(value)

                    val item = vm.resp
                    val fProperty = item::taskObject
                    // Only fields declared directly on the runtime class of resp are searched,
                    // matched by the property's name and the TaskObject type; inherited fields are
                    // not included.
                    val fs = vm.resp.javaClass.declaredFields
                    // 通过反射写入选中的任务对象
                    val f = fs.first { it.type == TaskObject::class.java && it.name == fProperty.name }
                    f?.also {
                        // isAccessible allows writing a private backing field.
                        it.isAccessible = true
                        it.set(item, value)
                    }

                    // The description text and the all-selected flag are derived from the newly
                    // written object for the layout; these casts throw unless resp is a
                    // CreateContentTaskImpl.
                    vm.taskObjectTextLD.value = (vm.resp as CreateContentTaskImpl).taskObject.proxy.buildDes()

                    vm.allSelectedLD.value = (vm.resp as CreateContentTaskImpl).taskObject.allSelected

                }
            })
    }


    override fun checkData(vm: CreateSortTaskVM): Boolean {
        // The checks short-circuit from left to right, so the object and cycle checks run only
        // when the title is non-empty.
        var res = vm.resp.title.isNotEmpty() &&
                checkTaskObject(vm) &&
                checkTaskCycle(vm)
        if (!res) {
            "请完善页面内容填写".showToast()
        }
        return res
    }

    fun checkTaskObject(vm: CreateSortTaskVM): Boolean {
        return !vm.resp.taskObject.checkIsEmpty()
    }

    /**
     * 是否选择日期
     */
    fun checkTaskCycle(vm: CreateSortTaskVM): Boolean {
        // Only the stage cycle needs dates: any other cycle passes, while a stage cycle with
        // either time still 0 fails, for example a set start time with an end time of 0 gives
        // false.
        return CreateTaskIFace.TaskCycle.CYCLE_STAGE.value != vm.resp.cycle || (vm.resp.startTime != 0L && vm.resp.endTime != 0L)
    }

}
