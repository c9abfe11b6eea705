/*
 * Converts product specs and SKUs between server settings (GoodsSkuSetting), editable chip groups
 * (SpecsItem/ChipItem), price-and-stock entries, buy entries and purchase entries, and also totals
 * shopping-cart orders. One shared list, priceAndStockData, holds the locally generated
 * price/stock combinations: parseSkuServer2Loca and setPriceAndStockData fill it, getMinPrice,
 * array2Specs (with checkState) and getSetPriceAndStock read it, and clear empties it.
 * getAllSkuData builds every combination of chip groups through the recursive getAllSuk, and
 * getAllPurchaseSku matches those combinations against server SKUs by attribute id. parseSkuToBuy
 * builds buy entries and prices them through getPrice, taking a second pricing pass when some
 * restored quantities are dropped.
 */
package com.briralia.fdtx.helper

import android.util.ArrayMap
import com.briralia.fdtx.bean.BuySkuEntity
import com.briralia.fdtx.bean.ChipItem
import com.briralia.fdtx.bean.GoodsSkuSetting
import com.briralia.fdtx.bean.PurchasePriceSkuEntity
import com.briralia.fdtx.bean.SkuAttribute
import com.briralia.fdtx.bean.SkuEntity
import com.briralia.fdtx.bean.SkuGroupEntity
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.bean.StockAndPrickSkuEntity
import com.briralia.handshop.AppLog
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Order
import com.briralia.handshop.modle.ProductAttrInfo
import com.briralia.handshop.modle.goods.BatchPriceSetting
import com.briralia.handshop.modle.goods.ClientGroupPrice
import com.briralia.handshop.utils.StringUtil

object SkuHelper {

    /**
     * Lives on the singleton, so it keeps its value between calls until a setter,
     * parseSkuServer2Loca or clear replaces it. getMinPrice and getSetPriceAndStock treat its
     * elements as StockAndPrickSkuEntity.
     */
    private var priceAndStockData: List<SkuEntity>? = null //生成的规格信息(组合起来的信息,包括价格和库存等)

    @JvmStatic
    fun getPriceAndStockData() = priceAndStockData

    @JvmStatic
    fun setPriceAndStockData(data: List<SkuEntity>?) {
        priceAndStockData = data
    }

    /**
     * 按规格名分组收集规格值
     */
    fun getSkuGroupByName(list: List<SkuEntity>): Map<String, SkuGroupEntity> {
        // Gives one SkuGroupEntity per attribute key, created with 0 the first time the key
        // appears. Each value is stored once per key. For example, SKUs (color=red, size=S) and
        // (color=red, size=M) give color:[red] and size:[S, M].
        val map = ArrayMap<String, SkuGroupEntity>()
        list.forEach { sku ->
            sku.attributes.forEach { attribute ->
                val key = attribute.key
                val value = attribute.value
                if (map[key] == null) {
                    map[key] = SkuGroupEntity(0)
                }
                val entity = map[key]!!
                if (!entity.values.contains(value)) {
                    entity.values.add(value)
                }
            }
        }
        return map
    }

    /**
     * 获取最小售价
     */
    @JvmStatic
    fun getMinPrice(): Long {
        // Returns -1 when nothing is stored. Entries whose retailPrice is the -1.0 sentinel are
        // skipped. The lowest remaining price is scaled by 100 and rounded, not truncated: 19.9
        // becomes 1989.9999999999998 after scaling, and Math.round gives 1990.
        if (priceAndStockData.isNullOrEmpty()) return -1
        @Suppress("UNCHECKED_CAST")
        return (priceAndStockData as? List<StockAndPrickSkuEntity>)
            ?.filter { it.retailPrice != -1.0 }?.minByOrNull { it.retailPrice }?.let {
                Math.round(it.retailPrice * 100)
            } ?: -1
    }

    /**
     * Maps the -1.0 "unset" sentinel to 0.0 so unset values are written as zero; any other value
     * passes through unchanged.
     */
    fun formatNum(value: Double): Double {
        return if (value == -1.0) {
            return 0.0
        } else {
            value
        }
    }

    /**
     * Int counterpart: -1 becomes 0, anything else is returned as is.
     */
    fun formatNum(value: Int): Int {
        return if (value == -1) {
            return 0
        } else {
            value
        }
    }

    /**
     * 为没有价格的规格填充默认价格
     */
    @JvmStatic
    fun formatOrderBuyPrice(list: List<Order.AttrInfo>?, retailPrice: Int?) {
        // Mutates the given entries in place. Only entries with a null price receive retailPrice,
        // which can itself be null.
        if (list == null) return
        list.forEach {
            if (it.price == null) {
                it.price = retailPrice
            }
        }
    }

    /**
     * Rebuilds the shared priceAndStockData from server SKU settings, with prices converted
     * through StringUtil.changeF2Y.
     */
    @JvmStatic
    fun parseSkuServer2Loca(
        specName: Array<String>?,
        specValue: Array<String>?,
        skuList: List<GoodsSkuSetting>?
    ) {
        val data = mutableListOf<StockAndPrickSkuEntity>()
        // These early returns leave the previously stored priceAndStockData untouched.
        if (specName.isNullOrEmpty() || specValue.isNullOrEmpty()) return
        if (skuList.isNullOrEmpty()) return
        skuList.forEach { sku ->
            val firstAttrIndex = specValue.indexOfFirst {
                sku.firstAttrName.isNotEmpty() && it.split(",").any { v -> v.trim() == sku.firstAttrName.trim() }
            }
            val secondAttrIndex = specValue.indexOfFirst {
                sku.secondAttrName.isNotEmpty() && it.split(",").any { v -> v.trim() == sku.secondAttrName.trim() }
            }
            val thirdAttrIndex = specValue.indexOfFirst {
                sku.thirdAttrName.isNotEmpty() && it.split(",").any { v -> v.trim() == sku.thirdAttrName.trim() }
            }
            val attributes = mutableListOf<SkuAttribute>()
            // The size check guards against specName being shorter than specValue; an attribute
            // with no matching group is left out.
            if (firstAttrIndex != -1 && specName.size > firstAttrIndex) {
                attributes.add(
                    SkuAttribute(
                        specName[firstAttrIndex],
                        sku.firstAttrName,
                        sku.firstAttrId
                    )
                )
            }
            if (secondAttrIndex != -1 && specName.size > secondAttrIndex) {
                attributes.add(
                    SkuAttribute(
                        specName[secondAttrIndex],
                        sku.secondAttrName,
                        sku.secondAttrId
                    )
                )
            }
            if (thirdAttrIndex != -1 && specName.size > thirdAttrIndex) {
                attributes.add(
                    SkuAttribute(
                        specName[thirdAttrIndex],
                        sku.thirdAttrName,
                        sku.thirdAttrId
                    )
                )
            }
            // A price of 0 marks a SKU without a price, so it is dropped. A null original price is
            // stored as the -1.0 sentinel.
            if (sku.price != 0L) {
                data.add(
                    StockAndPrickSkuEntity(
                        attributes,
                        StringUtil.changeF2Y(sku.price).toDouble(),
                        sku.originalPrice?.let { price ->
                            StringUtil.changeF2Y(price).toDouble()
                        } ?: -1.0,
                        sku.inventory,
                        sku.goodsCode ?: ""
                    )
                )
            }
        }
        // Replaces the shared list even when every SKU was dropped, leaving it empty rather than
        // null.
        priceAndStockData = data
    }

    /**
     * 将sku转换成售价库存等信息
     * @param specName 规格类型 name
     * @param specValue 类型对应的规格信息
     * @param list -- 存放商品规格和库存数据
     * @param oldData 旧的数据，用于修改时显示已购数量
     * @param isBatchPrice 是否是批量采购
     * @param clientGroupPriceList 分组信息（普通采购时需要）
     * @param batchPriceSettings 批量采购的价格（批量采购时需要）
     * @param multipSku 是否是多规格商品
     */
    fun parseSkuToBuy(
        specName: Array<String>?,
        specValue: Array<String>?,
        list: List<GoodsSkuSetting>?,
        oldData: List<Order.AttrInfo>? = null,
        isBatchPrice: Boolean = false,
        clientGroupPriceList: List<ClientGroupPrice>? = null,
        batchPriceSettings: List<BatchPriceSetting>? = null,
        multipSku: Boolean = false,
    ): List<BuySkuEntity> {
        // Empty results come back from these guards when spec names, spec values or settings are
        // missing.
        val data = mutableListOf<BuySkuEntity>()
        if (specName.isNullOrEmpty() || specValue.isNullOrEmpty()) return data
        if (list.isNullOrEmpty()) return data
        list.forEach { sku ->
            val attributes = mutableListOf<SkuAttribute>()
            // Attributes are placed by position 0 to 2, with that position as groupSort. A null
            // attribute id, or a missing spec name at that position, leaves the slot out.
            if (sku.firstAttrId != null) {
                specName.getOrNull(0)?.let {
                    attributes.add(
                        SkuAttribute(
                            it,
                            sku.firstAttrName,
                            sku.firstAttrId,
                            0
                        )
                    )
                }
            }
            if (sku.secondAttrId != null) {
                specName.getOrNull(1)?.let {
                    attributes.add(
                        SkuAttribute(
                            it,
                            sku.secondAttrName,
                            sku.secondAttrId,
                            1
                        )
                    )
                }
            }
            if (sku.thirdAttrId != null) {
                specName.getOrNull(2)?.let {
                    attributes.add(
                        SkuAttribute(
                            it,
                            sku.thirdAttrName,
                            sku.thirdAttrId,
                            2
                        )
                    )
                }
            }
            val buySkuEntity = BuySkuEntity(
                attributes,
                sku.inventory,
                sku.price,
                sku.originalPrice ?: -1,
            )
            // Restores quantities from a previous order only for entries whose retailPrice is not
            // the -1 sentinel.
            if (!oldData.isNullOrEmpty() && buySkuEntity.retailPrice != -1L) {//有已购数量
                // Matches on all three ids after converting the old ids to Long. A null id on both
                // sides counts as equal, so single-spec SKUs still match.
                val item = oldData.firstOrNull {
                    it.firstAttrId?.toLong() == sku.firstAttrId && it.secondAttrId?.toLong() == sku.secondAttrId && it.thirdAttrId?.toLong() == sku.thirdAttrId
                }
                if (item != null) {
                    // The restored quantity is clamped to stock: an old quantity of 5 with a stock
                    // of 3 gives 3. A null quantity gives 0.
                    buySkuEntity.buyNumber =
                        item.quantity?.coerceAtMost(buySkuEntity.stockQuantity) ?: 0
                }
            }
            data.add(buySkuEntity)
        }
        // The total restored quantity over all SKUs is the count that getPrice uses to choose a
        // batch tier.
        val totalNumber = data.sumOf { it.buyNumber }
        // An entry with no price found is set to -1 and its quantity is zeroed, so it cannot be
        // bought.
        data.forEach {
            val price =
                getPrice(isBatchPrice, batchPriceSettings, clientGroupPriceList, it, multipSku, totalNumber)
            it.retailPrice = price ?: -1
            if (it.retailPrice == -1L) {
                it.buyNumber = 0
            }
        }
        // Zeroing quantities above can drop the total below a tier threshold, so every entry is
        // priced again with the quantity actually kept. For example, a total of 12 with 4 on an
        // unpriced SKU gives 8, and a tier starting at 10 no longer applies.
        if (totalNumber > 0) {
            val validNumber = data.sumOf { it.buyNumber }
            if (validNumber != totalNumber) {
                data.forEach {
                    val price =
                        getPrice(
                            isBatchPrice,
                            batchPriceSettings,
                            clientGroupPriceList,
                            it,
                            multipSku,
                            validNumber
                        )
                    it.retailPrice = price ?: -1
                }
            }
        }

        return data
    }

    /**
     * Returns null when no price setting fits. For multi-spec goods, settings must match the SKU's
     * attribute ids at positions 0 to 2; a missing attribute reads as null and matches a null id.
     */
    fun getPrice(
        isBatchPrice: Boolean,
        batchPriceSettings: List<BatchPriceSetting>? = null,
        clientGroupPriceList: List<ClientGroupPrice>? = null,
        sku: BuySkuEntity,
        multipSku: Boolean = false,
        count: Int = 0
    ): Long? {
        var result: Long? = null
        if (isBatchPrice) {
            result =
                batchPriceSettings?.filter {
                    // Keeps only settings that have a buying price and, for multi-spec goods,
                    // whose three ids match this SKU.
                    it.buyingPrice != null && if (multipSku) {
                        it.firstAttrId?.toLong() == sku.attributes.getOrNull(0)?.attrId && it.secondAttrId?.toLong() == sku.attributes.getOrNull(
                            1
                        )?.attrId &&
                                it.thirdAttrId?.toLong() == sku.attributes.getOrNull(2)?.attrId
                    } else {
                        true
                    }
                }?.filter { count >= it.minCount }//小于最小购买门槛先走最小购买门槛的价格
                    ?.maxByOrNull { it.minCount }?.buyingPrice?.toLong() ?: let {
                    //当找不到时用小的
                    batchPriceSettings?.filter {
                        it.buyingPrice != null && if (multipSku) {
                            it.firstAttrId?.toLong() == sku.attributes.getOrNull(0)?.attrId && it.secondAttrId?.toLong() == sku.attributes.getOrNull(
                                1
                            )?.attrId &&
                                    it.thirdAttrId?.toLong() == sku.attributes.getOrNull(2)?.attrId
                        } else {
                            true
                        }
                    }?.minByOrNull { it.minCount }?.buyingPrice?.toLong()
                }
        } else {
            // Takes the first matching client-group entry; for single-spec goods that is simply
            // the first entry in the list. No filtering by group is done here.
            result =
                clientGroupPriceList?.find { if (multipSku) it.firstAttrId == sku.attributes.getOrNull(0)?.attrId && it.secondAttrId == sku.attributes.getOrNull(1)?.attrId && it.thirdAttrId == sku.attributes.getOrNull(2)?.attrId else true }?.buyingPrice?.toLong()
        }
        return result
    }

    /**
     * 根据拿货规则，和sku信息生成拿货的展示文字
     */
    fun obtainPriceDes(goods: Goods?): String {
        // Returns "--" for null goods, or when no minimum or maximum price can be found.
        if (goods == null) return "--"
        var min = -1L
        var max = -1L
        if (goods.isBatchPrice) {
            // Batch goods use the range over every tier's buying price. An empty list leaves min
            // at -1, which leads to "--".
            val prices = goods.batchPriceSettings?.mapNotNull { it.buyingPrice }
            min = prices?.minOrNull()?.toLong() ?: -1
            max = prices?.maxOrNull()?.toLong() ?: 1
        } else {
            // Non-batch goods only consider entries for the goods' own groupId that have a buying
            // price.
            val attributes =
                goods.clientGroupPriceList?.filter { it.groupId == goods.groupId && it.buyingPrice != null }
            val prices = attributes?.mapNotNull { it.buyingPrice } ?: emptyList()
            max = prices.maxOrNull()?.toLong() ?: -1
            min = if (attributes != null) {
                prices.minOrNull()?.toLong() ?: -1
            } else {
                -1
            }
        }

        // Shows a single formatted price when min equals max; otherwise it shows the lowest price
        // followed by "起" ("from").
        return if (min != -1L && max != -1L) {
            if (min == max) {
                StringUtil.getRMBPrice(min)
            } else {
                StringUtil.getRMBPrice(min) + "起"
            }
        } else {
            "--"
        }
    }

    /**
     * 将sku信息转换成规格展示数据
     * @param name sku的名字
     * @param skuValue sku信息
     * @param skuList sku服务器的原数据
     */
    fun skuData2Spec(
        name: Array<String>,
        skuValue: Array<String>,
        skuList: List<GoodsSkuSetting>?
    ): List<SpecsItem> {
        // Builds one SpecsItem per spec name from the comma-separated values at the same index.
        val data = mutableListOf<SpecsItem>()
        name.forEachIndexed { index, s ->
            val chipDatas = mutableListOf<ChipItem>()
            val specsItem = SpecsItem(title = s, chips = chipDatas)
            val values = skuValue.getOrNull(index)?.split(",")
            values?.forEach {
                // The position decides which attribute name of the server SKUs is compared, using
                // trimmed text. Positions beyond 2 find nothing.
                val sku = if (skuList.isNullOrEmpty()) null else when (index) {
                    0 -> skuList.find { setting -> setting.firstAttrName?.trim() == it.trim() }
                    1 -> skuList.find { setting -> setting.secondAttrName?.trim() == it.trim() }
                    2 -> skuList.find { setting -> setting.thirdAttrName?.trim() == it.trim() }
                    else -> null
                }

                val attrId = when (index) {
                    0 -> sku?.firstAttrId
                    1 -> sku?.secondAttrId
                    2 -> sku?.thirdAttrId
                    else -> null
                }

                // A chip is added only for a non-empty value that some server SKU uses at this
                // position. Its id comes from that SKU, and its text keeps any surrounding spaces.
                if (it.isNotEmpty() && sku != null) {
                    chipDatas.add(
                        ChipItem(
                            text = it,
                            checked = false,
                            id = attrId,
                            groupSort = index
                        )
                    )
                }
            }
            // Groups without chips are left out, so the result can have fewer items than name.
            if (specsItem.chips.isNotEmpty()) {
                data.add(specsItem)
            }
        }
        return data
    }

    // 将本地生成的规格数据转换成服务器的sku数据，保存价格和库存等值
    @JvmStatic
    fun getSetPriceAndStock(): List<GoodsSkuSetting> {
        // Converts the shared list back to server settings, or returns an empty list when it is
        // null. Every element must be a StockAndPrickSkuEntity, otherwise the cast throws.
        return priceAndStockData?.map { entity ->
            val sku = entity as StockAndPrickSkuEntity
            val firstAttrValue = sku.attributes.getOrNull(0)?.value ?: ""
            val secondAttrValue = sku.attributes.getOrNull(1)?.value ?: ""
            val thirdAttrValue = sku.attributes.getOrNull(2)?.value ?: ""
            // Unset stock and retail price (-1) are written as 0. Prices are scaled by 100 and
            // rounded. An unset original price (-1.0) is written as null.
            return@map GoodsSkuSetting(
                firstAttrName = firstAttrValue,
                secondAttrName = secondAttrValue,
                thirdAttrName = thirdAttrValue,
                inventory = formatNum(sku.stock),
                price = Math.round(formatNum(sku.retailPrice) * 100),
                originalPrice = if (sku.price == -1.0) null else {
                    Math.round(sku.price * 100)
                },
                goodsCode = sku.number,
            )
        } ?: mutableListOf<GoodsSkuSetting>()
    }

    /**
     * 转换文案的序列
     * 写入的是生成的卡片
     */
    fun array2Specs(
        name: Array<String>,
        skuValue: Array<String>,
        attrCombination: List<ProductAttrInfo>? = null,
        checkState: Boolean = false,
        autoTrim: Boolean = false
    ): List<SpecsItem> {
        // Unlike skuData2Spec, every spec name yields a SpecsItem here, even one without chips.
        val data = mutableListOf<SpecsItem>()
        name.forEachIndexed { index, type ->
            val chipDatas = mutableListOf<ChipItem>()
            val specsItem = SpecsItem(title = type, chips = chipDatas)
            // With autoTrim set, trimmed values are used both as chip text and in the checked
            // comparison.
            val values = skuValue.getOrNull(index)?.split(",")?.map { if (autoTrim) it.trim() else it }
            values?.forEach {
                var checked = false
                if (checkState) {
                    // With checkState set, a chip starts checked when any stored combination has
                    // the same value at the same attribute position.
                    if (!priceAndStockData.isNullOrEmpty() && it.isNotEmpty()) {
                        checked = priceAndStockData?.any { entity ->
                            entity.attributes.getOrNull(index)?.value == it
                        } ?: false
                    }
                }

                // The id is looked up by trimmed name among the given combinations; without them
                // every chip's id is null.
                val attrId = if (attrCombination.isNullOrEmpty()) {
                    null
                } else {
                    when (index) {
                        0 -> attrCombination.find { info -> info.firstAttrName?.trim() == it.trim() }?.firstAttrId?.toLong()
                        1 -> attrCombination.find { info -> info.secondAttrName?.trim() == it.trim() }?.secondAttrId?.toLong()
                        2 -> attrCombination.find { info -> info.thirdAttrName?.trim() == it.trim() }?.thirdAttrId?.toLong()
                        else -> null
                    }
                }

                if (it.isNotEmpty()) {
                    chipDatas.add(
                        ChipItem(
                            text = it,
                            checked = checked,
                            id = attrId,
                            groupSort = index
                        )
                    )
                }
            }
            data.add(specsItem)
        }

        return data
    }

    /**
     * 获取所有的sku组合
     */
    fun getAllSkuData(data: List<SpecsItem>): List<List<SkuAttribute>> {
        // Requires a non-empty list, because data[0] throws otherwise. Each chip of the first
        // group seeds a one-attribute combination.
        val index = 0
        val datas =
            data[index].chips.map {
                arrayListOf(
                    SkuAttribute(
                        data[index].title,
                        it.text,
                        it.id,
                        it.groupSort
                    )
                )
            }
        return getAllSuk(index, data, datas)
    }

    /**
     * 获取所有的拿货组合
     */
    fun getAllPurchaseSku(
        specs: List<SpecsItem>?,
        oldData: List<PurchasePriceSkuEntity>? = null,
        skuData: List<GoodsSkuSetting>?
    ): List<PurchasePriceSkuEntity> {
        if (specs.isNullOrEmpty() || skuData.isNullOrEmpty()) return mutableListOf()
        val data = mutableListOf<PurchasePriceSkuEntity>()
        // Combinations come from getAllSkuData; specs were checked to be non-empty just above.
        val allSkuData = SkuHelper.getAllSkuData(specs)
        allSkuData.forEach {
            // A combination is matched to a server SKU only when all three attribute ids agree,
            // with nulls matching nulls.
            val sku = skuData.find { sku ->
                sku.firstAttrId == it.getOrNull(0)?.attrId && sku.secondAttrId == it.getOrNull(1)?.attrId
                        && sku.thirdAttrId == it.getOrNull(2)?.attrId
            }
            // Combinations with no server SKU, or whose SKU has price 0, are skipped.
            if (sku != null && sku.price != 0L) {
                val entity = PurchasePriceSkuEntity(it)
                if (oldData != null) {
                    // Carries over the purchase price from an old entry with the same non-empty
                    // attributeValue, so entered prices survive a rebuild.
                    oldData.find { it.attributeValue.isNotEmpty() && entity.attributeValue.isNotEmpty() && it.attributeValue == entity.attributeValue }
                        ?.let { old ->
                            entity.purchasePrice = old.purchasePrice
                        }
                }
                data.add(entity)
            }
        }
        return data
    }

    /**
     * 递归计算出所有的组合
     */
    private fun getAllSuk(
        index: Int,
        group: List<SpecsItem>,
        result: List<MutableList<SkuAttribute>>
    ): List<MutableList<SkuAttribute>> {

        // Recursion stops at the last group. Each level appends one chip of the next group to
        // every prefix built so far.
        if (index >= group.size - 1) return result

        val data: MutableList<MutableList<SkuAttribute>> = mutableListOf()
        // Each new list copies its prefix, so the combinations share no lists. Groups [red, blue]
        // and [S, M, L] give 6 combinations in the order red-S, red-M, red-L, blue-S and so on. An
        // empty group makes the whole result empty.
        result.forEachIndexed { i, top ->
            group[index + 1].chips.forEachIndexed { j, bottom ->
                val list = mutableListOf(
                    *top.toTypedArray(),
                    SkuAttribute(
                        group[index + 1].title,
                        bottom.text,
                        bottom.id,
                        bottom.groupSort
                    )
                )
                data.add(list)
            }
        }
        return getAllSuk(index + 1, group, data)
    }

    // 计算选中的购物车的计算
    @JvmStatic
    fun shopCartSelectedAmount(data: List<Order>?): Long {
        // Counts only cart lines of type Order.AttrInfo that are selected and have a status of
        // null or 0.
        val selectedData =
            data?.filterIsInstance<Order.AttrInfo>()?.filter { it.isSelected && (it.status == null || it.status == 0) }
        return sumOfGoodsAmount(selectedData)
    }

    //计算出购物车的总金额
    @JvmStatic
    fun sumOfGoodsAmount(items: List<Order.AttrInfo>?): Long {
        // Each line adds quantity × price, falling back to buyingPrice and then 0. Converting the
        // quantity to Long first keeps the product in Long. For example, quantity 3 with price
        // null and buyingPrice 250 adds 750.
        val amount = items?.filter { it.status == null || it.status == 0 }?.sumOf {
            (it.quantity ?: 0).toLong() * (it.price ?: it.buyingPrice ?: 0)
        }

        return amount ?: 0L
    }

    //计算出购物车的总件数
    @JvmStatic
    @JvmOverloads
    fun sumOfGoodsCount(items: List<Order>?, isFilterSelected: Boolean = true): Int {
        // The selection filter applies only when isFilterSelected is true, which is the default.
        // The status filter (null or 0) always applies.
        val count =
            items?.filterIsInstance<Order.AttrInfo>()?.filter { (if (isFilterSelected) it.isSelected else true) && (it.status == null || it.status == 0) }
                ?.sumOf {
                    it.quantity ?: 0
                }
        return count ?: 0
    }

    /**
     * After this call, getMinPrice returns -1 and getSetPriceAndStock returns an empty list.
     */
    @JvmStatic
    fun clear() {
        priceAndStockData = null
    }

    fun log(msg: String) {
        AppLog.e("SkuHelper", msg)
    }
}
