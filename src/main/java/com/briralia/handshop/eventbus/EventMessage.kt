package com.briralia.handshop.eventbus

class EventMessage<T> @JvmOverloads constructor(val code: Int, val data: T? = null)

/** A message that carries only its code. */
fun EventMessage(code: Int): EventMessage<Any> = EventMessage<Any>(code, null)
