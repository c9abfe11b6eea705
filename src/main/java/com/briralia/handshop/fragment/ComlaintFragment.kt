/*
 * Shows a fixed list of six complaint reasons and opens ComlaintContentFragment when a row is
 * tapped. initView builds the rows in place and hands them to the base list through refreshing.
 * getAdapter gives the base class the lazily created ComlaintAdapter.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.R
import com.briralia.handshop.modle.SortItem
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.startWithSampleAct

class ComlaintFragment : ListViewFragment<SortItem, IPresenter<*>>() {
    override fun initView() {
        super.initView()

        // The list is built here and never fetched, so pull-to-refresh and load-more are both
        // turned off.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(false)


        val list = mutableListOf<SortItem>()
        list.add(SortItem("发布不当内容对我造成骚扰"))
        list.add(SortItem("存在欺诈骗钱行为"))
        list.add(SortItem("存在侵权行为"))
        list.add(SortItem("发布仿冒品信息"))
        list.add(SortItem("账号可能被盗用"))
        list.add(SortItem("冒充他人"))

        // The tapped position is ignored and null is passed as the extra argument, so every reason
        // opens the same screen.
        adapter.setOnItemClickListener { adapter, view, position ->
            ComlaintContentFragment::class.java.startWithSampleAct(requireActivity(), "举报", null)
        }

        refreshing(list)
    }


    private val mAdapter by lazy {
        ComlaintAdapter()
    }

    override fun getAdapter(): BaseQuickAdapter<SortItem, BaseViewHolder> {
        return mAdapter
    }

    override fun layoutId(): Int {
        return R.layout.fragment_comlaint
    }
}
