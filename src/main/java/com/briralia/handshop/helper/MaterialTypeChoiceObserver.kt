package com.briralia.handshop.helper

import com.briralia.handshop.modle.KeyValue
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/** Opens the material type picked in the type list dialog (the emitted index into keyValues). */
class MaterialTypeChoiceObserver(
    private val materialJumpFunction: (Int) -> Unit,
    private val keyValues: List<KeyValue>
) : Observer<Int> {
    override fun onSubscribe(d: Disposable) {}
    override fun onNext(position: Int) {
        keyValues.getOrNull(position)?.let { materialJumpFunction(it.key.toInt()) }
    }
    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
