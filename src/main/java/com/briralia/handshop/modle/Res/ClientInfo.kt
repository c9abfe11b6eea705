/*
 * A related shop's record, read from JSON and passed between screens through the Parcelable
 * implementation that Parcelize generates. The count fields default to 0, and the nullable codes
 * stay null when their keys are absent.
 */
package com.briralia.handshop.modle.Res

import android.os.Parcelable
import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.live.LiveShopInfo
import kotlinx.parcelize.Parcelize

/**
 * A shop related to the current org: a customer, a followed (upstream) shop or a supplier.
 */
@Parcelize
class ClientInfo(
    var id: Int? = null,
    var orgId: Long = 0,
    var orgName: String? = null,
    var orgLogo: String? = null,
    var logo: String? = null,
    var liveStatus: Int? = null,
    var productCount: Int = 0,
    var syncProductCount: Int = 0,
    var productNewCount: Int = 0,
    var momentCount: Int = 0,
    var syncMomentCount: Int = 0,
    var momentNewCount: Int = 0,
    var enableProductAutoSync: Int? = null,
    var autoSyncSwitch: Int? = null,
    var staffNum: Int? = null,
    var customerNum: Int? = null,
    var orderNum: Int? = null,
    var hasOpenPay: Int? = null,
    var hasOpenDlXcx: Int? = null
) : JsonObject, Parcelable {
    /**
     * Passes the raw liveStatus, which may be null, to LiveShopInfo.isLiveNow.
     */
    fun isLiveNow(): Boolean = LiveShopInfo.isLiveNow(liveStatus)
}
