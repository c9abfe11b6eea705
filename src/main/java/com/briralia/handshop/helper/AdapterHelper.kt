/*
 * Builds anonymous BaseQuickAdapter instances from a layout id, a data list and a per-row bind
 * lambda, so callers need no adapter subclass; the binding variant also supplies its own view
 * holder.
 */
package com.briralia.handshop.helper

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.View
import androidx.databinding.ViewDataBinding
import com.briralia.handshop.holder.BindingViewHolder
import com.briralia.handshop.holder.MViewHoder

class AdapterHelper {

    companion object {
        /**
         * JvmOverloads gives Java callers a two-argument form whose default lambda binds nothing.
         */
        @JvmOverloads
        fun <T> createAdapter(@LayoutRes resId: Int, data: List<T>?,
                              function: (MViewHoder, T) -> Unit = { _, _ -> })
                = object : BaseQuickAdapter<T, MViewHoder>(resId, data) {
            override fun convert(helper: MViewHoder, item: T) = function(helper, item)
        }

        /** Same, with rows whose holder carries the row's binding typed [B]. */
        @JvmName("createBindingAdapter")
        fun <T, B : ViewDataBinding> createAdapter(@LayoutRes resId: Int, data: List<T>?,
                                                   function: (BindingViewHolder<B>, T) -> Unit)
                = object : BaseQuickAdapter<T, MViewHoder>(resId, data) {
            // Creating BindingViewHolder here is what lets convert cast every holder to that type.
            override fun createBaseViewHolder(view: View): MViewHoder = BindingViewHolder<B>(view)
            @Suppress("UNCHECKED_CAST")
            override fun convert(helper: MViewHoder, item: T) = function(helper as BindingViewHolder<B>, item)
        }
    }
}
