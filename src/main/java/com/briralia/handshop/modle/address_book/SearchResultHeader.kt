package com.briralia.handshop.modle.address_book

import com.chad.library.adapter.base.entity.MultiItemEntity

/** Section header of the address book search result; headerIndex 0 is the first section. */
class SearchResultHeader(val headerIndex: Int, val title: String) : MultiItemEntity {
    override fun getItemType() = 3
}
