package com.briralia.handshop.helper;

import android.text.TextUtils;

import com.briralia.handshop.Config;
import com.briralia.handshop.dialog.AppConfigSettingDialog;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.AppConfig;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.FileUtil;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.PreferUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AppConfigHelper {
    /**
     * Emits true only after every Config field below is set and HttpApiService is initialised.
     * Work runs on the io scheduler, and any download, parse or number-format exception inside
     * apply reaches subscribers as onError.
     */
    public static Observable<Boolean> loadAppBaseConfig() {
        return Observable.just(true).observeOn(Schedulers.io()).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                AppConfig obj;
                // Only non-release packages take a stored env override. An empty tag keeps the
                // current Config.env, and a non-numeric tag throws from Integer.valueOf.
                if (!Config.isReleasePackage()) {
                    String envStr = PreferUtil.getAppTag(AppConfigSettingDialog.ENV_TAG);
                    Config.env = TextUtils.isEmpty(envStr) ? Config.env : Integer.valueOf(envStr);
                }
                if (Config.useLocalConfig()) {
                    String localConfigJson = Config.getLocalConfig();
                    obj = JacksonUtil.readValue(localConfigJson, AppConfig.class);
                } else {
                    // The file is releaseConfig with the release URL, preConfig in the pre
                    // environment when env equals -1, preConfig2 for any other pre env, and
                    // debugConfig otherwise.
                    String url = "https://static.appcenter.example/app/configs/appConfig/" +
                            (Config.useReleaseUrl() ? "releaseConfig.json" : (Config.isPreEVN() ? (DataUtil.equals(Config.env, -1) ? "preConfig.json" : "preConfig2.json") : "debugConfig.json"));
                    byte[] response = FileUtil.downloadFile(url);
                    String res = new String(response);
                    obj = JacksonUtil.readValue(res, AppConfig.class);
                    // 测试环境按当前 env 替换各地址
                    if (!Config.useReleaseUrl() && !Config.isPreEVN()) {
                        obj.setDataBaseUrl(WebUrlHelper.updateEnv(obj.getDataBaseUrl(), Config.env));
                        obj.setWebSocketUrl(WebUrlHelper.updateEnv(obj.getWebSocketUrl(), Config.env));
                        obj.setH5ShareUrl(WebUrlHelper.updateEnv(obj.getH5ShareUrl(), Config.env));
                        obj.setH5RootUrl(WebUrlHelper.updateEnv(obj.getH5RootUrl(), Config.env));
                    }
                }

                // HttpApiService.init comes last, so it gets the resolved base and socket URLs.
                Config.dataBaseUrl = obj.getDataBaseUrl();
                Config.wsUrl = obj.getWebSocketUrl();
                Config.h5RootUrl = obj.getH5RootUrl();
                Config.h5ShareUrl = obj.getH5ShareUrl();
                Config.phpServer = obj.getPhpServer();
                Config.pushHand = obj.getPushHand();
                Config.oss_endpoint = obj.getOssEndpoint();
                Config.ossBaseUrl = obj.getOssBaseUrl();
                Config.ossBucket = obj.getOssBucket();
                Config.shequnServer = obj.getSheQunDataBaseUrl();
                Config.shequnUrl = obj.getShequnUrl();
                // Derived from the build state, not from the loaded config.
                Config.isDebugMode = !Config.isRelease();
                Config.appConfig = obj;
                Config.ustuiUrl = obj.getUstuiUrl();

                HttpApiService.init(Config.dataBaseUrl, Config.wsUrl);
                return Observable.just(true);
            }
        });
    }
}
