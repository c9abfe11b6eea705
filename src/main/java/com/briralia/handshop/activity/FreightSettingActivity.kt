/*
 * Loads and saves the freight and free-freight amount of the current user's organization. On start
 * it queries the server's FreightInfo and fills the two fields. The save button builds a new
 * FreightInfo from the trimmed text and posts it, closing the page once the server answers. Both
 * requests are tied to the activity lifecycle.
 */
package com.briralia.handshop.activity

import android.widget.EditText
import android.widget.TextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.FreightInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getCommTitle

/**
 * Freight setting of the shop: loads the current setting and saves the edited one.
 */
class FreightSettingActivity : BasicAct<IPresenter<*>>() {

    override fun layoutId() = R.layout.activity_freight_setting

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.txt_title).text = getCommTitle("运费设置")
        val etFreight = findViewById<EditText>(R.id.etFreight)
        val etFree = findViewById<EditText>(R.id.etFreeFreightAmount)
        // orgId is read once and shared by the query and every later save.
        val orgId = AccountHelper.getUser().orgId
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryFreightInfo(orgId), lifecycle)
            .subscribe(object : RequestObserver<FreightInfo>(this, true, true) {
                override fun onSucceed(data: FreightInfo?) {
                    // A null response leaves both fields empty, because TextView treats null text
                    // as empty.
                    etFreight.setText(data?.freight)
                    etFree.setText(data?.freeFreightAmount)
                }
            })
        findViewById<TextView>(R.id.btnSave).setOnClickListener {
            val info = FreightInfo().apply {
                this.orgId = orgId
                freight = etFreight.text.toString().trim()
                freeFreightAmount = etFree.text.toString().trim()
            }
            // Only freight is required, and a spaces-only entry counts as empty after trimming; an
            // empty free-freight amount is still sent, as an empty string.
            if (info.freight.isNullOrEmpty()) {
                ViewUtils.showToast("请输入运费")
                return@setOnClickListener
            }
            HttpApiService.createLifecycleRequest(HttpApiService.api.addOrUpdateFreight(info), lifecycle)
                .subscribe(object : RequestObserver<FreightInfo>(this, true, true) {
                    override fun onSucceed(data: FreightInfo?) {
                        ViewUtils.showToast("保存成功")
                        // The page closes only after a successful save and otherwise keeps what
                        // was typed.
                        finish()
                    }
                })
        }
    }
}
