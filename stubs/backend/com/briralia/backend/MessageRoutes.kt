// Backend stand-in, messages and brand tasks the main screen reads: IM messages waiting for an
// org (taken once delivered) and the org's brand tasks, paged and filtered by status.
package com.briralia.backend

class MessageRoutes(backend: BackendStub) {
    /** Org id to the IM messages not yet delivered to it. */
    val inbox = HashMap<Long, MutableList<Map<String, Any?>>>()
    /** Org id to its brand tasks (each with a "status"). */
    val tasks = HashMap<Long, MutableList<Map<String, Any?>>>()

    init {
        backend.route("im/getMessages") { call ->
            val orgId = backend.accounts.session(call).orgId
            inbox.remove(orgId).orEmpty()
        }
        backend.route("app/org/brand/task/list") { call ->
            val orgId = backend.accounts.session(call).orgId
            val status = call.params["status"]?.toString()
            val size = call.params["pageSize"]?.toString()?.toInt() ?: 20
            val index = call.params["pageIndex"]?.toString()?.toInt() ?: 1
            val found = tasks[orgId].orEmpty().filter { status == null || it["status"].toString() == status }
            mapOf("brandTaskList" to found.drop((index - 1) * size).take(size))
        }
    }
}
