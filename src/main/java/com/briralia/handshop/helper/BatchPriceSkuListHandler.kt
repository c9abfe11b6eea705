/*
 * Handles the SKU list returned for one quantity tier. It keeps the entries that have a usable
 * purchase price and stores them in a price object held in a shared Ref. It then upserts that
 * object into the goods' SKU details by minCount through GoodPriceHelper.insertSkuPrice, attaches
 * it to the tier and refreshes the price list adapter.
 */
package com.briralia.handshop.helper

import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.fdtx.bean.PurchasePriceSkuEntity
import com.briralia.fdtx.bean.SkuEntity
import com.briralia.handshop.modle.goods.BatchPriceSetting

import kotlin.jvm.internal.Ref

internal class BatchPriceSkuListHandler(private val dtos: Ref.ObjectRef<GoodsSkuPurchasePrice?>, private val batchPrice: BatchPriceSetting, private val helper: GoodPriceHelper) : (List<SkuEntity>) -> Unit {
    override fun invoke(it: List<SkuEntity>) {
        // The Ref is shared with the caller, so only the first call creates the price object,
        // stamped with the tier's minCount; later calls reuse and overwrite it.
        if (dtos.element == null) {
            dtos.element = GoodsSkuPurchasePrice(minCount = batchPrice.minCount)
        }
        // keep only SKUs whose purchase price is set and not -1
        dtos.element!!.skuData = it.filter { (it as PurchasePriceSkuEntity).purchasePrice != null && it.purchasePrice != (-1).toLong() }.map { it as PurchasePriceSkuEntity }
        helper.insertSkuPrice(dtos.element!!, batchPrice.minCount)
        batchPrice.skuPrice = dtos.element
        helper.getPriceSettingsAdapter()?.notifyDataSetChanged()
    }
}
