// Backend stand-in, shop templates, decoration, mini program and organisation homes: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class ShopRoutes(private val backend: BackendStub) {
    private fun me(call: BackendStub.Call) = backend.accounts.session(call)
    private fun org(call: BackendStub.Call, name: String = "orgId") =
        backend.accounts.byOrg(call.param(name).toLongOrNull()) ?: throw BackendStub.ApiError(500, "店铺不存在")

    /** [fan] follows [shop]: kept in the moments' follow list (with the follow time) and the shop's followers. */
    fun follow(fan: AccountRoutes.Account, shop: AccountRoutes.Account) {
        if (backend.moments.follows[fan.orgId]?.containsKey(shop.orgId) == true) return
        backend.moments.follow(fan.orgId, shop)
        backend.moments.follows[fan.orgId]!![shop.orgId]!!["followTime"] = System.currentTimeMillis()
        backend.home.shop(shop.orgId).followers += fan.orgId
    }

    /** The platform's free shop templates, as the app lists them (imgUrl, description, value). */
    val templates = mutableListOf<Map<String, Any?>>()

    /** Organisation id to its page setup (PageSetupDetail fields: myPageShopDemo 2 shows the demo templates, myPageOrgIndex...). */
    private val pageSetups = HashMap<Long, MutableMap<String, Any?>>()
    fun pageSetup(orgId: Long) = pageSetups.getOrPut(orgId) { mutableMapOf("myPageShopDemo" to 1, "myPageTgm" to 1, "myPageOrgIndex" to 1, "myPageProxy" to 1) }

    /** A shop's own WeChat mini program: its categories (_id and typeId, the fields the app's SortItem reads, and name) and its last audit (AuditStatusData fields). */
    class MiniApp(var name: String) {
        var firstClicked = false
        val categories = mutableListOf<Map<String, Any?>>()
        var audit: Map<String, Any?>? = null
        var submittedCategory: Any? = null
        var templateId = 1
        var version = "1.0.0"
    }
    private val miniApps = HashMap<Long, MiniApp>()
    fun miniApp(a: AccountRoutes.Account): MiniApp = miniApps.getOrPut(a.orgId) { MiniApp("${a.orgName}小程序") }
    /** The newest mini program template the platform offers. */
    var latestTemplate = 1 to "1.0.0"
    private var nextAuditId = 1

    /** The platform's mini program goods categories, three levels deep. */
    class XcxCategory(val id: Long, val name: String, val parent: XcxCategory? = null) {
        val level: Int = (parent?.level ?: 0) + 1
    }
    val xcxCategories = mutableListOf<XcxCategory>()

    /** A whitelist (channel) group: the shops allowed to use its pages, the quality shops it lists, and the name its page's back-office settings give their follow button. */
    class WhiteGroup(val id: Long, val name: String, var followButtonName: String = "申请帮卖") {
        val members = mutableSetOf<Long>()
        val goodShops = mutableListOf<AccountRoutes.Account>()
    }
    val whiteGroups = mutableListOf<WhiteGroup>()
    private fun group(call: BackendStub.Call, name: String) =
        whiteGroups.firstOrNull { it.id.toString() == call.params[name]?.toString() } ?: throw BackendStub.ApiError(500, "渠道群不存在")

    /** The shops' mini-program pages (DiyPageInfo: id, orgId, name, pageType, linkKey, imgUrl, createTime), made in the shop's back office (tests seed them); the app adds web-link pages (pageType 5); MomentRoutes lists them. */
    val diyPages = mutableListOf<MutableMap<String, Any?>>()
    private var nextPageId = 1L

    private fun followed(orgId: Long, shopId: Long) = backend.moments.follows[orgId]?.get(shopId)?.let { backend.accounts.byOrg(shopId) }

    init {
        backend.route("app/diy/page/setup/detail") { call ->
            me(call)
            pageSetup(call.param("orgId").toLongOrNull() ?: throw BackendStub.ApiError(500, "参数错误"))
        }
        backend.route("app/org/queryByOrgId") { call ->
            val a = me(call)
            val o = org(call)
            mapOf("orgId" to o.orgId, "orgName" to o.orgName, "logo" to "", "infoPhone" to o.phone,
                "isFollowRelation" to if (followed(a.orgId, o.orgId) != null) 2 else 0)
        }
        backend.route("app/custom/index/free/temlate") { call -> me(call); templates }
        // A shop's visitor figures, counted from its visits and orders.
        backend.route("app/org/visitor/data") { call ->
            me(call)
            val shop = backend.home.shop(call.param("orgId").toLongOrNull() ?: throw BackendStub.ApiError(500, "参数错误"))
            val today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
            val todayVisits = shop.visits.filter { it.time >= today }
            mapOf("allPv" to shop.visits.size, "allVisitorNum" to shop.visits.map { it.visitorId }.distinct().size,
                "todayPv" to todayVisits.size, "todayVisitorNum" to todayVisits.map { it.visitorId }.distinct().size,
                "orderNum" to shop.orders.size, "saleAmount" to shop.orders.sumOf { it.amount }, "collection" to shop.followers.size)
        }
        // Adds a page of the shop, or edits the one its id names: a title and an http(s) link.
        backend.route("xcx/diy/page/add") { call ->
            val a = me(call)
            val name = call.params["name"]?.toString()?.trim().orEmpty()
            val link = call.params["linkKey"]?.toString()?.trim().orEmpty()
            if (name.isEmpty()) throw BackendStub.ApiError(500, "标题不能为空")
            if (!link.startsWith("http://", true) && !link.startsWith("https://", true)) throw BackendStub.ApiError(500, "请填写http://或https://开头的URL")
            val id = call.params["id"]?.toString()
            val page = if (id == null) mutableMapOf<String, Any?>("id" to nextPageId++, "orgId" to a.orgId, "createTime" to System.currentTimeMillis()).also { diyPages.add(it) }
                else diyPages.firstOrNull { it["id"].toString() == id && it["orgId"] == a.orgId } ?: throw BackendStub.ApiError(500, "页面不存在")
            page += mapOf("name" to name, "linkKey" to link, "pageType" to call.param("pageType").toInt(), "imgUrl" to call.params["imgUrl"], "updateTime" to System.currentTimeMillis())
            null
        }
        backend.route("html/firstClickXcx") { call -> miniApp(me(call)).firstClicked = true; null }
        val authorize = { call: BackendStub.Call -> miniApp(me(call)).let { mapOf("xcxName" to it.name, "xcxIcon" to "") } }
        backend.route("app/xcx/isAuthorize", authorize)
        backend.route("app/xcx/refreshXcxInfo", authorize)
        backend.route("app/xcx/getAuditStatus") { call -> miniApp(me(call)).audit }
        backend.route("app/xcx/getXcxVersion") { call ->
            val app = miniApp(me(call))
            mapOf("currentTemplateId" to app.templateId, "currentVersion" to app.version,
                "defaultTemplateId" to latestTemplate.first, "defaultVersion" to latestTemplate.second)
        }
        backend.route("app/xcx/getXcxCategoryInfo") { call -> miniApp(me(call)).categories }
        // Submits the mini program for review under one of its own categories.
        backend.route("app/xcx/saveCategoryAndSubmitAudit") { call ->
            val app = miniApp(me(call))
            val category = app.categories.firstOrNull { it["_id"].toString() == call.params["_id"]?.toString() && it["typeId"].toString() == call.params["typeId"]?.toString() }
                ?: throw BackendStub.ApiError(500, "请选择小程序类目")
            if (app.audit?.get("status") == 2) throw BackendStub.ApiError(500, "小程序审核中，请勿重复提交")
            app.submittedCategory = category["_id"]
            app.audit = mapOf("auditId" to "A${nextAuditId++}", "auditTime" to System.currentTimeMillis(), "checkStatus" to 2, "status" to 2, "failReason" to "")
            null
        }
        // The children of a category (the first level without a parent), by name when one is given.
        backend.route("xcx/category/getXcxCategoryMenu") { call ->
            me(call)
            val parent = call.params["parentCategoryId"]?.toString()?.toLongOrNull()
            val name = call.params["categoryName"]?.toString().orEmpty()
            xcxCategories.filter { it.parent?.id == parent && it.name.contains(name) }
                .map { mapOf("categoryId" to it.id, "categoryName" to it.name, "level" to it.level) }
        }
        // Another organisation's home: its material tabs and how many materials of each type it released.
        backend.route("app/org/tab/config") { call ->
            me(call)
            mapOf("tabBarMaterialTypeDtoList" to backend.moments.types(org(call).orgId).map { mapOf("materialTypeId" to it.id, "name" to it.typeName) })
        }
        backend.route("app/orgMoment/material/count") { call ->
            me(call)
            val o = org(call)
            backend.moments.types(o.orgId).map { t ->
                mapOf("materialTypeId" to t.id, "title" to t.typeName,
                    "count" to backend.moments.moments(o.orgId).count { (it["momentType"] as? Number)?.toInt() in t.supportFormat })
            }
        }
        backend.route("org/shop/fans/follow") { call ->
            val a = me(call)
            val shop = org(call, "followedOrgId")
            if (shop.orgId == a.orgId) throw BackendStub.ApiError(500, "不能关注自己")
            follow(a, shop)
            null
        }
        backend.route("org/shop/fans/cancelFollow") { call ->
            val a = me(call)
            val shop = org(call, "followedOrgId")
            backend.moments.follows[a.orgId]?.remove(shop.orgId) ?: throw BackendStub.ApiError(500, "未关注该店铺")
            backend.home.shop(shop.orgId).followers -= a.orgId
            null
        }
        // The material types another organisation's home shows as tabs, with how many of its moments each holds.
        backend.route("AppOrgDisplay/getOrgHomepageMaterialType") { call ->
            me(call)
            val o = org(call)
            backend.moments.types(o.orgId).map { t ->
                mapOf("id" to t.id, "materialTypeId" to t.id, "name" to t.typeName, "typeName" to t.typeName, "supportFormat" to t.supportFormat,
                    "count" to backend.moments.count(o.orgId, t.id))
            }
        }
        backend.route("app/material/group/hasWhiteListFunction") { call ->
            val a = me(call)
            mapOf("hasPermission" to (a.orgId in group(call, "whiteGroupId").members), "code" to 3)
        }
        // A group's page: products of its member shops, with the quality shops tab.
        backend.route("app/material/group/getWhiteGroupDiyPage") { call ->
            val a = me(call)
            val g = group(call, "pageId")
            if (a.orgId !in g.members) throw BackendStub.ApiError(500, "无权访问该渠道群")
            mapOf("whiteGroupName" to g.name, "supplyType" to 1, "supplyModel" to 1, "moudleList" to listOf(
                mapOf("type" to "listShowStyleDto", "listShowStyleDto" to mapOf("layoutStyle" to 1), "goodShopStyleDto" to mapOf("showGoodShop" to 2, "followButtonName" to g.followButtonName))))
        }
        backend.route("app/material/group/getGoodShopList") { call ->
            val a = me(call)
            val g = group(call, "whiteGroupId")
            call.page(g.goodShops, defaultSize = 10).map {
                mapOf("orgId" to it.orgId, "orgName" to it.orgName, "headImg" to "", "fansNum" to backend.home.shop(it.orgId).followers.size,
                    "isFollowRelation" to if (followed(a.orgId, it.orgId) != null) 2 else 1)
            }
        }
        // The home page layouts the shop may take over: those of the brands it follows.
        backend.route("app/diy/myPageList") { call ->
            backend.moments.follows[me(call).orgId].orEmpty().mapNotNull { (id, f) ->
                backend.accounts.byOrg(id)?.let { mapOf("parentOrgId" to id, "brandName" to it.orgName, "brandHeadUrl" to "", "followTime" to f["followTime"]) }
            }
        }
        // Takes over a followed brand's home page modules.
        backend.route("app/diy/usePage") { call ->
            val a = me(call)
            // usePage names the brand parentOrgId; the workbench switch (newUsePage) sends it as orgId.
            val parentId = (call.params["parentOrgId"] ?: call.param("orgId")).toString().toLongOrNull() ?: throw BackendStub.ApiError(500, "参数错误")
            val parent = followed(a.orgId, parentId) ?: throw BackendStub.ApiError(500, "未关注该品牌")
            a.homeModules.clear()
            a.homeModules.addAll(parent.homeModules.map { HashMap(it) })
            null
        }
    }
}
