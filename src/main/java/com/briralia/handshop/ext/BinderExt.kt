/*
 * Function form of View.getBinder, fixed to ViewDataBinding; owner defaults to null.
 */
package com.briralia.handshop.ext

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

fun getBinder(view: View, owner: LifecycleOwner? = null): ViewDataBinding? = view.getBinder<ViewDataBinding>(owner)
