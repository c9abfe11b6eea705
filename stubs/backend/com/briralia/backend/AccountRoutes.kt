// Backend stand-in, start and account calls: SMS codes (kept in an outbox that stands for the
// user's phone), log in by phone and code, sessions by token, the shop's info, roles and bottom tabs.
package com.briralia.backend

import java.util.UUID

class AccountRoutes(backend: BackendStub) {
    class Account(val phone: String, val orgId: Long) {
        var isNew = true
        var orgName = "店铺$orgId"
        /** The shop's DIY home page: a new shop's page starts with a title module of its name. */
        val homeModules = mutableListOf<Map<String, Any?>>(mapOf("type" to "title", "title" to mapOf("title" to orgName)))
        /** Bottom tabs of a new shop: home and personal center (function ids of the tab bar). */
        val tabs = mutableListOf(tab(201, "首页"), tab(206, "我的"))
    }

    /** Phone number to the last SMS code sent to it. */
    val outbox = LinkedHashMap<String, String>()
    private val accounts = HashMap<String, Account>()
    private val sessions = HashMap<String, Account>()
    private var nextOrgId = 1001L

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
            if (outbox[phone] == null || outbox[phone] != call.param("code")) throw BackendStub.ApiError(500, "验证码错误")
            outbox.remove(phone)
            val account = accounts.getOrPut(phone) { Account(phone, nextOrgId++) }
            val token = UUID.randomUUID().toString()
            sessions[token] = account
            mapOf("token" to token, "orgAccount" to phone, "orgId" to account.orgId, "userId" to account.orgId,
                "isNewUser" to if (account.isNew) 1 else 0).also { account.isNew = false }
        }
        backend.route("app/org/info") { call ->
            val a = session(call)
            mapOf("orgId" to a.orgId, "userId" to a.orgId, "orgName" to a.orgName, "phoneNumber" to a.phone)
        }
        backend.route("app/org/ycStaff/checkIdentityV2") { call ->
            session(call)
            mapOf("isTopOrg" to 0, "isBusinesses" to 1, "isStaff" to 0, "isAdmin" to 0)
        }
        backend.route("app/weixin/user/login/getBingStatus") { call ->
            val a = session(call)
            mapOf("phone" to a.phone, "isBindPhone" to true, "bindPassword" to 0)
        }
        backend.route("orgRole/getRoleList") { call ->
            val a = session(call)
            listOf(mapOf("id" to a.orgId, "name" to a.orgName))
        }
        backend.route("app/org/getFirstUserLogin") { call -> session(call); mapOf("isNewUser" to 0) }
        backend.route("app/xcxCustomTabBar/listByOrgTypeIdV2") { call -> session(call).tabs }
        backend.route("app/diy/index/page") { call ->
            val a = session(call)
            mapOf("id" to a.orgId.toString(), "orgId" to a.orgId, "moudleList" to a.homeModules)
        }
    }

    private companion object {
        var nextTabId = 1L
        fun tab(functionId: Int, name: String) = mapOf("id" to nextTabId++, "functionId" to functionId, "name" to name,
            "relationType" to 1, "sort" to nextTabId, "isDelete" to 0, "selectTextColor" to "#FF5A5F", "unSelectTextColor" to "#666666")
    }
}
