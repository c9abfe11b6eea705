package com.briralia.handshop.activity

/** Raised when a chain needs a context the page no longer has. */
class ContextIsNullException : RuntimeException("context is null")
