// Stand-in for Umeng's one-key login SDK auth-page look settings; the stand-in shows no auth page, so they are not kept.
package com.umeng.umverify.view

class UMAuthUIConfig private constructor() {
    /**
     * The SDK's builder applies each of these values to the auth page it draws; here every setter
     * drops its arguments and create returns a config that carries none of them.
     */
    class Builder {
        fun setUncheckedImgPath(v: String?) = this
        fun setCheckedImgPath(v: String?) = this
        fun setPrivacyBefore(v: String?) = this
        fun setPrivacyEnd(v: String?) = this
        fun setAppPrivacyColor(base: Int, link: Int) = this
        fun setWebSupportedJavascript(v: Boolean) = this
        fun setWebViewStatusBarColor(v: Int) = this
        fun setWebNavReturnImgPath(v: String?) = this
        fun setWebNavTextColor(v: Int) = this
        fun setNavHidden(v: Boolean) = this
        fun setLogoHidden(v: Boolean) = this
        fun setSloganHidden(v: Boolean) = this
        fun setSwitchAccHidden(v: Boolean) = this
        fun setPrivacyState(v: Boolean) = this
        fun setCheckboxHidden(v: Boolean) = this
        fun setLightColor(v: Boolean) = this
        fun setStatusBarColor(v: Int) = this
        fun setWebNavTextSize(v: Int) = this
        fun setNumberSize(v: Int) = this
        fun setNumberColor(v: Int) = this
        fun setAuthPageActIn(enter: String?, exit: String?) = this
        fun setAuthPageActOut(enter: String?, exit: String?) = this
        fun setVendorPrivacyPrefix(v: String?) = this
        fun setVendorPrivacySuffix(v: String?) = this
        fun setPageBackgroundPath(v: String?) = this
        fun setLogBtnText(v: String?) = this
        fun setNumFieldOffsetY(v: Int) = this
        fun setLogBtnOffsetY(v: Int) = this
        fun setPrivacyOffsetY(v: Int) = this
        fun setLogBtnWidth(v: Int) = this
        fun setLogBtnHeight(v: Int) = this
        fun setLogBtnBackgroundPath(v: String?) = this
        fun setLogBtnTextColor(v: Int) = this
        fun setScreenOrientation(v: Int) = this
        fun create() = UMAuthUIConfig()
    }
}
