// Backend stand-in, moments, materials and feeds: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class MomentRoutes(private val backend: BackendStub) {
    /** A material type of the material center (function list of the shop). */
    class MaterialType(val id: Long, val typeName: String, val supportFormat: List<Int>)

    /** Material types every shop has; a test may change a shop's list. */
    val materialTypes = HashMap<Long, MutableList<MaterialType>>()
    /** Moment categories of a shop. */
    val categories = HashMap<Long, MutableList<MutableMap<String, Any?>>>()
    /** Moments of a shop, newest first; each is the body the app sent plus the fields the server keeps. */
    val moments = HashMap<Long, MutableList<MutableMap<String, Any?>>>()
    /** Whether a shop may put its moments into the shared material store (granted by the platform). */
    val materialStoreOpen = HashSet<Long>()
    /** Fan groups of a shop (a moment may be shown to picked groups only). */
    val fanGroups = HashMap<Long, MutableList<Map<String, Any?>>>()
    /** Follower orgId -> the upstream shops it follows (orgId -> name, logo, auto-sync switches). */
    val follows = HashMap<Long, MutableMap<Long, MutableMap<String, Any?>>>()
    /** Modules of the shared material store (material type id -> groups with their category trees), set by the platform. */
    val storeModules = HashMap<Long, MutableList<Map<String, Any?>>>()
    /** Follower orgId -> its groups of followed shops (id, title), made in the shop's back office; a follow's groupId puts the shop in one. */
    val followGroups = HashMap<Long, MutableList<Map<String, Any?>>>()
    private var nextId = 5001L

    /** [follower] follows the shop [account] (an upstream supplier whose moments it may import). */
    fun follow(follower: Long, account: AccountRoutes.Account) {
        follows.getOrPut(follower) { LinkedHashMap() }[account.orgId] =
            mutableMapOf("orgName" to account.orgName, "autoSyncSwitch" to 1, "enableProductAutoSync" to 1)
    }

    /** A group [title] of [follower]'s followed shops holding [shops]; its id. */
    fun group(follower: Long, title: String, vararg shops: Long) = nextId++.also { id ->
        followGroups.getOrPut(follower) { mutableListOf() }.add(mapOf("id" to id, "title" to title))
        shops.forEach { follows[follower]!![it]!!["groupId"] = id }
    }

    fun types(orgId: Long) = materialTypes.getOrPut(orgId) {
        mutableListOf(MaterialType(3, "短视频", listOf(6)), MaterialType(4, "图片素材", listOf(5, 9)))
    }

    fun categories(orgId: Long) = categories.getOrPut(orgId) { mutableListOf() }
    fun moments(orgId: Long) = moments.getOrPut(orgId) { mutableListOf() }
    /** How many of a shop's moments are of the material type [typeId]. */
    fun count(orgId: Long, typeId: Long) = moments(orgId).count { long(it["materialTypeId"]) == typeId }

    fun addCategory(orgId: Long, name: String, materialTypeId: Long): Long {
        val id = nextId++
        categories(orgId).add(mutableMapOf("id" to id, "name" to name, "materialTypeId" to materialTypeId, "orgId" to orgId))
        return id
    }

    /** A moment the shop released before (a test arranges it); the same rules as the app's release. */
    fun addMoment(orgId: Long, fields: Map<String, Any?>) = save(orgId, mapOf("momentType" to 5, "imgUrls" to listOf("app/a.png")) + fields, null)

    private fun long(v: Any?) = v?.toString()?.toDoubleOrNull()?.toLong()

    /** The shops whose materials the caller works with: a staff member's bosses', else its own. */
    private fun shopsOf(call: BackendStub.Call): List<Long> = backend.accounts.session(call).let { a ->
        if (a.isStaff) backend.home.bossesOf(a.orgId).map { it.first.orgId } else listOf(a.orgId)
    }

    /** The upstream feed's shops: those the caller's shops follow, and a staff member's bosses' shops themselves too. */
    fun upstreamShops(call: BackendStub.Call): List<Long> = shopsOf(call).let { orgs ->
        (orgs.takeIf { backend.accounts.session(call).isStaff }.orEmpty() + orgs.flatMap { follows[it].orEmpty().keys }).distinct()
    }

    private fun save(orgId: Long, body: Map<String, Any?>, old: MutableMap<String, Any?>?): MutableMap<String, Any?> {
        val type = (body["momentType"] as? Number)?.toInt() ?: 5
        val urls = body["imgUrls"] as? List<*>
        if (type != 8 && type != 10 && body["content"]?.toString().isNullOrBlank() && body["title"]?.toString().isNullOrBlank())
            throw BackendStub.ApiError(500, "动态内容不能为空")
        if (type == 5 && (urls.isNullOrEmpty() || urls.size > 9)) throw BackendStub.ApiError(500, "图片数量应为1到9张")
        if (type == 6 && (urls == null || urls.size < 2)) throw BackendStub.ApiError(500, "请上传视频")
        val now = System.currentTimeMillis()
        // A copy of another shop's moment (originalOrgId) is a sync (source 2), as the auto-sync copies; else the shop's own release (1).
        val m = old ?: mutableMapOf<String, Any?>("momentId" to nextId++, "orgId" to orgId, "createTime" to now,
            "source" to if ((long(body["originalOrgId"]) ?: orgId) != orgId) 2 else 1)
        m.putAll(body.filterKeys { it != "momentId" && it != "orgId" })
        m["updateTime"] = now
        if (old == null) moments(orgId).add(0, m)
        // The followers that switched auto-sync on for this shop get a copy of each moment it releases itself.
        if (old == null && m["originalOrgId"] == null) follows.filterValues { long(it[orgId]?.get("autoSyncSwitch")) == 2L }.keys.forEach { f ->
            moments(f).add(0, (m + mapOf("momentId" to nextId++, "orgId" to f, "originalOrgId" to orgId, "originalId" to m["momentId"], "source" to 2)).toMutableMap())
        }
        return m
    }

    private fun find(orgId: Long, id: Long?) = moments(orgId).firstOrNull { long(it["momentId"]) == id }

    /** Whether [me] holds a copy of [m] (one stored with its originalId, as 转发 stores it): isSynchro 2 (已转发), else 1. */
    private fun synchro(m: Map<String, Any?>, me: Long) = if (moments(me).any { long(it["originalId"]) == long(m["momentId"]) }) 2 else 1

    /** A moment as the list items carry it (AllMomentInfo: informationType, momentsDto, goodsDto: a product moment's (2) product, and viewCount: its goods' visits, else the moment's). */
    fun item(m: Map<String, Any?>, me: Long = 0): Map<String, Any?> {
        val goods = (m["productInfo"] ?: m["relativeProductId"]?.takeIf { long(m["momentType"]) == 2L }
            ?.let { id -> runCatching { backend.products.find(id) }.getOrNull() }?.let { p -> backend.products.sent(named(p), me) + ("orgMomentDtos" to related(p, me)) }) as Map<*, *>?
        return mapOf("informationType" to m["momentType"], "momentsDto" to named(m, me), "viewCount" to (goods?.get("viewCount") ?: m["viewCount"]), "goodsDto" to goods)
    }

    /** The promotion materials of [product]: its shop's moments that name it (relateProductIds), its product moment aside; their goods as sent to the shop [me]. */
    fun related(product: Map<String, Any?>, me: Long = 0) = moments(long(product["orgId"]) ?: 0).filter { m -> long(m["momentType"]) != 2L &&
        (m["relateProductIds"] as? List<*>)?.any { long(it) == long(product["id"]) } == true }.map { named(it, me) }

    /**
     * [m]'s source as the material center words it for [me] (MomentCenterActivity.getSourceInfo): its update day (MM-dd, or
     * yyyy-MM-dd in another year than the calendar's), then 同步 for a moment [me] synced (source 2, 3, 4), else 发布.
     */
    private fun sourceInfo(m: Map<String, Any?>, me: Long): String {
        val time = long(m["updateTime"]) ?: 0
        val year = java.text.SimpleDateFormat("yyyy")
        val day = if (time <= 0) "" else java.text.SimpleDateFormat(if (year.format(time) == year.format(System.currentTimeMillis())) "MM-dd " else "yyyy-MM-dd ").format(time)
        return day + if (long(m["orgId"]) == me && long(m["source"]) in 2L..4L) "同步" else "发布"
    }

    /** [m] with the name of the shop that released it (nickName), as the server joins it, its goods as sent to the shop [me]. */
    private fun named(m: Map<String, Any?>, me: Long = 0) = m + ("nickName" to backend.accounts.byOrg(long(m["orgId"]))?.orgName) + relatedGoods(m, me)

    /** The goods [m] links (relateProductIds) as the moment carries them to the shop [me] (relateProducts: each goods with its productId and productName). */
    private fun relatedGoods(m: Map<String, Any?>, me: Long): Map<String, Any?> = (m["relateProductIds"] as? List<*>)?.let { ids ->
        mapOf("relateProducts" to ids.mapNotNull { id -> runCatching { backend.products.find(id) }.getOrNull()?.let { backend.products.sent(it, me) + mapOf("productId" to it["id"], "productName" to it["name"]) } })
    }.orEmpty()

    /** A list item [item] with how many of [me]'s distributors promoted its moment (DistribRoutes' behaviour records): 推广详情 shows then. */
    private fun promoted(item: Map<String, Any?>, me: Long): Map<String, Any?> {
        val m = item["momentsDto"] as Map<*, *>
        val who = backend.distrib.behaviours.filter { it.orgId == me && it.buzType == "moment" && it.buzId == long(m["momentId"]) }.map { it.staff.orgId }.distinct()
        return if (who.isEmpty()) item else item + ("momentsDto" to m + mapOf("hasPromoteData" to 2, "distrCount" to who.size))
    }

    init {
        backend.route("app/orgMoment/material/function") { call ->
            val open = if (backend.accounts.session(call).orgId in materialStoreOpen) 2 else 1
            mapOf("enableMaterialLib" to open, "enableVipCan" to 1)
        }
        backend.route("org/shop/follow/list") { call ->
            val orgId = backend.accounts.session(call).orgId
            val name = call.params["orgName"]?.toString()
            val groups = (call.params["groupIds"] as? List<*>)?.map { long(it) }
            val recent = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
            follows[orgId].orEmpty().filter { (name.isNullOrEmpty() || it.value["orgName"].toString().contains(name)) && (groups == null || long(it.value["groupId"]) in groups) }.map { (shop, f) ->
                f + mapOf("id" to shop, "orgId" to shop, "momentCount" to moments(shop).size,
                    "momentNewCount" to moments(shop).count { (it["createTime"] as Long) > recent },
                    "syncMomentCount" to moments(orgId).count { long(it["originalOrgId"]) == shop })
            }
        }
        backend.route("org/shop/follower/list") { call ->
            follows[backend.accounts.session(call).orgId].orEmpty().map { (shop, f) -> mapOf("id" to shop, "orgId" to shop, "orgName" to f["orgName"]) }
        }
        backend.route("app/orgMoment/material/product/count") { call ->
            val orgId = backend.accounts.session(call).orgId
            val saved = moments(orgId).count { it["originalOrgId"] != null }
            // productCount: the goods of my goods library (MyShareProductsFragment lists my product moments, type 2)
            mapOf("materialCount" to saved, "syncUpperCount" to saved, "productCount" to moments(orgId).count { long(it["momentType"]) == 2L },
                "syncDownCount" to moments.filterKeys { it != orgId }.values.sumOf { l -> l.count { long(it["originalOrgId"]) == orgId } })
        }
        backend.route("org/shop/follow/group/list") { call -> followGroups[backend.accounts.session(call).orgId].orEmpty() }
        backend.route("app/org/goodsSupply/getFollowerMomentNum") { call ->
            val recent = System.currentTimeMillis() - 3 * 24 * 3600 * 1000L
            follows[backend.accounts.session(call).orgId].orEmpty().keys.sumOf { shop -> moments(shop).count { (it["createTime"] as Long) > recent } }
        }
        backend.route("org/shop/follow/moment/set/syncSwitch") { call ->
            val f = follows[backend.accounts.session(call).orgId]?.get(long(call.params["followedOrgId"]))
                ?: throw BackendStub.ApiError(500, "未关注该商家")
            listOf("autoSyncSwitch", "enableProductAutoSync").forEach { k -> call.params[k]?.let { f[k] = long(it)?.toInt() } }
            null
        }
        backend.route("org/shop/fans/group/all") { call -> fanGroups[backend.accounts.session(call).orgId].orEmpty() }
        backend.route("app/orgMoment/material/category/getMaterialWhiteListGroupInfo") { call ->
            if (backend.accounts.session(call).orgId !in materialStoreOpen) throw BackendStub.ApiError(500, "未开通素材库")
            storeModules[long(call.param("materialTypeId"))].orEmpty()
        }
        backend.route("app/org/function/listMaterialType") { call ->
            types(backend.accounts.session(call).orgId).map {
                mapOf("id" to it.id, "materialTypeId" to it.id, "typeName" to it.typeName, "name" to it.typeName, "supportFormat" to it.supportFormat)
            }
        }
        backend.route("app/category/getAllByOrgId") { call -> typeCategories(call, listOf(backend.accounts.session(call).orgId)) }
        backend.route("app/org/ycStaff/distributionMaterialType") { call ->
            val orgs = shopsOf(call)
            orgs.firstOrNull()?.let { types(it) }.orEmpty().map { t -> mapOf("id" to t.id, "typeName" to t.typeName, "count" to orgs.sumOf { count(it, t.id) }) }
        }
        backend.route("app/org/ycStaff/material/category/data") { call -> typeCategories(call, shopsOf(call)) }
        // Categories of a shop's feed (orgId), or of a whitelist group's quality shops (whiteGroupId).
        backend.route("app/org/material/category/data") { call ->
            val me = backend.accounts.session(call).orgId
            val group = long(call.params["whiteGroupId"])?.let { id -> backend.shops.whiteGroups.firstOrNull { it.id == id } }
            val orgs = group?.goodShops?.map { it.orgId } ?: listOf(long(call.params["orgId"]) ?: me)
            typeCategories(call, orgs)
        }
        backend.route("app/org/ycStaff/distribution/index") { call -> list(call, staff = true) }
        // Categories of the upstream feed's videos (informationType 2) that are zero-price activities (subInformationType 2) or cases (1).
        backend.route("app/org/ycStaff/category/sub/data") { call ->
            val shops = upstreamShops(call)
            val momentType = mapOf(2L to 6L, 3L to 5L, 4L to 8L)[long(call.params["informationType"])]
            val sub = long(call.params["subInformationType"])?.toInt()
            val feed = shops.flatMap { moments(it) }.filter {
                (momentType == null || long(it["momentType"]) == momentType) && (sub != 2 || it["zeroYuanBuy"] != null) && (sub != 1 || long(it["materialTypeId"]) == 6L)
            }
            shops.flatMap { shopCategories(it) }.map { counted(it, feed) }
        }
        // An org home's 最新 tab (material type 1) lists the newest moments of every type.
        backend.route("app/org/goodsSupply/index") { call -> list(if (long(call.params["materialTypeId"]) == 1L) BackendStub.Call(call.params - "materialTypeId", call.headers) else call) }
        // A moment's category on its edit form: those the form's picker keeps (CatalogRoutes' store), else the material center's.
        backend.route("app/category/getCategoryById") { call ->
            val orgId = backend.accounts.session(call).orgId
            val id = long(call.param("categoryId"))
            backend.catalog.categories(orgId, call.param("categoryType").toInt(), long(call.params["materialTypeId"]) ?: 0).firstOrNull { it.id == id }?.toMap()
                ?: categories(orgId).firstOrNull { long(it["id"]) == id } ?: throw BackendStub.ApiError(500, "分类不存在")
        }
        // The shop's DIY pages (ShopRoutes' store) of the page types asked (a moment's link to a custom page, the web-link pages).
        backend.route("app/orgMoment/diy/page/list") { call ->
            val types = (call.params["pageTypes"] as? List<*>)?.map { long(it) }
            val orgId = backend.accounts.session(call).orgId
            val pages = backend.shops.diyPages.filter { it["orgId"] == orgId && (types == null || long(it["pageType"]) in types) }
            mapOf("list" to call.page(pages), "total" to pages.size)
        }
        // A product's promotion materials (ProductDistriJoinMaterialActivity), of one material type when given, each with its sourceInfo.
        backend.route("app/orgMoment/listByRelateProduct") { call ->
            val me = backend.accounts.session(call).orgId
            val type = call.params["materialTypeId"]?.toString()
            mapOf("data" to related(backend.products.find(call.param("relateProductId")) ?: throw BackendStub.ApiError(500, "商品不存在"))
                .filter { type == null || it["materialTypeId"].toString() == type }.map { it + ("sourceInfo" to sourceInfo(it, me)) })
        }
        // That page's 移除: the moments named no longer name the product.
        backend.route("app/org/goodsSupply/cancelProductRelateMoment") { call ->
            val product = long(call.param("productId"))
            val ids = (call.params["momentIds"] as? List<*>).orEmpty().map { long(it) }
            moments(backend.accounts.session(call).orgId).filter { long(it["momentId"]) in ids }
                .forEach { m -> m["relateProductIds"] = (m["relateProductIds"] as? List<*>).orEmpty().filter { long(it) != product } }
            null
        }
        // The fingerprint of the uploaded picture (the multipart's file part), which the picture search sends as imgComps.
        backend.route("app/orgMoment/getFingerprint") { call ->
            backend.accounts.session(call)
            val boundary = call.header("Content-Type").orEmpty().substringAfter("boundary=", "").trim('"')
            val file = String(call.body, Charsets.ISO_8859_1).split("--$boundary").firstOrNull { it.contains("name=\"file\"") }
                ?.substringAfter("\r\n\r\n")?.removeSuffix("\r\n")?.toByteArray(Charsets.ISO_8859_1)
            listOf(file?.let(::fingerprint) ?: throw BackendStub.ApiError(500, "未识别到图片"))
        }
        backend.route("app/orgMoment/add") { call ->
            save(backend.accounts.session(call).orgId, call.params, null)
        }
        backend.route("app/orgMoment/update") { call ->
            val orgId = backend.accounts.session(call).orgId
            val old = find(orgId, long(call.params["momentId"])) ?: throw BackendStub.ApiError(500, "动态不存在")
            save(orgId, call.params, old)
        }
        backend.route("app/orgMoment/queryById") { call ->
            val orgId = backend.accounts.session(call).orgId
            val id = long(call.params["momentId"]) ?: long(call.params["originalId"])
            val m = find(orgId, id) ?: moments.values.flatten().firstOrNull { long(it["momentId"]) == id }
                ?: throw BackendStub.ApiError(500, "动态不存在")
            named(m, orgId) + ("isSynchro" to synchro(m, orgId))
        }
    }

    /**
     * A picture's fingerprint (average hash): its 8x8 cells' brightness, a bit a cell, set where the cell is brighter than
     * the picture's mean; 16 hex digits. Null for what is no picture.
     */
    private fun fingerprint(bytes: ByteArray): String? {
        val image = runCatching { javax.imageio.ImageIO.read(bytes.inputStream()) }.getOrNull() ?: return null
        fun span(i: Int, size: Int) = i * size / 8 until maxOf((i + 1) * size / 8, i * size / 8 + 1)
        val cells = (0 until 64).map { c ->
            span(c % 8, image.width).flatMap { x -> span(c / 8, image.height).map { y -> image.getRGB(x, y) } }
                .map { (it shr 16 and 255) * 299 + (it shr 8 and 255) * 587 + (it and 255) * 114 }.average()
        }
        return cells.fold(0UL) { bits, cell -> bits shl 1 or if (cell > cells.average()) 1UL else 0UL }.toString(16).padStart(16, '0')
    }

    /** Whether moment [m] shows a picture (one stored in the file store) whose fingerprint lies within 5 bits of [print]. */
    private fun showsLike(m: Map<String, Any?>, print: String): Boolean {
        val wanted = print.toULongOrNull(16) ?: return false
        return (m["imgUrls"] as? List<*>).orEmpty().any { url ->
            backend.files["files/$url"]?.let(::fingerprint)?.let { java.lang.Long.bitCount((it.toULong(16) xor wanted).toLong()) <= 5 } == true
        }
    }

    /** A shop's material categories: the material center's and those the release form made (CatalogRoutes' store). */
    private fun shopCategories(orgId: Long) = categories(orgId) + backend.catalog.materialCategories(orgId)

    /** [c] with how many of [among] it holds. */
    private fun counted(c: Map<String, Any?>, among: List<Map<String, Any?>>) = c + ("count" to among.count { long(it["firstCategoryId"]) == long(c["id"]) }.toLong())

    /** The categories of the shops [orgs] of the call's material type (all types without one), each with its moment count. */
    private fun typeCategories(call: BackendStub.Call, orgs: List<Long>): List<Map<String, Any?>> {
        val type = long(call.params["materialTypeId"])
        return orgs.flatMap { o -> shopCategories(o).filter { type == null || long(it["materialTypeId"]) == type }.map { counted(it, moments(o)) } }
    }

    private fun list(call: BackendStub.Call, staff: Boolean = false): Any {
        val me = backend.accounts.session(call).orgId
        // Source 2 without a shop is the upstream feed: the moments of every followed shop (staff see their shop's own).
        val upstream = !staff && call.params["orgIds"] == null && long(call.params["informationSource"]) == 2L
        // A staff member's staff lists and upstream feed are its bosses' (their shops and the shops they follow), not its own org's.
        val orgs = long((call.params["orgIds"] as? List<*>)?.firstOrNull())?.let { listOf(it) } ?: if (staff || upstream) shopsOf(call) else listOf(me)
        val shared = long(call.params["isShare"])?.toInt()
        val types = (call.params["materialTypeIds"] as? List<*>)?.map { long(it) }
        val type = long(call.params["materialTypeId"])
        val category = long(call.params["firstCategoryId"])
        val categoryIds = (call.params["categoryIds"] as? List<*>)?.map { long(it) } // a product moment's goods' category (the goods picker's 分类)
        val infoType = long(call.params["informationType"])
        val zero = long(call.params["isZeroYuanBuy"])?.toInt()
        val keyword = call.params["keyword"]?.toString()
        val picture = call.params["imgComps"]?.toString()?.takeIf { it.isNotEmpty() } // the picture search's fingerprint
        val from = long(call.params["startTime"])
        val to = long(call.params["endTime"])
        // A whitelist group's feed: the moments of the group's quality shops, for its members only.
        val group = long(call.params["groupId"])?.let { id -> backend.shops.whiteGroups.firstOrNull { it.id == id } }
        if (group != null && me !in group.members) throw BackendStub.ApiError(500, "无权访问该渠道群")
        val all = (if (group != null) group.goodShops.flatMap { moments(it.orgId) } else if (upstream) upstreamShops(call).flatMap { moments(it) } else orgs.flatMap { moments(it) }).filter {
            (type == null || long(it["materialTypeId"]) == type) && (types == null || long(it["materialTypeId"]) in types) &&
                (infoType == null || long(it["momentType"]) == infoType) && (zero == null || (it["zeroYuanBuy"] != null) == (zero == 2)) &&
                (shared == null || (moments(me).any { m -> long(m["originalId"]) == long(it["momentId"]) } == (shared == 2))) && (category == null || long(it["firstCategoryId"]) == category) &&
                (categoryIds == null || long((item(it)["goodsDto"] as? Map<*, *>)?.get("categoryId")) in categoryIds) &&
                (long(call.params["isMyCollect"]) != 2L || long(it["momentId"]) in backend.school.collected[me].orEmpty()) && // my collection (SchoolRoutes' store)
                (keyword.isNullOrEmpty() || it["content"]?.toString()?.contains(keyword) == true || it["title"]?.toString()?.contains(keyword) == true) &&
                (from == null || long(it["createTime"])!! >= from) && (to == null || long(it["createTime"])!! <= to) && // the filter's release dates
                (picture == null || showsLike(it, picture))
        }
        // Each with whether the caller collected it (isCollected 2), from SchoolRoutes' store, and whether it forwarded it (isSynchro).
        return mapOf("data" to call.page(all).map { promoted(item(it + ("isCollected" to if (long(it["momentId"]) in backend.school.collected[me].orEmpty()) 2 else 1) + ("isSynchro" to synchro(it, me)), me), me) }, "allRecord" to all.size)
    }
}
