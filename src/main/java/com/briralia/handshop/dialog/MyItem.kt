/*
 * Row data holder; only iconRes must be given, since the other fields have defaults.
 */
package com.briralia.handshop.dialog

data class MyItem(var type: Int = 0, var iconRes: Int, var title: String = "", var subTitle: String = "")
