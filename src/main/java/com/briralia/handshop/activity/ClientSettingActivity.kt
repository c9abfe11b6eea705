/*
 * Keeps one switch in step with the account's fans-check setting. The personal info load sets the
 * switch from openFansCheck == 2 without firing its listener. Each toggle by the user sends
 * updateFansCheck with DataUtil.getStatus of the new state. A failed request puts the switch back
 * without firing the listener.
 */
package com.briralia.handshop.activity

import com.fasterxml.jackson.databind.JsonNode
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.OwnInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.lifecycleNor

/** 客户设置：客户关注是否需要审核 */
class ClientSettingActivity : BaseNoMvpActivity() {

    override fun layoutId(): Int = R.layout.activity_client_setting

    override fun initView() {
        super.initView()
        val sb = findViewById<SwitchButton>(R.id.sbFansCheck)
        AccountHelper.getPersonalInfo().lifecycleNor(lifecycle)
            .subscribe(object : BaseObserver<OwnInfo>() {
                override fun onNext(value: OwnInfo) {
                    // The NoEvent setter keeps this first sync from reaching the listener below
                    // and sending an update.
                    sb.setCheckedImmediatelyNoEvent(value.openFansCheck == 2)
                }
            })
        sb.setOnCheckedChangeListener { _, isChecked ->
            HttpApiService.createLifecycleRequest(HttpApiService.api.updateFansCheck(DataUtil.getStatus(isChecked)), lifecycle)
                .subscribe(object : RequestObserver<JsonNode>(this, true, true) {
                    // Nothing to do: the switch already shows the new state.
                    override fun onSucceed(data: JsonNode?) {}

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        // Reverted without an event; a normal setChecked would fire the listener
                        // and send the opposite request.
                        sb.setCheckedImmediatelyNoEvent(!isChecked)
                    }
                })
        }
    }
}
