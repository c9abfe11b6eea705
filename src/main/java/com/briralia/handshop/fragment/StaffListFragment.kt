/*
 * Shows the current organization's staff as a paged list, with each member's promotion figures in
 * a horizontal scroll row. On the first page, loadData first fetches pending staff through
 * getStaffList and then the ranked staff through getRankList, and joins both into one list for
 * refreshing. Any other page fetches only the ranked staff. getRankList copies keyWord, the page
 * index and the time range from statisticsReqData into the shared reqData before each request.
 * ItemsAdapter then picks each row's layout by isStaff.
 */
package com.briralia.handshop.fragment

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.adapter.HorizontalScrollAdapter
import com.briralia.handshop.helper.AdapterHelper
import com.briralia.handshop.holder.MViewHoder
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Res.StaffInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.StaffListReqData
import com.briralia.handshop.modle.req.StaffRankReqData
import com.briralia.handshop.modle.req.StaffStatisticsReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.item_staff_rank_info.view.*

open class StaffListFragment : ListViewFragment<StaffInfo, IPresenter<*>?>() {
    // One request object is shared by every call to getRankList, which overwrites its keyword,
    // page and time fields before each request.
    val reqData = StaffRankReqData(sortType = 1, rankFrom = 2)
    // orgId is read from the logged-in user once, when the fragment is created.
    val statisticsReqData = StaffStatisticsReqData(rankFrom = 2, orgId = AccountHelper.getUser().orgId)

    // Sent as staffRemark to the pending-staff request and as advancedContent to the ranking
    // request.
    var keyWord: String? = null

    class ItemsAdapter(layoutResId: Int) : HorizontalScrollAdapter<StaffInfo, String>(layoutResId)  {
        override fun convert(helper: MViewHoder, item: StaffInfo) {
            helper.itemView.run {
                // Ranked staff show staffHeadImg and other rows show staffIcon, both cropped to a
                // circle.
                ImageProxy.loadOssTumbnailAsCircleCrop(if(item.isStaff) item.staffHeadImg else item.staffIcon, ivHeadIcon, 45)

                tvNickName.text = item.staffName
                ViewUtils.setVisible(item.isStaff, viewDivider)
                ViewUtils.setVisible(layoutRight, !item.isStaff)
                // Ranked rows give the title a fixed width of 117dp and no weight. Other rows
                // stretch the title to fill the space that layoutRight leaves.
                layoutTitle.layoutParams.run {
                    this as LinearLayout.LayoutParams
                    width = if(item.isStaff) DesityUtil.dip2px(117f) else ViewGroup.LayoutParams.MATCH_PARENT
                    weight = if(item.isStaff) 0f else 1f
                }

                helper.addOnClickListener(btnAgree.id, btnRefuse.id)
                ViewUtils.setVisible(scrollview, item.isStaff)

                // The figures are built only when the scroll row is visible, which is the case for
                // ranked staff.
                if (ViewUtils.isVisible(scrollview)) {
                    val list = arrayListOf<String>()
                    list.add(DataUtil.getValue(item.promoteNum))
                    list.add(DataUtil.getValue(item.visitNum))
                    list.add(DataUtil.getValue(item.orderNum))
                    list.add(DataUtil.getValue(item.saleCardNum))
                    list.add(DataUtil.getValue(item.signUpNum))
                    list.add(DataUtil.getValue(item.leftInfoNum))
                    list.add(DataUtil.getValue(item.viewNum))
                    // When the user's twoDistrSwitch is on, the commission goes in at index 0. The
                    // row then has eight cells instead of seven.
                    if (AccountHelper.getUser().twoDistrSwitch.isTrue())
                        list.add(0, StringUtil.getPriceRMBTrim(item.commissionAmount))
                    initScroll(helper, rvScrollTitle, list, scrollview)
                }
            }
        }

        override fun createSubAdapter(): BaseQuickAdapter<String, MViewHoder> =
                AdapterHelper.createAdapter(R.layout.item_staff_rank_scroll_title, null) { helper: MViewHoder, item: String ->
                    (helper.itemView as TextView).text = item
                }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // Collects results across both requests, so onError can still show whatever arrived before
        // the failure.
        val staffList = arrayListOf<StaffInfo>()
        (if(pageIndex == 1) getStaffList() else Observable.just(staffList))
                .flatMap {
                    // On later pages this is the same empty list, so nothing is added.
                    if(it.isNotEmpty())
                        staffList.addAll(it)
                    getRankList()
                }
                .lifecycleNor(lifecycle)
                .subscribe(object : Observer<List<StaffInfo>> {
                    override fun onSubscribe(d: Disposable) {}

                    // Ranked staff are appended after any pending staff. For example, 2 pending
                    // and 10 ranked staff give refreshing a 12-item list with the pending staff
                    // first.
                    override fun onNext(t: List<StaffInfo>) {
                        staffList.addAll(t)
                        refreshing(staffList)
                    }

                    // getStaffList never fails because it returns an empty list on error, so this
                    // runs only when the ranking request fails, and it shows just the pending
                    // staff gathered so far.
                    override fun onError(e: Throwable) {
                        refreshing(staffList)
                    }

                    override fun onComplete() {}
                })
    }

    fun getStaffList(): Observable<List<StaffInfo>> {
        return HttpApiService.createRequest(HttpApiService.api.getStaffList(StaffListReqData().apply {
            staffRemark = keyWord
            // Status 0 asks for pending staff; getRankList marks its results with status 1.
            status = 0
            inviteOrgId = AccountHelper.getUser().orgId
        }))
                .map { it.data }
                .onErrorReturn { kotlin.collections.arrayListOf() }
    }

    fun getRankList(): Observable<List<StaffInfo>> {
        reqData.run {
            advancedContent = keyWord
            pageIndex = this@StaffListFragment.pageIndex
            startTime = statisticsReqData.startTime
            endTime = statisticsReqData.endTime
            // This return sits inside run, so it returns from getRankList itself.
            return HttpApiService.createRequest(HttpApiService.api.getStaffRankingList(reqData))
                .map {response->
                    response.data.forEach {
                        // Marks ranked entries so they can be told apart from the pending entries
                        // that share the list.
                        it.status = 1
                    }
                    response.data }
        }

    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return ItemsAdapter(R.layout.item_staff_rank_info)
    }

    // The list is not reloaded each time the fragment resumes.
    override fun loadDataOnResume() = false
}
