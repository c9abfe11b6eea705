/*
 * Binds one editable purchase-price row per SKU whose sku is a PurchasePriceSkuEntity. Each view
 * holder installs, once, a focus listener that opens the keyboard, a MoneyInputFilter, and a
 * TextWatcher. The watcher writes the typed amount back into the entity as a whole number of
 * hundredths, and convert fills the field from that stored value.
 */
package com.briralia.fdtx.dialog.sku.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.fdtx.bean.PurchasePriceSkuEntity
import com.briralia.fdtx.bean.SkuContentEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppLog
import com.briralia.handshop.databinding.ItemSkuPurchasePriceBinding
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil

class SkuPurchasePriceAdapter(data: MutableList<SkuContentEntity>) :
    BaseQuickAdapter<SkuContentEntity, SkuPurchasePriceAdapter.VH>(data) {

    private var onEtFocus: (() -> Unit)? = null

    inner class VH(val binding: ItemSkuPurchasePriceBinding) : BaseViewHolder(binding.root) {

        init {
            binding.isppEtPrice.onFocusChangeListener =
                View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                    if (hasFocus) {
                        KeyBoardUtils.openKeybord(v, v.context)
                    }
                }
            // Assigning the array replaces any existing filters, so MoneyInputFilter is the
            // field's only input filter.
            binding.isppEtPrice.filters = arrayOf<InputFilter>(MoneyInputFilter(binding.isppEtPrice))
            binding.isppEtPrice.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    AppLog.e("====sku=====doAfterTextChanged: $editable")
                    // A holder without a valid position (NO_POSITION) finds no entity and skips
                    // the update.
                    val entity = data.getOrNull(adapterPosition) ?: return
                    // Empty or unparseable text becomes -1.0, which the next step stores as null.
                    val priceT = editable.toString().trim().toDoubleOrNull()?:-1.0
                    //更新数据
                    (entity.sku as? PurchasePriceSkuEntity)?.apply {
                        // Math.round absorbs floating-point error: "19.99" gives
                        // 1998.9999999999998, which is stored as 1999.
                        purchasePrice = if (priceT == -1.0) null else Math.round(priceT.times(100))
                    }
                    // With empty text this logs -100, the rounded -1.0 marker, even though null
                    // was stored.
                    AppLog.e("====sku=====change price: ${Math.round(priceT.times(100))}")
                }

            })
        }

    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH =
        VH(ItemSkuPurchasePriceBinding.inflate(LayoutInflater.from(parent?.context), parent, false))

    fun setOnEtFocus(onFocus: () -> Unit) {
        this.onEtFocus = onFocus
    }

    override fun convert(helper: VH, item: SkuContentEntity?) {
        helper.binding.let { b ->
            (item?.sku as? PurchasePriceSkuEntity)?.let { entity ->
                b.isppTvTitle.text = item.attribute
                b.isppEtPrice.hint = AccountHelper.purchasePriceName()
                // A value of -1 or null shows an empty field, 0 shows "0", and any other value is
                // formatted by StringUtil.getPriceRMB.
                b.isppEtPrice.setText(
                    when (entity.purchasePrice) {
                        -1L -> ""
                        0L -> "0"
                        else -> entity.purchasePrice?.let { StringUtil.getPriceRMB(it) }
                    } ?: ""
                )
            }
        }
    }

}
