package com.briralia.handshop.ordermsg

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import com.briralia.handshop.AppDriver
import com.briralia.handshop.fill
import com.briralia.sswb.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import org.robolectric.Shadows.shadowOf

/** Steps of the order and message tests. */
object OrderSteps {
    /** Logs in with a home page button that opens the app page [functionId] (a router jump), and taps it. */
    fun openFunction(d: AppDriver, functionId: String, title: String) {
        d.backend.accounts.account("13812345678").homeModules.add(mapOf("type" to "button",
            "button" to mapOf("title" to title, "jump" to mapOf("relationType" to 1, "url" to functionId))))
        d.startLoggedIn()
        d.tapText(title)
    }
}

/**
 * Types [code] into the pay password boxes (a VerificationCodeView: one box a digit) of the visible dialog: the first box,
 * which the dialog focuses, takes the first digit; each next box is filled as a finger would, so it must be seen.
 */
fun AppDriver.typeCode(code: String) {
    val boxes = view<android.view.ViewGroup>(com.briralia.handshop.R.id.vcView)
    code.forEachIndexed { i, c -> (boxes.getChildAt(i) as android.widget.TextView).let { if (i == 0) it.text = c.toString() else it.fill(c.toString()) } }
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/**
 * Acts as WeChat paying the order the app sent it: its payment service reports the order paid ([OrderRoutes.pay] of the
 * prepay id's order), then WeChat answers the app's WXPayEntryActivity. Call it right after the tap that pays.
 */
fun AppDriver.weChatPays() {
    val app = shadowOf(app)
    // Not runUntil: it would start the request's WeChat activity, which is not here.
    val end = System.currentTimeMillis() + 20_000
    while (app.peekNextStartedActivity()?.component?.packageName != "com.tencent.mm") {
        if (System.currentTimeMillis() > end) throw AssertionError("no pay request to WeChat; screen: ${describe()}")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
    val request = PayReq().also { it.fromBundle(app.nextStartedActivity.extras) }
    backend.orders.pay(request.prepayId.removePrefix("prepay"))
    val resp = PayResp().also { it.errCode = BaseResp.ErrCode.ERR_OK; it.prepayId = request.prepayId }
    val content = "weixin://sendresp"
    this.app.startActivity(Intent(this.app, WXPayEntryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 0x28000000)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX))
}

/** WeChat is on the phone, with the pay entry its metadata names (the SDK sends pay requests there). */
fun AppDriver.installWeChat() = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
    packageName = "com.tencent.mm"
    applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.tencent.mm"; metaData = Bundle().apply {
        putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.base.stub.WXPayEntryActivity") } }
})
