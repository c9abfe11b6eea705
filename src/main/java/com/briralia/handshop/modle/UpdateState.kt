package com.briralia.handshop.modle

/** EventBus event telling list screens that moment data changed; [data] carries a count or id. */
class UpdateState @JvmOverloads constructor(val type: Int, val data: Long = 0)
