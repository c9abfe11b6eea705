/*
 * Handles a stop response in one of two ways, chosen by toCreatePage: it rebuilds the fragment's
 * live helper and waits again, or it finishes the fragment.
 */
package com.briralia.handshop.activity

import android.content.Context

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data

class LiveStopObserver(private val toCreatePage:Boolean,private val fragment: LiveSettingFragment,context: Context) :
    BaseObserver<Data<JsonNode>>(context, true, true) {
    override fun fire(t: Data<JsonNode>) {
        super.fire(t)
        if(toCreatePage){
            // liveHelper is read only after initLiveHelper runs, so reInitWait gets anchorOrgId
            // from the helper as it stands after that call.
            fragment.initLiveHelper()
            val liveHelper = fragment.liveHelper
            fragment.reInitWait(liveHelper.anchorOrgId,0L,"")
        }else {
            fragment.actFinish()
        }

    }
}
