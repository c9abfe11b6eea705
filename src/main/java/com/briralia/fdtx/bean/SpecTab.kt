package com.briralia.fdtx.bean

/** A tab of the sku dialog (a value of the first spec) and the quantity chosen under it. */
class SpecTab(var name: String, var count: Int = 0)
