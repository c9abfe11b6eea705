/*
 * AndroidViewModel base whose context and lifecycle are lateinit and set by init. A subclass that
 * reads them before init throws UninitializedPropertyAccessException.
 */
package com.briralia.handshop.vm.base

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle

/**
 * 使用这个可以不用重复应用上下文和生命周期
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    protected lateinit var context: Context
    protected lateinit var lifecycle: Lifecycle

    fun init(lifecycle: Lifecycle, context: Context) {
        this.lifecycle = lifecycle
        this.context = context
    }
}
