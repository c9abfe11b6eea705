package com.briralia.handshop;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.briralia.handshop.Exception.AppException;
import com.briralia.handshop.activity.BasicAct;
import com.briralia.handshop.utils.PreferUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The application: keeps the list of open BasicAct screens (newest last), the screen metrics and
 * the OSS client; the start logic itself is LaunchAct's.
 */
public class MApplication extends Application {
    private static MApplication instance;
    public static Context context;
    public static DisplayMetrics displayMetrics;
    public static final List<BasicAct> actList = new ArrayList<>();

    /**
     * Set while a logout is under way; cleared once the user info is loaded again.
     */
    public boolean exitUnderway;
    private OSS oss;

    public static MApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    public static int getAppColor(int colorRes) {
        return ContextCompat.getColor(instance, colorRes);
    }

    /** The drawable resource of the app named [name]; null when there is none. */
    public android.graphics.drawable.Drawable getDrawable(String name) {
        int id = getResources().getIdentifier(name, "drawable", getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(this, id);
    }

    public static String getAppString(int stringRes) {
        return instance.getString(stringRes);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        displayMetrics = getResources().getDisplayMetrics();
        PreferUtil.getInstance().init(this);
        Config.init(this);
        CrashHandler.init(this);
        // A stream the code ends on purpose when the user declines (AppException("")) often has no onError: that end is no crash.
        RxJavaPlugins.setErrorHandler(e -> {
            if (e.getCause() instanceof AppException && "".equals(e.getCause().getMessage())) return;
            e.printStackTrace();
            Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The resumed screen becomes the top one.
                if (activity instanceof BasicAct && actList.remove(activity)) {
                    actList.add((BasicAct) activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                actList.remove(activity);
            }
        });
    }

    public static void addAct(BasicAct act) {
        if (!actList.contains(act)) {
            actList.add(act);
        }
    }

    public static void remove(Activity act) {
        actList.remove(act);
    }

    /**
     * The newest open screen, or null when none is open.
     */
    public BasicAct getTopAct() {
        return actList.isEmpty() ? null : actList.get(actList.size() - 1);
    }

    /**
     * Finishes every open screen except the login screens.
     */
    public static void exitWithoutLoginAct() {
        for (BasicAct act : new ArrayList<>(actList)) {
            if (!act.getClass().getSimpleName().endsWith("LoginActivity")) {
                act.finish();
            }
        }
    }

    public OSS getOss() {
        if (oss == null) {
            oss = new OSSClient(this, Config.oss_endpoint, new OSSPlainTextAKSKCredentialProvider(
                    Config.appConfig.getOssAccesskeyId(), Config.appConfig.getOssAccesskeySecret()));
        }
        return oss;
    }
}
