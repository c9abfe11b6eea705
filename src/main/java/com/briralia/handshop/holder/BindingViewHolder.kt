package com.briralia.handshop.holder

import android.view.View
import androidx.databinding.ViewDataBinding

/** Holder whose row binding is typed [B]. */
class BindingViewHolder<B : ViewDataBinding>(view: View) : MViewHoder(view) {
    val binding: B?
        @JvmName("getTypedBinding") get() = getBinding<B>()
}
