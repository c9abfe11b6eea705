/*
 * Page-view tracking for the shop app: a lookup table ties Activity, Fragment and dialog classes,
 * keyed by canonical class name, to negative Long page ids. The lifecycle hooks turn a page into
 * an id and hand it to a private resume or pause handler; a BaseFragment can supply its own
 * pageId(), which wins over the table when isValid() holds for it. On resume the id becomes the
 * top page in AppPageInfo.instance, and a buried-point report with event type 1 is sent through
 * HttpApiService. Reports are fire-and-forget, and the pause handler has an empty body. The shared
 * state is the table plus AppPageInfo's current page id and extParam.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.activity.AllMomentActivity
import com.briralia.handshop.activity.AppletsShopManagementActivity
import com.briralia.handshop.activity.AppointmentListActivity
import com.briralia.handshop.activity.CategoryManagerAct
import com.briralia.handshop.activity.ChatAct
import com.briralia.handshop.activity.ChooseProductActivity
import com.briralia.handshop.activity.DynamicProductDetailsActivity
import com.briralia.handshop.activity.FollowLiveActivity
import com.briralia.handshop.activity.FollowShopListActivity
import com.briralia.handshop.activity.FreightSettingActivity
import com.briralia.handshop.activity.LaunchAct
import com.briralia.handshop.activity.LikeUserActivity
import com.briralia.handshop.activity.LiveAnchorCloseAct
import com.briralia.handshop.activity.LiveAssistantAct
import com.briralia.handshop.activity.LiveCenterActivity
import com.briralia.handshop.activity.LiveSettingAct
import com.briralia.handshop.activity.LotteryUserActivity
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.MyStaffActivity
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.NewMomentCenterFragment
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.activity.OpenPayGuideActivity
import com.briralia.handshop.activity.PartSellSettingActivity
import com.briralia.handshop.activity.PersonalCustomerServiceActivity
import com.briralia.handshop.activity.PersonalShopQrCodeActivity
import com.briralia.handshop.activity.PopularRankUserActivity
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.activity.RelativeProductActivity
import com.briralia.handshop.activity.ReleaseSeckillActivity
import com.briralia.handshop.activity.ReleaseSuccessActivity
import com.briralia.handshop.activity.ResellActivity
import com.briralia.handshop.activity.SearchMomentCenterActivity
import com.briralia.handshop.activity.SecKillActivityDetailActivity
import com.briralia.handshop.activity.SecKillActivitySaleDetailActivity
import com.briralia.handshop.activity.SecKillGoodsSearchActivity
import com.briralia.handshop.activity.SecKillTabActivity
import com.briralia.handshop.activity.ShopDecorationActivity
import com.briralia.handshop.activity.StaffGroupManagerActivity
import com.briralia.handshop.activity.VideoPlayerActivity
import com.briralia.handshop.activity.YCAssistantActivity
import com.briralia.handshop.activity.YCMemberCenterActivity
import com.briralia.handshop.activity.YCSettingActivity
import com.briralia.handshop.activity.ZxingCaptureAct
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity
import com.briralia.handshop.activity.distribution.ProductDistriJoinMaterialActivity
import com.briralia.handshop.business_school.course_details.CourseDetailsFragment
import com.briralia.handshop.business_school.course_try_video.CourseTryVideoFra
import com.briralia.handshop.dialog.ReleaseFissionActivityDialog
import com.briralia.handshop.fragment.AllNetPromoteFragment
import com.briralia.handshop.fragment.AppGuideFragment
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.fragment.CouponDataTabFragment
import com.briralia.handshop.fragment.CouponManagerFragment
import com.briralia.handshop.fragment.CouponWriteOffFragment
import com.briralia.handshop.fragment.CreateCouponFragment
import com.briralia.handshop.fragment.EmployeeManagerFragment
import com.briralia.handshop.fragment.FastRechargeReleaseFragment
import com.briralia.handshop.fragment.HomeFragmentV2
import com.briralia.handshop.fragment.LiveDataRedBagListFragment
import com.briralia.handshop.fragment.LiveDataStatisticsFragment
import com.briralia.handshop.fragment.LiveRecordFragment
import com.briralia.handshop.fragment.MarketingFissionActivity
import com.briralia.handshop.fragment.MyAccountFragment
import com.briralia.handshop.fragment.PosterShareFragment
import com.briralia.handshop.fragment.RechargeFragment
import com.briralia.handshop.fragment.ReleasePopularityActManagerFragment
import com.briralia.handshop.fragment.ReleaseShortVideoRedPacketFragment
import com.briralia.handshop.fragment.SimulateLivingFragment
import com.briralia.handshop.fragment.UserDemandCollectFragment
import com.briralia.handshop.fragment.VideoShopFragment
import com.briralia.handshop.fragment.YCOrderFragment
import com.briralia.handshop.fragment.YCPersonalCenterFragment
import com.briralia.handshop.fragment.distributor.DistributorFra
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.AppPageInfo
import com.briralia.handshop.modle.BuriedPoint
import com.briralia.handshop.modle.isValid
import com.briralia.youshi.fragment.CustomerPreSaleFragment
import com.briralia.youshi.fragment.DemandSubmitSuccessFragment
import com.briralia.youshi.fragment.HomeFragment
import com.briralia.youshi.fragment.VideoDataFragment
import com.briralia.youshi.fragment.YSPersonalCenterFragment
import com.briralia.youshi.fragment.YouShiPackageBuyFragment
import com.briralia.youshi.fragment.YoushiVideoSubmitRecordFragment

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlin.jvm.JvmStatic

class PageTrackerHelper {

    /**
     * In hashMap, a later pair with the same key overwrites an earlier one. MomentCenterActivity
     * therefore resolves to -0x640 (-1600), not -0x38c. Several classes share one id (-0xa94,
     * -0x384), so reports for them cannot be told apart by page_id.
     */
    companion object {
        // Maps page class names to their tracking page ids
        val hashMap = hashMapOf(
            PersonalShopQrCodeActivity::class.java.canonicalName to -0x64.toLong(),//我的店铺->临时分享
            ProductCenterActivity::class.java.canonicalName to -0xc8.toLong(),

            CategoryManagerAct::class.java.canonicalName to -0xc9.toLong(),
            SearchMomentCenterActivity::class.java.canonicalName to -0xca.toLong(),
            PartSellSettingActivity::class.java.canonicalName to -0xce.toLong(),
            NewGoodsReleaseAct::class.java.canonicalName to -0xcf.toLong(),//上传产品
            ProductDistriJoinMaterialActivity::class.java.canonicalName to -0xd1.toLong(),

            DynamicProductDetailsActivity::class.java.canonicalName to -0xd2.toLong(),
            ChatAct::class.java.canonicalName to -0xd5.toLong(),
            ResellActivity::class.java.canonicalName to -0xd6.toLong(),
            PosterShareFragment::class.java.canonicalName to -0xd7.toLong(),
            FollowShopListActivity::class.java.canonicalName to -0xd8.toLong(),

            YCOrderFragment::class.java.canonicalName to -0x258.toLong(),
            YCAssistantActivity::class.java.canonicalName to -0x2bc.toLong(),
            PersonalCustomerServiceActivity::class.java.canonicalName to -0x320.toLong(),

            StaffGroupManagerActivity.GroupSettingFragment::class.java.canonicalName to -0x388.toLong(),
            StaffGroupManagerActivity.SelectMembersFragment::class.java.canonicalName to -0x389.toLong(),
            MyStaffActivity::class.java.canonicalName to -0x38b.toLong(),
            MomentCenterActivity::class.java.canonicalName to -0x38c.toLong(),

            /*秒杀*/
            SecKillTabActivity::class.java.canonicalName to -0x3e8.toLong(),
            SecKillGoodsSearchActivity::class.java.canonicalName to -0x3e9.toLong(),
            ChooseProductActivity::class.java.canonicalName to -0x3ea.toLong(),
            ReleaseSeckillActivity::class.java.canonicalName to -0x3eb.toLong(),
            ReleaseSuccessActivity::class.java.canonicalName to -0x3ed.toLong(),
            SecKillActivityDetailActivity::class.java.canonicalName to -0x3ee.toLong(),
            SecKillActivitySaleDetailActivity::class.java.canonicalName to -0x3ef.toLong(),

            ShopDecorationActivity::class.java.canonicalName to -0x44f.toLong(),
            AppletsShopManagementActivity::class.java.canonicalName to -0x44c.toLong(),
            OpenPayGuideActivity::class.java.canonicalName to -0x450.toLong(),

            //优惠券
            CouponManagerFragment::class.java.canonicalName to -0x5dc.toLong(),
            ZxingCaptureAct::class.java.canonicalName to -0x5dd.toLong(),
            CouponWriteOffFragment::class.java.canonicalName to -0x5de.toLong(),
            CouponDataTabFragment::class.java.canonicalName to -0x5df.toLong(),
            CreateCouponFragment::class.java.canonicalName to -0x5e0.toLong(),


            //原创视频
            MomentCenterActivity::class.java.canonicalName to -0x640.toLong(),
            VideoPlayerActivity::class.java.canonicalName to -0x641.toLong(),
            NewReleaseDynamicActivity::class.java.canonicalName to -0x642.toLong(),


            //拓客
            MarketingFissionActivity::class.java.canonicalName to -0x7d0.toLong(),
            FastRechargeReleaseFragment::class.java.canonicalName to -0x7d1.toLong(),
            ReleaseFissionActivityDialog::class.java.canonicalName to -0x7d2.toLong(),
            ReleaseShortVideoRedPacketFragment::class.java.canonicalName to -0x7d3.toLong(),
            ReleasePopularityActManagerFragment::class.java.canonicalName to -0x7d4.toLong(),


            //经销商
            DistributorRecordDataActivity::class.java.canonicalName to -0x835.toLong(),
            VideoDataFragment::class.java.canonicalName to -0x838.toLong(),

            //应视需求
            HomeFragment::class.java.canonicalName to -0x898.toLong(),
            YouShiPackageBuyFragment::class.java.canonicalName to -0x899.toLong(),
            CustomerPreSaleFragment::class.java.canonicalName to -0x89a.toLong(),

            //朋友圈转发
            NewMomentCenterFragment::class.java.canonicalName to -0x8fc.toLong(),

            //允视需求
            UserDemandCollectFragment::class.java.canonicalName to -0x9c4.toLong(),
            DemandSubmitSuccessFragment::class.java.canonicalName to -0x9c5.toLong(),
            YoushiVideoSubmitRecordFragment::class.java.canonicalName to -0x9c7.toLong(),
            /*允视需求 个人中心**/
            YCPersonalCenterFragment::class.java.canonicalName to -0xa94.toLong(),
            YSPersonalCenterFragment::class.java.canonicalName to -0xa94.toLong(),
            MyAccountFragment::class.java.canonicalName to -0xa95.toLong(),
            YCSettingActivity::class.java.canonicalName to -0xa97.toLong(),
            YCMemberCenterActivity::class.java.canonicalName to -0xa98.toLong(),

            AllMomentActivity::class.java.canonicalName to -0x12c.toLong(),

            EmployeeManagerFragment::class.java.canonicalName to -0x384.toLong(),
            DistributorFra::class.java.canonicalName to -0x384.toLong(),

            /*直播小助手*/
            FollowLiveActivity::class.java.canonicalName to -0x1F6.toLong(),
            LiveCenterActivity::class.java.canonicalName to -0x1F9.toLong(),
            LiveSettingAct::class.java.canonicalName to -0x1F4.toLong(),

            /*允视需求*/
            VideoShopFragment::class.java.canonicalName to -0x834.toLong(),

            //首页
            HomeFragmentV2::class.java.canonicalName to -0xa8d.toLong(),
            //充值
            RechargeFragment::class.java.canonicalName to -0xa96.toLong(),

            //展示商品
            RelativeProductActivity::class.java.canonicalName to -0x1F7.toLong(),
            LiveAssistantAct::class.java.canonicalName to -0x1F8.toLong(),
            LiveDataStatisticsFragment::class.java.canonicalName to -0x1FA.toLong(),
            AppointmentListActivity::class.java.canonicalName to -0x1FB.toLong(),
            LotteryUserActivity::class.java.canonicalName to -0x1FC.toLong(),
            LikeUserActivity::class.java.canonicalName to -0x1FD.toLong(),
            PopularRankUserActivity::class.java.canonicalName to -0x1FE.toLong(),
            LiveDataRedBagListFragment::class.java.canonicalName to -0x1FF.toLong(),
            LiveAnchorCloseAct::class.java.canonicalName to -0x200.toLong(),
            FreightSettingActivity::class.java.canonicalName to -0x25B.toLong(),
            ReleaseFissionActivityDialog::class.java.canonicalName to -0x7D2.toLong(),


            AllNetPromoteFragment::class.java.canonicalName to -0x837.toLong(),

            //引导页
            LaunchAct::class.java.canonicalName to -0xa9d.toLong(),
            AppGuideFragment::class.java.canonicalName to -0xa9e.toLong(),

            //课程详情
            CourseDetailsFragment::class.java.canonicalName to -0xaf0.toLong(),

            //直播
            SimulateLivingFragment::class.java.canonicalName to -0x202.toLong(),
            LiveRecordFragment::class.java.canonicalName to -0x203.toLong(),

            CourseTryVideoFra::class.java.canonicalName to -0x644.toLong()

        )

        /**
         * Builds the report request without sending it; nothing goes out until a subscriber
         * attaches. The base URL is chosen on each call: a non-empty Config.appConfig.trackerUrl
         * wins. When trackerUrl is null or "", debug mode outside the pre environment picks the
         * test host, and every other case picks the production host.
         */
        fun startReport(buriedPoint: BuriedPoint): Observable<String> = run {
            // The StringBuffer only wraps the single chosen string, so baseUrl equals that string;
            // it is passed to buriedReport, not baked into the API client.
            val baseUrl = StringBuffer()
                .append(
                    Config.appConfig?.trackerUrl?.takeIf { it.isNotEmpty() }
                        ?: if (Config.isDebugMode && !Config.isPreEVN()) "http://bzdata-test.tracker.example"
                        else "http://bzdata.tracker.example"
                ).toString()

            // Without an API client the method returns Observable.empty(), which completes at once
            // and emits nothing, so pageReport quietly sends nothing.
            if (HttpApiService.api == null) {
                Observable.empty()
            } else {
                // schedulersTransformer() is applied so the request runs on whatever schedulers
                // HttpApiService sets up; the caller subscribes without choosing threads.
                HttpApiService.api.buriedReport(baseUrl, buriedPoint).compose(HttpApiService.schedulersTransformer())
            }
        }

        /**
         * Overloads are resolved by the argument's static type: this version runs only when the
         * caller's expression is typed as BaseFragment, otherwise the Fragment overload below is
         * used and pageId() is never consulted.
         */
        @JvmStatic
        fun onFragmentPageResume(fragment: BaseFragment<*>) {

            when {
                // A valid per-instance pageId() beats the table, so one fragment class can report
                // different pages depending on the instance.
                fragment.pageId().isValid() -> {
                    onPageResume(fragment.pageId())
                }
                else -> {
                    val className = fragment.javaClass.canonicalName
                    // Fallback for fragments with no valid pageId(): a HomeFragmentV2 instance
                    // finds -0xa8d, that is -2701, and reports it; a class absent from hashMap
                    // gets null and nothing happens.
                    val eventId = hashMap[className]
                    eventId?.let {
                        onPageResume(it)
                    }
                }
            }

        }

        /**
         * Resolves the id by the same rules as the resume hook, but the resolved id ends in
         * onPagePause, which does nothing, so no state changes and no report is sent.
         */
        @JvmStatic
        fun onFragmentPagePause(fragment: BaseFragment<*>) {

            when {
                fragment.pageId().isValid() -> {
                    onPagePause(fragment.pageId())
                }
                else -> {
                    val eventId = hashMap[fragment.javaClass.canonicalName]
                    eventId?.let {
                        onPagePause(it)
                    }
                }
            }
        }

        /**
         * For fragments handled only by class name: the table lookup is the sole source of the id,
         * and unlisted classes are ignored.
         */
        @JvmStatic
        fun onFragmentPageResume(fragment: Fragment) {
            val key = fragment.javaClass.canonicalName
            val eventId = hashMap[key]
            eventId?.let {
                onPageResume(eventId)
            }
        }

        /**
         * Same table lookup as the resume hook; the result only reaches the empty onPagePause.
         */
        @JvmStatic
        fun onFragmentPagePause(fragment: Fragment) {
            val key = fragment.javaClass.canonicalName
            val eventId = hashMap[key]
            eventId?.let {
                onPagePause(eventId)
            }
        }

        /**
         * Activities are mapped purely by class name; subclasses are keyed by their own canonical
         * name, so they need their own entries.
         */
        @JvmStatic
        fun onActivityPageResume(fragmentAct: FragmentActivity) {
            when (fragmentAct) {
                is LaunchAct -> {
                    // LaunchAct has an entry (-0xa9d, -2717) but its resume is skipped here, so
                    // the launch screen neither becomes the top page nor is reported through this
                    // hook.
                    return
                }
            }
            val key = fragmentAct.javaClass.canonicalName
            val eventId = hashMap[key]
            eventId?.let {
                onPageResume(eventId)
            }
        }

        /**
         * No LaunchAct exclusion here, which changes nothing today because onPagePause has an
         * empty body.
         */
        @JvmStatic
        fun onActivityPagePause(fragmentAct: FragmentActivity) {
            val key = fragmentAct.javaClass.canonicalName
            val eventId = hashMap[key]
            eventId?.let {
                onPagePause(eventId)
            }
        }

        /**
         * Entry point for callers that hold a class name rather than an instance; the string must
         * match a canonical name in hashMap exactly, or the call does nothing.
         */
        fun onPageResume(classCanonicalName: String) {
            val key = classCanonicalName
            val eventId = hashMap.get(key)
            eventId?.let {
                onPageResume(it)
            }
        }

        /**
         * Records the page as the top page only when AppPageInfo has none yet or holds a different
         * id. It then reports unconditionally, so resuming the same page twice sends two reports
         * but updates AppPageInfo once.
         */
        private fun onPageResume(pageId: Long) {
            AppPageInfo.instance.apply {
                // Inside apply, the bare pageId is the function parameter, because locals shadow
                // receiver members; this.pageId is AppPageInfo's stored value. Dropping "this."
                // would compare the parameter with itself.
                if (this.pageId == null || pageId != this.pageId) {
                    AppPageInfo.setTopPageInfo(pageId, "")
                }
            }
            // 1 is the event_type for a page resume; pause has no report path.
            pageReport(pageId, 1)
        }

        // Page pauses are not reported
        private fun onPagePause(pageId: Long) {
        }

        /**
         * Sends nothing when isValid() fails for the id or AccountHelper.isFromStaff() is true.
         * Otherwise it fills a fresh BuriedPoint and subscribes immediately, so each call is one
         * independent request.
         */
        private fun pageReport(pageId: Long, eventType: Int) {
            if (pageId.isValid() && !AccountHelper.isFromStaff()) {
                val buriedPoint = BuriedPoint()
                // The id travels as its decimal string, e.g. -2701L becomes "-2701".
                buriedPoint.page_id = pageId.toString()
                buriedPoint.event_type = eventType
                // extParam is read after onPageResume may have called setTopPageInfo, so the
                // report carries whatever AppPageInfo holds at that moment.
                buriedPoint.event_param = AppPageInfo.instance.extParam
                // startReport is called per report, so a change to Config between reports changes
                // the host used by the next one.
                startReport(buriedPoint)
                    .subscribe(object : Observer<String> {
                        // The Disposable is dropped, so an in-flight report cannot be cancelled.
                        // onError is defined but empty, so network failures are swallowed rather
                        // than sent to RxJava's global error handler, and tracking failures never
                        // reach the UI.
                        override fun onSubscribe(d: Disposable) {}
                        override fun onNext(t: String) {}
                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    })
            }
        }
    }
}
