/*
 * One filter tab: label, type, sort visibility and direction.
 */
package com.briralia.handshop.fragment.promotaion_analysis

data class TabFilter(
    var tabText: String,
    var tabType: Int = 0,
    var showSort: Boolean = false,
    var descSort: Boolean = true,//是否是倒序
)
