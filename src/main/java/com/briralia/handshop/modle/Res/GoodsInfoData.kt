package com.briralia.handshop.modle.Res

import com.briralia.handshop.modle.Goods
import com.briralia.handshop.utils.JacksonUtil

/** Goods detail (newGoodsInfo, synGoodsDetail): the data holds the goods, under "goods" or as itself. */
class GoodsInfoData : ParseData {
    var goods: Goods? = null

    override fun parseData(jsonData: String?) {
        val node = JacksonUtil.getMapper().readTree(jsonData ?: return)
        goods = JacksonUtil.getMapper().treeToValue(if (node.has("goods")) node.get("goods") else node, Goods::class.java)
    }
}
