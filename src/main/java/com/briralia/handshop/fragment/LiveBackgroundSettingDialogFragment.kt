/*
 * A full-screen dialog that places LiveBackgroundSettingFragment into its layoutContent container
 * through a GhostHolder. It forwards that fragment's result as its own data and then dismisses
 * itself.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.R
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.holder.GhostHolder
import com.briralia.handshop.holder.GhostInterface
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.lifecycleNor
import kotlinx.android.synthetic.main.fragment_live_redbag_pay.view.*

class LiveBackgroundSettingDialogFragment : BaseDialogFragment<ActivityResultInfo>(), GhostInterface {
    // Created lazily from the child fragment manager on first use. The same instance is also
    // returned by ghostHolder() to satisfy GhostInterface.
    private val ghostHolder by lazy {
        GhostHolder.init(childFragmentManager)
    }

    override fun initView() {
        // -1 is the value of MATCH_PARENT for both width and height.
        setSize(-1, -1)
        val fragment = LiveBackgroundSettingFragment()
        // Results from the hosted fragment are forwarded as this dialog's data; `lifecycleNor`
        // scopes the subscription to the dialog, which closes with its only page.
        ghostHolder.replaceFragment(fragment, contentView.layoutContent).lifecycleNor(lifecycle).subscribe {
            // The result is forwarded first and the dialog is dismissed afterwards, so each result
            // both reaches this dialog's observers and closes it.
            onObserverDataChange(it)
            dismiss()
        }
    }

    override fun ghostHolder(): GhostHolder {
        return ghostHolder
    }

    override fun getAnimStyle(): Int {
        return R.style.dialogRightInAnim
    }

    override fun getLayoutId(): Int {
        // Only the layoutContent container of this layout is used, as the host for the setting
        // page.
        return R.layout.fragment_live_redbag_pay
    }
}
