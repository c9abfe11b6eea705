/*
 * Checks a remote version file for a newer Android build and shows the upgrade dialog when its
 * rules allow. checkNewVersion downloads the JSON on an IO thread and stores its androidVer entry
 * in the static updateVersion. It then emits whether the installed version code is lower than the
 * remote one. showUpdateDialog reads that stored value, so it shows nothing until a check has
 * parsed one.
 */
package com.briralia.handshop.helper;

import androidx.fragment.app.FragmentActivity;

import com.briralia.handshop.Config;
import com.briralia.handshop.dialog.AppUpgradeDialog;
import com.briralia.handshop.modle.AppVersionInfo;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;
import com.briralia.handshop.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

public class AppUpgradeHelper {
    public static final String LAST_SHOW_UPDATE_TIME = "LAST_SHOW_UPDATE_TIME";
    /**
     * Holds the last parsed version info, whether or not it is newer than the installed build.
     */
    private static AppVersionInfo updateVersion;


    public static Observable<Boolean> checkNewVersion(FragmentActivity activity) {
        return Observable.just(true).observeOn(Schedulers.io()).flatMap(aBoolean -> {
            byte[] response = FileUtil.downloadFile(appVersionUrl());
            String res = new String(response);
            JSONObject jsonObject = new JSONObject(res);
            String ver = jsonObject.optString("androidVer");
            updateVersion = JacksonUtil.readValue(ver, AppVersionInfo.class);
            // Example: installed code 120 and remote code 121 give true; equal codes give false.
            if (AppUtil.getAPPVersionCodeFromAPP(activity) < updateVersion.getVersionCode()) {
                return Observable.just(true);
            }
            return Observable.just(false);
        }).onErrorReturn(throwable -> false);
    }

    public static Observable<Boolean> showUpdateDialog(FragmentActivity activity, boolean limitOncePerDay) {
        return showUpdateDialog(activity, limitOncePerDay, "发现新版本");
    }


    public static Observable<Boolean> showUpdateDialog(FragmentActivity activity, boolean limitOncePerDay, String title) {
        if (null == updateVersion) {
            return Observable.just(false);
        }
        // 非强制更新且 limitOncePerDay 时，每天最多弹一次
        String showTime = PreferUtil.getInstance().getAppSetting(LAST_SHOW_UPDATE_TIME, "");
        // Forced updates, a yes for isShowUpgrade, or limitOncePerDay false always show the
        // dialog.
        boolean showUpdateDialog = updateVersion.isForceUpdate()
                || DataUtil.isYes(updateVersion.getIsShowUpgrade())
                || !limitOncePerDay;
        // Otherwise the dialog shows only if the stored yyyyMMdd differs from today's. Today's
        // date is saved before showing, so a second call on the same day returns false.
        if (!showUpdateDialog && !TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()).equals(showTime)) {
            PreferUtil.getInstance().putAppSetting(LAST_SHOW_UPDATE_TIME, TimeUtil.formatTime("yyyyMMdd", System.currentTimeMillis()));
            showUpdateDialog = true;
        }
        if (showUpdateDialog) {
            return new AppUpgradeDialog().show(activity, updateVersion, title);
        } else {
            return Observable.just(false);
        }
    }


    private static String appVersionUrl() {
        // The local environment reads the version files from its base config's file store.
        String host = Config.useLocalConfig() ? Config.ossBaseUrl : "https://static.appcenter.example/";
        String url;
        // This app picks a test or release file by debug mode; other apps use a per-channel file
        // named after Config.appChannel.
        if (Config.isBiZanApp()) {
            url = Config.isDebugMode ? host + "app/test/yc_ver_config.json" : host + "app/configs/yc_ver_config.json";
        } else {
            url = host + "app/configs/versions/" + Config.appChannel + "_ver.json";
        }
        // The changing time query parameter makes each request URL unique, so cached copies of the
        // file are bypassed.
        return url + "?time=" + System.currentTimeMillis();
    }


}
