/*
 * Shows the details of a popularity activity that is already running and lets the user stop it.
 * The activity object arrives through the fragment arguments: newInstance stores it under the
 * "popularityActivity" key, and initView reads it back to fill the image, title, threshold and
 * display-entry text. onClick uses the same object for its id, organisation id and showType, so
 * initView must have run before any click. Stopping calls the stop endpoint and, on success, asks
 * the host VideoDrainageTabActivity to reload.
 */
package com.briralia.handshop.fragment.drainage

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.activity.VideoDrainageTabActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.DrainageShowRuleDialog
import com.briralia.handshop.dialog.ExampleDescriptionDialog
import com.briralia.handshop.dialog.ExampleType
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.PopularityActivityHistoryFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.drainage.PopularityActivity
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.utils.startWithSampleAct
import kotlinx.android.synthetic.main.fragment_drainage_enter_gather_popularity.*

/**
 * 汇聚人气已开启活动详情
 */
class GatherPopularityDetailFragment : BaseFragment<IPresenter<*>>() {

    // Set only in initView from the arguments. Because it is lateinit, reading it earlier throws.
    lateinit var popularityActivity: PopularityActivity
    override fun initView() {
        // The key must match the one written in newInstance. If the fragment was created without
        // that argument, the cast fails.
        popularityActivity = arguments?.getSerializable("popularityActivity") as PopularityActivity
        ImageProxy.loadOssTumbnail(
            popularityActivity.prizeImageUrl,
            ivActivityIcon,
            76
        )
        tvActivityTitle.text = popularityActivity.prizeName

        // The threshold is shown exactly as stored on the activity object, with no formatting.
        tvReceiveCondition.text =
            "领奖条件：邀请人数（人气值）达到 ${popularityActivity.popularityValue}"

        // A showType of 1 labels the entry as all videos. Every other value is shown as partial
        // videos.
        if (popularityActivity.showType == 1) {
            ViewUtils.setHtmlText(tvShowEntrance, "展示入口：<font color='#555555'>所有视频</font>")
        } else {
            ViewUtils.setHtmlText(tvShowEntrance, "展示入口：<font color='#555555'>部分视频</font>")
        }
    }

    override fun layoutId() = R.layout.fragment_drainage_enter_gather_popularity

    @OnClick(R.id.btnEndActivity, R.id.tvLookHistoryRecord, R.id.btnExample, R.id.btnLookMore, R.id.tvShowEntrance)
    fun onClick(v: View) {
        when (v.id) {
            // The tap sends the stop request at once. Only a successful response triggers the
            // host's reload.
            R.id.btnEndActivity ->
                HttpApiService.api.activityStop(popularityActivity.id)
                    .lifecycleRequest(lifecycle)
                    .subscribe(object : RequestObserver<JsonNode>(activity, true) {
                        override fun onSucceed(data: JsonNode?) {
                            (activity as VideoDrainageTabActivity).loadPopularityActivity()
                        }
                    })
            //查看更多
            R.id.btnLookMore -> WebActivity.start(
                activity, WebUrlHelper.getPopularityActivityDetailUrl(
                    popularityActivity.id,
                    popularityActivity.orgId
                ), "详情"
            )
            //历史活动记录
            R.id.tvLookHistoryRecord -> startWithSampleAct(
                PopularityActivityHistoryFragment::class.java,
                activity = activity!!,
                title = "历史活动记录"
            )
            //示例说明
            R.id.btnExample -> ExampleDescriptionDialog(ExampleType.GATHER_POPULARITY).show(activity)
            //查看入口
            R.id.tvShowEntrance -> {
                // Any value other than 2 makes the tap do nothing. The dialog receives the whole
                // activity object.
                if (popularityActivity.showType == 2) { //全部视频不显示
                    DrainageShowRuleDialog().show(activity!!, popularityActivity)
                }

            }
        }
    }

    companion object {

        /**
         * Builds the fragment with the activity serialized into its arguments. This lets Android
         * restore the same data when it recreates the fragment.
         */
        fun newInstance(popularityActivity: PopularityActivity): GatherPopularityDetailFragment {
            val bundle = Bundle()
            bundle.putSerializable("popularityActivity", popularityActivity)
            val fragment =
                GatherPopularityDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


}
