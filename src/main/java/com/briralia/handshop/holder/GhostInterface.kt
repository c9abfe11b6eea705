package com.briralia.handshop.holder

/** A host (activity or fragment) that can show ghost fragments over its content. */
interface GhostInterface {
    fun ghostHolder(): GhostHolder
}
