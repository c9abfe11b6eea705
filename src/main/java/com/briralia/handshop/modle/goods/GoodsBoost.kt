package com.briralia.handshop.modle.goods

/** Help (boost) activity settings of a product: switch 2 = on, 1 = off. */
class GoodsBoost {
    var helpSwitch: Int? = null
    var helpPeople: String? = null
    var helpTime: String? = null
    var helpStock: String? = null
}
