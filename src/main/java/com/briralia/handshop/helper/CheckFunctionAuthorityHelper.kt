/*
 * Routes server-configured jump entries to screens. The three jump overloads all end in the Jump
 * form. App-page jumps first ask the server through checkPermission and continue in JumpObserver;
 * every other relationType goes straight to startJump. startJump switches on relationType and
 * reads url per type: as a function id, a page path, a shop id, a JSON object or serialized
 * display info. Unknown types and function ids show a toast instead of failing.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.activity.FreightSettingActivity
import com.briralia.handshop.activity.MomentCenterActivity
import com.briralia.handshop.activity.OrderManagerActivity
import com.briralia.handshop.activity.ProductCenterActivity
import com.briralia.handshop.activity.SecKillTabActivity
import com.briralia.handshop.activity.ShopDecorationActivity
import com.briralia.handshop.activity.TaskCenterActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.AnnouncementListFragment
import com.briralia.handshop.fragment.BossLiveTabFragment
import com.briralia.handshop.fragment.CouponManagerFragment
import com.briralia.handshop.fragment.HomeFragmentV2
import com.briralia.handshop.fragment.MyCustomerFragment
import com.briralia.handshop.fragment.OrgHomeFragment
import com.briralia.handshop.fragment.PromotePlanActivitysFragment
import com.briralia.handshop.fragment.PromoteProductsFra
import com.briralia.handshop.fragment.StaffPromoteMomentFragment
import com.briralia.handshop.fragment.StaffPromoteProductFragment
import com.briralia.handshop.fragment.StaffVideoMomentFragment
import com.briralia.handshop.fragment.SupplierMomentFragment
import com.briralia.handshop.fragment.promotaion_analysis.PromotionAnalysisFra
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.home.Jump
import com.briralia.handshop.modle.home.JumpMenuItem
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.utils.startWithSampleAct
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

/**
 * Router for the server-configured jumps: checks the function permission, then opens the page the
 * jump's relationType and url point to.
 */
object CheckFunctionAuthorityHelper {

    @JvmStatic
    fun jump(menuItem: JumpMenuItem, activity: FragmentActivity) {
        // The menu item's title becomes the title of the opened page.
        jump(menuItem.jump, activity, menuItem.title)
    }

    @JvmStatic
    fun jump(url: String, title: String, activity: FragmentActivity) {
        // A bare url is wrapped as a native jump before routing.
        jump(Jump.createNativeJump(url), activity, title)
    }

    @JvmStatic
    fun jump(jump: Jump, activity: FragmentActivity, title: String) {
        // Only app pages are checked with the server; the check sends versionNo 0.
        if (jump.relationType == Jump.type_app_page) {
            checkPermission(0, activity, jump.url).lifecycleNor(activity.lifecycle)
                .subscribe(JumpObserver(jump, activity, title))
        } else {
            startJump(jump, activity, title)
        }
    }

    /**
     * Asks the server whether this version and account may use the function [url]; see
     * CheckPermissionFunction for the answers.
     */
    @JvmStatic
    fun checkPermission(versionNo: Int, activity: FragmentActivity, url: String?): Observable<Boolean> =
        HttpApiService.createRequest(HttpApiService.api.checkFunction(url, versionNo))
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap(CheckPermissionFunction(activity, url))

    @JvmStatic
    fun startJump(jump: Jump, activity: FragmentActivity, title: String) {
        val url = jump.url
        when (jump.relationType) {
            Jump.type_app_page -> startAppPage(url, activity, title)
            // Relative paths are made absolute and get the common args through spliceUrl.
            Jump.type_h5_page -> WebActivity.start(activity, spliceUrl(url), title)
            // Here url is a shop id; a non-numeric url passes null on.
            Jump.type_shop_page -> OrgHomeFragment.start(activity, url.toLongOrNull(), 2)
                .lifecycleNor(activity.lifecycle).subscribe(CheckFunctionAuthorityStartJumpActivityResultObserver(activity))
            // A non-numeric url opens nothing and shows no message.
            Jump.type_diy_page -> url.toLongOrNull()?.let { HomeFragmentV2.startWithActivity(activity, it, title) }
            Jump.type_supplier_moment -> {
                // url must be a JSON object, or JSONObject throws; missing keys read as 0.
                val json = JSONObject(url)
                SupplierMomentFragment.start(activity, title, json.optLong("materialTypeId"), json.optInt("layoutStyles"))
            }
            Jump.type_while_group_list, Jump.type_module_entry_application -> {
                // An empty url gives null and the configuration-error toast.
                val displayInfo = readDisplayInfo(url)
                if (displayInfo == null) ViewUtils.showToast("指向配置有误")
                else Observable.just(true).subscribe(StartJumpObserver(activity, title, displayInfo, jump))
            }
            // Requests the user's AI live by id; errors are only printed.
            Jump.type_ai_live -> HttpApiService.createRequest(
                HttpApiService.api.getDiyLive(mapOf("liveIdList" to listOf(AccountHelper.getUser().aiLiveId)))
            ).flatMap(AiLiveFunction(activity)).lifecycleNor(activity.lifecycle).subscribe({}, { it.printStackTrace() })
            else -> ViewUtils.showToast("当前版本不支持此功能")
        }
    }

    private fun readDisplayInfo(url: String): DiyDisplayInfo? =
        if (TextUtils.isEmpty(url)) null else JacksonUtil.readValue(url, DiyDisplayInfo::class.java)

    private fun startAppPage(functionId: String, activity: FragmentActivity, title: String) {
        // Several function ids lead to the same screen, for example 104 and 157.
        when (functionId) {
            "104", "157" -> MyCustomerFragment.start(activity)
            "107" -> OrderManagerActivity.start(title)
            "111" -> PromotionAnalysisFra::class.java.startCommon(activity)
            "115" -> SecKillTabActivity.start(activity, title)
            "116" -> ShopDecorationActivity.start(activity)
            "128" -> ProductCenterActivity.start()
            "129" -> MomentCenterActivity.start()
            "139" -> CouponManagerFragment::class.java.startCommon(activity, title = title)
            "160" -> ViewUtils.startActivity(FreightSettingActivity::class.java)
            "312", "313" -> TaskCenterActivity.start(activity)
            "314" -> AnnouncementListFragment.start(activity)
            else -> ViewUtils.showToast("当前版本不支持此功能")
        }
    }

    /** Opens the staff-home entry of [type], one of StaffDataOverview's data_type values. */
    @JvmStatic
    fun startStaffJump(activity: FragmentActivity, type: Short) {
        // Types outside 1 to 10 do nothing, with no toast.
        when (type.toInt()) {
            1 -> StaffPromoteMomentFragment.start(activity, bundleOf("showTips" to false))
            2 -> StaffPromoteMomentFragment.startExampleLibrary(activity)
            3 -> PromoteProductsFra.start(activity)
            4 -> PromotePlanActivitysFragment.start(activity)
            5 -> TaskCenterActivity.start(activity)
            6 -> BossLiveTabFragment::class.java.startWithSampleAct(activity)
            7 -> StaffPromoteProductFragment.startBySeckillProduyct(activity)
            8 -> StaffPromoteProductFragment.startByHelpProduct(activity)
            9 -> CouponManagerFragment::class.java.startCommon(activity, title = "优惠券")
            10 -> StaffVideoMomentFragment.start(activity)
        }
    }

    @JvmStatic
    fun jump2BusinessCard(activity: FragmentActivity) {
        // Loads the list with no filters; BusinessCardObserver decides what opens.
        HttpApiService.createRequest(HttpApiService.api.getBoosList(HashMap<String, Any>()))
            .observeOn(AndroidSchedulers.mainThread())
            .lifecycleNor(activity.lifecycle)
            .subscribe(BusinessCardObserver(activity))
    }

    /** Makes a page url absolute and adds the common args (token, device) it lacks. */
    @JvmStatic
    fun spliceUrl(url: String): String {
        // A url that starts with "http", including "https", is kept; "/a" becomes h5RootUrl +
        // "/a".
        val full = if (url.startsWith("http")) url else Config.h5RootUrl + url
        // A url that already carries authorization= is returned as is, so the args are never added
        // twice.
        return if (full.contains("authorization=")) full else WebUrlHelper.obtainNewUrl(full, HashMap())
    }
}
