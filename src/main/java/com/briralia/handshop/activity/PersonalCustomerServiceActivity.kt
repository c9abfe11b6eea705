/*
 * Looks up the customer service contact for the signed-in org and fills the name, phone, QR code
 * and avatar from the JSON reply. The request URL is the channel's code URL with a state, source
 * and business_type query built here. Tapping the phone field dials whatever text it holds at that
 * moment.
 */
package com.briralia.handshop.activity

import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppChannelConfig
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.AppUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.intent
import org.json.JSONObject

/**
 * The personal customer service: its name, phone and WeChat QR code, fetched for the page the user came from.
 */
class PersonalCustomerServiceActivity : BasicAct<IPresenter<*>>() {

    companion object {
        /** @param from the page the user came from, sent in the state parameter (2: my account / settings, 3: paid service) */
        @JvmStatic
        fun start(from: Int) {
            // With no top activity, nothing is started.
            val activity = MApplication.getInstance().topAct ?: return
            ViewUtils.startActivity(PersonalCustomerServiceActivity::class.java.intent(activity).putExtra("from", from), activity)
        }
    }

    override fun layoutId() = R.layout.activity_personal_customer_service

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = "专属客服"
        // Without a "from" extra, the page counts as 2.
        val from = intent.getIntExtra("from", 2)
        // The state joins org id, app version code, from, 1 and BZ with underscores. For example,
        // org 15, version code 30 and from 3 give "15_30_3_1_BZ".
        val args = hashMapOf(
            "state" to "${AccountHelper.getUser().orgId}_${AppUtil.getAPPVersionCodeFromAPP(this)}_${from}_1_BZ",
            "source" to AppChannelConfig.getSource(),
            "business_type" to AppChannelConfig.getBusinessType().toString()
        )
        val tvMobile = findViewById<TextView>(R.id.tvCustomerMobile)
        tvMobile.setOnClickListener { ViewUtils.callPhoneNO(tvMobile.text.toString(), this) }
        // The reply arrives on the schedulers set by schedulersTransformer and is disposed with
        // the lifecycle.
        HttpApiService.api.getPersonalCustomerService(WebUrlHelper.obtainNewUrl(AppChannelConfig.getKeFuCodeUrl(), args))
            .compose(HttpApiService.schedulersTransformer())
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe(object : BaseObserver<String>(this, true, true) {
                override fun fire(value: String) {
                    // The reply must be a JSON object, or the constructor throws. optString turns
                    // any absent key into an empty string, so a missing field shows blank.
                    val obj = JSONObject(value)
                    findViewById<TextView>(R.id.tvCustomerName).text = obj.optString("nick_name")
                    tvMobile.text = obj.optString("phone")
                    ImageProxy.load(obj.optString("qr_code_url"), findViewById<ImageView>(R.id.imgQrCode), R.drawable.ic_default_color)
                    ImageProxy.load(obj.optString("headImg"), findViewById<ImageView>(R.id.imgHead), R.drawable.ic_default_color)
                }
            })
    }
}
