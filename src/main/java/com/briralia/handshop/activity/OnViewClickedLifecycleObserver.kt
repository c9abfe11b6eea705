/*
 * A BaseLifecycleObserver for Boolean results, built from a LifecycleRegistry and a Context with
 * both flags true, adding no overrides.
 */
package com.briralia.handshop.activity

import android.content.Context

import androidx.lifecycle.LifecycleRegistry

import com.briralia.handshop.http.BaseLifecycleObserver

class OnViewClickedLifecycleObserver( mLifecycleRegistry: LifecycleRegistry, context: Context) : BaseLifecycleObserver<Boolean>(
    mLifecycleRegistry,
    context,
    true,
    true
)
