package com.briralia.handshop.modle

/** A live room's sign-up setting: enableSwitch (2 on, 1 off), the sign-up text and image. */
class LiveSignUpInfo : JsonObject, Cloneable {
    var id: Long = 0
    var liveId: Long? = null
    var enableSwitch: Int = 0
    var content: String? = null
    var image: String? = null

    public override fun clone(): Any = super.clone()
}
