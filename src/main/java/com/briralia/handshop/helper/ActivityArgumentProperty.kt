/*
 * Non-null counterpart for Activity arguments: the intent extra keyed by the property's name, cast
 * to T.
 */
package com.briralia.handshop.helper

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityArgumentProperty<T : Any?> : ReadOnlyProperty<Activity, T> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        val value = thisRef
                .intent
                ?.extras
                ?.getValue(property.name)

        // A missing intent, extras or entry throws rather than returning null.
        return value?.let { it as T }
                ?: throw IllegalStateException("Property ${property.name} could not be read")
    }
}
