package com.briralia.handshop.account

import com.briralia.handshop.tap
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AppDriver
import com.briralia.sswb.wxapi.WXEntryActivity
import com.sun.net.httpserver.HttpServer
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import java.net.InetSocketAddress
import java.net.URLDecoder

/** WeChat's open API for the users a test lets sign in: the auth code of each to its openid, nickname and unionid. */
class WeChatStandIn : AutoCloseable {
    val users = HashMap<String, Triple<String, String, String>>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/sns/") { ex ->
            val q = ex.requestURI.rawQuery.split('&').associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val user = if (ex.requestURI.path.endsWith("access_token")) users[q["code"]] else users.values.firstOrNull { it.first == q["openid"] }
            val body = if (user == null) """{"errcode":40029,"errmsg":"invalid code"}"""
            else """{"access_token":"at","openid":"${user.first}","nickname":"${user.second}","headimgurl":"","unionid":"${user.third}"}"""
            val bytes = body.toByteArray()
            ex.sendResponseHeaders(200, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
        }
        start()
    }
    init { WXEntryActivity.WX_API = "http://127.0.0.1:${server.address.port}/sns" }

    override fun close() { server.stop(0); WXEntryActivity.WX_API = "https://api.weixin.qq.com/sns" }
}

/** Acts as the WeChat app answering an auth request: the intent it sends to the app's WXEntryActivity. */
fun AppDriver.weChatAnswers(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK) {
    val request = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
    if (request?.component?.packageName != "com.tencent.mm") throw AssertionError("no request to WeChat: $request")
    val resp = SendAuth.Resp().also { it.errCode = errCode; it.code = code; it.state = "authorization_login" }
    val content = "weixin://sendresp"
    app.startActivity(Intent(app, WXEntryActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtras(Bundle().also { resp.toBundle(it) })
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 0x28000000)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0x28000000, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", 1))
}

fun AppDriver.has(id: Int) = root()?.findViewById<View>(id)?.isShown == true

/** Taps the list row showing [text]. */
fun AppDriver.clickRow(text: String) {
    fun find(v: View): View? = when {
        v is TextView && v.text.toString() == text && v.isShown -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v = find(root()!!) ?: throw AssertionError("no row $text on ${describe()}")
    while (v.parent !is RecyclerView) v = v.parent as View
    v.tap()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** From the main screen, the personal center tab and one of its rows. */
fun AppDriver.openFromPersonalCenter(id: Int) {
    runUntil("the tabs") { "我的" in texts() }
    tapText("我的")
    runUntil("the personal center") { has(id) }
    click(id)
}

/** On the settings, 退出登录 and its 确定: the login page shows, signed out. */
fun AppDriver.logOut() {
    click(com.briralia.handshop.R.id.btnLogout)
    clickOnDialog(com.briralia.handshop.R.id.tvOk)
    // The sign-out listens for the login screen's answer from an io thread; wait for it as a device's slower screen start does.
    repeat(2000) { if (com.briralia.handshop.activity.OneKeyLoginActivity.publishSubject?.hasObservers() != true) Thread.sleep(10) }
    runUntil("the login page, signed out") { topIs<com.briralia.handshop.activity.LoginActivity>() && !com.briralia.handshop.AccountHelper.isLogin() }
    // The screens the sign-out closed end, as on a device, and what they asked comes back before a finger taps on: a request
    // of theirs sent after the sign-out is refused (登录已失效), and the sign-out that follows closed the next login page.
    endFinished()
    awaitIdleWorkers()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** Taps [id] on the latest plain dialog (not a DialogFragment, which root() finds). */
fun AppDriver.clickOnDialog(id: Int) {
    runUntil("the dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(id)!!.tap()
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}
