// Backend stand-in, live center, history, statistics and the assistant console: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class LiveCenterRoutes(private val backend: BackendStub) {
    /** A live of shop [orgId]; [status] is LiveHelper.LiveStatus' ordinal (1 to live, 2 living, 4 closed). */
    class Live(val liveId: Long, val orgId: Long, var title: String, var status: Int = 2) {
        /** Viewer ids who watched, fans it won, customers who ordered and the orders placed (each its buyer and amount in cents). */
        val viewers = mutableSetOf<Long>()
        /** The viewers (org ids) watching now, and when each shop first watched the live. */
        val online = mutableSetOf<Long>()
        val watchedAt = HashMap<Long, Long>()
        val fans = mutableSetOf<Long>()
        val clients = mutableSetOf<Long>()
        val orders = mutableListOf<Order>()
        /** Each time the live was opened (a watch): the viewer's id. */
        val views = mutableListOf<Long>()
        /** Viewer to the staff member (org id) whose share it came by: the viewer's link carries it, outside the app (tests seed it). */
        val sharers = HashMap<Long, Long>()
        /** Lottery winners (nickName, avatarImg, prizeName) and each sharer's popularity (nick name to the viewers it brought). */
        val winners = mutableListOf<Map<String, Any?>>()
        val popularity = LinkedHashMap<String, Long>()
    }

    /** A buyer's order in a live (buyers order outside the app: tests seed them). */
    class Order(val buyer: Long, val amount: Long)

    /**
     * A staff member's promotion report (`app/org/ycStaff/promote/report`): what of its shop [orgId] it shared (dataType 1 goods,
     * 3 a moment, 4 a live; [dataId]), where to (ShareMoreHelper.Type's toWhere: 7 a WeChat chat's mini program card, 1 朋友圈), and when.
     */
    class Promotion(val staff: Long, val orgId: Long, val dataType: Int, val dataId: Long, val toWhere: Int, val time: Long = System.currentTimeMillis())
    val promotions = mutableListOf<Promotion>()

    private var nextLiveId = 1L
    val lives = mutableListOf<Live>()
    fun addLive(orgId: Long, title: String, status: Int = 2) = Live(nextLiveId++, orgId, title, status).also { lives.add(it) }

    /** The figures of the room [room] (LiveRoomRoutes' store), kept under its id. */
    fun figures(room: LiveRoomRoutes.Live) = lives.firstOrNull { it.liveId == room.id } ?: Live(room.id, room.orgId, room.name.orEmpty(), room.status).also { lives.add(it) }

    private fun room(call: BackendStub.Call, key: String = "liveId") = backend.liveRoom.lives.firstOrNull { it.id == long(call.param(key)) } ?: throw BackendStub.ApiError(500, "直播间不存在")

    /** The shop's own room of the call, for its statistics. */
    private fun ownRoom(call: BackendStub.Call, key: String = "liveId") = room(call, key).also { if (it.orgId != backend.accounts.session(call).orgId) throw BackendStub.ApiError(500, "不是你的直播间") }

    /** The viewers' comments of a room (LiveUserComment), by room id, oldest first; the anchor's @ replies go into a comment's listComment. */
    val comments = HashMap<Long, MutableList<MutableMap<String, Any?>>>()
    /** Room id to the viewers (user ids) forbidden to comment. */
    val forbidden = HashMap<Long, MutableSet<Long>>()
    /** Shop org id to the @ replies it sent, newest first. */
    val atHistory = HashMap<Long, MutableList<String>>()
    private var nextCommentId = 1L
    private val mapper = com.fasterxml.jackson.databind.ObjectMapper()
    fun comment(room: LiveRoomRoutes.Live, userId: Long, name: String, content: String) = mutableMapOf<String, Any?>("id" to "c${nextCommentId++}",
        "liveId" to room.id, "orgId" to room.orgId, "sendType" to 1, "sendUserId" to userId, "sendUserName" to name, "content" to content,
        "createTime" to System.currentTimeMillis(), "listComment" to mutableListOf<Any>()).also { comments.getOrPut(room.id) { mutableListOf() }.add(it) }

    /** Forbids viewer [user] to comment in [room] (forbid 2), or lets it again (1); the room is told (TYPE_LIVE_MUTE, with the viewer's name). */
    fun forbid(room: LiveRoomRoutes.Live, user: Long, forbid: Long) {
        when (forbid) {
            2L -> forbidden.getOrPut(room.id) { mutableSetOf() }.add(user)
            1L -> forbidden[room.id]?.remove(user)
            else -> throw BackendStub.ApiError(500, "参数错误")
        }
        val name = comments[room.id].orEmpty().lastOrNull { long(it["sendUserId"]) == user }?.get("sendUserName")
        backend.liveRoom.socket.pushToRoom(room.id, mapper.writeValueAsString(mapOf("notifyType" to 32, "content" to forbid.toString(),
            "nickName" to name, "orgId" to room.orgId)))
    }

    /** Shops on the recording whitelist (OrgInfo.openRecordingWhite 2), which may go live again from a recording. */
    val recordingWhite = mutableSetOf<Long>()

    /** Shop org id to the anchors (shop org ids) it follows. */
    val follows = HashMap<Long, MutableSet<Long>>()

    /** A room's recording (LiveRecordInfo), by room id (LiveRoomRoutes' store); a room keeping its video has enableVedio 2. */
    val videos = HashMap<Long, MutableList<Map<String, Any?>>>()
    private var nextVideoId = 1L
    fun addVideo(room: LiveRoomRoutes.Live, seconds: Int = 60) {
        room.enableVedio = 2
        videos.getOrPut(room.id) { mutableListOf() }.add(mapOf("id" to nextVideoId++, "liveId" to room.id, "fileFormat" to "mp4",
            "duration" to seconds, "videoUrl" to "${backend.baseUrl}files/live/${room.id}/${nextVideoId}.mp4", "startTime" to room.startTime))
    }

    private fun long(v: Any?) = v?.toString()?.toDoubleOrNull()?.toLong()
    private fun longs(v: Any?) = (v as? List<*>)?.mapNotNull { long(it) }

    /** The lives of the history (informationType 7): the rooms of the shops asked (own shop by default), newest first, filtered. */
    private fun history(call: BackendStub.Call): Any {
        val me = backend.accounts.session(call)
        // A staff member's lives are its bosses' (the boss-live tab).
        val orgs = longs(call.params["orgIds"]) ?: if (me.isStaff) backend.home.bossesOf(me.orgId).map { it.first.orgId } else listOf(me.orgId)
        val types = longs(call.params["liveTypes"])
        val statuses = longs(call.params["liveStatus"])
        val video = long(call.params["enableVideo"])
        val all = backend.liveRoom.lives.filter {
            it.orgId in orgs && (types == null || it.liveType.toLong() in types) && (statuses == null || it.status.toLong() in statuses) &&
                (video == null || it.enableVedio.toLong() == video)
        }.reversed()
        return mapOf("allRecord" to all.size, "data" to call.page(all).map { room ->
            val figures = lives.firstOrNull { it.liveId == room.id }
            mapOf("informationType" to 7, "momentsDto" to mapOf("momentId" to room.id, "liveId" to room.id, "orgId" to room.orgId,
                "momentType" to 7, "liveInfo" to backend.liveRoom.info(room), "livePeopleCount" to (figures?.viewers?.size ?: 0),
                "liveOrderCount" to (figures?.orders?.size ?: 0)))
        })
    }

    init {
        // The moments list: the live history is served here (MomentRoutes' list does not filter lives); other types go on to it.
        val moments = backend.routes.getValue("app/org/goodsSupply/index")
        backend.route("app/org/goodsSupply/index") { call -> if (long(call.params["informationType"]) == 7L) history(call) else moments(call) }
        // A shop's info (ShopRoutes) carries whether it is on the recording whitelist.
        val orgInfo = backend.routes.getValue("app/org/queryByOrgId")
        backend.route("app/org/queryByOrgId") { call ->
            @Suppress("UNCHECKED_CAST") (orgInfo(call) as Map<String, Any?>) + ("openRecordingWhite" to if (long(call.param("orgId")) in recordingWhite) 2 else 1)
        }
        // A message typed in a room's chat (notifyType 4, LiveChatInfo) is one of the room's comments.
        backend.liveRoom.socket.onGroupMessage = { groupId, json ->
            synchronized(backend) {
                val room = backend.liveRoom.lives.firstOrNull { it.imGroupId == groupId }
                val m = mapper.readValue(json, Map::class.java)
                if (room != null && long(m["notifyType"]) == 4L) comment(room, long(m["userId"]) ?: 0L, m["nickName"]?.toString().orEmpty(),
                    m["content"]?.toString().orEmpty())["sourceType"] = m["sourceType"]
            }
        }
        // Deletes a record of the shop's history: the room is gone from the list.
        backend.route("app/orgMoment/delete") { call ->
            val me = backend.accounts.session(call).orgId
            val room = backend.liveRoom.lives.firstOrNull { it.id == long(call.param("momentId")) } ?: throw BackendStub.ApiError(500, "动态不存在")
            if (room.orgId != me) throw BackendStub.ApiError(500, "无权删除")
            if (room.status == 2) throw BackendStub.ApiError(500, "直播中，无法删除")
            backend.liveRoom.lives.remove(room)
            videos.remove(room.id)
            null
        }
        // How long each viewer of a room watched (ms): from its first watch (one without a watch came at the start) to the end, or now.
        fun watched(room: LiveRoomRoutes.Live) = figures(room).let { f ->
            f.viewers.map { (if (room.endTime > 0) room.endTime else System.currentTimeMillis()) - (f.watchedAt[it] ?: room.startTime) } }
        // A live's statistics, from its figures; those watching now (none once it ended), and as its trends below count them
        // the most watching (every viewer by the end) and how long a viewer watched on average (ms).
        backend.route("app/org/live/data/v2/data/summary") { call ->
            val room = ownRoom(call)
            val f = figures(room)
            val watched = watched(room)
            // How long it ran, and the flow it used: the hours it ran.
            mapOf("startTime" to room.startTime, "liveTotalTime" to room.runTime, "netFlow" to backend.liveRoom.hours(room.runTime),
                "pepoleNum" to f.viewers.size, "fansNum" to f.fans.size, "orderNum" to f.orders.size, "orderValue" to f.orders.sumOf { it.amount },
                "lotteryCount" to f.winners.size, "popularityCount" to f.popularity.size, "liveViewNum" to f.views.size, "onlineVisitNum" to (if (room.endTime > 0) 0 else f.online.size),
                "highestOnlineNum" to f.viewers.size, "avgBrowseTime" to (if (watched.isEmpty()) 0L else watched.sum() / watched.size),
                // Its likes, sign-ups, red packets taken and who paid to watch, as LiveRoomRoutes' room keeps them.
                "likeCount" to room.likes.sumOf { it["count"] as Long }, "liveSignedUpCount" to room.signUps.size,
                "receiveRedEnvelopeCount" to room.redPackets.sumOf { it["receiveCount"] as Int }, "totalPayNum" to room.payRecords.size,
                // the shops that relayed it (LiveRoomRoutes' relays)
                "liveDistrCount" to room.relays.map { it["orgId"] }.distinct().size)
        }
        // Its trends (by liveRecordId), from its viewers' first watches (one without a watch came at the start): each minute's
        // viewers watching by then (online) and new then (peopleNum); how long each watched, in PieType's buckets 1 (60 minutes
        // and over) to 6 (under 5), and their sum in minutes.
        fun watches(call: BackendStub.Call) = ownRoom(call, "liveRecordId").let { room -> room to figures(room).let { f -> f.viewers.map { f.watchedAt[it] ?: room.startTime }.sorted() } }
        for ((path, online) in listOf("realTime/online" to true, "realTime/peopleNum" to false)) backend.route("app/org/live/data/v2/$path/statistics") { call ->
            var seen = 0
            watches(call).second.groupBy { java.text.SimpleDateFormat("HH:mm").format(it) }.map { (time, at) -> seen += at.size; mapOf("time" to time, "peopleCount" to if (online) seen else at.size) }
        }
        backend.route("app/org/live/data/v2/browseTime/statistics") { call ->
            val spans = watched(ownRoom(call, "liveRecordId")).map { it / 60_000 }
            val bucket = { m: Long -> listOf(60L, 30L, 20L, 10L, 5L).indexOfFirst { m >= it }.let { if (it < 0) 6 else it + 1 } }
            mapOf("userData" to (1..6).map { type -> mapOf("type" to type, "peopleCount" to spans.count { bucket(it) == type }) }, "browseTimeSum" to spans.sum())
        }
        // The shops that relayed the shop's live (LiveRoomRoutes' relays), paged, each with what its relaying room brought (its figures).
        backend.route("app/org/live/data/v2/share/record") { call ->
            mapOf("page" to call.page(ownRoom(call).relays).map { r -> lives.firstOrNull { it.liveId == long(r["liveId"]) }.let { f ->
                mapOf("orgName" to r["orgName"], "logo" to r["orgLogo"], "peopleNum" to (f?.viewers?.size ?: 0), "browseCount" to (f?.views?.size ?: 0),
                    "orderCount" to (f?.orders?.size ?: 0), "orderAmount" to (f?.orders?.sumOf { it.amount } ?: 0L)) } })
        }
        // A staff member reports its share of something of a shop it works for.
        backend.route("app/org/ycStaff/promote/report") { call ->
            val me = backend.accounts.session(call).orgId
            val org = long(call.param("orgId"))!!
            if (backend.home.bossesOf(me).none { it.first.orgId == org }) throw BackendStub.ApiError(500, "不是该商户的员工")
            promotions.add(Promotion(me, org, call.param("dataType").toInt(), long(call.param("dataId"))!!, call.param("toWhere").toInt()))
            null
        }
        // The staff who promoted the shop's live (their reports), paged: each with its reports and the viewers its shares brought, their watches and orders.
        backend.route("app/org/live/data/v2/staffPromote") { call ->
            val room = ownRoom(call)
            val f = figures(room)
            mapOf("page" to call.page(promotions.filter { it.dataType == 4 && it.dataId == room.id }.groupBy { it.staff }.entries).map { (staff, reports) ->
                val brought = f.sharers.filterValues { it == staff }.keys
                mapOf("staffOrgName" to backend.accounts.byOrg(staff)?.orgName, "logo" to "", "promoteNum" to reports.size, "userNum" to brought.size,
                    "viewNum" to f.views.count { it in brought }, "orderNum" to f.orders.count { it.buyer in brought })
            })
        }
        backend.route("app/org/live/queryLotteryWinUser") { call -> figures(room(call)).winners }
        // The sharers by popularity, most first, paged.
        backend.route("app/org/live/marketing/popularity/list") { call ->
            val ranked = figures(room(call)).popularity.entries.sortedByDescending { it.value }
            call.page(ranked).map { mapOf("nickName" to it.key, "popularity" to it.value) }
        }
        // The assistant console: the shop's newest room and a room's figures.
        backend.route("app/org/live/getLatestLiveId") { call ->
            val me = backend.accounts.session(call).orgId
            backend.liveRoom.lives.lastOrNull { it.orgId == me }?.id ?: throw BackendStub.ApiError(500, "暂无直播")
        }
        backend.route("app/org/live/data/count") { call ->
            val f = figures(ownRoom(call))
            mapOf("pepoleNum" to f.viewers.size, "fansNum" to f.fans.size, "clientNum" to f.clients.size, "orderNum" to f.orders.size, "distrCount" to 0)
        }
        // Real-time comments, newest first: newer than maxId (a poll) or older than minId (the next page).
        backend.route("org/live/user/comment/list") { call ->
            val room = room(call)
            val all = comments[room.id].orEmpty().asReversed()
            val max = all.indexOfFirst { it["id"] == call.params["maxId"] }
            val min = all.indexOfFirst { it["id"] == call.params["minId"] }
            val page = if (max >= 0) all.take(max) else if (min >= 0) all.drop(min + 1) else all
            // relativeTime: how long after the live began the comment came.
            page.take(long(call.params["pageSize"])?.toInt() ?: 20).map { it + ("sendUserForbid" to if (long(it["sendUserId"]) in forbidden[room.id].orEmpty()) 2 else 1) +
                ("relativeTime" to if (room.startTime > 0) (it["createTime"] as Long) - room.startTime else 0L) }
        }
        // Forbids a viewer to comment in the shop's room (forbid 2), or lets it again (1).
        backend.route("org/live/user/update") { call ->
            forbid(ownRoom(call), long(call.param("userId"))!!, long(call.param("forbid")) ?: 0L)
            null
        }
        backend.route("org/live/user/comment/at/list") { call -> atHistory[backend.accounts.session(call).orgId].orEmpty() }
        // The anchor's @ reply to a viewer's comment: kept under the comment, and in the shop's reply history.
        backend.route("web/nologin/im/send/msg") { call ->
            val room = room(call)
            if (long(call.params["orgId"]) != room.orgId) throw BackendStub.ApiError(500, "不是你的直播间")
            val content = call.params["content"]?.toString()
            if (content.isNullOrEmpty()) throw BackendStub.ApiError(500, "请输入@的内容")
            val to = comments[room.id].orEmpty().firstOrNull { it["id"] == call.params["commentId"] } ?: throw BackendStub.ApiError(500, "评论不存在")
            val reply = mapOf("liveId" to room.id, "orgId" to room.orgId, "content" to content, "createTime" to System.currentTimeMillis())
            @Suppress("UNCHECKED_CAST") (to["listComment"] as MutableList<Any>).add(reply)
            to["at"] = 2
            atHistory.getOrPut(room.orgId) { mutableListOf() }.apply { remove(content); add(0, content) }
            reply
        }
        // The lives of the anchors the shop follows (momentType 7, searchRole 4), the ended ones left out on excludeLiveEnd 2.
        backend.route("app/orgMoment/queryMoment") { call ->
            if (long(call.params["momentType"]) != 7L) throw BackendStub.ApiError(404, "接口不存在 app/orgMoment/queryMoment")
            val followed = follows[backend.accounts.session(call).orgId].orEmpty()
            val all = backend.liveRoom.lives.filter { it.orgId in followed && (long(call.params["excludeLiveEnd"]) != 2L || it.status < 4) }.reversed()
            mapOf("total" to all.size, "data" to call.page(all).map { room ->
                mapOf("momentId" to room.id, "liveId" to room.id, "orgId" to room.orgId, "momentType" to 7, "nickName" to backend.accounts.byOrg(room.orgId)?.orgName,
                    "liveInfo" to backend.liveRoom.info(room))
            })
        }
        // A shop watches a live (the simulated live of the home's live module): it counts as a viewer, online now; its first watch is kept.
        backend.route("app/diy/index/watched") { call ->
            val me = backend.accounts.session(call).orgId
            if (long(call.param("orgId")) != me) throw BackendStub.ApiError(500, "参数错误")
            figures(room(call)).apply { viewers += me; online += me; views += me; watchedAt.putIfAbsent(me, System.currentTimeMillis()) }
            null
        }
        // A room's viewers (isOnline 2: those watching now), paged, with their avatars.
        backend.route("org/live/user/list") { call ->
            val f = figures(room(call))
            val users = if (long(call.param("isOnline")) == 2L) f.online else f.viewers
            call.page(users).map { mapOf("avatarImg" to "avatar/$it.png") }
        }
        backend.route("app/org/live/queryLiveRecordVideoList") { call -> videos[long(call.param("liveId"))].orEmpty() }
        // Deletes a room's recording: the room keeps no video (enableVedio 1) and leaves the replay tab.
        backend.route("app/org/live/delVideo") { call ->
            val room = backend.liveRoom.lives.firstOrNull { it.id == long(call.param("liveId")) } ?: throw BackendStub.ApiError(500, "直播间不存在")
            if (room.orgId != backend.accounts.session(call).orgId) throw BackendStub.ApiError(500, "不是你的直播间")
            if (videos.remove(room.id) == null) throw BackendStub.ApiError(500, "回放视频不存在")
            room.enableVedio = 1
            null
        }
        backend.route("app/org/live/data/countOrg") { call ->
            val own = lives.filter { it.orgId == backend.accounts.session(call).orgId }
            mapOf("pepoleNum" to own.flatMap { it.viewers }.toSet().size, "fansNum" to own.flatMap { it.fans }.toSet().size,
                "clientNum" to own.flatMap { it.clients }.toSet().size, "orderNum" to own.sumOf { it.orders.size })
        }
        backend.route("app/org/live/queryFollowLiveList") { call ->
            val followed = follows[backend.accounts.session(call).orgId].orEmpty()
            val living = lives.filter { it.orgId in followed && it.status == 2 }
            val page = call.page(living)
            mapOf("total" to living.size, "list" to page.map { live ->
                val anchor = backend.accounts.byOrg(live.orgId)
                mapOf("orgId" to live.orgId, "liveId" to live.liveId, "orgName" to anchor?.orgName, "logo" to "")
            })
        }
    }
}
