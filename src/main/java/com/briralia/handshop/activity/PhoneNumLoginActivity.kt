/*
 * Runs the account login screen. The user types an account and password, which are validated
 * locally and then handed to YCLoginPresenter; the presenter reports back through toMainActivity
 * or userNotApplyPass. A WeChat login sends an SDK auth request and waits on a PublishSubject.
 * That subject is fed by the EventBus handlers near the end of the class. For those handlers to
 * fire, the activity must be registered in initView and is unregistered in onDestroy. Every button
 * action first waits for a runtime permission check and does nothing if it is denied.
 */
package com.briralia.handshop.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.OnEditorAction
import butterknife.OnTextChanged

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.R
import com.briralia.handshop.dialog.AppConfigSettingDialog
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.AppPermissionHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.WXEntryError
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.mvp.contract.YCLoginContract
import com.briralia.handshop.mvp.presenter.YCLoginPresenter
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.FormValidationUtil
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.EditTextWithDelete
import com.briralia.handshop.view.shadowlayout.ShadowLayout

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PhoneNumLoginActivity : BasicAct<YCLoginPresenter>(), YCLoginContract.View {

    companion object {
        /**
         * Reuses the caller's intent, or a fresh one if none is given, so its extras carry over.
         * When Config.isYouShiApp() is true the target is CommonAct instead of this screen. The
         * context is force-unwrapped, so a null context throws.
         */
        fun start(context: Context?, intent: Intent?) {
            if (Config.isYouShiApp()) {
                ViewUtils.startActivity(
                    (intent ?: Intent()).apply { setClass(context!!, CommonAct::class.java) }, context
                )
            } else {
                ViewUtils.startActivity(
                    (intent ?: Intent()).apply {
                        setClass(context!!, PhoneNumLoginActivity::class.java)
                    }, context
                )
            }
        }

        /**
         * Unlike start, this skips the isYouShiApp check and always opens this activity.
         */
        fun startWithAccountLogin(context: Context?, intent: Intent?) =
            ViewUtils.startActivity(
                (intent ?: Intent()).apply {
                    setClass(context!!, PhoneNumLoginActivity::class.java)
                }, context
            )
    }

    override fun initView() {
        // Registration is required for weChatLoginSucess and weChatLoginFailed to receive events.
        // It is undone in onDestroy.
        EventBus.getDefault().register(this)

        val account = PreferUtil.getInstance().getAutoFillUserName()

        // TextUtils.isEmpty is true for null, so the later account!! cannot throw. The cursor is
        // placed after the last character of the pre-filled account.
        if (!TextUtils.isEmpty(account)) {
            findViewById<EditTextWithDelete>(R.id.etAccount).setText(account)
            findViewById<EditTextWithDelete>(R.id.etAccount).setSelection(account!!.length)
        }


        findViewById<TextView>(R.id.tvHello).text = "你好，\n欢迎来到${AppChannelConfig.appName()}"

        findViewById<TextView>(R.id.tvAgreement).movementMethod =
            LinkMovementMethod.getInstance()  //使文本中的协议链接可以点击
        // Builds the agreement line from two clickable spans. Each span opens WebActivity with its
        // own URL and a title built from the app name.
        findViewById<TextView>(R.id.tvAgreement).text = TextSpanHelper.newInstance().append(
            " 《${AppChannelConfig.appName()}用户服务协议》", TextSpanHelper.createForegroundColorSpan("#5b698a"),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@PhoneNumLoginActivity, AppChannelConfig.userAgreement(),
                        "${AppChannelConfig.appName()}用户服务协议"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // super applies the default link look, and this line then removes only the
                    // underline.
                    ds.isUnderlineText = false
                }
            }).append(
            "《${AppChannelConfig.appName()}隐私协议》", TextSpanHelper.createForegroundColorSpan("#5b698a"),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    WebActivity.start(
                        this@PhoneNumLoginActivity, AppChannelConfig.privacyAgreement(),
                        "${AppChannelConfig.appName()}隐私协议"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }).build()

        // The config dialog is offered only on non-release packages. Returning false leaves the
        // long press unconsumed.
        findViewById<TextView>(R.id.tvHello).setOnLongClickListener {
            if (!Config.isReleasePackage()) {
                AppConfigSettingDialog().show()
            }
            false
        }



        // One listener is shared by the login button, the WeChat button and the forgot-password
        // text, and it branches on which view was clicked.
        ViewUtils.setOnClickListener(View.OnClickListener {
            if (it == findViewById<Button>(R.id.btnLogin)) {
                KeyBoardUtils.closeKeybord(this)
                // The agreement check runs before the permission request, so an unchecked box
                // never triggers a permission prompt.
                if (!findViewById<CheckBox>(R.id.checkBox).isChecked) {
                    //点登录按钮且没勾选协议则提示并不继续
                    ViewUtils.showToast("请阅读并同意协议")
                    return@OnClickListener
                }
            }
            // All three actions, including forgot-password, sit behind this permission result. A
            // false result ends the click silently.
            checkPermission().lifecycleNor(lifecycle).subscribe { permissionsGranted ->
                if (!permissionsGranted) return@subscribe
                if (it == findViewById<Button>(R.id.btnLogin)) {
                    val account = findViewById<EditTextWithDelete>(R.id.etAccount).text.toString()
                    val password = findViewById<EditTextWithDelete>(R.id.etPassword).text.toString()

                    // checkAccount emits nothing for invalid input, so fire and the login only run
                    // after both checks pass.
                    checkAccount(account, password)
                        .`as`(HttpApiService.autoDisposable(lifecycle))
                        .subscribe(object : BaseObserver<Boolean>() {
                            override fun fire(value: Boolean?) {
                                ActionStatisticsHelper.addButtonClickAction("1002", null, null)
                                doLogin(account, password)
                            }
                        })
                } else if (it == findViewById<ImageView>(R.id.btnWeChatlogin)) {
                    // weChatAuth returns the subject that the EventBus handlers later push into. A
                    // null value is ignored.
                    weChatAuth().lifecycleNor(lifecycle).subscribe(object : BaseObserver<WeChatInfo?>() {
                        override fun fire(value: WeChatInfo?) {
                            if (value != null) {
                                mPresenter.weChatLogin(value)
                            }
                        }
                    })
                } else if (it == findViewById<TextView>(R.id.tvForgetPwd)) {
                    ViewUtils.startActivity(Intent(this, CheckPhoneNumberActivity::class.java).putExtra("type", 1), this)
                }
            }

        },
            findViewById<Button>(R.id.btnLogin), findViewById<ImageView>(R.id.btnWeChatlogin),
            findViewById<TextView>(R.id.tvForgetPwd)
        )
    }


    /**
     * 动态权限申请
     */
    fun checkPermission(): Observable<Boolean> {
        // Asks for five permissions at once, and the helper's Observable reports the outcome as a
        // single Boolean.
        return AppPermissionHelper.getInstance().checkPermission(
            this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION
            , Manifest.permission.READ_PHONE_STATE
        )
    }

    override fun initPresenter(): YCLoginPresenter = YCLoginPresenter()

    override fun layoutId(): Int = R.layout.activity_account_login


    /**
     * Both checks always run, so two toasts can appear together. For example, account "123" and
     * password "abc" fail both checks, both toasts are shown, and canLogin ends false. Password
     * lengths from 6 to 14 inclusive pass.
     */
    fun checkAccount(account: String, password: String): Observable<Boolean> {
        var canLogin = FormValidationUtil.checkPhoneNumber(account) || FormValidationUtil.isEnterpriseAccount(account)
        if (!canLogin) {
            ViewUtils.showToast("请输入正确的账号")
        }

        if (password.length < 6 || password.length > 14) {
            canLogin = false
            ViewUtils.showToast(getString(R.string.str_password_rule))
        }

        // filter turns a false into an empty completion rather than an emitted false, so
        // subscribers see no value.
        return Observable.just(canLogin).filter { canLogin -> canLogin }
    }

    /**
     * Bound to both fields, so the button state is recomputed after either changes. The Editable
     * argument is not used, and both fields are re-read instead.
     */
    @OnTextChanged(value = [R.id.etAccount, R.id.etPassword], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun afterTextChanged(s: Editable?) {
        val account = findViewById<EditTextWithDelete>(R.id.etAccount).text.toString()
        val password = findViewById<EditTextWithDelete>(R.id.etPassword).text.toString()


        if (!StringUtil.isEmpty(account) && !StringUtil.isEmpty(password)) {
            findViewById<Button>(R.id.btnLogin).isEnabled = true
            // The shadow color is only shown while the button is enabled. Setting 0 hides the
            // shadow when the button is disabled.
            findViewById<ShadowLayout>(R.id.slLogin).setmShadowColor(
                ContextCompat.getColor(context.applicationContext, R.color.login_btn_shadow_color)
            )
        } else {
            findViewById<Button>(R.id.btnLogin).isEnabled = false
            findViewById<ShadowLayout>(R.id.slLogin).setmShadowColor(0)
        }


    }

    @OnEditorAction(value = [R.id.etPassword])
    fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            // The Done key only hides the keyboard and does not submit. Returning true consumes
            // the action.
            EditorInfo.IME_ACTION_DONE -> {
                KeyBoardUtils.closeKeybord(this)
                true
            }
            else -> false
        }
    }

    fun doLogin(phoneNumber: String, password: String) {
        mPresenter.login(phoneNumber, password)
    }

    /**
     * Opens the main screen and sets RESULT_OK for whoever started this activity before closing
     * it.
     */
    override fun toMainActivity() {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        YCMainActivity.start(this, intent)
        setResult(RESULT_OK)
        finish()
    }

    override fun userNotApplyPass(applyStatus: Int, pageUrl: String) {
        // Called by the presenter with a page URL, which is shown in WebViewNoCacheFragment.
        // applyStatus is not used here.
        WebViewNoCacheFragment.startWithActivity(this, pageUrl)
    }

    override fun bindShopId(unionId: String, weChatNickName: String) {
    }

    override fun getContext(): Context = this

    override fun activateCourse() {
    }

    /**
     * Releasing a touch that reaches the activity, rather than a child view that consumed it,
     * hides the keyboard.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            KeyBoardUtils.closeKeybord(this)
        }
        return super.onTouchEvent(event)
    }


    /**
     * Holds the subject of the most recent WeChat auth request. It stays null until weChatAuth is
     * first called.
     */
    private var publishSubject: PublishSubject<WeChatInfo>? = null
    override fun weChatAuth(): PublishSubject<WeChatInfo> {
        // A new subject is created for each call, so a subscriber from an earlier attempt receives
        // no later results.
        publishSubject = PublishSubject.create()
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "authorization_login"
        val api =
            WXAPIFactory.createWXAPI(this, AppChannelConfig.getWehcatAppId(), false)
        api.registerApp(AppChannelConfig.getWehcatAppId())
        // sendReq returns immediately. The auth result arrives later as an EventBus event handled
        // below.
        api.sendReq(req)

        return publishSubject!!
    }

    /**
     * 微信授权成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginSucess(weChatInfo: Array<String?>) {
        // Expects an array of at least four non-null strings and passes them by position to
        // WeChatInfo. A shorter array or a null entry throws.
        publishSubject!!.onNext(
            WeChatInfo(
                weChatInfo[0]!!, weChatInfo[1]!!, weChatInfo[2]!!,
                weChatInfo[3]!!
            )
        )
    }

    /**
     * 微信授权失败
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginFailed(wxEntryError: WXEntryError) {
        // onError terminates the current subject, so any later onNext on that same subject is
        // ignored until weChatAuth creates a new one.
        publishSubject?.onError(AppException(wxEntryError.errMsg))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy stops EventBus from delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        // Closes the screen directly without calling super. setResult is not called on this path.
        finish()
    }
}
