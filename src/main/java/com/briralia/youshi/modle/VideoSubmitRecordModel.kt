/*
 * Data for one demand record. Its state is kept as a plain Int, not as the enum.
 */
package com.briralia.youshi.modle

import com.briralia.handshop.modle.JsonObject
import com.briralia.handshop.modle.UserDemandModel

/**
 * A submitted video-making demand: its answers, state and the official reply.
 */
class VideoSubmitRecordModel(
    var id: Long = 0,
    var orderNo: String = "",
    var status: Int = Status.TO_BE_PAID.value,
    var createTime: Long = 0,
    var data: List<UserDemandModel> = arrayListOf(),
    var replayContent: String = "",
    var replayTime: Long = 0
) : JsonObject {
    /**
     * Values that status takes; it defaults to 1 (TO_BE_PAID), and any other int matches no
     * constant.
     */
    enum class Status(val value: Int) {
        TO_BE_PAID(1),
        PAID(2),
        CANCEL(3)
    }
}
