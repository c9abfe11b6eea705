/*
 * Alias, so the emoji filter is the same StringFilter class.
 */
package com.briralia.handshop.utils

typealias NoEmojiFilter = StringFilter
