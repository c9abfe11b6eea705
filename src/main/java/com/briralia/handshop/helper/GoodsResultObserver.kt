/*
 * Receives an activity result and, when it carries data, passes the Goods from its goods extra to
 * GoodPriceHelper and redraws the single-spec price form.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity

import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.others.activityutil.ActivityResultInfo

class GoodsResultObserver(val helper: GoodPriceHelper, activity:FragmentActivity):
    BaseObserver<ActivityResultInfo>(activity,true) {
    override fun fire(value: ActivityResultInfo?) {
        value?.data?.let {
            // The cast throws if the goods extra is missing or is not a Goods.
            val goods = it.getSerializableExtra("goods") as Goods
            helper.setGoods(goods)
            helper.updateVH()
        }
    }

}
