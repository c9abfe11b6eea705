/*
 * Shows one row per SKU whose sku is a BuySkuEntity and lets the user pick a buy quantity from 0
 * up to that entity's stock. The minus and plus buttons only rewrite the number field. The field's
 * TextWatcher is set up once per view holder and is the single place that clamps the value, stores
 * buyNumber, updates the button states and notifies the listener given to setUpdateDotCallBack.
 * Rows whose sku is any other type are left unbound.
 */
package com.briralia.fdtx.dialog.sku.adapter

import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.fdtx.bean.BuySkuEntity
import com.briralia.fdtx.bean.SkuContentEntity
import com.briralia.handshop.databinding.ItemSkuBuyBinding
import com.briralia.handshop.ext.selectionEnd
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.utils.StringUtil
import com.briralia.sswb.R

class SkuBuyAdapter(data: MutableList<SkuContentEntity>) :
    BaseQuickAdapter<SkuContentEntity, SkuBuyAdapter.VH>(data) {

    /**
     * Called with the adapter position, the changed entity and its field, but only when buyNumber
     * actually changes. It stays null until setUpdateDotCallBack is called.
     */
    private var updateDotCallback: ((position: Int, entity: BuySkuEntity, editText: EditText) -> Unit)? =
        null

    inner class VH(val binding: ItemSkuBuyBinding) : BaseViewHolder(binding.root) {

        init {
            binding.isbEtNumber.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // adapterPosition is NO_POSITION (-1) while the holder has no valid position,
                    // so getOrNull returns null and the edit is ignored. Empty or non-numeric text
                    // counts as 0.
                    val entity = data.getOrNull(adapterPosition) ?: return
                    var number = binding.isbEtNumber.text.toString().toIntOrNull() ?: 0
                    (entity.sku as? BuySkuEntity)?.let {
                        binding.isbTvMinus.isEnabled = number > 0
                        binding.isbTvPlus.isEnabled = number < it.stockQuantity
                        // Example with stock 10 and input 15: setText("10") re-enters this
                        // watcher, which stores 10 and fires the callback. Back here buyNumber
                        // already equals 10, so the callback fires only once.
                        if (number > it.stockQuantity) {
                            // clamp the entered amount to the available stock
                            number = it.stockQuantity
                            binding.isbEtNumber?.setText("$number")
                            binding.isbEtNumber?.selectionEnd()
                        }
                        if (it.buyNumber != number) {
                            it.buyNumber = number
                            updateDotCallback?.invoke(adapterPosition, it, binding.isbEtNumber)
                        }
                    }
                }
            })
        }

    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        return VH(ItemSkuBuyBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
    }

    override fun convert(helper: VH, item: SkuContentEntity?) {
        helper.binding?.let { b ->
            (item?.sku as? BuySkuEntity)?.let { entity ->
                b.isbTvTitle.text = item.attribute
                // This also runs the watcher. When the stored number is within stock, the parsed
                // text equals buyNumber, so binding fires no callback.
                b.isbEtNumber.setText("${entity.buyNumber}")
                b.isbTvStock.text = "库存: ${entity.stockQuantity}"
                b.isbTvPrice.text = StringUtil.getRMBPrice(entity.retailPrice)
                b.isbTvLinePrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                // -1 marks a missing price. The struck-through line price shows only when both the
                // line price and the retail price are present.
                b.isbTvLinePrice.text = if (entity.linePrice == -1L) "" else StringUtil.getRMBPrice(entity.linePrice)
                b.isbTvLinePrice.setVisible(entity.linePrice!=-1L&&entity.retailPrice!=-1L)

                // Only edits the text; the watcher then updates buyNumber and the button states.
                b.isbTvMinus.setOnClickListener {
                    val trim = b.isbEtNumber.text.toString().toIntOrNull()
                    if (trim != null && trim > 0) {
                        b.isbEtNumber.setText("${trim - 1}")
                        b.isbEtNumber.selectionEnd()
                    }
                }

                // At bind time the states also require stock above 0, so a sold-out row has both
                // buttons and the field disabled.
                helper.setEnabled(R.id.isb_tv_minus, entity.stockQuantity > 0 && entity.buyNumber > 0)
                helper.setEnabled(R.id.isb_tv_plus, entity.stockQuantity > 0 && entity.buyNumber < entity.stockQuantity)
                helper.setEnabled(R.id.isb_et_number, entity.stockQuantity > 0)
                // A retail price of -1 switches the row between the isb_tv_none view and the
                // quantity and price views.
                helper.setGone(R.id.isb_tv_none, entity.retailPrice == -1L)
                    .setGone(R.id.isb_ll_number, entity.retailPrice != -1L)
                    .setGone(R.id.isb_tv_price, entity.retailPrice != -1L)
                b.isbTvPlus.setOnClickListener {
                    val trim = b.isbEtNumber.text.toString().toIntOrNull()
                    // entity is captured at bind time, and its stockQuantity is the upper limit
                    // for the button.
                    if (trim != null && trim < entity.stockQuantity) {
                        b.isbEtNumber.setText("${trim + 1}")
                        b.isbEtNumber.selectionEnd()
                    }
                }
            }
        }
    }

    fun setUpdateDotCallBack(callBack: (position: Int, entity: BuySkuEntity, editText: EditText) -> Unit) {
        updateDotCallback = callBack
    }

}
