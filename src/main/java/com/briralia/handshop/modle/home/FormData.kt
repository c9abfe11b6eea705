package com.briralia.handshop.modle.home

import com.briralia.handshop.modle.JsonObject

/** One form field: attr is its name, valueStyle "text", "textarea" or "phone", required 2 for yes. */
class FormData : JsonObject {
    var attr: String? = null
    var value: String? = null
    var valueStyle: String? = null
    var required: Int = 0
}

fun isPhoneFormat(formData: FormData): Boolean = formData.valueStyle == "phone"
