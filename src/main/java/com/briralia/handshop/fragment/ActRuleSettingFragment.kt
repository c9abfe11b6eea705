/*
 * Rule preview page: it takes the rule text from the ViewModel shared with the host activity,
 * shows it, and on save writes it to the current activity info's rule before closing.
 */
package com.briralia.handshop.fragment

import android.widget.TextView
import androidx.fragment.app.viewModels
import com.briralia.handshop.R
import com.briralia.handshop.ext.closeGhostFragment
import com.briralia.handshop.ext.handleOnBackPressed
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.vm.ReleasePopularityActManagerVM

/**
 * Shows the rule text built from the activity's settings; confirming stores it as the activity rule.
 */
class ActRuleSettingFragment : BaseFragment<IPresenter<Any>>() {
    /**
     * Scoped to the activity when attached, so it shares ReleasePopularityActManagerVM with the
     * page that opened this one.
     */
    private val releaseVM: ReleasePopularityActManagerVM by viewModels({ activity ?: this })

    override fun layoutId(): Int = R.layout.fragment_act_rule_setting

    override fun initView() {
        content.findViewById<TextView>(R.id.txt_title).text = "活动规则"
        // Built once: the text shown is the text saved, even if the settings change afterwards.
        val rule = releaseVM.buildRule()
        content.findViewById<TextView>(R.id.tvRule).text = rule
        content.findViewById<TextView>(R.id.btnSave).setOnClickListener {
            // Nothing is stored when there is no activity info or it has no rule LiveData.
            releaseVM.actInfoLiveData.value?.ruleLiveData?.value = rule.toString()
            closeGhostFragment()
        }
        content.findViewById<TextView>(R.id.btn_back).setOnClickListener { closeGhostFragment() }
        handleOnBackPressed()
    }
}
