package com.briralia.handshop.ext

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/** The binding attached to this view (bound if it is not yet), with [owner] as its lifecycle owner. */
fun <T : ViewDataBinding> View.getBinder(owner: LifecycleOwner? = null): T? =
    (DataBindingUtil.getBinding<T>(this) ?: DataBindingUtil.bind<T>(this))?.also { b ->
        owner?.let { b.lifecycleOwner = it }
    }
