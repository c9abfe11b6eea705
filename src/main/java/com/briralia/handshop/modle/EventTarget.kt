package com.briralia.handshop.modle

import androidx.lifecycle.Lifecycle

/**
 * Waits for the given lifecycle events in order; confirm is true once the last one has been seen.
 */
class EventTarget(private vararg val events: Lifecycle.Event) {
    private var index = 0

    fun confirm(event: Lifecycle.Event): Boolean {
        if (index < events.size && events[index] == event) index++
        return index == events.size
    }
}
