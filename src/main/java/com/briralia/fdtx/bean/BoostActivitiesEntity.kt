package com.briralia.fdtx.bean

import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * A help (assist-to-buy) activity of a product; prices in fen, helpTime in days. status 2 = running.
 */
class BoostActivitiesEntity(
    var id: Long? = null,
    var productId: Long = 0,
    var name: String? = null,
    var mainImages: String? = null,
    var retailPrice: Long = 0
) : JsonObject, Serializable {
    var helpPrice = 0L
    var helpPeople = 0
    var helpTime = 0L
    var helpRemainderStock = 0
    var status = 0
    var initiateHelpPeopleNumber = 0
    var successHelpPeopleNumber = 0
    var successBuyPeopleNumber = 0
    var participateHelpPeopleNumber = 0
}
