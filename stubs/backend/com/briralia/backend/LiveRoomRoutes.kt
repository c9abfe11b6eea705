// Backend stand-in, part LIVEROOM, the live room for the anchor and the audience: the calls those jobs make, on an in-memory store.
// A room belongs to its anchor's org; its status is the index of LiveHelper.LiveStatus (1 to live, 2 living, 3 paused,
// 4 closed, 5 cancelled). The room's socket (chat, notices) is LiveSocket.
package com.briralia.backend

class LiveRoomRoutes(backend: BackendStub) {
    class Live(val id: Long, val orgId: Long) {
        var name: String? = null
        var img: String? = null
        var planStartTime = 0L
        var liveType = 1
        var status = 1
        var share = 1
        var enableVedio = 1
        var watchThreshold: Int? = null
        var livePwd: String? = null
        var payAmount: Long? = null
        var tryTime: Long? = null
        var bgImage: String? = null
        var bgType = 0
        var startTime = 0L
        var endTime = 0L
        /** The room's source, LiveShopInfo.MediaType's index: 4 the anchor's camera, 3 OBS. */
        var mediaType = 4
        val imGroupId get() = "live$id"
    }
    private val accounts = backend.accounts
    private val mapper = com.fasterxml.jackson.databind.ObjectMapper()
    val lives = mutableListOf<Live>()
    private var nextId = 5001L
    /** The socket of the rooms (webSocketUrl of the tests' config). */
    val socket = LiveSocket()

    /** The org's room that is not closed or cancelled, if any. */
    fun current(orgId: Long) = lives.lastOrNull { it.orgId == orgId && it.status < 4 }

    /** A room of [orgId] that is live now, as its anchor's app creates it. */
    fun open(orgId: Long, name: String) = Live(nextId++, orgId).apply {
        this.name = name
        img = "live/cover$id.png"
        status = 2
        startTime = System.currentTimeMillis()
        lives.add(this)
    }

    fun pushUrl(orgId: Long) = "rtmp://127.0.0.1/live/$orgId"

    fun info(live: Live): Map<String, Any?> = mapOf("id" to live.id, "orgId" to live.orgId, "name" to live.name, "img" to live.img,
        "status" to live.status, "liveType" to live.liveType, "planStartTime" to live.planStartTime, "isShare" to live.share,
        "enableVedio" to live.enableVedio, "watchThreshold" to live.watchThreshold, "livePwd" to live.livePwd,
        "payAmount" to live.payAmount, "tryTime" to live.tryTime, "bgImage" to live.bgImage, "bgType" to live.bgType,
        "startTime" to live.startTime, "endTime" to live.endTime, "mediaType" to live.mediaType, "imGroupId" to live.imGroupId,
        "sourceType" to 1, "enableChat" to 1).filterValues { it != null }

    private fun live(call: BackendStub.Call, name: String = "liveId") =
        lives.firstOrNull { it.id.toString() == call.param(name) } ?: throw BackendStub.ApiError(500, "直播间不存在")

    private fun own(call: BackendStub.Call, name: String = "liveId"): Live {
        val account = accounts.session(call)
        return live(call, name).also { if (it.orgId != account.orgId) throw BackendStub.ApiError(500, "不是你的直播间") }
    }

    init {
        backend.route("app/org/live/getLiveInfo") { call ->
            accounts.session(call)
            current(call.param("orgId").toLong())?.let { info(it) }
        }
        backend.route("app/org/live/getLiveShopInfo") { call -> accounts.session(call); info(live(call)) }
        // Another room of the account already being pushed (from another device) would answer 2 (no); here there is none.
        backend.route("app/org/live/queryLivingRecord") { call -> accounts.session(call); null }
        // Creates the anchor's room, or with a liveId resumes it (a paused or scheduled room goes live).
        backend.route("app/org/live/create") { call ->
            val account = accounts.session(call)
            val live = call.params["liveId"]?.let { own(call) } ?: run {
                val name = call.params["name"]?.toString()
                if (name.isNullOrBlank()) throw BackendStub.ApiError(500, "请输入直播标题")
                if (call.params["img"]?.toString().isNullOrBlank()) throw BackendStub.ApiError(500, "请选择封面")
                if (current(account.orgId)?.status == 2) throw BackendStub.ApiError(500, "正在直播中")
                current(account.orgId)?.status = 5
                Live(nextId++, account.orgId).apply {
                    this.name = name
                    img = call.params["img"].toString()
                    liveType = (call.params["liveType"] as? Number)?.toInt() ?: 1
                    planStartTime = (call.params["planStartTime"] as? Number)?.toLong() ?: 0L
                    share = ((call.params["share"] ?: call.params["isShare"]) as? Number)?.toInt() ?: 1
                    enableVedio = (call.params["enableVedio"] as? Number)?.toInt() ?: 1
                    watchThreshold = (call.params["watchThreshold"] as? Number)?.toInt()
                    livePwd = call.params["livePwd"]?.toString()
                    payAmount = (call.params["payAmount"] as? Number)?.toLong()
                    tryTime = (call.params["tryTime"] as? Number)?.toLong()
                    bgImage = call.params["bgImage"]?.toString()
                    bgType = (call.params["bgType"] as? Number)?.toInt() ?: 0
                    if (watchThreshold == 2 && livePwd.isNullOrBlank()) throw BackendStub.ApiError(500, "请设置观看密码")
                    status = 1
                    lives.add(this)
                }
            }
            if (live.planStartTime <= System.currentTimeMillis() || call.params["liveId"] != null) {
                live.status = 2
                if (live.startTime == 0L) live.startTime = System.currentTimeMillis()
            }
            mapOf("id" to live.id, "liveId" to live.id, "pushUrl" to pushUrl(account.orgId))
        }
        backend.route("app/org/live/pushUrl") { call ->
            val account = accounts.session(call)
            if (call.param("orgId") != account.orgId.toString()) throw BackendStub.ApiError(500, "不是你的直播间")
            pushUrl(account.orgId)
        }
        backend.route("app/org/live/pullUrl") { call ->
            accounts.session(call)
            val live = current(call.param("orgId").toLong()) ?: throw BackendStub.ApiError(500, "主播未开播")
            mapOf("RTMP" to pushUrl(live.orgId), "liveId" to live.id)
        }
        // OBS pushes to a server and stream name of its own; the address holds for a day.
        backend.route("app/org/live/getObsPush") { call ->
            val live = own(call)
            mapOf("server" to "rtmp://127.0.0.1/live/", "steamName" to "${live.orgId}?obs=${live.id}",
                "expireTime" to System.currentTimeMillis() / 1000 + 86400, "cbStatus" to 1)
        }
        backend.route("app/org/live/pause") { call ->
            val live = own(call, "id")
            if (live.status != 2) throw BackendStub.ApiError(500, "直播未开始")
            live.status = 3
            mapOf("id" to live.id)
        }
        // Ends the room: it is closed and kept for the close page.
        backend.route("app/org/live/closePush") { call ->
            val live = own(call)
            if (live.status >= 4) throw BackendStub.ApiError(500, "直播已结束")
            live.status = 4
            live.endTime = System.currentTimeMillis()
            socket.pushToRoom(live.id, """{"notifyType":1,"status":4}""")
            true
        }
        // Deletes a scheduled room that has not started (cancelPreLive 2); a started one cannot be.
        backend.route("app/orgMoment/delete/new") { call ->
            val live = own(call)
            if (live.status != 1) throw BackendStub.ApiError(500, "直播已开始，无法取消")
            live.status = 5
            null
        }
        // The room's viewers, as the group's notice reports them: the socket's listeners of the room.
        backend.route("app/im/tencent/getGroupNotification") { call ->
            val live = live(call)
            mapOf("userList" to emptyList<Any>(), "audienceNum" to (if (socket.inRoom(live.id)) 1 else 0), "totalLikeCount" to 0)
        }
        backend.route("app/org/live/getOwnerLastestLottery") { call -> live(call); null }
        backend.route("app/yc/live/redEnvelope/recent") { call -> live(call); null }
        backend.route("app/org/live/getHistoryMsg") { call ->
            val live = live(call)
            synchronized(socket.groups) { socket.groups[live.imGroupId].orEmpty().map { mapper.readValue(it, Map::class.java) } }
        }
    }
}
