package com.briralia.handshop.utils

import android.net.Uri
import android.text.Html
import android.text.Spanned
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Random

object StringUtil {
    /** Text of a value: a JSON node gives its text, null gives "". */
    @JvmStatic
    fun toString(value: Any?): String = when (value) {
        null -> ""
        is com.fasterxml.jackson.databind.JsonNode -> value.asText()
        else -> value.toString()
    }

    /** Puts [text] on the clipboard. */
    @JvmStatic
    fun copy(text: String?, context: android.content.Context?) = ViewUtils.copyData(text, context)

    /** [text] URL-encoded as UTF-8 ("" for null). */
    @JvmStatic
    fun urlEncoded(text: String?): String = java.net.URLEncoder.encode(text ?: "", "UTF-8")

    /** True when both are null or have the same characters. */
    @JvmStatic
    fun equals(a: CharSequence?, b: CharSequence?): Boolean = android.text.TextUtils.equals(a, b)

    private val SIZE_PATTERN = Regex("_(\\d+)x(\\d+)(\\.\\w+)?$")

    /** Fen to yuan, without the currency sign and trailing zeros. */
    @JvmStatic
    fun getPriceRMB(fen: Long?): String = BigDecimalUtil.trim(changeF2Y(fen)).toPlainString()

    /** Yuan value, without the currency sign. */
    @JvmStatic
    fun getPriceRMB(yuan: Float?): String =
        BigDecimalUtil.trim(BigDecimal((yuan ?: 0f).toString()).setScale(2, RoundingMode.HALF_UP)).toPlainString()

    /** Fen (Int or Long) to "¥yuan". */
    @JvmStatic
    fun getRMBPrice(fen: Number?): String = "¥" + getPriceRMB(fen?.toLong())

    /** Fen (Int or Long) to yuan text without trailing zeros, for edit fields. */
    @JvmStatic
    fun getPriceRMBTrim(fen: Number?): String = getPriceRMB(fen?.toLong())

    /** 13812345678 -> 138****5678. */
    @JvmStatic
    fun hiddenPhoneNumber(phone: String?): String {
        if (phone == null || phone.length < 7) return phone ?: ""
        return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
    }

    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** Yuan to "¥yuan". */
    @JvmStatic
    fun getRMBPrice(yuan: Float?): String = "¥" + getPriceRMB(yuan)

    @JvmStatic
    fun getRMBPrice(yuan: BigDecimal?): String = "¥" + BigDecimalUtil.trim(yuan ?: BigDecimal.ZERO).toPlainString()

    @JvmStatic
    fun changeF2Y(fen: Long?): BigDecimal = BigDecimalUtil.changeF2Y(fen)

    @JvmStatic
    fun changeF2Y(fen: String?): BigDecimal = BigDecimalUtil.changeF2Y(BigDecimalUtil.toBigDecimal(fen).toLong())

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun changeY2F(yuan: BigDecimal?): String = yuan?.let { BigDecimalUtil.changeY2F(it).toString() } ?: ""

    @JvmStatic
    fun getPriceRMB(yuan: BigDecimal?): String = BigDecimalUtil.trim(yuan).toPlainString()

    @JvmStatic
    fun getPriceRMB(yuan: Double?): String = getPriceRMB(yuan?.let { BigDecimal.valueOf(it) })

    /** Yuan text to fen text; empty for an empty text, 0 for one that is no number yet (a lone "."). */
    @JvmStatic
    fun changeY2F(yuan: String?): String =
        yuan?.trim()?.takeIf { it.isNotEmpty() }?.let { BigDecimalUtil.changeY2F(it.toBigDecimalOrNull()).toString() } ?: ""

    @JvmStatic
    fun LongStr(value: Long?): CharSequence = value?.toString() ?: "0"

    @JvmStatic
    fun join(items: Array<String>, separator: String): String = items.joinToString(separator)

    /** OSS object path for a local file: "app/" + a random name + the file's extension. */
    @JvmStatic
    fun createOssFilePath(localPath: String?): String {
        val ext = localPath.orEmpty().substringAfterLast('.', "").let { if (it.isEmpty() || it.contains('/')) "" else ".$it" }
        return "app/" + createRandomFileName() + ext
    }

    @JvmStatic
    fun createRandomFileName(): String =
        SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(System.currentTimeMillis()) +
                (1000 + Random().nextInt(9000))

    @JvmStatic
    fun getHost(url: String?): String = url?.let { Uri.parse(it).host } ?: ""

    /** Width and height encoded in an image path as name_WxH.ext, or null. */
    @JvmStatic
    fun getImageSizes(url: String?): IntArray? {
        val path = url?.substringBefore('?') ?: return null
        val m = SIZE_PATTERN.find(path) ?: return null
        return intArrayOf(m.groupValues[1].toInt(), m.groupValues[2].toInt())
    }

    /** Encodes the sizes into the path as name_WxH.ext. */
    @JvmStatic
    fun appendImageSizes(url: String, sizes: Array<Int>): String {
        if (getImageSizes(url) != null) return url
        val dot = url.lastIndexOf('.')
        val suffix = "_${sizes[0]}x${sizes[1]}"
        return if (dot > url.lastIndexOf('/')) url.substring(0, dot) + suffix + url.substring(dot) else url + suffix
    }
}
