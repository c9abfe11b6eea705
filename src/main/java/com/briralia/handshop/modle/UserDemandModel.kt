package com.briralia.handshop.modle

/**
 * A question of a customer-demand form: its options and the values picked or typed.
 */
class UserDemandModel : JsonObject {
    var title: String? = null
    var options: List<String> = arrayListOf()
    var values: MutableList<String> = arrayListOf()
}
