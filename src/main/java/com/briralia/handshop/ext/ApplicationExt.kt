/*
 * Gives MApplication extensions, usable only inside ApplicationExt, that return the top activity
 * cast to FragmentActivity and its lifecycle.
 */
package com.briralia.handshop.ext

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.briralia.handshop.MApplication

class ApplicationExt {
    fun MApplication.topAct(): FragmentActivity {
        return MApplication.getInstance().topAct as FragmentActivity
    }

    fun MApplication.lifecycleFormTopAct(): Lifecycle {
        return topAct.lifecycle
    }
}
