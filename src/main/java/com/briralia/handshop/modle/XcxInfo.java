/*
 * Describes a WeChat mini-program binding as Jackson reads and writes it. Unknown keys are
 * ignored, and NON_EMPTY leaves null or empty values out of the output. isAvailableWeChatApp
 * combines the original ID and the review status into one availability check.
 */
package com.briralia.handshop.modle;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * 小程序信息
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class XcxInfo {
    private String originalAppId;//小程序原始ID
    /**
     * Boxed so that a missing value stays null, which is not the same as either status code.
     */
    private Integer dlXcxIsOnline;//1：未审核；2：审核通过
    private String appId;//二维码绑定的appid
    private String env;//小程序版本。0：线上版；1：体验版
    private String pagePath;//小程序路径，不携带参数
    private String imageUrl;//二维码底图，不传则是默认底图
    /**
     * A primitive, so a missing key reads as 0.
     */
    private int xcxType;//0:用户端小程序,1:客户端小程序

    public int getXcxType() {
        return xcxType;
    }

    public void setXcxType(int xcxType) {
        this.xcxType = xcxType;
    }

    public String getPagePath() {
        return pagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOriginalAppId() {
        return originalAppId;
    }

    public void setOriginalAppId(String originalAppId) {
        this.originalAppId = originalAppId;
    }

    public Integer getDlXcxIsOnline() {
        return dlXcxIsOnline;
    }

    public void setDlXcxIsOnline(Integer dlXcxIsOnline) {
        this.dlXcxIsOnline = dlXcxIsOnline;
    }

    public boolean isAvailableWeChatApp() {
        // TextUtils.isEmpty treats both null and "" as empty, and comparing from
        // Integer.valueOf(2) makes a null status give false without throwing. Example: a non-empty
        // original ID with status 2 gives true, while status 1 or a missing status gives false.
        return !TextUtils.isEmpty(getOriginalAppId()) && Integer.valueOf(2).equals(getDlXcxIsOnline());
    }
}
