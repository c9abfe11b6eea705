/*
 * Fills the activity's image list with the loaded media, then refreshes the remaining form from
 * the activity's dynamic, passing null when that dynamic is not a DynamicInfo.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.MediaItem
import com.briralia.handshop.modle.dynamic.DynamicInfo

class NewReleaseLoadDynamicObserver(private val releaseDynamicActivity: NewReleaseDynamicActivity) :
    BaseObserver<List<MediaItem>>(releaseDynamicActivity, true) {

    override fun fire(value: List<MediaItem>) {
        releaseDynamicActivity.initImageListView(value)
        releaseDynamicActivity.updateAllData(releaseDynamicActivity.dynamic as? DynamicInfo)
    }
}
