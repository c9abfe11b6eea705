package com.briralia.handshop.dialog

/**
 * Environment switch of test builds; its choice is stored under ENV_TAG, the key
 * AppConfigSettingDialog2 writes.
 */
class AppConfigSettingDialog {
    companion object {
        @JvmField
        val ENV_TAG: String = AppConfigSettingDialog2.ENV_TAG
    }
}
