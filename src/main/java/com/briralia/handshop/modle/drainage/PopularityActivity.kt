/*
 * Models one popularity activity read from JSON, with isExclude folding the two exclusion flags
 * into a single test.
 */
package com.briralia.handshop.modle.drainage

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * The running lead-gathering (popularity) activity. showType 1 = all videos, 2 = part; the
 * exclusion flags use 2 = on.
 */
class PopularityActivity : JsonObject, Serializable {
    var id = 0L
    var orgId = 0L
    var prizeName: String? = null
    var prizeImageUrl: String? = null
    var popularityValue: String? = null
    var showType = 1
    var categoryName: String? = null

    @field:JsonProperty("isExcludeGood")
    var isExcludeGood = 1

    @field:JsonProperty("isExcludeLive")
    var isExcludeLive = 1

    val isExclude: Boolean
        /**
         * Derived and kept out of the JSON; true when either flag is 2, e.g. good 1 and live 2
         * gives true.
         */
        @JsonIgnore get() = isExcludeGood == 2 || isExcludeLive == 2
}
