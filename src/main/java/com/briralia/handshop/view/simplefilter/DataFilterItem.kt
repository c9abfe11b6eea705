package com.briralia.handshop.view.simplefilter

/** Category filter entry: [categoryId] and category [type] beside the shown name and value. */
class DataFilterItem(val categoryId: Int, val type: Int?, name: String?, value: Long?) :
    SimpleFilterItem(name ?: "", value)
