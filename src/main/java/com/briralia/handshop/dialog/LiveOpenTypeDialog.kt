/*
 * Bottom-anchored, full-screen sheet where the user picks how a live stream opens. Before
 * dismissing, it reports the choice as a Long through onObserverDataChange: 0 when closed, -1 to
 * start now, or the picked time for a timed start. The time comes from a DatePickerHelper created
 * when the timing row is tapped, and confirming may also change the shared LiveVM's live type.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.WindowManager
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogLiveOpenTypeBinding
import com.briralia.handshop.ext.actViewModels
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.helper.DatePickerHelper
import com.briralia.handshop.helper.LiveHelper
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.touchClick
import com.briralia.handshop.vm.LiveVM

class LiveOpenTypeDialog : BaseDialogFragment<Long>() {

    private val liveVM: LiveVM by actViewModels()
    private val binding by lazy {
        contentView.getBinder<DialogLiveOpenTypeBinding>()
    }
    /**
     * Assigned only when flowStartTiming is tapped while viewDate is present, and read by
     * layoutSure.
     */
    lateinit var datePickerHelper: DatePickerHelper

    override fun initView() {
        setSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        binding?.apply {
            lifecycleOwner = this@LiveOpenTypeDialog
            liveVM = this@LiveOpenTypeDialog.liveVM
            // Tapping the backdrop counts as a close and reports 0.
            contentLayout.onClick {
                onObserverDataChange(0L)
                dismiss()
            }
            flowStartTiming.touchClick {
                viewDate?.root?.let {
                    datePickerHelper = DatePickerHelper.toSelect(it, Config.serverTime())
                }
            }
            flowStartNow.onClick {
                onObserverDataChange(-1)
                dismiss()
            }
            layoutSure.onClick {
                // The picker result is observed under this dialog's lifecycle, and a positive
                // value is a chosen start time.
                datePickerHelper.toCheckResultOB().lifecycleNor(lifecycle).subscribe {
                    if (it > 0) {
                        // Only a live type that is already set gets replaced: a record-type shop
                        // becomes LIVE_RECORD_TIMING and any other becomes TIMING.
                        if (this@LiveOpenTypeDialog.liveVM.liveHelper?.value?.liveShopInfo?.liveType != null
                        ) {
                            this@LiveOpenTypeDialog.liveVM.liveHelper?.value?.liveShopInfo
                                ?.liveType = if (this@LiveOpenTypeDialog.liveVM.liveHelper?.value
                                    ?.liveShopInfo?.isAllRecordType() == true
                            ) LiveHelper.LiveType.LIVE_RECORD_TIMING.type
                            else LiveHelper.LiveType.TIMING.type
                        }
                    }
                    // The result is forwarded whatever its value, including zero or below.
                    onObserverDataChange(it)
                    dismiss()
                }
            }
            imgClose.touchClick {
                onObserverDataChange(0)
                dismiss()
            }
            // This empty handler consumes taps on the sheet so they don't reach contentLayout and
            // close it with 0.
            contentChild.onClick {}
        }
    }

    override fun getGravity() = Gravity.BOTTOM

    override fun getLayoutId() = R.layout.dialog_live_open_type

    override fun isShowAnimation(): Boolean {
        return false
    }

    override fun dismiss() {
        super.dismiss()
        // Each button path ends here, so the soft keyboard is hidden whichever way the sheet
        // closes.
        KeyBoardUtils.closeKeybord(requireActivity())
    }
}
