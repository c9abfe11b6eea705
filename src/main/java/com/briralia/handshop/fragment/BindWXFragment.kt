/*
 * Shows whether the signed-in account is bound to WeChat and lets the user bind or unbind it with
 * one button. initView hides the content and calls loadData, which fetches nickname, avatar and
 * bind time. A non-empty bind time becomes a WeChatInfo held in wechatInfo, and updateView redraws
 * the screen from it. On click, a null wechatInfo runs WeChat authorization and passes the result
 * to bindWeChat, which updates the cached user and reloads; otherwise a confirm dialog leads to
 * unbindWeChat, which clears the cache and draws the unbound state. Every request and subscription
 * is tied to the fragment lifecycle.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SimpleDialog
import com.briralia.handshop.helper.BindWeChatHelper
import com.briralia.handshop.helper.WXSdkHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.WeChatInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.RadiusImageView

import org.json.JSONObject

class BindWXFragment : BaseFragment<IPresenter<Any>>() {
    /**
     * Null means no binding is known; the button's click handler chooses bind or unbind from this
     * field, so it must match what updateView last drew.
     */
    var wechatInfo: WeChatInfo? = null

    override fun initView() {
        // Content stays hidden until loadData succeeds, so the default layout is not shown before
        // the server answers.
        ViewUtils.setGone(view?.findViewById(R.id.layoutContent))
        loadData()
        view?.findViewById<Button>(R.id.btnAuthorization)?.setOnClickListener {
            // Checked when the click happens, not when the listener is set, so it follows whatever
            // loadData or an unbind last stored.
            if (wechatInfo == null) {
                WXSdkHelper.weChatAuth(requireActivity())
                    .lifecycleNor(lifecycle)
                    .subscribe(object : BaseObserver<WeChatInfo>(activity, false, true) {
                        override fun fire(value: WeChatInfo) {
                            bindWeChat(value)
                        }
                    })
            } else {
                SimpleDialog.buildConfirmDialog("解除绑定后，您将无法继续使用此账号登录，您确定现在需要解除绑定吗？", "确定", "取消", activity)
                    .rxShow(activity)
                    .lifecycleNor(lifecycle)
                    .subscribe {
                        // Only a true emission from the dialog unbinds; any other value leaves the
                        // binding as it is.
                        if (it == true) {
                            unbindWeChat()
                        }
                    }
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.layout_bind_wx
    }

    private fun loadData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.weChatNickNameInfo, lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.setVisible(view?.findViewById(R.id.layoutContent))
                    data?.let {
                        // The node is reparsed from its JSON text so optString returns an empty
                        // string for a missing key instead of failing.
                        with(JSONObject(it.toString())) {
                            val nickName = optString("nickName")
                            val headImage = optString("headimgurl")
                            val bindTime = optString("bindTime")
                            // Bind time marks a binding: when it is empty, wechatInfo is not set
                            // here, and on a first load it stays null so the unbound state is
                            // drawn. The empty strings passed to WeChatInfo fill fields that
                            // updateView never reads.
                            if (!TextUtils.isEmpty(bindTime)) {
                                wechatInfo = WeChatInfo("", nickName, headImage, "", bindTime)
                            }
                        }
                        updateView(wechatInfo)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    ViewUtils.showToast("加载数据失败")
                    // A failed load closes the host activity rather than leaving the content
                    // hidden.
                    activity!!.finish()
                }
            })
    }

    private fun updateView(weChatInfo: WeChatInfo?) {
        // Stored first so the next click acts on the state being drawn.
        this.wechatInfo = weChatInfo
        if (weChatInfo == null) {
            view?.findViewById<TextView>(R.id.tvCurWeChatNickName)?.text =
                getString(R.string.str_not_bind_wechat_account)
            view?.findViewById<TextView>(R.id.tvDesc)?.text = getString(R.string.str_not_bind_wechat_account_des)
            view?.findViewById<Button>(R.id.btnAuthorization)?.text = getString(R.string.str_wx_authorize_bind)
            view?.findViewById<Button>(R.id.btnAuthorization)?.setTextColor(resources.getColor(R.color.theme_button_color))
            view?.findViewById<Button>(R.id.btnAuthorization)?.setBackgroundResource(R.drawable.selector_red_border_btn_radius)
            view?.findViewById<RadiusImageView>(R.id.imgLogo)?.setImageResource(R.drawable.def_head_icon_round)
        } else {
            view?.findViewById<TextView>(R.id.tvCurWeChatNickName)?.text = weChatInfo.nickName
            view?.findViewById<TextView>(R.id.tvDesc)?.text =
                String.format(getString(R.string.format_bind_time), weChatInfo.bindTime)
            view?.findViewById<Button>(R.id.btnAuthorization)?.text = getString(R.string.str_remove_bind)
            view?.findViewById<Button>(R.id.btnAuthorization)?.setTextColor(resources.getColor(R.color.gray_888888))
            view?.findViewById<Button>(R.id.btnAuthorization)
                ?.setBackgroundResource(R.drawable.selector_gray_border_btn_radius)

            val headImage = weChatInfo.headImageUrl
            // Passes an 80 by 80 size array and the same round default head icon that the unbound
            // branch shows.
            ImageProxy.loadOssTumbnail(
                headImage,
                view?.findViewById<ImageView>(R.id.imgLogo),
                intArrayOf(80, 80),
                R.drawable.def_head_icon_round
            )
        }
    }

    private fun bindWeChat(weChatInfo: WeChatInfo) {
        // Binds against the current account. The empty string and "2" are passed as given, and the
        // ids and profile come from the authorization result.
        BindWeChatHelper.bindWeChat(
            activity,
            AccountHelper.getUser().account,
            "",
            weChatInfo.unionId,
            weChatInfo.openId,
            "2",
            weChatInfo.nickName,
            weChatInfo.headImageUrl
        )
            .lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<Boolean>() {
                override fun fire(value: Boolean) {
                    // A false result shows nothing and leaves the screen unchanged.
                    if (value) {
                        ViewUtils.showToast("绑定成功")
                        // The cached user is updated so readers of AccountHelper see the new
                        // nickname, and loadData then fetches the bind time from the server.
                        AccountHelper.getUser().weChatNickName = weChatInfo.nickName
                        AccountHelper.updateUserCache(AccountHelper.getUser())
                        loadData()
                    }
                }
            })
    }

    private fun unbindWeChat() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.unbindWeChat(), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.showToast("解绑成功")
                    // Unbinding redraws locally with null instead of reloading, because the
                    // unbound state needs no server data.
                    AccountHelper.getUser().weChatNickName = null
                    AccountHelper.updateUserCache(AccountHelper.getUser())
                    updateView(null)
                }
            })
    }
}
