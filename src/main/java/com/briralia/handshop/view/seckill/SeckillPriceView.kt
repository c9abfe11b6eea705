/*
 * A LinearLayout that shows a flash-sale price summary plus a deposit field and two switches.
 * Clicking the "not set" area or the reset button opens SeckillPriceSettingDialog, seeded with the
 * three stored prices. Its result goes through seckillPrice(), which stores the prices and
 * rebuilds the summary text. The listener is then told the new retail and line prices.
 */
package com.briralia.handshop.view.seckill

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxbinding2.widget.RxTextView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.dialog.SeckillPriceSettingDialog
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.utils.BigDecimalUtil
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil
import kotlinx.android.synthetic.main.view_seckill_price.view.*
import java.math.BigDecimal

class SeckillPriceView : LinearLayout, View.OnClickListener {
    var retailPrice: BigDecimal? = null//零售价
    var seckillPrice: BigDecimal? = null//秒杀价
    var linePrice: BigDecimal? = null//原价

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_seckill_price, this,true)

        // Both views share the one onClick, so either of them opens the same dialog.
        viewNotSet.setOnClickListener(this)
        btnResetPrice.setOnClickListener(this)

        etFrontMoney.filters = arrayOf(MoneyInputFilter(6, 2))
        RxTextView.afterTextChangeEvents(etFrontMoney).subscribe {
            // Re-measures the field after each edit so its width can follow the typed text.
            etFrontMoney.requestLayout()
        }
        // The deposit input is shown only while the switch is on.
        switchFrontMoney.setOnCheckedChangeListener { _, isChecked ->
            viewFrontMoney.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    fun getDepositMoney() : BigDecimal? {
        // An empty field gives null rather than zero, so callers can tell that no deposit was
        // entered.
        return if (etFrontMoney.text.toString().isEmpty()) null else BigDecimal(etFrontMoney.text.toString())
    }

    fun setDepositMoney(deposit : Long, enableDeposit : Int){
        etFrontMoney.setText(deposit.formatPrice())
        // Only the value 2 turns the switch on; any other value turns it off.
        switchFrontMoney.isChecked = enableDeposit == 2
    }
    fun setGonePrice(enablePrice : Int){
        // Only the value 1 turns the switch on.
        switchGonePrice.isChecked = enablePrice == 1
    }

    /**
     * Hides the "not set" view and shows the set one, so this is also the way to show restored
     * prices.
     */
    fun seckillPrice(prices: BigDecimal?, retailPrice: BigDecimal?, linePrice: BigDecimal?) {
        viewNotSet.visibility = View.GONE
        viewHaveSet.visibility = View.VISIBLE
        this.seckillPrice = prices
        this.linePrice = linePrice
        this.retailPrice = retailPrice
        tvSeckillPrice.text = StringUtil.getRMBPrice(seckillPrice)

        // The discount is the retail price minus the flash-sale price.
        val discountPrice = BigDecimalUtil.subtract(retailPrice, seckillPrice)
        tvDiscountPrice.text = StringBuilder().apply {
            append("${AccountHelper.retailPriceName()}¥${retailPrice} (优惠¥ $discountPrice)")
            // The qualifier reads the field, not the parameter; the line-price part is added only
            // when it is non-null.
            if (this@SeckillPriceView.linePrice != null) {
                append(" | ${AccountHelper.originalPriceName()}¥${this@SeckillPriceView.linePrice}")
            }
        }
    }


    override fun onClick(v: View) {

        // The cast throws if the view is not hosted in a FragmentActivity.
        SeckillPriceSettingDialog().rxShow(
            context as FragmentActivity,
            this.retailPrice,
            this.seckillPrice,
            this.linePrice
        ).subscribe {
            // The list order is flash-sale, retail, then line price, which matches the
            // seckillPrice() parameters.
            seckillPrice(it[0],it[1],it[2])
            onPriceChanagerListener?.onPriceChanager(it[1],it[2])
        }
    }

    var onPriceChanagerListener : OnPriceChanagerListener? = null

    interface OnPriceChanagerListener {
        fun onPriceChanager(retailPrice: BigDecimal?, linePrice: BigDecimal?)
    }
}
