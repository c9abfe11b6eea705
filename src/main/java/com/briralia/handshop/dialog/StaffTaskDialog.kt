/*
 * Shows a centered dialog that pages through task-center items one at a time, with Next, Look and
 * close controls. The companion's needShow fetches the staff's unread list over HTTP. An empty
 * list yields an empty FraData; otherwise a new dialog is wrapped in FraData with true. initView
 * binds the layout to a shared item view model, pushes the current item into it and sets the Next
 * button's look. Each Next click advances currItemIndex and repeats both steps. Every dismissal
 * reports false through onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.briralia.handshop.R
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.databinding.DialogStaffTaskBinding
import com.briralia.handshop.ext.ob
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.FraData
import com.briralia.handshop.modle.TaskCenterContentModel
import com.briralia.handshop.task.sort_task.model.CreateTaskIFace
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.TaskCenterContentItemVM
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * data holds the items in display order. The no-arg constructor, which the fragment framework uses
 * when it recreates the fragment, gives an empty list, so initView dismisses at once.
 */
class StaffTaskDialog(var data: List<TaskCenterContentModel>) : BaseDialogFragment<Boolean>(),
    View.OnClickListener {

    constructor() : this(ArrayList())

    private var binding: DialogStaffTaskBinding? = null

    /**
     * 当前正在展示的item index
     */
    private var currItemIndex = 0

    /**
     * Created on first use, inside initView, before the binding is built.
     */
    private val itemVM by lazy {
        TaskCenterContentItemVM::class.java.viewModel(this)
    }

    override fun initView() {
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).setOnClickListener(this)
        contentView.findViewById<QMUIRoundButton>(R.id.btnLook).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)

        // The binding receives the view model already marked as from-staff and holding the item
        // view. lifecycleOwner lets LiveData used by the layout refresh the views.
        binding = DialogStaffTaskBinding.bind(contentView).apply {
            itemVM = this@StaffTaskDialog.itemVM.apply {
                isFromStaff().value = true
                setItemView(contentView)
            }
            lifecycleOwner = this@StaffTaskDialog
        }

        // 默认取第一个数据
        if (data.isEmpty()) {
            // With nothing to show the dialog closes right away. updateBtnStatus below still runs
            // and disables Next, since 0 < -1 is false.
            dismiss()
        } else {
            updateData()
        }
        updateBtnStatus()

        setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Copies data[currItemIndex] into itemVM.data, then invalidateAll makes the binding
     * re-evaluate every expression. The index check turns an out-of-range index, such as 0 on an
     * empty list, into a no-op.
     */
    fun updateData() {
        if (currItemIndex < data.size) {
            itemVM.data.value = data[currItemIndex]
            binding?.invalidateAll()
        }
    }

    /**
     * Every dismissal comes through here, from the Look button, the close icon or the empty-data
     * case, so observers always receive false.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onObserverDataChange(false)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_staff_task
    }

    /**
     * Next is active only while a later item exists. With 3 items, index 0 or 1 gives hasNext
     * true: primary stroke and text, enabled. Index 2 gives false: grey stroke, grey text,
     * disabled.
     */
    private fun updateBtnStatus() {
        //有下一步
        val hasNext = currItemIndex < data.size - 1
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).apply {
            setStrokeColors(
                ColorStateList.valueOf(
                    hasNext.judge(
                        ColorUtil.getColor(R.color.colorPrimary),
                        ColorUtil.getColor(R.color.gray_eeeeee)
                    )
                )
            )
            setTextColor(
                hasNext.judge(
                    ColorUtil.getColor(R.color.colorPrimary),
                    ColorUtil.getColor(R.color.gray_aaaaaa)
                )
            )
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).isEnabled = hasNext
    }

    /**
     * Next advances only below the last index and then refreshes the button. Look dismisses first
     * and then opens the task center. It reads itemVM.data after dismiss, passes one of two status
     * labels chosen by isClose, and passes whether the task style equals SORT_CHECK.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.briralia.sswb.R.id.btnNext -> {
                if (currItemIndex < (data.size - 1)) {
                    currItemIndex++
                    updateData()
                }
                updateBtnStatus()
            }
            com.briralia.sswb.R.id.btnLook -> {
                dismiss()
                //跳转到任务中心
                TaskCenterActivity.backTaskCenter(
                    requireActivity(),
                    (itemVM.data.value?.task?.isClose == true).judge("已结束", "进行中"),
                    true,
                    itemVM.data.value?.task?.style == CreateTaskIFace.Style.SORT_CHECK.value
                )
            }
            com.briralia.sswb.R.id.imgClose -> {
                dismiss()
            }
        }
    }

    companion object {
        /**
         * Returns a cold Observable; the request starts only when it is subscribed, and the
         * emitted FraData carries the dialog for the caller to show.
         */
        fun needShow(
            fragmentActivity: FragmentActivity,
            fragmentManager: FragmentManager
        ): Observable<FraData<StaffTaskDialog, Boolean>> {
            return Observable.just(true).flatMap {
                loadStaffTasks(it)
            }
        }

        private var isLoad = false
        /**
         * Runs the unread-list request through the shared scheduler transformer, unwraps the
         * response's data list and hands it to openTaskDialog.
         */
        private fun loadStaffTasks(it: Boolean): ObservableSource<FraData<StaffTaskDialog, Boolean>> {
            return HttpApiService.api
                .getStaffNotReadList()
                .compose(HttpApiService.schedulersDataTransformer())
                .map { it.data }
                .flatMap {
                    openTaskDialog(it)
                }
        }

        /**
         * An empty list emits FraData() with its defaults and creates no dialog. Otherwise isLoad
         * is set, a dialog is built over the list, and it is returned through the ob extension
         * together with true.
         */
        private fun openTaskDialog(it: List<TaskCenterContentModel>): ObservableSource<FraData<StaffTaskDialog, Boolean>> {

            if (it.isEmpty()) {
                return Observable.just(FraData())
            }
            isLoad = true
            val dialog = StaffTaskDialog(it)


            return FraData(dialog, true).ob
        }
    }
}
