// Backend stand-in, part MARKETING, seckill, coupons, red packets, popularity, zero-price buy, help-bargain and activity plans: the calls those jobs make, on an in-memory store.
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
    /** When the shop's write-off was first seen for a received id (the write-off route is CORE's). */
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

    /** 1 in progress, 2 not started, 3 expired (the list's queryType). */
    private fun couponType(c: Map<String, Any?>): Int {
        val now = System.currentTimeMillis()
        return if (now < c["beginTime"] as Long) 2 else if (now < c["endTime"] as Long) 1 else 3
    }

    private fun couponView(c: Map<String, Any?>): Map<String, Any?> {
        val received = backend.core.receivedCoupons.filter { it.couponId == c["id"] }
        return c + mapOf("recieveNum" to received.size, "writeOffNum" to received.count { it.writtenOff }, "type" to 2)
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

    /** The shop's received coupons of [couponId] (all its coupons when null) as CouponData records. */
    private fun receivedRecords(call: BackendStub.Call, writtenOff: Boolean): List<Map<String, Any?>> {
        val shop = backend.accounts.session(call)
        val couponId = call.params["couponId"]?.toString()?.toLongOrNull()
        return backend.core.receivedCoupons.filter { it.orgId == shop.orgId && (couponId == null || it.couponId == couponId) }
            .filter { !writtenOff || it.writtenOff }.map { r ->
                val c = coupons.first { it["id"] == r.couponId }
                val (userName, time) = receivers[r.id] ?: ("用户${r.userId}" to 0L)
                val useTime = if (r.writtenOff) useTimes.getOrPut(r.id) { System.currentTimeMillis() } else 0L
                mapOf("userId" to r.userId.toString(), "userName" to userName, "nickName" to userName, "name" to c["name"],
                    "couponName" to c["name"], "amount" to c["amount"].toString().toLong(), "createTime" to time, "time" to time,
                    "useTime" to useTime, "shopName" to shop.orgName, "beginTime" to c["beginTime"], "endTime" to c["endTime"])
            }.sortedByDescending { if (writtenOff) it["useTime"] as Long else it["createTime"] as Long }
    }

    /**
     * Help-bargain activities as the app reads them (BoostActivitiesEntity): id, orgId, productId, name, mainImages,
     * retailPrice, helpPrice (cents), helpPeople, helpTime, helpRemainderStock, status (2 running, 1 closed).
     */
    val helpActivities = mutableListOf<MutableMap<String, Any?>>()

    private fun page(list: List<Any?>, call: BackendStub.Call): List<Any?> {
        val size = call.params["pageSize"]?.toString()?.toIntOrNull() ?: 20
        val index = call.params["pageIndex"]?.toString()?.toIntOrNull() ?: 1
        return list.drop((index - 1) * size).take(size)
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

    init {
        backend.route("productHelp/list") { call ->
            val orgId = call.params["orgId"]?.toString()
            page(helpActivities.filter { it["orgId"].toString() == orgId }.sortedByDescending { it["id"] as Long }, call)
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
        backend.route("app/ycCoupon/list") { call ->
            val shop = backend.accounts.session(call)
            val type = call.param("queryType").toInt()
            coupons.filter { it["orgId"] == shop.orgId && couponType(it) == type }.sortedByDescending { it["id"] as Long }.map { couponView(it) }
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
        backend.route("app/ycCoupon/verificationList") { call -> page(receivedRecords(call, true), call) }
        backend.route("app/ycCoupon/listUserCoupon") { call -> page(receivedRecords(call, false), call) }
        backend.route("app/ycCoupon/listVisitUserRecord") { call ->
            val shop = backend.accounts.session(call)
            val ids = coupons.filter { it["orgId"] == shop.orgId && (call.params["couponId"] == null || it["id"].toString() == call.params["couponId"].toString()) }.map { it["id"] }
            page(couponVisits.filter { it.first in ids }.reversed().map { (id, user, time) ->
                mapOf("nickName" to user, "userName" to user, "couponName" to coupons.first { it["id"] == id }["name"], "time" to time, "createTime" to time) }, call)
        }
        backend.route("app/activity/list") { call ->
            val status = call.params["status"]?.toString()?.toIntOrNull()
            val key = call.params["searchKey"]?.toString()
            page(seckills.filter { it["orgId"].toString() == call.param("orgId") }.map { seckillView(it) }
                .filter { status == null || it["status"] == status }
                .filter { key.isNullOrEmpty() || it["name"].toString().contains(key) }
                .sortedByDescending { it["id"] as Long }, call)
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
            backend.route("app/activity/$id") { seckillView(ownSeckill(it, id)) }
            backend.route("app/activity/closeActivity/$id") { ownSeckill(it, id)["closed"] = true; null }
            id
        }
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
            page(if (call.params["orderType"]?.toString() == "1") sorted else sorted.reversed(), call)
        }
    }
}
