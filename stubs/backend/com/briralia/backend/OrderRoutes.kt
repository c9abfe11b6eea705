// Backend stand-in, orders, freight, refunds, wallet, payment, service packages, VIP, messages and complaints: the calls those jobs make, on an in-memory store.
package com.briralia.backend

import java.math.BigDecimal
import java.util.Calendar

class OrderRoutes(backend: BackendStub) {
    /** A sale of the shop [orgId]: [status] as the order lists filter it (1 awaiting payment, 2 awaiting delivery, 5 cancelled). */
    class SaleOrder(val orgId: Long, val amount: Long, var status: Int, val time: Long = System.currentTimeMillis())
    val saleOrders = mutableListOf<SaleOrder>()

    /** A notice to the shop [orgId]: [businessType] 4 a customer's refund (its lines: name, then details), 5 a system message (JSON title and msg). */
    class Notice(val orgId: Long, val businessType: Int, val content: String, val businessId: Long? = null, val time: Long = System.currentTimeMillis())
    val notices = mutableListOf<Notice>()
    /** The notice kinds of the home's notice module (their key and count names) by business type. */
    private val noticeKinds = mapOf(4 to ("returnOrderNotify" to "returnOrderCount"))

    /** An entry of a shop's account: [orderType] 1 recharge, 2 popularity welfare, 3 and 5 refund, 4/6/8 red packets and rewards (cents). */
    class Record(val orderType: Int, val amount: Long, val balance: Long, val orderNo: String, val time: Long = System.currentTimeMillis())
    /** A payment the app asked for: billing answers it unpaid; only a test marks it [paid] (see [pay]), which then does [onPaid]. */
    class Payment(val orgId: Long, val orderNo: String, val amount: Long, val fee: Long, val kind: String, var paid: Boolean = false,
                  val onPaid: () -> Unit = {})
    /** A shop's account: its balance (cents), the MD5 of its pay password, its record and the wrong passwords in a row. */
    class Wallet { var balance = 0L; var pwd: String? = null; var wrongPwd = 0; val records = mutableListOf<Record>() }
    private val wallets = HashMap<Long, Wallet>()
    fun wallet(orgId: Long) = wallets.getOrPut(orgId) { Wallet() }
    val payments = mutableListOf<Payment>()
    private var nextNo = 1000L

    /** The team message entries of an org by kind (lastOrderServiceNotify...): serviceName, title, content, businessTime, unreadNum, isTop. */
    val teamMsgs = HashMap<Long, LinkedHashMap<String, MutableMap<String, Any?>>>()
    /** Posts a team message of [kind] to the org: it shows on its entry and counts as unread. */
    fun postTeamMsg(orgId: Long, kind: String, serviceName: String, content: String) {
        val entry = teamMsgs.getOrPut(orgId) { LinkedHashMap() }.getOrPut(kind) { mutableMapOf("serviceName" to serviceName, "isTop" to 1, "unreadNum" to 0) }
        entry["content"] = content
        entry["businessTime"] = System.currentTimeMillis()
        entry["unreadNum"] = (entry["unreadNum"] as Int) + 1
        entry["isShow"] = 2
    }
    /** Team message kinds by the convType the list gives them (ConversationFragment.teamMsgSetting sends it). */
    private val teamMsgKinds = mapOf(8 to "staffData", 2 to "lastOrderServiceNotify", 3 to "lastTeamNoticeServiceNotify", 4 to "lastTaskServiceNotify",
        5 to "lastSalesCollegeServiceNotify", 6 to "lastTeamSupervisorServiceNotify", 1 to "lastSupplyChainServiceNotify")

    /** The personal customer service of a shop (orgId): its name, phone, WeChat QR code and head picture. */
    class Service(val name: String, val phone: String, val qrCode: String = "", val headImg: String = "")
    val customerServices = HashMap<Long, Service>()

    /** A member of a boss's team: [roleType] 1 staff, 0 distributor; an inactive one cannot be reminded, a reminded one not twice. */
    class Member(val staffOrgId: Long, val nickName: String, val roleType: Int, val active: Boolean = true) { var warned = false }
    /** Boss org id to its team (the staff applications waiting for its check are DistribRoutes'). */
    val teams = HashMap<Long, MutableList<Member>>()
    private fun team(orgId: Long) = teams.getOrPut(orgId) { mutableListOf() }

    /** A service package the shop can buy ([buyType]), in cents; its [subTypes] are the variants (typeValue, price, description). */
    class ServicePackage(val buyType: Int, val name: String, val price: Long, val description: String,
                         val subTypes: List<Triple<Int, Long, String>> = emptyList())
    val servicePackages = mutableListOf<ServicePackage>()

    private fun packageJson(p: ServicePackage) = mapOf("id" to p.buyType.toLong(), "buyType" to p.buyType, "name" to p.name, "price" to p.price,
        "payPrice" to p.price, "descriptionD" to p.description, "subTypes" to p.subTypes.map { (value, price, text) ->
            mapOf("id" to p.buyType.toLong(), "typeValue" to value, "price" to price, "payPrice" to price, "description" to text) })

    /** What the payment's service reports once paid: a recharge credits the balance. */
    fun pay(orderNo: String) {
        val p = payments.first { it.orderNo == orderNo && !it.paid }
        p.paid = true
        p.onPaid()
        if (p.kind == "recharge") wallet(p.orgId).apply { balance += p.amount; records.add(Record(1, p.amount, balance, p.orderNo)) }
    }

    private fun startOfToday() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** A price typed in yuan to cents, keeping its last cent; a bad number is refused. */
    private fun cents(yuan: String?, what: String): Long? = yuan?.takeIf { it.isNotBlank() }?.let {
        val v = it.toBigDecimalOrNull() ?: throw BackendStub.ApiError(500, "${what}格式错误")
        if (v.signum() < 0) throw BackendStub.ApiError(500, "${what}不能为负")
        v.multiply(BigDecimal(100)).setScale(0, java.math.RoundingMode.HALF_UP).toLong()
    }

    init {
        val accounts = backend.accounts
        backend.route("app/org/orderSupply/orderstat") { call ->
            val orgId = accounts.session(call).orgId
            val mine = saleOrders.filter { it.orgId == orgId }
            val today = startOfToday()
            mapOf("todaySales" to mine.filter { it.time >= today && it.status != 1 && it.status != 5 }.sumOf { it.amount },
                "orderNumber" to mine.size, "payment" to mine.count { it.status == 1 }, "send" to mine.count { it.status == 2 },
                "cancel" to mine.count { it.status == 5 })
        }
        backend.route("app/shop/notify/getNotifyStatus") { call ->
            val orgId = accounts.session(call).orgId
            noticeKinds.entries.associate { (type, kind) -> kind.second to notices.count { it.orgId == orgId && it.businessType == type } }
        }
        backend.route("app/shop/notify/lastNotifyMessage") { call ->
            val orgId = accounts.session(call).orgId
            noticeKinds.entries.mapNotNull { (type, kind) ->
                notices.filter { it.orgId == orgId && it.businessType == type }.maxByOrNull { it.time }
                    ?.let { kind.first to mapOf("content" to it.content, "createTime" to it.time) }
            }.toMap()
        }
        backend.route("app/shop/notify/query") { call ->
            val orgId = accounts.session(call).orgId
            val type = call.param("businessType").toInt()
            mapOf("data" to call.page(notices.filter { it.orgId == orgId && it.businessType == type }.sortedByDescending { it.time }
                .map { mapOf("content" to it.content, "businessTime" to it.time, "businessId" to it.businessId) }))
        }
        backend.route("app/account/isSetPwd") { call -> wallet(accounts.session(call).orgId).pwd != null }
        backend.route("app/account/setPwd") { call ->
            val pwd = call.param("password")
            if (!pwd.matches(Regex("[0-9a-fA-F]{32}"))) throw BackendStub.ApiError(500, "密码格式错误")
            wallet(accounts.session(call).orgId).apply { this.pwd = pwd.lowercase(); wrongPwd = 0 }
            null
        }
        // 2 accepted, 1 wrong, 3 five wrong ones in a row (PasswordVerifyObserver reads these).
        backend.route("app/account/verifyPwd") { call ->
            val orgId = accounts.session(call).orgId
            if (call.param("orgId").toLong() != orgId) throw BackendStub.ApiError(500, "无权操作")
            val w = wallet(orgId)
            when {
                w.pwd == null -> throw BackendStub.ApiError(500, "请先设置支付密码")
                w.wrongPwd >= 5 -> 3
                w.pwd == call.param("password").lowercase() -> { w.wrongPwd = 0; 2 }
                else -> { w.wrongPwd++; 1 }
            }
        }
        backend.route("app/account/recharge") { call ->
            val orgId = accounts.session(call).orgId
            val price = call.param("price").toLong()
            if (price <= 0 || price > 300000) throw BackendStub.ApiError(500, "充值金额错误")
            val p = Payment(orgId, "R${nextNo++}", price, call.param("fee").toLong(), "recharge").also { payments.add(it) }
            mapOf("orderNo" to p.orderNo, "sign" to mapOf("timeStamp" to "${System.currentTimeMillis() / 1000}", "nonceStr" to p.orderNo,
                "paySign" to "standin", "mchId" to "standin", "prepayId" to "prepay${p.orderNo}"))
        }
        backend.route("app/account/recharge/record") { call ->
            val w = wallet(accounts.session(call).orgId)
            val types = (call.params["type"] as? List<*>).orEmpty().map { (it as Number).toInt() }
            val month = call.params["month"]?.toString()
            val fmt = java.text.SimpleDateFormat("yyyyMM")
            val inMonth = w.records.filter { month == null || fmt.format(java.util.Date(it.time)) == month }
            val shown = inMonth.filter { types.isEmpty() || 0 in types || it.orderType in types }.sortedByDescending { it.time }
            mapOf("accountOrderInfoDtoList" to call.page(shown, "page", "size").map {
                mapOf("orderType" to it.orderType, "transactionAmount" to it.amount, "balance" to it.balance, "createTime" to it.time, "orderNo" to it.orderNo)
            }, "rechargeAmount" to shown.filter { it.orderType == 1 }.sumOf { it.amount },
                "refundAmount" to shown.filter { it.orderType == 3 || it.orderType == 5 }.sumOf { it.amount },
                "expenseAmount" to shown.filter { it.orderType !in setOf(1, 3, 5) }.sumOf { it.amount })
        }
        backend.route("xcx/org/buy/listXcxRegisterType") { call -> accounts.session(call); servicePackages.map { packageJson(it) } }
        backend.route("xcx/org/buy/type") { call ->
            accounts.session(call)
            packageJson(servicePackages.firstOrNull { it.buyType.toString() == call.param("buyType") } ?: throw BackendStub.ApiError(500, "套餐不存在"))
        }
        backend.route("xcx/org/buy/toPay") { call ->
            val orgId = accounts.session(call).orgId
            if (call.param("orgId").toLong() != orgId) throw BackendStub.ApiError(500, "无权操作")
            val p = servicePackages.firstOrNull { it.buyType.toString() == call.param("buyType") } ?: throw BackendStub.ApiError(500, "套餐不存在")
            val value = call.params["typeValue"]?.toString()?.toInt()
            val price = if (value == null) p.price else p.subTypes.firstOrNull { it.first == value }?.second ?: throw BackendStub.ApiError(500, "套餐不存在")
            val pay = Payment(orgId, "X${nextNo++}", price, 0, "package").also { payments.add(it) }
            mapOf("partnerid" to "standin", "prepayid" to "prepay${pay.orderNo}", "sign" to "standin", "noncestr" to pay.orderNo,
                "timestamp" to "${System.currentTimeMillis() / 1000}")
        }
        backend.route("app/team/message/list") { call -> teamMsgs[accounts.session(call).orgId].orEmpty() }
        // optType 1 removes the entry from the list, 2 tops it, 3 untops it.
        backend.route("app/team/message/settings") { call ->
            val orgId = accounts.session(call).orgId
            val kind = teamMsgKinds[call.param("type").toInt()] ?: throw BackendStub.ApiError(500, "消息类型错误")
            val entry = teamMsgs[orgId]?.get(kind) ?: throw BackendStub.ApiError(500, "消息不存在")
            when (call.param("optType")) {
                "1" -> entry["isShow"] = 1
                "2" -> entry["isTop"] = 2
                "3" -> entry["isTop"] = 1
                else -> throw BackendStub.ApiError(500, "操作类型错误")
            }
            null
        }
        // The customer service code service (the manifest's KEFU_CODE_URL, a path on the stand-in), read as plain JSON;
        // state is orgId_appVersion_from_1_BZ.
        backend.route("kefu/code") { call ->
            val orgId = call.param("state").substringBefore('_').toLongOrNull() ?: throw BackendStub.ApiError(500, "参数错误")
            val s = customerServices[orgId]
            BackendStub.Raw(com.fasterxml.jackson.databind.ObjectMapper().writeValueAsString(
                if (s == null) emptyMap() else mapOf("nick_name" to s.name, "phone" to s.phone, "qr_code_url" to s.qrCode, "headImg" to s.headImg)))
        }
        backend.route("app/org/ycStaff/listV2") { call ->
            val orgId = accounts.session(call).orgId
            val role = (call.params["roleType"] as? Number)?.toInt()
            val word = call.params["searchWhere"]?.toString().orEmpty()
            val shown = team(orgId).filter { it.roleType == role && it.nickName.contains(word) }
            mapOf("staffNum" to team(orgId).count { it.roleType == 1 }, "salesNum" to team(orgId).count { it.roleType == 0 }, "orgNum" to 0,
                "page" to mapOf("data" to call.page(shown).map {
                    mapOf("orgId" to orgId, "staffOrgId" to it.staffOrgId, "nickName" to it.nickName, "isActive" to if (it.active) 2 else 1,
                        "warnMsg" to if (it.warned) 3 else 2, "liveRoomStatus" to if (backend.liveRoom.lives.any { l -> l.orgId == it.staffOrgId && l.status == 2 }) 1 else 0)
                }))
        }
        backend.route("app/org/ycStaff/warnNum") { call ->
            val orgId = accounts.session(call).orgId
            val role = call.param("roleType").toInt()
            mapOf("warnNum" to team(orgId).count { it.roleType == role && it.active && !it.warned }, "smartEtiketAppShowSwitch" to 2)
        }
        // isAllWarn 2 reminds every active member of the role not yet reminded, 1 the one member warnOrgId.
        backend.route("app/org/ycStaff/warnStaff") { call ->
            val orgId = accounts.session(call).orgId
            val role = call.param("roleType").toInt()
            val members = if (call.param("isAllWarn") == "2") team(orgId).filter { it.roleType == role && it.active && !it.warned }
                else listOf(team(orgId).firstOrNull { it.staffOrgId.toString() == call.params["warnOrgId"]?.toString() } ?: throw BackendStub.ApiError(500, "组员不存在"))
            if (members.isEmpty()) throw BackendStub.ApiError(500, "没有需要提醒的组员")
            members.forEach {
                if (!it.active) throw BackendStub.ApiError(500, "组员未激活")
                if (it.warned) throw BackendStub.ApiError(500, "今日已提醒")
            }
            members.forEach { it.warned = true }
            null
        }
        // The freight setting the catalog's order prices read (backend.catalog.freights, in cents).
        backend.route("app/freightSetting/addOrUpdate") { call ->
            val orgId = accounts.session(call).orgId
            val freight = cents(call.params["freight"]?.toString(), "运费") ?: throw BackendStub.ApiError(500, "请输入运费")
            backend.catalog.freights[orgId] = freight to cents(call.params["freeFreightAmount"]?.toString(), "包邮金额")
            mapOf("orgId" to orgId, "freight" to call.params["freight"], "freeFreightAmount" to call.params["freeFreightAmount"])
        }
    }
}
