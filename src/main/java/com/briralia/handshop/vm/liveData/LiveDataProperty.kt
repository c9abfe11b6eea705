/*
 * Specializes TransLiveDataProperty so the stored and exposed types match, with identity
 * conversions by default, and adds rebinding to a conditional lifecycle owner.
 */
package com.briralia.handshop.vm.liveData

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.briralia.handshop.ext.condition
import com.briralia.handshop.ext.handleEventOnMain
import com.briralia.handshop.listener.ConditionLifecycleOwner

/**
 * 值类型与代理类型相同的 TransLiveDataProperty
 * T 为值对象
 * setvalue(t:T)
 * getvalue():T?
 * */

open class LiveDataProperty<T> @JvmOverloads constructor(
    override var initValue: T,
    setFun: (T?) -> T? = { it },
    getFun: (T?) -> T? = { it }
) : TransLiveDataProperty<T, T>(initValue, setFun, getFun) {

    var liveDataOwner: ConditionLifecycleOwner? = null
        private set

    /**
     * 销毁上一次绑定的生命周期，并绑定到新的 owner
     */
    fun rebind(owner: LifecycleOwner): ConditionLifecycleOwner {
        // Sends ON_DESTROY to the previous owner's lifecycle before replacing it; on the first
        // call liveDataOwner is null and nothing is sent.
        liveDataOwner?.lifecycle?.handleEventOnMain(Lifecycle.Event.ON_DESTROY)
        liveDataOwner = owner.lifecycle.condition()
        liveDataOwner!!.toStart()
        return liveDataOwner!!
    }


}
