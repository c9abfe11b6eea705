/*
 * Shows the payment fee for a recharge amount together with the amount plus fee, in one of two
 * layouts picked by a style attribute. The rate comes from AccountHelper.orgExtConfigInfo(),
 * subscribed through lifecycleNor with the caller's Lifecycle, and falls back to 0.006 when it is
 * null. Both entry points end in setRechargeAmount(amount, rate).
 */
package com.briralia.handshop.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.helper.PayHelperKt
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Res.OrgExtConfigInfo
import com.briralia.handshop.modle.formatPriceTwoDecimal
import com.briralia.handshop.modle.toLongCentPrice
import com.briralia.handshop.utils.lifecycleNor

class RechargeFeeView : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    )

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    private var tvTotalAmount: TextView? = null
    private var tvFee: TextView? = null
    private var tvFeeTips: TextView? = null
    /**
     * 0 picks the first layout with a 元 suffix, and any other value picks the second layout with a
     * ￥ prefix.
     */
    private var style = 0
    /**
     * Rate used while typing; it stays 0.006 until a config value arrives.
     */
    private var rechargeRate = 0.006

    private fun init(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RechargeFeeView)
            style = ta.getInteger(0, 0)
            initView(style)
            ta.recycle()
        }

    }

    private fun initView(style: Int) {
        val layoutId = if (style == 0) R.layout.view_recharge_fee_v else R.layout.view_recharge_fee_h
        val view = LayoutInflater.from(context).inflate(layoutId, this, true)
        tvFee = view.findViewById(R.id.tvFee)
        tvTotalAmount = view.findViewById(R.id.tvTotalAmount)
        tvFeeTips = view.findViewById(R.id.tvFeeTips)
    }

    /**
     * Subscribes for the rate, then watches et so that every text change recomputes with whatever
     * rate is current at that moment; changes made before the config arrives use 0.006.
     * feeInitSuccess runs after the rate and tip text are set, so a caller can recompute an amount
     * that was already entered.
     */
    fun setWatchEditText(et: EditText, lifecycle: Lifecycle, feeInitSuccess: (() -> Unit)?=null) {
        lifecycleNor(
            AccountHelper.orgExtConfigInfo(), lifecycle
        ).subscribe(object : BaseObserver<OrgExtConfigInfo?>() {
            override fun fire(value: OrgExtConfigInfo?) {
                super.fire(value)
                rechargeRate = value?.rechargeRate ?: 0.006
                tvFeeTips?.let {
                    it.text =
                        "商户在微信支付交易过程中，需承担一定的支付手续费（当前微信支付费率为${rechargeRate * 100}%）"
                }
                feeInitSuccess?.invoke()
            }
        })

        (et as TextView).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Only this callback acts: on every change the whole current text is parsed with
            // toLongCentPrice.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {
                    setRechargeAmount(it.toString().toLongCentPrice(), rechargeRate)
                }
            }
        })
    }

    /**
     * Fee from the last setRechargeAmount call; it can be read from outside but is set only by
     * that method.
     */
    var fee = 0L
        private set

    /**
     * Overwrites the stored rate and tip text, then recomputes for amount once the config emits,
     * so nothing is shown before that.
     */
    fun setRechargeAmount(amount: Long, lifecycle: Lifecycle) {

        lifecycleNor(
            AccountHelper.orgExtConfigInfo(), lifecycle
        ).subscribe(object : BaseObserver<OrgExtConfigInfo?>() {
            override fun fire(value: OrgExtConfigInfo?) {
                super.fire(value)
                rechargeRate = value?.rechargeRate ?: 0.006
                tvFeeTips?.let {
                    it.text =
                        "商户在微信支付交易过程中，需承担一定的支付手续费（当前微信支付费率为${rechargeRate * 100}%）"
                }
                setRechargeAmount(amount, value?.rechargeRate ?: 0.006)
            }
        })

    }

    /**
     * Computes the fee with PayHelperKt.mathFee and shows both the fee and amount + fee through
     * formatPriceTwoDecimal; the rate passed in here is not stored.
     */
    fun setRechargeAmount(amount: Long, rechargeRate: Double) {
        fee = PayHelperKt.mathFee(amount, rechargeRate)
        if (style == 0) {
            tvFee?.text = "${formatPriceTwoDecimal(fee)}元"
            tvTotalAmount?.text = "${formatPriceTwoDecimal(amount + fee)}元"
        } else {
            tvFee?.text = "￥${formatPriceTwoDecimal(fee)}"
            tvTotalAmount?.text = "￥${formatPriceTwoDecimal(amount + fee)}"
        }
    }
}
