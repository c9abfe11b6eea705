/*
 * Receives WeChat's payment callbacks the same way the login screen does. The intent from onCreate
 * or onNewIntent goes to the SDK, which calls onResp. The screen finishes on every response.
 */
package com.briralia.sswb.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.eventbus.EventMessage
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus

/** WeChat's pay callback screen: posts the pay result's errCode as event 1000, which WeChatPayHelper waits for. */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppChannelConfig.getWehcatAppId(), false)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current for a reused instance.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Responses that are not PayResp close the screen without posting, so a waiter on event
        // 1000 hears nothing for them.
        if (resp is PayResp) EventBus.getDefault().post(EventMessage(1000, resp.errCode))
        finish()
    }
}
