// Backend stand-in, task center, promotion and target tasks, reviews, rewards and notices: the calls those jobs make, on an in-memory store.
package com.briralia.backend

import java.util.Calendar

class TaskRoutes(backend: BackendStub) {
    /** The shops' tasks as the app sent them (style 1 content, 2 target; status 1 not started, 2 running, 3 ended), by boss org. */
    val tasks = mutableListOf<MutableMap<String, Any?>>()
    /** The shops' announcements (orgId, title, content, level). */
    val notices = mutableListOf<MutableMap<String, Any?>>()
    /** Staff org id to the tasks that have popped up for it. */
    val read = HashMap<Long, MutableSet<Long>>()
    /** Staff org id to its finished tasks that have popped up for it as finished. */
    val finishedShown = HashMap<Long, MutableSet<Long>>()
    /** The targets (quotas) of the shops' target tasks: id, orgId, name, type (a group of targetTypes), unit; isSystemTarget for the platform's own, counted by themselves, the rest reviewed by hand. */
    val targets = mutableListOf<MutableMap<String, Any?>>()
    /**
     * The task rewards of staff orgs: orgId, title, rewardCashType (1 target, 2 share, 3 promotion), rewardAmount in cents, giveStatus (2 paid out, 1 not yet),
     * giveTime; those a passed submission granted also taskId, detailId and the task's rewardType (1: rewardAmount counts 积分, not cash).
     */
    val rewards = mutableListOf<MutableMap<String, Any?>>()
    /** The work staff submitted for a task's offline target: taskId, detailId, quotaName, staffOrgId, orgName, completeNum, remark, taskImg, status (1 waiting, 2 passed, 3 refused). */
    val submissions = mutableListOf<MutableMap<String, Any?>>()
    private var nextId = 1L

    /** The groups of what a target counts, as the target manager's tabs show them (the platform's; a test may empty them). */
    val targetTypes = mutableListOf(1 to "曝光值", 2 to "客户", 3 to "订单销售", 4 to "课程学习", 5 to "邀请员工")

    /** A task as the app lists it: the promoted object (a moment, product, activity, live or page) beside the task; a headquarters' task (isTop) reaches shops (isShop 1), a shop's own its people. */
    private fun row(task: Map<String, Any?>): Map<String, Any?> {
        val objects = setOf("momentsInfo", "goods", "liveRecord", "xcxDiyPage", "brandActivity")
        return mapOf("task" to task.filterKeys { it !in objects }, "isShop" to if (task["isTop"].int() == 1) 1 else 0) + task.filterKeys { it in objects }
    }

    /** A staff member's detail of a task's target, by id: the task's id, the target's quotaId and the staff org. */
    val details = LinkedHashMap<Long, Triple<Any?, Any?, Long>>()

    private fun detailId(task: Map<String, Any?>, quotaId: Any?, staff: Long) = Triple(task["id"], quotaId, staff).let { d ->
        details.entries.firstOrNull { it.value == d }?.key ?: (nextId++).also { details[it] = d }
    }

    /** What a staff member has done for a target: the sum of the passed submissions of its detail. */
    private fun done(detailId: Any?) = submissions.filter { it["detailId"] == detailId && it["status"] == 2 }.sumOf { it["completeNum"].long() ?: 0 }

    /**
     * A task as a staff member sees it: its shop, and each target with the staff's own detail and the task's kind of reward; the targets the shop defined are reviewed by hand (isManual).
     * It is complete (isComplete 2) when the staff has done each target's share (quotaAvgCount, else quotaTarget), or, for a content task, when the visits
     * the staff brought the shop while it runs (visitNum) reach its shareNum.
     */
    private fun staffRow(backend: BackendStub, task: Map<String, Any?>, staff: Long): Map<String, Any?> {
        val boss = backend.accounts.byOrg(task["orgId"].long())
        val quotas = (task["quotaList"] as? List<*>).orEmpty().map { q ->
            val quota = q as Map<*, *>
            val id = detailId(task, quota["quotaId"], staff)
            val done = done(id)
            quota.mapKeys { it.key.toString() } + mapOf("id" to id, "isManual" to targets.any { it["id"] == quota["quotaId"].long() && it["isSystemTarget"] != true },
                "completeNum" to done, "completeNumShow" to done.toString(), "rewardType" to (task["rewardType"] ?: 0))
        }
        val running = (task["startTime"].long() ?: 0)..(task["endTime"].long() ?: Long.MAX_VALUE)
        val visitNum = backend.home.shop(task["orgId"].long()!!).visits.count { it.staffId == staff && it.time in running }.toLong()
        val complete = if (quotas.isEmpty()) (task["shareNum"].long() ?: 0) in 1..visitNum
            else quotas.all { (it["completeNum"] as Long) >= ((it["quotaAvgCount"] ?: it["quotaTarget"]).long() ?: 0) }
        // A repeating task running now is the task of its current period (a day, week or month).
        val period = periodsOf(task).lastOrNull()?.takeIf { task["status"].int() == 2 }?.let { mapOf("startTime" to it["startTime"], "endTime" to it["endTime"]) }.orEmpty()
        // The staff's place among the task's people: by the targets each has done, then by the work passed.
        val standing = { org: Long -> quotasDone(task, org).toLong() to (task["quotaList"] as? List<*>).orEmpty().sumOf { done(detailId(task, (it as Map<*, *>)["quotaId"], org)) } }
        val mine = standing(staff)
        val ahead = people(backend, task).filter { it != staff }.map(standing).count { it.first > mine.first || it.first == mine.first && it.second > mine.second }
        val reward = rewards.filter { it["orgId"] == staff && it["taskId"] == task["id"] }.sumOf { it["rewardAmount"].long() ?: 0 }
        // 已推广: the staff's reports (LiveCenterRoutes' promotions) of sharing the task's object while it runs (dataType 3 a moment, 1 goods, 4 a live).
        val promoteNum = backend.liveCenter.promotions.count { it.staff == staff && it.orgId == task["orgId"] && it.dataId == task["busId"].long() &&
            it.dataType == mapOf(1 to 3, 2 to 1, 4 to 4)[task["type"].int()] && it.time in running }
        return row(task + period + ("allPeopleNum" to people(backend, task).size)) + mapOf("bossOrgId" to task["orgId"],
            "bossOrgInfo" to mapOf("id" to task["orgId"], "orgName" to boss?.orgName), "staffQuotaList" to quotas, "visitNum" to visitNum, "promoteNum" to promoteNum,
            "isComplete" to if (complete) 2 else 1, "staffTask" to mapOf("completeQuotaNum" to mine.first, "rank" to ahead + 1, "receiveReward" to reward))
    }

    /** A shop's own task with how many of its people have completed it (as each sees it, isComplete 2) and how many not, and the rate in percent. */
    private fun ownRow(backend: BackendStub, task: Map<String, Any?>): Map<String, Any?> {
        val people = people(backend, task)
        val done = people.count { staffRow(backend, task, it)["isComplete"] == 2 }
        return row(task + mapOf("allCompleteNum" to done, "noCompleteNum" to people.size - done)) +
            mapOf("staffNum" to people.size, "staffCompleteNum" to done, "completeRate" to (if (people.isEmpty()) 0 else done * 100 / people.size).toString())
    }

    /** How many of the task's targets [staff] has reached (its passed work up to the target's quotaTarget). */
    private fun quotasDone(task: Map<String, Any?>, staff: Long) = (task["quotaList"] as? List<*>).orEmpty().map { it as Map<*, *> }
        .count { done(detailId(task, it["quotaId"], staff)) >= (it["quotaTarget"].long() ?: Long.MAX_VALUE) }

    /** Whom a task reaches: all the shop's staff, or those it picked (allSelected 0, orgIdList). */
    private fun people(backend: BackendStub, task: Map<String, Any?>): List<Long> = if (task["allSelected"].int() == 0)
        (task["orgIdList"] as? List<*>).orEmpty().mapNotNull { it.long() } else backend.home.staffOf(task["orgId"].long()!!).toList()

    /**
     * A passed submission's reward, for a task paying 积分 (rewardType 1) or cash (2): every quotaAvgCount of the staff's passed work for the target earns
     * its rewardAmount 积分 (rewardCashAmount in cents), up to its rewardMax (rewardMaxCashAmount); what the target has not paid the staff yet is paid out now.
     */
    private fun grant(work: Map<String, Any?>) {
        val task = tasks.first { it["id"] == work["taskId"] }
        val cash = when (task["rewardType"].int()) { 1 -> false; 2 -> true; else -> return }
        val quota = (task["quotaList"] as? List<*>).orEmpty().map { it as Map<*, *> }.firstOrNull { it["quotaId"].long() == work["quotaId"].long() } ?: return
        val each = quota["quotaAvgCount"].long()?.takeIf { it > 0 } ?: return
        val earned = minOf(done(work["detailId"]) / each * (quota[if (cash) "rewardCashAmount" else "rewardAmount"].long() ?: 0),
            quota[if (cash) "rewardMaxCashAmount" else "rewardMax"].long() ?: Long.MAX_VALUE)
        val paid = rewards.filter { it["detailId"] == work["detailId"] }.sumOf { it["rewardAmount"].long() ?: 0 }
        if (earned > paid) rewards.add(mutableMapOf("orgId" to work["staffOrgId"], "taskId" to task["id"], "detailId" to work["detailId"], "title" to task["title"],
            "rewardCashType" to 1, "rewardType" to task["rewardType"].int(), "rewardAmount" to earned - paid, "giveStatus" to 2, "giveTime" to System.currentTimeMillis()))
    }

    /**
     * A task is its own source: the periods of a cyclic task (sourceId) are counted from it. A target the app picked from the
     * target list comes as the target itself ({id, quotaId null}): its id is the task's quotaId.
     */
    fun add(orgId: Long, task: Map<String, Any?>): MutableMap<String, Any?> = (task.filterValues { it != null } +
        (task["quotaList"] as? List<*>)?.let { list -> mapOf("quotaList" to list.map { (it as Map<*, *>) + ("quotaId" to (it["quotaId"] ?: it["id"])) }) }.orEmpty() +
        (nextId++).let { mapOf("id" to it, "sourceId" to it) } + mapOf("orgId" to orgId, "busId" to (task["busId"] ?: orgId), "createTime" to System.currentTimeMillis())).toMutableMap().also { tasks.add(it) }

    /** The periods handed out, by id: the task's id and the period's start and end. */
    val periods = LinkedHashMap<Long, Triple<Any?, Long, Long>>()

    /** A cyclic task's periods (days, weeks or months) from its start up to now, oldest first. */
    private fun periodsOf(task: Map<String, Any?>): List<Map<String, Any?>> {
        val cycle = task["cycle"].int()
        val field = when (cycle) { 2 -> Calendar.DAY_OF_MONTH; 3 -> Calendar.WEEK_OF_YEAR; 4 -> Calendar.MONTH; else -> return emptyList() }
        val cal = Calendar.getInstance().apply {
            timeInMillis = task["startTime"].long() ?: return emptyList()
            listOf(Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).forEach { set(it, 0) }
            if (cycle == 3) set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
            if (cycle == 4) set(Calendar.DAY_OF_MONTH, 1)
        }
        val list = mutableListOf<Map<String, Any?>>()
        // No period runs past the task's end.
        val end = task["endTime"].long() ?: Long.MAX_VALUE
        while (cal.timeInMillis <= minOf(System.currentTimeMillis(), end)) {
            val start = cal.timeInMillis
            cal.add(field, 1)
            val period = Triple(task["id"], start, minOf(cal.timeInMillis - 1, end))
            val id = periods.entries.firstOrNull { it.value == period }?.key ?: (nextId++).also { periods[it] = period }
            list.add(mapOf("id" to id, "startTime" to start, "endTime" to period.third, "cycle" to cycle))
        }
        return list
    }

    private fun of(orgId: Long, style: Int? = null, status: Int? = null) = of(listOf(orgId), style, status)

    private fun of(orgIds: Collection<Long>, style: Int? = null, status: Int? = null) = tasks.filter {
        it["orgId"] in orgIds && (style == null || it["style"].int() == style) && (status == null || it["status"].int() == status)
    }

    /** The counts the task center shows on its tabs, over the tasks of [orgIds]; to a staff member [staff], also what those tasks earned it. */
    private fun count(orgIds: Collection<Long>, staff: Long? = null) = mapOf("start" to of(orgIds, 1, 2).size, "notStart" to of(orgIds, 1, 1).size, "end" to of(orgIds, 1, 3).size,
        "quotaStart" to of(orgIds, 2, 2).size, "quotaNotStart" to of(orgIds, 2, 1).size, "quotaEnd" to of(orgIds, 2, 3).size,
        "noticeNum" to notices.count { it["orgId"] in orgIds }) + staff?.let { earned(orgIds, it) }.orEmpty()

    /** What [staff] earned by the tasks of [orgIds], as its task center heads it: 积分 (金币, those of a headquarters' task, isTop) and cash in cents. */
    private fun earned(orgIds: Collection<Long>, staff: Long): Map<String, Long> = rewards.filter { it["orgId"] == staff }.mapNotNull { reward ->
        val task = of(orgIds).firstOrNull { it["id"] == reward["taskId"] } ?: return@mapNotNull null
        (if (reward["rewardType"].int() != 1) "cashAmount" else if (task["isTop"].int() == 1) "goldCoinNum" else "coinNum") to (reward["rewardAmount"].long() ?: 0)
    }.groupBy({ it.first }, { it.second }).mapValues { it.value.sum() }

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
    private fun Any?.long() = this?.toString()?.toLongOrNull()

    /** The activity plan [id] of the shop [orgId] (SharingRoutes' store), as a promotion task spreads it. */
    private fun plan(backend: BackendStub, orgId: Long, id: Long?) = backend.sharing.activityPlans[orgId].orEmpty()
        .map { it["activity"] as Map<*, *> }.firstOrNull { it["id"] == id } ?: throw BackendStub.ApiError(500, "活动不存在")

    init {
        backend.route("app/org/brand/task/count") { call ->
            val me = backend.accounts.session(call)
            count(listOf(call.params["bossOrgId"]?.toString()?.toLongOrNull() ?: me.orgId), me.orgId.takeIf { me.isStaff })
        }
        backend.route("app/org/brand/task/list") { call ->
            val me = backend.accounts.session(call)
            // A staff member's list without a shop is of all the shops the staff works for.
            val orgIds = call.params["bossOrgId"].long()?.let { listOf(it) }
                ?: if (me.isStaff) backend.home.bossesOf(me.orgId).map { it.first.orgId } else listOf(me.orgId)
            // A list without a style is of content tasks, the style a task has by default.
            var rows = of(orgIds, call.params["style"].int() ?: 1, call.params["status"].int()).asReversed().map { if (it["orgId"] == me.orgId) ownRow(backend, it) else staffRow(backend, it, me.orgId) }
            // A staff member's finishFlag 2 asks for the tasks it has finished, 1 for the others, 0 for all; popUp 2 for those not popped up yet, each once.
            call.params["finishFlag"].int()?.takeIf { me.isStaff && it != 0 }?.let { flag -> rows = rows.filter { (it["isComplete"] == 2) == (flag == 2) } }
            val shown = finishedShown.getOrPut(me.orgId) { HashSet() }.takeIf { call.params["popUp"].int() == 2 }
            val id = { row: Map<String, Any?> -> (row["task"] as Map<*, *>)["id"] as Long }
            if (shown != null) rows = rows.filter { id(it) !in shown }
            val page = call.page(rows)
            shown?.addAll(page.map(id))
            mapOf("brandTaskList" to page, "taskCountDto" to count(orgIds, me.orgId.takeIf { me.isStaff }))
        }
        // A task the boss creates: one without a title is refused; it runs from its start time (now when it starts at once).
        backend.route("app/org/brand/task/add") { call ->
            val boss = backend.accounts.session(call)
            if (call.params["title"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "请填写任务标题")
            val running = (call.params["startTime"].long() ?: 0) <= System.currentTimeMillis()
            // A content task carries what it promotes (busId): the shop's moment (type 1), goods (2), activity plan (3, named activityName), live (4) or page (5).
            val id = call.params["busId"].long()
            val spread = when (call.params["type"].int()) {
                1 -> mapOf("momentsInfo" to backend.moments.moments(boss.orgId).firstOrNull { it["momentId"].long() == id }?.let { backend.moments.item(it)["momentsDto"] })
                2 -> mapOf("goods" to backend.products.of(boss.orgId).firstOrNull { it["id"] == id })
                3 -> plan(backend, boss.orgId, id).let { mapOf("brandActivity" to it + ("activityName" to it["name"])) }
                4 -> mapOf("liveRecord" to backend.liveRoom.lives.firstOrNull { it.id == id && it.orgId == boss.orgId }?.let { backend.liveRoom.info(it) })
                5 -> mapOf("xcxDiyPage" to backend.shops.diyPages.firstOrNull { it["id"].long() == id && it["orgId"] == boss.orgId })
                else -> emptyMap()
            }
            // A target task says whether it starts now (2) or is only created (1); one that starts now without a start time runs from now.
            val status = call.params["status"].int() ?: if (running) 2 else 1
            add(boss.orgId, call.params + spread + mapOf("status" to status, "startTime" to (call.params["startTime"] ?: System.currentTimeMillis().takeIf { status == 2 })))["id"]
        }
        // Edits a task of the shop: its remark, level or status (a start, an end), or the whole of a target task; an ended task stays ended.
        backend.route("app/org/brand/task/update") { call ->
            val orgId = backend.accounts.session(call).orgId
            val task = tasks.firstOrNull { it["id"] == call.param("id").toLong() && it["orgId"] == orgId } ?: throw BackendStub.ApiError(500, "任务不存在")
            if ("remark" in call.params && call.params["remark"].toString().isBlank()) throw BackendStub.ApiError(500, "请填写任务说明")
            if (task["status"].int() == 3 && call.params["status"] != null) throw BackendStub.ApiError(500, "任务已结束")
            task += call.params.filterValues { it != null } - listOf("id", "orgId", "busId")
            null
        }
        // The signed-in staff's cash rewards: what was paid out and what is still to come.
        backend.route("app/staff/task/reward/rewardAmountStatistics") { call ->
            val mine = rewards.filter { it["orgId"] == backend.accounts.session(call).orgId && it["rewardType"].int() != 1 }
            fun sum(paid: Boolean) = mine.filter { (it["giveStatus"].int() == 2) == paid }.sumOf { it["rewardAmount"].long() ?: 0 }
            mapOf("totalRewardAmount" to sum(true), "totalUnReachAmount" to sum(false))
        }
        backend.route("app/staff/task/reward/rewardAmounts") { call ->
            val orgId = backend.accounts.session(call).orgId
            val status = call.params["giveStatus"].int()
            val type = call.params["rewardCashType"].int()
            call.page(rewards.filter { it["orgId"] == orgId && it["rewardType"].int() != 1 && (status == null || it["giveStatus"].int() == status) && (type == null || it["rewardCashType"].int() == type) }.asReversed())
        }
        backend.route("app/org/brand/task/quota/typeList") { call -> backend.accounts.session(call); targetTypes.map { mapOf("type" to it.first, "typeName" to it.second) } }
        backend.route("app/org/brand/task/quota/list") { call ->
            val orgId = backend.accounts.session(call).orgId
            targets.filter { it["orgId"] == orgId && it["type"] == call.param("type").toInt() }
        }
        // A target of the shop's own: named, of a known type, with a unit; a name the shop has already is refused.
        backend.route("app/org/brand/task/quota/add") { call ->
            val orgId = backend.accounts.session(call).orgId
            val name = call.params["name"]?.toString()?.trim()
            if (name.isNullOrEmpty()) throw BackendStub.ApiError(500, "请输入考核指标命名")
            if (call.params["unit"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "请输入指标的使用单位")
            val type = call.params["type"].int()?.takeIf { t -> targetTypes.any { it.first == t } } ?: throw BackendStub.ApiError(500, "请选择指标类型")
            if (targets.any { it["orgId"] == orgId && it["name"] == name }) throw BackendStub.ApiError(500, "指标名称已存在")
            targets.add(mutableMapOf("id" to nextId++, "orgId" to orgId, "name" to name, "type" to type, "unit" to call.param("unit"), "createTime" to System.currentTimeMillis()))
            null
        }
        // Renames a target of the shop: the name its tasks show (showName), beside the target's own; the target manager edits a system target's so.
        backend.route("app/org/brand/task/quota/update") { call ->
            val orgId = backend.accounts.session(call).orgId
            val target = targets.firstOrNull { it["orgId"] == orgId && it["id"] == (call.params["quotaId"] ?: call.params["id"]).long() } ?: throw BackendStub.ApiError(500, "指标不存在")
            target["showName"] = call.params["showName"]?.toString()?.trim()?.takeIf { it.isNotEmpty() } ?: throw BackendStub.ApiError(500, "请输入指标名称")
            null
        }
        backend.route("app/org/brand/task/quota/del") { call ->
            val orgId = backend.accounts.session(call).orgId
            if (!targets.removeIf { it["orgId"] == orgId && it["id"] == call.param("id").toLong() }) throw BackendStub.ApiError(500, "指标不存在")
            null
        }
        backend.route("app/org/brand/notice/list") { call ->
            val mine = notices.filter { it["orgId"] == backend.accounts.session(call).orgId }.asReversed()
            mapOf("data" to call.page(mine), "allRecord" to mine.size)
        }
        // An announcement of the shop, as its edit form loads it.
        backend.route("app/org/brand/notice/select") { call ->
            val orgId = backend.accounts.session(call).orgId
            notices.firstOrNull { it["id"].long() == call.param("id").toLong() && it["orgId"] == orgId } ?: throw BackendStub.ApiError(500, "公告不存在")
        }
        backend.route("app/org/brand/notice/add") { call -> saveNotice(backend, call, mutableMapOf("id" to nextId++, "createTime" to System.currentTimeMillis())) }
        backend.route("app/org/brand/notice/update") { call ->
            val orgId = backend.accounts.session(call).orgId
            val id = call.param("id").toLong()
            saveNotice(backend, call, notices.firstOrNull { it["id"] == id && it["orgId"] == orgId } ?: throw BackendStub.ApiError(500, "公告不存在"))
        }
        // The announcements of the shops a staff member works for, newest first.
        backend.route("app/org/brand/notice/staffList") { call ->
            val bosses = backend.home.bossesOf(backend.accounts.session(call).orgId).map { it.first.orgId }
            val theirs = notices.filter { it["orgId"] in bosses }.asReversed()
            mapOf("data" to call.page(theirs), "allRecord" to theirs.size)
        }
        backend.route("app/org/brand/staff/notReadList") { call ->
            val staff = backend.accounts.session(call).orgId
            val seen = read.getOrPut(staff) { HashSet() }
            backend.home.bossesOf(staff).flatMap { of(it.first.orgId, status = 2) }.filter { seen.add(it["id"] as Long) }.map { staffRow(backend, it, staff) }
        }
        // How many running tasks of the shops a staff member works for it has not seen yet.
        backend.route("app/org/brand/staff/noReadNum") { call ->
            val staff = backend.accounts.session(call).orgId
            backend.home.bossesOf(staff).flatMap { of(it.first.orgId, status = 2) }.count { it["id"] !in read[staff].orEmpty() }
        }
        // The staff's foreground notification: its 今日任务 are the running tasks of its shops it has not completed (the other figures are not served).
        backend.route("app/org/ycStaff/todayNoticeInfo") { call ->
            val staff = backend.accounts.session(call).orgId
            mapOf("notCompleteNumber" to backend.home.bossesOf(staff).flatMap { of(it.first.orgId, status = 2) }.count { staffRow(backend, it, staff)["isComplete"] != 2 })
        }
        // The periods of a task of a shop the staff works for, and the task as it stood in one of them.
        backend.route("app/org/task/detail/getTaskBySourceId") { call ->
            val bosses = backend.home.bossesOf(backend.accounts.session(call).orgId).map { it.first.orgId }
            val task = tasks.firstOrNull { it["sourceId"] == call.param("sourceTaskId").toLong() && it["orgId"] in bosses } ?: throw BackendStub.ApiError(500, "任务不存在")
            periodsOf(task)
        }
        backend.route("app/org/ycStaff/task/rank") { call ->
            backend.accounts.session(call)
            val (taskId, start, end) = periods[call.param("id").toLong()] ?: throw BackendStub.ApiError(500, "任务不存在")
            row(tasks.first { it["id"] == taskId } + mapOf("startTime" to start, "endTime" to end))
        }
        // A task of the shop, or of a shop the staff works for, as its list shows it.
        backend.route("app/org/ycStaff/task/detail") { call ->
            val me = backend.accounts.session(call).orgId
            val task = tasks.firstOrNull { it["id"] == call.param("taskId").toLong() } ?: throw BackendStub.ApiError(500, "任务不存在")
            when (task["orgId"]) {
                me -> row(task)
                in backend.home.bossesOf(me).map { it.first.orgId } -> staffRow(backend, task, me)
                else -> throw BackendStub.ApiError(500, "任务不存在")
            }
        }
        // The shops a staff member works for, as the staff's task center picks one.
        backend.route("app/org/boss/newList") { call ->
            backend.home.bossesOf(backend.accounts.session(call).orgId).map { (boss, _) -> mapOf("orgInfo" to mapOf("id" to boss.orgId, "orgName" to boss.orgName)) }
        }
        // The boss's tasks with work waiting for review, each with its count.
        backend.route("app/org/brand/task/quota/auditList") { call ->
            val orgId = backend.accounts.session(call).orgId
            of(orgId).mapNotNull { task -> submissions.count { it["taskId"] == task["id"] && it["status"] == 1 }.takeIf { it > 0 }?.let { task + ("auditNum" to it) } }
        }
        backend.route("app/org/brand/task/quota/auditListByStatus") { call ->
            val orgId = backend.accounts.session(call).orgId
            val id = call.param("id").toLong()
            if (of(orgId).none { it["id"] == id }) throw BackendStub.ApiError(500, "任务不存在")
            mapOf("data" to submissions.filter { it["taskId"] == id && it["status"] == call.param("status").toInt() }.asReversed()
                .map { if (it["detailId"] == null) it else it + ("totalCompleteNum" to done(it["detailId"])) })
        }
        // A staff member's work for a hand-reviewed target of a running task: a count above 0, pictures (already in the file store) and a remark; it waits for the boss's review.
        backend.route("app/org/brand/task/quota/addContent") { call ->
            val staff = backend.accounts.session(call)
            val (taskId, quotaId, owner) = details[call.params["detailId"].long()] ?: throw BackendStub.ApiError(500, "任务不存在")
            val task = tasks.firstOrNull { it["id"] == taskId && owner == staff.orgId } ?: throw BackendStub.ApiError(500, "任务不存在")
            if (task["status"].int() != 2) throw BackendStub.ApiError(500, "任务未在进行中")
            val count = call.params["completeNum"].int()?.takeIf { it > 0 } ?: throw BackendStub.ApiError(500, "请填写有效的数量")
            val quota = (task["quotaList"] as List<*>).map { it as Map<*, *> }.first { it["quotaId"] == quotaId }
            submissions.add(mutableMapOf("id" to nextId++, "taskId" to taskId, "detailId" to call.params["detailId"].long(), "quotaId" to quotaId,
                "quotaName" to (quota["showName"] ?: quota["name"]), "staffOrgId" to staff.orgId, "orgName" to staff.orgName, "completeNum" to count,
                "remark" to call.params["remark"], "taskImg" to call.params["taskImg"], "status" to 1, "createTime" to System.currentTimeMillis()))
            null
        }
        // How many of a staff member's submissions for a target wait for review.
        backend.route("app/org/brand/task/quota/auditNum") { call ->
            backend.accounts.session(call)
            submissions.count { it["detailId"] == call.param("detailId").toLong() && it["status"] == 1 }
        }
        // The signed-in staff's submissions for a task's target, newest first.
        backend.route("app/org/brand/task/quota/staffAuditList") { call ->
            val staff = backend.accounts.session(call).orgId
            submissions.filter { it["staffOrgId"] == staff && it["taskId"] == call.param("taskId").toLong() && it["quotaId"].long() == call.param("quotaId").toLong() }.asReversed()
        }
        // Who a shop's own content task reached: all its staff, or those it picked (allSelected 0, orgIdList).
        backend.route("app/org/shopPeople") { call ->
            val orgId = backend.accounts.session(call).orgId
            val task = of(orgId).firstOrNull { it["id"] == call.param("taskId").toLong() } ?: throw BackendStub.ApiError(500, "任务不存在")
            mapOf("list" to mapOf("data" to people(backend, task).map { mapOf("fansOrgId" to it, "orgName" to backend.accounts.byOrg(it)?.orgName) }))
        }
        // Passes (2) or refuses (3) a submission of the boss's task, once.
        backend.route("app/org/brand/task/quota/audit") { call ->
            val orgId = backend.accounts.session(call).orgId
            val item = submissions.firstOrNull { s -> s["id"] == call.param("id").toLong() && of(orgId).any { it["id"] == s["taskId"] } } ?: throw BackendStub.ApiError(500, "记录不存在")
            if (item["status"] != 1) throw BackendStub.ApiError(500, "该记录已审核")
            item["status"] = call.param("status").toInt().takeIf { it == 2 || it == 3 } ?: throw BackendStub.ApiError(500, "审核状态错误")
            if (item["status"] == 2) grant(item)
            null
        }
        // The staff's 推广直播: the distribution lives (isShare 2, LiveRoomRoutes' rooms) of the shops it works for that have not ended, newest first, as moments.
        backend.route("app/org/ycStaff/distribution/latestLive") { call ->
            val bosses = backend.home.bossesOf(backend.accounts.session(call).orgId).map { it.first }
            val lives = backend.liveRoom.lives.filter { live -> live.share == 2 && live.status < 4 && bosses.any { it.orgId == live.orgId } }.asReversed()
            mapOf("data" to call.page(lives).map { live ->
                mapOf("momentsDto" to mapOf("momentId" to live.id, "liveId" to live.id, "orgId" to live.orgId, "momentType" to 7, "content" to live.name,
                    "nickName" to bosses.first { it.orgId == live.orgId }.orgName, "imgUrls" to listOfNotNull(live.img), "liveInfo" to backend.liveRoom.info(live)))
            }, "allRecord" to lives.size)
        }
        backend.route("app/org/task/giveReward/rechargeStatus") { call -> backend.accounts.session(call); 1 }
    }
}
