/*
 * Sets up a UMVerify one-key login authorization page. It registers a custom XML layout and a UI
 * config with the helper, then waits until the SDK's own views exist. It then blanks the SDK's
 * number, login button and protocol text and shows that content in the custom layout instead. The
 * custom login area forwards its tap to the SDK's shrunken login view, but only after the
 * agreement checkbox is ticked; the other buttons report to onViewClick. The agreement line is
 * rebuilt with links, and its carrier link forwards to the SDK's own captured span.
 * lastClickSpanTime is shared between the link taps and the agreement text's click handler, and
 * release undoes the helper registrations.
 */
package com.briralia.handshop.onekeylogin

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAbstractPnsViewDelegate
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.dialog.AppConfigSettingDialog2
import com.briralia.handshop.ext.colorIsLight
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgLinearLayout
import io.reactivex.Observable

/**
 * setActivity receives the activity hosting the auth page once it is known. onViewClick receives
 * taps on the register, phone-number, account and WeChat buttons.
 */
class CustomUiConfig(
    val activity: FragmentActivity,
    val umVerifyHelper: UMVerifyHelper,
    val isLogin: Boolean = false,
    val setActivity: (Activity) -> Unit,
    val onViewClick: (v: View) -> Unit,
    val applyPermissionFun: () -> Observable<Boolean>
) {
    /**
     * The SDK's protocol TextView from the auth page, kept so the carrier link can pass it to
     * clickableSpan; it stays null until the block posted in initCustomView runs.
     */
    private var tvProtocol: TextView? = null
    /**
     * The first ClickableSpan found in the SDK's protocol text before the closing 》, that is the
     * SDK's own link to the carrier agreement; it stays null if no span was found.
     */
    private var clickableSpan: ClickableSpan? = null
    /**
     * Time in ms of the last tap on any agreement link. Used to stop that tap from also
     * toggling the checkbox.
     */
    private var lastClickSpanTime: Long = 0

    fun hideLoading(){
        umVerifyHelper.hideLoginLoading()
    }

    /**
     * 设置自定义授权页面的 layout
     */
    fun configAuthPage() {

        // Clears earlier XML and view registrations before the new layout is added, so a repeated
        // call starts from an empty set.
        umVerifyHelper.removeAuthRegisterXmlConfig()
        umVerifyHelper.removeAuthRegisterViewConfig()

        // Only API level 26 gets SCREEN_ORIENTATION_BEHIND, which takes the orientation of the
        // activity underneath; every other level locks to sensor portrait.
        val orentation =
            if (Build.VERSION.SDK_INT == 26) ActivityInfo.SCREEN_ORIENTATION_BEHIND else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        umVerifyHelper.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.activity_login, object : UMAbstractPnsViewDelegate() {
                    // The SDK calls this with the inflated activity_login layout; the delegate is
                    // passed on because its findViewById is how every custom view is looked up.
                    override fun onViewCreated(view: View) {
                        initCustomView(view, this)
                    }
                })
                .build()
        )

        // The SDK's nav bar, logo, slogan, switch-account link and checkbox are hidden, and its
        // button text is a full-width space. initCustomView later shrinks that button and blanks
        // the number and protocol text, so the visible page comes from the custom layout; the web
        // settings style the agreement pages the SDK opens.
        umVerifyHelper.setAuthUIConfig(
            UMAuthUIConfig.Builder()
                .setUncheckedImgPath("choose_n")
                .setCheckedImgPath("choose_y_60")
                .setPrivacyBefore("已阅读并同意")
                .setPrivacyEnd(
                    "意并授权" + AppUtil.getAppName(activity.applicationContext)
                        .toString() + "获得本机号码"
                )
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#638ee9"))
                .setWebSupportedJavascript(true)
                .setWebViewStatusBarColor(Color.WHITE)//web页面状态栏颜色
                .setWebNavReturnImgPath("ic_back_black_9dp")//web页面返回箭头ImgPath
                .setWebNavTextColor(Color.BLACK)//web页面导航栏文字颜色
                .setNavHidden(true)
                .setLogoHidden(true)
                .setSloganHidden(true)//设置 隐藏“品牌slogan”
                .setSwitchAccHidden(true)//隐藏切换账号
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setLightColor(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setWebNavTextSize(20)//web页面导航栏字体大小
                .setNumberSize(20) //number 字体大小
                .setNumberColor(Color.BLACK) //number 字体颜色
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath("page_background_color")
                .setLogBtnText("　")
                .setNumFieldOffsetY(174)
                .setNumberSize(26)
                .setLogBtnOffsetY(301)
                .setPrivacyOffsetY(473)
                .setLogBtnWidth(276)
                .setLogBtnHeight(50)
                .setLogBtnBackgroundPath("selector_one_key_login_auth")
                .setLogBtnTextColor(Color.BLACK)
                .setScreenOrientation(orentation)
                .create()
        )

    }

    /**
     * 自定义View
     */
    private fun initCustomView(v: View, delegate: UMAbstractPnsViewDelegate) {
        // Supplies every colour, text and image resource applied below; the views come from two
        // different R classes, and each cast fails if an id is missing from the layout.
        var loginUiConfigInfo: LoginUiConfigInfo = LoginUiConfig.getLoginUiConfigInfo(activity.applicationContext)
        val bgView: ImageView = delegate.findViewById(com.briralia.sswb.R.id.imgBg) as ImageView
        val tvTitle: TextView = delegate.findViewById(com.briralia.sswb.R.id.tvTitle) as TextView
        val tvLoginType: TextView = delegate.findViewById(com.briralia.sswb.R.id.tvLoginType) as TextView
        val tvAgreement: TextView = delegate.findViewById(com.briralia.sswb.R.id.tvAgreement) as TextView
        val cbAgreement: CheckBox = delegate.findViewById(com.briralia.sswb.R.id.cbAgreement) as CheckBox
        val ibPhoneNumLogin: ImageButton = delegate.findViewById(com.briralia.sswb.R.id.ibPhoneNumLogin) as ImageButton
        val ibAccountLogin: ImageButton = delegate.findViewById(com.briralia.sswb.R.id.ibAccountLogin) as ImageButton
        val ibWeChatLogin: ImageButton = delegate.findViewById(com.briralia.sswb.R.id.ibWeChatLogin) as ImageButton
        var layoutLogin: CustomBgLinearLayout = delegate.findViewById(com.briralia.sswb.R.id.layoutLogin) as CustomBgLinearLayout
        delegate.findViewById(R.id.btvTips)
        val tvPhoneNum: TextView = delegate.findViewById(R.id.tvPhoneNum) as TextView

        // The new-user tips view is made visible only when Config reports the YouShi app.
        if (Config.isYouShiApp()) {
            delegate.findViewById(com.briralia.sswb.R.id.tvNewUserLoginTips)
                .setVisibility(android.view.View.VISIBLE)
        }

        // Runs after the layout is attached, when v.parent.parent is the SDK container holding its
        // authsdk_* views; if it is not a ViewGroup, the whole block is skipped.
        v.post {
            val viewGroup = v.parent.parent as? ViewGroup ?: return@post
            val ctx = viewGroup.context
            if (ctx is Activity) {
                // A light title colour selects the status bar's dark mode and any other colour
                // selects light mode; the host activity is then handed to setActivity.
                if (colorIsLight(loginUiConfigInfo.titleColor)) {
                    StatusBarUtil.setDarkMode(ctx)
                } else {
                    StatusBarUtil.setLightMode(ctx)
                }
                setActivity(ctx)

            }

            val authNumberView =
                viewGroup.findViewById<RelativeLayout>(R.id.authsdk_number_view)
            // The SDK login view is shrunk to 1×1 px instead of removed, so it stays in the
            // container where layoutLogin's click can find it and call performClick.
            var authLoginView = viewGroup.findViewById<RelativeLayout>(R.id.authsdk_login_view)
            var layoutParams = authLoginView.layoutParams
            layoutParams.height = 1
            layoutParams.width = 1
            authLoginView.requestLayout()

            var authProtocolView =
                viewGroup.findViewById<RelativeLayout>(R.id.authsdk_protocol_view)

            // This call sits here because authNumberView can only be looked up inside this posted
            // block.
            setPhoneNum(loginUiConfigInfo, delegate, authNumberView)
            // Every TextView child becomes tvProtocol, so the last one wins; its link name and
            // span are read before its text is replaced by a full-width space.
            for (ele in authProtocolView.children) {
                if (ele is TextView) {
                    tvProtocol = ele
                    var text = ele.text
                    if (text is SpannableString) {
                        // For "同意《中国移动认证服务条款》并授权", start is the index of 《 and becomes the first
                        // character after it, and subSequence up to 》 yields 中国移动认证服务条款. That name
                        // replaces the placeholder set synchronously at the end of initCustomView,
                        // because this block runs later.
                        var start = text.indexOf("《",)
                        var end = text.indexOf("》")
                        if (start >= 0 && end < text.length) {
                            start++
                            val mobileAgreement =
                                text.subSequence(start, end).toString()
                            // todo 需要监测官方协议是否跟自定义协议一致
                            setAgreement(loginUiConfigInfo, tvAgreement, mobileAgreement)
                            text.getSpans(0, end, ClickableSpan::class.java)?.let {
                                if (it.isNotEmpty()) {
                                    clickableSpan = it[0]
                                }
                            }
                        }
                    }
                    ele.text = "　"
                }
            }
        }

        bgView.setImageResource(loginUiConfigInfo.bgResId)
        setAppName(loginUiConfigInfo, delegate)

        tvTitle.setTextColor(loginUiConfigInfo.titleColor)
        tvTitle.text = loginUiConfigInfo.title
        // In packages that are not release builds, a long press on the title opens the config
        // settings dialog; returning true consumes the long press in every build.
        tvTitle.setOnLongClickListener {
            if (!Config.isReleasePackage()) {
                val ctx = v.parent.parent
                if (ctx is ViewGroup && ctx.context is Activity) {
                    AppConfigSettingDialog2(ctx.context as Activity, true).rxShow()
                }
            }
            true
        }

        setSubTitle(loginUiConfigInfo, delegate)

        tvLoginType.text = loginUiConfigInfo.oneKeyLoginBtnText
        ViewUtils.removeTextDrawableLeft(activity.applicationContext, tvLoginType)
        // A tap anywhere on the agreement text toggles the checkbox.
        tvAgreement.setOnClickListener {
            // Tapping a link span also fires this click. Skipping taps within 600 ms of a link
            // tap stops the checkbox from flipping.
            if (System.currentTimeMillis() - lastClickSpanTime < 600) {
                return@setOnClickListener
            }
            cbAgreement.isChecked = !cbAgreement.isChecked
        }
        setCheckBox(loginUiConfigInfo, delegate)
        // 先将mobileAgreement替换为伪数据，再替换为中国移动协议
        setAgreement(loginUiConfigInfo, tvAgreement, "中国移动认证服务条款")

        layoutLogin.setStartEndColor(
            loginUiConfigInfo.loginBtnStartColor,
            loginUiConfigInfo.loginBtnEndColor
        )

        // Login needs a ticked checkbox; it then clicks the hidden SDK login view so the SDK
        // performs the one-key login itself.
        layoutLogin.setOnClickListener {
            if (!cbAgreement.isChecked) {
                ViewUtils.showToast("请勾选同意后再进行登录")
                return@setOnClickListener
            }

            val ctx = v.parent.parent
            if (ctx is ViewGroup) {
                ctx.findViewById<View>(R.id.authsdk_login_view).performClick()
            }
        }

        // The register button is optional in the layout, hence the safe call; unlike WeChat login,
        // it does not check the agreement box.
        delegate.findViewById(com.briralia.sswb.R.id.btnRegister)
            ?.setOnClickListener {
                onViewClick(it)
            }

        ibPhoneNumLogin.setImageResource(loginUiConfigInfo.imgPhoneLoginResId)
        ibPhoneNumLogin.setOnClickListener {
            onViewClick(it)
        }

        ibAccountLogin.setImageResource(loginUiConfigInfo.imgIdLoginResId)
        ibAccountLogin.setOnClickListener {
            onViewClick(it)
        }

        // Of the three icon buttons, only WeChat login requires the agreement checkbox; the phone
        // and account buttons go straight to onViewClick.
        ibWeChatLogin.setImageResource(loginUiConfigInfo.imgWeChatLoginResId)
        ibWeChatLogin.setOnClickListener {
            if (!cbAgreement.isChecked) {
                ViewUtils.showToast("请勾选同意后再进行登录")
                return@setOnClickListener
            }
            onViewClick(it)
        }
    }

    /**
     * Swaps the checkbox's button drawable for the configured resource; nothing happens if the
     * view is not a CheckBox.
     */
    private fun setCheckBox(
        loginUiConfigInfo: LoginUiConfigInfo, delegate: UMAbstractPnsViewDelegate
    ) {
        val view = delegate.findViewById(com.briralia.sswb.R.id.cbAgreement)
        if (view is CheckBox) {
            view.setButtonDrawable(loginUiConfigInfo.checkboxResId)
        }
    }

    /**
     * Only the text colour of the app name view is set here; its text comes from the layout.
     */
    private fun setAppName(
        loginUiConfigInfo: LoginUiConfigInfo,
        delegate: UMAbstractPnsViewDelegate
    ) {
        val view = delegate.findViewById(com.briralia.sswb.R.id.tvAppName)
        if (view is TextView) {
            view.setTextColor(loginUiConfigInfo.appNameColor)
        }

    }

    /**
     * The subtitle reuses the title colour, so both stay readable against the same background.
     */
    private fun setSubTitle(
        loginUiConfigInfo: LoginUiConfigInfo,
        delegate: UMAbstractPnsViewDelegate
    ) {
        val view = delegate.findViewById(com.briralia.sswb.R.id.tvSubTitle)
        if (view is TextView) {
            view.setTextColor(loginUiConfigInfo.titleColor)
            view.text = loginUiConfigInfo.subTitle
        }
    }

    /**
     * Copies the SDK's number text from the TextView children of authNumberView, keeping the last
     * one found, and blanks each of them. It shows the copy in tvPhoneNum, and if no TextView
     * child exists, tvPhoneNum is shown empty.
     */
    private fun setPhoneNum(
        loginUiConfigInfo: LoginUiConfigInfo,
        delegate: UMAbstractPnsViewDelegate,
        authNumberView: RelativeLayout
    ) {
        var phoneNum: CharSequence = ""
        for (ele in authNumberView.children) {
            if (ele is TextView) {
                phoneNum = ele.text
                ele.text = "　"
            }
        }
        val view = delegate.findViewById(R.id.tvPhoneNum)
        if (view is TextView) {
            view.setVisibility(android.view.View.VISIBLE)
            view.text = phoneNum
            view.setTextColor(loginUiConfigInfo.titleColor)
        }
    }

    /**
     * Rebuilds the full line "已阅读并同意用户服务协议、隐私条款和<mobileAgreement>并授权<app>获得本机号码" on each call, so
     * a second call replaces the first. LinkMovementMethod is what lets the ClickableSpans receive
     * taps.
     */
    private fun setAgreement(
        loginUiConfigInfo: LoginUiConfigInfo,
        tvAgreement: TextView,
        mobileAgreement: String
    ) {
        tvAgreement.setTextColor(loginUiConfigInfo.loginProtocolTextColor)
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        val sh = TextSpanHelper.newInstance()
        sh.append("已阅读并同意")
            .append(
                "用户服务协议、",
                TextSpanHelper.createForegroundColorSpan(loginUiConfigInfo.loginProtocolTextLinkColor),
                object : ClickableSpan() {
                    override fun onClick(v: View) {
                        // The time is recorded before the web page opens, so the agreement text's
                        // click handler skips this same tap.
                        lastClickSpanTime = System.currentTimeMillis()
                        WebActivity.start(
                            activity,
                            AppChannelConfig.userAgreement(),
                            AppChannelConfig.appName() + "用户服务协议"
                        )
                    }

                    // super applies the link colour and an underline, and the underline is then
                    // turned off; the text colour comes from the foreground colour span.
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
            )
            .append(
                "隐私条款",
                TextSpanHelper.createForegroundColorSpan(loginUiConfigInfo.loginProtocolTextLinkColor),
                object : ClickableSpan() {
                    override fun onClick(v: View) {
                        lastClickSpanTime = System.currentTimeMillis()

                        WebActivity.start(
                            activity,
                            AppChannelConfig.privacyAgreement(),
                            AppChannelConfig.appName() + "隐私协议"
                        )
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
            )
            .append("和")
            .append(
                mobileAgreement,
                TextSpanHelper.createForegroundColorSpan(loginUiConfigInfo.loginProtocolTextLinkColor),
                object : ClickableSpan() {
                    // Sets lastClickSpanTime, then forwards to the SDK's own span if one was
                    // captured.
                    override fun onClick(v: View) {
                        lastClickSpanTime = System.currentTimeMillis()
                        val tvProtocol1 = tvProtocol
                        if (tvProtocol1 != null) {
                            // If the posted block has not run or found no span, the tap only
                            // records the time.
                            clickableSpan?.onClick(tvProtocol1)
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }
            ).append("并授权" + AppChannelConfig.appName() + "获得本机号码")
        tvAgreement.setText(sh.build())
    }

    /**
     * Clears both listeners and both layout registrations on the helper; the UI config set in
     * configAuthPage is left as it is.
     */
    fun release() {
        umVerifyHelper.setAuthListener(null);
        umVerifyHelper.setUIClickListener(null);
        umVerifyHelper.removeAuthRegisterViewConfig();
        umVerifyHelper.removeAuthRegisterXmlConfig();
    }
}
