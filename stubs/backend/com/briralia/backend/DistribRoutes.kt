// Backend stand-in, commission, withdrawals, distributors, staff, customers and promotion: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class DistribRoutes(backend: BackendStub) {
    /** A commission a staff member earned on an order of [shop]: status 1 thawed, 2 freezing, 3 invalid; type 1 direct, 2 indirect. */
    class Commission(val staffId: Long, val shop: AccountRoutes.Account, val orderAmount: Long, val commission: Long,
                     val status: Int = 1, val type: Int = 1, val productName: String = "商品", val time: Long = System.currentTimeMillis()) {
        val orderNo = "D" + (time % 1_000_000_000) + commission
    }
    /** A withdrawal request: cashStatus 0/1 processing, 2 failed, 3 paid; channel 1 bank card, 2 WeChat. */
    class Withdrawal(val id: Long, val staffId: Long, val amount: Long, val channel: Int, val time: Long = System.currentTimeMillis()) {
        var cashStatus = 1
    }
    class BankCard(val cardNo: String, val idCard: String, val realName: String, val mobile: String)

    /** A request of [staff] to join [boss]'s team: status 0 waiting, 1 approved (hired), 2 refused. */
    class Application(val id: Long, val staff: AccountRoutes.Account, val boss: AccountRoutes.Account, var status: Int = 0,
                      val groupName: String = "推广团队", val time: Long = System.currentTimeMillis())

    val applications = mutableListOf<Application>()
    /** What a staff member did with something of the shop [orgId]: optType 1 listed ... 5 promoted; shareType 1 mini program, 2 poster, 3 link. */
    class Behaviour(val orgId: Long, val staff: AccountRoutes.Account, val buzType: String, val buzId: Long, val optType: Int = 5,
                    val shareType: Int = 1, val shareWhere: Int = 1, val time: Long = System.currentTimeMillis())
    val behaviours = mutableListOf<Behaviour>()
    /** A shop's extra settings (shopName: what it calls the shops it develops), as the app reads them. */
    val extConfig = HashMap<Long, MutableMap<String, Any?>>()
    /** Shops that may see all levels of their distributors' data. */
    val allLevelData = HashSet<Long>()
    val commissions = mutableListOf<Commission>()
    /** Rewards for the staff a staff member invited, kept like commissions (status 1 thawed, 2 freezing, 3 invalid). */
    val inviteRewards = mutableListOf<Commission>()
    val withdrawals = mutableListOf<Withdrawal>()
    val bankCards = HashMap<Long, BankCard>()
    /** A shop [inviterId] developed (brought in as a merchant), and whether it opened payment. */
    class Developed(val inviterId: Long, val shop: AccountRoutes.Account, val openPay: Boolean = false, val time: Long = System.currentTimeMillis())
    val developed = mutableListOf<Developed>()
    /** The staff group (ProductRoutes.staffGroups id) each product is sold by, when a group was assigned it. */
    val productGroup = HashMap<Long, Long>()
    /** A downstream shop's purchase of [amount] (cents) from its upstream [sellerId]. */
    class Purchase(val sellerId: Long, val buyerId: Long, val amount: Long, val time: Long = System.currentTimeMillis())
    val purchases = mutableListOf<Purchase>()
    /** Follow requests a shop has still to review: shop orgId to the requesting shops' orgIds. */
    val fanRequests = HashMap<Long, MutableList<Long>>()
    /** The fan group (MomentRoutes.fanGroups id) each (shop, follower) pair is in. */
    val fanGroupOf = HashMap<Pair<Long, Long>, Long>()
    private var nextId = 1L

    init {
        val accounts = backend.accounts
        val home = backend.home
        /** Thawed commission: this store's records and the orders the home counts for the staff member. */
        fun income(staffId: Long) = commissions.filter { it.staffId == staffId && it.status == 1 }.sumOf { it.commission } +
            home.bossesOf(staffId).sumOf { b -> home.shop(b.first.orgId).orders.filter { it.staffId == staffId }.sumOf { it.commission } }
        fun balance(staffId: Long) = income(staffId) - withdrawals.filter { it.staffId == staffId && it.cashStatus != 2 }.sumOf { it.amount }

        // The personal center's figure too: the commissions of the bosses' orders (HomeRoutes) and of this store, the withdrawals and the bank card.
        backend.route("app/XcxOrderYcStaff/getCommissionByOrgId") { call ->
            val a = accounts.session(call)
            val frozen = commissions.filter { it.staffId == a.orgId && it.status == 2 }.sumOf { it.commission }
            val mine = withdrawals.filter { it.staffId == a.orgId }
            val today = mine.filter { it.time >= backend.startOfToday() && it.cashStatus != 2 }
            val card = bankCards[a.orgId]
            mapOf("balance" to balance(a.orgId), "frozenAmount" to frozen, "totalIncome" to income(a.orgId) + frozen,
                "sharingAmount" to income(a.orgId) + frozen, "withdrawAmount" to mine.filter { it.cashStatus == 3 }.sumOf { it.amount },
                "hasWithdrawing" to if (mine.any { it.cashStatus <= 1 }) 2 else 1, "todayWithdrawNum" to today.size,
                "todayLeftWithdrawAmount" to 500000 - today.sumOf { it.amount },
                "openId" to a.unionId.orEmpty(), "nickName" to a.nickName.orEmpty(), "headimgurl" to "",
                "bankCardNo" to card?.cardNo.orEmpty(), "bankIdCard" to card?.idCard.orEmpty(),
                "bankRealName" to card?.realName.orEmpty(), "bankMobile" to card?.mobile.orEmpty())
        }
        backend.route("app/XcxOrderYcStaff/verifyBank") { call ->
            val a = accounts.session(call)
            val cardNo = call.param("cardNo")
            val idCard = call.param("idCard")
            val mobile = call.param("mobile")
            if (!cardNo.matches(Regex("\\d{16,19}"))) throw BackendStub.ApiError(500, "银行卡号有误")
            if (!idCard.matches(Regex("\\d{15}|\\d{17}[\\dXx]"))) throw BackendStub.ApiError(500, "身份证号有误")
            if (call.param("realName").isBlank()) throw BackendStub.ApiError(500, "请填写持卡人姓名")
            if (!mobile.matches(Regex("1\\d{10}"))) throw BackendStub.ApiError(500, "手机号格式错误")
            bankCards[a.orgId] = BankCard(cardNo, idCard, call.param("realName"), mobile)
            // the bank texts a code to the card's phone, which the app checks next
            accounts.outbox[mobile] = (100000 + (Math.random() * 900000).toInt()).toString()
            null
        }
        backend.route("app/weixin/user/updateWxInfo") { call ->
            val a = accounts.session(call)
            a.unionId = call.param("unionId")
            a.nickName = call.param("nickName")
            null
        }
        backend.route("app/XcxOrderYcStaff/cashAmount") { call ->
            val a = accounts.session(call)
            val amount = call.param("cashAmount").toLongOrNull() ?: throw BackendStub.ApiError(500, "提现金额有误")
            val channel = call.param("channel").toInt()
            val today = withdrawals.filter { it.staffId == a.orgId && it.time >= backend.startOfToday() && it.cashStatus != 2 }
            when {
                amount < 1000 -> throw BackendStub.ApiError(500, "提现金额不能小于10元")
                amount > balance(a.orgId) -> throw BackendStub.ApiError(500, "输入金额超过可提取额")
                withdrawals.any { it.staffId == a.orgId && it.cashStatus <= 1 } -> throw BackendStub.ApiError(500, "有提现中的记录")
                today.size >= 3 -> throw BackendStub.ApiError(500, "一天最多提现3次")
                today.sumOf { it.amount } + amount > 500000 -> throw BackendStub.ApiError(500, "提现已达上限，一天提现上限为5000元")
                channel == 2 && a.unionId == null -> throw BackendStub.ApiError(500, "请先绑定微信")
                channel == 1 && bankCards[a.orgId] == null -> throw BackendStub.ApiError(500, "请先绑定银行卡")
            }
            val w = Withdrawal(nextId++, a.orgId, amount, channel)
            withdrawals.add(w)
            mapOf("id" to w.id)
        }
        fun record(w: Withdrawal, a: AccountRoutes.Account) = mapOf("id" to w.id, "channel" to w.channel.toString(),
            "bankName" to bankCards[a.orgId]?.let { "银行卡" }, "cashAmount" to w.amount, "cashTime" to w.time, "cashStatus" to w.cashStatus)
        backend.route("app/XcxOrderYcStaff/getListByPayTime") { call ->
            val a = accounts.session(call)
            val from = call.param("minCashTime").toLong()
            val to = call.param("maxCashTime").toLong()
            val mine = withdrawals.filter { it.staffId == a.orgId && it.cashStatus != 2 }
            val month = withdrawals.filter { it.staffId == a.orgId && it.time in from..to }.sortedByDescending { it.time }
            mapOf("totalAmount" to mine.sumOf { it.amount }, "monthAmount" to month.filter { it.cashStatus != 2 }.sumOf { it.amount },
                "monthRecord" to call.page(month).map { record(it, a) })
        }
        backend.route("app/XcxOrderYcStaff/getCommissionCashRecord") { call ->
            val a = accounts.session(call)
            val w = withdrawals.firstOrNull { it.staffId == a.orgId && it.id == call.param("id").toLong() }
                ?: throw BackendStub.ApiError(500, "提现记录不存在")
            mapOf("id" to w.id, "cashStatus" to w.cashStatus, "channel" to w.channel, "cashAmount" to w.amount,
                "nickName" to a.nickName, "bankName" to bankCards[a.orgId]?.let { "银行卡" }, "orderNo" to "W${w.id}", "cashTime" to w.time)
        }
        fun commissionJson(c: Commission) = mapOf("sellOrgName" to c.shop.orgName, "staffOrgName" to accounts.byOrg(c.staffId)?.orgName,
            "status" to c.status, "commissionStatus" to c.status, "commission" to c.commission, "orderNo" to c.orderNo,
            "buyTime" to c.time, "orderTime" to c.time, "orderAmount" to c.orderAmount, "commissionSource" to c.type, "source" to 1,
            "agentOrgName" to c.shop.orgName, "orderProducts" to listOf(mapOf("productName" to c.productName, "amount" to c.orderAmount, "commission" to c.commission)))
        /** The signed-in staff member's commissions of the type, status and time range asked for, a page of them. */
        fun commissionPage(call: BackendStub.Call, all: List<Commission>, status: (Int) -> Int): List<Map<String, Any?>> {
            val a = accounts.session(call)
            if (call.param("staffOrgId").toLong() != a.orgId) throw BackendStub.ApiError(500, "无权查看")
            val type = call.params["commissionType"]?.toString()?.toInt()
            val wanted = call.params["status"]?.toString()?.toInt()
            val from = call.params["startTime"]?.toString()?.toLong() ?: 0L
            val to = call.params["endTime"]?.toString()?.toLong() ?: Long.MAX_VALUE
            if (from > to) throw BackendStub.ApiError(500, "开始时间不能大于结束时间")
            return all.filter { it.staffId == a.orgId && (type == null || it.type == type) && (wanted == null || status(it.status) == wanted) && it.time in from until to }
                .sortedByDescending { it.time }.let { call.page(it) }.map { commissionJson(it) + ("commissionStatus" to status(it.status)) }
        }
        backend.route("app/shop/order/commissionRecordList") { call -> commissionPage(call, commissions) { it } }
        backend.route("app/shop/order/commissionStatistics") { call ->
            val a = accounts.session(call)
            val valid = commissions.filter { it.staffId == a.orgId && it.status != 3 }
            mapOf("totalCommission" to valid.sumOf { it.commission }, "directCommission" to valid.filter { it.type == 1 }.sumOf { it.commission },
                "indirectCommission" to valid.filter { it.type == 2 }.sumOf { it.commission })
        }
        fun staffJson(app: Application) = mapOf("id" to app.id, "orgId" to app.boss.orgId, "staffOrgId" to app.staff.orgId, "status" to app.status,
            "staffName" to (app.staff.nickName ?: app.staff.orgName), "staffPhone" to app.staff.phone, "groupName" to app.groupName,
            "inviteOrgName" to app.boss.orgName, "createTime" to app.time)
        /** The boss's team: the requests to join and the staff the home already counts as hired. */
        fun team(boss: AccountRoutes.Account): List<Application> {
            applications.filter { it.boss === boss }.let { known ->
                home.staffOf(boss.orgId).filter { id -> known.none { it.staff.orgId == id } }.mapNotNull { accounts.byOrg(it) }
                    .forEach { applications.add(Application(nextId++, it, boss, 1)) }
            }
            return applications.filter { it.boss === boss }
        }
        backend.route("app/org/ycStaff/list") { call ->
            val a = accounts.session(call)
            val status = call.params["status"]?.toString()?.toInt()
            val keyword = (call.params["keyword"] ?: call.params["staffRemark"])?.toString()
            call.page(team(a).filter { (status == null || it.status == status) && (keyword == null || staffJson(it)["staffName"].toString().contains(keyword) || it.staff.phone.contains(keyword)) })
                .map { staffJson(it) }
        }
        backend.route("app/org/ycStaff/getVerifyStaffNumber") { call -> team(accounts.session(call)).count { it.status == 0 }.toLong() }
        backend.route("app/org/ycStaff/update") { call ->
            val a = accounts.session(call)
            val app = team(a).firstOrNull { it.id == call.param("id").toLong() } ?: throw BackendStub.ApiError(500, "员工不存在")
            val status = call.param("status").toInt()
            if (status !in 1..2) throw BackendStub.ApiError(500, "状态有误")
            if (app.status != 0 && status != app.status) throw BackendStub.ApiError(500, "该申请已处理")
            if (app.status == 0 && status == 1) home.hire(app.staff, a)
            app.status = status
            null
        }
        /** A staff member's figures in [boss]'s shop between [from] and [to]. */
        fun figures(boss: AccountRoutes.Account, staffId: Long, from: Long, to: Long): Map<String, Long> {
            val shop = home.shop(boss.orgId)
            val orders = shop.orders.filter { it.staffId == staffId && it.time in from..to }
            return mapOf("promoteNum" to shop.forwards.count { it.staff == staffId && it.time in from..to }.toLong(),
                "visitNum" to shop.visits.count { it.staffId == staffId && it.time in from..to }.toLong(),
                "orderNum" to orders.size.toLong(), "orderAmount" to orders.sumOf { it.amount }, "earnCommission" to orders.sumOf { it.commission })
        }
        fun range(call: BackendStub.Call): Pair<Long, Long> {
            val from = call.params["startTime"]?.toString()?.toLongOrNull() ?: 0L
            val to = call.params["endTime"]?.toString()?.toLongOrNull() ?: Long.MAX_VALUE
            if (from > to) throw BackendStub.ApiError(500, "开始时间不能晚于结束时间")
            return from to to
        }
        /** Ranked by sales (sortType 2 most first, 1 least first), a page (of 20: the app sends no size). */
        fun ranked(call: BackendStub.Call, rows: List<Map<String, Any?>>): List<Map<String, Any?>> =
            call.page(rows.sortedBy { it["orderAmount"] as Long }.let { if (call.params["sortType"] == 1) it else it.reversed() })
        backend.route("app/org/ycStaff/getStaffRankingListForShop") { call ->
            val a = accounts.session(call)
            val (from, to) = range(call)
            val key = call.params["advancedContent"]?.toString()
            ranked(call, team(a).filter { it.status == 1 }.map { staffJson(it) + figures(a, it.staff.orgId, from, to) }
                .filter { key == null || it["staffName"].toString().contains(key) || it["staffPhone"].toString().contains(key) })
        }
        backend.route("app/org/ycStaff/getStaffGroupRankingListForShop") { call ->
            val a = accounts.session(call)
            val (from, to) = range(call)
            ranked(call, team(a).filter { it.status == 1 }.groupBy { it.groupName }.map { (group, members) ->
                val sums = members.map { figures(a, it.staff.orgId, from, to) }
                mapOf<String, Any?>("groupName" to group, "staffNum" to members.size.toLong()) +
                    sums.first().keys.associateWith { k -> sums.sumOf { it.getValue(k) } }
            })
        }
        backend.route("app/org/ycStaff/staffNotActiveStatistics") { call ->
            val a = accounts.session(call)
            val staff = team(a).filter { it.status == 1 }.map { it.staff.orgId }
            val now = System.currentTimeMillis()
            fun idle(since: Long) = staff.count { id -> figures(a, id, since, now).values.all { it == 0L } }
            mapOf("todayNotActiveNum" to idle(backend.startOfToday()), "sevenNotActiveNum" to idle(backend.startOfToday() - 6 * 86_400_000L),
                "thirtyNotActiveNum" to idle(backend.startOfToday() - 29 * 86_400_000L))
        }
        backend.route("app/org/ycStaff/getShopStaffPerformance") { call ->
            val a = accounts.session(call)
            val (from, to) = range(call)
            val staff = team(a).filter { it.status == 1 }.map { it.staff.orgId }
            val sums = staff.map { figures(a, it, from, to) }
            val shop = home.shop(a.orgId)
            mapOf("salesNum" to staff.size, "shareNum" to sums.sumOf { it.getValue("promoteNum") }, "visitNum" to sums.sumOf { it.getValue("visitNum") },
                "orderNum" to sums.sumOf { it.getValue("orderNum") }, "saleAmount" to sums.sumOf { it.getValue("orderAmount") },
                "newVisitNum" to shop.visits.filter { it.staffId in staff && it.time in from..to }.map { it.visitorId }.distinct().size,
                "inviteShopNum" to 0, "liveVisitNum" to 0)
        }
        backend.route("app/org/ycStaff/statistic") { call ->
            val team = team(accounts.session(call))
            mapOf("staffNum" to team.count { it.status == 1 }, "inviteNum" to team.count { it.status == 0 })
        }
        backend.route("app/org/ycStaff/rankingList") { call ->
            val a = accounts.session(call)
            val (from, to) = range(call)
            val field = when (call.params["rankingType"]) { 1 -> "promoteNum"; 2 -> "visitNum"; 3 -> "orderNum"; else -> throw BackendStub.ApiError(500, "排行类型有误") }
            val rows = team(a).filter { it.status == 1 }.map { it to figures(a, it.staff.orgId, from, to).getValue(field) }.sortedByDescending { it.second }
            call.page(rows.mapIndexed { i, (app, n) -> mapOf("orgId" to app.staff.orgId, "orgName" to staffJson(app)["staffName"], "number" to n,
                "rangking" to i + 1, "rankingType" to call.params["rankingType"]) })
        }
        // Downstream shops: the shops that follow the signed-in shop, with what they resold and bought from it.
        fun resales(shopId: Long, fan: Long) = backend.products.of(fan).count { g ->
            ((g["goodsSupply"] as? Map<*, *>)?.get("originalProductId"))?.let { id -> backend.products.of(shopId).any { it["id"] == id } } == true }
        backend.route("app/org/client/data") { call ->
            val a = accounts.session(call)
            val fans = home.shop(a.orgId).followers
            val bought = purchases.filter { it.sellerId == a.orgId && it.buyerId in fans }
            mapOf("resaleNum" to fans.sumOf { resales(a.orgId, it) }, "purchaseNum" to bought.size, "purchaseAmount" to bought.sumOf { it.amount })
        }
        backend.route("org/shop/fans/waitCheckFollowerNumber") { call -> fanRequests[accounts.session(call).orgId].orEmpty().size.toLong() }
        // timeType: when the shop became a follower (1 today, 2 yesterday, 3 the last 7 days, 4 this month, 5 last month, 6 this year);
        // rows newest first, id its place among the followers, paged by the smallest id seen (startId) and count.
        backend.route("org/shop/fans/datalist") { call ->
            val a = accounts.session(call)
            val day = backend.startOfToday()
            val month = java.util.Calendar.getInstance().apply { timeInMillis = day; set(java.util.Calendar.DAY_OF_MONTH, 1) }
            val (from, to) = when (call.param("timeType").toInt()) {
                1 -> day to Long.MAX_VALUE
                2 -> day - 86_400_000L to day
                3 -> day - 6 * 86_400_000L to Long.MAX_VALUE
                4 -> month.timeInMillis to Long.MAX_VALUE
                5 -> (month.clone() as java.util.Calendar).apply { add(java.util.Calendar.MONTH, -1) }.timeInMillis to month.timeInMillis
                6 -> month.apply { set(java.util.Calendar.MONTH, 0) }.timeInMillis to Long.MAX_VALUE
                else -> throw BackendStub.ApiError(500, "时间类型有误")
            }
            val groups = (call.params["groupIds"] as? List<*>).orEmpty().map { (it as Number).toLong() }
            val key = call.params["nameOrPhone"]?.toString().orEmpty()
            val startId = call.param("startId").toLong()
            home.shop(a.orgId).followers.mapIndexedNotNull { i, id -> accounts.byOrg(id)?.let { (i + 1L) to it } }.filter { (id, f) ->
                val since = backend.moments.follows[f.orgId]?.get(a.orgId)?.get("followTime") as? Long ?: 0L
                since >= from && since < to && (startId == 0L || id < startId) && (groups.isEmpty() || fanGroupOf[a.orgId to f.orgId] in groups) &&
                    (f.orgName.contains(key) || f.phone.contains(key))
            }.reversed().take(call.param("count").toInt()).map { (id, f) ->
                mapOf("id" to id, "orgId" to f.orgId, "orgName" to f.orgName, "orgLogo" to "", "staffNum" to home.staffOf(f.orgId).size,
                    "visitNum" to home.shop(f.orgId).visits.map { it.visitorId }.distinct().size, "resaleNum" to resales(a.orgId, f.orgId),
                    "purchaseAmount" to purchases.filter { it.sellerId == a.orgId && it.buyerId == f.orgId }.sumOf { it.amount })
            }
        }
        // The goods a staff group sells: the shop's goods with the group each is assigned to (isChecked 2: this one)
        // and the group's direct and indirect commission on its retail price.
        fun staffGroup(call: BackendStub.Call) = backend.products.staffGroups[accounts.session(call).orgId].orEmpty()
            .firstOrNull { it["id"].toString() == call.param("groupId") } ?: throw BackendStub.ApiError(500, "分组不存在")
        backend.route("app/org/ycStaff/group/product/index") { call ->
            val a = accounts.session(call)
            val group = staffGroup(call)
            val key = call.params["productTitle"]?.toString().orEmpty()
            val size = call.param("pageSize").toInt()
            val found = backend.products.of(a.orgId).filter { it["status"] == 1 && it["name"].toString().contains(key) }
            mapOf("data" to call.page(found).map { g ->
                val scale = (g["groupCommissionSetting"] as? List<*>).orEmpty().map { it as Map<*, *> }.firstOrNull { it["id"].toString() == group["id"].toString() } ?: group
                val price = ((g["goodsSupply"] as Map<*, *>)["minRetailPrice"] as Number).toLong()
                val other = productGroup[g["id"] as Long]?.let { id -> backend.products.staffGroups[a.orgId].orEmpty().firstOrNull { it["id"].toString() == id.toString() } }
                g + mapOf("relateGroupId" to other?.get("id"), "relateGroupName" to other?.get("name"), "isChecked" to if (other === group) 2 else null,
                    "commissionAmount" to price * ((scale["commissionScale"] as? Number)?.toLong() ?: 0) / 10000,
                    "secondCommissionAmount" to price * ((scale["secondCommissionScale"] as? Number)?.toLong() ?: 0) / 10000)
            }, "resultCount" to found.size, "pageIndex" to call.param("pageIndex").toInt(), "pageSize" to size)
        }
        backend.route("app/org/ycStaff/group/groupProductSetting") { call ->
            val a = accounts.session(call)
            val groupId = (staffGroup(call)["id"] as Number).toLong()
            val ids = { k: String -> (call.params[k] as? List<*>).orEmpty().map { (it as Number).toLong() } }
            val goods = (ids("selectGoodsIds") + ids("cancelGoodsIds")).map { id -> backend.products.find(id).also {
                if (it["orgId"] != a.orgId) throw BackendStub.ApiError(500, "无权操作该商品") } }
            if (goods.isEmpty()) throw BackendStub.ApiError(500, "请选择商品")
            if (ids("selectGoodsIds").any { productGroup[it].let { g -> g != null && g != groupId } }) throw BackendStub.ApiError(500, "商品已指定其他分组售卖")
            ids("selectGoodsIds").forEach { productGroup[it] = groupId }
            ids("cancelGoodsIds").forEach { productGroup.remove(it, groupId) }
            null
        }
        // The shops the signed-in account developed (the customer management's 我发展的商户 tab), with their staff, customers
        // and orders in the range asked for; orderAmount in yuan.
        fun developedFigures(call: BackendStub.Call): List<Pair<Developed, Map<String, Any?>>> {
            val a = accounts.session(call)
            val (from, to) = range(call)
            return developed.filter { it.inviterId == a.orgId && it.time in from..to }.map { d ->
                val shop = home.shop(d.shop.orgId)
                val orders = shop.orders.filter { it.time in from..to }
                d to mapOf("id" to developed.indexOf(d) + 1, "orgId" to d.shop.orgId, "orgName" to d.shop.orgName, "staffNum" to home.staffOf(d.shop.orgId).size,
                    "customerNum" to shop.visits.filter { it.time in from..to }.map { it.visitorId }.distinct().size, "orderNum" to orders.size,
                    "orderAmount" to orders.sumOf { it.amount } / 100, "hasOpenPay" to if (d.openPay) 2 else 1, "hasOpenDlXcx" to if (shop.xcxApp != null) 2 else 1)
            }
        }
        backend.route("app/staff/sales/orgData") { call ->
            if (call.param("orgId").toLong() != accounts.session(call).orgId) throw BackendStub.ApiError(500, "无权查看")
            val rows = developedFigures(call).map { it.second }
            mapOf("orgNum" to rows.size) + listOf("customerNum", "orderNum", "orderAmount").associateWith { k -> rows.sumOf { (it[k] as Number).toLong() } }
        }
        backend.route("app/staff/sales/orgList") { call ->
            val key = call.params["orgName"]?.toString().orEmpty()
            val field = when (call.params["sortField"]?.toString()) { "1" -> "staffNum"; "2" -> "customerNum"; "3" -> "orderNum"; else -> null }
            val rows = developedFigures(call).map { it.second }.filter { it["orgName"].toString().contains(key) }.reversed()
                .let { r -> if (field == null) r else r.sortedBy { it[field] as Int }.let { if (call.params["sortType"]?.toString() == "1") it else it.reversed() } }
            call.page(rows)
        }
        // The shop's followers (关注我的), newest first, paged by the last id seen (startId) and count.
        backend.route("org/shop/fans/new/list") { call ->
            val a = accounts.session(call)
            val key = call.params["orgName"]?.toString().orEmpty()
            val startId = call.params["startId"]?.toString()?.toLong()
            home.shop(a.orgId).followers.mapIndexedNotNull { i, id -> accounts.byOrg(id)?.let { (i + 1L) to it } }
                .filter { (id, f) -> (startId == null || id < startId) && f.orgName.contains(key) }.reversed()
                .take(call.param("count").toInt()).map { (id, f) -> mapOf("id" to id, "orgId" to f.orgId, "orgName" to f.orgName, "orgLogo" to "") }
        }
        // What the shops the signed-in shop follows offer it: goods on sale, videos, pictures and articles.
        backend.route("app/org/goodsSupply/follow/statistics") { call ->
            val shops = backend.moments.follows[accounts.session(call).orgId].orEmpty().keys
            val moments = shops.flatMap { backend.moments.moments(it) }
            fun count(vararg types: Long) = moments.count { (it["momentType"] as? Number)?.toLong() in types.toList() }
            mapOf("productCount" to shops.sumOf { s -> backend.products.of(s).count { it["status"] == 1 } }, "videoCount" to count(6),
                "momentCount" to count(5, 9), "articleCount" to count(8))
        }
        // The shop's distribution goods (goodsSupply.enableDistrShow 2), with their staff group commission and how many
        // distributors promoted each (the behaviour records).
        backend.route("app/product/manage/distr/list") { call ->
            val a = accounts.session(call)
            val key = call.params["keyword"]?.toString().orEmpty()
            val status = call.params["status"]?.toString()?.toInt()
            val found = backend.products.of(a.orgId).filter { g -> (g["goodsSupply"] as Map<*, *>)["enableDistrShow"]?.toString() == "2" &&
                (status == null || g["status"] == status) && g["name"].toString().contains(key) }
            mapOf("data" to call.page(found).map { g ->
                val price = ((g["goodsSupply"] as Map<*, *>)["minRetailPrice"] as Number).toLong()
                val (min, max) = scales(g).run { minOrNull() to maxOrNull() }
                g + mapOf("minCommissionScale" to min, "maxCommissionScale" to max, "minCommission" to min?.let { price * it },
                    "maxCommission" to max?.let { price * it },
                    "distrCount" to behaviours.filter { it.orgId == a.orgId && it.buzType == "product" && it.buzId == g["id"] }.map { it.staff.orgId }.distinct().size)
            }, "allRecord" to found.size)
        }
        backend.route("app/org/ext/config") { call ->
            extConfig.getOrPut(call.params["orgId"]?.toString()?.toLong() ?: accounts.session(call).orgId) { mutableMapOf() }
        }
        backend.route("app/staff/sales/allLevelData/permission") { call ->
            mapOf("permission" to if (accounts.session(call).orgId in allLevelData) 2 else 1)
        }
        backend.route("app/user/behaviour/queryToBBehaviour") { call ->
            val a = accounts.session(call)
            val id = call.params["id"]?.toString()?.toLong()
            val found = when (call.param("queryTypeEnum")) {
                "ALL" -> behaviours.filter { it.orgId == a.orgId }
                "SINGLE" -> behaviours.filter { it.orgId == a.orgId && it.buzType == call.param("buzType") && it.buzId == id }
                else -> throw BackendStub.ApiError(500, "查询类型有误")
            }.sortedByDescending { it.time }
            mapOf("data" to call.page(found, "pageNum").map {
                mapOf("nickName" to (it.staff.nickName ?: it.staff.orgName), "buzType" to it.buzType, "optType" to it.optType,
                    "shareType" to it.shareType, "shareWhere" to it.shareWhere, "date" to it.time)
            }, "total" to found.size)
        }
        // the invitation rewards number their states otherwise: 1 freezing, 2 thawed, 3 invalid
        backend.route("app/shop/order/inviteRewardCommissions") { call -> commissionPage(call, inviteRewards) { mapOf(1 to 2, 2 to 1).getOrDefault(it, it) } }
        backend.route("app/shop/order/inviteRewardCommissionStatistics") { call ->
            val a = accounts.session(call)
            val valid = inviteRewards.filter { it.staffId == a.orgId && it.status != 3 }
            mapOf("totalCommission" to valid.sumOf { it.commission }, "directCommission" to valid.filter { it.type == 1 }.sumOf { it.commission },
                "indirectCommission" to valid.filter { it.type == 2 }.sumOf { it.commission })
        }
        backend.route("app/shop/order/showIndirectCommissionStatus") { call ->
            val a = accounts.session(call)
            // 1 when a shop the staff member works for has two-level distribution on (its switch 2)
            if (home.bossesOf(a.orgId).any { home.shop(it.first.orgId).twoDistrSwitch == 2 }) 1 else 2
        }
        // The commission goods a staff member promotes (promoteFlag 1): its shops' goods on sale with a staff group
        // commission scale (hundredths of a percent, as the app stores it: 1000 is 10%), the commission in yuan scaled by a
        // million from the lowest retail price in cents.
        // Other calls (the staff's materials) go on to the moments' route.
        val staffMoments = backend.routes.getValue("app/org/ycStaff/distribution/index")
        // The products a staff member promotes (informationType 1, the staff home's 秒杀商品 and 助力商品): its shops' goods
        // on sale with their help activity; isSeckill 2 keeps those in a running seckill, shown with it.
        fun staffProducts(call: BackendStub.Call): Map<String, Any?> {
            val a = accounts.session(call)
            val found = home.bossesOf(a.orgId).flatMap { (boss, _) -> backend.products.of(boss.orgId).map { boss to it } }.mapNotNull { (boss, g) ->
                val sent = backend.products.sent(g, a.orgId)
                if (g["status"] != 1 || (call.params["isSeckill"]?.toString() == "2" && sent["seckillActivityVo"] == null)) null
                else sent + mapOf("nickName" to boss.orgName, "helpPeopleCount" to backend.marketing.helpActivities.firstOrNull { it["productId"] == g["id"] && it["status"] == 2 }
                    ?.let { backend.marketing.helpCounts(it)["initiateHelpPeopleNumber"] })
            }
            return mapOf("data" to call.page(found).map {
                mapOf("informationType" to 1, "viewCount" to it["viewCount"], "goodsDto" to it) }, "allRecord" to found.size)
        }
        backend.route("app/org/ycStaff/distribution/index") { call ->
            if (call.params["promoteFlag"]?.toString() != "1") return@route if (call.params["informationType"]?.toString() == "1" && call.params["orgIds"] == null) staffProducts(call) else staffMoments(call)
            val a = accounts.session(call)
            val keyword = call.params["keyword"]?.toString()
            val found = home.bossesOf(a.orgId).flatMap { (boss, _) -> backend.products.of(boss.orgId).map { boss to it } }.filter { (_, g) ->
                g["status"] == 1 && (keyword == null || g["name"].toString().contains(keyword)) && scales(g).any { it > 0 }
            }
            mapOf("data" to call.page(found).map { (boss, g) ->
                val price = ((g["goodsSupply"] as Map<*, *>)["minRetailPrice"] as Number).toLong()
                val (min, max) = scales(g).run { min() to max() }
                mapOf("informationType" to 2, "viewCount" to g["viewCount"], "goodsDto" to g + mapOf("nickName" to boss.orgName,
                    "minCommissionScale" to min, "maxCommissionScale" to max, "minCommission" to price * min, "maxCommission" to price * max,
                    "orgMomentDtos" to backend.moments.related(g)))
            }, "allRecord" to found.size)
        }
    }

    /** The staff group commission scales (hundredths of a percent) set on the goods [g]. */
    private fun scales(g: Map<String, Any?>) = (g["groupCommissionSetting"] as? List<*>).orEmpty()
        .mapNotNull { ((it as Map<*, *>)["commissionScale"] as? Number)?.toInt() }
}
