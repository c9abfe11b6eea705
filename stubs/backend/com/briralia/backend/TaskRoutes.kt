// Backend stand-in, part TASKS, task center, promotion and target tasks, reviews, rewards and notices: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class TaskRoutes(backend: BackendStub) {
    /** The shops' tasks as the app sent them (style 1 content, 2 target; status 1 not started, 2 running, 3 ended), by boss org. */
    val tasks = mutableListOf<MutableMap<String, Any?>>()
    /** The shops' announcements (orgId, title, content, level). */
    val notices = mutableListOf<MutableMap<String, Any?>>()
    /** Staff org id to the tasks that have popped up for it. */
    val read = HashMap<Long, MutableSet<Long>>()
    private var nextId = 1L

    /** A task as the app lists it: the promoted object (a moment, product, activity, live or page) beside the task. */
    private fun row(task: Map<String, Any?>): Map<String, Any?> {
        val objects = setOf("momentsInfo", "goods", "liveRecord", "xcxDiyPage", "brandActivity")
        return mapOf("task" to task.filterKeys { it !in objects }) + task.filterKeys { it in objects }
    }

    fun add(orgId: Long, task: Map<String, Any?>): MutableMap<String, Any?> = (task.filterValues { it != null } +
        mapOf("id" to nextId++, "orgId" to orgId, "busId" to orgId, "createTime" to System.currentTimeMillis())).toMutableMap().also { tasks.add(it) }

    private fun of(orgId: Long, style: Int? = null, status: Int? = null) = tasks.filter {
        it["orgId"] == orgId && (style == null || it["style"].int() == style) && (status == null || it["status"].int() == status)
    }

    /** The counts the task center shows on its tabs. */
    private fun count(orgId: Long) = mapOf("start" to of(orgId, 1, 2).size, "notStart" to of(orgId, 1, 1).size, "end" to of(orgId, 1, 3).size,
        "quotaStart" to of(orgId, 2, 2).size, "quotaNotStart" to of(orgId, 2, 1).size, "quotaEnd" to of(orgId, 2, 3).size,
        "noticeNum" to notices.count { it["orgId"] == orgId })

    private fun <T> page(call: BackendStub.Call, list: List<T>): List<T> {
        val size = call.params["pageSize"]?.toString()?.toInt() ?: 20
        val index = call.params["pageIndex"]?.toString()?.toInt() ?: 1
        return list.drop((index - 1) * size).take(size)
    }

    /** Writes an announcement's fields as sent; one without a title or content is refused. */
    private fun saveNotice(backend: BackendStub, call: BackendStub.Call, notice: MutableMap<String, Any?>): Any? {
        if (call.params["title"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "请填写公告标题")
        if (call.params["content"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "请填写公告内容")
        notice += call.params.filterKeys { it in setOf("title", "content", "level", "url", "urlName", "images", "taskObject") }
        notice["orgId"] = backend.accounts.session(call).orgId
        if (notice !in notices) notices.add(notice)
        return null
    }

    private fun Any?.int() = this?.toString()?.toIntOrNull()

    init {
        backend.route("app/org/brand/task/count") { call ->
            count(call.params["bossOrgId"]?.toString()?.toLongOrNull() ?: backend.accounts.session(call).orgId)
        }
        backend.route("app/org/brand/task/list") { call ->
            val orgId = call.params["bossOrgId"]?.toString()?.toLongOrNull() ?: backend.accounts.session(call).orgId
            // A list without a style is of content tasks, the style a task has by default.
            val found = of(orgId, call.params["style"].int() ?: 1, call.params["status"].int())
            mapOf("brandTaskList" to page(call, found.asReversed()).map(::row), "taskCountDto" to count(orgId))
        }
        backend.route("app/org/brand/notice/list") { call ->
            val mine = notices.filter { it["orgId"] == backend.accounts.session(call).orgId }.asReversed()
            mapOf("data" to page(call, mine), "allRecord" to mine.size)
        }
        backend.route("app/org/brand/notice/add") { call -> saveNotice(backend, call, mutableMapOf("id" to nextId++, "createTime" to System.currentTimeMillis())) }
        backend.route("app/org/brand/notice/update") { call ->
            val orgId = backend.accounts.session(call).orgId
            val id = call.param("id").toLong()
            saveNotice(backend, call, notices.firstOrNull { it["id"] == id && it["orgId"] == orgId } ?: throw BackendStub.ApiError(500, "公告不存在"))
        }
        backend.route("app/org/brand/staff/notReadList") { call ->
            val staff = backend.accounts.session(call).orgId
            val seen = read.getOrPut(staff) { HashSet() }
            backend.home.bossesOf(staff).flatMap { of(it.first.orgId, status = 2) }.filter { seen.add(it["id"] as Long) }.map(::row)
        }
        // The shops a staff member works for, as the staff's task center picks one.
        backend.route("app/org/boss/newList") { call ->
            backend.home.bossesOf(backend.accounts.session(call).orgId).map { (boss, _) -> mapOf("orgInfo" to mapOf("id" to boss.orgId, "orgName" to boss.orgName)) }
        }
        backend.route("app/org/brand/task/quota/auditList") { call -> backend.accounts.session(call); emptyList<Any>() }
        backend.route("app/org/task/giveReward/rechargeStatus") { call -> backend.accounts.session(call); 1 }
    }
}
