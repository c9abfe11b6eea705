/*
 * Login screen that starts a WeChat authorization and hands the result to YCLoginPresenter.
 * weChatAuth creates a fresh PublishSubject, sends the auth request through the WeChat SDK and
 * returns that subject. The answer arrives as EventBus events on the main thread, which push
 * either the user info or an AppException into the subject. initView registers with EventBus, and
 * onDestroy unregisters and releases the one-key helper. The presenter reports back through the
 * contract methods, for example toMainActivity after login.
 */
package com.briralia.youshi.fragment

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.View
import butterknife.OnClick
import butterknife.OnLongClick
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.uverify.OneKeyLoginHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.Config
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.activity.WebViewNoCacheFragment
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.dialog.AppConfigSettingDialog
import com.briralia.handshop.fragment.BaseFragment
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.WXEntryError
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.mvp.contract.YCLoginContract
import com.briralia.handshop.mvp.presenter.YCLoginPresenter
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.sswb.R
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class YouShiLoginFragment : BaseFragment<YCLoginPresenter>(), YCLoginContract.View {
    override fun layoutId(): Int {
        return R.layout.fragment_youshi_login
    }

    override fun getPresenter(): YCLoginPresenter {
        return YCLoginPresenter()
    }

    private var oneKeyLoginHelper: OneKeyLoginHelper? = null

    /**
     * Replaced on every weChatAuth call. The EventBus handlers always push into whichever subject
     * is current.
     */
    private var publishSubject: PublishSubject<WeChatInfo>? = null

    override fun onDestroy() {
        super.onDestroy()
        oneKeyLoginHelper?.release()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        EventBus.getDefault().register(this)

        StatusBarUtil.setTranslucentForImageViewInFragment(activity, 0, null)

    }


    @OnLongClick(R.id.layoutDebugAppSetting)
    fun onLongClick(view: View): Boolean {
        // The config dialog opens only when Config.isReleasePackage is false. The method returns
        // true in both cases, so the long press counts as handled.
        if (!Config.isReleasePackage()) {
            AppConfigSettingDialog().show()
        }
        return true
    }

    @OnClick(
        R.id.btnAlreadyHaveAccount,
        R.id.btnOneKeyLogin
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnAlreadyHaveAccount -> {
                oneKeyLogin()
            }

            R.id.btnOneKeyLogin -> {
                // The observer is bound to lifecycle. Only a non-null WeChatInfo reaches the
                // presenter's weChatLogin.
                weChatAuth()
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<WeChatInfo?>() {
                        override fun fire(value: WeChatInfo?) {
                            value?.let {
                                mPresenter!!.weChatLogin(value)
                            }
                        }
                    })
            }
        }
    }

    override fun interceptBackPressed(): Boolean {
        // Reports the process end to the analytics agent before killing the process. Returning
        // true keeps the back press from going anywhere else.
        MobclickAgent.onKillProcess(activity)
        Process.killProcess(Process.myPid())
        return true
    }

    override fun toMainActivity() {
        // The Intent passed to start carries only FLAG_ACTIVITY_NEW_TASK. Afterwards RESULT_OK is
        // set and this screen finishes.
        YCMainActivity.start(activity, Intent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })

        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun bindShopId(
        unionId: String?,
        weChatNickName: String?
    ) {
    }

    /**
     * 微信授权
     */
    override fun weChatAuth(): PublishSubject<WeChatInfo> {
        // A new subject per request, so a retry does not reuse a subject that has already failed.
        publishSubject = PublishSubject.create<WeChatInfo>()

        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "authorization_login"
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val api = WXAPIFactory.createWXAPI(
            activity,
            AppChannelConfig.wehcatAppId,
            false
        )

        // 将应用的appId注册到微信
        api.registerApp(AppChannelConfig.wehcatAppId)
        // 调用api接口，发送数据到微信
        api.sendReq(req)
        return publishSubject!!
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginSucess(weChatInfo: Array<String?>) {
        publishSubject!!.onNext(
            WeChatInfo(
                weChatInfo[0]!!,
                weChatInfo[1]!!, weChatInfo[2]!!, weChatInfo[3]!!
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun weChatLoginFailed(wxEntryError: WXEntryError) {
        // The null check ignores a failure event that arrives before any weChatAuth call has
        // created a subject.
        if (publishSubject != null) {
            publishSubject!!.onError(AppException(wxEntryError.errMsg))
        }
    }


    override fun userNotApplyPass(applyStatus: Int, pageUrl: String?) {
        WebViewNoCacheFragment.startWithActivity(requireActivity(), pageUrl ?: "")
    }

    private fun oneKeyLogin() {
    }

    override fun activateCourse() {
    }
}
