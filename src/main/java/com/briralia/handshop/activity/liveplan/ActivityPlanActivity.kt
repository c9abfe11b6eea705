/*
 * Lists activity plans for the signed-in user's org, 20 per page, in a staff or non-staff form
 * chosen by the isStaff intent extra. initView reads isStaff before autoRefresh, because loadData
 * uses it for the status filter and ActivityPlanAdapter uses it to pick row content. Each row
 * registers four child views for clicks. The listener set once in initView sends taps to a web
 * page, the data review screen, a community helper or a share helper, and passes isStaff along.
 */
package com.briralia.handshop.activity.liveplan

import android.content.Intent
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.activity.ActivityDataReviewActivity
import com.briralia.handshop.activity.BaseListActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.ActivityPlanHelper
import com.briralia.handshop.helper.ShareActivityHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.WeiZhiHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.SpaceItemDecoration
import com.briralia.sswb.R

class ActivityPlanActivity : BaseListActivity<ActivityPlanDto, IPresenter<Any>>() {

    /**
     * False when the extra is absent; loadData, the adapter rows and every click route read it.
     */
    var isStaff = false

    override fun initView() {
        super.initView()
        intent?.let {
            isStaff = it.getBooleanExtra(EXTRA_IS_STAFF, false)
        }
        titleBar.setTitle("活动计划")
        // Spacing between cards, with the last two offsets at 10dp converted to pixels.
        recycleView.addItemDecoration(SpaceItemDecoration(0, 0, DesityUtil.dip2px(10f), DesityUtil.dip2px(10f)))
        setOnItemChildClickListener()
        autoRefresh()
    }

    fun setOnItemChildClickListener() {
        // Fires only for child ids passed to addOnClickListener in convert; the item is looked up
        // by position and cast to ActivityPlanDto.
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val item = adapter1.getItem(position) as ActivityPlanDto
            when (view.id) {
                // The flag is appended with &, so the jump url must already carry a query, e.g.
                // ...?id=3 becomes ...?id=3&isFromStaff=true for staff.
                R.id.viewContent -> WebActivity.start(this, item.jump.url + "&isFromStaff=$isStaff", item.activity.name)
                R.id.btnPreview -> ActivityDataReviewActivity.start(this, item.activity.id, isStaff)
                R.id.btnActivitySheQun -> WeiZhiHelper.toActivityPlan(item, isStaff, this)
                R.id.btnShareActivity -> ShareActivityHelper.shareActivityPlan(this, item, isStaff)
            }
        }
    }

    override fun getAdapter(): BaseQuickAdapter<ActivityPlanDto, BaseViewHolder> = ActivityPlanAdapter()

    override fun loadData(pageIndex: Int) {
        this.pageIndex = pageIndex
        // Asks for page pageIndex, size 20, for the current user's orgId, with a status derived
        // from isStaff and null as the last argument.
        HttpApiService.createLifecycleRequest(HttpApiService.api.activityPlanList(20, pageIndex, AccountHelper.getUser().orgId, DataUtil.getStatus(isStaff), null), lifecycle)
            .subscribe(object : RequestObserver<List<ActivityPlanDto>>() {
                override fun onSucceed(data: List<ActivityPlanDto>?) {
                    refreshing(data)
                }

                override fun onError(code: Int, msg: String?) {
                    refreshingFail()
                }

            })
    }

    /**
     * Inner, so convert can read isStaff. Unqualified R here is com.briralia.sswb.R, while the
     * layout and several ids come from com.briralia.handshop.R.
     */
    inner class ActivityPlanAdapter : BaseQuickAdapter<ActivityPlanDto, BaseViewHolder>(com.briralia.handshop.R.layout.item_activity_plan_detail) {
        override fun convert(helper: BaseViewHolder, item: ActivityPlanDto) {
            ImageProxy.loadOssTumbnail(item.activity.activityPagePosterImg, helper.getView<View>(com.briralia.handshop.R.id.ivPlanIcon) as ImageView, intArrayOf(85, 85), com.briralia.handshop.R.drawable.ic_default_color)
            val tvLiveStatus = helper.getView<TextView>(R.id.tvLiveStatus)
            ActivityPlanHelper.setLiveStatus(tvLiveStatus, item)
            // Measures the status label with an unspecified spec to get its natural width before
            // layout. When liveRecord.status > 0, the title's first line is indented by that width
            // plus 15, e.g. a 60px label gives 75px, and later lines start at 0.
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            tvLiveStatus.measure(widthMeasureSpec, widthMeasureSpec)
            helper.setText(R.id.tvTitle, if (item.liveRecord.status > 0) TextSpanHelper.newInstance().append(item.activity.name, LeadingMarginSpan.Standard(tvLiveStatus.measuredWidth + 15, 0)).build() else item.activity.name)
            val tvCommission = helper.getView<TextView>(R.id.tvCommission)
            val btnShareActivity = helper.getView<CustomBgButton>(R.id.btnShareActivity)
            // Staff rows hide the community button, show the commission only when it is non-null
            // and non-empty, and use the commission wording on the share button. Other rows show
            // the join count with the number in red.
            if (isStaff) {
                helper.itemView.findViewById<CustomBgButton>(com.briralia.handshop.R.id.btnActivitySheQun).visibility = View.GONE
                if (!TextUtils.isEmpty(item.commission)) {
                    tvCommission.visibility = View.VISIBLE
                    tvCommission.text = item.commission
                } else {
                    tvCommission.visibility = View.GONE
                }
                btnShareActivity.text = "推广活动，立赚佣金"
            } else {
                btnShareActivity.text = "推广活动"
                helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvJoinNum).visibility = View.VISIBLE
                ViewUtils.setHtmlText(helper.itemView.findViewById<TextView>(com.briralia.handshop.R.id.tvJoinNum), "已有<font color='#f0142d'>" + item.activity.promoteStaffNum + "</font>名员工参与推广")
                // Value 2 hides the share button; any other value shows it.
                if (item.isRedAppleSubordinate == 2) {
                    helper.itemView.findViewById<CustomBgButton>(com.briralia.handshop.R.id.btnShareActivity).visibility = View.GONE
                } else {
                    // recycled rows may still have the button hidden
                    helper.itemView.findViewById<CustomBgButton>(com.briralia.handshop.R.id.btnShareActivity).visibility = View.VISIBLE
                }
            }

            helper.setText(R.id.tvTotal, "浏览" + item.activity.watchNum + " |  下单" + item.activity.orderNum)

            // Only these four ids reach the listener from setOnItemChildClickListener.
            helper.addOnClickListener(R.id.viewContent)
            helper.addOnClickListener(R.id.btnPreview)
            helper.addOnClickListener(R.id.btnActivitySheQun)
            helper.addOnClickListener(R.id.btnShareActivity)
        }

    }

    companion object {

        /**
         * Intent key shared by start and initView for the staff flag.
         */
        const val EXTRA_IS_STAFF = "isStaff"
        fun start(activity: FragmentActivity, isStaff: Boolean) {
            val intent = Intent(activity, ActivityPlanActivity::class.java)
            intent.putExtra(EXTRA_IS_STAFF, isStaff)
            ViewUtils.startActivity(intent, activity)
        }
    }
}
