package com.briralia.handshop.modle

import com.fasterxml.jackson.annotation.JsonValue

/** What a batch request does to an item. */
enum class Action(@get:JsonValue val value: Int) {
    ADD(1),
    EDIT(2),
    DELETE(3)
}
