/*
 * A Serializable JSON model that pairs a target type code with its display name; unknown JSON
 * fields are ignored and empty values are left out when it is written.
 */
package com.briralia.handshop.task.task_target.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.briralia.handshop.modle.JsonObject

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
data class TaskTargetType(var typeName: String? = null, var type: Int? = null) : JsonObject,
    Serializable
