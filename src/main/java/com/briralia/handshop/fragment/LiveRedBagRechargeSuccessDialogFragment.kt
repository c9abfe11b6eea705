/*
 * Dialog that hosts the recharge-success page. initView sets the dialog's size, then the child
 * GhostHolder places LiveRedBagRechargeSuccessFragment into the layoutContent container. Each
 * value emitted by that placement, bound to this dialog's lifecycle, goes to onObserverDataChange.
 */
package com.briralia.handshop.fragment

import android.widget.FrameLayout
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.holder.GhostHolder
import com.briralia.handshop.holder.GhostInterface
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.lifecycleNor

class LiveRedBagRechargeSuccessDialogFragment :
    BaseDialogFragment<ActivityResultInfo>(), GhostInterface {

    override fun getAnimStyle(): Int {
        return R.style.dialogRightInAnim
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_redbag_pay
    }

    /**
     * Lazy, so it is built from childFragmentManager on first use in initView. ghostHolder()
     * returns this same instance.
     */
    private val ghostHolder by lazy {
        GhostHolder.init(childFragmentManager)
    }

    override fun initView() {
        setSize(-1, -1)
        ghostHolder.replaceFragment(
            LiveRedBagRechargeSuccessFragment(),
            contentView.findViewById<FrameLayout>(R.id.layoutContent)
        )
            .lifecycleNor(lifecycle)
            .subscribe { onObserverDataChange(it) }
    }

    override fun ghostHolder(): GhostHolder {
        return ghostHolder
    }
}
