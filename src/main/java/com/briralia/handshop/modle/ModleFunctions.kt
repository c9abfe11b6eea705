package com.briralia.handshop.modle

/* Call forms of the ModleExtend helpers: isTrue(x) is x.isTrue(), and so on. */

/** true as 2, false as 1, the server's yes/no. */
val Boolean.intValue: Int
    @JvmName("booleanIntValue") get() = getIntValue()

fun getIntValue(value: Boolean): Int = value.getIntValue()

fun isTrue(value: Int?): Boolean = value.isTrue()

val Int?.isTrue: Boolean
    @JvmName("intIsTrue") get() = isTrue()

fun isValid(value: Long?): Boolean = value.isValid()

fun formatPrice(price: Long?): String = price.formatPrice()

fun formatPriceTwoDecimal(price: Long?): String = price.formatPriceTwoDecimal()

fun toYuanPrice(price: Int?): java.math.BigDecimal = price.toYuanPrice()

fun formatDateTime(time: Long?, pattern: String = "yyyy-MM-dd HH:mm:ss"): String = time.formatDateTime(pattern)

/** Whether the transfer button syncs the product (then its description shows the suggested retail price). */
fun GlobleDisplayInfo.descStyleSync(): Boolean = transferButtonFunction == GlobleDisplayInfo.BTN_TYPE_SYNC

/** Whether a layout's button type is the sync button. */
fun btnStyleSync(buttonType: Int?): Boolean = buttonType == GlobleDisplayInfo.BTN_TYPE_SYNC

fun toCentPrice(value: String): String = value.toCentPrice()
