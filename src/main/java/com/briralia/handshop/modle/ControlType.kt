/*
 * Names input control kinds by the integer code held in type.
 */
package com.briralia.handshop.modle

enum class ControlType(val type: Int) {
    SINGLE_TILED(1),
    MULTIPLE_TILED(2),
    SINGLE_DIALOG(3),
    SINGLE_TEXT(4),
    SINGLE_NUM(5),
    MULTIPLE_TEXT(6)
}
