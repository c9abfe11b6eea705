/*
 * Hosts a HomeMomentProductFragment in layoutContent under a SmartRefreshLayout. A pull calls the
 * child's onRefresh, and the child is reached through the RefreshParent properties.
 */
package com.briralia.handshop.fragment

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.Interface.RefreshParent
import com.briralia.handshop.R
import com.briralia.handshop.mvp.IPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

/** 我的素材: pull-to-refresh around the personal moment list, which reports back when loaded. */
class PersonalMomentsFragment : BaseFragment<IPresenter<Any>>(), RefreshParent {

    override val refreshLayout: RefreshLayout
        get() = requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /**
     * Throws if layoutContent holds no fragment, or one that is not a RefreshChild.
     */
    override val currentChild: RefreshChild
        get() = childFragmentManager.findFragmentById(R.id.layoutContent) as RefreshChild

    override fun layoutId() = R.layout.layout_personal_moments

    override fun initView() {
        // The child is added only once, so a fragment restored by the manager is kept. commitNow
        // makes the child present before the listener below can use it.
        if (childFragmentManager.findFragmentById(R.id.layoutContent) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.layoutContent, HomeMomentProductFragment.newInstance(-1, 3, AccountHelper.getUser().isStaff))
                .commitNow()
        }
        refreshLayout.setOnRefreshListener { currentChild.onRefresh() }
    }
}
