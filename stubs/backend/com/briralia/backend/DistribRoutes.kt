// Backend stand-in, part DISTRIB, commission, withdrawals, distributors, staff, customers and promotion: the calls those jobs make, on an in-memory store.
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

    val commissions = mutableListOf<Commission>()
    val withdrawals = mutableListOf<Withdrawal>()
    val bankCards = HashMap<Long, BankCard>()
    private var nextId = 1L

    private fun startOfToday() = java.util.Calendar.getInstance().apply {
        set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0); set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis

    init {
        val accounts = backend.accounts
        val home = backend.home
        /** Thawed commission: this part's records and the orders the home counts for the staff member. */
        fun income(staffId: Long) = commissions.filter { it.staffId == staffId && it.status == 1 }.sumOf { it.commission } +
            home.bossesOf(staffId).sumOf { b -> home.shop(b.first.orgId).orders.filter { it.staffId == staffId }.sumOf { it.commission } }
        fun balance(staffId: Long) = income(staffId) - withdrawals.filter { it.staffId == staffId && it.cashStatus != 2 }.sumOf { it.amount }

        // Also served by HomeRoutes (the personal center's figure); this one adds the withdrawals and the bank card.
        backend.route("app/XcxOrderYcStaff/getCommissionByOrgId") { call ->
            val a = accounts.session(call)
            val frozen = commissions.filter { it.staffId == a.orgId && it.status == 2 }.sumOf { it.commission }
            val mine = withdrawals.filter { it.staffId == a.orgId }
            val today = mine.filter { it.time >= startOfToday() && it.cashStatus != 2 }
            val card = bankCards[a.orgId]
            mapOf("balance" to balance(a.orgId), "frozenAmount" to frozen, "totalIncome" to income(a.orgId) + frozen,
                "sharingAmount" to income(a.orgId) + frozen, "withdrawAmount" to mine.filter { it.cashStatus == 3 }.sumOf { it.amount },
                "hasWithdrawing" to if (mine.any { it.cashStatus <= 1 }) 1 else 0, "todayWithdrawNum" to today.size,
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
            val today = withdrawals.filter { it.staffId == a.orgId && it.time >= startOfToday() && it.cashStatus != 2 }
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
            val size = call.param("pageSize").toInt()
            val mine = withdrawals.filter { it.staffId == a.orgId && it.cashStatus != 2 }
            val month = withdrawals.filter { it.staffId == a.orgId && it.time in from..to }.sortedByDescending { it.time }
            mapOf("totalAmount" to mine.sumOf { it.amount }, "monthAmount" to month.filter { it.cashStatus != 2 }.sumOf { it.amount },
                "monthRecord" to month.drop((call.param("pageIndex").toInt() - 1) * size).take(size).map { record(it, a) })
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
            val size = call.param("pageSize").toInt()
            return all.filter { it.staffId == a.orgId && (type == null || it.type == type) && (wanted == null || status(it.status) == wanted) && it.time in from until to }
                .sortedByDescending { it.time }.drop((call.param("pageIndex").toInt() - 1) * size).take(size).map { commissionJson(it) }
        }
        backend.route("app/shop/order/commissionRecordList") { call -> commissionPage(call, commissions) { it } }
        backend.route("app/shop/order/commissionStatistics") { call ->
            val a = accounts.session(call)
            val valid = commissions.filter { it.staffId == a.orgId && it.status != 3 }
            mapOf("totalCommission" to valid.sumOf { it.commission }, "directCommission" to valid.filter { it.type == 1 }.sumOf { it.commission },
                "indirectCommission" to valid.filter { it.type == 2 }.sumOf { it.commission })
        }
    }
}
