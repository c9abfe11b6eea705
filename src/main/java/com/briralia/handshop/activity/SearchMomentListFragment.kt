/*
 * Bridges SearhListFragment's getAdapter to a typed factory: subclasses implement obtainApt, and
 * getAdapter returns its result, asserted non-null.
 */
package com.briralia.handshop.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.modle.Res.AllMomentInfo

abstract class SearchMomentListFragment<D:AllMomentInfo,A:BaseQuickAdapter<D,*>>: SearchMomentCenterActivity.SearhListFragment<D>() {

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return obtainApt()!!
    }

    abstract fun obtainApt():A
}
