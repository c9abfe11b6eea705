/*
 * Builds the login screen from the colors, texts and images in LoginUiConfig, and routes taps
 * either to the phone-number or merchant-ID login screen or to WeChat authorization. WeChat login
 * runs in two stages. weChatAuth creates a fresh PublishSubject and sends an OAuth request to the
 * WeChat app. The result comes back over EventBus to weChatLoginSucess or weChatLoginFailed, which
 * push it into that subject. The subscriber set up in onClick then passes the WeChatInfo to
 * weChatLogin, which signs in through LoginHelperKt and ends with loginSuccess.
 */
package com.briralia.handshop.activity

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import butterknife.OnClick
import butterknife.OnLongClick
import butterknife.Optional
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.dialog.AppConfigSettingDialog2
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.fragment.PhoneNumAccountLoginFragment
import com.briralia.handshop.helper.LoginHelperKt
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.User
import com.briralia.handshop.modle.WXEntryError
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.onekeylogin.LoginUiConfig
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startWithSampleAct
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.CustomBgLinearLayout
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : BasicAct<IPresenter<*>>() {
    /**
     * Shared by weChatAuth and the two EventBus handlers; each weChatAuth call replaces it, so a
     * WeChat result only reaches the subscriber from the latest tap.
     */
    private var weChatPublishSubject: PublishSubject<WeChatInfo>? = null

    override fun getStatusBarColor() = resources.getColor(R.color.flash_color)

    override fun initView() {
        super.initView()
        init()
    }

    override fun initCommonEvent() {
        super.initCommonEvent()
        StatusBarUtil.setTransparentForImageView(this, null)

        // The status bar mode follows the configured title color: a light title color selects dark
        // mode, any other selects light mode.
        val loginUiConfigInfo = LoginUiConfig.getLoginUiConfigInfo(applicationContext)
        if (loginUiConfigInfo.titleColor.colorIsLight()) {
            StatusBarUtil.setDarkMode(this)
        } else {
            StatusBarUtil.setLightMode(this)
        }
    }

    private fun init() {
        val loginUiConfigInfo = LoginUiConfig.getLoginUiConfigInfo(applicationContext)
        // Pairs with the unregister in onDestroy; without this registration the WeChat result
        // events would never reach the two handlers below.
        EventBus.getDefault().register(this)
        if (Config.isYouShiApp()) {
            findViewById<TextView>(R.id.tvNewUserLoginTips).visibility = View.VISIBLE
        }
        // The WeChat flow is started from layoutLogin, not from this button.
        findViewById<ImageButton>(R.id.ibWeChatLogin).visibility = View.GONE
        // The ?. calls tolerate views that this layout may not contain, while the plain calls
        // expect the view to be present.
        findViewById<TextView>(R.id.tvAppName)?.setTextColor(loginUiConfigInfo.appNameColor)
        findViewById<TextView>(R.id.tvTitle).setTextColor(loginUiConfigInfo.titleColor)
        findViewById<TextView>(R.id.tvTitle).text = loginUiConfigInfo.title
        findViewById<CustomBgButton>(R.id.btnRegister)
            ?.setTextColor(loginUiConfigInfo.titleColor)
        findViewById<TextView>(R.id.tvSubTitle)?.setTextColor(loginUiConfigInfo.titleColor)
        findViewById<TextView>(R.id.tvSubTitle)?.text = loginUiConfigInfo.subTitle
        findViewById<CustomBgLinearLayout>(R.id.layoutLogin).setStartEndColor(
            loginUiConfigInfo.loginBtnStartColor,
            loginUiConfigInfo.loginBtnEndColor
        )
        findViewById<TextView>(R.id.tvLoginType).text = loginUiConfigInfo.weChatLoginBtnText
        findViewById<ImageView>(R.id.imgBg).setImageResource(loginUiConfigInfo.bgResId)
        findViewById<ImageButton>(R.id.ibPhoneNumLogin).setImageResource(loginUiConfigInfo.imgPhoneLoginResId)
        findViewById<ImageButton>(R.id.ibAccountLogin).setImageResource(loginUiConfigInfo.imgIdLoginResId)
        findViewById<ImageButton>(R.id.ibWeChatLogin).setImageResource(loginUiConfigInfo.imgWeChatLoginResId)
        findViewById<TextView>(R.id.tvAgreement).setTextColor(loginUiConfigInfo.loginProtocolTextColor)
        // Needed so the ClickableSpans set on the agreement text below actually receive taps.
        findViewById<TextView>(R.id.tvAgreement).movementMethod =
            LinkMovementMethod.getInstance()

        // Non-release builds start with the agreement already ticked, so the WeChat login can be
        // tried without checking the box.
        if (!Config.isReleasePackage()) {
            findViewById<CheckBox>(R.id.cbAgreement).isChecked = true
        }
        findViewById<CheckBox>(R.id.cbAgreement).setButtonDrawable(
            loginUiConfigInfo.checkboxResId
        )
        // Built from three pieces: a plain lead-in, then the user agreement link and the privacy
        // link, each colored with loginProtocolTextLinkColor and opening WebActivity with the
        // channel's URL and a title prefixed with the app name.
        findViewById<TextView>(R.id.tvAgreement).text =
            TextSpanHelper.newInstance().append("已阅读并同意").append(
                "用户服务协议、",
                TextSpanHelper.createForegroundColorSpan(loginUiConfigInfo.loginProtocolTextLinkColor),
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        WebActivity.start(
                            this@LoginActivity,
                            AppChannelConfig.userAgreement(),
                            "${AppChannelConfig.appName()}用户服务协议"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false// 不显示下划线
                    }
                }
            )
                .append(
                    "隐私协议",
                    TextSpanHelper.createForegroundColorSpan(loginUiConfigInfo.loginProtocolTextLinkColor),
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            WebActivity.start(
                                this@LoginActivity,
                                AppChannelConfig.privacyAgreement(),
                                "${AppChannelConfig.appName()}隐私协议"
                            )
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false// 不显示下划线
                        }
                    }).build()
    }

    /**
     * A long press on the app name opens AppConfigSettingDialog2 only in non-release builds, and
     * returning true consumes the long press in every build.
     */
    @Optional
    @OnLongClick(R.id.tvAppName)
    fun onLongClick(view: View): Boolean {
        if (!Config.isReleasePackage()) {
            AppConfigSettingDialog2(this, true).show()
        }
        return true
    }


    @Optional
    @OnClick(
        R.id.ibPhoneNumLogin,
        R.id.ibAccountLogin,
        R.id.layoutLogin,
        R.id.tvAgreement,
        R.id.btnRegister
    )
    fun onClick(view: View) {
        when (view.id) {
            // The account and phone branches open the same fragment and differ only in
            // defLoginType: 1 for account login, 0 for phone number and for register.
            R.id.ibAccountLogin -> {
                startWithSampleAct(
                    PhoneNumAccountLoginFragment::class.java,
                    this,
                    "手机号/商户ID登录",
                    bundleOf(
                        "defLoginType" to 1
                    )
                )
            }
            R.id.ibPhoneNumLogin, R.id.btnRegister -> {
                startWithSampleAct(
                    PhoneNumAccountLoginFragment::class.java,
                    this,
                    "手机号/商户ID登录",
                    bundleOf(
                        "defLoginType" to 0
                    )
                )
            }
            R.id.layoutLogin -> {
                // An unticked agreement stops the flow with a toast, so nothing is sent to WeChat.
                if (!findViewById<CheckBox>(R.id.cbAgreement).isChecked) {
                    ViewUtils.showToast("请勾选同意后再进行登录")
                } else {
                    // lifecycleNor ties the subscription to the activity lifecycle; because
                    // weChatAuth is called again on every tap, each tap gets a new subject.
                    weChatAuth().lifecycleNor(lifecycle)
                        .subscribe(object : BaseObserver<WeChatInfo>(this, false, true) {
                            override fun fire(value: WeChatInfo?) {
                                super.fire(value)
                                value?.let {
                                    // 发起微信登录请求
                                    weChatLogin(it)
                                }
                            }
                        })
                }
            }
            // Tapping the agreement text flips the checkbox state.
            R.id.tvAgreement -> {
                findViewById<CheckBox>(R.id.cbAgreement).isChecked =
                    !findViewById<CheckBox>(R.id.cbAgreement).isChecked
            }
        }
    }

    /**
     * Exchanges the WeChat credentials for a User through LoginHelperKt; once a value arrives,
     * loginSuccess is called whether or not it is null.
     */
    fun weChatLogin(weChatInfo: WeChatInfo) {
        LoginHelperKt.weChatLogin(weChatInfo, this)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<User>(this, true, true) {
                override fun fire(value: User?) {
                    super.fire(value)
                    LoginHelperKt.loginSuccess(this@LoginActivity)
                }

                override fun onError(e: Throwable) {
                    // An AppException whose result is -999 is handled apart from other errors: it
                    // is only logged and the dialog is dismissed, with no base-class error
                    // handling, while every other error goes to BaseObserver.onError.
                    if (e is AppException && e.result == -999) {
                        Log.i("OneKeyLoginActivity", "用户取消操作")
                        dismissDialog()
                    } else {
                        super.onError(e)
                    }
                }
            })
    }


    fun weChatAuth(): PublishSubject<WeChatInfo> {
        // PublishSubject only emits items that arrive after subscription, so a new subject per
        // call keeps results from earlier requests away from this subscriber.
        weChatPublishSubject = PublishSubject.create()
        // send oauth request
        val req = SendAuth.Req()
        // WeChat OAuth scope asking for the user's profile; the state value is returned with the
        // response.
        req.scope = "snsapi_userinfo"
        req.state = "authorization_login"
        val api =
            WXAPIFactory.createWXAPI(this, AppChannelConfig.getWehcatAppId(), false)
        if (!api.isWXAppInstalled) {
            ViewUtils.showToast("请先安装微信客户端")
        }
        // Registers the channel's app ID with the SDK before the auth request is sent.
        api.registerApp(AppChannelConfig.getWehcatAppId())
        api.sendReq(req)
        return weChatPublishSubject!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginSucess(weChatInfo: Array<String>) {
        // The event array is read by position (token, app ID, encrypted data, valid data) and
        // needs at least four entries; only onNext is called, so the subject is not completed
        // here.
        val token = weChatInfo[0]
        val wechatAppId = weChatInfo[1]
        val encryptedData = weChatInfo[2]
        val validData = weChatInfo[3]
        weChatPublishSubject!!.onNext(WeChatInfo(token, wechatAppId, encryptedData, validData))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginFailed(wxEntryError: WXEntryError) {
        // A failure ends the subject with an AppException carrying WeChat's message; the ?. skips
        // this when weChatAuth has not run yet.
        weChatPublishSubject?.onError(AppException(wxEntryError.errMsg))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId() = R.layout.activity_login
}
