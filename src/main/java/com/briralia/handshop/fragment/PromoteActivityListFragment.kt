/*
 * Shows a pull-to-refresh list of activity plans that it fetches page by page from
 * activityPlanList, and a StaffActivityPlanView draws each row. ListViewFragment drives the
 * paging: it calls loadData with a page index, and the request's result comes back through
 * refreshing or refreshingFail. StaffActivityPlanView's shared request data is cleared before the
 * first refresh. It is cleared again whenever a refresh, rather than a load of more pages,
 * delivers data, so it is reset before the rows of a new first page are bound.
 */
package com.briralia.handshop.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.view.home.StaffActivityPlanView

class PromoteActivityListFragment : ListViewFragment<ActivityPlanDto, IPresenter<*>>() {

    override fun initView() {
        super.initView()
        StaffActivityPlanView.clearRequestData()
        autoRefresh()
        // Automatic loading at the end of the list is turned off, so further pages are fetched
        // only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false)
    }

    override fun refreshing(list: MutableList<ActivityPlanDto>?, state: RefreshState?) {
        if (state == RefreshState.Refreshing) {
            StaffActivityPlanView.clearRequestData()
        }
        super.refreshing(list, state)
    }

    override fun getAdapter() = PlantActivityAdapter(null)

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.activityPlanList(3, pageIndex, AccountHelper.getUser().orgId, 2, null),
            lifecycle
        )
            .subscribe(object : RequestObserver<List<ActivityPlanDto>>() {
                override fun onSucceed(data: List<ActivityPlanDto>) {
                    refreshing(data)
                }

                override fun onError(e: Throwable) {
                    refreshingFail()
                }
            })
    }

    class PlantActivityAdapter(data: List<ActivityPlanDto>?) :
            BaseQuickAdapter<ActivityPlanDto, BaseViewHolder>(R.layout.item_promote_activity, data) {
        override fun convert(helper: BaseViewHolder, item: ActivityPlanDto?) {
            helper.getView<StaffActivityPlanView>(R.id.staffActivityPlanView).initView(item, "")
        }
    }
}
