// Backend stand-in, part LIVECENTER, live center, history, statistics and the assistant console: the calls those jobs make, on an in-memory store.
package com.briralia.backend

class LiveCenterRoutes(backend: BackendStub) {
    /** A live of shop [orgId]; [status] is LiveHelper.LiveStatus' ordinal (1 to live, 2 living, 4 closed). */
    class Live(val liveId: Long, val orgId: Long, var title: String, var status: Int = 2) {
        /** Viewer ids who watched, fans it won, customers who ordered and the orders placed. */
        val viewers = mutableSetOf<Long>()
        val fans = mutableSetOf<Long>()
        val clients = mutableSetOf<Long>()
        var orders = 0L
    }

    private var nextLiveId = 1L
    val lives = mutableListOf<Live>()
    fun addLive(orgId: Long, title: String, status: Int = 2) = Live(nextLiveId++, orgId, title, status).also { lives.add(it) }

    /** Shop org id to the anchors (shop org ids) it follows. */
    val follows = HashMap<Long, MutableSet<Long>>()

    init {
        backend.route("app/org/live/data/countOrg") { call ->
            val own = lives.filter { it.orgId == backend.accounts.session(call).orgId }
            mapOf("pepoleNum" to own.flatMap { it.viewers }.toSet().size, "fansNum" to own.flatMap { it.fans }.toSet().size,
                "clientNum" to own.flatMap { it.clients }.toSet().size, "orderNum" to own.sumOf { it.orders })
        }
        backend.route("app/org/live/queryFollowLiveList") { call ->
            val followed = follows[backend.accounts.session(call).orgId].orEmpty()
            val living = lives.filter { it.orgId in followed && it.status == 2 }
            val size = call.param("pageSize").toInt()
            val page = living.drop((call.param("pageIndex").toInt() - 1) * size).take(size)
            mapOf("total" to living.size, "list" to page.map { live ->
                val anchor = backend.accounts.byOrg(live.orgId)
                mapOf("orgId" to live.orgId, "liveId" to live.liveId, "orgName" to anchor?.orgName, "logo" to "")
            })
        }
    }
}
