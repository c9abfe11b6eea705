/*
 * A property delegate that keeps a fragment's value in its arguments Bundle, keyed by the property
 * name, so the value survives recreation. Reads fall back to defaultValue when the entry is absent
 * or null.
 */
package com.briralia.handshop.helper

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FragmentArgumentDelegateNullable<T : Any>(private val defaultValue: T? = null) : ReadWriteProperty<Fragment, T?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        val value = thisRef.arguments?.getValue(property.name)

        return value as T? ?: defaultValue
    }

    /**
     * Creates and attaches a Bundle if the fragment has none; only the first write per key is
     * kept.
     */
    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        val args = thisRef.arguments ?: Bundle().also { bundle: Bundle ->
            thisRef.arguments = bundle
        }
        //若argument已经有值则不处理,因为fragment在系统回收时如果是从回收站恢复并没有调用Fragment构造方法,因此arguments也不会改变
        if (args.containsKey(property.name)) {
            return
        }

        args[property.name] = value
    }
}
