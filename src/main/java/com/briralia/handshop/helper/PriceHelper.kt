/*
 * Formats prices and commission values for display and tests them for zero. Prices are Long
 * amounts in fen, passed to StringUtil.getRMBPrice. Commissions are converted between a Float
 * ratio and an Int scaled by 100.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import com.briralia.handshop.modle.Res.GoodsSupply
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.StringUtil
import java.math.BigDecimal
import kotlin.jvm.JvmStatic

/**
 * 价格助手
 */
object PriceHelper {

    @JvmStatic
    fun getRetailPrice(goodsSupply: GoodsSupply?): CharSequence {
        // When the goods are missing or the minimum retail price is zero, a fixed unknown-price
        // placeholder is returned instead of a formatted price.
        return if (goodsSupply != null && !DataUtil.isZero(goodsSupply.minRetailPrice)) {
            TextSpanHelper.newInstance()
                .append(StringUtil.getRMBPrice(goodsSupply.minRetailPrice))
                .append(
                    if (DataUtil.compare(
                            goodsSupply.maxRetailPrice,
                            goodsSupply.minRetailPrice
                        ) > 0
                    ) {
                        "起"
                    } else {
                        ""
                    }
                )
                .build()
        } else {
            "¥???"
        }
    }

    @JvmStatic
    fun getLinePrice(goodsSupply: GoodsSupply?): CharSequence {
        return if (goodsSupply != null
            && !DataUtil.isZero(goodsSupply.linePrice)
        ) {
            // Returns an empty string when there is no nonzero line price, so callers can hide the
            // field.
            StringUtil.getRMBPrice(goodsSupply.linePrice)
        } else {
            ""
        }
    }

    fun availablePrice(value: Long): Boolean {
        // Accepts only strictly positive values, so both zero and negative values are rejected.
        return !DataUtil.isZero(value) && value > 0
    }

    @JvmStatic
    fun convertCommission(commission: Float?): Int {
        // Scales the ratio by 100, for example 0.15 becomes 15. Any fraction left after scaling is
        // dropped by toInt, and a null commission is handled by BigDecimalUtil.toBigDecimal.
        return BigDecimalUtil.multiply(
            BigDecimalUtil.toBigDecimal(commission), BigDecimal(
                100
            )
        ).toInt()
    }

    @JvmStatic
    fun convertCommissionToString(commission: Int?): String {
        // Divides by 100 at scale 1 and then trims the result. For example, 150 gives 1.5. Values
        // that need two decimals are cut to one, so this is not an exact inverse of
        // convertCommission.
        return BigDecimalUtil.trim(
            BigDecimalUtil.divide(
                BigDecimalUtil.toBigDecimal(commission),
                BigDecimal(100),
                1
            )
        ).toString()
    }

    @JvmStatic
    fun getRMBPrice(fen: Long?): String {
        return StringUtil.getRMBPrice(fen)
    }

    fun isZeroRmbPrice(price: String): Boolean {
        // Treats an empty string, or a string equal to the formatted zero price, as zero.
        return TextUtils.isEmpty(price) || StringUtil.getRMBPrice(0) == price
    }

    @JvmStatic
    fun isZeroCommissionScale(commissionScale: String): Boolean {
        // Only the exact text "0" counts as zero. Other spellings such as "0.0" do not.
        return TextUtils.isEmpty(commissionScale) || "0" == commissionScale
    }
}
