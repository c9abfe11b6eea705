/*
 * Shows a tip passed by the caller and a QR code image fetched from the server.
 * startWithBindStatus puts the tip into the "tip" extra, and initView reads it back into tvTip.
 * initView then requests weChatTemporaryQrCode with the activity's lifecycle and loads the
 * returned string into ivQrCode through ImageProxy.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.TitleBar

/** 提示先关注/绑定公众号，展示公众号临时二维码 */
class WeChatBindStatusActivity : BaseNoMvpActivity() {
    companion object {
        /**
         * A null tip reaches tvTip as null text, which a TextView shows as empty.
         */
        fun startWithBindStatus(activity: FragmentActivity, tip: String?) {
            ViewUtils.startActivity(Intent(activity, WeChatBindStatusActivity::class.java).putExtra("tip", tip), activity)
        }
    }

    override fun layoutId(): Int = R.layout.activity_wechat_bind_status

    override fun initView() {
        super.initView()
        findViewById<TitleBar>(R.id.titleBar).setTitle("绑定公众号")
        findViewById<TextView>(R.id.tvTip).text = intent.getStringExtra("tip")
        HttpApiService.createLifecycleRequest(HttpApiService.api.weChatTemporaryQrCode, lifecycle)
            .subscribe(object : RequestObserver<String>(this, true, true) {
                override fun onSucceed(data: String?) {
                    ImageProxy.loadImage(findViewById<ImageView>(R.id.ivQrCode), data)
                }
            })
    }
}
