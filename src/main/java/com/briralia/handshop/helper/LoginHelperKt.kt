/*
 * Runs the app's login flows as RxJava Observables and decides where the user goes once logged in.
 * Each login path calls its login API and keeps the returned token and user in memory through
 * PreferUtil and AccountHelper. It then chains getUserInfo, which reloads the organisation user
 * and finishes with AccountHelper.getRoleType. The new-user flag is set during login and read by
 * loginSuccess to choose between the role chooser, the demand form and openAiLive. Every one of
 * those routes ends by opening YCMainActivity and closing the login screen.
 */
package com.briralia.handshop.helper

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.BasicAct
import com.briralia.handshop.activity.LiveRecordActivity
import com.briralia.handshop.activity.OneKeyLoginActivity
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.fragment.BindNewPhoneFragment
import com.briralia.handshop.fragment.NewUserChooseRoleFragment
import com.briralia.handshop.fragment.UserDemandCollectFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OrgRoleInfo
import com.briralia.handshop.modle.User
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.req.LoginReqData
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class LoginHelperKt {
    companion object {
        /**
         * 启动登录
         */
        fun startLoginActRx(context: Context, cmd: Int?= null):Observable<Boolean> = OneKeyLoginActivity.startRx(context, cmd)
        /**
         * 启动登录
         */
        fun startLoginAct(context: Context, cmd: Int?= null){
            // Subscribing with an empty BaseObserver is what actually starts the launch; the
            // Boolean result is ignored.
            startLoginActRx(context, cmd).subscribe(object : BaseObserver<Boolean>() {})
        }

        /**
         * The value this Observable emits comes from AccountHelper.getRoleType, not from the
         * orgInfo response. The user from that response is only stored through updateLoginUser on
         * the way.
         */
        fun getUserInfo(): Observable<User> {
            return HttpApiService.createRequest(HttpApiService.api.orgInfo())
                .map {
                    AccountHelper.updateLoginUser(it.data)
                    // Clears the exitUnderway flag as soon as fresh user data has been received.
                    MApplication.getInstance().exitUnderway = false
                    it.data
                }
                .flatMap {
                    AccountHelper.getRoleType()
                }
        }

        fun oneKeyLogin(token: String): Observable<User> {

            // This runs before getUserInfo because the token and user are stored in doOnNext,
            // ahead of the flatMap that calls it.
            return HttpApiService.createRequest(HttpApiService.api.oneKeyLogin(AppChannelConfig.getSource(), token))
                    .compose(HttpApiService.schedulersTransformer())
                    .doOnNext {
                        // When the response or its data is null, nothing is stored, but the item
                        // still passes on and getUserInfo is called anyway.
                        it?.data?:run {
                            return@doOnNext
                        }
                        AccountHelper.getUser().account = it.data!!.orgAccount
                        //先只存到内存中
                        PreferUtil.getInstance().token = it.data!!.token
                        AccountHelper.setUser(it.data!!.toUser())
                        AccountHelper.setIsNewUser(it.data!!.isNewUser.isTrue())

                    }
                    .observeOn(Schedulers.io())
                    .flatMap{
                        getUserInfo()
                    }
        }
        /**
         * [account] 登录账号
         * [pwd] 密码
         */
        fun accountPwdLogin(account: String, pwd: String, activity: FragmentActivity): Observable<User> {
            return HttpApiService.createRequest(HttpApiService.api.accountLogin(account, pwd, null, AppChannelConfig.getSource()))
                .doOnNext {
                    it?.data?:run {
                        return@doOnNext
                    }
                    AccountHelper.getUser().account = it.data!!.orgAccount
                    //先只存到内存中
                    PreferUtil.getInstance().token = it.data!!.token
                    AccountHelper.setUser(it.data!!.toUser())
                    // The autofill name, the login account and the password are written to
                    // PreferUtil right away, before getUserInfo has succeeded.
                    PreferUtil.getInstance().autoFillUserName = account
                    PreferUtil.getInstance().loginAccount = account
                    PreferUtil.getInstance().setLoginUserPassword(pwd)
                }
                .observeOn(Schedulers.io())
                .flatMap {
                    getUserInfo()
                }
                .doOnNext {
                    //真正登录成功后再缓存到本地磁盘
                    AccountHelper.getUser().password = pwd
                    // If getUserInfo fails, this step never runs. The token stays set in memory,
                    // but nothing is written to the disk cache.
                    AccountHelper.saveUserAndTokenToCache(AccountHelper.getUser())

                }

        }
        /**
         * 微信登录
         */
        fun weChatLogin(weChatInfo: WeChatInfo, activity: FragmentActivity): Observable<User> {

            // checkAccount may first send the user through phone binding. The isNewAccount flag on
            // the request data picks the new-user or existing-user WeChat login endpoint.
            return checkAccount(weChatInfo, activity)
                    .flatMap {
                        HttpApiService.createRequest(if (it.isNewAccount) HttpApiService.api.ycNewWeChatLogin(it) else HttpApiService.api.ycWeChatLogin(it))
                    }.flatMap {
                        val loginResp = it.data
                        // The login response and the WeChat head image URL are saved before the
                        // user info is fetched.
                        LoginHelper.saveLoginInfo(loginResp, weChatInfo.headImageUrl)
                        getUserInfo()
                    }


        }

        fun checkAccount(weChatInfo: WeChatInfo, activity: FragmentActivity): Observable<LoginReqData> {

            // A null unionId is sent as an empty string rather than skipping the request.
            return haveBindAccount(weChatInfo.unionId?:"").flatMap {
                val reqData = LoginReqData()

                    reqData.nickName = weChatInfo.nickName
                    reqData.openId = weChatInfo.openId
                    reqData.unionId = weChatInfo.unionId
                    reqData.headimgurl = weChatInfo.headImageUrl

                // If the account is already bound, the request data is passed on at once. If not,
                // the user is marked as new and the chain emits whatever the phone-binding screen
                // emits.
                if (it) {
                    AccountHelper.setIsNewUser(false)
                    Observable.just(reqData)
                } else {
                    AccountHelper.setIsNewUser(true)
                    return@flatMap BindNewPhoneFragment.start(
                        activity,
                        reqData
                    )
                }
            }
        }

        /**
         * 是否绑定过手机
         */
        fun haveBindAccount(unionId: String):Observable<Boolean> {
             return HttpApiService.createRequest(HttpApiService.api.getByUnionId(unionId))
                 .map {
                     // True only when the response data contains the key "orgId"; null data counts
                     // as not bound.
                     it.data?.has("orgId")?:false
                 }
        }


        /**
         * 登录成功后的跳转处理
         */
        fun loginSuccess(activity: FragmentActivity) {
            // Closes with BasicAct.close when the activity supports it, and with finish otherwise.
            val closeFun = {
                if(activity is BasicAct<*>){
                    activity.close()
                }else{
                    activity.finish()
                }
            }

            if (AccountHelper.isNewUser()) {
                // Resetting the flag here means this branch runs only once for each time the flag
                // is set.
                AccountHelper.setIsNewUser(null)
                HttpApiService.createLifecycleRequest(HttpApiService.api.getOrgRoleList(AppChannelConfig.getSource(),1, 20), activity.lifecycle)
                    .subscribe(
                        object : RequestObserver<ArrayList<OrgRoleInfo>>(activity, true, true) {
                            override fun onSucceed(data: ArrayList<OrgRoleInfo>?) {
                                // The role chooser opens only when there are at least two roles. A
                                // list of size 1, an empty list or null falls through to the
                                // branches below.
                                if((data?.size?:0) > 1 ) {//有身份信息数据才跳
                                    NewUserChooseRoleFragment::class.java.startCommon(activity)
                                    closeFun()
                                }else if (Config.isYouShiApp()) {
                                    AccountHelper.setIsNewUser(null)
                                    UserDemandCollectFragment::class.java.startCommon(activity,
                                        bundleOf("fromLogin" to true)
                                    )
                                    closeFun()
                                }else{
                                    openAiLive(activity, closeFun)
                                }
                            }

                            override fun onError(code: Int, msg: String?) {
                                super.onError(code, msg)
                                // If the role list request fails, the user still continues along
                                // the normal post-login route.
                                openAiLive(activity, closeFun)
                            }
                        })
            }else{
                openAiLive(activity, closeFun)
            }
        }
        /**
         * 打开一键直播
         */
        fun openAiLive(
            activity: FragmentActivity,
            closeFun: () -> Unit,
        ) {
            // optInt and optLong return 0 when the key is missing, so a response without these
            // fields skips the simulated live.
            HttpApiService.api.getFirstUserLogin().compose(HttpApiService.schedulersDataTransformer()).flatMap { base ->
                base.data?.let {
                    JSONObject(it.toString()).run {
                        val isFirst = optInt("isNewUser")
                        val aiLiveId = optLong("liveId")
                        // The simulated live starts only when the user is new, did not come from
                        // staff and the AI live preference is on. Its result is turned into true
                        // once the activity returns.
                        if (DataUtil.isYes(isFirst) && !AccountHelper.isFromStaff() && PreferUtil.getInstance().isEnterAiLive){
                            AccountHelper.getUser().aiLiveId = aiLiveId
                            LiveRecordActivity.startResultSimulateLive(activity, aiLiveId)
                                .flatMap {
                                    Observable.just(true)
                                }
                        }
                        else Observable.just(true)
                    }
                }?:Observable.just(true)
            }.onErrorReturn { true }
                .lifecycleNor(activity.lifecycle)
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean?) {
                        super.fire(value)
                        // This happens for every emitted value, so each path ends on the main
                        // activity and closes the caller.
                        YCMainActivity.start(activity)
                        closeFun()
                    }

                })
        }

        /**
         * 检查登录角色类型
         */
        fun checkLoginRoleType(): Observable<Boolean> {
            // When roleTypeList is null or empty, the role types are fetched again. The current
            // roleType is saved first and written back after getRoleType emits, so whatever that
            // call changes in roleType is undone.
            if(DataUtil.listIsNull(AccountHelper.getUser().roleTypeList)) {
                val roleType = AccountHelper.getUser().roleType
                return AccountHelper.getRoleType().map {
                    AccountHelper.getUser().roleType = roleType
                    return@map true
                }
            }else {
                // If the role type list is already filled, no request is made and the method
                // reports true immediately.
                return Observable.just(true)
            }
        }







    }
}
