/*
 * Runs the settings screen: it builds a list of account and app rows, hides or shows some of them
 * by channel, user role and VIP state, and routes each tap to another screen, a web page or a
 * dialog. On every resume it reloads personal info, phone and WeChat bind status, and agent status
 * from the server. The two bind checks run in parallel. Each writes its result into a nullable
 * flag, and a prompt dialog is considered only once both flags are set. The fans-attention switch
 * sends an update and restores its previous state if the request fails.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import butterknife.OnCheckedChanged
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.R
import com.briralia.handshop.dialog.CommonConfirmDialog
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.fragment.BindWXFragment
import com.briralia.handshop.fragment.CheckCurMobileNumFragment
import com.briralia.handshop.fragment.PhoneInfoFragment
import com.briralia.handshop.fragment.SetLoginPasswordFragment
import com.briralia.handshop.helper.ActionStatisticsHelper
import com.briralia.handshop.helper.AppUpgradeHelper
import com.briralia.handshop.helper.BindWeChatHelper
import com.briralia.handshop.helper.LoginHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.modle.Res.BindStatusResp
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.PreferUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.intent
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.putCommTitle
import com.briralia.handshop.utils.startWithSampleAct
import kotlinx.android.synthetic.main.activity_yc_setting.*
import org.json.JSONObject

class YCSettingActivity : BasicAct<IPresenter<Any>>() {

    override fun layoutId(): Int {
       return R.layout.activity_yc_setting
    }

    override fun initView() {
        titleBar.setTitle(getString(R.string.str_setting))
        // Both login rows stay hidden until getBindInfo's responses make them visible, so no stale
        // state shows before the server answers.
        ViewUtils.setGone(layoutPhoneLogin, layoutWechatLogin)
        AppUpgradeHelper.checkNewVersion(this)
            .compose(HttpApiService.schedulersTransformer())
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                // The update button gets its click listener only when the version check emits.
                // Until then this code sets no action on it.
                protected override fun fire(haveNewVersion: Boolean) {
                    ViewUtils.setVisible(imgRed, haveNewVersion)
                    btnCheckUpdate.setOnClickListener { v ->
                        if (haveNewVersion) {
                            AppUpgradeHelper.showUpdateDialog(this@YCSettingActivity, false).subscribe()
                        } else {
                            ViewUtils.showToast("已是最新版本")
                        }
                    }
                }
            })
        layoutHelperCenter.setVisibility((!AppChannelConfig.isFdtx()).getVisible())
        tvCurVer.setText(getString(R.string.str_current_ver_ex, AppUtil.getAPPVersionNameFromAPP(this)))
        ViewUtils.setVisible(layoutFansAttentionApply, AccountHelper.getUser().isBoss())
        // Shown only when the video-account status is true and vipType is exactly 11. For example,
        // vipType 10 with the status on still hides the row.
        layoutSettingXcxAccount.setVisibility((AccountHelper.getOwnInfo().openWeixinVideoAccountStatus.isTrue() && AccountHelper.getOwnInfo().vipType == 11).getVisible())
        // One listener handles every row by comparing the clicked view with each row. Only the
        // views listed after the lambda are registered. The fans switch is not among them and is
        // handled by the annotated onCheckedChanged.
        ViewUtils.setOnClickListener({ v ->
            when (v) {
                layoutPhoneLogin -> {
                    ActionStatisticsHelper.addButtonClickAction("1185", null, null)
                    PhoneInfoFragment.start(this)
                }

                layoutWechatLogin -> BindWXFragment::class.java.startWithSampleAct(this, "绑定微信")
                btnLogout -> CommonConfirmDialog.build(this, true)
                    .visibleOKbtn()
                    .setAlertStr("确定退出当前账号？")
                    .rxShow()
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<Boolean>() {
                        protected override fun fire(value: Boolean) {
                            // Logout runs only on a true result from the confirm dialog. A false
                            // result does nothing.
                            if (value) {
                                LoginHelper.logoutRx(LoginHelper.LOGOUT_NORMAL)
                                    .lifecycleNor(lifecycle)
                                    .subscribe(object : BaseObserver<Boolean>(this@YCSettingActivity, true, true) {
                                        override fun fire(value: Boolean?) {
                                            super.fire(value)
                                        }
                                    })
                            }
                        }
                    })

                layoutAboutMe -> startActivity(Intent(this, AboutUsAct::class.java))
                layoutChangePassword -> CheckCurMobileNumFragment.start(this, SetLoginPasswordFragment::class.java)
                layoutCustomerService -> PersonalCustomerServiceActivity.start(2)
                layoutAgent -> WebActivity.start(this, WebUrlHelper.getAgentWebUrl())
                layoutHelperCenter -> WebActivity.start(this, AppChannelConfig.getHelpCenterUrl(), "帮助中心")
                layoutSettingXcxAccount -> WebActivity.start(this, WebUrlHelper.settingXcxAccount(), "设置小程序登录邮箱和密码")
                layoutAccountDel -> accountDel()
                layoutNotifySetting -> {
                    val settingIntent = NotifySettingActivity::class.java.intent(this)
                    settingIntent.putCommTitle(null)
                    ViewUtils.startActivity(settingIntent, this)
                }
            }
        }, layoutPhoneLogin, layoutWechatLogin, btnLogout, layoutAboutMe, layoutChangePassword, layoutCustomerService, layoutAgent, layoutHelperCenter, layoutSettingXcxAccount, layoutAccountDel, layoutNotifySetting)
    }

    /**
     * Shows only a warning dialog and removes nothing itself. A false result opens customer
     * service with the same argument 2 as the customer-service row, and a true result does
     * nothing.
     */
    private fun accountDel() {
        SimpleDialog.buildConfirmDialog(
            "注销账号",
            "1、请求注销账号前，请确保无任何公开或私密内容，且账户余额已清零。\n2、删除账号是不可逆的操作，删除后相关数据将无法恢复。",
            "保留账号", "请求注销", this
        )
            .rxShow(this)
            .lifecycleNor(lifecycle)
            .subscribe { b ->
                if (!b) {//联系客服
                    PersonalCustomerServiceActivity.start(2)
                }
            }
    }

    /**
     * Holds the latest personal info from getOwnInfo. Only that method writes it.
     */
    private var ownInfo: OwnInfo? = null
    override fun onResume() {
        super.onResume()
        // These reloads run on every resume, so the rows show updated states after the user
        // returns from the password, WeChat or phone screens.
        getOwnInfo()
        getBindInfo()
        getAgentInfo()
    }

    /**
     * Fires when the user toggles the switch. Programmatic changes below use the no-event setter,
     * so they do not reach here.
     */
    @OnCheckedChanged(value = [R.id.sbFansAttentionApply])
    fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        updateFansCheck(isChecked)
        ActionStatisticsHelper.addButtonClickAction("1190", null, null)
    }


    private fun getOwnInfo() {
        AccountHelper.getPersonalInfo().lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {
                override fun onNext(value: OwnInfo) {
                    ownInfo = value
                    // Uses the no-event setter so that loading the stored value does not trigger
                    // onCheckedChanged and send an update back. The switch is checked only when
                    // the value equals 2. Any other value leaves it unchecked.
                    sbFansAttentionApply.setCheckedImmediatelyNoEvent(ownInfo!!.getOpenFansCheck() == 2)
                }
            })
    }

    /**
     * A null value means the answer for the current refresh has not arrived yet. The two flags
     * drive checkIsNeedShowDialog.
     */
    private var bindPassword: Boolean? = null
    private var bindWeChat: Boolean? = null

    private fun getBindInfo() {
        // Cleared before each refresh so the dialog check waits for both fresh answers instead of
        // pairing a new one with an old one.
        bindPassword = null
        bindWeChat = null
        HttpApiService.createLifecycleRequest(HttpApiService.api.bindStatus, lifecycle)
            .subscribe(object : RequestObserver<BindStatusResp>() {
                override fun onSucceed(data: BindStatusResp) {
                    // Also stores the raw value on the shared user object for other code that
                    // reads it.
                    AccountHelper.getUser().bindPassword = data.bindPassword
                    ViewUtils.setVisible(layoutPhoneLogin)
                    // There are three cases. If a phone is bound, the masked number is shown. If
                    // it is bound but the number is empty, an empty text is shown. If it is not
                    // bound, the "not open" string is shown.
                    tvPhoneLoginState.text =
                        if (data.isBindPhone) if (TextUtils.isEmpty(data.phone)) "" else StringUtil.hiddenPhoneNumber(
                            data.phone
                        ) else getString(R.string.str_not_open)
                    bindPassword = data.bindPassword.isTrue()
                    checkIsNeedShowDialog()
                }
            })
        BindWeChatHelper.isBindWeChat()
            .lifecycleNor(lifecycle)
            .subscribe { bind ->
                ViewUtils.setVisible(layoutWechatLogin)
                tvWechatBindState.text = (if (bind) "已绑定" else "未绑定")
                bindWeChat = bind
                checkIsNeedShowDialog()
            }
    }

    /**
     * Called after each of the two responses. It returns until both flags are set, so it acts at
     * most once per refresh. A missing password has priority. For example, with bindPassword false
     * and bindWeChat false, only the password dialog appears. Each dialog is further gated by its
     * preference flag.
     */
    private fun checkIsNeedShowDialog() {
        if (bindPassword == null || bindWeChat == null) return
        if (bindPassword == false) {
            if (PreferUtil.getInstance().isShowSetPwdDialog) {
                showSetPasswordDialog()
            }
        } else if (!bindWeChat!!) {
            if (PreferUtil.getInstance().isShowBindWeChatDialog) {
                showBindWeChatDialog()
            }
        }
    }

    /**
     * The dialog cannot be dismissed by cancelling, so it always yields a button result.
     */
    private fun showSetPasswordDialog() {
        SimpleDialog.buildConfirmDialog(
            "设置登录密码",
            "如需登录PC端操作管理小程序页面、开通微信支付等业务，请先设置登录密码",
            "去设置", "稍后",
            this
        ).setCenterGravity().setCanCancel(false).rxShow(this)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    if (value == true) {
                        // Reuses the change-password row's branch in the click listener instead of
                        // starting the screen a second way.
                        layoutChangePassword.performClick()
                    }
                }
            })
    }

    /**
     * Same pattern as the password prompt, but for an unbound WeChat account.
     */
    private fun showBindWeChatDialog() {
        SimpleDialog.buildConfirmDialog(
            "绑定微信",
            "绑定后即可使用微信授权免密码登录，建议立即绑定",
            "去绑定", "稍后",
            this
        ).setCenterGravity().setCanCancel(false).rxShow(this)
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean?) {
                    super.fire(value)
                    if (value == true) {
                        // Goes through the WeChat row's click branch, which opens the bind screen.
                        layoutWechatLogin.performClick()
                    }
                }
            })
    }

    /**
     * By the time this runs the switch already shows the user's choice. On success it is set again
     * without an event. On error it is restored to the opposite value.
     */
    private fun updateFansCheck(isCheck: Boolean) {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.updateFansCheck(DataUtil.getStatus(isCheck)),
            lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(this, true, false) {
            override fun onSucceed(data: JsonNode) {
                sbFansAttentionApply.setCheckedImmediatelyNoEvent(isCheck)
            }

            override fun onError(code: Int, msg: String) {
                super.onError(code, msg)
                // The message depends on the attempted direction. Unchecking shows the close
                // failure, and checking shows the open failure.
                ViewUtils.showToast(if (!isCheck) getString(R.string.str_close_failed) else getString(R.string.str_open_failed))
                sbFansAttentionApply.setCheckedImmediatelyNoEvent(!isCheck)
            }
        })
    }

    private fun getAgentInfo() {//判断是否是分销客
        // The full URL is built from Config.pushHand plus a fixed path and is sent with the user's
        // orgId.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.isAgent(
                Config.pushHand + "BzAgent/Index/isAgent",
                AccountHelper.getUser().orgId
            ), lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode) {
                    // The Jackson node is converted to org.json through its string form so that
                    // optInt can be used. If the key is missing it defaults to 0, which hides the
                    // agent row.
                    val jsonObject = JSONObject(data.toString())
                    val isAgent = jsonObject.optInt("isAgent", 0)
                    if (isAgent == 1) {
                        layoutAgent.visibility = View.VISIBLE
                    } else {
                        layoutAgent.visibility = View.GONE
                    }
                }
            })
    }
}
