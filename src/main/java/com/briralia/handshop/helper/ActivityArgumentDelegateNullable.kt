/*
 * Reads an Activity's launch-intent extra named after the delegated property, cast to T, falling
 * back to defaultValue when the intent, extras or entry is null.
 */
package com.briralia.handshop.helper

import android.app.Activity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ActivityArgumentDelegateNullable<T : Any?>(private val defaultValue: T? = null) :
        ReadOnlyProperty<Activity, T?> {
    override fun getValue(thisRef: Activity, property: KProperty<*>): T? {
        return thisRef
                .intent
                ?.extras
                ?.getValue(property.name)
                ?.let { it as T }
                ?: defaultValue
    }
}
