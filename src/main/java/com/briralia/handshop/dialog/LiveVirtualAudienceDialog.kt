/*
 * Lets the user edit the current live room's virtual audience count in a centred dialog. The field
 * starts from the LiveVM it shares with the parent fragment. The confirm button checks the entry,
 * writes it back into that model's live shop info and passes true to onObserverDataChange, while
 * cancel passes false. The keyboard opens a second after setup and closes on dismiss.
 */
package com.briralia.handshop.dialog

import android.text.Selection
import android.view.Gravity
import android.view.ViewGroup
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogLiveVirtualAudienceBinding
import com.briralia.handshop.ext.getBinder
import com.briralia.handshop.ext.ob
import com.briralia.handshop.ext.toLong
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.judge
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.showToast
import com.briralia.handshop.utils.viewModel
import com.briralia.handshop.vm.LiveVM
import com.briralia.handshop.vm.base.BaseLiveData
import java.util.concurrent.TimeUnit

class LiveVirtualAudienceDialog : BaseDialogFragment<Boolean>() {

    private var binding: DialogLiveVirtualAudienceBinding? = null

    /**
     * Scoped to the parent fragment when there is one, so the count edited here is the same one
     * the host's LiveVM holds.
     */
    private val liveVM by lazy { LiveVM::class.java.viewModel(parentFragment ?: this) }

    private val tempAudienceLD: BaseLiveData<String> = getLiveData("")

    override fun getLayoutId(): Int = R.layout.dialog_live_virtual_audience

    /**
     * 是否开启动画
     */
    override fun isShowAnimation(): Boolean {
        return false
    }

    override fun initView() {
        setSize(getDp(280).toInt(),ViewGroup.LayoutParams.WRAP_CONTENT)

        contentView.getBinder<DialogLiveVirtualAudienceBinding>(this)?.let { binder ->
            binding = binder
            val virtualAudience = liveVM.liveHelper.value?.liveShopInfo?.virtualAudience
            // A stored 0 or a missing value shows an empty field; a stored 250 shows "250".
            tempAudienceLD.value = (virtualAudience == 0L).judge("", virtualAudience?.toString() ?: "")

            binder.tempAudienceLD = tempAudienceLD
            binder.tvCancel.onClick {
                onObserverDataChange(false)
            }
            binder.tvSure.onClick {
                // Uses -1 as the fallback, which the first check treats as an empty entry;
                // "1000000" fails the upper limit, and "999999" passes.
                val audienceCount = tempAudienceLD.value?.toLong(-1) ?: -1L
                val message = when {
                    audienceCount == -1L -> "请填写虚拟观众数"
                    audienceCount == 0L -> "虚拟观众数不能为0"
                    audienceCount > 999999L -> "虚拟观众数不能超过999999"
                    else -> ""
                }
                if (message.isEmpty()) {
                    // Changes the shared model's live shop info in place before reporting success,
                    // so the host sees the new count straight away.
                    liveVM.liveHelper.value?.liveShopInfo?.virtualAudience = audienceCount
                    onObserverDataChange(true)
                } else {
                    showToast(message)
                }
            }

            // Waits one second, bound to the dialog's lifecycle, then opens the keyboard and puts
            // the cursor after any prefilled digits.
            true.ob
                .delay(1000, TimeUnit.MILLISECONDS)
                .lifecycleNor(lifecycle)
                .subscribe {
                    KeyBoardUtils.openKeybord(binder.etInput, context)
                    binder.etInput.requestFocus()
                    //将光标设置到最后
                    Selection.setSelection(binder.etInput.text, binder.etInput.text.length);
                }
        }
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun dismiss() {
        KeyBoardUtils.closeKeybord(binding?.etInput, context)
        super.dismiss()
    }
}
