package com.briralia.handshop.helper

import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A fragment property kept in its arguments under the property's name; it must be set before it is read. */
class FragmentArgumentDelegate<T : Any> : ReadWriteProperty<Fragment, T> {
    private val nullable = FragmentArgumentDelegateNullable<T>()

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        nullable.getValue(thisRef, property) ?: throw IllegalStateException("argument ${property.name} is not set")

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) = nullable.setValue(thisRef, property, value)
}

fun <T : Any> fragmentArgument(): ReadWriteProperty<Fragment, T> = FragmentArgumentDelegate()

/** Like fragmentArgument, but absent arguments read as defaultValue. */
@Suppress("UNCHECKED_CAST")
fun <T> fragmentArgumentNullable(defaultValue: T? = null): ReadWriteProperty<Fragment, T?> =
    FragmentArgumentDelegateNullable<Any>(defaultValue as Any?) as ReadWriteProperty<Fragment, T?>
