/*
 * Copies field values by reflection from one object into a newly built instance of another class,
 * matching fields by name. transform builds the target and hands off to setField, which walks the
 * source class and then its superclasses. The optional injection callback runs after each copied
 * field, and INJECTION_LIVE_DATA is one such callback that mirrors the value into a companion
 * LiveData field.
 */
package com.briralia.handshop.utils

import com.briralia.handshop.ext.getFieldByName
import com.briralia.handshop.ext.getMethodByName
import java.lang.reflect.Field

class ReflectionUtil {
    companion object {

        /**
         * Returns null when T has no public parameterless constructor, since constructors lists
         * only public ones; otherwise the result holds every same-named field that copied without
         * error.
         */
        inline fun <reified F, reified T> transform(
            from: F,
            noinline injection: ((to: Any, field: Field) -> Unit)? = null
        ): T? {
            var to: T? = null
            // Instantiate T through its first no-arg constructor
            for (constructor in T::class.java.constructors) {
                if (constructor.parameterTypes.isEmpty()) {
                    println("to.class = [$constructor]")
                    println("to.class = [${T::class.java}]")
                    to = constructor.newInstance() as T
                    break
                }
            }
            to?.let {
                setField(F::class.java, from, it, injection)
            }

            println("to.class = [${(to as Any?)?.javaClass}]")
            return to
        }

        /**
         * Extension form of transform, so a call reads source.to<Src, Dst>() from left to right.
         */
        inline fun <reified F, reified T> F.to(noinline injection: ((to: Any, field: Field) -> Unit)? = null): T? = transform<F, T>(this, injection)

        // Copies same-named field values from `from` to `to`, walking up the class hierarchy
        fun <F, T> setField(
            cls: Class<*>, from: F, to: T?,
            injection: ((to: Any, field: Field) -> Unit)? = null
        ) {
            // Only fields declared on cls are visited here, and those of its parents come from the
            // recursive call below; a field that fails to copy is printed and skipped, so the rest
            // still copy.
            cls.declaredFields.forEach { field ->
                field.isAccessible = true

                try {
                    (to as Any).javaClass.getFieldByName(field.name)?.let {
                        it.isAccessible = true
                        it[to] = field[from]
                        injection?.invoke(to, it)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            cls.superclass?.let {
                // The walk ends at the first class whose parent is java.lang.Object.
                if (it.name != Any::class.java.name) {
                    setField(cls.superclass as Class<*>, from, to, injection)
                }
            }
        }

        // Pushes the field's value into the matching "<name>LiveData" field via setValue
        val INJECTION_LIVE_DATA: (Any, Field) -> Unit = { to: Any, field: Field ->
            val liveDataField = to.javaClass.getFieldByName("${field.name}LiveData")
            liveDataField?.let {
                it.isAccessible = true
                // Calls setValue on the LiveData instance held in that field, passing the value
                // just copied into the plain field; nothing happens if either the field or the
                // method is not found.
                it.get(to).javaClass.getMethodByName("setValue", Any::class.java)?.let { f ->
                    f(it.get(to), field.get(to))
                }
            }


        }
    }

}
