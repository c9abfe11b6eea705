// Backend stand-in, the messages the main screen reads: IM messages waiting for an org (taken once
// delivered). The org's brand tasks are TaskRoutes'.
package com.briralia.backend

class MessageRoutes(backend: BackendStub) {
    /** Org id to the IM messages not yet delivered to it. */
    val inbox = HashMap<Long, MutableList<Map<String, Any?>>>()
    init {
        backend.route("im/getMessages") { call ->
            val orgId = backend.accounts.session(call).orgId
            inbox.remove(orgId).orEmpty()
        }
    }
}
