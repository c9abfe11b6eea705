package com.briralia.handshop.utils

object FormValidationUtil {
    private val PHONE = Regex("^1\\d{10}$")
    private val ENTERPRISE_ACCOUNT = Regex("^[A-Za-z0-9][A-Za-z0-9_@.\\-]{3,}$")

    /** Mainland mobile number: 11 digits starting with 1. */
    @JvmStatic
    fun checkPhoneNumber(phone: String?): Boolean = phone != null && PHONE.matches(phone.trim())

    /** Enterprise login name or the merchant ID the app shows (digits): at least 4 characters. */
    @JvmStatic
    fun isEnterpriseAccount(account: String?): Boolean = account != null && ENTERPRISE_ACCOUNT.matches(account.trim())
}
