package com.briralia.handshop.helper

import android.text.style.ForegroundColorSpan

import com.briralia.handshop.R
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.utils.ColorUtil

/**
 * Builds a range from the lowest to the highest rate across all groups. With rates converting to
 * (5, 8) and (3, 6) and the second level enabled, the result is "3.0% ~ 8.0%".
 */
fun getCrashBack(groupCommissionSetting: ArrayList<GroupInfo>?, enableSecondCommissionScale: Boolean): CharSequence {
    val spanHelper= TextSpanHelper.newInstance()
    var commissionScale: Float? = null
    var secondCommissionScale: Float? = null
    // A null list shows "0%" in the darker grey, unlike the empty or all-zero case.
    if (groupCommissionSetting == null) {
        spanHelper.append("0%", ForegroundColorSpan(ColorUtil.getColor(R.color.grey_555555)))
    } else {
        groupCommissionSetting.forEach {
            val levelOneCommissionScale = PriceHelper.convertCommissionToString(it.commissionScale).toFloat()
            val levelTwoCommissionScale = PriceHelper.convertCommissionToString(it.secondCommissionScale).toFloat()

            val min = if (enableSecondCommissionScale) {
                minOf(levelOneCommissionScale, levelTwoCommissionScale)
            } else {
                levelOneCommissionScale
            }
            val max = if (enableSecondCommissionScale) {
                maxOf(levelOneCommissionScale, levelTwoCommissionScale)
            } else {
                levelOneCommissionScale
            }
            // commissionScale ends as the overall minimum and secondCommissionScale as the overall
            // maximum.
            commissionScale = commissionScale?.let { minOf(min, it) } ?: min
            secondCommissionScale = secondCommissionScale?.let { maxOf(max, it) } ?: max
        }
        // This fails only when both bounds are null (empty list) or both are zero. Both cases show
        // the lighter "0%".
        if (commissionScale != null && secondCommissionScale != null && (secondCommissionScale != 0.0f || secondCommissionScale != commissionScale)) {
            if (secondCommissionScale == commissionScale) {
                spanHelper.append("${secondCommissionScale}%", ForegroundColorSpan(ColorUtil.getColor(R.color.grey_555555)))
            } else {
                spanHelper.append("${commissionScale}% ~ ${secondCommissionScale}%", ForegroundColorSpan(ColorUtil.getColor(R.color.grey_555555)))
            }
        } else {
            spanHelper.append("0%", ForegroundColorSpan(ColorUtil.getColor(R.color.gray_aaaaaa)))
        }
    }
    return spanHelper.build()
}
