/*
 * After the base fire handles a Data<JsonNode> result, it stores the newValue given at
 * construction as enableVedio on the fragment's liveHelper shop info.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data

class ConfigViewEnableVedioObserver(
    private val fragment: LiveSettingFragment,
    private val newValue: Int,
    activity: FragmentActivity
) :
    BaseObserver<Data<JsonNode>>(activity, true, true) {
    override fun fire(t: Data<JsonNode>) {
        super.fire(t)
        // This is set only inside fire, so the stored value changes only when fire runs, and the
        // payload is not consulted.
        fragment.liveHelper.liveShopInfo.enableVedio  = newValue
    }
}
