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
        return metaData().getInt("MEDIA_SOURCE_CODE");
    }

    /**
     * The guide pages are shown until the guide has been seen once.
     */
    public static boolean isStartGuidePage() {
        return PreferUtil.getInstance().isFirstLaunch();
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
        return AGREEMENT_BASE + "popularity_desc.html";
    }
}
