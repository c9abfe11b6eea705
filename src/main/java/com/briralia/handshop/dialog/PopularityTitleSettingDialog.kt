/*
 * Edits the two activity titles and whether they are shown, in a centered dialog 280dp wide that
 * skips the show animation. In initView, three local LiveData fields are seeded from the shared
 * view model and bound to the layout. They are copied back into the view model's activity info
 * only when Sure is pressed; then true is reported and the dialog closes. Cancel discards the
 * edits.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogPopularityTitleSettingBinding
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import android.widget.TextView

/**
 * 标题配置，包括第一个标题、第二个标题
 */
class PopularityTitleSettingDialog : BaseDialogFragment<Boolean>() {
    private val releaseVM by viewModels<ReleasePopularityActManagerVM>({ activity ?: this })
    /**
     * Starts empty and is replaced with the view model's current description in initView, before
     * binding.
     */
    private val firstTitleLiveData = getLiveData("")
    private val secondTitleLiveData = getLiveData("")
    private val isShowLiveData = getLiveData(true)

    override fun getLayoutId(): Int {
        return R.layout.dialog_popularity_title_setting
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isShowAnimation(): Boolean {
        return false
    }

    override fun initView() {
        setSize(getDp(280).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        firstTitleLiveData.value = releaseVM.obtainFirstTitleDes()
        secondTitleLiveData.value = releaseVM.obtainSecondTitleDes()
        // Here enableTitle is a plain value rather than a LiveData, unlike the logo flag. Null
        // activity info defaults the toggle to true.
        isShowLiveData.value = releaseVM.actInfoLiveData.value?.enableTitle?.isTrue() ?: true
        DialogPopularityTitleSettingBinding.bind(contentView).apply {
            lifecycleOwner = this@PopularityTitleSettingDialog
            firstTitle = firstTitleLiveData
            secondTitle = secondTitleLiveData
            isShow = isShowLiveData
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            releaseVM.actInfoLiveData.value?.apply {
                // Inside apply, a bare this refers to the activity info. The dialog's own field
                // must therefore be qualified with this@PopularityTitleSettingDialog, or the value
                // would be copied onto itself.
                this.firstTitleLiveData.value = this@PopularityTitleSettingDialog.firstTitleLiveData.value
                this.secondTitleLiveData.value = this@PopularityTitleSettingDialog.secondTitleLiveData.value
                this.enableTitle = (isShowLiveData.value ?: true).toInt()
            }
            // Reported even when actInfoLiveData holds null and nothing was saved.
            onObserverDataChange(true)
            dismiss()
        }
    }
}
