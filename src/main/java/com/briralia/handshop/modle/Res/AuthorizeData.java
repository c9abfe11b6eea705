/*
 * Holds the authorization status the server returns, such as the mini-program expiry and the time
 * until which capabilities granted after expiry still apply. Jackson reads it, ignoring unknown
 * keys, and leaves empty values out when writing it. It has no logic beyond getters and setters.
 */
package com.briralia.handshop.modle.Res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * @Description: 授权状态（小程序到期时间等）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class AuthorizeData {

    /**
     * The same expiry comes both as text and as the timestamp below. Nothing in this class keeps
     * the two in step.
     */
    String expireTime;//String, optional: 到期时间,
    long expireTimeStamp;//到期时间戳

    String upgradeTime;//到期之后赠送能力截止时间

    int isOpeningRenewal;//是否开通超级续费,1=已经开通

    String message;
    String xcxIcon;//String, optional: 分销appID微信小程序的码
    String xcxName;//String, optional: 分销小程序的名称

    /**
     * Like isOpeningRenewal, this is an int flag where 1 means yes. It stays 0 when the key is
     * absent.
     */
    int isExpire;//是否已到期，1=到期

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(String upgradeTime) {
        this.upgradeTime = upgradeTime;
    }

    public String getXcxIcon() {
        return xcxIcon;
    }

    public void setXcxIcon(String xcxIcon) {
        this.xcxIcon = xcxIcon;
    }

    public String getXcxName() {
        return xcxName;
    }

    public void setXcxName(String xcxName) {
        this.xcxName = xcxName;
    }

    public int getIsOpeningRenewal() {
        return isOpeningRenewal;
    }

    public void setIsOpeningRenewal(int isOpeningRenewal) {
        this.isOpeningRenewal = isOpeningRenewal;
    }

    public long getExpireTimeStamp() {
        return expireTimeStamp;
    }

    public void setExpireTimeStamp(long expireTimeStamp) {
        this.expireTimeStamp = expireTimeStamp;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public void setIsExpire(int isExpire) {
        this.isExpire = isExpire;
    }
}
