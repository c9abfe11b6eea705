/*
 * Gathers entry points that open app features from wherever the user currently is, mostly using
 * the application's top activity as the host. Each function launches a web page, a fragment host
 * or a permission request, or chains network calls. toIndependentSmallProgram picks its
 * destination from the account's VIP flag, and toMySettledPlatform runs two dependent requests
 * bound to the given activity's lifecycle.
 */
package com.briralia.handshop.helper

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.ConversationFragment
import com.briralia.handshop.fragment.WechatAppManagerFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.PlatformInfo
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import io.reactivex.Observable
import java.util.ArrayList

object AppFunctionOpenHelper {

    /**
     *  开通分享圈
     */
    fun toSheQunfriendsCircleImport(){
        // The page URL carries the logged-in user's orgId as its id query parameter, so a user
        // must be available from AccountHelper.
        WebActivity.start(
                MApplication.getInstance().topAct,
                Config.shequnUrl + "#/friendsCircle/friendsCircleDepositStepNew?fromType=1&id=${AccountHelper.getUser().orgId}"
        )
    }

    /**
     *  商家信息完善
     */
    fun toShopInfo(){
        // The location permission request is disposed automatically with the top activity's
        // lifecycle; the observer ignores the outcome.
        AppPermissionHelper.getInstance().checkPermission(MApplication.getInstance().topAct, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .`as`(HttpApiService.autoDisposable(MApplication.getInstance().topAct.lifecycle))
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(data: Boolean?) {
                    }
                })
    }

    /**
     *  未读消息和消息通知
     */
    fun toNotifyActivity(){
        val topAct = MApplication.getInstance().topAct
        ConversationFragment::class.java.startCommon(topAct)
    }

    /**
     *  独立小程序 开通
     */
    fun toIndependentSmallProgram(){
        // VIP accounts go straight to the management screen; others are sent to the web
        // application flow.
        if (AccountHelper.getOwnInfo().isWeChatAppVip){
            val topAct = MApplication.getInstance().topAct
            WechatAppManagerFragment::class.java.startCommon(topAct)
        }else{
            WebUrlHelper.applyOpenWechatApp(MApplication.getInstance().topAct)
        }
    }

    /**
     *  我已入驻平台 通知
     */
    fun toMySettledPlatform(activity: FragmentActivity){
        HttpApiService.createRequest(HttpApiService.api.getJoinPlatforms())
                .flatMap { Observable.just(JacksonUtil.readCollectionValue<List<PlatformInfo>>(it.data.toString(),ArrayList::class.java,PlatformInfo::class.java)) }
                .flatMap {
                    // Only a single joined platform triggers the second request, using its orgId;
                    // zero or two platforms both yield an empty string without a network call.
                    if(it.size == 1){
                       HttpApiService.createRequest(HttpApiService.api.getXcxInfo(it[0].orgId))
                               .flatMap { Observable.just(it.data.toString()) }
                    }else{
                        Observable.just("")
                    }
                }
                .compose(HttpApiService.schedulersTransformer())
                .lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<String>() {
                    override fun fire(data: String?) {
                    }
                })
    }
}
