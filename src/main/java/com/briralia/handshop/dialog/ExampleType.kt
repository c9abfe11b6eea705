/*
 * Example kinds shown by ExampleDescriptionDialog, each with a display name and a numeric code.
 */
package com.briralia.handshop.dialog

enum class ExampleType(var typeName: String, var type: Int) {
    GATHER_POPULARITY("集人气示列", 1),
    ZERO_BUY("0元购示列", 2)

}
