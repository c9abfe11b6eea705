package com.briralia.handshop.utils

import android.view.View
import androidx.lifecycle.Lifecycle

/** Lifecycle of the activity the view is shown in. */
@JvmName("lifecycleOfView")
fun View.getLifecycle(): Lifecycle = lifecycle
