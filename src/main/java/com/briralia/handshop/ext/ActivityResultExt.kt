package com.briralia.handshop.ext

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** Calls [block] with the result intent this activity finishes with, when it set one. */
fun FragmentActivity.handleResult(block: (Intent) -> Unit) {
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY && isFinishing) {
            val data = runCatching {
                Activity::class.java.getDeclaredField("mResultData").apply { isAccessible = true }.get(this) as? Intent
            }.getOrNull()
            data?.let(block)
        }
    })
}
