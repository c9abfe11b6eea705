// Backend stand-in, home, DIY modules, workbench and personal center: the calls those jobs make, on an in-memory store.
package com.briralia.backend

import java.util.Calendar

class HomeRoutes(private val backend: BackendStub) {
    /** A visit of a shop page, through the page a staff member [staffId] shared when set. */
    class Visit(val visitorId: Long, val logo: String, val staffId: Long? = null, val time: Long = System.currentTimeMillis())
    class Order(val amount: Long, val staffId: Long? = null, val commission: Long = 0, val time: Long = System.currentTimeMillis())
    /** Something the shop released for its staff to promote: [type] is the staff function it shows under. */
    class Release(val type: Int, val time: Long = System.currentTimeMillis())

    /** What happened in one shop: its figures on the home page are counted from these. */
    inner class Shop(val orgId: Long) {
        val visits = mutableListOf<Visit>()
        val orders = mutableListOf<Order>()
        val followers = mutableListOf<Long>()
        /** The staff's shares of the shop: their promotion reports (LiveCenterRoutes' `promotions`). */
        val forwards get() = backend.liveCenter.promotions.filter { it.orgId == orgId }
        val releases = mutableListOf<Release>()
        /** The membership type bought (5 free, 11 the mini program package). */
        var vipType = 5
        /** When the bought membership ends (ms); 0 for none, which the app counts as ended. */
        var vipExpire = 0L
        /** Progress of the shop's own mini program registration (0 not started, 4 in review, 41 passed, 42 rejected). */
        var xcxStep = 0
        /** The shop's published mini program (its user name and home path), null without one. */
        var xcxApp: Pair<String, String>? = null
        /** The platforms (their accounts) the shop has joined. */
        val platforms = mutableListOf<AccountRoutes.Account>()
        /** The shop's two-level distribution switch (2 on, 1 off). */
        var twoDistrSwitch = 1
        /** Submitted DIY forms: diyPageId, formTitle and the filled attrList, as sent. */
        val forms = mutableListOf<Map<String, Any?>>()
    }

    /**
     * The business card each org made on its card page (an H5 page, cloudStore's myBusinessCard), as BSCardInfo reads it:
     * templateType (1 the info card, else the picture card diyCardImg), backgroundImg, headImg, nickName, position, phone, email, detailAddress.
     */
    val businessCards = HashMap<Long, Map<String, Any?>>()
    /** The one-key (AI) live the platform made for a new shop: a room of LiveRoomRoutes', offered at the shop's first login. */
    val aiLives = HashMap<Long, Long>()

    private val shops = HashMap<Long, Shop>()
    fun shop(orgId: Long) = shops.getOrPut(orgId) { Shop(orgId) }

    /** Staff org id to the shops it works for, each with how it joined (inviteType 1 staff, 2 shop, 3 collected). */
    private val bosses = HashMap<Long, MutableList<Pair<AccountRoutes.Account, Int>>>()
    fun hire(staff: AccountRoutes.Account, boss: AccountRoutes.Account, inviteType: Int = 1) {
        bosses.getOrPut(staff.orgId) { mutableListOf() }.add(boss to inviteType)
    }
    fun bossesOf(staffId: Long) = bosses[staffId].orEmpty()
    fun staffOf(bossId: Long) = bosses.filterValues { list -> list.any { it.first.orgId == bossId } }.keys

    /** Staff org id to (function type, material type id) to the last time the staff opened that workbench function. */
    val workbenchAccess = HashMap<Long, MutableMap<Pair<Int, Long?>, Long>>()

    /** The staff functions, by type: the bubble time field that counts each one's new releases. */
    private val staffFunctions = listOf(
        Triple(1, "素材", "materialTime"), Triple(2, "案例库", "caseLibraryTime"), Triple(3, "佣金商品", "commissionGoodsTime"),
        Triple(4, "活动", null), Triple(5, "任务中心", null), Triple(6, "直播", null), Triple(7, "秒杀商品", "spikeTime"),
        Triple(8, "助力商品", "zhuliGoodsTime"), Triple(9, "优惠券", "couponTime"), Triple(10, "视频裂变", "videoBreedTime"))

    /** The workbench groups (module, name) and the function types in each, in their sort order. */
    private val workbenchModules = listOf(Triple(1, "推广获客", listOf(1, 2, 3, 10)), Triple(2, "营销工具", listOf(4, 7, 8, 9)),
        Triple(3, "常用服务", listOf(5, 6, 18, 19, 20, 21)))
    private val extraFunctions = mapOf(18 to "消息", 19 to "我的收藏", 20 to "我的佣金", 21 to "我的积分")
    /** Staff org id to the function types it chose as often used, in its order (a new staff has none). */
    val oftenWorkbench = HashMap<Long, MutableList<Int>>()

    private fun workbenchFun(type: Int, often: List<Int>): Map<String, Any?> {
        val (module, moduleName, types) = workbenchModules.first { type in it.third }
        return mapOf("type" to type, "name" to (staffFunctions.firstOrNull { it.first == type }?.second ?: extraFunctions[type]),
            "module" to module, "moduleName" to moduleName, "sort" to types.indexOf(type), "isOftenUse" to if (type in often) 2 else 1)
    }

    /** The membership types on sale (prices in cents). */
    val memberTypes = listOf(
        mapOf("vipType" to 5, "baseVipType" to 5, "price" to 0L, "vipTag" to "免费版"),
        mapOf("vipType" to 6, "baseVipType" to 6, "price" to 19900L, "vipTag" to "基础版", "upVersion" to "7,8"),
        mapOf("vipType" to 8, "baseVipType" to 7, "price" to 29900L, "vipTag" to "专业版"),
        mapOf("vipType" to 11, "baseVipType" to 11, "price" to 99800L, "vipTag" to "全渠道营销"))

    private fun startOfToday() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The shop's figure named [title] between [from] and [to]; null for a name it does not count. */
    private fun figure(shop: Shop, title: String, from: Long, to: Long, staffNum: Int): Long? {
        val visits = shop.visits.filter { it.time in from..to }
        val orders = shop.orders.filter { it.time in from..to }
        return when (title) {
            "clientNum", "visitNum" -> shop.visits.map { it.visitorId }.distinct().size.toLong()
            "toadyVisitor" -> visits.map { it.visitorId }.distinct().size.toLong()
            "todaySales" -> orders.sumOf { it.amount }
            "todayOrderNum" -> orders.size.toLong()
            "orgNum" -> shop.followers.size.toLong()
            "forwardNum" -> shop.forwards.size.toLong()
            "staffNum" -> staffNum.toLong()
            else -> null
        }
    }

    init {
        val accounts = backend.accounts
        backend.route("app/org/queryOwnInfo") { call ->
            val a = accounts.session(call)
            mapOf("orgName" to a.orgName, "phone" to a.phone, "vipType" to shop(a.orgId).vipType, "expire" to shop(a.orgId).vipExpire, "corpName" to a.orgName, "openFansCheck" to a.openFansCheck,
                "balance" to backend.orders.wallet(a.orgId).balance)
        }
        backend.route("app/memberType/list") { call -> accounts.session(call); memberTypes }
        backend.route("app/memberType/queryMemberTypeForApp") { call -> accounts.session(call); memberTypes }
        backend.route("app/org/home/data") { call ->
            val a = accounts.session(call)
            val shop = shop(a.orgId)
            val today = startOfToday()
            val now = System.currentTimeMillis()
            val names = listOf("orgNum", "todaySales", "forwardNum", "visitNum", "todayOrderNum", "staffNum", "toadyVisitor")
            names.associateWith { figure(shop, it, today, now, staffCount(a))!! } + mapOf(
                "threeDaysVisitCount" to shop.visits.filter { it.time >= today - 2 * 86_400_000L }.map { it.visitorId }.distinct().size,
                "visitorLogoList" to shop.visits.map { it.logo }.distinct().take(3))
        }
        backend.route("app/custom/index/data/list") { call ->
            val a = accounts.session(call)
            val shop = shop(a.orgId)
            val from = call.params["startTime"]?.toString()?.toLong() ?: startOfToday()
            val to = call.params["endTime"]?.toString()?.toLong() ?: System.currentTimeMillis()
            if (from > to) throw BackendStub.ApiError(500, "开始时间不能晚于结束时间")
            (call.params["titleList"] as? List<*>).orEmpty().map { it.toString() }.mapNotNull { title ->
                figure(shop, title, from, to, staffCount(a))?.let {
                    mapOf("title" to title, "value" to it, "valueUnit" to if (title == "todaySales") "money" else "number")
                }
            }
        }
        backend.route("app/workbench/extension") { call ->
            val a = accounts.session(call)
            val releases = bossesOf(a.orgId).flatMap { shop(it.first.orgId).releases }
            staffFunctions.map { (type, name, since) ->
                val from = since?.let { call.params[it]?.toString()?.toLong() }
                mapOf("type" to type, "name" to name, "subTitle" to "", "logo" to "",
                    "cornerMarkerCount" to if (from == null) 0 else releases.count { it.type == type && it.time > from })
            }
        }
        backend.route("app/workbench/updateAccessStaffWorkbenchTime") { call ->
            val a = accounts.session(call)
            val type = call.param("type").toIntOrNull() ?: throw BackendStub.ApiError(500, "功能类型错误")
            workbenchAccess.getOrPut(a.orgId) { HashMap() }[type to call.params["materialTypeId"]?.toString()?.toLongOrNull()] =
                call.param("lastAccessTime").toLong()
            null
        }
        backend.route("app/workbench/myOftenWorkbench") { call ->
            val often = oftenWorkbench[accounts.session(call).orgId].orEmpty()
            often.map { workbenchFun(it, often) }
        }
        backend.route("app/workbench/myWorkbench") { call ->
            val often = oftenWorkbench[accounts.session(call).orgId].orEmpty()
            workbenchModules.flatMap { it.third }.map { workbenchFun(it, often) }
        }
        backend.route("app/workbench/updateStaffOftenWorkbench") { call ->
            val a = accounts.session(call)
            val types = call.list.map { ((it as Map<*, *>)["type"] as Number).toInt() }
            if (types.any { t -> workbenchModules.none { t in it.third } }) throw BackendStub.ApiError(500, "没有该功能")
            if (types.size > 11 || types.distinct().size != types.size) throw BackendStub.ApiError(500, "常用功能最多11个且不能重复")
            oftenWorkbench[a.orgId] = types.toMutableList()
            null
        }
        backend.route("app/org/ycStaff/systemNotice") { call ->
            val a = accounts.session(call)
            // its shops' running tasks (1), announcements (2) and lives on air (3), and the activity plans it was given (4)
            val bosses = bossesOf(a.orgId).map { it.first.orgId }
            (backend.tasks.tasks.filter { it["orgId"] in bosses && it["status"]?.toString() == "2" }.map { 1 to it["title"] } +
                backend.tasks.notices.filter { it["orgId"] in bosses }.map { 2 to it["title"] } +
                backend.liveRoom.lives.filter { it.orgId in bosses && it.status == 2 }.map { 3 to it.name } +
                backend.sharing.activityPlans[a.orgId].orEmpty().map { 4 to (it["activity"] as Map<*, *>)["name"] }).map { mapOf("type" to it.first, "title" to it.second) }
        }
        backend.route("app/org/boss/list") { call ->
            val a = accounts.session(call)
            val type = call.params["inviteType"]?.toString()?.toInt()
            bossesOf(a.orgId).filter { type == null || it.second == type }.map { (boss, _) ->
                val shop = shop(boss.orgId)
                mapOf("orgInfo" to mapOf("id" to boss.orgId, "orgName" to boss.orgName), "accessTotalNum" to shop.visits.size,
                    "accessThreeDay" to shop.visits.count { it.time >= startOfToday() - 2 * 86_400_000L })
            }
        }
        backend.route("app/org/ycStaff/rankingOverView") { call ->
            val a = accounts.session(call)
            val shops = bossesOf(a.orgId).map { shop(it.first.orgId) }
            val peers = (bossesOf(a.orgId).flatMap { staffOf(it.first.orgId) } + a.orgId).distinct()
            listOf<Pair<Int, (Long) -> Int>>(
                1 to { id -> shops.sumOf { s -> s.forwards.count { it.staff == id && inRange(it.time, call) } } },
                2 to { id -> shops.sumOf { s -> s.visits.count { it.staffId == id && inRange(it.time, call) } } },
                3 to { id -> shops.sumOf { s -> s.orders.count { it.staffId == id && inRange(it.time, call) } } }
            ).map { (type, count) ->
                val mine = count(a.orgId)
                mapOf("rankingType" to type, "number" to mine, "rangking" to if (mine == 0) 0 else 1 + peers.count { count(it) > mine })
            }
        }
        backend.route("app/org/ycStaff/distribution/visit/statistics") { call ->
            val a = accounts.session(call)
            val shops = bossesOf(a.orgId).map { shop(it.first.orgId) }
            val visits = shops.flatMap { s -> s.visits.filter { it.staffId == a.orgId } }
            mapOf("totalVisitCount" to visits.size, "orderNum" to shops.sumOf { s -> s.orders.count { it.staffId == a.orgId } },
                "threeDaysVisitCount" to visits.count { it.time >= startOfToday() - 2 * 86_400_000L },
                "visitorLogoList" to visits.map { it.logo }.distinct().take(3),
                // the sign-ups through the staff (MarketingRoutes'), and the coupons received in the shops it works for, which its 领券 lists
                "liveSignedUpCount" to backend.marketing.staffSignUps[a.orgId].orEmpty().size,
                "receiveCouponCount" to backend.core.receivedCoupons.count { r -> bossesOf(a.orgId).any { it.first.orgId == r.orgId } })
        }
        backend.route("app/org/getEnableTwoDistrFlag") { call ->
            val a = accounts.session(call)
            // a staff member (roleType 2) sells for the shop it works for
            val shopId = if (call.param("roleType") == "2") bossesOf(a.orgId).firstOrNull()?.first?.orgId else a.orgId
            shopId?.let { shop(it).twoDistrSwitch } ?: 1
        }
        backend.route("app/staff/sales/statistics") { call ->
            val a = accounts.session(call)
            val shops = bossesOf(a.orgId).map { shop(it.first.orgId) }
            val orders = shops.flatMap { s -> s.orders.filter { it.staffId == a.orgId } }
            mapOf("salesNum" to orders.size, "commission" to orders.sumOf { it.commission },
                "orgNum" to shops.sumOf { s -> s.visits.filter { it.staffId == a.orgId }.map { it.visitorId }.distinct().size },
                "promoteNum" to shops.sumOf { s -> s.forwards.count { it.staff == a.orgId } })
        }
        backend.route("app/cloudstore/whscity/joinlist") { call ->
            shop(accounts.session(call).orgId).platforms.map { mapOf("orgId" to it.orgId, "name" to it.orgName, "logo" to "") }
        }
        backend.route("html/getXcxStatus") { call ->
            accounts.session(call)
            val shop = shop(call.param("orgId").toLong())
            if (shop.vipType != 11) throw BackendStub.ApiError(500, "未开通小程序套餐")
            mapOf("step" to shop.xcxStep)
        }
        // The rooms of LiveRoomRoutes' store asked for (the AI live the home floats, the router's AI live), as LiveInfo reads them.
        backend.route("app/diy/index/getLive") { call ->
            accounts.session(call)
            (call.params["liveIdList"] as? List<*>).orEmpty().mapNotNull { id -> backend.liveRoom.lives.firstOrNull { it.id.toString() == id.toString() } }
                .map { backend.liveRoom.info(it) }
        }
        backend.route("OrgBusinessCard/getOrgBusinessCard") { call -> businessCards[accounts.session(call).orgId] ?: throw BackendStub.ApiError(500, "暂无名片") }
        backend.route("diy/page/form/submit") { call ->
            accounts.session(call)
            val orgId = call.param("formOrgId").toLong()
            val attrs = (call.params["attrList"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
            if (call.param("formTitle").isBlank() || attrs.isEmpty()) throw BackendStub.ApiError(500, "表单内容为空")
            shop(orgId).forms.add(mapOf("diyPageId" to call.params["diyPageId"], "formTitle" to call.param("formTitle"),
                "attrList" to attrs.map { mapOf("attr" to it["attr"], "value" to it["value"]) }))
            null
        }
    }

    private fun staffCount(a: AccountRoutes.Account) = staffOf(a.orgId).size

    private fun inRange(time: Long, call: BackendStub.Call) =
        time >= call.param("startTime").toLong() && time <= call.param("endTime").toLong()
}
