package com.briralia.handshop.helper

import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.briralia.handshop.holder.MViewHoder

class AdapterHelper {

    companion object {
        /**
         * JvmOverloads lets Java callers omit the binder. The default binder does nothing, so rows
         * show only the layout's static content.
         */
        @JvmOverloads
        fun <T> createAdapter(@LayoutRes resId: Int, data: List<T>?,
                              function: (MViewHoder, T) -> Unit = { _, _ -> })
                = object : BaseQuickAdapter<T, MViewHoder>(resId, data) {
            override fun convert(helper: MViewHoder, item: T) = function(helper, item)
        }
    }
}
