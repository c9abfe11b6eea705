/*
 * Mirrors a parent Lifecycle into its own LifecycleRegistry, with a stop flag that can pause the
 * mirroring. The constructor links to the parent, and link forwards parent events only while not
 * stopped. toStop sets the flag and sends ON_STOP. toStart clears the flag and replays the
 * parent's reached events.
 */
package com.briralia.handshop.listener

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.briralia.handshop.ext.handleEventOnMain
import java.util.concurrent.atomic.AtomicBoolean

class ConditionLifecycleOwner constructor(
  var parentLifecycle: Lifecycle,
  var stopCondition: ((Long) -> Boolean)? = null
) :
  LifecycleOwner {

  override var lifecycle = LifecycleRegistry(this)
  private val stopFlag = AtomicBoolean(false)

  init {
    link(parentLifecycle)
  }

  fun updateStopCondition(stopCondition: (Long) -> Boolean) {
    this.stopCondition = stopCondition
    toStart()
  }

  fun isNeedStop(curTime: Long): Boolean {
    return stopCondition?.invoke(curTime) ?: false
  }

  fun toStart() {
    stopFlag.set(false)
    // Only events the parent has already reached are replayed: a parent in STARTED yields just
    // ON_START, so this lifecycle never runs ahead of it.
    if (parentLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
      lifecycle.handleEventOnMain(Lifecycle.Event.ON_START)
      if (parentLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        lifecycle.handleEventOnMain(Lifecycle.Event.ON_RESUME)
      }
    }
  }

  /**
   * 标记为停止，若已启动则向lifecycle发送ON_STOP；之后除销毁外不再转发parentLifecycle的事件。
   */
  fun toStop() {
    if (!stopFlag.get()) {
      stopFlag.set(true)
      if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        lifecycle.handleEventOnMain(Lifecycle.Event.ON_STOP)
      }
    }
  }

  fun isStop(): Boolean {
    return stopFlag.get()
  }

  fun link(parentLifecycle: Lifecycle) {
    parentLifecycle.addObserver(object : LifecycleEventObserver {
      override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_DESTROY bypasses the stop flag so the registry always reaches DESTROYED, and the
        // observer then detaches itself from the parent.
        if (event == Lifecycle.Event.ON_DESTROY) {
          source.lifecycle.removeObserver(this)
          lifecycle.handleEventOnMain(event)
        } else {
          if (!stopFlag.get()) {
            lifecycle.handleEventOnMain(event)
          }
        }
      }
    })
  }
}
