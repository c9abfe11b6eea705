/*
 * Holds the update check's result as Jackson parses it from the version file, ignoring keys that
 * have no matching field. It is a plain bean with one getter and one setter per field and no logic
 * linking them.
 */
package com.briralia.handshop.modle;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The newest app version as the version file describes it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppVersionInfo {
    /**
     * A key missing from the file leaves a primitive such as versionCode at 0, and leaves
     * forceUpdate at false.
     */
    private int versionCode;
    private String versionName;
    private String desc;
    private boolean forceUpdate;
    private String downLoadUrl;
    private String md5Signature;
    private int isUpdateFromWeb;
    private String updateWebPage;
    /**
     * This field is boxed, unlike the other numbers, so a file without the key can be told apart
     * from an explicit 0: the getter then returns null.
     */
    private Integer isShowUpgrade;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Jackson maps this is-style getter to the property name "forceUpdate".
     */
    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getMd5Signature() {
        return md5Signature;
    }

    public void setMd5Signature(String md5Signature) {
        this.md5Signature = md5Signature;
    }

    /**
     * The get prefix is dropped, so the JSON property is "isUpdateFromWeb".
     */
    public int getIsUpdateFromWeb() {
        return isUpdateFromWeb;
    }

    public void setIsUpdateFromWeb(int isUpdateFromWeb) {
        this.isUpdateFromWeb = isUpdateFromWeb;
    }

    public String getUpdateWebPage() {
        return updateWebPage;
    }

    public void setUpdateWebPage(String updateWebPage) {
        this.updateWebPage = updateWebPage;
    }

    public Integer getIsShowUpgrade() {
        return isShowUpgrade;
    }

    public void setIsShowUpgrade(Integer isShowUpgrade) {
        this.isShowUpgrade = isShowUpgrade;
    }
}
