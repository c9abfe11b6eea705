// Backend stand-in, the live room for the anchor and the audience: the calls those jobs make, on an in-memory store.
// A room belongs to its anchor's org; its status is the index of LiveHelper.LiveStatus (1 to live, 2 living, 3 paused,
// 4 closed, 5 cancelled). The room's socket (chat, notices) is LiveSocket.
package com.briralia.backend

class LiveRoomRoutes(private val backend: BackendStub) {
    class Live(val id: Long, val orgId: Long) {
        var name: String? = null
        var img: String? = null
        var planStartTime = 0L
        var liveType = 1
        var status = 1
        var share = 1
        var enableVedio = 1
        var watchThreshold: Int? = null
        var livePwd: String? = null
        var payAmount: Long? = null
        var tryTime: Long? = null
        var bgImage: String? = null
        var bgType = 0
        /** The room's chat: 2 on, 1 off (LiveShopInfo.enableChat, as LiveSettingFragment.handleChat and the menu read it). */
        var enableChat = 2
        var startTime = 0L
        var endTime = 0L
        /** How long it ran (ms): from going on air to its end, or while live till now. */
        val runTime get() = if (startTime > 0) (if (endTime > 0) endTime else System.currentTimeMillis()) - startTime else 0L
        /** The room's source, LiveShopInfo.MediaType's index: 4 the anchor's camera, 3 OBS. */
        var mediaType = 4
        /** The source the room is switched to (liveSwitch): a live it relays or its own video's address; what the material list marks. */
        var sourceLiveId: Long? = null
        var relaVideoUrl: String? = null
        var selectId = "0"
        var selectMediaType = 0
        /** The shops that relayed this room (LiveRelayRecordInfo, and liveId: the relaying room). */
        val relays = mutableListOf<Map<String, Any?>>()
        /** Videos imported into the room as its material by their address (importVideoUrl). */
        val videos = mutableListOf<Map<String, Any?>>()
        val imGroupId get() = "live$id"
        /** The room's goods in the order added: productId, livePrice (cents), enableLivePrice and hide (2 yes, 1 no), liveStatus (2 explained). */
        val goods = mutableListOf<MutableMap<String, Any?>>()
        /** The room's coupons: couponId (MarketingRoutes' coupons), couponNum handed out, openStatus. */
        val coupons = mutableListOf<MutableMap<String, Any?>>()
        /** The room's lotteries (LotteryInfo: lotteryId, title, lotteryStartTime, lotteryBaseTime, threshold). */
        val lotteries = mutableListOf<MutableMap<String, Any?>>()
        /** The room's red packets (LiveGrabModel: redPacketId, redName, mode, totalAmount and singleAmount in cents, totalCount, startTime). */
        val redPackets = mutableListOf<MutableMap<String, Any?>>()
        /** The room's sign-up (LiveSignUpInfo: id, enableSwitch, content, image), once set. */
        var signUp: MutableMap<String, Any?>? = null
        /** Who signed up (SignUpUserInfo: id, nickName, avatarUrl, mobile, applyTime), who liked the room (userId, nickName,
         *  avatarImg, count) and who paid to watch it (PayWatchAudienceModel, payAmount in cents): the viewers fill them, the
         *  app's own like button aside (addLike), so tests seed them. */
        val signUps = mutableListOf<Map<String, Any?>>()
        val likes = mutableListOf<MutableMap<String, Any?>>()
        val payRecords = mutableListOf<Map<String, Any?>>()
    }
    private val accounts = backend.accounts
    private val wallets = { orgId: Long -> backend.orders.wallet(orgId) }
    private val products = backend.products
    private val marketingCoupons = { backend.marketing.coupons }
    /** The product's seckill activity (MarketingRoutes') that has not ended or been closed, if any. */
    private fun seckill(productId: Any?) = backend.marketing.seckills.lastOrNull { it["productId"].toString() == productId.toString() &&
        it["closed"] != true && (it["seckillEndTime"] as Long) > System.currentTimeMillis() }
    /** How many viewers watched the room (LiveCenterRoutes' figures of it). */
    private val viewers = { id: Long -> backend.liveCenter.lives.firstOrNull { it.liveId == id }?.viewers?.size ?: 0 }
    private val coreCoupons = { backend.core.receivedCoupons }
    private val mapper = com.fasterxml.jackson.databind.ObjectMapper()
    val lives = mutableListOf<Live>()
    private var nextId = 5001L
    /** The socket of the rooms (webSocketUrl of the tests' config). */
    val socket = LiveSocket()

    /** The org's room that is not closed or cancelled, if any. */
    fun current(orgId: Long) = lives.lastOrNull { it.orgId == orgId && it.status < 4 }

    /** A room of [orgId] that is live now, as its anchor's app creates it. */
    fun open(orgId: Long, name: String) = Live(nextId++, orgId).apply {
        this.name = name
        img = "live/cover$id.png"
        status = 2
        startTime = System.currentTimeMillis()
        lives.add(this)
    }

    /** [count] likes of the viewer [userId] in [live] (its own app's like button, or a viewer's from outside). */
    fun like(live: Live, userId: Long, nickName: String?, count: Long, avatarImg: String = "") {
        val liker = live.likes.firstOrNull { it["userId"] == userId }
            ?: mutableMapOf<String, Any?>("userId" to userId, "nickName" to nickName, "avatarImg" to avatarImg, "count" to 0L).also { live.likes.add(it) }
        liker["count"] = liker["count"] as Long + count
    }

    /** The viewer [nickName] signs up for [live] (viewers do, outside the app). */
    fun signUpUser(live: Live, nickName: String, mobile: String) =
        live.signUps.add(mapOf("id" to nextId++, "nickName" to nickName, "avatarUrl" to "", "mobile" to mobile, "applyTime" to System.currentTimeMillis()))

    /** Who took each red packet (by redPacketId: nickName, phone, amount in cents, receiveTime). */
    private val takers = HashMap<Any?, MutableList<Map<String, Any?>>>()

    /** A viewer takes [amount] cents of the red packet [packet] (viewers take the app's red packets, outside it). */
    fun take(packet: MutableMap<String, Any?>, nickName: String, amount: Long, phone: String = "") {
        if (packet["unReceiveCount"] as Int <= 0) throw BackendStub.ApiError(500, "红包已领完")
        takers.getOrPut(packet["redPacketId"]) { mutableListOf() }
            .add(mapOf("nickName" to nickName, "phone" to phone, "amount" to amount, "receiveTime" to System.currentTimeMillis()))
        packet["receiveCount"] = packet["receiveCount"] as Int + 1
        packet["unReceiveCount"] = packet["unReceiveCount"] as Int - 1
    }

    /** [ms] in hours, as the flow a live used (直播流量, 已用). */
    fun hours(ms: Long) = "%.2f".format(ms / 3_600_000.0)

    fun pushUrl(orgId: Long) = "rtmp://127.0.0.1/live/$orgId"

    fun info(live: Live): Map<String, Any?> = mapOf("id" to live.id, "orgId" to live.orgId, "name" to live.name, "img" to live.img,
        "status" to live.status, "liveType" to live.liveType, "planStartTime" to live.planStartTime, "isShare" to live.share,
        "enableVedio" to live.enableVedio, "watchThreshold" to live.watchThreshold, "livePwd" to live.livePwd,
        "payAmount" to live.payAmount, "tryTime" to live.tryTime, "bgImage" to live.bgImage, "bgType" to live.bgType,
        "startTime" to live.startTime, "endTime" to live.endTime, "mediaType" to live.mediaType, "imGroupId" to live.imGroupId,
        "sourceType" to (if (live.sourceLiveId != null) 2 else 1), "enableChat" to live.enableChat, "nickName" to accounts.byOrg(live.orgId)?.orgName,
        "sourceLiveId" to live.sourceLiveId, "sourceOrgName" to lives.firstOrNull { it.id == live.sourceLiveId }?.let { accounts.byOrg(it.orgId)?.orgName },
        "relaVideoUrl" to live.relaVideoUrl, "pushType" to (if (live.mediaType == 3) 2 else 1), "pepoleNum" to viewers(live.id)).filterValues { it != null }

    /** The room's status notice (TYPE_LIVE_STATUS, the status as its content, the anchor's org), as LiveSettingFragment.parseNotice reads it. */
    private fun notifyStatus(live: Live) = socket.pushToRoom(live.id, """{"notifyType":1,"content":"${live.status}","orgId":${live.orgId}}""")

    /** The anchor pauses the room [live]: its viewers are told. */
    fun pause(live: Live) {
        if (live.status != 2) throw BackendStub.ApiError(500, "直播未开始")
        live.status = 3
        notifyStatus(live)
    }

    /** The anchor ends the room [live]: it is closed, kept for the close page, and its viewers are told. */
    fun close(live: Live) {
        if (live.status >= 4) throw BackendStub.ApiError(500, "直播已结束")
        live.status = 4
        live.endTime = System.currentTimeMillis()
        notifyStatus(live)
    }

    private fun live(call: BackendStub.Call, name: String = "liveId") =
        lives.firstOrNull { it.id.toString() == call.param(name) } ?: throw BackendStub.ApiError(500, "直播间不存在")

    private fun own(call: BackendStub.Call, name: String = "liveId"): Live {
        val account = accounts.session(call)
        return live(call, name).also { if (it.orgId != account.orgId) throw BackendStub.ApiError(500, "不是你的直播间") }
    }

    /** The rooms of the signed-in shop. */
    private fun ownLives(call: BackendStub.Call) = accounts.session(call).orgId.let { org -> lives.filter { it.orgId == org } }

    /** Adds the org's products [ids] to the room (each once). */
    fun addGoods(live: Live, ids: List<*>) = ids.forEach { id ->
        val product = products.find(id)
        if (product["orgId"] != live.orgId) throw BackendStub.ApiError(500, "只能添加本店商品")
        if (live.goods.none { it["productId"] == product["id"] })
            live.goods.add(mutableMapOf("productId" to product["id"], "livePrice" to null, "enableLivePrice" to (seckill(product["id"])?.get("enablePrice") ?: 1),
                "hide" to 1, "liveStatus" to 1))
    }

    /** A shop coupon as the room lists it (LiveCoupon). */
    private fun liveCoupon(c: Map<String, Any?>, num: Any?, open: Any?) = mapOf("id" to c["id"], "couponId" to c["id"], "name" to c["name"],
        "amount" to c["amount"], "beginTime" to c["beginTime"], "endTime" to c["endTime"], "couponNum" to num, "openStatus" to open,
        "recieveNum" to coreCoupons().count { it.couponId == c["id"] })

    private fun good(live: Live, id: Any?) = live.goods.firstOrNull { it["productId"].toString() == id.toString() }
        ?: throw BackendStub.ApiError(500, "商品不在直播间")

    /** A lottery's fields as sent; one without a title is refused. */
    private fun lottery(call: BackendStub.Call): Map<String, Any?> {
        val title = call.params["title"]?.toString()
        if (title.isNullOrBlank()) throw BackendStub.ApiError(500, "请输入抽奖标题")
        return mapOf("title" to title, "lotteryStartTime" to call.params["lotteryStartTime"], "lotteryBaseTime" to call.params["lotteryBaseTime"],
            "threshold" to call.params["threshold"])
    }

    private fun signUp(call: BackendStub.Call, s: MutableMap<String, Any?>): MutableMap<String, Any?> {
        val content = call.params["content"]?.toString()
        val image = call.params["image"]?.toString()
        if (content.isNullOrBlank()) throw BackendStub.ApiError(500, "请输入报名内容")
        if (image.isNullOrBlank()) throw BackendStub.ApiError(500, "请设置报名图片")
        return s.apply { put("content", content); put("image", image); put("enableSwitch", (call.params["enableSwitch"] as? Number)?.toInt() ?: 2) }
    }

    init {
        // The account's online pay state: its own info (我的 → 在线支付) and its shop's info (isOpenPay, which a paid room needs);
        // its own info also the flow its lives used (the hours they ran).
        val ownInfo = backend.routes.getValue("app/org/queryOwnInfo")
        backend.route("app/org/queryOwnInfo") { call ->
            @Suppress("UNCHECKED_CAST") (ownInfo(call) as Map<String, Any?>) + ("openPayStatus" to accounts.session(call).openPayStatus) +
                ("useLiveAllowance" to hours(ownLives(call).sumOf { it.runTime }))
        }
        val orgInfo = backend.routes.getValue("app/org/queryByOrgId")
        backend.route("app/org/queryByOrgId") { call ->
            @Suppress("UNCHECKED_CAST") (orgInfo(call) as Map<String, Any?>) +
                ("isOpenPay" to (accounts.byOrg(call.param("orgId").toLongOrNull())?.openPayStatus == 1))
        }
        backend.route("app/org/live/getLiveInfo") { call ->
            accounts.session(call)
            current(call.param("orgId").toLong())?.let { info(it) }
        }
        backend.route("app/org/live/getLiveShopInfo") { call -> accounts.session(call); info(live(call)) }
        // Another room of the account already being pushed (from another device) would answer 2 (no); here there is none.
        backend.route("app/org/live/queryLivingRecord") { call -> accounts.session(call); null }
        // Creates the anchor's room, or with a liveId resumes it (a paused or scheduled room goes live).
        backend.route("app/org/live/create") { call ->
            val account = accounts.session(call)
            val live = call.params["liveId"]?.let { own(call) } ?: run {
                val name = call.params["name"]?.toString()
                if (name.isNullOrBlank()) throw BackendStub.ApiError(500, "请输入直播标题")
                if (call.params["img"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "请选择封面")
                if (current(account.orgId)?.status == 2) throw BackendStub.ApiError(500, "正在直播中")
                current(account.orgId)?.status = 5
                Live(nextId++, account.orgId).apply {
                    this.name = name
                    img = call.params["img"].toString()
                    liveType = (call.params["liveType"] as? Number)?.toInt() ?: 1
                    planStartTime = (call.params["planStartTime"] as? Number)?.toLong() ?: 0L
                    share = ((call.params["share"] ?: call.params["isShare"]) as? Number)?.toInt() ?: 1
                    enableVedio = (call.params["enableVedio"] as? Number)?.toInt() ?: 1
                    watchThreshold = (call.params["watchThreshold"] as? Number)?.toInt()
                    livePwd = call.params["livePwd"]?.toString()
                    payAmount = (call.params["payAmount"] as? Number)?.toLong()
                    tryTime = (call.params["tryTime"] as? Number)?.toLong()
                    bgImage = call.params["bgImage"]?.toString()
                    bgType = (call.params["bgType"] as? Number)?.toInt() ?: 0
                    if (watchThreshold == 1 && livePwd.isNullOrBlank()) throw BackendStub.ApiError(500, "请设置观看密码") // 1: a password room (WatchThreshold.AUTH_PWD)
                    status = 1
                    (call.params["addList"] as? List<*>).orEmpty().map { (it as Map<*, *>)["productId"] }.let { addGoods(this, it) }
                    lives.add(this)
                }
            }
            if (live.planStartTime <= System.currentTimeMillis() || call.params["liveId"] != null) {
                live.status = 2
                if (live.startTime == 0L) live.startTime = System.currentTimeMillis()
                // The room's status notice (TYPE_LIVE_STATUS, the status as its content): the room is on air.
                if (call.params["liveId"] != null) notifyStatus(live)
            }
            mapOf("id" to live.id, "liveId" to live.id, "pushUrl" to pushUrl(account.orgId))
        }
        backend.route("app/org/live/pushUrl") { call ->
            val account = accounts.session(call)
            if (call.param("orgId") != account.orgId.toString()) throw BackendStub.ApiError(500, "不是你的直播间")
            pushUrl(account.orgId)
        }
        backend.route("app/org/live/pullUrl") { call ->
            accounts.session(call)
            val live = current(call.param("orgId").toLong()) ?: throw BackendStub.ApiError(500, "主播未开播")
            // A room that relays another plays that one's stream.
            mapOf("RTMP" to pushUrl(lives.firstOrNull { it.id == live.sourceLiveId }?.orgId ?: live.orgId), "liveId" to live.id)
        }
        // OBS pushes to a server and stream name of its own; the address holds for a day. No OBS pushes to the stand-in:
        // no signal (cbStatus 0), else the app refuses to switch the room to another source.
        backend.route("app/org/live/getObsPush") { call ->
            val live = own(call)
            mapOf("server" to "rtmp://127.0.0.1/live/", "steamName" to "${live.orgId}?obs=${live.id}",
                "expireTime" to System.currentTimeMillis() / 1000 + 86400, "cbStatus" to 0)
        }
        backend.route("app/org/live/pause") { call ->
            val live = own(call, "id")
            pause(live)
            mapOf("id" to live.id)
        }
        // Turns the room's chat on (2) or off (1); the room follows its chat notice (TYPE_LIVE_CHAT_STATUS).
        backend.route("app/org/live/enableChat") { call ->
            val live = own(call)
            val on = call.param("enableChat").toInt()
            if (on !in 1..2) throw BackendStub.ApiError(500, "参数错误")
            live.enableChat = on
            socket.pushToRoom(live.id, """{"notifyType":3,"content":"$on","orgId":${live.orgId}}""")
            true
        }
        // Ends the room: it is closed and kept for the close page.
        backend.route("app/org/live/closePush") { call ->
            close(own(call))
            true
        }
        // Deletes a scheduled room that has not started (cancelPreLive 2); a started one cannot be.
        backend.route("app/orgMoment/delete/new") { call ->
            val live = own(call)
            if (live.status != 1) throw BackendStub.ApiError(500, "直播已开始，无法取消")
            live.status = 5
            null
        }
        // The room's viewers, as the group's notice reports them: the socket's listeners of the room.
        backend.route("app/im/tencent/getGroupNotification") { call ->
            val live = live(call)
            mapOf("userList" to emptyList<Any>(), "audienceNum" to (if (socket.inRoom(live.id)) 1 else 0),
                "totalLikeCount" to live.likes.sumOf { it["count"] as Long })
        }
        // The likes tapped in rooms (LiveLikeData), the liker the signed-in account; the room's likers by their likes, most
        // first, and how many liked and how often (count, times).
        backend.route("app/org/live/addLike") { call ->
            val me = accounts.session(call)
            call.list.map { it as Map<*, *> }.forEach { l ->
                val live = lives.firstOrNull { it.id.toString() == l["liveId"].toString() } ?: throw BackendStub.ApiError(500, "直播间不存在")
                like(live, me.orgId, me.orgName, (l["count"] as Number).toLong())
            }
            true
        }
        // Who paid to watch the shop's room, newest first.
        backend.route("app/org/live/{id}/payRecords") { call -> call.page(own(call, "id").payRecords.reversed(), "pageNumber") }
        backend.route("app/org/live/queryLiveRank") { call ->
            accounts.session(call)
            live(call).likes.sortedByDescending { it["count"] as Long }.map { it - "userId" }
        }
        backend.route("app/org/live/countLiveLike") { call ->
            accounts.session(call)
            live(call).likes.let { l -> mapOf("count" to l.size, "times" to l.sumOf { it["count"] as Long }) }
        }
        // The shop's own room that relays the live sourceLiveId and is not closed, if any (a live's 一键转播 enters it).
        backend.route("app/org/live/getSelfLiveBySourceLiveId") { call ->
            ownLives(call).lastOrNull { it.sourceLiveId.toString() == call.param("sourceLiveId") && it.status < 4 }?.let { info(it) }
        }
        // The room's latest lottery (an empty one when it has none).
        backend.route("app/org/live/getOwnerLastestLottery") { call -> live(call).lotteries.lastOrNull() ?: emptyMap<String, Any?>() }
        // The room's latest paid red packet, none before the first.
        backend.route("app/yc/live/redEnvelope/recent") { call -> live(call).redPackets.firstOrNull { it["paid"] == true }?.minus("paid") }
        backend.route("app/org/live/getHistoryMsg") { call ->
            val live = live(call)
            synchronized(socket.groups) { socket.groups[live.imGroupId].orEmpty().map { mapper.readValue(it, Map::class.java) } }
        }
        // The room's goods, each the product as the shop lists it with the room's price, explain and hide state; a
        // viewer does not see the hidden ones.
        backend.route("app/org/live/products") { call ->
            val account = accounts.session(call)
            val live = live(call)
            val shown = live.goods.filter { live.orgId == account.orgId || it["hide"] != 2 }
            mapOf("total" to shown.size, "list" to call.page(shown, "pageNumber").mapIndexed { i, g ->
                LinkedHashMap(products.find(g["productId"])).apply { put("liveProductType", 1); putAll(g); put("liveId", live.id); put("sort", i + 1)
                    // A goods whose product has a seckill activity sells at its seckill price (liveProductType 2).
                    seckill(g["productId"])?.let { a -> putAll(mapOf("liveProductType" to 2, "livePrice" to a["sellPrice"], "liveStock" to a["stock"],
                        "deposit" to a["deposit"], "enableDeposit" to a["enableDeposit"])) }
                }
            })
        }
        backend.route("app/org/live/addLiveProduct") { call ->
            val ids = call.params["productIds"] as? List<*>
            if (ids.isNullOrEmpty()) throw BackendStub.ApiError(500, "请选择商品")
            addGoods(own(call), ids); true
        }
        backend.route("app/org/live/delProducts") { call ->
            val live = own(call)
            val ids = (call.params["productIds"] as? List<*>).orEmpty().map { it.toString() }
            live.goods.removeAll { it["productId"].toString() in ids }; true
        }
        // A second-shot goods (liveProductType 3): a goods of the shop made from the camera's picture at its live price
        // (cents), with its stock and optional purchase limit, added to the room.
        backend.route("app/org/live/secondPai/add") { call ->
            val live = own(call)
            val price = call.param("livePrice").toLongOrNull() ?: 0L
            val stock = call.param("stock").toLongOrNull() ?: 0L
            if (price <= 0) throw BackendStub.ApiError(500, "秒拍价格不能为0元")
            if (stock <= 0) throw BackendStub.ApiError(500, "秒拍库存不能为0")
            val goods = products.add(live.orgId, mapOf("name" to call.params["mpTitle"], "mainImageUrl" to call.params["mpProductImg"],
                "coverImage" to call.params["mpProductImg"], "goodsSupply" to mapOf("retailPrice" to price)))
            addGoods(live, listOf(goods["id"]))
            live.goods.last().putAll(mapOf("livePrice" to price, "liveStock" to stock, "buyLimit" to call.params["buyLimit"]?.toString()?.toLongOrNull(),
                "liveProductType" to 3))
            goods["id"]
        }
        // Edits a second-shot goods of the room: its title and picture (the goods), live price, stock and purchase limit.
        backend.route("app/org/live/secondPai/update") { call ->
            val g = good(own(call), call.param("productId"))
            if (g["liveProductType"].toString() != "3") throw BackendStub.ApiError(500, "不是秒拍商品")
            val price = call.param("livePrice").toLongOrNull() ?: 0L
            val stock = call.param("stock").toLongOrNull() ?: 0L
            if (price <= 0) throw BackendStub.ApiError(500, "秒拍价格不能为0元")
            if (stock <= 0) throw BackendStub.ApiError(500, "秒拍库存不能为0")
            val title = call.params["mpTitle"]?.toString()
            if (title.isNullOrBlank()) throw BackendStub.ApiError(500, "请填写商品标题")
            products.find(g["productId"]).putAll(mapOf("name" to title, "mainImageUrl" to call.params["mpProductImg"], "coverImage" to call.params["mpProductImg"]))
            g.putAll(mapOf("livePrice" to price, "liveStock" to stock, "buyLimit" to call.params["buyLimit"]?.toString()?.toLongOrNull()))
            true
        }
        // The seckill activity of a goods of the shop's room (MarketingRoutes' activities), for its detail page.
        backend.route("app/activity/info/productId") { call ->
            val live = own(call)
            good(live, call.param("productId"))
            (seckill(call.param("productId")) ?: throw BackendStub.ApiError(500, "秒杀活动不存在")).minus("closed") + ("liveId" to live.id)
        }
        // A live price is in cents and above zero.
        backend.route("app/org/live/modifyLivePrice") { call ->
            val g = good(own(call), call.param("productId"))
            (call.params["livePrice"] as? Number)?.toLong()?.let { if (it <= 0) throw BackendStub.ApiError(500, "直播价必须大于0"); g["livePrice"] = it }
            listOf("enableLivePrice", "hide").forEach { k -> (call.params[k] as? Number)?.let { g[k] = it.toInt() } }
            true
        }
        // Explains one goods (liveStatus 2; the one explained before stops) or stops explaining it (1); the room is told
        // (TYPE_LIVE_GOOD_STATUS with the goods, or TYPE_LIVE_EXPLAIN_HIDE).
        backend.route("app/org/live/updateProductLiveInfo") { call ->
            val live = own(call)
            val status = call.param("liveStatus").toInt()
            (call.params["productIds"] as? List<*>).orEmpty().forEach { id ->
                if (status == 2) live.goods.forEach { it["liveStatus"] = 1 }
                good(live, id)["liveStatus"] = status
                socket.pushToRoom(live.id, """{"notifyType":${if (status == 2) 6 else 15},"content":"${if (status == 2) id else ""}","orgId":${live.orgId}}""")
            }
            true
        }
        // The room's settings from the cover dialog (LiveRomSetting): unset fields stay as they were.
        backend.route("app/org/live/modifyLiveRecord") { call ->
            val live = own(call)
            val p = call.params
            p["name"]?.toString()?.let { if (it.isBlank()) throw BackendStub.ApiError(500, "请输入直播标题"); live.name = it }
            p["coverPath"]?.toString()?.takeIf { it.isNotBlank() }?.let { live.img = it }
            (p["isShare"] as? Number)?.let { live.share = it.toInt() }
            (p["bgType"] as? Number)?.toInt()?.let { if (it !in 1..2) throw BackendStub.ApiError(500, "背景类型错误"); live.bgType = it }
            p["bgImage"]?.toString()?.let { live.bgImage = it }
            (p["watchThreshold"] as? Number)?.let { live.watchThreshold = it.toInt() }
            p["livePwd"]?.toString()?.let { live.livePwd = it }
            (p["enableVideo"] as? Number)?.let { live.enableVedio = it.toInt() }
            true
        }
        // The room's coupons: the shop's free coupons not ended can be added, at most 10 a room; a count only grows.
        backend.route("app/ycCoupon/live/coupon/select/list") { call ->
            val live = own(call)
            marketingCoupons().filter { c -> c["orgId"] == live.orgId && (c["payAmount"]?.toString()?.toLongOrNull() ?: 0L) == 0L &&
                (c["endTime"] as Long) > System.currentTimeMillis() && live.coupons.none { it["couponId"] == c["id"] } }.map { liveCoupon(it, 0, 1) }
        }
        backend.route("app/ycCoupon/live/coupon/add") { call ->
            val orgId = accounts.session(call).orgId
            call.list.map { it as Map<*, *> }.forEach { a ->
                val live = lives.firstOrNull { it.id.toString() == a["liveId"].toString() && it.orgId == orgId } ?: throw BackendStub.ApiError(500, "直播间不存在")
                val held = live.coupons.firstOrNull { it["couponId"].toString() == a["couponId"].toString() }
                val num = (a["couponNum"] as Number).toInt()
                when ((a["action"] as Number).toInt()) {
                    1 -> if (held == null) {
                        val c = marketingCoupons().firstOrNull { it["id"].toString() == a["couponId"].toString() && it["orgId"] == orgId }
                            ?: throw BackendStub.ApiError(500, "优惠券不存在")
                        if (live.coupons.size >= 10) throw BackendStub.ApiError(500, "最多只能添加10张券")
                        live.coupons.add(mutableMapOf("couponId" to c["id"], "couponNum" to num, "openStatus" to a["openStatus"]))
                    }
                    2 -> {
                        held ?: throw BackendStub.ApiError(500, "优惠券不在直播间")
                        if (num < held["couponNum"] as Int) throw BackendStub.ApiError(500, "不能小于原先设置的数量")
                        held["couponNum"] = num
                    }
                    3 -> held?.let { live.coupons.remove(it) }
                }
            }
            true
        }
        // The room's red packets: a named one of at least 0.3 yuan a packet; paid from the shop's balance (isDeduction 2),
        // else left unpaid (WeChat pay is not installed).
        backend.route("app/yc/live/redEnvelope/create") { call ->
            val live = own(call)
            val p = call.params
            val total = (p["totalAmount"] as? Number)?.toLong() ?: 0L
            val count = (p["totalCount"] as? Number)?.toInt() ?: 0
            if (p["redName"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "红包名称不能为空")
            if (count <= 0) throw BackendStub.ApiError(500, "红包个数不能为空")
            if (total < 30L * count) throw BackendStub.ApiError(500, "单个红包平均金额不能少于0.3元")
            val id = nextId++
            val paid = p["isDeduction"]?.toString() == "2"
            if (paid) {
                val wallet = wallets(live.orgId)
                if (wallet.balance < total) throw BackendStub.ApiError(500, "账户余额不足")
                wallet.balance -= total
                wallet.records.add(OrderRoutes.Record(4, total, wallet.balance, "RP$id"))
            }
            live.redPackets.add(0, mutableMapOf("redPacketId" to id, "liveId" to live.id, "redName" to p["redName"], "mode" to p["mode"],
                "totalAmount" to total, "singleAmount" to p["singleAmount"], "totalCount" to count, "startTime" to p["startTime"],
                "receiveCount" to 0, "unReceiveCount" to count, "isDeduction" to p["isDeduction"], "paid" to paid))
            mapOf("redPacketId" to id)
        }
        backend.route("app/yc/live/redEnvelope/list") { call -> own(call).redPackets.filter { it["paid"] == true }.map { it - "paid" } }
        // A red packet's start time is set once it is out (none was chosen at release); who took it (viewers, outside the
        // app: take), the room's sums.
        fun packet(call: BackendStub.Call): MutableMap<String, Any?> =
            ownLives(call).flatMap { it.redPackets }.firstOrNull { it["redPacketId"].toString() == call.param("redPacketId") } ?: throw BackendStub.ApiError(500, "红包不存在")
        backend.route("app/yc/live/redEnvelope/update") { call ->
            val p = packet(call)
            val start = call.param("startTime").toLong()
            if (start <= System.currentTimeMillis()) throw BackendStub.ApiError(500, "开始时间不能早于当前时间")
            p["startTime"] = start; true
        }
        backend.route("app/yc/live/redEnvelope/receive/list") { call ->
            val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            mapOf("data" to call.page(takers[packet(call)["redPacketId"]].orEmpty()).map { t -> mapOf("nickName" to t["nickName"], "phone" to t["phone"],
                "avatarUrl" to "", "receiveTime" to time.format(t["receiveTime"]), "amount" to "%.2f".format((t["amount"] as Long) / 100.0)) })
        }
        backend.route("app/yc/live/redEnvelope/history") { call ->
            val paid = own(call).redPackets.filter { it["paid"] == true }
            fun sum(key: String) = paid.sumOf { (it[key] as Number).toLong() }
            mapOf("receiveCount" to sum("receiveCount"), "totalCount" to sum("totalCount"),
                "receiveAmount" to paid.sumOf { p -> takers[p["redPacketId"]].orEmpty().sumOf { it["amount"] as Long } },
                "totalAmount" to sum("totalAmount"), "list" to paid.map { it - "paid" })
        }
        // The room's lotteries: a lottery needs a title; one is edited or deleted by its id.
        backend.route("app/org/live/queryOwnerLotteryList") { call -> own(call).lotteries }
        backend.route("app/org/live/addLottery") { call ->
            val live = own(call)
            live.lotteries.add((mapOf("lotteryId" to nextId++, "liveId" to live.id) + lottery(call)).toMutableMap())
            true
        }
        backend.route("app/org/live/updateLottery") { call ->
            val found = ownLives(call).flatMap { it.lotteries }.firstOrNull { it["lotteryId"].toString() == call.param("lotteryId") }
                ?: throw BackendStub.ApiError(500, "抽奖不存在")
            found.putAll(lottery(call))
            true
        }
        backend.route("app/org/live/delLottery") { call ->
            ownLives(call).forEach { l -> l.lotteries.removeAll { it["lotteryId"].toString() == call.param("id") } }
            true
        }
        // The room's sign-up: its content and picture are needed; the switch turns it on (2) or off (1).
        backend.route("app/org/live/signUpContent/detail") { call -> accounts.session(call); live(call).signUp }
        backend.route("app/org/live/signUpContent/add") { call ->
            val live = own(call)
            if (live.signUp != null) throw BackendStub.ApiError(500, "报名已存在")
            live.signUp = signUp(call, mutableMapOf("id" to nextId++, "liveId" to live.id))
            true
        }
        backend.route("app/org/live/signUpContent/edit") { call ->
            val live = ownLives(call).firstOrNull { it.signUp?.get("id").toString() == call.param("id") }
                ?: throw BackendStub.ApiError(500, "报名不存在")
            signUp(call, live.signUp!!)
            true
        }
        // Who signed up for the room (viewers, outside the app), 20 after the last one listed (id; 0 from the first).
        backend.route("app/org/live/signUp/userList") { call ->
            val after = call.params["id"]?.toString()?.toLongOrNull() ?: 0L
            own(call).signUps.filter { (it["id"] as Long) > after }.take(20)
        }
        backend.route("app/ycCoupon/live/coupon/list") { call ->
            val live = live(call)
            live.coupons.map { h -> liveCoupon(marketingCoupons().first { it["id"] == h["couponId"] }, h["couponNum"], h["openStatus"]) }
        }
        // Videos added to the room's material by their address (ReqImportVideo); an empty address is refused.
        backend.route("app/org/live/importVideoUrl") { call ->
            val live = own(call)
            val list = (call.params["list"] as? List<*>).orEmpty().map { it as Map<*, *> }
            if (list.isEmpty() || list.any { it["videoUrl"]?.toString().isNullOrBlank() }) throw BackendStub.ApiError(500, "请输入视频地址")
            list.forEach { v -> live.videos.add(mapOf("id" to nextId++, "orgId" to live.orgId, "mediaType" to 1, "name" to v["name"], "img" to v["img"],
                "duration" to 0, "relaVideoUrl" to v["videoUrl"])) }
            true
        }
        // The sources a room may switch to (LiveMaterialData): the lives to come or on air of the shop and of the anchors it
        // follows that let themselves be relayed (isShare 2), then the room's imported videos and the shop's recorded videos
        // (LiveCenterRoutes' videos).
        backend.route("app/org/live/queryLiveAndVideoList") { call ->
            val me = accounts.session(call).orgId
            val followed = backend.liveCenter.follows[me].orEmpty()
            val shown = lives.filter { it.id.toString() != call.params["liveId"]?.toString() && it.status in 1..2 && it.sourceLiveId == null &&
                (it.orgId == me || it.orgId in followed && it.share == 2) }.map { l ->
                mapOf("id" to l.id, "orgId" to l.orgId, "mediaType" to 2, "status" to l.status, "name" to l.name, "img" to l.img,
                    "nickName" to accounts.byOrg(l.orgId)?.orgName, "planStartTime" to l.planStartTime, "pullInfo" to mapOf("RTMP" to pushUrl(l.orgId)))
            } + lives.firstOrNull { it.id.toString() == call.params["liveId"]?.toString() && it.orgId == me }?.videos.orEmpty() +
                lives.filter { it.orgId == me }.flatMap { l -> backend.liveCenter.videos[l.id].orEmpty().map { v ->
                mapOf("id" to v["id"], "orgId" to me, "mediaType" to 1, "name" to l.name, "img" to l.img, "duration" to v["duration"], "relaVideoUrl" to v["videoUrl"])
            } }
            call.page(shown)
        }
        // What the shop's room is switched to, as its material list marks it.
        backend.route("app/org/live/getSwitch") { call ->
            current(accounts.session(call).orgId)?.let { mapOf("selectId" to it.selectId, "selectMediaType" to it.selectMediaType) }
        }
        // Switches the room's source (ReqLiveSwitch): mediaType 1 a video of the shop at videoUrl, 3 OBS, 2 the anchor's camera
        // or, with otherLiveId, a live on air of the shop or of another shop that lets itself be relayed (switchType 2), which
        // then lists the relay. Answers the room (LiveSwitchResult).
        backend.route("app/org/live/liveSwitch") { call ->
            val live = own(call)
            if (live.status >= 4) throw BackendStub.ApiError(500, "直播间已关闭，请重新开播")
            val media = (call.params["mediaType"] as? Number)?.toInt() ?: 0
            val url = call.params["videoUrl"]?.toString()
            if (media == 1 && url.isNullOrBlank()) throw BackendStub.ApiError(500, "请选择视频")
            val source = (call.params["otherLiveId"] as? Number)?.toLong()?.takeIf { it > 0 && media in listOf(2, 5) }?.let { id ->
                val s = lives.firstOrNull { it.id == id } ?: throw BackendStub.ApiError(500, "直播间不存在")
                if (s.id == live.id) throw BackendStub.ApiError(500, "不能转播当前直播间")
                if (s.orgId != live.orgId && s.share != 2) throw BackendStub.ApiError(500, "该直播不允许转播")
                if (s.status != 2) throw BackendStub.ApiError(500, if (s.status == 1) "预告直播暂不可转播，待开播后即可进行转播" else "该直播已结束")
                s
            }
            live.sourceLiveId = source?.id
            live.relaVideoUrl = url.takeIf { media == 1 }
            live.mediaType = if (media == 1 || media == 3) media else if (source != null) 2 else 4
            live.selectId = call.params["selectId"]?.toString() ?: "0"
            live.selectMediaType = (call.params["selectMediaType"] as? Number)?.toInt() ?: 0
            if (source != null && source.orgId != live.orgId) source.relays.add(mapOf("orgId" to live.orgId, "liveId" to live.id, "orgName" to accounts.byOrg(live.orgId)?.orgName,
                "orgLogo" to "", "shareTime" to System.currentTimeMillis(), "liveTitle" to source.name))
            // The room follows the switch (notice 11, a LiveRelayData): the anchor's app pushes its camera again or pulls the
            // source, the viewers play the new source.
            val relay = mapOf("mediaType" to live.mediaType, "pullUrl" to mapOf("RTMP" to pushUrl(source?.orgId ?: live.orgId)),
                "videoUrl" to live.relaVideoUrl, "liveRecord" to listOf(info(live)), "imGroupId" to live.imGroupId, "orgId" to live.orgId)
            socket.pushToRoom(live.id, mapper.writeValueAsString(mapOf("notifyType" to 11, "content" to mapper.writeValueAsString(relay), "orgId" to live.orgId)))
            mapOf("liveRecord" to listOf(info(live)))
        }
        // Who relayed the shop's live (RelaySourceActivity).
        backend.route("app/org/live/shareRecordList") { call -> own(call).relays }
    }
}
