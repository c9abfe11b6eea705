/*
 * Holds a material type id, title and count; id and count may be null.
 */
package com.briralia.handshop.modle

import java.io.Serializable

data class MaterialInfo(
  var materialTypeId: Long? = null,
  var title: String = "",
  var count: Int? = null,
) : JsonObject, Serializable
