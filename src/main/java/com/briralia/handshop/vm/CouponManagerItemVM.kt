/*
 * Turns one coupon record in data, plus a type code, into display values for a coupon list row:
 * owner image and name, a colored amount label, a statistics line and a validity range. Type 3
 * marks the coupon as expired, which grays the amount in moneyDes and drives imgVisible through
 * isExpired. Every getter reads the live data when it is called, so data and type must be set
 * before the row binds.
 */
package com.briralia.handshop.vm

import android.app.Application

import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.req.CouponModel
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.TimeUtil
import com.briralia.handshop.utils.getLiveData
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.judge
import com.briralia.handshop.vm.base.BaseLiveData
import com.briralia.handshop.vm.base.BaseViewModel

class CouponManagerItemVM(application: Application) : BaseViewModel(application) {
    constructor() : this(MApplication.getInstance())

    val data: BaseLiveData<CouponModel> = getLiveData(CouponModel::class.java)

    //3已失效
    var type: BaseLiveData<Int> = getLiveData(Int::class.java)

    fun orgHeadImg(): String {
        return data?.value?.orgHeadImg ?: ""
    }

    fun orgName(): String {
        return data?.value?.orgName ?: ""
    }

    fun imgVisible(): Int {
        return getVisible(isExpired())
    }

    /**
     * Builds a spanned label with a currency sign at size 15, then the formatted amount, then a
     * second line holding the fixed voucher caption. The sign and the amount share one color: gray
     * when type is 3 and the primary color otherwise.
     */
    fun moneyDes(): CharSequence {
        val mColor = ColorUtil.getColor(
            ((type.value ?: 0) == 3).judge(
                R.color.gray_888888,
                R.color.colorPrimary
            )
        )
        val helper = TextSpanHelper.newInstance().append(
            "¥",
            TextSpanHelper.createForegroundColorSpan(mColor),
            TextSpanHelper.createTextSizeSpan(15)
        )
        // Long amounts shrink. A formatted result of six or more characters, such as "1234.5", is
        // drawn at size 16, while a short one such as "50" stays at 30.
        val formatPrice = data?.value?.amount?.toLong().formatPrice()
        return helper.append(
            formatPrice, TextSpanHelper.createForegroundColorSpan(mColor),
            TextSpanHelper.createTextSizeSpan(
                if (formatPrice.length >= 6) 16 else 30
            )
        )
            .append("\n代金券")
            .build()
    }

    /**
     * Builds three counters separated by bars. Only the numbers get a color span, in the primary
     * color, and the labels between them carry no span.
     */
    fun dataDes(): CharSequence {
        return TextSpanHelper.newInstance()
            .append("浏览 ")
            .append(
                data?.value?.viewNum.toString(),
                TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary))
            )
            .append(" | 已领取 ")
            .append(
                data?.value?.recieveNum.toString(),
                TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary))
            )
            .append(" | 已核销 ")
            .append(
                data?.value?.writeOffNum.toString(),
                TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary))
            )
            .build()
    }

    fun obtainTimeDes(): String {
        return StringBuilder().append(TimeUtil.formatTimeHHMMDD(data?.value?.beginTime))
            .append(" - ")
            .append(TimeUtil.formatTimeHHMMDD(data?.value?.endTime))
            .toString()
    }

    /**
     * A null type counts as 0, so a coupon is treated as not expired until type is set to 3.
     */
    fun isExpired(): Boolean {
        return (type.value ?: 0) == 3
    }
}
