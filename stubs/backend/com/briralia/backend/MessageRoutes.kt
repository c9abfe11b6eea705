// Backend stand-in, the messages the main screen reads: IM messages waiting for an org (taken once
// delivered). The org's brand tasks are TaskRoutes'.
package com.briralia.backend

class MessageRoutes(backend: BackendStub) {
    /** Org id to the IM messages not yet delivered to it. */
    val inbox = HashMap<Long, MutableList<Map<String, Any?>>>()
    private var lastId = 0L

    /** A client's ([talker], [nickname]) text message [content] to the org [orgId], waiting until the org reads its messages. */
    @Synchronized
    fun send(orgId: Long, talker: String, nickname: String, content: String) {
        inbox.getOrPut(orgId) { mutableListOf() } += mapOf("msgId" to ++lastId, "talker" to talker, "nickname" to nickname,
            "content" to content, "msgType" to 1, "msgTime" to System.currentTimeMillis())
    }

    init {
        backend.route("im/getMessages") { call ->
            val orgId = backend.accounts.session(call).orgId
            synchronized(this) { inbox.remove(orgId).orEmpty() }
        }
    }
}
