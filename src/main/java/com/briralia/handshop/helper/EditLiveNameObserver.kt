/*
 * Once the request succeeds, stores the name passed to the constructor, not anything from the
 * response, as the helper's live name.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data

class EditLiveNameObserver constructor(
    private val helper: LiveHelper,
    private val value: String?,
    activity: FragmentActivity?
) : BaseObserver<Data<JsonNode?>?>(activity, true, true) {

    override fun fire(value: Data<JsonNode?>?) {
        super.fire(value)
        helper.liveName = (this.value)
    }


}
