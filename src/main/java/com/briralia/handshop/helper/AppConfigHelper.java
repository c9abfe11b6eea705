/*
 * Builds the app's runtime configuration on an IO thread and copies it into Config's static
 * fields. Outside a release package, a saved environment tag can first override Config.env. The
 * config JSON is then either read from a local string or downloaded from a file chosen by the
 * release, pre-release and env settings. When neither the release URL nor pre-release is in use,
 * four service URLs are rewritten for the current env. HttpApiService is initialised last, so
 * callers should wait for the emitted true before making requests.
 */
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
    public static Observable<Boolean> loadAppBaseConfig() {
        // observeOn(Schedulers.io()) runs the flatMap body, including the blocking download, off
        // the subscribing thread; nothing here catches exceptions, so a download or parse failure
        // reaches the subscriber as onError.
        return Observable.just(true).observeOn(Schedulers.io()).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                AppConfig appConfig;
                if (!Config.isReleasePackage()) {
                    String envStr = PreferUtil.getAppTag(AppConfigSettingDialog.ENV_TAG);
                    // An empty or missing tag keeps the current env; a non-numeric tag makes
                    // Integer.valueOf throw and ends the stream with an error.
                    Config.env = TextUtils.isEmpty(envStr) ? Config.env : Integer.valueOf(envStr);
                }
                if (Config.useLocalConfig()) {
                    String localConfigJson = Config.getLocalConfig();
                    appConfig = JacksonUtil.readValue(localConfigJson, AppConfig.class);
                } else {
                    String url = "https://static.appcenter.example/app/configs/appConfig/" +
                            (Config.useReleaseUrl() ? "releaseConfig.json" : (Config.isPreEVN() ? (DataUtil.equals(Config.env, -1) ? "preConfig.json" : "preConfig2.json") : "debugConfig.json"));
                    byte[] response = FileUtil.downloadFile(url);
                    // Decodes the bytes with the platform default charset.
                    String res = new String(response);
                    appConfig = JacksonUtil.readValue(res, AppConfig.class);
                    // 测试环境按当前 env 替换各地址
                    if (!Config.useReleaseUrl() && !Config.isPreEVN()) {
                        // The rewrite happens before the copy into Config below, so Config
                        // receives the env-specific addresses.
                        appConfig.setDataBaseUrl(WebUrlHelper.updateEnv(appConfig.getDataBaseUrl(), Config.env));
                        appConfig.setWebSocketUrl(WebUrlHelper.updateEnv(appConfig.getWebSocketUrl(), Config.env));
                        appConfig.setH5ShareUrl(WebUrlHelper.updateEnv(appConfig.getH5ShareUrl(), Config.env));
                        appConfig.setH5RootUrl(WebUrlHelper.updateEnv(appConfig.getH5RootUrl(), Config.env));
                    }
                }

                Config.dataBaseUrl = appConfig.getDataBaseUrl();
                Config.wsUrl = appConfig.getWebSocketUrl();
                Config.h5RootUrl = appConfig.getH5RootUrl();
                Config.h5ShareUrl = appConfig.getH5ShareUrl();
                Config.phpServer = appConfig.getPhpServer();
                Config.pushHand = appConfig.getPushHand();
                Config.oss_endpoint = appConfig.getOssEndpoint();
                Config.ossBaseUrl = appConfig.getOssBaseUrl();
                Config.ossBucket = appConfig.getOssBucket();
                Config.shequnServer = appConfig.getSheQunDataBaseUrl();
                Config.shequnUrl = appConfig.getShequnUrl();
                // Derived from Config.isRelease(), not from the downloaded config.
                Config.isDebugMode = !Config.isRelease();
                Config.appConfig = appConfig;
                Config.ustuiUrl = appConfig.getUstuiUrl();

                // Must come after the assignments above so the HTTP service is built with the URLs
                // just loaded.
                HttpApiService.init(Config.dataBaseUrl, Config.wsUrl);
                return Observable.just(true);
            }
        });
    }
}
