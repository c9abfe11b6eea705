/*
 * Builds the staff home screen: a pull-to-refresh header with four statistics and, under it, tabs
 * of moment lists. initView creates the DiyTabHelper, asks for the material types to build the
 * tabs, and loads the statistics. updateTab adds a leading tab that covers every type id and gives
 * each tab its own StaffMomentFragment. A pull-to-refresh reloads the statistics and, through
 * currentChild, also refreshes the current tab when it is a StaffMomentFragment.
 */
package com.briralia.handshop.fragment

import android.view.View
import android.view.ViewGroup

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.briralia.handshop.Interface.RefreshChild
import com.briralia.handshop.Interface.RefreshParent
import com.briralia.handshop.R
import com.briralia.handshop.helper.DiyTabHelper
import com.briralia.handshop.helper.LinearyListHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.DiyTabItem
import com.briralia.handshop.modle.MenuItem
import com.briralia.handshop.modle.MomentTypeInfo
import com.briralia.handshop.modle.StaffStatisticsData
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.lifecycleRequest

import kotlinx.android.synthetic.main.item_statistics.view.*
import kotlinx.android.synthetic.main.layout_staff_home.*

class StaffMomentDataFragment : BaseFragment<IPresenter<*>?>(), RefreshParent {
    // Null until initView runs. updateTab and currentChild assert it is non-null, so they must not
    // be called earlier.
    var diyHelper: DiyTabHelper? = null
    override fun layoutId(): Int {
        return R.layout.layout_staff_home
    }

    override fun onRefresh() {
        // The super<RefreshParent> qualifier calls the RefreshParent implementation rather than
        // the base class's.
        super<RefreshParent>.onRefresh()
    }

    override fun onLoadMore() {
        super<RefreshParent>.onLoadMore()
    }

    override fun initView() {
        diyHelper = DiyTabHelper(mViewPager, slidingTabLayout, childFragmentManager)
        refreshLayout.setOnRefreshListener {
            // The statistics are always reloaded; the current tab is refreshed as well only when
            // currentChild is not null.
            currentChild?.onRefresh()
            loadData()
        }
        HttpApiService.api.distributionMaterialType()
                .lifecycleRequest(lifecycle)
                .subscribe(object : RequestObserver<ArrayList<MomentTypeInfo>>() {
                    override fun onSucceed(data: ArrayList<MomentTypeInfo>) {
                        updateTab(StaffPromoteMomentFragment.createItems(data))
                    }

                    override fun onError(e: Throwable) {
                        // If loading the types fails, the tabs are built from the default types
                        // instead, so the pager is never left empty.
                        updateTab(StaffPromoteMomentFragment.createDefaultTypes())
                    }

                })
        loadData()
    }

    // Inserts into the caller's list. For example, types A(id 3) and B(id 7) give three tabs: the
    // leading tab with no id and ids [3, 7], then A and B. A type with a null id throws when the
    // leading tab collects the ids.
    fun updateTab(momentTypes: ArrayList<MomentTypeInfo>) {
        val defaultType = MomentTypeInfo().apply {
            typeName = "最新"
            materialTypeIds = arrayListOf<Long>().apply { momentTypes.forEach { add(it.id!!) }}
        }
        momentTypes.add(0, defaultType)
        val items: ArrayList<DiyTabItem> = arrayListOf()
        momentTypes.forEach {
            val reqData = AllMomentReqData().apply {
                // Every tab requests with the same informationSource value, 2, and differs only by
                // type id or id list.
                informationSource = 2
                materialTypeId = it.id
                materialTypeIds = it.materialTypeIds
            }
            items.add(DiyTabItem(reqData = reqData, title = it.typeName))
        }
        diyHelper!!.updateTab(items) { StaffMomentFragment.newInstance(it.reqData!!) }
    }

    fun loadData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffStatisticsData(), lifecycle)
                .subscribe(object : RequestObserver<StaffStatisticsData>() {
                    override fun onSucceed(data: StaffStatisticsData) {
                        updateStatisticsData(data)
                    }

                    override fun onError(code: Int, msg: String?) {
                        // On failure an empty StaffStatisticsData is shown, so the refresh spinner
                        // still stops and the header still renders.
                        updateStatisticsData(StaffStatisticsData())
                    }

                })
    }

    fun updateStatisticsData(data: StaffStatisticsData) {
        // The refresh is finished first, so the indicator stops whether the data is real or the
        // empty fallback.
        refreshLayout.finishRefresh()
        val helper: LinearyListHelper<MenuItem> = LinearyListHelper<MenuItem>(layoutStatistics)
        val list: ArrayList<MenuItem> = arrayListOf()
        list.add(MenuItem().setName("今日浏览").setAmount(data.todayViewNum))
        list.add(MenuItem().setName("今日转发").setAmount(data.todayShareNum))
        list.add(MenuItem().setName("累计浏览").setAmount(data.allViewNum))
        list.add(MenuItem().setName("累计转发").setAmount(data.allShareNum))
        helper.addNewItems(
                R.layout.item_statistics, list
        ) { linearyListHelper: LinearyListHelper<MenuItem>, convertView: View, item: MenuItem, position: Int ->
            convertView.tvTitle.text = item.amount.toString()
            convertView.tvDesc.text = item.name
            // A spacer with weight 1 follows every item except the last, so four items get three
            // equal gaps.
            if (position < linearyListHelper.data!!.size - 1) {
                val view: View = View(requireContext())
                view.layoutParams = LinearyListHelper.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                linearyListHelper.appendItem(view)
            }
        }
    }

    override val refreshLayout: SmartRefreshLayout
        get() = view!!.findViewById(R.id.refreshLayout)

    override val currentChild: RefreshChild?
        // Null unless the current page is a StaffMomentFragment. In that case a refresh
        // reloads only the statistics.
        get() = if (diyHelper!!.adapter != null && diyHelper!!.adapter!!.getmCurrentPrimaryItem() != null
                && diyHelper!!.adapter!!.getmCurrentPrimaryItem() is StaffMomentFragment)
            diyHelper!!.adapter!!.getmCurrentPrimaryItem() as StaffMomentFragment
        else null
}
