/*
 * Paging query for a live room's comments, with optional sort and filter flags.
 */
package com.briralia.handshop.modle.req

import com.fasterxml.jackson.annotation.JsonProperty
import com.briralia.handshop.modle.JsonObject

/** Page request for a room's comments: after maxId, pageSize items. */
class GetLiveCommentListReq(
    var liveId: Long = 0L,
    var pageSize: Int = 20,
    var maxId: String? = null,
    var sort: Int? = null,
    var h5Query: Int? = null,
    var startTime: Long? = null,
    @field:JsonProperty("isAtALL")
    var isAtALL: Int? = null,
) : JsonObject {
    /**
     * minId, newComment, orgId and type are set after construction, and each stays null unless
     * assigned.
     */
    var minId: String? = null
    var newComment: Int? = null
    var orgId: Long? = null
    var type: Int? = null
}
