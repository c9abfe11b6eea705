// Backend stand-in, start and account calls: SMS codes (kept in an outbox that stands for the
// user's phone), log in by phone and code or by password (as the app sends it, hashed), WeChat
// login/binding by unionId, password reset, phone change, settings flags and notice switches, sessions by token, the
// shop's info, identities, roles and bottom tabs.
package com.briralia.backend

import java.util.UUID

class AccountRoutes(backend: BackendStub) {
    class Account(var phone: String, val orgId: Long) {
        var isNew = true
        var orgName = "店铺$orgId"
        /** A staff member of a shop (staff app role) instead of a shop owner. */
        var isStaff = false
        /** The shop's DIY home page: a new shop's page starts with a title module of its name. */
        val homeModules = mutableListOf<Map<String, Any?>>(mapOf("type" to "title", "title" to mapOf("title" to orgName)))
        /** The member center's DIY page (page type 3): none, so a member gets the app's own member center. */
        val memberCenterModules = mutableListOf<Map<String, Any?>>()
        /** Bottom tabs of a new shop: home and personal center (function ids of the tab bar). */
        val tabs = mutableListOf(tab(201, "首页", 1), tab(206, "我的", 2))
        var unionId: String? = null
        var nickName: String? = null
        var weChatBindTime: String? = null
        var roleId: Long? = null
        /** The login password as the app sends it, and a login name that may log in instead of the phone (as may the merchant ID the app shows: orgId and 00001). */
        var password: String? = null
        var loginName: String? = null
        /** Fans need the shop's approval to follow: 2 on, 1 off. */
        var openFansCheck = 1
        var isAgent = false
        /** A shop owner who is also staff of a shop: holds both identities. */
        var staffToo = false
        /** The notice switches (enableFollowFan, ...) the shop changed: 2 on, 1 off; the app reads one never set as on. */
        val notices = HashMap<String, Int>()
        /** The shop's online pay (OwnInfo.openPayStatus: 0 none, 1 open, 2 under review, 3 refused), as 我的 → 在线支付 shows it. */
        var openPayStatus = 0
    }

    /** Phone number to the last SMS code sent to it. */
    val outbox = LinkedHashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    private val sessions = HashMap<String, Account>()
    private var nextOrgId = 1001L
    /** The roles a new shop may choose from (id, name); none unless a test arranges them. */
    val roles = mutableListOf<Map<String, Any?>>()

    /** The account of a phone number, made on its first login (a test may arrange it beforehand). */
    fun account(phone: String) = accounts.getOrPut(phone) { Account(phone, nextOrgId++) }

    /** The account of an organisation, by its id. */
    fun byOrg(orgId: Long?): Account? = accounts.values.firstOrNull { it.orgId == orgId }

    fun session(call: BackendStub.Call): Account =
        sessions[call.header("Authorization").orEmpty()] ?: throw BackendStub.ApiError(100001, "登录已失效")

    init {
        backend.route("xcx/member/getValidCode") { call ->
            val phone = call.param("phone")
            if (!phone.matches(Regex("1\\d{10}"))) throw BackendStub.ApiError(500, "手机号格式错误")
            outbox[phone] = (100000 + (Math.random() * 900000).toInt()).toString()
            null
        }
        backend.route("app/verify/login") { call ->
            val phone = call.param("userName")
            takeCode(phone, call.param("code"))
            login(account(phone))
        }
        backend.route("app/account/login") { call ->
            val name = call.param("userName")
            val a = accounts.values.firstOrNull { it.phone == name || it.loginName == name || "${it.orgId}00001" == name }
            if (a?.password == null || a.password != call.param("password")) throw BackendStub.ApiError(500, "账号或密码错误")
            login(a)
        }
        backend.route("app/user/v1/reset/password") { call ->
            val phone = call.param("phone")
            val a = accounts[phone] ?: throw BackendStub.ApiError(500, "手机号尚未注册")
            if (call.param("newPassword") != call.param("confirmPwd")) throw BackendStub.ApiError(500, "两次输入的密码不一致")
            takeCode(phone, call.param("code"))
            a.password = call.param("newPassword")
            null
        }
        backend.route("app/user/bindPhone") { call ->
            val a = session(call)
            val phone = call.param("phone")
            if (call.param("oldPhone") != a.phone) throw BackendStub.ApiError(500, "原手机号验证失败")
            if (accounts.containsKey(phone)) throw BackendStub.ApiError(500, "手机号已经被绑定")
            if (outbox[a.phone] != call.param("oldCode")) throw BackendStub.ApiError(500, "原手机号验证码错误")
            takeCode(phone, call.param("code"))
            outbox.remove(a.phone)
            accounts.remove(a.phone)
            a.phone = phone
            accounts[phone] = a
            mapOf("phone" to phone)
        }
        backend.route("app/org/hasPhone") { call -> accounts.containsKey(call.param("phone")) }
        backend.route("app/org/validCode") { call -> outbox[call.param("phone")] == call.param("code") }
        backend.route("app/orgInfo/getByUnionId") { call ->
            val a = accounts.values.firstOrNull { it.unionId == call.param("unionId") }
            if (a == null) emptyMap() else mapOf("orgId" to a.orgId, "phone" to a.phone)
        }
        backend.route("app/weixin/user/weChatRegisterLogin") { call ->
            val phone = call.param("phone")
            takeCode(phone, call.param("code"))
            val a = account(phone)
            bindWeChat(a, call)
            login(a)
        }
        backend.route("app/weixin/user/login/in") { call ->
            login(accounts.values.firstOrNull { it.unionId == call.param("unionId") } ?: throw BackendStub.ApiError(500, "该微信未绑定账号"))
        }
        backend.route("blank/user/chooseRole") { call ->
            val a = session(call)
            val id = call.param("roleId").toLong()
            if (roles.none { it["id"].toString() == id.toString() }) throw BackendStub.ApiError(500, "身份不存在")
            a.roleId = id
            mapOf("orgId" to a.orgId, "roleId" to id)
        }
        backend.route("app/org/info") { call ->
            val a = session(call)
            mapOf("orgId" to a.orgId, "userId" to a.orgId, "orgName" to a.orgName, "phoneNumber" to a.phone)
        }
        backend.route("app/org/ycStaff/checkIdentityV2") { call ->
            val a = session(call)
            mapOf("isTopOrg" to 1, "isBusinesses" to if (a.isStaff) 1 else 2, "isStaff" to if (a.isStaff || a.staffToo) 2 else 1, "isAdmin" to 1) // 2 is yes, 1 no (DataUtil.isYes)
        }
        backend.route("app/weixin/user/login/getBingStatus") { call ->
            val a = session(call)
            mapOf("phone" to a.phone, "isBindPhone" to true, "bindPassword" to if (a.password == null) 1 else 2)
        }
        backend.route("app/weixin/user/login/getBindWechatStatus") { call -> session(call).unionId != null }
        backend.route("app/weixin/user/login/getWeChatNickNameInfo") { call ->
            val a = session(call)
            if (a.unionId == null) emptyMap() else mapOf("nickName" to a.nickName, "headimgurl" to "", "bindTime" to a.weChatBindTime)
        }
        backend.route("app/weixin/user/login/bind") { call ->
            val a = session(call)
            if (call.param("orgAccount") != a.phone) throw BackendStub.ApiError(500, "账号错误")
            bindWeChat(a, call)
            null
        }
        backend.route("app/weixin/user/login/unbindWebchat") { call ->
            val a = session(call)
            if (a.unionId == null) throw BackendStub.ApiError(500, "未绑定微信")
            a.unionId = null
            a.nickName = null
            a.weChatBindTime = null
            null
        }
        backend.route("app/shop/config/update") { call ->
            val v = call.param("openFansCheck").toInt()
            if (v != 1 && v != 2) throw BackendStub.ApiError(500, "参数错误")
            session(call).openFansCheck = v
            null
        }
        backend.route("app/shop/config/get/new") { call -> session(call).notices }
        backend.route("app/shop/notify/notifySetting") { call ->
            val a = session(call)
            val set = call.params.filterKeys { it.startsWith("enable") }.mapValues { it.value.toString().toIntOrNull() }
            if (set.isEmpty() || set.values.any { it != 1 && it != 2 }) throw BackendStub.ApiError(500, "参数错误")
            set.forEach { (k, v) -> a.notices[k] = v!! }
            null
        }
        backend.route("BzAgent/Index/isAgent") { call ->
            val a = session(call)
            if (call.param("orgId") != a.orgId.toString()) throw BackendStub.ApiError(500, "参数错误")
            mapOf("isAgent" to if (a.isAgent) 1 else 0)
        }
        backend.route("orgRole/getRoleList") { call ->
            session(call)
            call.page(roles)
        }
        backend.route("app/org/getFirstUserLogin") { call -> backend.home.aiLives.remove(session(call).orgId)?.let { mapOf("isNewUser" to 2, "liveId" to it) } ?: mapOf("isNewUser" to 0) }
        backend.route("app/xcxCustomTabBar/listByOrgTypeIdV2") { call -> session(call).tabs }
        backend.route("app/diy/index/page") { call ->
            val a = session(call)
            val memberCenter = call.params["type"]?.toString()?.toDoubleOrNull()?.toInt() == 3
            mapOf("id" to a.orgId.toString(), "orgId" to a.orgId, "moudleList" to if (memberCenter) a.memberCenterModules else a.homeModules)
        }
    }

    private fun takeCode(phone: String, code: String) {
        if (outbox[phone] == null || outbox[phone] != code) throw BackendStub.ApiError(500, "验证码错误")
        outbox.remove(phone)
    }

    private fun bindWeChat(a: Account, call: BackendStub.Call) {
        val unionId = call.param("unionId")
        if (a.unionId != null && a.unionId != unionId) throw BackendStub.ApiError(500, "该手机号已绑定其他微信")
        if (accounts.values.any { it !== a && it.unionId == unionId }) throw BackendStub.ApiError(500, "该微信已绑定其他账号")
        a.unionId = unionId
        a.nickName = call.params["nickName"]?.toString()
        a.weChatBindTime = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(java.util.Date())
    }

    private fun login(account: Account): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        sessions[token] = account
        return mapOf("token" to token, "orgAccount" to account.phone, "orgId" to account.orgId, "userId" to account.orgId,
            "isNewUser" to if (account.isNew) 2 else 1).also { account.isNew = false }
    }

    private companion object {
        var nextTabId = 1L
        fun tab(functionId: Int, name: String, sort: Int) = mapOf("id" to nextTabId++, "functionId" to functionId, "name" to name,
            "relationType" to 1, "sort" to sort, "isDelete" to 0, "selectTextColor" to "#FF5A5F", "unSelectTextColor" to "#666666")
    }
}
