package com.briralia.handshop.modle

/** A fragment to show (or none) with the value that decides whether it is shown. */
class FraData<out F, out R>(val fragment: F? = null, val value: R? = null) {
    val result: Boolean
        get() = value == true
}
