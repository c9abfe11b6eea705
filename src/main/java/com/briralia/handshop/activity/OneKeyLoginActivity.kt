/*
 * Runs a login screen that first tries carrier one-key login through OneKeyLoginHelper and
 * otherwise falls back to the normal login activity, a phone/account login fragment, or WeChat
 * authorization. Intent extras pick one of three modes for each instance: "applyPermission" only
 * requests permissions, "weChatInfo" only finishes a WeChat login, and with neither the one-key
 * flow runs. Callers wait on companion PublishSubjects that each start call creates anew; each
 * subject emits one value, completes and is cleared. WeChat results come in over EventBus and are
 * fed into weChatPublishSubject, which weChatAuth must create before those callbacks arrive.
 */
package com.briralia.handshop.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.uverify.OneKeyLoginHelper
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.fragment.PhoneNumAccountLoginFragment
import com.briralia.handshop.helper.AppPermissionHelper
import com.briralia.handshop.helper.LoginHelperKt
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.User
import com.briralia.handshop.modle.WXEntryError
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.utils.intent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneKeyLoginActivity : BasicAct<IPresenter<*>>() {
    /**
     * Created again on each weChatAuth call and fed by the two EventBus handlers below;
     * weChatLogin is its only subscriber here.
     */
    private var weChatPublishSubject: PublishSubject<WeChatInfo>? = null
    private var oneKeyLoginHelper: OneKeyLoginHelper? = null
    /**
     * Set once onSuccess reports code 2, meaning the authorization page is showing; later failures
     * then show a toast instead of leaving for the normal login screen.
     */
    private var startAuthPageSuccess = false

    override fun getStatusBarColor() = Color.TRANSPARENT
    override fun layoutId() = R.layout.fragment_one_key_login

    companion object {
        /**
         * Replaces the shared subject on every call, so a subscriber to an earlier subject gets no
         * result. The caller receives true when the one-key helper reports success, or false when
         * startNormalLoginAct falls back. A context that is not an Activity needs
         * FLAG_ACTIVITY_NEW_TASK for Android to start the activity.
         */
        fun startRx(context: Context, cmd: Int? = null): Observable<Boolean> {
            publishSubject = PublishSubject.create()
            val intent = Intent(context, OneKeyLoginActivity::class.java)
            if (cmd != null) {
                intent.putExtra("cmd", cmd)
            }
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            ViewUtils.startActivity(intent, context)
            return publishSubject!!
        }

        //授权log内获取权限
        fun startApplyPermission(activity: FragmentActivity): Observable<Boolean> {
            // Gets exactly one value from the permission branch of initView, after which it is set
            // back to null.
            applyPermissionPublishSubject = PublishSubject.create()
            val intent = OneKeyLoginActivity::class.java.intent(activity)
            intent.putExtra("applyPermission", true)
            intent.putCommTitle(null)
            ViewUtils.startActivity(intent, activity)
            return applyPermissionPublishSubject!!
        }


        /**
         * Static state shared between the launching caller and the running activity, so only one
         * caller can be waiting at a time.
         */
        var publishSubject: PublishSubject<Boolean>? = null
        var applyPermissionPublishSubject: PublishSubject<Boolean>? = null
    }

    /**
     * Emits, completes and clears, so later calls do nothing. For example, a second onSuccess
     * after the first sends no second true.
     */
    private fun publishSubjectOnNext(result: Boolean) {
        publishSubject?.let {
            it.onNext(result)
            it.onComplete()
            publishSubject = null
        }
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.setTransparent(this)
        // The modes are checked in order. Both early branches return before EventBus registration
        // and before the one-key helper is created.
        if (intent.hasExtra("applyPermission")) {
            AppPermissionHelper.applyRequiredPermission(this)
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun fire(value: Boolean) {
                        super.fire(value)
                        applyPermissionPublishSubject?.let {
                            it.onNext(value)
                            it.onComplete()
                            applyPermissionPublishSubject = null
                        }
                        finish()
                    }


                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // An error is reported to the caller as false, so the waiting subscriber
                        // still gets one value and completes.
                        applyPermissionPublishSubject?.let {
                            it.onNext(false)
                            it.onComplete()
                            applyPermissionPublishSubject = null
                        }
                        finish()
                    }
                })
            return
        }
        // This is the instance that weChatLogin starts with the authorized WeChat data.
        if (intent.hasExtra("weChatInfo")) {
            val weChatInfo = intent.getSerializableExtra("weChatInfo") as WeChatInfo
            LoginHelperKt.weChatLogin(weChatInfo, this)
                .lifecycleNor(lifecycle)
                .subscribe(object : BaseObserver<User>(this, false, true) {
                    override fun fire(value: User) {
                        super.fire(value)
                        LoginHelperKt.loginSuccess(this@OneKeyLoginActivity)
                    }

                    override fun onError(e: Throwable) {
                        // An AppException with result -999 is treated as a user cancel and only
                        // logged. In every case the activity then finishes.
                        if (e is AppException && e.result == -999) {
                            Log.i("OneKeyLoginActivity", "用户取消操作")
                        } else {
                            super.onError(e)
                        }
                        finish()
                    }
                })
            return
        }
        // Registration must happen before weChatAuth runs, or weChatLoginSucess and
        // weChatLoginFailed never reach this instance.
        EventBus.getDefault().register(this)
        // One-key login is skipped only when all three hold: the channel is huawei, the configured
        // one-key version equals the installed version code, and the enable flag is not true.
        if (Config.channelName == "huawei" &&
            Config.appConfig.oneKeyLoginVersion == AppUtil.getAPPVersionCodeFromAPP(applicationContext) &&
            !Config.appConfig.oneKeyLoginEnable.isTrue()
        ) {
            startNormalLoginAct()
            return
        }
        // When no cmd extra was passed, -1 is used.
        oneKeyLoginHelper = OneKeyLoginHelper.getInstance(this, intent.getIntExtra("cmd", -1)) {}
        oneKeyLoginHelper!!.startOneKeyLogin(object : OneKeyLoginHelper.OneKeyLoginListener {
            override fun onViewClick(v: View) {
                when (v.id) {
                    // Register and phone-number login both open the fragment with defLoginType 0;
                    // account login uses 1.
                    com.briralia.sswb.R.id.btnRegister, com.briralia.sswb.R.id.ibPhoneNumLogin -> {
                        PhoneNumAccountLoginFragment::class.java.startWithSampleAct(this@OneKeyLoginActivity,
                            "手机号/商户ID登录",
                            bundleOf("defLoginType" to 0)
                        )
                    }
                    com.briralia.sswb.R.id.ibAccountLogin -> {
                        PhoneNumAccountLoginFragment::class.java.startWithSampleAct(this@OneKeyLoginActivity,
                            "手机号/商户ID登录",
                            bundleOf("defLoginType" to 1)
                        )
                    }
                    com.briralia.sswb.R.id.ibWeChatLogin -> {
                        weChatLogin()
                    }
                }
            }

            override fun onSuccess(oneKeyLoginResult: OneKeyLoginHelper.OneKeyLoginResult) {
                // Any success callback, including the one that only reports the page being shown,
                // releases the startRx caller with true.
                publishSubjectOnNext(true)
                if (oneKeyLoginResult.code == 2) {
                    startAuthPageSuccess = true
                } else if (oneKeyLoginResult.tokenSuccess) {
                    oneKeyLogin(oneKeyLoginResult)
                }
            }

            override fun onFailed(oneKeyLoginResult: OneKeyLoginHelper.OneKeyLoginResult) {
                // For result code "700000", analytics is notified of the shutdown before this
                // process is killed.
                if ("700000" == oneKeyLoginResult.umTokenRet?.code) {
                    MobclickAgent.onKillProcess(this@OneKeyLoginActivity)
                    android.os.Process.killProcess(android.os.Process.myPid())
                } else if (startAuthPageSuccess) {
                    ViewUtils.showToast(oneKeyLoginResult.msg)
                } else {
                    startNormalLoginAct()
                }
            }
        })
    }

    /**
     * Exchanges the carrier token for a User through LoginHelperKt. The helper's loading dialog is
     * dismissed on both success and error.
     */
    private fun oneKeyLogin(oneKeyLoginResult: OneKeyLoginHelper.OneKeyLoginResult) {
        oneKeyLoginHelper?.showLoadingDialog()
        LoginHelperKt.oneKeyLogin(oneKeyLoginResult.token)
            .lifecycleNor(lifecycle).subscribe(object : BaseObserver<User>(this, "正在登录", 1, true) {
                override fun fire(value: User) {
                    super.fire(value)
                    oneKeyLoginHelper?.dismissLoadingDialog()
                    // Writes the user now held by AccountHelper back to the cache together with
                    // its token.
                    AccountHelper.saveUserAndTokenToCache(AccountHelper.getUser())
                    ViewUtils.showToast(getString(R.string.str_login_success))
                    LoginHelperKt.loginSuccess(this@OneKeyLoginActivity)
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    oneKeyLoginHelper?.dismissLoadingDialog()

                }
            })
    }

    /**
     * A non-null WeChatInfo starts a fresh OneKeyLoginActivity carrying the "weChatInfo" extra,
     * and that instance completes the login in initView.
     */
    private fun weChatLogin() {
        weChatAuth().lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<WeChatInfo>() {
                override fun fire(value: WeChatInfo?) {
                    value?.also {
                        val intent = OneKeyLoginActivity::class.java.intent(this@OneKeyLoginActivity)
                        intent.putExtra("weChatInfo", it)
                        intent.putCommTitle(null)
                        ViewUtils.startActivity(intent, this@OneKeyLoginActivity)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    /**
     * Builds a SendAuth request with the snsapi_userinfo scope. The returned subject is fed later
     * by EventBus, not by this call.
     */
    fun weChatAuth(): PublishSubject<WeChatInfo> {
        weChatPublishSubject = PublishSubject.create()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "authorization_login"
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(this, AppChannelConfig.getWehcatAppId(), false)
        // When WeChat is missing, only a toast is shown; the app is still registered and the
        // request is still sent.
        if (!iwxapi.isWXAppInstalled) {
            ViewUtils.showToast("请先安装微信客户端")
        }
        iwxapi.registerApp(AppChannelConfig.getWehcatAppId())
        iwxapi.sendReq(req)
        return weChatPublishSubject!!
    }

    /**
     * 微信授权登录成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginSucess(weChatInfo: Array<String>) {
        // Expects at least four strings in WeChatInfo constructor order, and requires weChatAuth
        // to have run on this instance first, since the subject is dereferenced with !!.
        weChatPublishSubject!!.onNext(
            WeChatInfo(
                weChatInfo[0],
                weChatInfo[1],
                weChatInfo[2],
                weChatInfo[3]
            )
        )
    }

    /**
     * 微信授权登录失败回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginFailed(wxEntryError: WXEntryError) {
        // The error reaches weChatLogin's observer as an AppException carrying the entry's
        // message.
        weChatPublishSubject?.onError(AppException(wxEntryError.errMsg))
    }


    //调起常态登录页
    private fun startNormalLoginAct() {
        // The cmd extra is forwarded only when the caller supplied one. Afterwards the startRx
        // caller receives false and this screen closes.
        val intent = LoginActivity::class.java.intent(this)
        if (this.intent.hasExtra("cmd")) {
            intent.putExtra("cmd", this.intent.getIntExtra("cmd", -1))
        }
        intent.putCommTitle(null)
        ViewUtils.startActivity(intent, this)
        publishSubjectOnNext(false)
        close()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters from EventBus and releases the one-key helper, if one was created.
        EventBus.getDefault().unregister(this)
        oneKeyLoginHelper?.release()
    }
}
