/*
 * A dialog for entering a seckill price, a retail price and an optional line price through an
 * in-app virtual keyboard. rxShow stores the starting prices and then opens the dialog, so they
 * must be set before initView copies them into the three fields. onFocusChange keeps track of the
 * focused field, and the keyboard types into that field. On enter, the input is checked and, if
 * valid, a three-element array of seckill, retail and line price is emitted through
 * onObserverDataChange.
 */
package com.briralia.handshop.dialog

import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.VirtualkeyBoardView
import io.reactivex.subjects.PublishSubject
import java.math.BigDecimal

/**
 * Result slots are fixed: index 0 is the seckill price, 1 the retail price and 2 the line price or
 * null.
 */
class SeckillPriceSettingDialog : BaseDialogFragment<Array<BigDecimal?>>(), View.OnFocusChangeListener {
  /**
   * The field the virtual keyboard writes into; it starts as the seckill field and follows focus
   * changes.
   */
  var _focusEditText: EditText? = null
  /**
   * Holds the preset seckill price until enter parses the field; it keeps that parsed value even
   * when a later check rejects it.
   */
  var bigDecimalSeckillPrice: BigDecimal? = null

  var linePrice: BigDecimal? = null

  /**
   * Must be set by rxShow before initView reads it, or the read throws
   * UninitializedPropertyAccessException.
   */
  lateinit var retailPrice: BigDecimal

  override fun initView() {

    view!!.findViewById<EditText>(R.id.etSeckillPrice).filters = arrayOf<InputFilter>(MoneyInputFilter(6, 2))
    view!!.findViewById<EditText>(R.id.etRetailPrice).filters = arrayOf<InputFilter>(MoneyInputFilter(6, 2))
    view!!.findViewById<EditText>(R.id.etLinePrice).filters = arrayOf<InputFilter>(MoneyInputFilter(6, 2))
    // The system soft keyboard is suppressed, so digits come only from VirtualkeyBoardView.
    ViewUtils.disableShowSoftInput(view?.findViewById(R.id.etSeckillPrice))
    ViewUtils.disableShowSoftInput(view?.findViewById(R.id.etRetailPrice))
    ViewUtils.disableShowSoftInput(view?.findViewById(R.id.etLinePrice))
    view!!.findViewById<EditText>(R.id.etSeckillPrice).isFocusable = true
    view!!.findViewById<EditText>(R.id.etSeckillPrice).isFocusableInTouchMode = true
    view!!.findViewById<TextView>(R.id.tvRetailPriceName).text = "${AccountHelper.retailPriceName()}        "
    // Initial focus and _focusEditText both point at the seckill field, so the first key press
    // lands there.
    view!!.findViewById<EditText>(R.id.etSeckillPrice).requestFocus()
    _focusEditText = view?.findViewById(R.id.etSeckillPrice)
    view!!.findViewById<EditText>(R.id.etLinePrice).onFocusChangeListener = this
    view!!.findViewById<EditText>(R.id.etSeckillPrice).onFocusChangeListener = this
    view!!.findViewById<EditText>(R.id.etRetailPrice).onFocusChangeListener = this
    // The seckill field is filled only when a preset price was given; otherwise it stays empty.
    bigDecimalSeckillPrice?.let {
      view!!.findViewById<EditText>(R.id.etSeckillPrice).setText(StringUtil.getPriceRMB(it))
      ViewUtils.setEditTextLength(view?.findViewById(R.id.etSeckillPrice))
    }
    view!!.findViewById<EditText>(R.id.etRetailPrice).setText(StringUtil.getPriceRMB(retailPrice))
    // A null line price yields null text, which leaves the field empty.
    view!!.findViewById<EditText>(R.id.etLinePrice).setText(linePrice?.let { StringUtil.getPriceRMB(it) })
    view!!.findViewById<VirtualkeyBoardView>(R.id.keyBoard).setVirtualKeyListener(object : VirtualkeyBoardView.VirtualKeyListener {
      override fun getFocusEditText(): EditText? {
        return _focusEditText
      }

      override fun dismiss() {
        this@SeckillPriceSettingDialog.dismiss()
      }

      // Checks run in this order and stop at the first failure with a toast, emitting nothing and
      // leaving the dialog open: retail empty, seckill empty, retail at or below zero, a given
      // line price at or below zero, seckill at or below zero, seckill above retail. For example,
      // retail 10 with seckill 12 is rejected, and seckill 10 is accepted because equality passes.
      override fun enter() {

        val strBigDecimalSeckillPrice = view!!.findViewById<EditText>(R.id.etSeckillPrice).text.toString()
        if (TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.etRetailPrice).text.toString())) {
          ViewUtils.showToast("请设置商品${AccountHelper.retailPriceName()}")
          return
        }
        if (TextUtils.isEmpty(strBigDecimalSeckillPrice)) {
          ViewUtils.showToast("请设置商品秒杀价")
          return
        }
        retailPrice = BigDecimal(view!!.findViewById<EditText>(R.id.etRetailPrice).text.toString())
        if (retailPrice <= BigDecimal.ZERO) {
          ViewUtils.showToast("${AccountHelper.retailPriceName()}不能为0元")
          return
        }
        var linePriceBigDecimal: BigDecimal? = null

        if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.etLinePrice).text.toString())) {
          linePriceBigDecimal = BigDecimal(view!!.findViewById<EditText>(R.id.etLinePrice).text.toString())
          if (linePriceBigDecimal <= BigDecimal.ZERO) {
            ViewUtils.showToast("${AccountHelper.originalPriceName()}不能为0元")
            return
          }
        }
        bigDecimalSeckillPrice = BigDecimal(strBigDecimalSeckillPrice)

        if (bigDecimalSeckillPrice!! <= BigDecimal.ZERO) {
          ViewUtils.showToast("秒杀价不能为0元")
          return
        }
        if (bigDecimalSeckillPrice!! > retailPrice) {
          ViewUtils.showToast("秒杀价不能高于商品${AccountHelper.retailPriceName()}")
          return
        }
        // An empty line-price field puts null in slot 2; otherwise the parsed line price goes
        // there.
        val result: Array<BigDecimal?> = if (!TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.etLinePrice).text.toString())) {
          arrayOf(bigDecimalSeckillPrice, retailPrice, linePriceBigDecimal)
        } else {
          arrayOf(bigDecimalSeckillPrice, retailPrice, null)
        }
        // Emitting does not close the dialog; only the keyboard's dismiss callback does.
        onObserverDataChange(result)
      }
    })
  }


  fun rxShow(
      curAct: FragmentActivity?,
      retailPrice: BigDecimal?,
      bigDecimalSeckillPrice: BigDecimal?,
      linePrice: BigDecimal?
  ): PublishSubject<Array<BigDecimal?>> {
    // A null retail price becomes zero and is shown in the field, so enter rejects it unless the
    // user types a positive value.
    this.retailPrice = retailPrice ?: BigDecimal.ZERO
    this.bigDecimalSeckillPrice = bigDecimalSeckillPrice
    this.linePrice = linePrice
    return super.rxShow(curAct)
  }

  /**
   * Only gaining focus changes the target; losing focus leaves it unchanged.
   */
  override fun onFocusChange(v: View, hasFocus: Boolean) {
    if (hasFocus) {
      _focusEditText = v as EditText
    }
  }

  override fun getLayoutId(): Int = R.layout.dialog_general_goods_price
}
