/*
 * Reads per-channel values from the manifest meta-data and derives channel checks and page
 * addresses from Config.appChannel. The six public static fields are read once, when the class is
 * first loaded, so MApplication must already exist or they fall back to empty strings and zero.
 * Getters that call metaData() themselves read the package manager again on every call. Page
 * getters pass meta-data values through h5Url, and the agreement getters join a fixed base with
 * the channel name.
 */
package com.briralia.handshop;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.briralia.handshop.utils.PreferUtil;

/**
 * Settings that differ per app channel (Config.appChannel). The channel's ids come from the
 * manifest meta-data, like Config's: WECHAT_APP_ID, CHANNEL_SOURCE, BUSINESS_TYPE, MEDIA_SOURCE_CODE.
 */
public class AppChannelConfig {
    private static final String AGREEMENT_BASE = "http://devoss.mall.example/app/agreement/";

    public static final String wehcatAppId = metaString("WECHAT_APP_ID");
    public static final String source = metaString("CHANNEL_SOURCE");
    public static final int businessType = metaData().getInt("BUSINESS_TYPE");
    public static final String douyinClientKey = metaString("DOUYIN_CLIENT_KEY");
    public static final String platAuthAppName = metaString("PLAT_AUTH_APP_NAME");
    public static final String keFuCodeUrl = metaString("KEFU_CODE_URL");

    /**
     * Returns the manifest meta-data bundle, or a new empty Bundle in three cases: no application
     * instance exists yet, the package cannot be found, or the manifest declares no meta-data.
     * Callers therefore never get null.
     */
    private static Bundle metaData() {
        try {
            MApplication app = MApplication.getInstance();
            if (app == null) {
                return new Bundle();
            }
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new Bundle();
    }

    private static String metaString(String key) {
        // Any stored type is turned into text, so a numeric value comes back as its decimal
        // string. A missing key gives an empty string rather than null.
        Object value = metaData().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String appName() {
        return MApplication.getAppString(R.string.app_name);
    }

    public static String getWehcatAppId() {
        return wehcatAppId;
    }

    /**
     * The open id of the channel's WeChat app, the same app id.
     */
    public static String getWXOpenId() {
        return wehcatAppId;
    }

    public static String getSource() {
        return source;
    }

    public static int getBusinessType() {
        return businessType;
    }

    public static int getMediaSourceCode() {
        // A missing key gives 0, which is Bundle.getInt's default.
        return metaData().getInt("MEDIA_SOURCE_CODE");
    }

    /**
     * The guide pages are shown until the guide has been seen once.
     */
    public static boolean isStartGuidePage() {
        return PreferUtil.getInstance().isFirstLaunch();
    }

    private static boolean isChannel(String channel) {
        // Called on the literal, so a null Config.appChannel yields false instead of throwing.
        return channel.equals(Config.appChannel);
    }

    public static boolean isFdtx() {
        return isChannel("fdtx");
    }

    public static boolean isChampionApp() {
        return Config.isChampionApp();
    }

    public static boolean isXiangmai() {
        return isChannel("xiangmai");
    }

    public static boolean isQimai() {
        return isChannel("qimai");
    }

    public static boolean isJiajiay() {
        return isChannel("jiajiay");
    }

    public static boolean isBeautiful() {
        return isChannel("beautiful");
    }

    /**
     * Whether the channel lets a user switch between boss and staff identity (meta-data
     * EXCHANGE_IDENTITY, on unless a channel turns it off).
     */
    public static boolean isExchangeIdentity() {
        return metaData().getBoolean("EXCHANGE_IDENTITY", true);
    }

    public static boolean isShowOfficiaTemplate() {
        return metaData().getBoolean("SHOW_OFFICIA_TEMPLATE", true);
    }

    public static String getKeFuCodeUrl() {
        return keFuCodeUrl;
    }

    public static String getHelpCenterUrl() {
        return h5Url(metaString("HELP_CENTER_URL"));
    }

    /**
     * Address of the merchant back office on PC.
     */
    public static String shopUrl() {
        return h5Url(metaString("SHOP_URL"));
    }

    /** A page address in the meta-data without a scheme is a path under the base config's h5RootUrl. */
    private static String h5Url(String value) {
        // Example: the value help/index.html becomes Config.h5RootUrl followed by help/index.html.
        // A value containing a scheme is returned unchanged, and an empty value stays empty, so
        // callers can tell it is unset.
        return value.isEmpty() || value.contains("://") ? value : Config.h5RootUrl + value;
    }

    public static String weiboAppKey() {
        return metaString("WEIBO_APP_KEY");
    }

    public static String weiboSecret() {
        return metaString("WEIBO_SECRET");
    }

    public static String liveLicenceUrl() {
        return metaString("LIVE_LICENCE_URL");
    }

    public static String liveLicencekey() {
        return metaString("LIVE_LICENCE_KEY");
    }

    public static String liveAgreement() {
        // The address is channel-specific: for channel fdtx it ends in fdtx/live_agreement.html.
        return AGREEMENT_BASE + Config.appChannel + "/live_agreement.html";
    }

    public static boolean isMrtpApp() {
        return "mrtp".equals(Config.appChannel);
    }

    public static String privacyAgreement() {
        return AGREEMENT_BASE + Config.appChannel + "/privacy_agreement.html";
    }

    public static String userAgreement() {
        return AGREEMENT_BASE + Config.appChannel + "/user_agreement.html";
    }

    public static String agreementPopularityProtocol() {
        // Unlike the other agreement pages, this one has no channel folder.
        return AGREEMENT_BASE + "popularity_desc.html";
    }
}
