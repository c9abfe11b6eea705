// Backend stand-in, the video shop, its players and data, all-net promotion, platform accounts, demands and packages: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class VideoRoutes(private val backend: BackendStub) {
    private fun me(call: BackendStub.Call) = backend.accounts.session(call)
    private fun long(v: Any?) = v?.toString()?.toDoubleOrNull()?.toLong()

    /** A short-video platform a shop may bind and publish to (PlantFunModel fields); [soon] ones are not open yet. */
    class Platform(val enName: String, val platformName: String, val soon: Boolean = false, val manual: Boolean = false)
    val platforms = mutableListOf(Platform("douyin", "抖音"), Platform("kuaishou", "快手"), Platform("xigua", "西瓜视频"),
        Platform("weibo", "微博", manual = true), Platform("sph", "微信视频号", soon = true))

    /** A shop's bound platform account: its nick name and when its authorisation ends. */
    class Binding(val nickName: String, var expireTime: Long)
    /** orgId -> enName -> its bound account. */
    val bindings = HashMap<Long, MutableMap<String, Binding>>()
    fun bind(orgId: Long, enName: String, nickName: String, days: Int = 30) {
        bindings.getOrPut(orgId) { LinkedHashMap() }[enName] = Binding(nickName, System.currentTimeMillis() + days * 86400000L)
    }

    /** A video published to a platform: its moment, the platform, the title, the shop. */
    class Publication(val orgId: Long, val momentId: Long, val enName: String, val title: String, var plays: Int = 0)
    val publications = mutableListOf<Publication>()

    /** The platform's DIY modules of the video shop's pages, by type (3 the middle of the shop, 4 its banner, 2 the video home). */
    val diy = HashMap<Int, MutableList<Map<String, Any?>>>()

    /** The guide video the platform pops up over the video shop (none: no guide). */
    var guideVideo: String? = null

    /** The official account whose videos the shop shows in its own tab. */
    val official by lazy { backend.accounts.account("13000000000").apply { orgName = "官方精选" } }

    /** The platform's video demand form: its questions (UserDemandModel: title, controlType, isRequired 2 for a required one, options). */
    val demandForm = mutableListOf<Map<String, Any?>>()
    /** A shop's submitted demand (VideoSubmitRecordModel): 1 submitted, 2 delivered, 3 cancelled; the platform's reply, if it answered. */
    class Demand(val id: Long, val orgId: Long, val data: List<*>, var status: Int = 1, val createTime: Long = System.currentTimeMillis()) {
        var reply = ""
        var replyTime = 0L
    }
    val demands = mutableListOf<Demand>()
    private var nextId = 1L

    /** The video making packages on sale (PackageConfigInfo fields, prices in cents; isWxPay 2 is paid online). */
    val packages = mutableListOf<Map<String, Any?>>()
    /** A shop's package order (VideoOrderInfo): status 0 submitted (unpaid), 1 closed, 2 done; payMethod 1 offline, 2 online. */
    class Order(val orderNo: String, val orgId: Long, val pack: Map<String, Any?>, var status: Int = 0, val orderTime: Long = System.currentTimeMillis())
    val orders = mutableListOf<Order>()

    /** authStatus as the app reads it (AuthStatus): unbound, bound, expired, soon open. */
    private fun authStatus(orgId: Long, p: Platform): Int {
        if (p.soon) return 3
        val b = bindings[orgId]?.get(p.enName) ?: return 0
        return if (b.expireTime < System.currentTimeMillis()) 2 else 1
    }

    private fun platformModel(orgId: Long, p: Platform, momentId: Long? = null) = mapOf("icon" to "app/${p.enName}.png",
        "platformName" to p.platformName, "enName" to p.enName, "authStatus" to authStatus(orgId, p),
        "status" to when { p.manual -> 2; publications.any { it.orgId == orgId && it.momentId == momentId && it.enName == p.enName } -> 1; else -> 0 },
        "nickName" to bindings[orgId]?.get(p.enName)?.nickName.orEmpty(), "avatar" to "", "remark" to "", "shareWhere" to platforms.indexOf(p) + 1)

    /** A share the all-net page reports (promoteType 1 微信, 2 朋友圈): who ([orgId], the session's), of which video, when. */
    class PromoteReport(val orgId: Long, val momentId: Long, val type: Int, val time: Long = System.currentTimeMillis())
    val promoteReports = mutableListOf<PromoteReport>()

    private fun videos(orgId: Long) = backend.moments.moments(orgId).filter { long(it["momentType"]) == 6L }
    private fun int(m: Map<String, Any?>, k: String) = long(m[k])?.toInt() ?: 0

    init {
        backend.route("app/ys/video/shop/index") { call ->
            val a = me(call)
            mapOf("logo" to "", "orgName" to a.orgName, "videoCount" to videos(a.orgId).size,
                "officialOrgId" to official.orgId, "categoryName" to official.orgName)
        }
        // The shop's figures, counted from its videos' plays, its publications and its staff's promotions.
        backend.route("app/ys/video/index/count") { call ->
            val a = me(call)
            val v = videos(a.orgId)
            val priv = v.sumOf { int(it, "privatePlayCount") }
            val pub = v.sumOf { int(it, "publicPlayCount") }
            val mine = publications.filter { it.orgId == a.orgId }
            // The staff's figures: its members, the platform accounts they bound, their publications and how many of them published.
            val staff = backend.home.staffOf(a.orgId)
            val staffPublications = publications.filter { it.orgId in staff }
            mapOf("privateCount" to priv, "publicCount" to pub, "playTimes" to priv + pub, "promoteTimes" to mine.size,
                "staffCount" to staff.size, "staffAccountNum" to staff.sumOf { bindings[it]?.size ?: 0 },
                "staffPromoteTimes" to staffPublications.size, "staffPromoteNum" to staffPublications.map { it.orgId }.distinct().size)
        }
        backend.route("app/ys/video/diy/index") { call ->
            me(call)
            val type = call.param("type").toIntOrNull() ?: throw BackendStub.ApiError(500, "参数错误")
            mapOf("id" to "video$type", "moudleList" to diy[type].orEmpty())
        }
        backend.route("app/org/popup") { call -> me(call); mapOf("videoUrl" to guideVideo.orEmpty()) }
        // The staff's authorised channels: each open platform with how many of the shop's staff bound an account there.
        backend.route("app/ys/video/staff/count") { call ->
            val staff = backend.home.staffOf(me(call).orgId)
            platforms.filter { !it.soon }.map { p -> mapOf("name" to p.platformName, "count" to staff.count { authStatus(it, p) == 1 }) }
        }
        backend.route("app/ys/video/auth/status") { call ->
            val a = me(call)
            platforms.map { platformModel(a.orgId, it) }
        }
        backend.route("app/ys/video/demand/info") { call -> me(call); demandForm }
        // A demand answers the form: every required question needs a value.
        backend.route("app/ys/video/demand/add") { call ->
            val a = me(call)
            val answers = call.params["demand"] as? List<*> ?: throw BackendStub.ApiError(400, "缺少参数 demand")
            demandForm.filter { long(it["isRequired"]) == 2L }.forEach { q ->
                val answer = answers.firstOrNull { (it as? Map<*, *>)?.get("title") == q["title"] } as? Map<*, *>
                if ((answer?.get("values") as? List<*>).isNullOrEmpty()) throw BackendStub.ApiError(500, "请填写${q["title"]}")
            }
            demands.add(0, Demand(nextId++, a.orgId, answers))
            null
        }
        backend.route("app/ys/video/demand/list") { call ->
            val a = me(call)
            call.page(demands.filter { it.orgId == a.orgId }).map {
                mapOf("id" to it.id, "orderNo" to "YS%06d".format(it.id), "status" to it.status, "createTime" to it.createTime,
                    "data" to it.data) + if (it.reply.isEmpty()) emptyMap() else mapOf("replayContent" to it.reply, "replayTime" to it.replyTime)
            }
        }
        backend.route("app/ys/video/demand/cancel") { call ->
            val a = me(call)
            val d = demands.firstOrNull { it.orgId == a.orgId && it.id == long(call.params["id"]) } ?: throw BackendStub.ApiError(500, "申请不存在")
            if (d.status != 1) throw BackendStub.ApiError(500, "该申请不能取消")
            d.status = 3
            null
        }
        backend.route("app/ys/video/menu/config") { call -> me(call); packages }
        // An order of a package waits for its payment; an online one carries the WeChat pay request.
        backend.route("app/ys/video/create/order") { call ->
            val a = me(call)
            val pack = packages.firstOrNull { long(it["id"]) == long(call.params["id"]) } ?: throw BackendStub.ApiError(500, "套餐不存在")
            val order = Order("VO%06d".format(nextId++), a.orgId, pack)
            orders.add(0, order)
            mapOf("orderNo" to order.orderNo) + if (long(pack["isWxPay"]) == 2L) mapOf("partnerid" to "standin", "prepayid" to "wx" + order.orderNo,
                "sign" to "standin", "noncestr" to order.orderNo, "timestamp" to (order.orderTime / 1000).toString()) else emptyMap()
        }
        backend.route("app/ys/video/order/list") { call ->
            val a = me(call)
            call.page(orders.filter { it.orgId == a.orgId }).map {
                mapOf("orderNo" to it.orderNo, "menuName" to it.pack["menuName"], "videoNum" to it.pack["videoNum"], "status" to it.status,
                    "payMethod" to if (long(it.pack["isWxPay"]) == 2L) 2 else 1, "orderTime" to it.orderTime)
            }
        }
        // A video's private figures (its plays and viewers in the shop's own channels) and its figures on each platform it was published to.
        backend.route("app/ys/video/private/statistics") { call ->
            val a = me(call)
            val m = videos(a.orgId).firstOrNull { long(it["momentId"]) == long(call.params["momentId"]) } ?: throw BackendStub.ApiError(500, "视频不存在")
            val plays = int(m, "privatePlayCount")
            val viewers = int(m, "viewNum")
            mapOf("momentId" to m["momentId"], "videoCoverImage" to (m["imgUrls"] as? List<*>)?.firstOrNull(), "videoName" to m["content"],
                "duration" to (long(m["duration"]) ?: 0), "publishTime" to m["createTime"], "playCount" to plays, "viewNum" to viewers,
                "finishRate" to "0", "forwardRate" to "0", "avatarUrlList" to emptyList<String>())
        }
        backend.route("app/ys/video/other/channel/statistics") { call ->
            val a = me(call)
            val id = long(call.params["momentId"])
            publications.filter { it.orgId == a.orgId && it.momentId == id }.map { p ->
                val platform = platforms.first { it.enName == p.enName }
                mapOf("icon" to "app/${p.enName}.png", "platformName" to platform.platformName, "enName" to p.enName, "momentId" to id,
                    "orgPromote" to mapOf("playCount" to p.plays, "diggCount" to 0, "commentCount" to 0))
            }
        }
        // The all-net page reports its share of a video of the shop, or of a shop it works for.
        backend.route("app/ys/video/promote/report") { call ->
            val a = me(call)
            val id = long(call.param("momentId"))
            if ((backend.home.bossesOf(a.orgId).map { it.first.orgId } + a.orgId).flatMap { videos(it) }.none { long(it["momentId"]) == id })
                throw BackendStub.ApiError(500, "视频不存在")
            promoteReports.add(PromoteReport(a.orgId, id!!, call.param("promoteType").toInt()))
            null
        }
        // A video's all-net promotion: its figures, and each platform with its binding and whether the video is published there.
        // Its promotions: the page's reports and the staff's reports of it (LiveCenterRoutes' promotions, a moment's; toWhere 7 微信, 1 朋友圈)
        // but those a page report of the same sharer and place already tells (a staff member's share from the page sends both):
        // who, how often, today, to 微信 or 朋友圈.
        backend.route("app/ys/video/whole/network/statistics") { call ->
            val a = me(call)
            val m = videos(a.orgId).firstOrNull { long(it["momentId"]) == long(call.params["momentId"]) } ?: throw BackendStub.ApiError(500, "视频不存在")
            val id = long(m["momentId"])
            val page = promoteReports.filter { it.momentId == id }
            val untold = page.toMutableList()
            val shares = page + backend.liveCenter.promotions.filter { it.dataType == 3 && it.dataId == id }
                .map { PromoteReport(it.staff, id!!, mapOf(7 to 1, 1 to 2)[it.toWhere] ?: 0, it.time) }
                .filter { s -> untold.firstOrNull { it.orgId == s.orgId && it.type == s.type }?.let { untold.remove(it) } != true }
            val today = backend.startOfToday()
            mapOf("imgUrls" to m["imgUrls"], "videoName" to m["content"], "duration" to (long(m["duration"]) ?: 0),
                "playCount" to int(m, "privatePlayCount") + int(m, "publicPlayCount") + publications.filter { it.momentId == m["momentId"] }.sumOf { it.plays },
                "distCount" to shares.map { it.orgId }.distinct().size, "distTimes" to shares.size, "todayDistTimes" to shares.count { it.time >= today },
                "wechatPromoteCount" to shares.count { it.type == 1 }, "friendPromoteCount" to shares.count { it.type == 2 })
        }
        backend.route("app/ys/video/whole/network/plant/grass") { call ->
            val a = me(call)
            val id = long(call.params["momentId"]) ?: throw BackendStub.ApiError(400, "缺少参数 momentId")
            platforms.map { platformModel(a.orgId, it, id) }
        }
        // A video published to a bound platform under its title: it is then promoted there (status 1) and counted in the figures.
        backend.route("app/ys/video/publish") { call ->
            val a = me(call)
            val m = videos(a.orgId).firstOrNull { long(it["momentId"]) == long(call.params["momentId"]) } ?: throw BackendStub.ApiError(500, "视频不存在")
            val enName = call.param("enName")
            if (authStatus(a.orgId, platforms.firstOrNull { it.enName == enName } ?: throw BackendStub.ApiError(500, "平台不存在")) != 1)
                throw BackendStub.ApiError(500, "该平台账号未授权")
            val title = call.params["title"]?.toString().orEmpty()
            if (title.isBlank()) throw BackendStub.ApiError(500, "请填写视频标题")
            publications.add(Publication(a.orgId, long(m["momentId"])!!, enName, title))
            null
        }
        // A shop deletes its own moment (a video of the video shop).
        // A live's record is deleted by LiveCenterRoutes' handler (over LiveRoomRoutes' rooms); other moments here.
        val liveDelete = backend.routes.getValue("app/orgMoment/delete")
        backend.route("app/orgMoment/delete") { call ->
            if (backend.liveRoom.lives.any { it.id == long(call.params["momentId"]) }) return@route liveDelete(call)
            val list = backend.moments.moments(me(call).orgId)
            if (!list.removeIf { long(it["momentId"]) == long(call.params["momentId"]) }) throw BackendStub.ApiError(500, "动态不存在")
            null
        }
        // Whether a staff member's shop has the membership (all-net promotion is a member's function).
        backend.route("app/staff/topOrg/vip/status") { call ->
            me(call)
            val shop = backend.home.shop(long(call.params["bossOrgId"]) ?: throw BackendStub.ApiError(400, "缺少参数 bossOrgId"))
            mapOf("isVip" to if (shop.vipType != 5 && shop.vipExpire > System.currentTimeMillis()) 2 else 1)
        }
        backend.route("app/ys/video/release") { call ->
            bindings[me(call).orgId]?.remove(call.param("enName")) ?: throw BackendStub.ApiError(500, "该平台账号未授权")
            null
        }
    }
}
