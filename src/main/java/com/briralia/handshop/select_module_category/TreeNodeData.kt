/*
 * A plain id and name pair for one tree node, both with defaults.
 */
package com.briralia.handshop.select_module_category

data class TreeNodeData(
    val id: Long = 0,
    val name: String = "",
)
