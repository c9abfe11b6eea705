/*
 * Carries the trial video's address, length, cover image address and name, each defaulting to
 * empty or zero.
 */
package com.briralia.handshop.business_school.course_try_video

import com.briralia.handshop.modle.JsonObject

data class CourseTryVideoData(
    var videoUrl: String = "",
    var videoTime: Long = 0,
    var coverUrl: String = "",
    var videoName: String = "",
) : JsonObject
