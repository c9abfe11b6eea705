// Stand-in for Umeng's carrier one-key login SDK (UMVerifyHelper): no carrier service here, so no auth page is ever shown.
package com.umeng.umverify

import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig

class UMVerifyHelper {
    fun hideLoginLoading() {}
    fun removeAuthRegisterXmlConfig() {}
    fun removeAuthRegisterViewConfig() {}
    fun addAuthRegisterXmlConfig(config: UMAuthRegisterXmlConfig?) {}
    fun setAuthUIConfig(config: UMAuthUIConfig?) {}
    fun setAuthListener(listener: Any?) {}
    fun setUIClickListener(listener: Any?) {}
}
