/*
 * Shows a centered dialog, 280dp wide, where the user toggles whether the activity logo is
 * displayed, next to the current user's organisation info. The toggle lives in a local LiveData
 * seeded from the shared view model's enableLogoLiveData. Edits stay local until Sure writes them
 * back and reports true; Cancel only dismisses.
 */
package com.briralia.handshop.dialog

import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.viewModels
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.databinding.DialogPopularityLogoShowBinding
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.getDp
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import android.widget.TextView

/**
 * logo展示设置
 */
class PopularityLogoShowDialog : BaseDialogFragment<Boolean>() {
    private val releaseVM by viewModels<ReleasePopularityActManagerVM>({ activity ?: this })
    override fun getLayoutId(): Int {
        return R.layout.dialog_popularity_logo_show
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Starts true and is overwritten in initView. A null anywhere along the view model chain also
     * yields true.
     */
    private val isShowLiveData = getLiveData(true)

    override fun initView() {
        setSize(getDp(280).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        isShowLiveData.value = releaseVM.actInfoLiveData.value?.enableLogoLiveData?.value?.isTrue() ?: true
        DialogPopularityLogoShowBinding.bind(contentView).apply {
            // Lets the binding observe isShowLiveData and refresh the layout when it changes.
            lifecycleOwner = this@PopularityLogoShowDialog
            isShow = isShowLiveData
            // Looks up the organisation for the logged-in user's orgId and sets it on the binding
            // when it arrives, with the subscription bound to the dialog's lifecycle.
            AccountHelper.getOrgInfo(AccountHelper.getUser().orgId).lifecycleNor(lifecycle)
                .subscribe {
                    orgInfo = it
                }
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<TextView>(R.id.tvSure).setOnClickListener {
            // Nothing is written when the activity info or its LiveData is null, yet true is still
            // reported below.
            releaseVM.actInfoLiveData.value?.enableLogoLiveData?.value = (isShowLiveData.value ?: true).toInt()
            onObserverDataChange(true)
            dismiss()
        }
    }
}
