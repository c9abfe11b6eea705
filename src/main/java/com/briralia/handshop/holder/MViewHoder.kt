/*
 * Gives adapter rows a data binding that is bound to the row view on demand.
 */
package com.briralia.handshop.holder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseViewHolder

open class MViewHoder(view: View) : BaseViewHolder(view) {

    var dataBinding: Any? = null
    /**
     * Binds itemView on the first call and caches the binding. Later calls cast the cached one, so
     * every caller must ask for the same binding type.
     */
    public fun <B : ViewDataBinding> getBinding(): B {
        return if (dataBinding == null) {
            val db = DataBindingUtil.bind<B>(itemView)
            dataBinding = db
            db as B
        } else {
            dataBinding as B
        }
    }

    /** Runs [block] on this row's binding. */
    fun <B : ViewDataBinding> withBinding(block: B.() -> Unit) {
        getBinding<B>().block()
    }
}
