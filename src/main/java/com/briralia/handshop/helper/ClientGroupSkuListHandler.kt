/*
 * Handles the SKU list returned for one client group. It keeps the entries that have a usable
 * purchase price and stores them in a price object held in a shared Ref. It then upserts that
 * object into the goods' SKU details by groupId through insertSkuPrice, attaches it to the group
 * and refreshes the price list adapter.
 */
package com.briralia.handshop.helper

import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.fdtx.bean.PurchasePriceSkuEntity
import com.briralia.fdtx.bean.SkuEntity
import com.briralia.handshop.modle.goods.ClientGroupPrice

import kotlin.jvm.internal.Ref

internal class ClientGroupSkuListHandler(private val dtos: Ref.ObjectRef<GoodsSkuPurchasePrice?>, private val clientGroup: ClientGroupPrice, private val helper: GoodPriceHelper) : (List<SkuEntity>) -> Unit {
    override fun invoke(it: List<SkuEntity>) {
        // The Ref is shared with the caller, so only the first call creates the price object,
        // built from the group's id; later calls reuse and overwrite it.
        if (dtos.element == null) {
            dtos.element = GoodsSkuPurchasePrice(clientGroup.groupId)
        }
        // keep only SKUs whose purchase price is set and not -1
        dtos.element!!.skuData = it.filter { (it as PurchasePriceSkuEntity).purchasePrice != null && it.purchasePrice != (-1).toLong() }.map { it as PurchasePriceSkuEntity }
        helper.insertSkuPrice(dtos.element!!, groupId = clientGroup.groupId)
        clientGroup.skuPrice = dtos.element
        helper.getPriceSettingsAdapter()?.notifyDataSetChanged()
    }
}
