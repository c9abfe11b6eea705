/*
 * Ends or records a signed-in session. logoutRx cancels all notifications, logs out of AlibcLogin
 * if it holds a session, and runs startLoginActRx. Only once that emits does it call
 * MApplication.exitWithoutLoginAct and clear account data, while logout runs it fire-and-forget.
 * clearLoginInfo does the same clearing at once, without that navigation step. saveLoginInfo
 * writes the token and account into PreferUtil and replaces the AccountHelper user, and
 * getPersonalInfo caches the merchant info in AccountHelper when its request succeeds.
 */
package com.briralia.handshop.helper;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.activity.LoginActivity;
import com.briralia.handshop.activity.OneKeyLoginActivity;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.OwnInfo;
import com.briralia.handshop.modle.Res.LoginResp;
import com.briralia.handshop.modle.User;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * @类名 登录帮助类
 */
public class LoginHelper {
    public static int LOGOUT_TYPE_TOKEN_INVALID = 1;
    public static int LOGOUT_TYPE_DIRECT = 2;
    public static int LOGOUT_NORMAL = 3;
    public static int LOGOUT_PASSWORD_CHANGED = 4; //密码修改重新登录


    /**
     * 本地退出登录
     */
    @SuppressLint("CheckResult")
    public static void logout(int type) {
        // The observer only defers to BaseObserver, so results and errors get its default
        // handling, and the returned subscription is dropped.
        logoutRx(type).subscribe(new BaseObserver<Boolean>() {
            @Override
            protected void fire(Boolean aBoolean) throws Exception {
                super.fire(aBoolean);
            }
        });
    }

    public static Observable<Boolean> logoutRx(int type) {
        // When a login screen is already on top, nothing is cleared or canceled, and the method
        // just emits true.
        if (MApplication.getInstance().getTopAct()!= null && (MApplication.getInstance().getTopAct() instanceof OneKeyLoginActivity
                || MApplication.getInstance().getTopAct() instanceof LoginActivity)) {
            // delay moves the emission onto RxJava's computation scheduler, so subscribers are
            // called asynchronously even on this short path.
            return Observable.just(true).delay(1, TimeUnit.MILLISECONDS);
        }

        Context context = MApplication.getInstance().getApplicationContext();

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();//取消显示所有的通知

        if (AlibcLogin.getInstance().isLogin()) {//判断阿里百川是否登录,登录直接退出
            // The AlibcLogin logout is asynchronous and its callbacks only log. The rest of this
            // method neither waits for it nor reacts to its failure.
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    Log.i("SettingAct", "logout success: " + s + "---->" + s1);
                }

                @Override
                public void onFailure(int i, String s) {
                    Log.i("SettingAct", "logout failed:  " + s);
                }
            });
        }

        // Account clearing happens inside flatMap, so it runs only after startLoginActRx emits,
        // once per emission. If that stream errors or never emits, user data stays in place.
        return LoginHelperKt.Companion.startLoginActRx(context,type).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {

                MApplication.exitWithoutLoginAct();
                AccountHelper.exitLogin();//清除用户相关信息
                ForegroundNotification.Companion.getInstance().cancelAllNotification();//取消显示所有的通知

                return Observable.just(true);
            }
        });

    }

    /**
     * Does the same local clearing as logoutRx, but calls neither startLoginActRx nor
     * exitWithoutLoginAct. It runs immediately rather than on subscription.
     */
    public static void clearLoginInfo() {
        Context context = MApplication.getInstance().getApplicationContext();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();//取消显示所有的通知

        if (AlibcLogin.getInstance().isLogin()) {//判断阿里百川是否登录,登录直接退出
            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int i, String s, String s1) {
                    Log.i("SettingAct", "logout success: " + s + "---->" + s1);
                }

                @Override
                public void onFailure(int i, String s) {
                    Log.i("SettingAct", "logout failed:  " + s);
                }
            });
        }

        AccountHelper.exitLogin();//清除用户相关信息
    }


    public static void saveLoginInfo(LoginResp loginResp, String logo) {
        PreferUtil.getInstance().setToken(loginResp.getToken());
        String account = loginResp.getOrgAccount();
        // An empty account with a nonzero org id falls back to the id followed by 00001 as text.
        // For example, org id 123 gives the account "12300001".
        if (TextUtils.isEmpty(account) && loginResp.getOrgId() != 0L) {
            account = loginResp.getOrgId() + "00001";
        }

        PreferUtil.getInstance().setLoginAccount(account);

        User user = new User();

        user.setAccount(account);
        user.setToken(loginResp.getToken());
        user.setUserId(loginResp.getUserId());
        user.setOrgId(loginResp.getOrgId());
        user.setToHtmlLogin(loginResp.isToHtmlLogin());
        user.setLogo(logo);
        // The account is written onto the current user object before setUser replaces it with the
        // new one.
        AccountHelper.getUser().setAccount(user.getAccount());


        AccountHelper.setUser(user);

    }

    /**
     * 登录后需要，获取商家信息
     */
    @Deprecated
    public static Observable<OwnInfo> getPersonalInfo() {
        return HttpApiService.createRequest(HttpApiService.api.queryOwnInfo()).map(new Function<Data<OwnInfo>, OwnInfo>() {
            @Override
            public OwnInfo apply(Data<OwnInfo> result) throws Exception {
                // The merchant info is cached as a side effect of map, so it is saved only when a
                // caller subscribes and the request succeeds.
                AccountHelper.setOwnInfo(result.getData());
                return result.getData();
            }
        });
    }
}
