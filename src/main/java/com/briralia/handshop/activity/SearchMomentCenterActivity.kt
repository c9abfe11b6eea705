package com.briralia.handshop.activity

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.diy.DiyComprehensiveNavData
import com.briralia.handshop.fragment.BaseMomentListFragment
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ViewUtils

/**
 * Material center search: lists the moments of the passed request that match the keyword.
 */
open class SearchMomentCenterActivity : SearchActivity() {

    companion object {
        const val SEARCH_RECORD = "MOMENT_CENTER_SEARCH_RECORD"

        @JvmOverloads
        fun start(activity: FragmentActivity?, reqData: AllMomentReqData?, diyNavData: DiyComprehensiveNavData? = null) {
            val intent = Intent(activity, SearchMomentCenterActivity::class.java)
            intent.putExtra("data", Bundle().apply {
                putSerializable("reqData", reqData)
                putSerializable("diyNavData", diyNavData)
            })
            ViewUtils.startActivity(intent, activity)
        }
    }

    override fun getSearchTag(): String = SEARCH_RECORD

    override fun getFragment(): ListViewFragment<*, *>? =
        SearhListFragment<AllMomentInfo>().apply { arguments = intent.getBundleExtra("data") }

    /** Search result list; shows nothing until a keyword is searched. */
    open class SearhListFragment<D> : BaseMomentListFragment<D>() {
        @Suppress("UNCHECKED_CAST")
        override fun obtainDClass(): Class<D> = AllMomentInfo::class.java as Class<D>

        override fun getAdapter(): com.chad.library.adapter.base.BaseQuickAdapter<*, *> =
            MomentCenterActivity.MomentListAdapter(null)

        override fun loadDataOnResume(): Boolean = false

        /** A result's row and buttons act as they do in the list searched (its helper, as MomentCenterActivity.ListFragment's). */
        override fun initView() {
            super.initView()
            adapter.setOnItemChildClickListener { a, view, position ->
                dynamicListHelper.onItemChildClick(a, view, position, (a.getItem(position) as? AllMomentInfo)?.dynamicInfo)
            }
        }

        /** The search's loading dialog closes once the results (or none, or an error) are in, as SearchProductAct's does. */
        override fun onLoadComplete() {
            (activity as? SearchActivity)?.searchHelper?.finishLoadingDialog()
        }

        override fun onLoadDataEmpty() = onLoadComplete()

        override fun onLoadDataFail() = onLoadComplete()

        override fun loadData(pageIndex: Int) {
            if (reqData.keyword.isNullOrEmpty() && reqData.imgComps.isNullOrEmpty()) {
                refreshing(null)
                return
            }
            super.loadData(pageIndex)
        }
    }
}
