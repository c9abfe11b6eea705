package com.briralia.handshop.fragment

/**
 * sortField 排序字段
 * sortType 排序类型
 */
data class SortMenuItem(
    var title: String? = null,
    var sortField: Int? = null,
    var sortType: Int? = null
)
