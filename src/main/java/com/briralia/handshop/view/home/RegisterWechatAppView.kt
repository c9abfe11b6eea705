/*
 * A home-page card that, once the cached own-info arrives, either removes itself or fetches the
 * registration step from the server and shows the matching progress text, icon and button. It
 * starts hidden, and only a successful registerStep response makes it visible. goToUrl, filled
 * from that response, decides what a tap does: open a web page with it, or call firstClickXcx and
 * then open WechatAppManagerFragment. Both requests and the own-info subscription are bound to the
 * activity lifecycle.
 */
package com.briralia.handshop.view.home

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.fragment.WechatAppManagerFragment
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.CustomBgButton

class RegisterWechatAppView(val activity: FragmentActivity) : FrameLayout(activity), View.OnClickListener {
    //H5注册
    var goToUrl = ""
    init {
        layoutParams = DiyViewControl.createDefMarginLayoutParams()
        setBackgroundResource(R.drawable.shape_rectangle_10_ffffff)
        LayoutInflater.from(activity).inflate(R.layout.view_user_center_diy_register_wechat_app, this, true)
        // Hidden until registerStep succeeds, so users who get removed, or whose request fails,
        // never see the card.
        visibility = View.GONE
        setUp()
    }

    private fun setUp() {
        setOnClickListener(this)
        // setUp runs from init, so this subscription starts as soon as the view is constructed.
        val ownInfoIfCache = AccountHelper.getOwnInfoIfCache()
        ownInfoIfCache.lifecycleNor(activity.lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {
                override fun fire(value: OwnInfo) {
                    super.fire(value)
                    // Non-VIP users are removed, and so are VIP users with both isPartition and
                    // isAppConfirm set. Any other VIP user gets the step fetched; e.g. VIP with
                    // isPartition true and isAppConfirm false goes to getRegisterStepInfo.
                    if (value.isWeChatAppVip) {
                        if (value.isPartition && value.isAppConfirm) {
                            removeFromParent()
                        } else {
                            getRegisterStepInfo()
                        }
                    } else {
                        removeFromParent()
                    }
                }
            })
    }

    private fun getRegisterStepInfo() {
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.registerStep(AccountHelper.getUser().orgId),
            activity.lifecycle
        )
            .subscribe(object : RequestObserver<JsonNode>(activity, false) {
            override fun onSucceed(data: JsonNode?) {
                // A null body leaves the card hidden.
                data ?: return
                // Inside run, has, get and asText act on the JsonNode, while visibility,
                // findViewById and resources resolve to this view.
                data.run {
                    if (has("goToUrl")) {
                        goToUrl = get("goToUrl").asText()
                    }
                    visibility = View.VISIBLE
                    val step = get("step").asInt()
                    if (step == 0) {//还未开启独立小程序流程
                        findViewById<CustomBgButton>(R.id.btnToRegister).visibility = View.VISIBLE
                        findViewById<CustomBgButton>(R.id.btnLookDetails).visibility = View.GONE
                    } else {
                        findViewById<CustomBgButton>(R.id.btnLookDetails).visibility = View.VISIBLE
                        findViewById<CustomBgButton>(R.id.btnToRegister).visibility = View.GONE
                        ViewUtils.setGone(findViewById<LinearLayout>(R.id.layoutRegisterApplet))
                        ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.layoutAuthApplet))
                    }
                    // Every nonzero step switches the icon and title, including steps the when
                    // below does not list.
                    if (step != 0) {
                        findViewById<ImageView>(R.id.ivRegisterfunIcon).setImageDrawable(
                            resources.getDrawable(
                                R.drawable.dlxcx
                            )
                        )
                        findViewById<TextView>(R.id.ivRegisterfunTitle).text = "独立小程序"
                    }
                    when (step) {
                        0 -> {
                            // Step 0 splits on registerAloneXcxFlow from the own-info. If it is
                            // yes, the card shows the authenticate layout and relabels the
                            // register button. Otherwise it shows the register layout with the
                            // privilege title.
                            val registerAloneXcxFlow = AccountHelper.getOwnInfo().registerAloneXcxFlow
                            if (DataUtil.isYes(registerAloneXcxFlow)) {
                                findViewById<TextView>(R.id.tvRegisterProgress).text = "认证小程序，关联微信视频号"
                                findViewById<CustomBgButton>(R.id.btnToRegister).text = "立即认证"
                                ViewUtils.setGone(findViewById<LinearLayout>(R.id.layoutRegisterApplet))
                                ViewUtils.setVisible(findViewById<RelativeLayout>(R.id.layoutAuthApplet))
                            }else{
                                findViewById<TextView>(R.id.ivRegisterfunTitle).text = "我的特权"
                                findViewById<TextView>(R.id.tvRegisterProgress).text = "注册开通独立小程序"
                                ViewUtils.setGone(findViewById<RelativeLayout>(R.id.layoutAuthApplet))
                                ViewUtils.setVisible(findViewById<LinearLayout>(R.id.layoutRegisterApplet))
                            }
                        }
                        4 -> {
                            findViewById<TextView>(R.id.tvRegisterProgress).text = "资料已提交，审核中.."
                        }
                        10 -> {
                            findViewById<TextView>(R.id.tvRegisterProgress).text = "小程序信息已审核通过，请提审"
                        }
                        20 -> {
                            findViewById<TextView>(R.id.tvRegisterProgress).text = "补充资料审核不通过，请重新提交"
                            val tvRegisterProgress = findViewById<TextView>(R.id.tvRegisterProgress)
                            // Steps 20 and 42 are the rejection states, and only these two recolor
                            // the progress text with the theme color.
                            tvRegisterProgress.setTextColor(ColorUtil.themeColor)
                        }
                        41 -> {
                            findViewById<TextView>(R.id.tvRegisterProgress).text = "已审核通过，请继续补充资料"
                            // Step 41 also relabels the details button, because the next action is
                            // to add more material.
                            findViewById<CustomBgButton>(R.id.btnLookDetails).text = "补充资料"
                        }
                        42 -> {
                            findViewById<TextView>(R.id.tvRegisterProgress).text = "审核已被驳回，请修改后提交"
                            val tvRegisterProgress = findViewById<TextView>(R.id.tvRegisterProgress)
                            tvRegisterProgress.setTextColor(ColorUtil.themeColor)
                        }
                        else -> {

                        }
                    }
                }
            }
        })
    }

    /**
     * Detaches the card from its parent instead of hiding it. If there is no ViewGroup parent at
     * that moment, nothing happens.
     */
    private fun removeFromParent() {
        val parent = parent
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
    }

    override fun onClick(v: View) {
        if (!TextUtils.isEmpty(goToUrl)) {
            // A non-empty goToUrl opens the web page directly, without the firstClickXcx request.
            WebActivity.start(activity, WebUrlHelper.registerWechatApp(goToUrl), "")
            return
        }

        HttpApiService.createLifecycleRequest(HttpApiService.api.firstClickXcx(), activity.lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(activity,true) {
                override fun onSucceed(data: JsonNode?) {
                    // The fragment opens only after firstClickXcx succeeds, so a failed request
                    // leaves the user where they are.
                    WechatAppManagerFragment::class.java.startCommon(activity)
                }
            })
    }
}
