package com.briralia.handshop.fragment

import android.view.ViewGroup
import android.widget.FrameLayout
import com.briralia.handshop.R
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.holder.GhostHolder
import com.briralia.handshop.holder.GhostInterface
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.lifecycleNor

class LiveRedBagPayDialogFragment : BaseDialogFragment<ActivityResultInfo>(), GhostInterface {

    /**
     * Created lazily so childFragmentManager is only read after the fragment is attached.
     */
    private val ghostHolder: GhostHolder by lazy {
        GhostHolder.init(childFragmentManager)
    }


    override fun initView() {
        setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Hosts the pay fragment inside layoutContent and forwards its result as this dialog's
        // data; the dialog closes with its only page. The subscription ends with this lifecycle.
        ghostHolder.replaceFragment(PopularityActPayFragment(), contentView.findViewById<FrameLayout>(R.id.layoutContent)).lifecycleNor(lifecycle).subscribe {
            onObserverDataChange(it)
            dismiss()
        }
    }

    override fun ghostHolder(): GhostHolder {
        return ghostHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_redbag_pay
    }

    override fun getAnimStyle(): Int {
        return R.style.dialogRightInAnim
    }
}
