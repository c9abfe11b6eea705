/*
 * Shows one editable row per SKU attribute and keeps that row's number, stock, price and retail
 * price in step with the StockAndPrickSkuEntity held in its sku. convert copies the entity into
 * the fields. The listeners, set up once per view holder, copy each edit back into the entity at
 * the holder's current position. Empty or unparseable stock and prices are stored as -1 and shown
 * again as empty fields.
 */
package com.briralia.fdtx.dialog.sku.adapter

import android.text.InputFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.fdtx.bean.SkuContentEntity
import com.briralia.fdtx.bean.StockAndPrickSkuEntity
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.databinding.ItemSkuStockAndPriceBinding
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil

class SkuStockAndPriceAdapter(data: MutableList<SkuContentEntity>) : BaseQuickAdapter<SkuContentEntity, SkuStockAndPriceAdapter.VH>(data){



    /**
     * Inflates the view-binding layout so VH can reach each field by name.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VH {
        val binding = ItemSkuStockAndPriceBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return VH(binding)
    }

    override fun convert(helper: VH, item: SkuContentEntity?) {
        val binding = helper.binding
        // Rows whose sku is not a StockAndPrickSkuEntity return before any field is set, so their
        // views keep whatever they showed last.
        val sap = item?.sku as? StockAndPrickSkuEntity
        if (item == null || sap == null) return
        item.let {
            binding.issapTvTitle.text = it.attribute
        }
        // Each setText below also fires the after-text-changed listeners registered in VH, so the
        // shown text is parsed again and written back into the entity.
        binding.issapEtNumber.setText(sap.number)
        binding.issapEtPrice.hint =  AccountHelper.originalPriceName() + "(选填不能为0)"
        // -1 marks a field left empty
        binding.issapEtStock.setText(if (sap.stock == -1) "" else sap.stock.toString())
        // Price uses the same -1.0 marker for empty. 0.0 is written as a plain "0", and every
        // other value goes through StringUtil.getPriceRMB.
        binding.issapEtPrice.setText(if (sap.price == -1.0) "" else if (sap.price == 0.0) "0" else StringUtil.getPriceRMB(sap.price))
        binding.issapEtRetailPrice.setText(if (sap.retailPrice == -1.0) "" else if (sap.retailPrice==0.0) "0" else StringUtil.getPriceRMB(sap.retailPrice))
    }

    /**
     * Listeners are added once here rather than in convert, so a recycled holder never stacks
     * watchers. Each listener finds its row through adapterPosition at edit time, and getOrNull
     * yields null when that position lies outside data.
     */
    inner class VH(val binding: ItemSkuStockAndPriceBinding): BaseViewHolder(binding
        .root){
        init {
            
            binding.issapEtNumber.doAfterTextChanged {
                data.getOrNull(adapterPosition)?.let { skuContentEntity ->
                    val sap = skuContentEntity.sku as? StockAndPrickSkuEntity
                    // Number is kept as trimmed text, with no empty marker.
                    sap?.number = it.toString().trim()
                }
            }
            binding.issapEtRetailPrice.run {
                hint = AccountHelper.retailPriceName() + "(必填不能为0)"
                // MoneyInputFilter receives the field it filters. Only the two price fields get
                // it; the stock field has no filter.
                filters = arrayOf<InputFilter>(MoneyInputFilter(this))
            }
            binding.issapEtRetailPrice.doAfterTextChanged {
                data.getOrNull(adapterPosition)?.let{ skuContentEntity ->
                    val sap = skuContentEntity.sku as? StockAndPrickSkuEntity
                    // Text "12.5" stores 12.5, while empty text stores -1.0, the marker that
                    // convert turns back into an empty field.
                    val value = it?.toString()?.trim()?.toDoubleOrNull()
                    if (value != null){
                        sap?.retailPrice = value
                    }else{
                        sap?.retailPrice = -1.0
                    }
                }
            }
            binding.issapEtPrice.run {
                filters = arrayOf<InputFilter>(MoneyInputFilter(this))
            }
            binding.issapEtPrice.doAfterTextChanged {
                data.getOrNull(adapterPosition)?.let{ skuContentEntity ->
                    val sap = skuContentEntity.sku as? StockAndPrickSkuEntity
                    val value = it?.toString()?.trim()?.toDoubleOrNull()
                    if (value != null){
                        sap?.price = value
                    }else{
                        sap?.price = -1.0
                    }
                }
            }
            binding.issapEtStock.doAfterTextChanged {
                data.getOrNull(adapterPosition)?.let{ skuContentEntity ->
                    val sap = skuContentEntity.sku as? StockAndPrickSkuEntity
                    // toIntOrNull rejects decimals, so "3.5" stores -1 just like empty text, while
                    // "3" stores 3.
                    val value = it?.toString()?.trim()?.toIntOrNull()
                    if (value != null){
                        sap?.stock = value
                    }else{
                        sap?.stock = -1
                    }
                }
            }
        }
    }
}
