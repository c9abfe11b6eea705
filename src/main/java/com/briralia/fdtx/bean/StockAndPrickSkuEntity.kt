package com.briralia.fdtx.bean

/** Prices in yuan and stock of a sku while editing; -1 marks an empty field. */
class StockAndPrickSkuEntity(
    attributes: List<SkuAttribute> = mutableListOf(),
    var retailPrice: Double = -1.0,
    var price: Double = -1.0,
    var stock: Int = -1,
    var number: String = ""
) : SkuEntity(attributes)
