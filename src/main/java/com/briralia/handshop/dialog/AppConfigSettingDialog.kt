package com.briralia.handshop.dialog

import com.briralia.handshop.MApplication

/**
 * Environment switch of test builds; its choice is stored under ENV_TAG, the key
 * AppConfigSettingDialog2 writes.
 */
class AppConfigSettingDialog {

    /**
     * Opens the environment list over the top screen and restarts the app after a pick.
     */
    fun show() {
        val top = MApplication.actList.lastOrNull() ?: return
        val dialog = AppConfigSettingDialog2(top, true)
        dialog.showWithAct().subscribe { dialog.restartApp() }
    }

    companion object {
        @JvmField
        val ENV_TAG: String = AppConfigSettingDialog2.ENV_TAG
    }
}
