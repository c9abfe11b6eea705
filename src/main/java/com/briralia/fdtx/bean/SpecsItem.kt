package com.briralia.fdtx.bean

import java.io.Serializable

/** A spec (e.g. colour) with its values as chips. */
data class SpecsItem(var title: String = "", var chips: MutableList<ChipItem> = mutableListOf(), var sort: Int = 0) : Serializable
