/*
 * Describes one video by its URL, a spacing value and a cover image, and can go through Jackson
 * and Java serialization.
 */
package com.briralia.handshop.modle.home

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.modle.JsonObject
import java.io.Serializable

/**
 * Unknown JSON fields are skipped on read, and empty strings are left out on write, so a default
 * empty URL or cover is omitted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class VideoInfo(
    var videoUrl: String = "",
    var videoSpacing: Int = 0,
    var coverImg: String = ""
) : JsonObject, Serializable
