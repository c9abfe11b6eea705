/*
 * Enums that pair each server integer code with a named state; Status also carries a display
 * label.
 */
package com.briralia.handshop.modle

enum class AuthStatus(val authStatus: Int) {
    UN_AUTH(0),
    ALREADY_AUTH(1),
    EXPIRE_AUTH(2),
    SOON_AUTH(3),
    MORE_AUTH(-1)
}

enum class Status(val status: Int, val des: String) {
    UN_PROMOTE(0, "未推广"),
    ALREADY_PROMOTE(1, "已推广"),
    MANUAL_PROMOTE(2, "手动推广")
}
