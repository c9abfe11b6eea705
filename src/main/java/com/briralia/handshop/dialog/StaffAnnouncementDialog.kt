/*
 * Shows staff announcements one at a time and pages more in from TaskCenterVM as the user moves
 * on. needShow preloads page 1 through an activity-scoped view model and returns a ready dialog
 * only when that page has items, otherwise an empty FraData. Inside the dialog, data gathers every
 * loaded page, currItemIndex picks the visible item, and updateData pushes it into itemVM for the
 * bound layout. Dismissing reports false through onObserverDataChange.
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
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.databinding.DialogStaffAnnouncementBinding
import com.briralia.handshop.ext.ob
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.modle.FraData
import com.briralia.handshop.modle.TaskCenterAnnouncementModel
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.TaskAnnouncementVM
import com.briralia.handshop.vm.TaskCenterVM
import io.reactivex.Observable

open class StaffAnnouncementDialog : BaseDialogFragment<Boolean>(), View.OnClickListener {

    /**
     * Position in data of the shown announcement; it only moves forward, by Next or after the
     * detail page returns.
     */
    private var currItemIndex = 0

    var data = arrayListOf<TaskCenterAnnouncementModel>()

    private val vm by lazy { TaskCenterVM::class.java.viewModel(this) }

    private val itemVM by lazy { TaskAnnouncementVM::class.java.viewModel(this) }
    /**
     * Last page whose response arrived; further requests ask for pageIndex + 1.
     */
    private var pageIndex = 1
    private var binding: DialogStaffAnnouncementBinding? = null


    companion object {
        fun needShow(fragmentActivity: FragmentActivity, fragmentManager: FragmentManager): Observable<FraData<StaffAnnouncementDialog, Boolean>> {
            return TaskCenterVM::class.java.viewModel(fragmentActivity).loadData(1).flatMap {
                    if (it.isEmpty()) {
                        Observable.just(FraData<StaffAnnouncementDialog, Boolean>())
                    } else {
                        isShowed = true
                        FraData(StaffAnnouncementDialog().apply { data.addAll(it)}, true).ob
                    }
                }
        }

        /**
         * Set to true only by needShow when page 1 has items; nothing in this class resets it.
         */
        var isShowed = false
    }


    override fun initView() {
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).setOnClickListener(this)
        contentView.findViewById<QMUIRoundButton>(R.id.btnLook).setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
        contentView.findViewById<QMUIRoundButton>(R.id.tvContent).setOnClickListener(this)

        binding = DialogStaffAnnouncementBinding.bind(contentView).apply {
            itemVM = this@StaffAnnouncementDialog.itemVM
            lifecycleOwner = this@StaffAnnouncementDialog
        }

        // A dialog from needShow already holds page 1, so only one created another way fetches it
        // here.
        if (data.isEmpty()) {
            loadData(1)
        } else {
            updateData()
        }

        updateBtnStatus()

        setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }


    /**
     * Appends the page's items without removing duplicates and records the page only once its
     * response arrives, then refreshes the shown item and the Next button, which new items can
     * re-enable.
     */
    fun loadData(pageIndex: Int) {
        vm.loadData(pageIndex).lifecycleNor(lifecycle).subscribe {
            data.addAll(it)
            this.pageIndex = pageIndex
            updateData()
            updateBtnStatus()
        }
    }


    fun updateData() {
        if (currItemIndex < data.size) {
            itemVM.data.value = data[currItemIndex]
        }
    }

    override fun getGravity(): Int {
        return  Gravity.CENTER
    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_staff_announcement
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLook, R.id.tvContent -> {
                if (currItemIndex >= data.size) return
                val id = data[currItemIndex].id
                // When the detail page returns, the dialog moves to the next item or closes after
                // the last: with 3 items at index 2 the new index 3 is not below 3, so it
                // dismisses.
                WebActivity.startForResult(activity, WebUrlHelper.getAnnouncementDetailUrl(id, true), true)
                    .lifecycleNor(lifecycle)
                    .subscribe {
                        val newIndex = currItemIndex + 1
                        if (newIndex < data.size) {
                            currItemIndex = newIndex
                            updateData()
                        } else {
                            dismiss()
                        }
                    }

            }
            R.id.btnNext -> {
                // Advances only before the last item; with 5 items, indexes 0 to 3 move forward.
                if (currItemIndex < data.size - 1) {
                    currItemIndex++
                    updateData()
                    //反正就是加载数据
                    if (currItemIndex < data.size - 2) {
                       loadData(pageIndex+1)
                    }
                } else {
                    //走到这里可能是还没加载更多的数据
                     updateBtnStatus()
                    // pageIndex changes only when a response arrives, so repeated taps before then
                    // request the same page again.
                    loadData(pageIndex+1)
                }
            }
            R.id.imgClose -> {
                dismiss()
            }
        }
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Reports false to the base class on every dismissal, whichever control caused it.
        onObserverDataChange(false)
    }

    private fun updateBtnStatus() {
        // Next is enabled only when an item follows the current one: with 4 items, index 2 gives
        // true and index 3 gives false, which turns stroke and text grey and disables the button.
        val enable=currItemIndex <data.size-1
        val colorPrimary = ColorUtil.getColor(R.color.colorPrimary)
        val grey = ColorUtil.getColor(R.color.gray_eeeeee)
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).apply {
            setStrokeColors(ColorStateList.valueOf((enable.judge(colorPrimary, grey)).toInt()))
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).apply {
            setTextColor((enable.judge(ColorUtil.getColor(R.color.colorPrimary), ColorUtil.getColor(R.color.gray_aaaaaa))).toInt())
        }
        contentView.findViewById<QMUIRoundButton>(R.id.btnNext).isEnabled=enable
    }


}
