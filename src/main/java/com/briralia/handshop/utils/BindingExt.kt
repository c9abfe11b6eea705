package com.briralia.handshop.utils

import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** Sets the activity's content from [layoutId] and returns its data binding. */
fun <B : ViewDataBinding> Activity.setContentView(layoutId: Int): B = DataBindingUtil.setContentView(this, layoutId)
