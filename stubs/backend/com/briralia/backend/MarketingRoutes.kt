// Backend stand-in, seckill, coupons, red packets, popularity, zero-price buy, help-bargain and activity plans: the calls those jobs make, on an in-memory store.
package com.briralia.backend

import com.briralia.backend.BackendStub.ApiError

@Suppress("UNCHECKED_CAST")
class MarketingRoutes(private val backend: BackendStub) {
    private var nextId = 7001L

    /**
     * Seckill activities as the app reads them (SecKillActivityDetail): id, orgId, productId, name, mainImages, sellPrice
     * (the seckill price), price (retail), linePrice, deposit (cents), enableDeposit (2 on), enablePrice (2 shown), stock,
     * buyLimit, seckillStartTime, seckillEndTime, createTime, closed; status is worked out from the times.
     */
    val seckills = mutableListOf<MutableMap<String, Any?>>()

    /** The orders of each seckill activity: id, creator, portrait, payTime, productCount. */
    val seckillSales = HashMap<Long, MutableList<Map<String, Any?>>>()

    /**
     * Coupons as the app reads them (CouponModel): id, orgId, name, amount and payAmount (cents, as strings), beginTime,
     * endTime, maxDrawCount, viewNum, recieveNum, writeOffNum, orgName.
     */
    val coupons = mutableListOf<MutableMap<String, Any?>>()

    /** Who received a coupon (the received id in backend.core.receivedCoupons): userName and when. */
    private val receivers = HashMap<Long, Pair<String, Long>>()
    /** When the shop's write-off was first seen for a received id (the write-off route is CoreRoutes'). */
    private val useTimes = HashMap<Long, Long>()
    private var nextReceivedId = 1L
    /** Customers' views of a coupon's page: coupon id, user name, time. */
    val couponVisits = mutableListOf<Triple<Long, String, Long>>()

    /** A customer [userName] (user id [userId]) receives the coupon [couponId], as the mini program's claim does. */
    fun receiveCoupon(couponId: Long, userId: Long, userName: String): CoreRoutes.ReceivedCoupon {
        val coupon = coupons.first { it["id"] == couponId }
        val received = CoreRoutes.ReceivedCoupon(nextReceivedId++, couponId, userId, coupon["orgId"] as Long)
        backend.core.receivedCoupons.add(received)
        receivers[received.id] = userName to System.currentTimeMillis()
        return received
    }

    /** Customers' views of the coupons of [shops] (of couponId when sent), newest first. */
    private fun visitRecords(call: BackendStub.Call, shops: List<Long>): List<Map<String, Any?>> {
        val ids = coupons.filter { it["orgId"] in shops && (call.params["couponId"] == null || it["id"].toString() == call.params["couponId"].toString()) }.map { it["id"] }
        return couponVisits.filter { it.first in ids }.reversed().map { (id, user, time) ->
            mapOf("nickName" to user, "userName" to user, "couponName" to coupons.first { it["id"] == id }["name"], "time" to time, "createTime" to time) }
    }

    /** 1 in progress, 2 not started, 3 expired (the list's queryType). */
    private fun couponType(c: Map<String, Any?>): Int {
        val now = System.currentTimeMillis()
        return if (now < c["beginTime"] as Long) 2 else if (now < c["endTime"] as Long) 1 else 3
    }

    private fun couponView(c: Map<String, Any?>): Map<String, Any?> {
        val received = backend.core.receivedCoupons.filter { it.couponId == c["id"] }
        return c + mapOf("viewNum" to couponVisits.count { it.first == c["id"] }, "recieveNum" to received.size, "writeOffNum" to received.count { it.writtenOff }, "type" to 2)
    }

    private fun writeCoupon(call: BackendStub.Call, c: MutableMap<String, Any?>) {
        val name = call.params["name"]?.toString()?.trim()
        if (name.isNullOrEmpty()) throw ApiError(500, "请填写优惠券名称")
        val amount = cents(call.params["amount"]) ?: 0
        if (amount <= 0) throw ApiError(500, "券金额不可为0，请重新填写")
        val begin = call.param("beginTime").toLong()
        val end = call.param("endTime").toLong()
        if (begin >= end) throw ApiError(500, "开始时间不能晚于结束时间")
        c.putAll(mapOf("name" to name, "amount" to amount.toString(), "payAmount" to (cents(call.params["payAmount"]) ?: 0).toString(),
            "maxDrawCount" to call.params["maxDrawCount"]?.toString(), "beginTime" to begin, "endTime" to end))
    }

    /** The calling shop, as the one shop whose coupons it sees. */
    private fun ownShop(call: BackendStub.Call) = listOf(backend.accounts.session(call).orgId)

    /** The shops whose coupons a staff member sees: those it works for. */
    private fun staffShops(call: BackendStub.Call) = backend.home.bossesOf(backend.accounts.session(call).orgId).map { it.first.orgId }

    /** The received coupons of [shops] of [couponId] (all their coupons when null) as CouponData records. */
    private fun receivedRecords(call: BackendStub.Call, writtenOff: Boolean, shops: List<Long>): List<Map<String, Any?>> {
        val couponId = call.params["couponId"]?.toString()?.toLongOrNull()
        return backend.core.receivedCoupons.filter { it.orgId in shops && (couponId == null || it.couponId == couponId) }
            .filter { !writtenOff || it.writtenOff }.map { r ->
                val c = coupons.first { it["id"] == r.couponId }
                val (userName, time) = receivers[r.id] ?: ("用户${r.userId}" to 0L)
                val useTime = if (r.writtenOff) useTimes.getOrPut(r.id) { System.currentTimeMillis() } else 0L
                mapOf("userId" to r.userId.toString(), "userName" to userName, "nickName" to userName, "name" to c["name"],
                    "couponName" to c["name"], "amount" to c["amount"].toString().toLong(), "createTime" to time, "time" to time,
                    "useTime" to useTime, "shopName" to c["orgName"], "couponOrgId" to r.orgId, "beginTime" to c["beginTime"], "endTime" to c["endTime"])
            }.sortedByDescending { if (writtenOff) it["useTime"] as Long else it["createTime"] as Long }
    }

    /**
     * Help-bargain activities as the app reads them (BoostActivitiesEntity): id, orgId, productId, name, mainImages,
     * retailPrice, helpPrice (cents), helpPeople, helpTime, helpRemainderStock, status (2 running, 1 closed).
     */
    val helpActivities = mutableListOf<MutableMap<String, Any?>>()

    /** The customers of each help activity by its id (HelpProductUserInfo), each under how far it got (TabItem's status: 1 started, 2 failed, 6 succeeded, 3 bought; 5 helped another). */
    val helpJoins = HashMap<Long, MutableList<Map<String, Any?>>>()

    /** The help activity [id] of one of [shops], else its product [productId]'s latest. */
    private fun ownHelp(id: Any?, productId: String, shops: List<Long>) = helpActivities.lastOrNull { it["orgId"] in shops &&
        (id?.let { i -> it["id"].toString() == i.toString() } ?: (it["productId"].toString() == productId)) } ?: throw ApiError(500, "活动不存在")

    /** The statuses each tab (TabItem's status) takes in, nested as the details read them: started holds the succeeded, succeeded the bought. */
    private val helpTabs = mapOf(1 to listOf(1, 2, 6, 3), 2 to listOf(1, 2), 6 to listOf(6, 3), 3 to listOf(3), 4 to listOf(6), 5 to listOf(5))

    /** A help activity's figures (its list row, the staff's goods and its detail read them alike). */
    fun helpCounts(a: Map<String, Any?>): Map<String, Any?> {
        fun count(tab: Int) = helpJoins[a["id"]].orEmpty().count { it["status"] in helpTabs.getValue(tab) }
        return mapOf("initiateHelpPeopleNumber" to count(1), "successHelpPeopleNumber" to count(6), "successBuyPeopleNumber" to count(3), "participateHelpPeopleNumber" to count(5))
    }

    private fun helpFigures(call: BackendStub.Call, shops: List<Long>): Map<String, Any?> {
        val a = ownHelp(call.params["productHelpId"], call.param("id"), shops)
        return mapOf("targetHelpPeopleNumber" to a["helpPeople"], "helpRemainderStock" to a["helpRemainderStock"]) + helpCounts(a)
    }

    private fun helpCustomers(call: BackendStub.Call, shops: List<Long>): Map<String, Any?> {
        val a = ownHelp(call.params["productHelpId"], call.param("productId"), shops)
        return mapOf("data" to call.page(helpJoins[a["id"]].orEmpty().filter { it["status"] in helpTabs[call.param("status").toInt()].orEmpty() }))
    }

    private fun cents(v: Any?): Long? = v?.toString()?.takeIf { it.isNotEmpty() }?.toLong()

    /** 0 not started, 1 in progress, 2 ended, 3 closed. */
    private fun seckillStatus(a: Map<String, Any?>): Int {
        val now = System.currentTimeMillis()
        return when {
            a["closed"] == true -> 3
            now < a["seckillStartTime"] as Long -> 0
            now < a["seckillEndTime"] as Long -> 1
            else -> 2
        }
    }

    private fun seckillView(a: Map<String, Any?>): Map<String, Any?> {
        val status = seckillStatus(a)
        val sales = seckillSales[a["id"]].orEmpty()
        return a - "closed" + mapOf("status" to status, "statusStr" to listOf("未开始", "进行中", "已结束", "已关闭")[status],
            "saleTotal" to sales.sumOf { it["productCount"] as Int }, "buyerCount" to sales.map { it["creator"] }.distinct().size)
    }

    private fun ownSeckill(call: BackendStub.Call, id: Any?) = seckills.firstOrNull { it["id"].toString() == id.toString() }
        ?.also { if (it["orgId"] != backend.accounts.session(call).orgId) throw ApiError(500, "无权操作该活动") }
        ?: throw ApiError(500, "活动不存在")

    /** Checks and writes a seckill release (ReleaseSeckillReq: price is the seckill price, sellPrice the retail one). */
    private fun writeSeckill(call: BackendStub.Call, a: MutableMap<String, Any?>) {
        val seckillPrice = cents(call.params["price"]) ?: 0
        if (seckillPrice <= 0) throw ApiError(500, "请设置商品秒杀价格")
        val stock = call.param("stock").toLong()
        if (stock <= 0) throw ApiError(500, "秒杀库存不能为0")
        val start = call.param("seckillStartTime").toLong()
        val end = call.param("seckillEndTime").toLong()
        if (start >= end) throw ApiError(500, "开始时间不能晚于结束时间")
        a.putAll(mapOf("sellPrice" to seckillPrice, "price" to cents(call.params["sellPrice"]), "linePrice" to cents(call.params["linePrice"]),
            "deposit" to (cents(call.params["deposit"]) ?: 0), "enableDeposit" to call.param("enableDeposit").toInt(),
            "enablePrice" to call.param("enablePrice").toInt(), "stock" to stock, "buyLimit" to call.param("buyLimit").toLong(),
            "seckillStartTime" to start, "seckillEndTime" to end))
    }

    /**
     * Short-video red packets as the app reads them (ShortVideoRedPacketInfo): id, orgId, orderNo, configs (levels as sent),
     * startTime, iconUrl, mainTitle, viceTitle, rewardRules, sendText, isShowText, isDeduction (2 paid from the balance),
     * totalAmount (cents), cancelled; a packet paid by WeChat counts once its payment in backend.orders.payments is paid.
     */
    val redPackets = mutableListOf<MutableMap<String, Any?>>()

    /** The quick recharge packages (FastRechargeConfig): id, amount (cents), rules, isCustom (2: the amount is typed), mContext. */
    val rechargePackages = mutableListOf<MutableMap<String, Any?>>(
        mutableMapOf("id" to 1L, "amount" to 10000L, "rules" to "", "isCustom" to 1, "mContext" to "100元"),
        mutableMapOf("id" to 2L, "amount" to 50000L, "rules" to "", "isCustom" to 1, "mContext" to "500元"),
        mutableMapOf("id" to 3L, "amount" to 0L, "rules" to "", "isCustom" to 2, "mContext" to "自定义"))

    /** A red packet or popularity activity is paid from the balance (isDeduction 2) or by its payment. */
    private fun paid(p: Map<String, Any?>) = p["isDeduction"] == 2 || backend.orders.payments.any { it.orderNo == p["orderNo"] && it.paid }

    /** 1 not started, 2 in progress, 4 cancelled (ShortVideoRedPacketInfo's statuses). */
    private fun redPacketStatus(p: Map<String, Any?>) = when {
        p["cancelled"] == true -> 4
        System.currentTimeMillis() < p["startTime"] as Long -> 1
        else -> 2
    }

    private fun redPacketView(p: Map<String, Any?>) = p - "cancelled" + mapOf("status" to redPacketStatus(p), "headCount" to 0,
        "fissionUserCount" to 0, "receiveVoucherPeopleCount" to 0, "receiveRedEnvelopeAmount" to 0.0,
        "unReceiveRedEnvelopeAmount" to (p["totalAmount"] as Long) / 100.0, "isTopOrg" to 1)

    private fun ownRedPacket(call: BackendStub.Call, key: String, value: Any?): MutableMap<String, Any?> {
        val orgId = backend.accounts.session(call).orgId
        return redPackets.firstOrNull { it[key].toString() == value.toString() && it["orgId"] == orgId } ?: throw ApiError(500, "活动不存在")
    }

    private fun writeRedPacketTexts(call: BackendStub.Call, p: MutableMap<String, Any?>) {
        listOf("iconUrl", "mainTitle", "viceTitle", "rewardRules", "sendText").forEach { p[it] = call.params[it]?.toString() ?: "" }
        p["isShowText"] = call.params["isShowText"]?.toString()?.toInt() ?: 2
    }

    /** A payment billing answers unpaid: its order number and the WeChat sign the app hands to the WeChat SDK. */
    private fun askPayment(orgId: Long, amount: Long, fee: Long, kind: String): Map<String, Any?> {
        val p = OrderRoutes.Payment(orgId, "M${nextId++}", amount, fee, kind).also { backend.orders.payments.add(it) }
        return mapOf("orderNo" to p.orderNo, "sign" to mapOf("orderNo" to p.orderNo, "timeStamp" to "${System.currentTimeMillis() / 1000}", "nonceStr" to p.orderNo,
            "paySign" to "standin", "mchId" to "standin", "prepayId" to "prepay${p.orderNo}"))
    }

    /**
     * Popularity activities as the app reads them (PopularityActInfo): id, orgId, activityType (1 reach a target, 2 ranking),
     * popularNum (the target), rewardAmount and peopleNum (a reached target's reward and how many get it), orgPopularPrizeDtoList
     * (the ranking's steps), totalAmount (cents), startTime, endTime, delayLevel, the texts and pictures, isDeduction, orderNo,
     * cancelled; status from them.
     */
    val popularActs = mutableListOf<MutableMap<String, Any?>>()

    /** The customers taking part in each popularity activity: niceName, phone, img, popularNum. */
    val popularJoins = HashMap<Long, MutableList<Map<String, Any?>>>()

    /** 2 about to start, 1 in progress, 3 ended, 4 cancelled (PopularityActInfo.doOnStatus). */
    private fun popularStatus(a: Map<String, Any?>): Int {
        val now = System.currentTimeMillis()
        return when {
            a["cancelled"] == true -> 4
            now < a["startTime"] as Long -> 2
            now < a["endTime"] as Long -> 1
            else -> 3
        }
    }

    private fun popularView(a: Map<String, Any?>): Map<String, Any?> {
        val joins = popularJoins[a["id"]].orEmpty()
        return a - "cancelled" - "orgId" + mapOf("status" to popularStatus(a), "headCount" to joins.size, "newCustomNum" to joins.size, "isTop" to 1)
    }

    private fun ownPopular(call: BackendStub.Call, id: Any?): MutableMap<String, Any?> {
        val orgId = backend.accounts.session(call).orgId
        return popularActs.firstOrNull { it["id"].toString() == id.toString() && it["orgId"] == orgId } ?: throw ApiError(500, "活动不存在")
    }

    /** The ranking of an activity: by popularity; a reached target (type 1) wins its reward for the first peopleNum, a rank its step's bonus. */
    private fun popularRank(a: Map<String, Any?>): List<Map<String, Any?>> {
        val steps = a["orgPopularPrizeDtoList"] as? List<Map<String, Any?>> ?: emptyList()
        return popularJoins[a["id"]].orEmpty().sortedByDescending { it["popularNum"] as Long }.mapIndexed { i, j ->
            val reached = (j["popularNum"] as Long) >= (a["popularNum"] as Long)
            val prize = when {
                !reached -> 0L
                a["activityType"] == 2 -> steps.firstOrNull { i + 1 >= (it["fromRank"] as? Number ?: 1).toInt() && i + 1 <= (it["toRank"] as? Number ?: 0).toInt() }
                    ?.let { (it["bonus"] as? Number)?.toLong() } ?: 0L
                i < (a["peopleNum"] as Long) -> a["rewardAmount"] as Long
                else -> 0L
            }
            j + mapOf("prizeNum" to prize, "hasPrize" to if (prize > 0) 1 else null)
        }
    }

    /**
     * Lead gathering activities of the videos (drainage PopularityActivity): id, orgId, prizeName, prizeImageUrl,
     * popularityValue, showType (1 all videos, 2 the categories), category, isExcludeLive, isExcludeGood, stopped.
     */
    val gatherActs = mutableListOf<MutableMap<String, Any?>>()

    /** The WeChat groups each shop's community assistant joined (ChatRoomDetails): chatRoom, chatRoomName, headimgUrl, memberNum. */
    val weChatRooms = HashMap<Long, MutableList<Map<String, Any?>>>()

    /** Who is in each activity plan's WeChat groups, by plan id (the community assistant counts them outside the app): chatRoom, nickName. */
    val planGroupMembers = HashMap<Long, MutableList<Map<String, Any?>>>()

    /**
     * What customers did on each activity plan's page (ActivityDataReviewInfo): userId, nickName, avatar, phone, date,
     * inviteesName, topPromoteUserName, promoteType (2 staff, 3 channel, 4 visitor), staffId (the promoting staff's org id) and actType
     * (3 view, 2 sign-up, 4 group, 16 order).
     */
    val planRecords = HashMap<Long, MutableList<Map<String, Any?>>>()

    /** The shop's own activity plan [id] (BackendStub.sharing keeps the plans). */
    private fun ownPlan(call: BackendStub.Call, id: String): Map<String, Any?> {
        val orgId = backend.accounts.session(call).orgId
        return backend.sharing.activityPlans[orgId].orEmpty().firstOrNull { (it["activity"] as Map<*, *>)["id"].toString() == id } ?: throw ApiError(500, "活动不存在")
    }

    /**
     * The customers of each zero-price buy (a moment's zeroYuanBuy, kept with the moment by MomentRoutes), by moment id
     * (ZeroDollarBuyUserData): nickName, phoneNumber, headImg, invitePeopleNumber, helpTime, isOrder, orderId, orderTime, and
     * status, how far each got: 1 started, 2 helped another, 3 reached the invitations, 4 bought.
     */
    val zeroAttends = HashMap<Long, MutableList<Map<String, Any?>>>()

    /**
     * The sign-ups customers made on a shop's lead-gathering pages (SignUpRecord), by shop: nickName, mobile, avatarUrl,
     * createTime, and signedUpType (1 a live's sign-up, 2 a followed live room's).
     */
    val signedUp = HashMap<Long, MutableList<Map<String, Any?>>>()
    /**
     * The sign-ups customers made through a staff member's shares (SignUpUserInfo), by the staff's org id: id, userId,
     * activityOrgId, avatarUrl, nickName, mobile, applyTime, activityName.
     */
    val staffSignUps = HashMap<Long, MutableList<Map<String, Any?>>>()
    /** The shops whose sign-up is open (the shop config's enableSignUp 2). */
    val signUpOpen = HashSet<Long>()

    /** The shop's own moment [momentId] with its zero-price buy; for a staff member ([staff]) one of its video library's shops'. */
    private fun ownZero(call: BackendStub.Call, momentId: String, staff: Boolean = false): Pair<Map<String, Any?>, Map<String, Any?>> {
        val orgs = if (staff) backend.moments.upstreamShops(call) else listOf(backend.accounts.session(call).orgId)
        val m = orgs.flatMap { backend.moments.moments(it) }.firstOrNull { it["momentId"].toString() == momentId }
            ?: throw ApiError(500, "素材不存在")
        return m to (m["zeroYuanBuy"] as? Map<String, Any?> ?: throw ApiError(500, "该素材未开启0元购"))
    }

    /** Started counts everyone; joined helpers, reached and bought those who got that far. */
    private fun zeroCounts(momentId: Long): Map<String, Any?> {
        val a = zeroAttends[momentId].orEmpty()
        return mapOf("startPeopleNumber" to a.count { it["status"] != 2 }, "attendPeopleNumber" to a.count { it["status"] == 2 },
            "completePeopleNumber" to a.count { (it["status"] as Int) >= 3 }, "buyPeopleNumber" to a.count { it["status"] == 4 })
    }

    init {
        backend.route("productHelp/list") { call ->
            val orgId = call.params["orgId"]?.toString()
            call.page(helpActivities.filter { it["orgId"].toString() == orgId }.sortedByDescending { it["id"] as Long }.map { it + helpCounts(it) })
        }
        backend.route("productHelp/insert") { call ->
            val shop = backend.accounts.session(call)
            val product = backend.products.find(call.param("productId"))
            if (product["orgId"] != shop.orgId) throw ApiError(500, "无权操作该商品")
            if (product["isHelpProduct"] == 2) throw ApiError(500, "该商品已设置助力活动")
            val retail = ((product["goodsSupply"] as? Map<String, Any?>)?.get("retailPrice") as? Number)?.toLong() ?: 0
            val helpPrice = call.param("helpPrice").toLong()
            if (helpPrice <= 0 || helpPrice >= retail) throw ApiError(500, "助力价须大于0且低于零售价")
            listOf("helpPeople", "helpTime", "helpStock").forEach { if (call.param(it).toInt() <= 0) throw ApiError(500, "$it 须大于0") }
            val id = nextId++
            helpActivities.add(mutableMapOf("id" to id, "orgId" to shop.orgId, "productId" to product["id"], "name" to product["name"],
                "mainImages" to (product["mainImagesUrl"] ?: ""), "retailPrice" to retail, "helpPrice" to helpPrice,
                "helpPeople" to call.param("helpPeople").toInt(), "helpTime" to call.param("helpTime").toLong(),
                "helpRemainderStock" to call.param("helpStock").toInt(), "status" to 2))
            product["isHelpProduct"] = 2
            backend.route("productHelp/close/$id") { c ->
                val a = helpActivities.first { it["id"] == id }
                if (a["orgId"] != backend.accounts.session(c).orgId) throw ApiError(500, "无权操作该活动")
                a["status"] = 1
                backend.products.find(a["productId"])["isHelpProduct"] = 1
                null
            }
            id
        }
        // A shop's own help activity; ForStaff: one of the shops the staff member works for.
        backend.route("productHelp/helpProductInfoStatistics") { call -> helpFigures(call, ownShop(call)) }
        backend.route("productHelp/helpProductInfoStatisticsForStaff") { call -> helpFigures(call, staffShops(call)) }
        backend.route("productHelp/getHelpProductUserInfo") { call -> helpCustomers(call, ownShop(call)) }
        backend.route("productHelp/getHelpProductUserInfoForStaff") { call -> helpCustomers(call, staffShops(call)) }
        backend.route("app/ycCoupon/list") { call ->
            val shop = backend.accounts.session(call)
            val type = call.param("queryType").toInt()
            coupons.filter { it["orgId"] == shop.orgId && couponType(it) == type }.sortedByDescending { it["id"] as Long }.map { couponView(it) }
        }
        // A staff member's coupons: those of the shops it works for.
        backend.route("app/ycCoupon/queryStaffCouponList") { call ->
            val staff = backend.accounts.session(call)
            if (call.param("staffId").toLong() != staff.orgId) throw ApiError(500, "无权查看")
            val type = call.param("queryType").toInt()
            val shops = staffShops(call)
            call.page(coupons.filter { it["orgId"] in shops && couponType(it) == type }.sortedByDescending { it["id"] as Long }.map { couponView(it) })
        }
        backend.route("app/ycCoupon/add") { call ->
            val shop = backend.accounts.session(call)
            val c = mutableMapOf<String, Any?>("id" to nextId++, "orgId" to shop.orgId, "orgName" to shop.orgName, "orgHeadImg" to "", "viewNum" to 0)
            writeCoupon(call, c)
            coupons.add(c)
            null
        }
        backend.route("app/ycCoupon/update") { call ->
            val shop = backend.accounts.session(call)
            val c = coupons.firstOrNull { it["id"].toString() == call.param("id") } ?: throw ApiError(500, "优惠券不存在")
            if (c["orgId"] != shop.orgId) throw ApiError(500, "无权操作该优惠券")
            writeCoupon(call, c)
            null
        }
        backend.route("app/ycCoupon/delete") { call ->
            val shop = backend.accounts.session(call)
            if (!coupons.removeIf { it["id"].toString() == call.param("id") && it["orgId"] == shop.orgId }) throw ApiError(500, "优惠券不存在")
            null
        }
        backend.route("app/ycCoupon/verificationList") { call -> call.page(receivedRecords(call, true, ownShop(call))) }
        backend.route("app/ycCoupon/listUserCoupon") { call -> call.page(receivedRecords(call, false, ownShop(call))) }
        backend.route("app/ycCoupon/listVisitUserRecord") { call -> call.page(visitRecords(call, ownShop(call))) }
        // A staff member's records: those of the coupons of the shops it works for.
        backend.route("app/ycCoupon/verificationCouponListForStaff") { call -> call.page(receivedRecords(call, true, staffShops(call))) }
        backend.route("app/ycCoupon/listUserCouponForStaff") { call -> call.page(receivedRecords(call, false, staffShops(call))) }
        backend.route("app/ycCoupon/listVisitUserRecordForStaff") { call -> call.page(visitRecords(call, staffShops(call))) }
        backend.route("app/activity/list") { call ->
            val status = call.params["status"]?.toString()?.toIntOrNull()
            val key = call.params["searchKey"]?.toString()
            call.page(seckills.filter { it["orgId"].toString() == call.param("orgId") }.map { seckillView(it) }
                .filter { status == null || it["status"] == status }
                .filter { key.isNullOrEmpty() || it["name"].toString().contains(key) }
                .sortedByDescending { it["id"] as Long })
        }
        backend.route("app/activity/insert") { call ->
            val shop = backend.accounts.session(call)
            val product = backend.products.find(call.param("productId"))
            if (product["orgId"] != shop.orgId) throw ApiError(500, "无权操作该商品")
            if (seckills.any { it["productId"] == product["id"] && seckillStatus(it) < 2 }) throw ApiError(500, "该商品已有秒杀活动")
            val id = nextId++
            val a = mutableMapOf<String, Any?>("id" to id, "orgId" to shop.orgId, "productId" to product["id"], "name" to product["name"],
                "mainImages" to (product["mainImagesUrl"] ?: ""), "createTime" to System.currentTimeMillis(), "liveId" to 0)
            writeSeckill(call, a)
            seckills.add(a)
            id
        }
        // Any activity of the shop by its id (a released one, or one a test seeds), and its closing.
        backend.route("app/activity/{id}") { call -> seckillView(ownSeckill(call, call.param("id"))) }
        backend.route("app/activity/closeActivity/{id}") { call -> ownSeckill(call, call.param("id"))["closed"] = true; null }
        backend.route("app/activity/update") { call ->
            val a = ownSeckill(call, call.param("id"))
            if (seckillStatus(a) >= 2) throw ApiError(500, "活动已结束")
            writeSeckill(call, a)
            a["id"]
        }
        backend.route("app/activity/enablePrice") { call -> ownSeckill(call, call.param("id"))["enablePrice"] = call.param("enablePrice").toInt(); null }
        backend.route("app/order/orderSales") { call ->
            val ids = (call.params["activityIds"] as List<*>).map { (it as Number).toLong() }
            ids.forEach { ownSeckill(call, it) }
            val byCount = call.params["orderBy"]?.toString() == "2"
            val sorted = ids.flatMap { seckillSales[it].orEmpty() }
                .sortedBy { (if (byCount) it["productCount"] as Int else (it["payTime"] as Long)).toLong() }
            call.page(if (call.params["orderType"]?.toString() == "1") sorted else sorted.reversed())
        }
        backend.route("app/org/live/redEnvelope/status") { call ->
            val orgId = backend.accounts.session(call).orgId
            val mine = redPackets.filter { it["orgId"] == orgId && paid(it) }
            mapOf("status" to if (mine.any { redPacketStatus(it) < 3 }) 2 else 1) +
                (mine.lastOrNull()?.let { mapOf("activity" to redPacketView(it)) } ?: emptyMap())
        }
        backend.route("app/org/live/redEnvelope/publish") { call ->
            val orgId = backend.accounts.session(call).orgId
            if (redPackets.any { it["orgId"] == orgId && paid(it) && redPacketStatus(it) < 3 }) throw ApiError(500, "已有进行中的短视频引流红包活动")
            val configs = call.params["configs"] as? List<Map<String, Any?>> ?: emptyList()
            if (configs.isEmpty() || configs.size > 3) throw ApiError(500, "请设置1到3个红包")
            val total = configs.filter { it["prizeType"] == 1 }.sumOf { c ->
                val amount = (c["totalAmount"] as? Number)?.toLong() ?: 0
                val num = (c["redEnvelopeNum"] as? Number)?.toInt() ?: 0
                if (amount <= 0 || num <= 0) throw ApiError(500, "请设置红包${c["no"]}的总金额和个数")
                if (amount < 30L * num) throw ApiError(500, "红包${c["no"]}的单个平均金额不能少于0.3元")
                amount
            }
            val p = mutableMapOf<String, Any?>("id" to nextId++, "orgId" to orgId, "configs" to configs, "totalAmount" to total,
                "startTime" to ((call.params["startTime"] as? Number)?.toLong() ?: System.currentTimeMillis()),
                "isDeduction" to (call.params["isDeduction"]?.toString()?.toInt() ?: 0), "cancelled" to false)
            writeRedPacketTexts(call, p)
            val answer = if (p["isDeduction"] == 2) {
                val wallet = backend.orders.wallet(orgId)
                if (wallet.balance < total) throw ApiError(500, "账户余额不足")
                p["orderNo"] = "M${nextId++}"
                wallet.balance -= total
                wallet.records.add(OrderRoutes.Record(4, total, wallet.balance, p["orderNo"].toString()))
                null
            } else {
                if (total > 500000) throw ApiError(500, "使用微信支付时，奖励总预算不能超过5000元")
                askPayment(orgId, total, (call.params["fee"] as? Number)?.toLong() ?: 0, "redPacket").also { p["orderNo"] = it["orderNo"] }
            }
            redPackets.add(p)
            answer
        }
        backend.route("app/org/live/redEnvelope/update") { call ->
            val p = ownRedPacket(call, "orderNo", call.param("orderNo"))
            if (redPacketStatus(p) > 2) throw ApiError(500, "活动已结束")
            writeRedPacketTexts(call, p)
            if (redPacketStatus(p) == 1) p["startTime"] = (call.params["startTime"] as? Number)?.toLong() ?: System.currentTimeMillis()
            null
        }
        backend.route("app/org/live/redEnvelope/list") { call ->
            val orgId = backend.accounts.session(call).orgId
            call.page(redPackets.filter { it["orgId"] == orgId && paid(it) }.sortedByDescending { it["id"] as Long }.map { redPacketView(it) })
        }
        backend.route("app/org/live/redEnvelope/detail") { call -> redPacketView(ownRedPacket(call, "id", call.param("id"))) }
        backend.route("app/org/live/redEnvelope/payStatus") { call ->
            mapOf("status" to if (paid(ownRedPacket(call, "orderNo", call.param("orderNo")))) 2 else 1)
        }
        backend.route("app/org/live/redEnvelope/cancel") { call ->
            val p = ownRedPacket(call, "id", call.param("id"))
            if (redPacketStatus(p) > 2) throw ApiError(500, "活动已结束")
            p["cancelled"] = true
            // The budget goes back to the balance (nothing is handed out here).
            val wallet = backend.orders.wallet(p["orgId"] as Long)
            wallet.balance += p["totalAmount"] as Long
            wallet.records.add(OrderRoutes.Record(3, p["totalAmount"] as Long, wallet.balance, p["orderNo"].toString()))
            null
        }
        backend.route("app/popular/activity/getLatestActivity") { call ->
            val orgId = call.param("orgId").toLong()
            val processing = call.params["status"]?.toString() == "1"
            popularActs.filter { it["orgId"] == orgId && (!processing || popularStatus(it) <= 2) }.maxByOrNull { it["id"] as Long }?.let { popularView(it) }
        }
        backend.route("app/popular/activity/create") { call ->
            val orgId = backend.accounts.session(call).orgId
            if (popularActs.any { it["orgId"] == orgId && popularStatus(it) <= 2 }) throw ApiError(500, "已有未结束的集人气活动")
            val type = call.params["activityType"]?.toString()?.toIntOrNull() ?: 1
            val popularNum = (call.params["popularNum"] as? Number)?.toLong() ?: -1
            if (popularNum < 0) throw ApiError(500, "请设置人气值目标")
            val start = (call.params["startTime"] as? Number)?.toLong() ?: 0
            val end = (call.params["endTime"] as? Number)?.toLong() ?: 0
            if (end <= start) throw ApiError(500, "活动结束时间必须大于开始时间")
            val reward = (call.params["rewardAmount"] as? Number)?.toLong() ?: 0
            val people = (call.params["peopleNum"] as? Number)?.toLong() ?: 0
            val steps = call.params["orgPopularPrizeDtoList"] as? List<Map<String, Any?>> ?: emptyList()
            val total = if (type == 2) steps.sumOf { ((it["bonus"] as? Number)?.toLong() ?: 0) * (((it["toRank"] as? Number)?.toLong() ?: 0) - ((it["fromRank"] as? Number)?.toLong() ?: 1) + 1) }
                else { if (reward < 30 || people <= 0) throw ApiError(500, "请设置奖励金金额和奖励人数"); reward * people }
            if (total <= 0) throw ApiError(500, "请设置活动奖励")
            val a = mutableMapOf<String, Any?>("id" to nextId++, "orgId" to orgId, "activityType" to type, "popularNum" to popularNum,
                "rewardAmount" to reward, "peopleNum" to people, "orgPopularPrizeDtoList" to steps, "totalAmount" to total, "startTime" to start,
                "endTime" to end, "delayLevel" to ((call.params["delayLevel"] as? Number)?.toInt() ?: 0), "cancelled" to false,
                "isDeduction" to (call.params["isDeduction"]?.toString()?.toInt() ?: 0))
            listOf("rule", "firstTitle", "secondTitle", "image", "iconUrl", "shareButton", "enableLogo", "enableTitle").forEach { a[it] = call.params[it] }
            val answer = if (a["isDeduction"] == 2) {
                val wallet = backend.orders.wallet(orgId)
                if (wallet.balance < total) throw ApiError(500, "账户余额不足")
                a["orderNo"] = "M${nextId++}"
                wallet.balance -= total
                wallet.records.add(OrderRoutes.Record(2, total, wallet.balance, a["orderNo"].toString()))
                null
            } else {
                if (total > 500000) throw ApiError(500, "使用微信支付时，奖励总预算不能超过5000元")
                askPayment(orgId, total, (call.params["fee"] as? Number)?.toLong() ?: 0, "popularity").also { a["orderNo"] = it["orderNo"] }
            }
            popularActs.add(a)
            answer
        }
        backend.route("app/popular/activity/listActivity") { call ->
            val orgId = call.param("orgId").toLong()
            call.page(popularActs.filter { it["orgId"] == orgId && paid(it) }
                .sortedByDescending { it["id"] as Long }.map { popularView(it) })
        }
        // The material center's strip: the shop's latest paid popularity activity with its status (a running one shows its time left).
        backend.route("app/popular/activity/getInfoByOrgId") { call ->
            val orgId = call.param("orgId").toLong()
            popularActs.filter { it["orgId"] == orgId && paid(it) }.maxByOrNull { it["id"] as Long }?.let { popularView(it) } ?: emptyMap<String, Any?>()
        }
        // The strip's red packet: whether one is under way (status 2) and how many packets it has left (none is handed out here).
        backend.route("app/org/live/redEnvelope/count") { call ->
            val orgId = backend.accounts.session(call).orgId
            val running = redPackets.filter { it["orgId"] == orgId && paid(it) && redPacketStatus(it) < 3 }
            mapOf("status" to if (running.isEmpty()) 1 else 2,
                "count" to running.sumOf { p -> (p["configs"] as List<Map<String, Any?>>).sumOf { (it["redEnvelopeNum"] as? Number)?.toInt() ?: 0 } })
        }
        // The coupons a red packet can hand out (CouponInfo): the shop's free ones not yet expired.
        backend.route("app/org/live/redEnvelope/coupon/list") { call ->
            val orgId = backend.accounts.session(call).orgId
            coupons.filter { it["orgId"] == orgId && (cents(it["payAmount"]) ?: 0) == 0L && couponType(it) != 3 }.sortedByDescending { it["id"] as Long }
                .map { mapOf("id" to it["id"], "name" to it["name"], "amount" to cents(it["amount"])) }
        }
        // Whether a payment billed here is paid (status 2) or not (1): the pay step asks when the user is back from WeChat.
        backend.route("app/account/queryOrder") { call ->
            val orgId = backend.accounts.session(call).orgId
            val p = backend.orders.payments.firstOrNull { it.orderNo == call.param("orderNo") && it.orgId == orgId } ?: throw ApiError(500, "订单不存在")
            mapOf("status" to if (p.paid) 2 else 1)
        }
        backend.route("app/popular/activity/getInfoById") { call -> popularView(ownPopular(call, call.param("id"))) }
        backend.route("app/popular/activity/update") { call ->
            val a = ownPopular(call, call.param("id"))
            if (call.params["status"]?.toString() != "4") throw ApiError(500, "不支持的修改")
            if (popularStatus(a) > 2) throw ApiError(500, "活动已结束")
            a["cancelled"] = true
            val wallet = backend.orders.wallet(a["orgId"] as Long)
            wallet.balance += a["totalAmount"] as Long
            wallet.records.add(OrderRoutes.Record(3, a["totalAmount"] as Long, wallet.balance, a["orderNo"].toString()))
            null
        }
        backend.route("app/popular/activity/rank") { call -> call.page(popularRank(ownPopular(call, call.param("activityId")))) }
        backend.route("app/popularity/activity/index") { call ->
            val orgId = backend.accounts.session(call).orgId
            gatherActs.lastOrNull { it["orgId"] == orgId && it["stopped"] != true }?.let { mapOf("activity" to it - "stopped") } ?: emptyMap<String, Any?>()
        }
        backend.route("app/popularity/activity/create") { call ->
            val orgId = backend.accounts.session(call).orgId
            if (gatherActs.any { it["orgId"] == orgId && it["stopped"] != true }) throw ApiError(500, "已有进行中的集人气活动")
            val name = call.params["prizeName"]?.toString()?.trim()
            if (name.isNullOrEmpty()) throw ApiError(500, "请输入奖品名称")
            val value = call.param("popularityValue").toBigDecimalOrNull()
            if (value == null || value.signum() <= 0) throw ApiError(500, "领奖条件≥1")
            val showType = call.param("showType").toInt()
            val category = call.params["category"]?.toString().orEmpty()
            if (showType == 2 && category.isEmpty()) throw ApiError(500, "请选择展示入口的视频分类")
            val id = nextId++
            gatherActs.add(mutableMapOf("id" to id, "orgId" to orgId, "prizeName" to name, "prizeImageUrl" to call.params["prizeImageUrl"],
                "popularityValue" to value.toPlainString(), "showType" to showType, "category" to category,
                "isExcludeLive" to call.param("isExcludeLive").toInt(), "isExcludeGood" to call.param("isExcludeGood").toInt(), "stopped" to false))
            backend.route("app/popularity/activity/stop/$id") { c ->
                val a = gatherActs.first { it["id"] == id }
                if (a["orgId"] != backend.accounts.session(c).orgId) throw ApiError(500, "无权操作该活动")
                a["stopped"] = true
                null
            }
            id
        }
        // The community assistant's server (the base config's sheQunDataBaseUrl): the shop's WeChat groups.
        backend.route("api/TbActivityPlan/GetActivityPlanList") { call ->
            weChatRooms[call.param("BusiUserId").toLong()].orEmpty()
        }
        // A group removed is gone, from the shop's groups and from the plans' members.
        backend.route("api/TbActivityPlan/RemoveChatRoom") { call ->
            val room = call.param("ChatRoom")
            if (weChatRooms.values.count { rooms -> rooms.removeIf { it["chatRoom"] == room } } == 0) throw ApiError(500, "社群不存在")
            planGroupMembers.values.forEach { members -> members.removeIf { it["chatRoom"] == room } }
            null
        }
        // The members of a plan's groups (SheQunInfo, read from the answer's data).
        backend.route("api/TbActivityPlan/GetActivityPlanCount") { call ->
            mapOf("totalMember" to planGroupMembers[call.param("ActivityId").toLong()].orEmpty().size)
        }
        backend.route("app/org/brand/activity/data") { call ->
            ownPlan(call, call.param("activityId"))
            val records = planRecords[call.param("activityId").toLong()].orEmpty()
            fun num(of: List<Map<String, Any?>>) = mapOf("viewActivityNum" to of.count { it["actType"] == 3 }, "signupNum" to of.count { it["actType"] == 2 },
                "joinGroupNum" to of.count { it["actType"] == 4 }, "orderNum" to of.count { it["actType"] == 16 }, "total" to of.size)
            mapOf("all" to num(records), "staffPromote" to num(records.filter { it["promoteType"] == 2 }),
                "clientPromote" to num(records.filter { it["promoteType"] == 3 }), "customerPromote" to num(records.filter { it["promoteType"] == 4 }))
        }
        backend.route("app/org/brand/activity/data/list") { call ->
            ownPlan(call, call.param("activityId"))
            val promoteType = call.param("promoteType").toInt()
            val actType = call.param("actType").toInt()
            call.page(planRecords[call.param("activityId").toLong()].orEmpty()
                .filter { (promoteType == 1 || it["promoteType"] == promoteType) && it["actType"] == actType }.sortedByDescending { it["date"] as Long }
                .map { it + mapOf("activityId" to call.param("activityId").toLong(), "activityOrgId" to backend.accounts.session(call).orgId) })
        }
        // A staff member's figures of a plan it promotes: the customers it locked (signed up) and the plan's, its orders and views.
        backend.route("app/org/brand/activity/share/data") { call ->
            ownPlan(call, call.param("activityId"))
            val records = planRecords[call.param("activityId").toLong()].orEmpty()
            val mine = records.filter { it["staffId"] == backend.accounts.session(call).orgId }
            fun customers(of: List<Map<String, Any?>>, actType: Int) = of.filter { it["actType"] == actType }.map { it["userId"] }.distinct().size
            mapOf("lockCusotomerNum" to customers(mine, 2), "allLockCustomerNum" to customers(records, 2),
                "sellProductNum" to mine.count { it["actType"] == 16 }, "viewLiveNum" to customers(mine, 3))
        }
        // The sign-ups through a staff member, newest first, a page of 20 after the last one shown (id).
        backend.route("app/org/live/staff/signUp/userList") { call ->
            val last = call.params["id"]?.toString()?.toLongOrNull() ?: Long.MAX_VALUE
            staffSignUps[backend.accounts.session(call).orgId].orEmpty().filter { (it["id"] as Long) < last }.sortedByDescending { it["id"] as Long }.take(20)
        }
        backend.route("app/org/goodsSupply/deleteActivity/") { call ->
            val plan = ownPlan(call, call.param("activityId"))
            backend.sharing.activityPlans[backend.accounts.session(call).orgId]!!.remove(plan)
            null
        }
        // A staff member reads the zero-price buys of its video library (the ...ForStaff calls) as the shop reads its own.
        val activityInfo = { call: BackendStub.Call, staff: Boolean ->
            val (m, z) = ownZero(call, call.param("momentId"), staff)
            val id = m["momentId"].toString().toLong()
            val now = System.currentTimeMillis()
            val start = (z["startTime"] as? Number)?.toLong() ?: 0
            val end = (z["endTime"] as? Number)?.toLong() ?: 0
            val open = (z["isOpen"] as? Number)?.toInt() == 2
            val underway = open && now in start until end
            // A moment the app saves names its product (relateProductIds); one of the tests' carries it whole (productInfo).
            val product = m["productInfo"] as? Map<String, Any?> ?: (m["relateProductIds"] as? List<*>)?.firstOrNull()?.let { backend.products.find(it) }
            val bought = zeroAttends[id].orEmpty().count { it["status"] == 4 }
            mapOf("data" to call.page(listOf(z + zeroCounts(id) + mapOf("id" to id, "isUnderway" to underway,
                "statusName" to when { !open -> "已关闭"; now < start -> "未开始"; underway -> "进行中"; else -> "已结束" },
                "remainderStock" to ((z["stock"] as? Number)?.toInt() ?: 0) - bought,
                "goodsDto" to mapOf("name" to product?.get("name"), "mainImageUrl" to (product?.get("mainImagesUrl") as? List<*>)?.firstOrNull(),
                    "sellingPrice" to ((product?.get("goodsSupply") as? Map<String, Any?>)?.get("retailPrice") as? Number)?.let { "¥%.2f".format(it.toLong() / 100.0) })))))
        }
        val statistics = { call: BackendStub.Call, staff: Boolean -> ownZero(call, call.param("id"), staff); zeroCounts(call.param("id").toLong()) }
        val attends = { call: BackendStub.Call, staff: Boolean ->
            val id = call.param("zeroYuanBuyId")
            ownZero(call, id, staff)
            val status = call.param("status").toInt()
            val all = zeroAttends[id.toLong()].orEmpty()
            mapOf("data" to call.page(when (status) {
                1 -> all.filter { it["status"] != 2 }
                2 -> all.filter { it["status"] == 2 }
                else -> all.filter { (it["status"] as Int) >= status }
            }))
        }
        backend.route("app/zeroYuanBuy/getZeroYuanBuyActivityInfo") { activityInfo(it, false) }
        backend.route("app/zeroYuanBuy/getZeroYuanBuyActivityInfoForStaff") { activityInfo(it, true) }
        backend.route("app/zeroYuanBuy/statisticsZeroYuanBuyActivity") { statistics(it, false) }
        backend.route("app/zeroYuanBuy/statisticsZeroYuanBuyActivityForStaff") { statistics(it, true) }
        backend.route("app/zeroYuanBuy/getAttendZeroYuanBuyInfoDto") { attends(it, false) }
        backend.route("app/zeroYuanBuy/getAttendZeroYuanBuyInfoDtoForStaff") { attends(it, true) }
        backend.route("app/popularity/activity/signedUp/list") { call ->
            backend.accounts.session(call)
            val type = call.param("signedUpType").toInt()
            mapOf("data" to call.page(signedUp[call.param("buzOrgId").toLong()].orEmpty().filter { it["signedUpType"] == type }
                .sortedByDescending { it["createTime"] as Long }))
        }
        // The shop's sign-up switch, its state in the path: 2 open, 1 closed.
        listOf(1, 2).forEach { state ->
            backend.route("app/shop/config/signUp/$state") { call ->
                val orgId = backend.accounts.session(call).orgId
                if (state == 2) signUpOpen.add(orgId) else signUpOpen.remove(orgId)
                null
            }
        }
        // The shop config the sign-up page reads: its enableSignUp, beside what a routes file made before this one answers there.
        val config = backend.routes["app/shop/config/get/new"]
        backend.route("app/shop/config/get/new") { call ->
            (config?.invoke(call) as? Map<String, Any?>).orEmpty() + ("enableSignUp" to if (backend.accounts.session(call).orgId in signUpOpen) 2 else 1)
        }
        backend.route("app/fast/recharge/config") { call -> backend.accounts.session(call); rechargePackages }
        backend.route("app/fast/recharge") { call ->
            val orgId = backend.accounts.session(call).orgId
            val pack = rechargePackages.firstOrNull { it["id"].toString() == call.param("id") } ?: throw ApiError(500, "充值套餐不存在")
            val amount = call.param("amount").toLong()
            if (pack["isCustom"] != 2 && amount != pack["amount"]) throw ApiError(500, "充值金额与套餐不符")
            if (amount <= 0 || amount > 300000) throw ApiError(500, "充值金额错误")
            askPayment(orgId, amount, call.param("fee").toLong(), "recharge")
        }
    }
}
