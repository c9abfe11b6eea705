/*
 * Carries a list of live shop entries, empty by default, as a JsonObject.
 */
package com.briralia.handshop.modle.live

import com.briralia.handshop.modle.JsonObject
import java.util.ArrayList

class LiveSwitchResult : JsonObject {
    var liveRecord: ArrayList<LiveShopInfo> = arrayListOf()
}
