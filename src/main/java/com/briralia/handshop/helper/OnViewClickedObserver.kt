/*
 * After a successful request, and after BaseObserver's own handling, refreshes the live
 * configuration through the helper; the response payload itself is not read.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data

class OnViewClickedObserver constructor(private val helper: LiveHelper, activity: FragmentActivity) :
    BaseObserver<Data<JsonNode?>?>(activity, true, true) {

    override fun fire(value: Data<JsonNode?>?) {
        super.fire(value)
        helper.refreshLiveConfig()
    }

}
