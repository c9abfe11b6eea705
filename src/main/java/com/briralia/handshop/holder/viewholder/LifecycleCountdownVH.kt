/*
 * Gives each row a lifecycle owner derived from the parent lifecycle. The owner is started when
 * the row view attaches and stopped when it detaches.
 */
package com.briralia.handshop.holder.viewholder

import android.view.View
import androidx.lifecycle.Lifecycle
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.listener.ConditionLifecycleOwner
import com.briralia.handshop.utils.attach

/**
 * @作用: 倒计时的ViewHolder
 */
open class LifecycleCountdownVH(view: View, var parentLifecycle: Lifecycle) : BaseViewHolder(view) {

    val lifecycle: ConditionLifecycleOwner by lazy { ConditionLifecycleOwner(parentLifecycle) }

    /**
     * The listeners are registered at construction, so the first attach also creates the lazy
     * owner.
     */
    init {
        view.attach(onAttach = { v, p0 ->
            lifecycle.toStart()
        }, onDetach = { v, p0 ->
            lifecycle.toStop()
        })
    }
}
