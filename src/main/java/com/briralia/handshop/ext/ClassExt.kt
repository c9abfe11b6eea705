/*
 * Finds a declared field or method by name, including private ones, and walks up the superclasses
 * until one matches. The result is null once the hierarchy is exhausted.
 */
package com.briralia.handshop.ext

import java.lang.reflect.Field
import java.lang.reflect.Method

fun <T> Class<T>.getFieldByName(fieldName: String): Field? {
    var field = this.declaredFields.find {
        it.name == fieldName
    }
    if (field == null) {
        field = this.superclass?.getFieldByName(fieldName)
    }
    return field
}

fun <T> Class<T>.getMethodByName(name: String, vararg parameterTypes: Class<*>): Method? {
    val method = try {
        getDeclaredMethod(name, *parameterTypes)
    } catch (e: NoSuchMethodException) {
        this.superclass?.getMethodByName(name, *parameterTypes)
    }
    return method
}
