/*
 * Reads the "id" extra from a returned intent, defaulting to -1 when absent, and asks the activity
 * to update the related product; a null result or intent does nothing.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.others.activityutil.ActivityResultInfo

class NewReleaseSyncGoodsObserver(private val releaseDynamicActivity: NewReleaseDynamicActivity) :
    BaseObserver<ActivityResultInfo>(releaseDynamicActivity, true) {

    override fun fire(value: ActivityResultInfo?) {
        value?.data?.let {
            val id = it.getLongExtra("id", -1L)
            releaseDynamicActivity.updateRelativeProduct(id)
        }
    }
}
