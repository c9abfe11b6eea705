package com.briralia.handshop.utils

/** The number as text, "0" when there is none. */
fun Number?.getIfNullValue(): String = (this ?: 0).toString()

/** The count in ten-thousands ("1.2万") from 10000 on, as it is below. */
fun Long.getTenThousand(): String = DataUtil.num2TenThousand(this, "万")
