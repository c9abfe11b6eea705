package com.briralia.handshop.vm.base

import io.reactivex.functions.Function

/**
 * LiveData that passes every value set on it through mapper first (no mapper keeps it as is).
 */
open class BaseMapperLiveData<T, R : T>(private val mapper: Function<T, R>? = null) : BaseLiveData<T>() {

    override fun setValue(value: T?) {
        super.setValue(if (value != null && mapper != null) mapper.apply(value) else value)
    }
}
