/*
 * An observer for a Data-wrapped Jackson JsonNode response tied to an activity. Its fire override
 * only delegates to the base class and never reads the payload.
 */
package com.briralia.handshop.activity

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data

class ClickLiveMenuFunObserver(activity: FragmentActivity) :
    BaseObserver<Data<JsonNode>>(activity, true, true) {

    override fun fire(t: Data<JsonNode>) {
        super.fire(t)

    }
}
