/*
 * Opens a business-card web page after a shop list response: the staff card list when more than
 * one shop comes back, otherwise the first shop's organisation card detail.
 */
package com.briralia.handshop.helper

import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.ext.safeGet
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.Data
import com.briralia.handshop.modle.SpreadShopInfo

class BusinessCardObserver(private val activity: FragmentActivity):BaseObserver<Data<List<SpreadShopInfo>>>(activity, true, true) {
    override fun fire(value: Data<List<SpreadShopInfo>>) {
        super.fire(value)
        // A null list counts as size 0 and takes the single-card branch.
        if (value.data?.size?:0 > 1){
            WebActivity.start(activity, CheckFunctionAuthorityHelper.spliceUrl(WebUrlHelper.getStaffCardListUrl()), true)
        }else{
            val orgInfoBean = value.data.safeGet(0)?.orgInfo
            val orgId = orgInfoBean?.id
            // Without an organisation id, nothing is opened.
            if (orgId != null){
                WebActivity.start(activity, CheckFunctionAuthorityHelper.spliceUrl(WebUrlHelper.getCardDetailUrl(orgId)), true)
            }
        }
    }
}
