/*
 * Lists, page by page, the activity plans for the current user's organisation and labels each one
 * upcoming, in progress or ended against server time. When a plan is tapped, the argument read in
 * initView decides the outcome. Either the plan goes back to the opening activity as a RESULT_OK
 * extra and that activity finishes, or CreatePromotionTaskActivity opens with the plan. start and
 * obtainIntent pass no arguments, so they always take the second path, while startForResult can
 * choose either.
 */
package com.briralia.handshop.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.CreatePromotionTaskActivity
import com.briralia.handshop.activity.SampleFragmentContainerActivity
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.activityplan.ActivityPlanDto
import com.briralia.handshop.modle.formatDateTime
import com.briralia.handshop.mvp.contract.ListViewContract
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import io.reactivex.Observable
import java.util.ArrayList

class SelectSpreadActivityFragment: ListViewFragment<Any, ListViewContract.Presenter>() {

    /**
     * Binds one activity plan per row: the poster thumbnail, the name, the creation and start
     * times, and a status badge.
     */
    class MAdapter(data: ArrayList<ActivityPlanDto>?): BaseQuickAdapter<ActivityPlanDto, BaseViewHolder>(R.layout.item_select_spread_activity, data){
        override fun convert(helper: BaseViewHolder, item: ActivityPlanDto?) {
            item ?: return
            ImageProxy.loadOssTumbnail(item.activity.activityPagePosterImg, helper.itemView.findViewById<RadiusImageView>(R.id.img), 75)
            helper.setText(com.briralia.sswb.R.id.tvTitle, item.activity.name)
                    .setText(com.briralia.sswb.R.id.tvCreateTime, "创建时间："+ formatDateTime(item.activity.createTime, "yyyy.MM.dd HH:mm"))
                    .setText(com.briralia.sswb.R.id.tvStartTime, "开始时间："+ formatDateTime(item.activity.activityStartTime, "yyyy.MM.dd HH:mm"))
            val serviceTime = Config.serverTime()
            // Status is judged against Config.serverTime(): 1 before the start, 2 from the start
            // up to and including the end, 0 otherwise. With start 1000 and end 2000: 999 gives 1,
            // 2000 gives 2, 2001 gives 0.
            val status = if (serviceTime < item.activity.activityStartTime) {
                1
            } else if (serviceTime >= item.activity.activityStartTime && serviceTime <= item.activity.activityEndTime) {
                2
            } else {
                0
            }
            // Every branch sets the text, arrow visibility, enabled state and badge colour, so a
            // recycled row keeps nothing from its previous status. Only ended plans hide the arrow
            // and disable the itemView view. redraw is called after setNormalColor so the new
            // colour is shown.
            when (status) {
                1 -> { //即将开始
                    helper.setText(com.briralia.sswb.R.id.btnActivityStatus, "即将开始")
                            .setGone(com.briralia.sswb.R.id.imgArrow, true)
                            .setEnabled(R.id.itemView, true)
                    helper.itemView.findViewById<CustomBgButton>(R.id.btnActivityStatus).setNormalColor(ColorUtil.getColor(R.color.orange_activity_begin_int_a_minute)).redraw()
                }
                2 -> { //正在进行中
                    helper.setText(com.briralia.sswb.R.id.btnActivityStatus, "进行中")
                            .setGone(com.briralia.sswb.R.id.imgArrow, true)
                            .setEnabled(R.id.itemView, true)
                    helper.itemView.findViewById<CustomBgButton>(R.id.btnActivityStatus).setNormalColor(ColorUtil.getColor(R.color.red_activity_ing)).redraw()
                }
                else -> { //已结束
                    helper.setText(com.briralia.sswb.R.id.btnActivityStatus, "已结束")
                            .setGone(com.briralia.sswb.R.id.imgArrow, false)
                            .setEnabled(R.id.itemView, false)
                    helper.itemView.findViewById<CustomBgButton>(R.id.btnActivityStatus).setNormalColor(ColorUtil.getColor(R.color.tran_activity_end)).redraw()
                }
            }
        }
    }

    companion object {

        /**
         * This is the result-intent key under which the chosen ActivityPlanDto is returned.
         */
        const val EXTRA_ACTIVITY_PLAN = "activityPlan"
        /**
         * This is the bundle key written by startForResult and read back in initView.
         */
        const val EXTRA_IS_SELECT_RETURN_BACK = "isSelectReturnBack"

        fun start(activity: FragmentActivity) {
            activity.startActivity(obtainIntent(activity))
        }

        fun obtainIntent(activity: FragmentActivity): Intent{
            return SampleFragmentContainerActivity.obtainIntent(activity, SelectSpreadActivityFragment::class.java, "选择需要推广的活动", null)
        }

        /**
         * The caller gets an Observable of the activity result and supplies the title, unlike
         * obtainIntent, whose title is fixed.
         */
        fun startForResult(activity: FragmentActivity, title: String, isSelectReturnBack: Boolean): Observable<ActivityResultInfo> {
            val bundle = Bundle().apply {
                putBoolean(EXTRA_IS_SELECT_RETURN_BACK, isSelectReturnBack)
            }
            return SampleFragmentContainerActivity.startForResult(activity, SelectSpreadActivityFragment::class.java, title, bundle)
        }
    }

    /**
     * This stays false when the fragment has no arguments, as with start and obtainIntent.
     */
    private var isSelectReturnBack = false

    override fun initView() {
        super.initView()
        arguments?.apply {
            isSelectReturnBack = getBoolean(EXTRA_IS_SELECT_RETURN_BACK, false)
        }
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)

        // Requests pages of 20 for the user's orgId and is tied to the fragment lifecycle. A
        // success hands the list to refreshing, and any error code leads to refreshingFail.
        HttpApiService.api.activityPlanList(20, pageIndex, AccountHelper.getUser().orgId, 1, 2)
                .lifecycleRequest(lifecycle)
                .subscribe(object: RequestObserver<List<ActivityPlanDto>>(){
                    override fun onSucceed(data: List<ActivityPlanDto>?) {
                        refreshing(data)
                    }
                    override fun onError(code: Int, msg: String?) {
                        refreshingFail()
                    }
                })
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MAdapter(null).apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.getItem(position)
                if(item is ActivityPlanDto) {
                    // In return mode, nothing happens if the fragment is no longer attached to an
                    // activity. Because putExtra compiles with the item, ActivityPlanDto must be
                    // Serializable or Parcelable.
                    if(isSelectReturnBack) {
                        activity?.let {
                            it.setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACTIVITY_PLAN, item))
                            it.finish()
                        }
                    } else {
                        CreatePromotionTaskActivity.startActivityPlan(requireActivity(), item)
                    }
                }
            }
        }
    }

    override fun getEmptyView(): View {
        // The empty state tells the user to create activities first in the PC back-office activity
        // plan module.
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无可选活动\n请先PC后台活动计划模块创建活动", Gravity.CENTER, 0)
    }

    override fun isShowRefreshingLoading(): Boolean {
        return true
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }
}
