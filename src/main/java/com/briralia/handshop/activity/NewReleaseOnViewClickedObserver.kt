/*
 * Takes a picked-goods result and turns the "goods" serializable extra into an OnlineProductInfo
 * for the release activity.
 */
package com.briralia.handshop.activity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import java.io.Serializable
import java.util.Objects

class NewReleaseOnViewClickedObserver(private val releaseDynamicActivity: NewReleaseDynamicActivity) :
    BaseObserver<ActivityResultInfo>(releaseDynamicActivity, true, true) {

    override fun fire(value: ActivityResultInfo?) {
        super.fire(value)
        try {
            // A missing extra makes requireNonNull throw, and a non-Goods value fails the cast;
            // both are caught below, printed, and the product stays as it was.
            val goods: Serializable? = value?.data?.getSerializableExtra("goods")
            Objects.requireNonNull(goods)
            val product: OnlineProductInfo = (goods as Goods).toOnlineProductInfo()
            releaseDynamicActivity.setProductData(product)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
