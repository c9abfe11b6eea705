/*
 * Holds a personal moment list query; null filters stay unset, and paging starts at page 1.
 */
package com.briralia.handshop.modle.dynamic

import com.briralia.handshop.modle.JsonObject

class PersonalMomentReqData : JsonObject {
    var momentType: Int? = null
    var searchRole: Int? = null
    var pageIndex: Int = 1
    var excludeLiveEnd: Int? = null
}
