/*
 * Immutable pair of a link display style code and its button text.
 */
package com.briralia.handshop.dialog

class Style(val linkDisplayStyle: Int, val buttonText: String) {
}
