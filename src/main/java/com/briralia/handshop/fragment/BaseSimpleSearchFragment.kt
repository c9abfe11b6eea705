/*
 * Base for list fragments hosted by SimpleSearchActivity. Subclasses override search, filter and
 * refresh, which are empty here; the list shows a default empty view and does not reload on
 * resume.
 */
package com.briralia.handshop.fragment

import android.view.View
import com.briralia.handshop.R
import com.briralia.handshop.activity.SimpleSearchActivity
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.simplefilter.SimpleFilterGroup

/**
 * 搜索页，搜索界面，各筛选项点击
 */
abstract class BaseSimpleSearchFragment<D, P : ListViewContract.Presenter?> : ListViewFragment<D?, P>() {
    override fun initView() {
        super.initView()
        // isInit is set only when the host is a SimpleSearchActivity; in any other activity it
        // keeps its earlier value.
        if (activity is SimpleSearchActivity) {
            isInit = true
        }
    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0)
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }

    /**
     * 搜索，由子类重写处理
     */
    open fun search(searchKey: String) {}

    /**
     * 筛选，由子类重写处理
     */
    open fun filter(dateFilterGroup: SimpleFilterGroup?, sortFilterList: List<SimpleFilterGroup?>?) {}

    /**
     * 刷新数据
     */
    open fun refresh() {}
}
