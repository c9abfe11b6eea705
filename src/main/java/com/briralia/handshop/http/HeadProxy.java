/*
 * Builds the common header map for API requests from the stored token, device identifiers, build
 * flags and channel settings. Each call returns a new HashMap, so callers may change it freely,
 * and header order is unspecified.
 */
package com.briralia.handshop.http;

import android.os.Build;
import android.text.TextUtils;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AppChannelConfig;
import com.briralia.handshop.Config;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.helper.PhoneHelper;
import com.briralia.handshop.utils.AppUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.PreferUtil;

import java.util.HashMap;
import java.util.Map;

public class HeadProxy {



    /**
     * 通用请求头
     */
    public static Map<String, String> generalHeader() {
        String token = PreferUtil.getInstance().getToken();
        Map<String, String> headers = new HashMap<>();
        // No Authorization header is sent when the stored token is null or empty.
        if (!TextUtils.isEmpty(token)) {
            //登录token
            headers.put("Authorization", token);
        }
        // On API levels above HONEYCOMB_MR2, each request asks the server to close the connection
        // instead of keeping it alive.
        if (Build.VERSION.SDK != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            headers.put("Connection", "close");
        }
        headers.put("DeviceID", PhoneHelper.getIMEI(MApplication.getContext()));
        headers.put("oaid", PreferUtil.getInstance().getDeviceOaid());

        if (Config.isReleasePackage()) {
            headers.put("evn", "online");
        } else {
            // Non-release builds send pre2 when Config.env is -3 and pre for any other value;
            // release builds always send online.
            headers.put("evn", DataUtil.equals(Integer.valueOf(Config.env), Integer.valueOf(-3)) ? "pre2" : "pre");
        }
        headers.put("DeviceType", "1");
        headers.put("loginMethod", "APP");
        headers.put("productType", "4");
        headers.put("source", AppChannelConfig.getSource());
        headers.put("appVersionCode", "" + AppUtil.getAPPVersionCodeFromAPP(MApplication.getInstance()));
        headers.put("appid", Config.appChannel);
        // Staff accounts send 1 and all others send 2.
        headers.put("isStaff", AccountHelper.isFromStaff() ? "1" : "2");
        headers.put("channel", Config.channelName);
        headers.put("vipVersion", "1");
        return headers;
    }
}
