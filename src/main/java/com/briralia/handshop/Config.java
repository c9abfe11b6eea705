/*
 * Holds app-wide settings in static fields, filled mostly by init from the manifest meta-data and
 * the screen metrics already on MApplication. The env value read there controls which URL set and
 * mode checks apply: release is 0, pre-release is -1 or -3, and local is -2. Server base URLs and
 * similar fields are plain public statics set from outside. The local environment can also read a
 * config file from the app's files folder.
 */
package com.briralia.handshop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.briralia.handshop.helper.PhoneHelper;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.AppConfig;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 配置信息
 */
public class Config {


    // 手机设备唯一标识
    private static String deviceId;
    public static boolean hasFromTakePhoto = false;// 默认相机有拍照动作没有
    public static long currentServerTime; //服务器给的当前时间
    /**
     * Added to the device clock by serverTime; it stays 0 until something assigns it.
     */
    public static long timeOffset;
    public static DisplayMetrics displayMetrics;  //屏幕

    public static String pushHand;
    public static String dataBaseUrl;
    public static String phpServer;
    public static String shequnServer;   // 社群接口
    public static String shequnUrl;   // 社群接口
    public static String ossBucket;
    public static String ossBaseUrl;
    public static String oss_endpoint;
    public static String ustuiUrl;
    public static String wsUrl;

    public static String channelName;
    public static String appChannel;//渠道
    public static String versionName;

    public static String h5RootUrl;
    public static String h5ShareUrl;
    public static String shareCodeAppid;
    public static boolean isDebugMode;
    public static String buildTime;
    public static Boolean enableIM = true;
    public static String oneKeyLoginAppKey;
    public static String oneKeyLoginAppSecret;


    public static final int ENV_TYPE_RELEASE  = 0;
    public static final int ENV_TYPE_PRE = -1;
    public static final int ENV_TYPE_LOCAL = -2;
    public static final int ENV_TYPE_PRE2 = -3;
    public static final int ENV_MIN = -2;
    public static final int ENV_MAX = 8;



    public static int env;
    public static int screenWidth;
    public static int screenHeight;

    public static String clientId = "";


    public static AppConfig appConfig;

    public static boolean isFromBytedanceChannel() {
        return  true;
    }
    /**
     * Cached only once a non-empty id comes back, so an empty result is retried on the next call.
     */
    public static String getDeviceId(){
        if(TextUtils.isEmpty(deviceId)){
            deviceId = PhoneHelper.getIMEI(MApplication.getInstance());
        }
        return deviceId;
    }





    /**
     * MApplication.displayMetrics must already be set, since it is read before the meta-data.
     * Bundle.getInt returns 0 for a missing ENV key, which makes env the release value.
     */
    public static void init(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            displayMetrics = MApplication.displayMetrics;// 使用默认屏幕宽、高
            screenHeight = displayMetrics.heightPixels;
            screenWidth = displayMetrics.widthPixels;

            env = appInfo.metaData.getInt("ENV");
            buildTime = appInfo.metaData.getString("BUILD_TIME");
            channelName = appInfo.metaData.getString("UMENG_CHANNEL");
            appChannel = appInfo.metaData.getString("APP_CHANNEL");
            oneKeyLoginAppKey = appInfo.metaData.getString("ONE_KEY_LOGIN_APP_KEY");
            oneKeyLoginAppSecret = appInfo.metaData.getString("ONE_KEY_LOGIN_APP_SECRET");
            versionName = AppUtil.getAPPVersionNameFromAPP(context);
            // The file provider authority is the package name plus Constants.FILE_PROVIDER_EXT, so
            // it changes with the package name.
            Constants.FILEPROVIDER = context.getPackageName() + Constants.FILE_PROVIDER_EXT;
            screenHeight = displayMetrics.heightPixels;

            Log.d("BUILD_TIME", "打包时间 : " + buildTime);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * 打包编译时是否是release包
     */
    public static boolean isReleasePackage() {
        // Reads ENV from the manifest again instead of using the env field, so the answer follows
        // the build even if env is later reassigned. It returns false if the package lookup fails.
        try {
            Context context = MApplication.getInstance();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return DataUtil.equals(appInfo.metaData.getInt("ENV"), ENV_TYPE_RELEASE);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;

    }

    public static boolean isRelease() {
        return isReleasePackage();
    }


    /**
     * 是否使用release url
     */
    public static boolean useReleaseUrl() {
        // Uses the public env field, which can be reassigned after init, so this can differ from
        // isReleasePackage.
        return DataUtil.equals(env, Config.ENV_TYPE_RELEASE);
    }


    /**  服务器当前的时间戳
     */
    public static Long serverTime() {
        // For example, a device time of 1000 ms with a timeOffset of 250 gives 1250.
        return System.currentTimeMillis() + timeOffset;
    }

    /**  预发布环境
     */
    public static boolean isPreEVN() {
        // Two pre-release values exist, -1 and -3, and either one counts.
        return DataUtil.equals(env,ENV_TYPE_PRE) || DataUtil.equals(env,ENV_TYPE_PRE2) ;
    }


    public static boolean useLocalConfig() {
        return DataUtil.equals(env, ENV_TYPE_LOCAL);
    }

    public static boolean haveLocalConfig() {
        return !TextUtils.isEmpty(getLocalConfig());
    }

    public static boolean isInitUrlConfig() {
        // Requires both a base URL and a built api, so it stays false until both are set.
        return !TextUtils.isEmpty(dataBaseUrl) && HttpApiService.api != null;
    }

    public static boolean isYouShiApp() {
        return MApplication.getInstance().getPackageName().endsWith("youshi");
    }

    public static boolean isBiZanApp() {
        // Needs appChannel from init; the channel string must match exactly, including case.
        return appChannel.equals("bizan");
    }

    public static boolean isChampionApp() {
        return appChannel.equals("champion");
    }

    /**
     * The local environment's base config (AppConfig JSON), kept as a file in the app's files
     * folder; empty when there is none.
     */
    public static String getLocalConfig() {
        // A missing file gives "", and so does a read error, which makes haveLocalConfig false in
        // both cases.
        File file = new File(MApplication.getInstance().getFilesDir(), "localConfig.json");
        try {
            return file.isFile() ? FileUtils.readFileToString(file, "UTF-8") : "";
        } catch (IOException e) {
            return "";
        }
    }


    public static boolean isAvailableEnv(int env){
        // Inclusive range from ENV_MIN to ENV_MAX, that is -2 through 8, plus ENV_TYPE_PRE2.
        return (env >= ENV_MIN && env <=ENV_MAX) || env == ENV_TYPE_PRE2;
    }


}
