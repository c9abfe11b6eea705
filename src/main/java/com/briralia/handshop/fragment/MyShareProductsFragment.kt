package com.briralia.handshop.fragment

import android.content.Context
import android.os.Bundle
import com.briralia.handshop.R
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.startCommon
import com.chad.library.adapter.base.BaseQuickAdapter

/** 我的货源共享库: the products of my own material library that are shared to downstream shops. */
class MyShareProductsFragment : BaseMomentListFragment<AllMomentInfo>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Own library (source 3), product materials (type 2).
        reqData.informationSource = 3
        reqData.informationType = 2
    }

    override fun initView() {
        super.initView()
        // A row's taps (the row, its 转发) go to the product helper, as MomentListFragment's do.
        val productListHelper = OnlineProductListHelper(refreshLayout, adapter, activity)
        adapter.setOnItemChildClickListener { a, view, position ->
            productListHelper.onItemChildClick(a, view, position, (a.getItem(position) as? AllMomentInfo)?.productInfo)
        }
    }

    override fun obtainDClass(): Class<AllMomentInfo> = AllMomentInfo::class.java

    override fun getAdapter(): BaseQuickAdapter<*, *> =
        OrgProductMomentFragment.ItemsAdapter(R.layout.item_org_home_product1, null)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, title: String = "我的货源共享库") {
            MyShareProductsFragment::class.java.startCommon(context, Bundle().apply {
                putSerializable("reqData", AllMomentReqData())
            }, title)
        }
    }
}
