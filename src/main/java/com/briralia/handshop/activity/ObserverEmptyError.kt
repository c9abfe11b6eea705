package com.briralia.handshop.activity

/** Raised when a source ends without emitting, e.g. a dialog closed with no button pressed. */
class ObserverEmptyError : RuntimeException("observer empty")
