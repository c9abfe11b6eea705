package com.briralia.fdtx.bean

/** A row of the sku dialog: the shown value and its sku. */
class SkuContentEntity(var attribute: String, var sku: SkuEntity)
