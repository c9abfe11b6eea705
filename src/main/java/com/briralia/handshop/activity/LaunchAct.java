/*
 * Runs the splash screen that decides where the app goes at startup. onCreate chains four
 * Observable steps: privacy consent, loading the base config, initialising the SDKs, then routing
 * any push extra, Douyin callback or deep link. Each step emits one Boolean, and a step that emits
 * nothing ends the chain. When the chain finishes without being cut short, toNextActivity runs
 * after a short delay. It checks the binding and login state and opens the guide, main or login
 * screen.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.kwai.auth.KwaiAuthAPI;
import com.lqr.emoji.LQRUIKit;
import com.lzf.easyfloat.EasyFloat;
import com.umeng.analytics.MobclickAgent;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AliyunLog;
import com.briralia.handshop.AppChannelConfig;
import com.briralia.handshop.Config;
import com.briralia.handshop.CrashHandler;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.dialog.PrivacyPolicyDialog;
import com.briralia.handshop.fragment.AppGuideFragment;
import com.briralia.handshop.helper.AppConfigHelper;
import com.briralia.handshop.helper.BytedancePromoteHelper;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.helper.LoginHelper;
import com.briralia.handshop.helper.LoginHelperKt;
import com.briralia.handshop.helper.PageTrackerHelper;
import com.briralia.handshop.helper.PushMessageHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.mvp.presenter.YCLoginPresenter;
import com.briralia.handshop.rx.RetryWithDelay;
import com.briralia.handshop.share.ShareDouyin;
import com.briralia.handshop.tencent.TencentKit;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ExtendUtilKt;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.StatusBarUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.litepal.LitePal;

public class LaunchAct extends BasicAct {

    private final static int REQUEST_CODE_PERMISSION = 111;
    private final static int REQUEST_CODE_SETTING = 301;

    @Override
    protected String[] getPermissions() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a push extra, a logged-in launch that is not the task root means the app is
        // already running underneath, so this screen closes and the existing stack shows again.
        if (!getIntent().hasExtra("YC_EXTRA_DATA") && !isTaskRoot() && AccountHelper.isLogin()) {
            finish();
            return;
        }

        int userApplyStatus = PreferUtil.getInstance().getUserApplyStatus();
        // For a stored apply status of 0, 1 or 3 the saved login is cleared before the chain
        // starts, so every later isLogin check sees a logged-out user.
        if (userApplyStatus == 0 || userApplyStatus == 1 || userApplyStatus == 3) {
            AccountHelper.exitLogin();
        }
        // The order matters: the SDKs are only initialised after consent is given. checkIntent
        // only routes once the config step has completed. An empty step, such as a declined dialog
        // or an intent that has already been routed, ends the chain without reaching fire.
        agreePrivacyPolicy()
                .flatMap(integer -> loadConfig())
                .flatMap(integer -> initSdk())
                .flatMap(integer -> checkIntent())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean isInit) throws Exception {
                        PageTrackerHelper.onActivityPageResume(LaunchAct.this);
                        BytedancePromoteHelper.promoteActivation(LaunchAct.this);
                        // Routing waits 500 ms on the main handler, and the analytics settings are
                        // applied again just before toNextActivity.
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                MobclickAgent.setDebugMode(false);
                                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
                                MobclickAgent.setCatchUncaughtExceptions(false);
                                MobclickAgent.setScenarioType(LaunchAct.this, MobclickAgent.EScenarioType.E_UM_NORMAL);

                                toNextActivity();
                            }
                        }, 500);
                    }
                });
    }

    /**
     * Runs inside the flatMap after loadConfig, which delivers on the main thread, so every init
     * call here runs on the main thread before routing. It always emits true.
     */
    public Observable<Boolean> initSdk() {
        CrashHandler.upLoadErrorLog();

        MobclickAgent.setDebugMode(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
        MobclickAgent.setCatchUncaughtExceptions(false);
        MobclickAgent.setScenarioType(LaunchAct.this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        LitePal.initialize(MApplication.getInstance());
        AccountHelper.init(MApplication.getInstance());
        LQRUIKit.init(MApplication.getInstance());
        EasyFloat.init(MApplication.getInstance());
        ShareDouyin.init();
        KwaiAuthAPI.init(MApplication.getInstance());
        TencentKit.init(MApplication.getInstance());
        AliyunLog.init();
        return Observable.just(true);
    }

    public Observable<Boolean> checkIntent() {
        // Without an intent, or while Config reports the URL config as not ready, no special
        // routing happens and the normal route continues.
        if (getIntent() == null || !Config.isInitUrlConfig()) {
            return Observable.just(true);
        }
        if (getIntent().hasExtra("YC_EXTRA_DATA")) {
            // The push target is opened over the top activity only when other activities are
            // alive. A cold start with the extra falls through to the normal route, which hands the
            // extra to the main screen; for a user who must log in first it is kept until then.
            if (MApplication.actList.size() > 1) {
                Intent intent = PushMessageHelper.getExtraIntent(this, getIntent().getBundleExtra("YC_EXTRA_DATA"));
                ViewUtils.startActivity(intent, MApplication.getInstance().getTopAct());
                finish();
                return Observable.empty();
            }
            if (!AccountHelper.isLogin()) {
                PushMessageHelper.waitingLogin = getIntent().getBundleExtra("YC_EXTRA_DATA");
            }
        } else if ("douyin.callback.action".equals(getIntent().getAction())) {
            // A Douyin callback that arrives while other activities are alive only closes this
            // screen. On a cold start it falls through to the normal route.
            if (MApplication.actList.size() > 1) {
                finish();
                return Observable.empty();
            }
        } else if (AccountHelper.isLogin()) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String type = uri.getQueryParameter("type");
                // Deep link example: type=live&orgId=7&liveId=42 opens live 42. The screen
                // finishes on success, and on failure it falls back to toNextActivity. A link with
                // only pageId=5 instead opens the guide or main screen with the extra pageId=5.
                long orgId = DataUtil.parseLong(uri.getQueryParameter("orgId"));
                long liveId = DataUtil.parseLong(uri.getQueryParameter("liveId"));
                Integer pageId = DataUtil.toInt(uri.getQueryParameter("pageId"));
                // Both ids must parse to values above zero. Otherwise the link is treated as a
                // page link, or ignored when pageId is absent.
                if (TextUtils.equals("live", type) && orgId > 0 && liveId > 0) {
                    HttpApiService.createLifecycleNor(LiveHelper.toLive(this, liveId, orgId), getLifecycle()).subscribe(new BaseObserver<FragmentActivity>() {
                        @Override
                        protected void fire(FragmentActivity fragmentActivity) throws Exception {
                            super.fire(fragmentActivity);
                            finish();
                        }

                        @Override
                        public void onError(int code, String msg) {
                            super.onError(code, msg);
                            toNextActivity();
                        }
                    });
                    // Returning empty stops the launch chain, so the delayed toNextActivity in
                    // onCreate never runs. From here the live request's callbacks decide what
                    // happens next.
                    return Observable.empty();
                } else {
                    if (pageId != null) {
                        Intent intent = new Intent();
                        intent.putExtra("pageId", pageId);
                        checkIsFirstLaunch(intent);
                        close();
                        return Observable.empty();
                    }
                }
            }

        }
        return Observable.just(true);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(com.briralia.handshop.R.color.flash_color);
    }

    public Observable<Boolean> agreePrivacyPolicy() {
        // The dialog is shown only while the stored consent flag is false. Declining finishes the
        // screen and emits nothing, so config and SDK init are skipped.
        if (!PreferUtil.getInstance().getPrivacyPolicyStatus()) {
            return new PrivacyPolicyDialog().rxShow(this)
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if (!aBoolean) {
                                finish();
                                return Observable.empty();
                            }
                            return Observable.just(true);
                        }
                    });
        }
        return Observable.just(true);
    }

    public Observable<Boolean> loadConfig() {
        // Failures are resubscribed through RetryWithDelay(3, 5000). If they still fail, a toast
        // is shown and the screen finishes after 1 s. The AppException thrown here turns the
        // stream into an error, so the later steps do not run.
        return AppConfigHelper.loadAppBaseConfig()
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new RetryWithDelay(3, 5000))
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ViewUtils.showToast("加载初始配置失败！");
                                finish();
                            }
                        }, 1000);
                        throw new AppException("加载初始配置失败");
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    // 渠道开启引导页时先进入引导页，否则进入主页
    private void checkIsFirstLaunch(Intent intent) {
        if (AppChannelConfig.isStartGuidePage()) {
            // The launch intent rides along as the extra "fromLaunchIntent", so the guide can hand
            // on the push or page data it carries.
            ExtendUtilKt.startCommon(AppGuideFragment.class, this, new Bundle(), "", bundle -> {
                bundle.putExtra("fromLaunchIntent", intent);
                return null;
            });
        } else {
            YCMainActivity.start(this, intent);
        }
    }

    private void toNextActivity() {
        YCLoginPresenter.checkBindStatus()
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        // A logged-in user whose role list is empty is logged out here. The
                        // isLogin check in fire then fails, and that user is sent to the login
                        // screen.
                        if (AccountHelper.isLogin() && DataUtil.listIsNull(AccountHelper.getUser().getRoleTypeList())) {
                            // 店员没了角色，重新登录
                            AccountHelper.exitLogin();
                        }
                        return Observable.just(aBoolean);
                    }
                })
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {

                    @Override
                    public void onError(Throwable e) {
                        // On a bind-status error, a channel with a guide page clears any login and
                        // opens the guide. Otherwise a logged-in user is logged out directly, and
                        // a logged-out user is sent to login. In those last two cases the screen
                        // finishes only once that flow emits.
                        if (AppChannelConfig.isStartGuidePage()) {
                            if (AccountHelper.isLogin()) {
                                LoginHelper.clearLoginInfo();
                            }
                            ExtendUtilKt.startCommon(AppGuideFragment.class, LaunchAct.this);
                            close();
                        } else if (AccountHelper.isLogin()) {
                            LoginHelper.logoutRx(LoginHelper.LOGOUT_TYPE_DIRECT).subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) throws Exception {
                                    super.fire(aBoolean);
                                    finish();
                                }
                            });
                        } else {
                            // 跳登陆页面
                            LoginHelperKt.Companion.startLoginActRx(LaunchAct.this, null).subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) throws Exception {
                                    super.fire(aBoolean);
                                    finish();
                                }
                            });
                        }
                    }

                    @Override
                    protected void fire(Boolean b) throws Exception {
                        // Only a true bind status with a live login goes on to the guide or main
                        // screen. Any other case opens the login screen, and this screen stays
                        // until that flow emits.
                        if (b && AccountHelper.isLogin()) {
                            checkIsFirstLaunch(getIntent());
                            close();
                        } else {
                            // 跳登陆页面
                            LoginHelperKt.Companion.startLoginActRx(LaunchAct.this, null).subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) throws Exception {
                                    super.fire(aBoolean);
                                    finish();
                                }
                            });
                        }
                    }
                });
    }

}
