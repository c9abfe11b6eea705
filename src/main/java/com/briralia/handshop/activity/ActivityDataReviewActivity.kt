/*
 * Shows a paged list of people who interacted with one activity. The list is filtered by an
 * interaction kind (browse, sign up, join group, order) and, for a boss, also by a
 * promotion-source tab. Each loadData asks the presenter for both the summary counts and a list
 * page; the counts arrive in getActivityDataSuc, which relabels the tabs and radio buttons from
 * the cached response. Selecting a tab or checking a radio changes type or filterCondition and
 * then calls autoRefresh, which either starts a normal refresh or cancels the running list request
 * and reloads page 1.
 */
package com.briralia.handshop.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import butterknife.OnCheckedChanged
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.ActivityDataReviewInfo
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.modle.Res.ActivityDataResp
import com.briralia.handshop.modle.Res.PromoteNum
import com.briralia.handshop.mvp.contract.ActivityDataReviewContract
import com.briralia.handshop.mvp.presenter.ActivityDataPreviewPresenter
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.SpaceItemDecoration
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_activity_data_review.*

//活动数据预览
class ActivityDataReviewActivity : BaseListActivity<ActivityDataReviewInfo, ActivityDataPreviewPresenter>(),ActivityDataReviewContract.View,
    BaseQuickAdapter.OnItemClickListener {

    companion object {

        const val EXTRA_ACTIVITY_ID = "activityId"
        const val EXTRA_IS_STAFF = "isStaff"
        const val EXTRA_DEFAULT_FILTER_CONDITION = "defaultFilterCondition"
        /**
         * Tells a non-boss view which child of rgFilter to check, but only when no default filter
         * condition was passed.
         */
        const val EXTRA_GROUP_INDEX = "EXTRA_GROUP_INDEX"
        /**
         * The TYPE_ values are the tab positions plus one and go to the presenter as the list
         * type.
         */
        const val TYPE_ALL = 1
        const val TYPE_STAFF_SPREAD = 2//员工推广
        const val TYPE_CHANNEL_SPREAD = 3//渠道推广
        const val TYPE_RETAIL_VISITOR = 4//访客推广

        /**
         * Filter condition values are passed unchanged to the presenter; they are not in sequence,
         * so match them by name rather than by order.
         */
        const val FILTER_CONDITION_BROWSE = 3//浏览
        const val FILTER_CONDITION_SIGN_UP = 2//报名
        const val FILTER_CONDITION_ADD_GROUP = 4//加群
        const val FILTER_CONDITION_ORDER = 16//下单

        /**
         * JvmOverloads also generates a Java overload without groupIndex, and that overload uses
         * 0.
         */
        @JvmOverloads
        fun start(activity: FragmentActivity, activityId: Long, isStaff: Boolean, groupIndex : Int = 0) {
            ViewUtils.startActivity(Intent(activity, ActivityDataReviewActivity::class.java)
                    .putExtra(EXTRA_ACTIVITY_ID, activityId)
                    .putExtra(EXTRA_IS_STAFF, isStaff)
                    .putExtra(EXTRA_GROUP_INDEX, groupIndex), activity)
        }

        /**
         * No group index is set here, so a non-boss view checks the button of the default filter.
         */
        fun buildIntent(context: Context, activityId: Long, isStaff: Boolean, defaultFilterCondition : Int): Intent {
            return Intent(context, ActivityDataReviewActivity::class.java)
                    .putExtra(EXTRA_ACTIVITY_ID, activityId)
                    .putExtra(EXTRA_IS_STAFF, isStaff)
                    .putExtra(EXTRA_DEFAULT_FILTER_CONDITION, defaultFilterCondition)
        }

    }

    // Holds the list request from the last loadData, so autoRefresh can dispose it before
    // reloading.
    private var disposable: Disposable? = null
    private var isStaff: Boolean = false
    private var activityId:Long = 0
    private var groupIndex:Int = 0
    // Cached so refreshFilterCondition can relabel the radio buttons after a tab change without
    // another request; it stays null until the first response arrives.
    private var activityDataResp: ActivityDataResp? = null
    private var type: Int = TYPE_ALL//1全部 2员工推广 3渠道推广 4访客推广
    private var filterCondition: Int = FILTER_CONDITION_BROWSE//3浏览 2报名 4加群 16下单
    // Guards onTabSelected while getActivityDataSuc removes and re-adds the tabs.
    private var rebuildingTabs: Boolean = false

    override fun layoutId(): Int = R.layout.activity_activity_data_review

    override fun initPresenter(): ActivityDataPreviewPresenter? {
        return ActivityDataPreviewPresenter()
    }

    override fun initView() {
        super.initView()
        titleBar.setTitle("活动数据预览")
        recycleView.addItemDecoration(SpaceItemDecoration(0,0, DesityUtil.dip2px(10F), DesityUtil.dip2px(1F)))
        intent?.let {
            activityId = it.getLongExtra(EXTRA_ACTIVITY_ID, 0)
            isStaff = it.getBooleanExtra(EXTRA_IS_STAFF, false)
            // The default filter is read only when it is present, so buildIntent callers preselect
            // a filter and start callers keep FILTER_CONDITION_BROWSE.
            if (it.hasExtra(EXTRA_DEFAULT_FILTER_CONDITION)){
                filterCondition = it.getIntExtra(EXTRA_DEFAULT_FILTER_CONDITION, FILTER_CONDITION_BROWSE)
                refreshFilterCondition()
            }
            groupIndex = it.getIntExtra(EXTRA_GROUP_INDEX, 0)
        }

        // Only a boss gets the four source tabs and the tab listener; other viewers always query
        // with type TYPE_ALL.
        if (isBoss()) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("全部"))
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("员工推广"))
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("渠道推广"))
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("访客推广"))
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (rebuildingTabs) return
                    // Maps position 0..3 to TYPE_ALL..TYPE_RETAIL_VISITOR; a null tab or any other
                    // position falls back to TYPE_ALL.
                    type = when(tab?.position){
                        0 -> TYPE_ALL
                        1 -> TYPE_STAFF_SPREAD
                        2 -> TYPE_CHANNEL_SPREAD
                        3 -> TYPE_RETAIL_VISITOR
                        else ->TYPE_ALL
                    }
                    // Relabel first so the radio counts match the new tab from the cached
                    // response, then reload the list for that type.
                    refreshFilterCondition()
                    autoRefresh()
                }
            })
        } else {
            tabLayout.visibility = View.GONE
            btnMoreData.visibility = View.GONE
            // An explicit default filter wins over groupIndex; for example, defaultFilterCondition
            // 16 checks rbOrder, and any unknown value checks rbBrowse.
            val childAt = if (intent?.hasExtra(EXTRA_DEFAULT_FILTER_CONDITION) == true) {
                when (filterCondition) {
                    FILTER_CONDITION_SIGN_UP -> rbSignUp
                    FILTER_CONDITION_ADD_GROUP -> rbAddGroup
                    FILTER_CONDITION_ORDER -> rbOrder
                    else -> rbBrowse
                }
            } else rgFilter.getChildAt(groupIndex)
            (childAt as RadioButton).isChecked = true
        }

        autoRefresh()
    }

    // A boss user opened with isStaff true is treated as a non-boss, which hides the tabs and
    // passes role 2 to the presenter.
    private fun isBoss(): Boolean{
        return AccountHelper.getUser().isBoss && !isStaff
    }

    @OnCheckedChanged(R.id.rbBrowse, R.id.rbSignUp, R.id.rbAddGroup, R.id.rbOrder)
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The uncheck event from the previously checked button is ignored, so one selection change
        // triggers only one refresh.
        if (isChecked) {
            filterCondition = when(buttonView.id){
                R.id.rbBrowse -> FILTER_CONDITION_BROWSE
                R.id.rbSignUp -> FILTER_CONDITION_SIGN_UP
                R.id.rbAddGroup -> FILTER_CONDITION_ADD_GROUP
                R.id.rbOrder -> FILTER_CONDITION_ORDER
                else -> FILTER_CONDITION_BROWSE
            }
            autoRefresh()
        }
    }

    @OnClick(R.id.btnMoreData)
    fun onClick(v: View) {
        if (v.id == R.id.btnMoreData){
            // The observer ignores every result, so both buttons only close the dialog;
            // autoDisposable ties the subscription to the activity lifecycle.
            SimpleDialog.buildConfirmDialog("",
                    "功能内测阶段，\n查看更多数据请联系我们的客服人员",
                    "联系客服", "稍后再说", this).setCenterGravity()
                    .rxShow(this)
                    .`as`(HttpApiService.autoDisposable(lifecycle))
                    .subscribe(object : Observer<Boolean> {
                        override fun onSubscribe(d: Disposable) {
                        }

                        override fun onNext(value: Boolean) {
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
        }
    }

    override fun getActivityDataSuc(resp: ActivityDataResp) {
        this.activityDataResp = resp
        // Appends the total in brackets, e.g. total 12 gives "全部(12)"; a missing PromoteNum leaves
        // the bare title.
        val funNum :(PromoteNum?) -> String = { num ->
            if (num == null) "" else "(${num.total})"
        }
        // The tabs are re-added while rebuildingTabs is set so onTabSelected does not act. Otherwise
        // it would call autoRefresh, and every load calls getActivityData again, so it would loop.
        rebuildingTabs = true
        tabLayout.removeAllTabs()
        // The second addTab argument reselects the tab that matches the current type, so the
        // selection survives the rebuild.
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("全部"+ funNum(resp.all)),type == TYPE_ALL)
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("员工推广"+funNum(resp.staffPromote)),type == TYPE_STAFF_SPREAD)
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("渠道推广"+funNum(resp.clientPromote)),type == TYPE_CHANNEL_SPREAD)
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.view_custom_tab).setText("访客推广"+funNum(resp.customerPromote)),type == TYPE_RETAIL_VISITOR)
        rebuildingTabs = false
        // Updates the radio labels for the current type from the response that just arrived.
        refreshFilterCondition()
    }

    fun refreshFilterCondition(){
        // Does nothing until a summary response has been cached.
        activityDataResp?.let {
            val promoteNum = when(type){
                TYPE_ALL -> it.all
                TYPE_STAFF_SPREAD -> it.staffPromote
                TYPE_CHANNEL_SPREAD -> it.clientPromote
                TYPE_RETAIL_VISITOR -> it.customerPromote
                else -> null
            }
            // Appends the count with no separator, e.g. a signupNum of 5 gives "报名5"; a null count
            // leaves just the label.
            val funNum :(String,Int?) -> String = { text, num ->
                if (num == null) text else "$text$num"
            }
            rbBrowse.text = funNum("浏览",promoteNum?.viewActivityNum)
            rbSignUp.text = funNum("报名",promoteNum?.signupNum)
            rbAddGroup.text = funNum("加群",promoteNum?.joinGroupNum)
            rbOrder.text = funNum("下单",promoteNum?.orderNum)
        }
    }

    // RefreshState.None means idle, so the base refresh runs; in any other state the running list
    // request is dropped and page 1 is loaded directly, so a stale page cannot arrive after the
    // filter changes.
    override fun autoRefresh() {
        val state = refreshLayout.state
        if (state != RefreshState.None) {
            //已在刷新中：取消当前请求并直接重新加载
            disposable?.dispose()
            loadData(1)
        } else {
            super.autoRefresh()
        }
    }

    override fun refreshing(list: MutableList<ActivityDataReviewInfo>?, state: RefreshState) {
        // RefreshFinish and None are passed up as Refreshing, so the base class handles a reload
        // during the finish animation as a fresh refresh.
        if (state == RefreshState.RefreshFinish || state == RefreshState.None){
            super.refreshing(list, RefreshState.Refreshing)
        } else {
            super.refreshing(list, state)
        }
    }

    override fun loadData(pageIndex: Int) {
        // The summary counts are requested on every page load, not just on page 1, and each
        // response rebuilds the tabs.
        super.loadData(pageIndex)
        // Role is 1 for a boss view and 2 otherwise; the same value goes to both presenter calls.
        mPresenter.getActivityData(AccountHelper.getUser().orgId, if (isBoss()) 1 else 2, activityId)
        disposable = mPresenter.getActivityDataList(AccountHelper.getUser().orgId, if (isBoss()) 1 else 2, activityId,
                type, filterCondition, pageIndex)
    }

    override fun getAdapter(): BaseQuickAdapter<ActivityDataReviewInfo, BaseViewHolder> {
        return MAdapter(null).apply {
            onItemClickListener = this@ActivityDataReviewActivity
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Opens the customer detail web page for the tapped row's user within that row's activity
        // organisation.
        val data = adapter!!.data[position] as ActivityDataReviewInfo
        WebActivity.start(this, WebUrlHelper.getCustomerDetailUrl(data.userId, data.activityOrgId, null), true)
    }

    inner class MAdapter(data: ArrayList<ActivityDataReviewInfo>?) : BaseQuickAdapter<ActivityDataReviewInfo, BaseViewHolder>(R.layout.item_activity_data_review, data) {
        override fun convert(helper: BaseViewHolder, item: ActivityDataReviewInfo?) {
            item?.let {
                ImageProxy.loadOssTumbnailAsCircleCrop(it.avatar, helper.itemView.findViewById<ImageView>(R.id.img),
                        intArrayOf(40, 40), R.drawable.def_head_icon_round)
                // setGone shows the view when its flag is true, so the inviter and owning-merchant
                // lines appear only in the boss view.
                helper.setText(R.id.tvNickName, it.nickName)
                        .setText(R.id.tvInvitation, "邀请人：${it.inviteesName}")
                        .setText(R.id.tvAscription, "归属商家：${it.topPromoteUserName}")
                        .setGone(R.id.tvInvitation, isBoss())
                        .setGone(R.id.tvAscription, isBoss())

                // Reads the activity's current filterCondition, so rows bound after a filter
                // change use the new layout.
                when(filterCondition){
                    FILTER_CONDITION_SIGN_UP ->{
                        // Sign-up rows show tvTime and the phone number and hide tvTime2.
                        helper.setText(R.id.tvTime, "报名时间：${it.date.formatDateTime("yyyy-MM-dd HH:mm")}")
                                .setGone(R.id.tvTime, true).setGone(R.id.tvTime2, false)
                                .setText(R.id.tvMobileNum,it.phone).setGone(R.id.tvMobileNum, true)
                    }
                    else -> {
                        // Other rows hide tvTime and the phone number; tvTime2 shows the browse or
                        // join-group time, and for orders its text is empty and the view is
                        // hidden.
                        helper.setGone(R.id.tvTime, false).setGone(R.id.tvTime2, filterCondition != FILTER_CONDITION_ORDER)
                                .setText(R.id.tvTime2, when(filterCondition){
                                    FILTER_CONDITION_BROWSE -> "最新访问时间：${it.date.formatDateTime("yyyy-MM-dd HH:mm")}"
                                    FILTER_CONDITION_ADD_GROUP -> "加群时间：${it.date.formatDateTime("yyyy-MM-dd HH:mm")}"
                                    else -> ""
                                } ).setGone(R.id.tvMobileNum, false)

                    }
                }

            }
        }
    }
}
