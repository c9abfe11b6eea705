/*
 * Routes a tap on a staff workbench function to its screen by the integer type on
 * WorkbenchFunInfo, then reports the visit to the server. The only entry point is start. Its when
 * block opens an activity, a fragment host or a web page. For type 21 it first fetches a list and
 * navigates only when the list arrives. After the when block, start always sends
 * updateAccessStaffWorkbenchTime with Config.serverTime(), the function's materialTypeId, the
 * user's orgId and the type. This happens whichever branch ran and even when the type matched
 * none.
 */
package com.briralia.handshop.helper

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.activity.CommissionActivity
import com.briralia.handshop.activity.SpreadShopActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.BossLiveTabFragment
import com.briralia.handshop.fragment.ConversationFragment
import com.briralia.handshop.fragment.CouponManagerFragment
import com.briralia.handshop.fragment.PromotePlanActivitysFragment
import com.briralia.handshop.fragment.PromoteProductsFra
import com.briralia.handshop.fragment.StaffMomentFragment
import com.briralia.handshop.fragment.StaffPromoteMomentFragment
import com.briralia.handshop.fragment.StaffPromoteProductFragment
import com.briralia.handshop.fragment.StaffVideoMomentFragment
import com.briralia.handshop.fragment.my_collection.MyCollectionFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.SpreadShopInfo
import com.briralia.handshop.modle.WorkbenchFunInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.url.TaskUrl

object StaffWorkbenchHelper {


    /**
     * The navigation calls here only launch screens, so the report below goes out right after the
     * launch starts, not after the screen has opened.
     */
    fun start(activity: FragmentActivity, funInfo: WorkbenchFunInfo) {
        // A type with no branch opens nothing, but the access report below is still sent for it.
        when (funInfo.type) {
            // Type 1 opens the promote-moment screen with its tips turned off. Type 2 uses a
            // separate entry on the same fragment.
            1 -> StaffPromoteMomentFragment.start(
                activity, bundleOf(
                    "showTips" to false
                )
            )
            2 -> StaffPromoteMomentFragment.startExampleLibrary(activity)
            3 -> PromoteProductsFra.start(activity)
            4 -> PromotePlanActivitysFragment.start(activity)
            5 -> TaskCenterActivity.start(activity)
            6 -> BossLiveTabFragment::class.java.startWithSampleAct(activity)
            7 -> StaffPromoteProductFragment.startBySeckillProduyct(
                activity
            )
            8 -> StaffPromoteProductFragment.startByHelpProduct(
                activity
            )
            9 -> CouponManagerFragment::class.java.startCommon(
                activity, title = "优惠券"
            )
            10 -> StaffVideoMomentFragment.start(activity)
            // Type 11 builds an AllMomentReqData with informationSource 2 and this function's
            // materialTypeId. It passes it under the "reqData" key, and funInfo.name is used as
            // the screen title.
            11 -> {
                StaffMomentFragment::class.java.startWithSampleAct(
                    activity, funInfo.name, bundleOf(
                        "reqData" to AllMomentReqData().apply {
                            informationSource = 2
                            materialTypeId = funInfo.materialTypeId
                        }
                    )
                )
            }
            // Types 12 to 15 each open a WebUrlHelper page with the flag true. Type 17 passes a
            // title string in that position instead.
            12 -> WebActivity.start(
                activity, WebUrlHelper.getMySpreadGroup(), true
            )
            13 -> WebActivity.start(
                activity, WebUrlHelper.getTeamInviteMemberUrl(), true
            )
            14 -> WebActivity.start(
                activity, WebUrlHelper.getTeamCommunicationUrl(), true
            )
            15 -> WebActivity.start(
                activity, WebUrlHelper.getMyJoinGroupUrl(), true
            )
            16 -> {
                SpreadShopActivity.startPlaceOrder(activity)
            }
            17 -> {
                WebActivity.start(
                    activity, WebUrlHelper.getStaffSaleOrderList(), "销售订单"
                )
            }
            18 -> {
                ConversationFragment::class.java.startCommon(activity)
            }
            19 -> {
                MyCollectionFragment::class.java.startCommon(activity)
            }
            20 -> CommissionActivity.start(activity)

            // Type 21 is asynchronous. The list request is bound to the activity lifecycle through
            // lifecycleNor before subscribing, so the access report below goes out before this
            // result arrives.
            21 -> AccountHelper.getBoosList().lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<List<SpreadShopInfo>>() {

                    override fun fire(value: List<SpreadShopInfo>) {
                        super.fire(value)
                        // A null or empty list shows a toast and navigates nowhere. Otherwise only
                        // the first entry's orgInfo.id is used, asserted non-null, with mode 2.
                        if (DataUtil.listIsNull(value)) {
                            ViewUtils.showToast("没有关注的老板")
                            return
                        }
                        TaskUrl.toMyPoints(activity, value[0].orgInfo.id!!, 2)
                    }
                })

            // Type 22 opens the same screen as type 4.
            22 -> {
                PromotePlanActivitysFragment.start(activity);
            }
        }
        // The report runs on the schedulers from schedulersDataTransformer. The user's orgId is
        // read at call time, after navigation has been started.
        HttpApiService.api.updateAccessStaffWorkbenchTime(
            Config.serverTime(),
            funInfo.materialTypeId,
            AccountHelper.getUser().orgId,funInfo.type
        )
            .compose(HttpApiService.schedulersDataTransformer())
            .subscribe(object : RequestObserver<JsonNode>() {
                // The response body is not used. The call is made only to record the access.
                override fun onSucceed(data: JsonNode) {
                }
            })
    }
}
