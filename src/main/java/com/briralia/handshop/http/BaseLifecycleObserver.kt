/*
 * Ties an observer's dialog to an optional Lifecycle. The init block registers lifecycleObserver,
 * and both ON_DESTROY and onComplete go through doDestroy, which dismisses the dialog and
 * unregisters the observer.
 */
package com.briralia.handshop.http

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

abstract class BaseLifecycleObserver<T>(
  var lifecycle: Lifecycle? = null,
  context: Context,
  isShowDialog: Boolean,
  toastErrorMsg: Boolean
) :
  BaseObserver<T>(context, isShowDialog, toastErrorMsg) {
  val lifecycleObserver: LifecycleEventObserver = LifecycleEventObserver { _, event ->
    when (event) {
      Lifecycle.Event.ON_DESTROY -> {
        dismissDialog()
        doDestroy()
      }
      else -> return@LifecycleEventObserver
    }
  }

  init {
    lifecycle?.addObserver(lifecycleObserver)
  }

  override fun onComplete() {
    super.onComplete()
    doDestroy()
  }

  /**
   * This runs on both the destroy path and the completion path.
   */
  private fun doDestroy() {
    dismissDialog()
    lifecycle?.removeObserver(lifecycleObserver)
  }
}
