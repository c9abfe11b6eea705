/*
 * A system service row in the message list, adapted to BaseConversation: isTopping reads isTop,
 * newestMsgTime reads businessTime, and toppingTime maps onto mToppingTime. All three are kept out
 * of JSON.
 */
package com.briralia.handshop.modle.conversation

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.isTrue
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonSetter
import com.fasterxml.jackson.annotation.Nulls

/**
 * A system service entry in the message list (business data, order notices and the like).
 */
class SystemServiceConversation : JsonObject, BaseConversation {
    var serviceName: String? = null
    var convType = 0
    var iconResId = 0
    var mToppingTime = 0L

    @field:JsonProperty("isShow")
    var isShow: Int? = null

    /**
     * Nulls.SKIP keeps the empty-string default when the JSON value is null, so title and content
     * are never null.
     */
    @set:JsonSetter(nulls = Nulls.SKIP)
    var title: String = ""
    @set:JsonSetter(nulls = Nulls.SKIP)
    var content: String = ""
    var businessTime = 0L
    var unreadNum = 0

    @field:JsonProperty("isCanRemove")
    var isCanRemove: Int? = null

    /** 2: topped. */
    @field:JsonProperty("isTop")
    var isTop: Int = 0

    @get:JsonIgnore
    override val isTopping: Boolean
        get() = isTop.isTrue()

    /**
     * JsonIgnore on both accessors keeps toppingTime itself out of JSON. Its value still reaches
     * JSON through the mToppingTime property.
     */
    @get:JsonIgnore
    @set:JsonIgnore
    override var toppingTime: Long
        get() = mToppingTime
        set(value) {
            mToppingTime = value
        }

    @get:JsonIgnore
    override val newestMsgTime: Long
        get() = businessTime

    /**
     * Item type 1 marks this as a system entry for the list adapter.
     */
    @JsonIgnore
    override fun getItemType() = 1
}
