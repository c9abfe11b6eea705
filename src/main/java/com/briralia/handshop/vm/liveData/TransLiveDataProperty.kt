/*
 * Acts as a property delegate that keeps a T value in LiveData as its converted form R. Delegate
 * reads map the stored value back with r2T and fall back to initValue when either is null.
 */
package com.briralia.handshop.vm.liveData

import com.fasterxml.jackson.annotation.JsonIgnoreType
import com.briralia.handshop.vm.base.BaseLiveData
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 值 T 经 t2R 转换后存入 LiveData，读取时经 r2T 转回，为空时返回 initValue
 */
@JsonIgnoreType
open class TransLiveDataProperty<T, R>(
    open var initValue: T,
    var t2R: (T?) -> R?,
    var r2T: (R?) -> T?,
) : BaseLiveData<R>(t2R(initValue)),
    ReadWriteProperty<Any?, T?>, Serializable {

    override fun getValue(): R? {
        return super.getValue()
    }

    override fun setValue(value: R?) {
        value?.let {
            r2T(value)
        }
        super.setValue(value)
    }

    override fun getValue(
        thisRef: Any?,
        property: KProperty<*>,
    ): T {
        return (value?.let {
            r2T(it)
        } ?: initValue) as T
    }

    override fun setValue(
        thisRef: Any?,
        property: KProperty<*>,
        data: T?,
    ) {
        // A null assignment stores t2R(initValue), the same value the constructor passed to
        // BaseLiveData while initValue is unchanged.
        value = t2R(data ?: initValue)
    }

}
