package com.briralia.fdtx.bean

/** The values collected for one spec name. */
class SkuGroupEntity(var sort: Int) {
    val values: MutableList<String> = mutableListOf()
}
