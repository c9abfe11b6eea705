/*
 * Extension helpers that turn stored integer values into display text and back: amounts held in
 * cents (hundredths of a yuan) become yuan strings or styled CharSequences, and yuan strings
 * become cents again. Several helpers share one pipeline: divide by 100 with BigDecimal, then
 * scale or strip trailing zeros. The styled variants build their text through TextSpanHelper. The
 * profit helpers run in order: profitInfo computes one spec's margin, mathProfitRange picks the
 * lowest and highest, and getProfitRateStr formats that pair. Integer flags use 2 for true and 1
 * for false.
 */
package com.briralia.handshop.modle

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.helper.TextSpanHelper.newInstance
import com.briralia.handshop.modle.goods.ProfitRateInfo
import com.briralia.handshop.modle.goods.ProfitRateInterface
import com.briralia.handshop.utils.StringUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat

/**
 * 值为2时表示是
 */
fun Int?.isTrue(): Boolean = this == 2

/**
 * 验证Long类型的ID是否有效
 */
fun Long?.isValid(): Boolean {
    // Null and zero are invalid; negative IDs pass.
    return this != null && this != 0L;
}

/**
 * 格式化价格，从分转成元，并且不足两位小数的不会补0
 */
fun Long?.formatPrice(): String {
    // Division by 100 is exact, so no rounding occurs: 150 gives "1.5" and 1800 gives "18".
    if (this == null) return ""
    return this
            .toBigDecimal()
            .divide(BigDecimal(100))
            .stripTrailingZeros()
            .toPlainString()
}

/**
 * 格式化价格带单位
 */
fun Long?.formatPriceWithUnit(): CharSequence {
    // Treats the receiver as cents, so autoIndent divides by 100 first; null gives "" here, while
    // autoIndent gives "0".
    return if (this == null) "" else this.autoIndent(100.0)
}

/**
 * 把数字转换成带单位的
 */
fun Long?.autoIndent(basicDivide: Double = 1.0): CharSequence {
    // basicDivide is how many raw units make one displayed unit, for example 100 for cents; null
    // or a zero divisor shows "0".
    if (this == null || basicDivide == 0.0) return "0"
    val wd = 10000 * basicDivide
    val yd = 100000000 * basicDivide
    val wdBD = BigDecimal(wd)
    val ydBD = BigDecimal(yd)
    // The first pass rounds to two decimals of the ten-thousand or hundred-million unit, so the
    // second pass sees the rounded value. Example with basicDivide 1: 99995 becomes 9.9995, which
    // rounds to 10.00 and gives 100000, so it is then labelled "W+" instead of "W".
    val longValue = when {
        this >= yd -> {
            (this.toBigDecimal().divide(ydBD).setScale(2, BigDecimal.ROUND_HALF_UP) * ydBD).toLong()
        }
        this >= wd -> {
            (this.toBigDecimal().divide(wdBD).setScale(2, BigDecimal.ROUND_HALF_UP) * wdBD).toLong()
        }
        else -> this
    }
    var token = ""
    var divide = basicDivide
    var scale = 0
    var roundingMode = BigDecimal.ROUND_DOWN
    // Example with basicDivide 1: 12345 is rounded to 12300, stays below 100000 and shows "1.23W".
    // 123456 is rounded to 123500, reaches 100000, gets scale 0 and shows "12W+".
    when {
        longValue >= yd -> {
            token = "亿+"
            divide = yd
            scale = 2
            roundingMode = BigDecimal.ROUND_HALF_UP
        }
        longValue >= wd -> {
            if (longValue >= 100000 * basicDivide) {
                token = "W+"
            } else {
                token = "W"
                scale = 2
            }
            divide = wd
            roundingMode = BigDecimal.ROUND_HALF_UP
        }
        // Small values keep two decimals; other values below the ten-thousand threshold are
        // truncated to whole units. With cents, 1234 gives "12.34" and 12345 gives "123".
        longValue < 100 * basicDivide -> {
            scale = 2
        }
    }
    // The number and the unit token are appended separately, so the token can carry its own size
    // argument.
    return newInstance()
            .append(longValue.toBigDecimal()
                    .divide(BigDecimal(divide))
                    .setScale(scale, roundingMode)
                    .mStripTrailingZeros()
                    .toPlainString())
            .append(token, 14)
            .build()
}

fun BigDecimal.mStripTrailingZeros(): BigDecimal {
    // Any zero, including a scaled one such as 0.00, is returned as plain BigDecimal.ZERO so it
    // prints as "0".
    return if (BigDecimal.ZERO.compareTo(this) == 0) BigDecimal.ZERO
    else stripTrailingZeros()
}

/**
 * 格式化价格并且带人民币符号
 */
fun Long.formatPriceWithSymbol(): String {
    return "¥${formatPrice()}"
}

/**
 * 格式化价格保留两位小数，如1.50，18.00
 */
fun Long?.formatPriceTwoDecimal(): String {
    // Always two decimals, truncated rather than rounded: 150 gives "1.50".
    if (this == null) return "0.00"
    return this
            .toBigDecimal()
            .divide(BigDecimal(100))
            .setScale(2, BigDecimal.ROUND_DOWN)
            .toString()
}

/**
 * 格式化价格保留两位小数,并带人民币符号
 */
fun Long?.formatPriceTwoDecimalWithSymbol(): String {
    return "¥${formatPriceTwoDecimal()}"
}

/**
 * 格式化成元的价格
 */
fun Int?.toYuanPrice(): BigDecimal {
    // Null yields zero. 150 gives 1.5, with the scale widened to fit the exact quotient.
    if (this == null) return "0".toBigDecimal()
    return this
            .toBigDecimal()
            .divide(BigDecimal(100))
}

/**
 * 格式化成元的价格
 */
fun Long?.toYuanPrice(): BigDecimal {
    if (this == null) return "0".toBigDecimal()
    return this
            .toBigDecimal()
            .divide(BigDecimal(100))
}

/**
 * 格式化时间
 */
fun Long?.formatDateTime(pattern: String = "yyyy-MM-dd HH:mm:ss"): String {
    if (this == null) return ""
    // The pattern is formatted with the default locale and time zone; the Long is read as epoch
    // milliseconds.
    val sdf = SimpleDateFormat(pattern)
    return sdf.format(this)
}

/**
 * 转换成分发价格
 */
fun String.toCentPrice(): String {
    return StringUtil.changeY2F(this)
}

/**
 * 转换成分发价格
 */
fun String.toLongCentPrice(): Long {
    // Any fraction beyond whole cents is truncated: "12.345" gives 1234. A non-numeric string
    // makes the BigDecimal constructor throw NumberFormatException.
    return if (TextUtils.isEmpty(this)) 0L
    else BigDecimal(this).multiply("100".toBigDecimal()).toLong()
}

/**
 * 隐藏部分字符串
 */
fun String.hideSome(hideStart: Int, hideEnd: Int, replaceWith: String): String {
    var result = this
    // An out-of-range or empty range returns the string unchanged. Example:
    // "13812345678".hideSome(3, 7, "*") gives "138****5678".
    if (hideStart >= 0 && hideEnd <= this.length && hideEnd > hideStart) {
        val charHead = this.subSequence(0, hideStart)
        val charBottom = this.subSequence(hideEnd, this.length)
        val hideCount = hideEnd - hideStart
        val builder = StringBuilder(charHead)
        if (hideCount > 0) {
            for (it in 0 until hideCount) {
                builder.append(replaceWith)
            }
        }
        result = builder.append(charBottom).toString()
    }
    return result
}

val ProfitRateInterface.profitInfo: ProfitRateInfo?
    get() {
        // Uses the spec's sale price and buy price; it is null when either price is null or zero.
        return mathProfitInfo(pSalePrice, pBuyPrice)
    }

/**
 * 获取利润的文本数据
 */
fun List<ProfitRateInfo>.getProfitRateStr(): String? {
    if (isNotEmpty()) {
        // The list is expected in mathProfitRange order, minimum then maximum. A range is shown
        // only when the two profit amounts differ, and the texts come from profitRate.
        return if (size == 2 && get(0).profit != get(1).profit) {
            "利润率${get(0).profitRate}%~${get(1).profitRate}%"
        } else {
            "利润率${get(0).profitRate}%"
        }
    }
    return null
}

/**
 * 根据规格列表，计算区间利润
 */
fun mathProfitRange(profitRateIList: List<ProfitRateInterface>): List<ProfitRateInfo> {
    var minProfitInfo: ProfitRateInfo? = null
    var maxProfitInfo: ProfitRateInfo? = null

    // Specs without valid prices are skipped. The strict comparisons keep the first spec seen on
    // ties.
    profitRateIList.forEach { profitInterface ->
        val proInfo = profitInterface.profitInfo
        proInfo?.let {
            if (minProfitInfo == null || it.profit < minProfitInfo?.profit ?: 0L) {
                minProfitInfo = it
            }
            if (maxProfitInfo == null || it.profit > maxProfitInfo?.profit ?: 0L) {
                maxProfitInfo = it
            }
        }
    }
    // A single valid spec is added twice, as both minimum and maximum; no valid spec gives an
    // empty list.
    val list = mutableListOf<ProfitRateInfo>()
    minProfitInfo?.let {
        list.add(it)
    }
    maxProfitInfo?.let {
        list.add(it)
    }
    return list
}

/**
 * 计算规格的利润
 */
fun mathProfitInfo(salePrice: Long?, buyPrice: Long?): ProfitRateInfo? {
    if (salePrice.isValid() && buyPrice.isValid()) {
        // A sale price below the buy price is clamped to zero profit and zero rate.
        val priceDiff = (salePrice!! - buyPrice!!).coerceAtLeast(0)
        // The rate is a percentage of the buy price, rounded half-up to two decimals: sale 1500
        // and buy 1000 give profit 500 and rate 50.0.
        val rate = (priceDiff / buyPrice.toDouble()).toBigDecimal().multiply(BigDecimal(100))
                .setScale(2, RoundingMode.HALF_UP).toDouble()
        return ProfitRateInfo(priceDiff, rate)
    }
    return null
}

/**
 * 获取人民币价格带符号的文本
 */
fun Long?.getRmbPrice(
    rmbTextSize: Int? = null,
    priceTextSize: Int? = null,
    textColor: Int? = null
): CharSequence {
    // The symbol and the digits each get their own size span, and share the optional colour span;
    // a null argument passes null in place of that span.
    return newInstance()
            .append("¥",
                    rmbTextSize?.let { TextSpanHelper.createTextSizeSpan(it) },
                    textColor?.let { TextSpanHelper.createForegroundColorSpan(it) })
            .append(formatPrice(),
                    priceTextSize?.let { TextSpanHelper.createTextSizeSpan(it) },
                    textColor?.let { TextSpanHelper.createForegroundColorSpan(it) })
            .build()
}

fun Int.getRmbPrice(
    rmbTextSize: Int? = null,
    priceTextSize: Int? = null,
    textColor: Int? = null
): CharSequence = this.toLong().getRmbPrice(rmbTextSize, priceTextSize, textColor)

/**
 * 重新格式化人民币可以的文本
 */
fun String.reFormatRmbPrice(
    rmbTextSize: Int? = null,
    priceTextSize: Int? = null,
    textColor: Int? = null
): CharSequence {
    // Only text that begins with "¥" is restyled. replace removes every "¥", not just the leading
    // one.
    if (this.startsWith("¥")) {
        return newInstance()
                .append("¥",
                        rmbTextSize?.let { TextSpanHelper.createTextSizeSpan(it) },
                        textColor?.let { TextSpanHelper.createForegroundColorSpan(it) })
                .append(this.replace("¥", ""),
                        priceTextSize?.let { TextSpanHelper.createTextSizeSpan(it) },
                        textColor?.let { TextSpanHelper.createForegroundColorSpan(it) })
                .build()
    } else {
        return this
    }
}

/**
 * 设置价格文本样式，¥符号及"起"字使用小字号
 */
fun CharSequence.reFormat(
    smallTextSize: Int? = null,
    bigTextSize: Int? = null,
    textColor: Int? = null): CharSequence {
    val priceStr=this.toString()
    // Empty input returns a plain String without spans.
    if(priceStr.isEmpty())return priceStr
    val sp = priceStr.indexOf("¥")
    val qi = priceStr.indexOf("起")
    val style = SpannableStringBuilder(this)
    bigTextSize?.let {
        style.setSpan(TextSpanHelper.createTextSizeSpan(it), 0, priceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    textColor?.let {
        style.setSpan(TextSpanHelper.createForegroundColorSpan(it), 0, priceStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    // Only the first "¥" and the first "起" are found. The small size covers everything from index
    // 0 through the "¥", and it is layered over the whole-text size span.
    if (sp != -1 && smallTextSize != null) {
        style.setSpan(TextSpanHelper.createTextSizeSpan(smallTextSize), 0, sp + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    if (qi != -1 && smallTextSize != null) {
        style.setSpan(TextSpanHelper.createTextSizeSpan(smallTextSize), qi, qi + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    return style
}

/**
 * 转换成带人民币符号的cs
 */
fun Long.getPriceRmb(textSize: Int? = null, textColor: Int? = null): CharSequence = newInstance()
        .append(StringUtil.getPriceRMB(this),
                textSize?.let { TextSpanHelper.createTextSizeSpan(it) },
                textColor?.let { TextSpanHelper.createForegroundColorSpan(it) })
        .build()

/**
 * 转换成带人民币符号的cs
 */
fun Int.getPriceRmb(textSize: Int? = null, textColor: Int? = null): CharSequence = this.toLong().getPriceRmb(textSize, textColor)

/**
 * A call without a pattern resolves to this overload rather than the default-argument one; both
 * use the same pattern.
 */
fun Long?.formatDateTime(): String = formatDateTime("yyyy-MM-dd HH:mm:ss")

/**
 * true转为2，false转为1
 */
fun Boolean.getIntValue(): Int {
    // This is the inverse of isTrue for true; false maps to 1, which isTrue reads as false.
    return if (this) {
        2
    } else {
        1
    }
}


/**
 * Same mapping as getIntValue.
 */
fun Boolean.toInt(): Int = if (this) 2 else 1
