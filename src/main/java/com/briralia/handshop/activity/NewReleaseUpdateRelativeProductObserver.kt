/*
 * Marks the received product as synced before handing it to the activity; a null value reaches
 * setProductData as null.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.dynamic.OnlineProductInfo

class NewReleaseUpdateRelativeProductObserver(private val releaseDynamicActivity: NewReleaseDynamicActivity) :
    BaseObserver<OnlineProductInfo>(releaseDynamicActivity, true) {

    override fun fire(value: OnlineProductInfo?) {
        value?.isSync = true
        releaseDynamicActivity.setProductData(value)
    }
}
