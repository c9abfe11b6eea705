/*
 * Lets the user pick a background image either from local storage through ImagePickHelper or from
 * PopularityActSystemBackFragment. The chosen path is reported as a String through
 * onObserverDataChange, and then the dialog closes. Both pickers run as result streams tied to the
 * host activity's lifecycle. The view model is shared with that activity, so the current activity
 * image can be handed to the system picker. Cancel completes publishSubject without reporting any
 * value.
 */
package com.briralia.handshop.dialog

import androidx.fragment.app.viewModels
import com.briralia.handshop.R
import com.briralia.handshop.fragment.PopularityActSystemBackFragment
import com.briralia.handshop.helper.ImagePickHelper
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommonResult
import com.briralia.handshop.vm.ReleasePopularityActManagerVM
import com.zhihu.matisse.Matisse
import android.widget.TextView

/**
 * 设置背景：
 * 1、本地
 * 2、系统背景
 */
class PopularityBackgroundSettingDialog : BaseDialogFragment<String>() {
    /**
     * Scoped to the host activity when the dialog is attached, so it is the same instance the
     * activity uses; otherwise it falls back to the dialog itself.
     */
    private val releaseVM by viewModels<ReleasePopularityActManagerVM>({ activity ?: this })

    override fun getLayoutId(): Int {
        return R.layout.dialog_popularity_background_setting
    }

    override fun initView() {
        contentView.findViewById<TextView>(R.id.tvLocal).setOnClickListener {
            ImagePickHelper.pickImage(requireActivity(), 1).lifecycleNor(requireActivity().lifecycle)
                .subscribe {
                    // Only the first returned path is used. When the result carries no data
                    // intent, nothing is reported, but the dialog still closes.
                    val paths = it.data?.let { data -> Matisse.obtainPathResult(data) }
                    paths?.get(0)?.let { path -> onObserverDataChange(path) }
                    dismiss()
                }
        }
        contentView.findViewById<TextView>(R.id.tvSystem).setOnClickListener {
            activity?.apply {
                // The current activity image, or an empty string when none is set, goes into the
                // bundle built by obtainBundle. The picked value comes back as the "data" string
                // extra of the result intent.
                startCommonResult(
                    PopularityActSystemBackFragment::class.java, this, PopularityActSystemBackFragment
                        .obtainBundle(releaseVM.actInfo?.value?.image ?: "")
                ).lifecycleNor(requireActivity().lifecycle).subscribe {
                    (it.data)?.let { i ->
                        onObserverDataChange(i.getStringExtra("data"))
                    }
                    // Dismisses whether or not a result intent came back.
                    dismiss()
                }
            }
        }
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            publishSubject?.onComplete()
            dismiss()
        }
    }
}
