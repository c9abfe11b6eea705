package com.briralia.handshop.helper

/** Alipay result status codes. */
object AliPayHelper {
    /** Payment succeeded. */
    const val RESULT_STATUS_SUCESS = "9000"

    /** The user cancelled the payment. */
    const val RESULT_STATUS_CANCEL = "6001"
}
