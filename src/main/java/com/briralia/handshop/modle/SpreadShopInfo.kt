/*
 * A promoted shop's summary: its org info together with product, moment, video and visit counts.
 */
package com.briralia.handshop.modle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

class SpreadShopInfo : JsonObject, Serializable {
    var orgInfo = OrgInfoBean()
    var groupId: Long? = null
    var productCount = 0
    var momentCount = 0
    var vedioCount = 0
    var accessTotalNum = 0
    var accessThreeDay = 0
    var shareVideoUrl: String? = null

    /**
     * Parcelize generates the Parcel code from the constructor properties, so OrgInfoBean can be
     * parcelled on its own.
     */
    @Parcelize
    class OrgInfoBean(
        var id: Long? = null,
        var topOrgId: Long? = null,
        var orgBusinessType: Int = 0,
        var haveTopStatus: Int? = null,
        var orgName: String? = null,
        var logo: String? = null
    ) : JsonObject, Parcelable
}
