package com.briralia.handshop.activity

import com.briralia.handshop.R
import com.briralia.handshop.fragment.PromoteActivityListFragment
import com.briralia.handshop.mvp.IPresenter

/**
 * The list of promotion activity plans (PromoteActivityListFragment) as its own screen.
 */
class PromoteActivityListActivity : BasicAct<IPresenter<*>>() {
    override fun layoutId() = R.layout.activity_common

    override fun initView() {
        supportFragmentManager.beginTransaction()
            .replace(com.briralia.sswb.R.id.contentLayout, PromoteActivityListFragment()).commit()
    }
}
