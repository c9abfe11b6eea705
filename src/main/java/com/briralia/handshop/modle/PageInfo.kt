package com.briralia.handshop.modle

/**
 * One page of a paged list.
 */
class PageInfo<T> : JsonObject {
    var data: T? = null
}
