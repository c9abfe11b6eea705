// Backend stand-in, products, SKUs and prices: the calls those jobs make, on an in-memory store.
package com.briralia.backend

import com.briralia.backend.BackendStub.ApiError

class ProductRoutes(private val backend: BackendStub) {
    /**
     * Each shop's products, orgId to its goods as the app sends and reads them: id, orgId, name,
     * status (1 on sale, 2 off shelf, 3 sold out), topStatus (1 on top), inventory (-1 unset), isMultiSku (2 multi),
     * attrGroupName/attrName, goodsSkuSettingList, goodsSupply {retailPrice, linePrice, enableDistrShow ...}
     * (prices in cents), clientGroupPriceList, batchPriceSettings, groupCommissionSetting, publishTime (when it was added),
     * viewCount (its customers' visits, outside the app: tests seed it).
     */
    val byOrg = HashMap<Long, MutableList<MutableMap<String, Any?>>>()
    private var nextId = 5001L

    /** Each shop's customer groups with their default buying price (cents) and what they may see/do: groupId, groupName, buyingPrice, enablePriceShow, enableOrder (2 yes, 1 no). */
    val clientGroups = HashMap<Long, MutableList<MutableMap<String, Any?>>>()

    /** Each shop's staff groups with their commission scales: id, name, commissionScale, secondCommissionScale. */
    val staffGroups = HashMap<Long, MutableList<MutableMap<String, Any?>>>()

    fun groupsOf(orgId: Long) = clientGroups.getOrPut(orgId) {
        mutableListOf(mutableMapOf("groupId" to 1, "groupName" to "普通客户", "enablePriceShow" to 2, "enableOrder" to 2))
    }

    fun of(orgId: Long) = byOrg.getOrPut(orgId) { mutableListOf() }

    fun find(id: Any?) = byOrg.values.flatten().firstOrNull { it["id"].toString() == id.toString() }
        ?: throw ApiError(500, "商品不存在")

    private fun own(call: BackendStub.Call, id: Any?) = find(id).also {
        if (it["orgId"] != backend.accounts.session(call).orgId) throw ApiError(500, "无权操作该商品")
    }

    /** Adds a goods to a shop as goodsAdd would, for tests arranging data. */
    fun add(orgId: Long, goods: Map<String, Any?>): MutableMap<String, Any?> {
        val item = LinkedHashMap(goods)
        item["name"] = checkedName(goods)
        item["id"] = nextId++
        item["orgId"] = orgId
        item.putIfAbsent("status", 1)
        item.putIfAbsent("topStatus", 2)
        item.putIfAbsent("inventory", -1)
        item.putIfAbsent("groupCommissionSetting", staffGroups[orgId].orEmpty().map { LinkedHashMap(it) })
        item["publishTime"] = System.currentTimeMillis()
        of(orgId).add(priced(item))
        return item
    }

    /** The goods' trimmed name, once its name and prices (retail price, or every SKU's price) are valid. */
    private fun checkedName(goods: Map<String, Any?>): String {
        val name = goods["name"]?.toString()?.trim()
        if (name.isNullOrEmpty()) throw ApiError(500, "商品名称不能为空")
        val skus = goods["goodsSkuSettingList"] as? List<*>
        if (goods["isMultiSku"]?.toString() == "2") {
            if (skus.isNullOrEmpty()) throw ApiError(500, "请设置规格价格和库存")
            if (skus.any { ((it as Map<*, *>)["price"] as? Number)?.toLong() ?: 0 <= 0 }) throw ApiError(500, "规格价格必须大于0")
        } else if ((supply(goods)["retailPrice"] as? Number)?.toLong() ?: 0 <= 0) throw ApiError(500, "零售价必须大于0")
        return name
    }

    /** The shop price range the lists show: the SKU prices of a multi-spec goods, else its retail price. */
    private fun priced(item: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val prices = (item["goodsSkuSettingList"] as? List<*>).orEmpty().map { ((it as Map<*, *>)["price"] as Number).toLong() }
            .takeIf { item["isMultiSku"]?.toString() == "2" && it.isNotEmpty() } ?: listOfNotNull((supply(item)["retailPrice"] as? Number)?.toLong())
        item["goodsSupply"] = LinkedHashMap(supply(item)).apply { put("minRetailPrice", prices.minOrNull()); put("maxRetailPrice", prices.maxOrNull()) }
        return item
    }

    /**
     * What a shop makes on [goods] at the lowest and highest of its shop prices (the range [priced] stored) over its buying price (goodsSupply's, else its own),
     * by the app's rule (mathProfitInfo: not below 0, the rate against the buying price rounded half-up to 2 decimals of a percent):
     * minProfit/maxProfit in cents, minProfitRate/maxProfitRate in hundredths of a percent; none without a price and a buying price.
     */
    private fun profits(goods: Map<String, Any?>): Map<String, Any?> {
        val cost = (supply(goods)["buyingPrice"] as? Number)?.toLong()?.takeIf { it != 0L } ?: (goods["buyingPrice"] as? Number)?.toLong() ?: 0
        val range = listOf("minRetailPrice", "maxRetailPrice").map { (supply(goods)[it] as? Number)?.toLong() ?: return emptyMap() }
        if (cost == 0L) return emptyMap()
        val profit = range.map { (it - cost).coerceAtLeast(0) }
        val rate = profit.map { (it / cost.toDouble()).toBigDecimal().movePointRight(4).setScale(0, java.math.RoundingMode.HALF_UP).toInt() }
        return mapOf("minProfit" to profit[0], "maxProfit" to profit[1], "minProfitRate" to rate[0], "maxProfitRate" to rate[1])
    }

    /**
     * [goods] as sent to the shop [orgId]: its [profits], sync, whether that shop holds a goods taken from it (its
     * goodsSupply.originalProductId), and its running seckill (seckillActivityVo, seckillPrice) and help activity (helpPeople,
     * helpPrice), MarketingRoutes'.
     */
    fun sent(goods: Map<String, Any?>, orgId: Long): Map<String, Any?> {
        val now = System.currentTimeMillis()
        val seckill = backend.marketing.seckills.firstOrNull { it["productId"] == goods["id"] && it["closed"] != true &&
            now >= it["seckillStartTime"] as Long && now < it["seckillEndTime"] as Long }
        val help = backend.marketing.helpActivities.firstOrNull { it["productId"] == goods["id"] && it["status"] == 2 }
        return goods + profits(goods) + mapOf("sync" to byOrg[orgId].orEmpty().any { supply(it)["originalProductId"]?.toString() == goods["id"].toString() },
            "seckillActivityVo" to seckill?.let { it - "closed" + ("status" to 1) }, "seckillPrice" to seckill?.get("sellPrice"),
            "helpPeople" to help?.get("helpPeople"), "helpPrice" to help?.get("helpPrice"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun supply(goods: Map<String, Any?>) = goods["goodsSupply"] as? Map<String, Any?> ?: emptyMap()

    private fun listed(orgId: Long, status: Int?, name: String?, categoryIds: List<String>?) = of(orgId)
        .filter { status == null || it["status"] == status }
        .filter { categoryIds == null || it["categoryId"]?.toString() in categoryIds }
        .filter { name.isNullOrEmpty() || it["name"].toString().contains(name) }
        .sortedWith(compareBy<Map<String, Any?>> { if (it["topStatus"] == 1) 0 else 1 }.thenByDescending { it["id"] as Long })

    init {
        backend.route("app/shop/goods/add") { call -> add(backend.accounts.session(call).orgId, call.params - "id")["id"] }
        backend.route("app/shop/goods/edit") { call ->
            val item = own(call, call.param("id"))
            val name = checkedName(call.params)
            item.putAll(call.params - listOf("id", "orgId", "status", "topStatus"))
            item["name"] = name
            priced(item)["id"]
        }
        backend.route("app/org/goods/del") { call ->
            val item = own(call, call.param("id"))
            of(item["orgId"] as Long).remove(item)
            null
        }
        backend.route("app/org/goodsSupply/goodsStatis") { call ->
            val list = of(backend.accounts.session(call).orgId)
            mapOf("onlineCnt" to list.count { it["status"] == 1 }, "offlineCnt" to list.count { it["status"] == 2 },
                "doneCnt" to list.count { it["status"] == 3 })
        }
        backend.route("app/product/queryProduct") { call ->
            val me = backend.accounts.session(call).orgId
            val orgId = call.params["orgId"]?.toString()?.toLong() ?: me
            val all = listed(orgId, call.params["status"]?.toString()?.toInt(), call.params["name"]?.toString(), (call.params["categoryIds"] as? List<*>)?.map { it.toString() })
            mapOf("data" to call.page(all).map { sent(it, me) }, "total" to all.size)
        }
        backend.route("app/org/goodsSupply/upperShelf") { call ->
            val item = own(call, call.param("id"))
            val status = call.param("status").toInt()
            if (status !in 1..2) throw ApiError(500, "状态错误")
            item["status"] = status
            null
        }
        backend.route("app/org/product/detail") { call ->
            backend.accounts.session(call)
            find(call.param("id"))
        }
        backend.route("org/shop/fans/group/buyingPriceSetting") { call -> groupsOf(backend.accounts.session(call).orgId) }
        backend.route("org/shop/fans/group/followBuyingPriceSetting") { call -> groupsOf(backend.accounts.session(call).orgId) }
        backend.route("app/org/ycStaff/group/list") { call -> staffGroups.getOrPut(backend.accounts.session(call).orgId) { mutableListOf() } }
        backend.route("app/org/goodsSupply/increasePrice") { call ->
            val orgId = backend.accounts.session(call).orgId
            val original = find(call.param("originalProductId"))
            if (original["orgId"] == orgId) throw ApiError(500, "不能上架自己的商品")
            val cost = (supply(original)["buyingPrice"] as? Number)?.toLong() ?: 0
            val retail = (supply(call.params)["retailPrice"] as? Number)?.toLong() ?: 0
            if (call.params["isMultiSku"]?.toString() != "2" && retail < cost) throw ApiError(500, "零售价不能低于进货价")
            val goods = LinkedHashMap(original.filterKeys { it in listOf("name", "coverImage", "mainImagesUrl", "attrGroupName", "attrName", "goodsSkuSettingList", "inventory") })
            goods.putAll(call.params - listOf("id", "originalProductId", "buyingPriceSetting"))
            goods["clientGroupPriceList"] = call.params["buyingPriceSetting"]
            goods["goodsSupply"] = LinkedHashMap(supply(call.params)).apply { put("originalProductId", original["id"]); put("buyingPrice", cost) }
            mapOf("id" to add(orgId, goods)["id"])
        }
        backend.route("app/org/goodsSupply/top") { call ->
            own(call, call.param("productId"))["topStatus"] = call.param("status").toInt()
            null
        }
    }
}
