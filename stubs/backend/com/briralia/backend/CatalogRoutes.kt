// Backend stand-in, categories, product search, web capture and buying from suppliers: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class CatalogRoutes(private val backend: BackendStub) {
    class Category(val id: Long, var name: String, val parentId: Long = 0) {
        var bannerUrl: String? = null
        var iconUrl: String? = null
        val children = mutableListOf<Category>()
        fun toMap(): Map<String, Any?> = mapOf("id" to id, "name" to name, "parentId" to parentId, "level" to if (parentId == 0L) 1 else 2,
            "bannerUrl" to bannerUrl, "iconUrl" to iconUrl, "count" to 0, "childCategoryList" to children.map { it.toMap() })
    }

    /** A shop's categories by (orgId, categoryType, materialTypeId): the first level in display order, each holding its second level. */
    private val categories = HashMap<Triple<Long, Int, Long>, MutableList<Category>>()
    private var nextId = 1L
    private val accounts = backend.accounts
    private val products = backend.products

    fun categories(orgId: Long, type: Int = 1, materialTypeId: Long = 0) = categories.getOrPut(Triple(orgId, type, materialTypeId)) { mutableListOf() }

    /** A shop's first-level material categories (each category type but the goods' 1), each with its material type. */
    fun materialCategories(orgId: Long) = categories.filterKeys { it.first == orgId && it.second != 1 }.flatMap { (k, l) -> l.map { it.toMap() + ("materialTypeId" to k.third) } }

    /** Adds a first-level category with second-level ones of the given names (each with an icon). */
    fun addCategory(orgId: Long, name: String, vararg children: String, type: Int = 1) = Category(nextId++, name).also { c ->
        children.forEach { c.children.add(Category(nextId++, it, c.id).apply { iconUrl = "http://img/$it.png" }) }
        categories(orgId, type).add(c)
    }

    private fun scope(call: BackendStub.Call) = categories(accounts.session(call).orgId, call.params["categoryType"]?.toString()?.toIntOrNull() ?: 1,
        call.params["materialTypeId"]?.toString()?.toLongOrNull() ?: 0)

    private fun name(m: Map<*, *>) = m["name"]?.toString()?.takeIf { it.isNotBlank() } ?: throw BackendStub.ApiError(500, "分类名称不能为空")

    private fun children(parent: Category, list: Any?) = (list as? List<*>).orEmpty().map { it as Map<*, *> }.map { m ->
        val id = (m["id"] as? Number)?.toLong()?.takeIf { it > 0 }
        (parent.children.firstOrNull { it.id == id } ?: Category(nextId++, "", parent.id)).apply { name = name(m); iconUrl = m["iconUrl"]?.toString() }
    }

    /** Web pages a shop collected (spiderCollectionTitle): orgId to (title, url) in order. */
    val collections = HashMap<Long, MutableList<Pair<String, String>>>()

    /**
     * Reads a product from a page's html as the capture service does: the title, the first two ¥ amounts as price and
     * original price (cents), the images before the element with id "detail" as banner, those after as detail; more
     * banner images than the release takes (10) leave the choice to the user (type 0).
     */
    private fun matchContent(url: String, html: String): Map<String, Any?> {
        if (!url.startsWith("http://") && !url.startsWith("https://")) throw BackendStub.ApiError(500, "链接格式错误")
        val title = Regex("<title>(.*?)</title>", RegexOption.DOT_MATCHES_ALL).find(html)?.groupValues?.get(1)?.trim()
        val prices = Regex("[¥￥]\\s*(\\d+(?:\\.\\d{1,2})?)").findAll(html).map { Math.round(it.groupValues[1].toDouble() * 100) }.toList()
        if (title.isNullOrEmpty() || prices.isEmpty()) throw BackendStub.ApiError(500, "未识别到商品信息")
        val split = html.indexOf("id=\"detail\"").let { if (it < 0) html.length else it }
        val images = Regex("<img[^>]*\\ssrc=\"([^\"]+)\"").findAll(html).map { it.groupValues[1] to it.range.first }.toList()
        val banner = images.filter { it.second < split }.map { it.first }
        return mapOf("type" to if (banner.size > 10) 0 else 1, "title" to title, "price" to prices[0], "price_old" to (prices.getOrNull(1) ?: 0),
            "banner" to banner, "detail" to images.filter { it.second > split }.map { it.first })
    }

    /** A line of a shop's cart: a supplier's goods and the quantities of its specs (productItems as the app sends them). */
    class CartLine(val id: Long, val productId: Long, val items: MutableList<Map<String, Any?>>)

    /** Buyer orgId to its cart. */
    val carts = HashMap<Long, MutableList<CartLine>>()

    /** Supplier orgId to its freight setting: the freight per order and the amount from which shipping is free (cents). */
    val freights = HashMap<Long, Pair<Long, Long?>>()

    fun cart(orgId: Long) = carts.getOrPut(orgId) { mutableListOf() }

    /** Puts [quantity] pieces of a single-spec goods into a shop's cart. */
    fun putInCart(orgId: Long, productId: Long, quantity: Int) =
        cart(orgId).add(CartLine(nextId++, productId, mutableListOf(mapOf("firstAttrId" to null, "secondAttrId" to null, "thirdAttrId" to null, "quantity" to quantity))))

    private fun attrs(m: Map<*, *>) = listOf("firstAttrId", "secondAttrId", "thirdAttrId").map { (m[it] as? Number)?.toLong() }

    /** The goods a buyer may order: another shop's, on sale; each item with a positive quantity. */
    private fun buyable(buyer: Long, body: Map<*, *>): Pair<Map<String, Any?>, List<Map<String, Any?>>> {
        val goods = products.find(body["productId"])
        if (goods["orgId"] == buyer) throw BackendStub.ApiError(500, "不能购买自己的商品")
        if (goods["status"] != 1) throw BackendStub.ApiError(500, "商品已下架")
        @Suppress("UNCHECKED_CAST") val items = (body["productItems"] as? List<Map<String, Any?>>).orEmpty()
        if (items.isEmpty() || items.any { ((it["quantity"] as? Number)?.toInt() ?: 0) <= 0 }) throw BackendStub.ApiError(500, "请选择规格和数量")
        return goods to items
    }

    /** The buyer's client group in the supplier's shop: its fan group there, else the shop's first group. */
    private fun groupOf(supplier: Long, buyer: Long) = backend.distrib.fanGroupOf[supplier to buyer] ?: products.groupsOf(supplier).first()["groupId"]

    /**
     * The buyer's price of one piece (cents): the batch tier of the largest minCount not above the goods' total count
     * (else the smallest tier), or the buying price of the buyer's client group; per spec for multi-spec goods.
     */
    private fun unitPrice(buyer: Long, goods: Map<String, Any?>, item: Map<String, Any?>, count: Int): Long {
        val multi = goods["isMultiSku"]?.toString() == "2"
        fun matches(m: Map<*, *>) = !multi || attrs(m) == attrs(item)
        @Suppress("UNCHECKED_CAST") fun list(key: String) = (goods[key] as? List<Map<String, Any?>>).orEmpty().filter { it["buyingPrice"] != null && matches(it) }
        val price = if (goods["isBatchPrice"] == true) list("batchPriceSettings").let { tiers ->
            (tiers.filter { count >= (it["minCount"] as Number).toInt() }.maxByOrNull { (it["minCount"] as Number).toInt() }
                ?: tiers.minByOrNull { (it["minCount"] as Number).toInt() })?.get("buyingPrice")
        } else list("clientGroupPriceList").firstOrNull { it["groupId"].toString() == groupOf(goods["orgId"] as Long, buyer).toString() }?.get("buyingPrice")
        return (price as? Number)?.toLong() ?: throw BackendStub.ApiError(500, "商品未设置进货价")
    }

    /** The buyer's order lines priced per supplier: the supplier's orgId to its goods price and freight (cents). */
    private fun bill(buyer: Long, ordered: Any?): Map<Long, Pair<Long, Long>> {
        val lines = (ordered as? List<*>).orEmpty().map { buyable(buyer, it as Map<*, *>) }
        if (lines.isEmpty()) throw BackendStub.ApiError(500, "请选择商品")
        return lines.groupBy { it.first["orgId"] as Long }.mapValues { (org, ofOrg) ->
            val goodsPrice = ofOrg.sumOf { (goods, items) ->
                val count = items.sumOf { (it["quantity"] as Number).toInt() }
                items.sumOf { unitPrice(buyer, goods, it, count) * (it["quantity"] as Number).toInt() }
            }
            val (fee, free) = freights[org] ?: (0L to null)
            goodsPrice to if (free != null && goodsPrice >= free) 0L else fee
        }
    }

    init {
        // ProductRoutes answers this for the shop's own goods only; a buyer also reads a supplier's goods on sale
        // (the spec dialog), with the buyer's client group there (groupId: its fan group, else the shop's first group),
        // by which the dialog prices. Same answer for own goods; to be folded into ProductRoutes by the coordinator.
        backend.route("app/shop/goods/info") { call ->
            val viewer = accounts.session(call).orgId
            val goods = products.find(call.param("id"))
            if (goods["orgId"] == viewer) goods
            else if (goods["status"] != 1) throw BackendStub.ApiError(500, "无权操作该商品")
            else LinkedHashMap(goods).apply {
                put("groupId", groupOf(goods["orgId"] as Long, viewer))
            }
        }
        backend.route("app/shop/cart/addProduct") { call ->
            val buyer = accounts.session(call).orgId
            val (goods, items) = buyable(buyer, call.params)
            val line = cart(buyer).firstOrNull { it.productId == goods["id"] } ?: CartLine(nextId++, goods["id"] as Long, mutableListOf()).also { cart(buyer).add(it) }
            items.forEach { item ->
                val same = line.items.indexOfFirst { attrs(it) == attrs(item) }
                if (same < 0) line.items.add(item)
                else line.items[same] = line.items[same] + ("quantity" to (line.items[same]["quantity"] as Number).toInt() + (item["quantity"] as Number).toInt())
            }
            null
        }
        backend.route("app/shop/cart/product/update") { call ->
            val buyer = accounts.session(call).orgId
            val (goods, items) = buyable(buyer, call.params)
            val line = cart(buyer).firstOrNull { it.productId == goods["id"] } ?: throw BackendStub.ApiError(500, "购物车中没有该商品")
            line.items.clear()
            line.items.addAll(items)
            null
        }
        backend.route("app/shop/cart/list") { call ->
            cart(accounts.session(call).orgId).map { line ->
                val goods = products.find(line.productId)
                mapOf("cartId" to line.id, "productId" to line.productId, "productName" to goods["name"], "orgId" to goods["orgId"],
                    "num" to line.items.sumOf { (it["quantity"] as Number).toInt() }, "productItems" to line.items)
            }
        }
        backend.route("app/shop/cart/product/count") { call -> mapOf("count" to cart(accounts.session(call).orgId).sumOf { l -> l.items.sumOf { (it["quantity"] as Number).toInt() } }) }
        backend.route("app/freightSetting/queryByOrgId") { call ->
            accounts.session(call)
            val orgId = call.param("orgId").toLong()
            val (freight, free) = freights[orgId] ?: (0L to null)
            mapOf("orgId" to orgId, "freight" to "%.2f".format(freight / 100.0), "freeFreightAmount" to free?.let { "%.2f".format(it / 100.0) })
        }
        backend.route("app/shop/cart/calculatePrice") { call ->
            val bill = bill(accounts.session(call).orgId, call.params["products"]).values
            val goodsPrice = bill.sumOf { it.first }
            val freight = bill.sumOf { it.second }
            mapOf("price" to goodsPrice + freight, "goodsPrice" to goodsPrice, "freight" to freight)
        }
        // One order a supplier, priced as calculatePrice prices it; it awaits payment in the supplier's sales.
        backend.route("app/shop/order/create") { call ->
            val buyer = accounts.session(call).orgId
            bill(buyer, call.params["products"]).map { (supplier, price) ->
                backend.orders.saleOrders.add(OrderRoutes.SaleOrder(supplier, price.first + price.second, 1))
                mapOf("orgId" to supplier, "price" to price.first + price.second)
            }
        }
        backend.route("app/shop/cart/product/del") { call ->
            val cart = cart(accounts.session(call).orgId)
            val ids = call.list.map { (it as Map<*, *>)["cartId"].toString() }
            if (ids.isEmpty() || ids.any { id -> cart.none { it.id.toString() == id } }) throw BackendStub.ApiError(500, "购物车中没有该商品")
            cart.removeIf { it.id.toString() in ids }
            null
        }
        backend.route("Plugin/Reptile/getMatchContent") { call ->
            if (call.param("orgid").toLong() != accounts.session(call).orgId) throw BackendStub.ApiError(500, "无权操作")
            matchContent(call.param("url"), call.param("content"))
        }
        backend.route("spiderCollectionTitle/insertSelective") { call ->
            val title = call.param("title").trim()
            val url = call.param("source").trim()
            if (title.isEmpty()) throw BackendStub.ApiError(500, "标题不能为空")
            if (!url.startsWith("http://") && !url.startsWith("https://")) throw BackendStub.ApiError(500, "网页地址错误")
            collections.getOrPut(accounts.session(call).orgId) { mutableListOf() }.add(title to url)
            null
        }
        backend.route("app/category/list") { call -> scope(call).map { it.toMap() } }
        backend.route("app/category/add") { call ->
            val c = Category(nextId++, name(call.params)).apply { bannerUrl = call.params["bannerUrl"]?.toString() }
            c.children.addAll(children(c, call.params["childCategoryList"]))
            scope(call).add(c)
            c.toMap()
        }
        backend.route("app/category/update") { call ->
            val id = call.param("id").toLong()
            val c = scope(call).firstOrNull { it.id == id } ?: throw BackendStub.ApiError(500, "分类不存在")
            val kids = children(c, call.params["childCategoryList"])
            c.name = name(call.params)
            c.bannerUrl = call.params["bannerUrl"]?.toString()
            c.children.clear()
            c.children.addAll(kids)
            null
        }
        backend.route("app/category/updateOrderBy") { call ->
            val list = scope(call)
            val order = (call.params["categorys"] as? List<*>).orEmpty().map { ((it as Map<*, *>)["id"] as Number).toLong() }
            list.sortBy { order.indexOf(it.id).let { i -> if (i < 0) Int.MAX_VALUE else i } }
            null
        }
        backend.route("app/category/del") { call ->
            val id = call.param("id").toLong()
            val list = scope(call)
            val first = list.firstOrNull { it.id == id }
            when {
                first != null && first.children.isNotEmpty() -> throw BackendStub.ApiError(900000, "请先删除二级分类")
                first != null -> list.remove(first)
                else -> list.firstOrNull { p -> p.children.removeIf { it.id == id } } ?: throw BackendStub.ApiError(500, "分类不存在")
            }
            null
        }
    }
}
