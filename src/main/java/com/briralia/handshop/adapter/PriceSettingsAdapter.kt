/*
 * Lists the buying prices of a goods, one row per customer group or batch tier. Each row has
 * either an inline price field or a sku-price status, chosen by multiSpec. Typing in a price field
 * writes straight into that row's GoodsBuying. addBatch checks a new tier's start count in a
 * dialog and leaves the insert itself to the BatchInsertListener.
 */
package com.briralia.handshop.adapter

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.briralia.handshop.R
import com.briralia.handshop.modle.goods.BatchPriceSetting
import com.briralia.handshop.modle.goods.ClientGroupPrice
import com.briralia.handshop.modle.goods.GoodsBuying
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Buying prices of a goods: one row per customer group (PROXY) or per batch tier (BATCH). A
 * single-spec row edits its price in place; a multi-spec row opens the sku prices.
 */
class PriceSettingsAdapter : BaseQuickAdapter<GoodsBuying, BaseViewHolder>(R.layout.item_price_settings, null) {

    /** In tab order: 0 customer-group prices, 1 batch prices. */
    enum class Type { PROXY, BATCH }

    interface BatchInsertListener {
        fun insertBatch(value: Int)
        fun insertGroup(clientGroup: ClientGroupPrice)
    }

    var type: Type? = Type.PROXY
    var multiSpec = false
    /** Lowest batch a tier may start at. */
    var buyBatchNum: Int = 1

    private var activity: Activity? = null
    private var batchInsertListener: BatchInsertListener? = null

    fun setBatchInsertListener(listener: BatchInsertListener?) {
        batchInsertListener = listener
    }

    fun setNewData(activity: Activity, data: List<GoodsBuying>) {
        this.activity = activity
        setNewData(data.toMutableList())
    }

    /** Asks for the minimum count of a new batch tier; it must be at least [buyBatchNum] and new. */
    fun addBatch() {
        // Without an activity passed to setNewData, the call does nothing.
        val activity = activity ?: return
        val et = EditText(activity).apply { inputType = InputType.TYPE_CLASS_NUMBER; hint = "起批数量" }
        AlertDialog.Builder(activity).setTitle("添加批发价").setView(et)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ ->
                val count = et.text.toString().toIntOrNull()
                when {
                    // Empty or non-numeric input turns into null and is refused as well; with
                    // buyBatchNum 5, typing 3 is refused.
                    count == null || count < buyBatchNum -> ViewUtils.showToast("起批数量不能小于$buyBatchNum")
                    // A tier whose minCount equals the typed count blocks it, so typing 10 next to
                    // an existing 10~49 tier is refused.
                    data.any { (it as? BatchPriceSetting)?.minCount == count } -> ViewUtils.showToast("该数量已设置")
                    else -> batchInsertListener?.insertBatch(count)
                }
            }.show()
    }

    override fun convert(helper: BaseViewHolder, item: GoodsBuying) {
        // A batch tier reads minCount~maxCount件, such as 10~49件, or 10及以上件 when it has no upper
        // bound.
        val name = when (item) {
            is ClientGroupPrice -> item.groupName ?: ""
            is BatchPriceSetting -> item.minCount.toString() + (item.maxCount?.let { "~$it" } ?: "及以上") + "件"
            else -> ""
        }
        // setGone takes visibility: the delete icon shows only for batch tiers, the inline price
        // only for single-spec goods, and the sku status only for multi-spec ones.
        helper.setText(R.id.ips_tv_name, name)
            .setGone(R.id.imgDel, type == Type.BATCH)
            .setGone(R.id.ips_et_price, !multiSpec)
            .setGone(R.id.ips_tv_setting, multiSpec)
            .addOnClickListener(R.id.imgDel, R.id.ips_tv_setting)
        val skuPrice = (item as? ClientGroupPrice)?.skuPrice ?: (item as? BatchPriceSetting)?.skuPrice
        helper.setText(R.id.ips_tv_setting, if (skuPrice?.skuData.isNullOrEmpty()) "未设置" else "已设置")
        // A recycled field still carries, in its tag, the watcher of the item it showed before.
        // That watcher is removed before setText so the new text is not written into the old item,
        // and the new watcher is added only after setText so filling the field writes nothing
        // back.
        val et = helper.getView<EditText>(R.id.ips_et_price)
        (et.tag as? android.text.TextWatcher)?.let { et.removeTextChangedListener(it) }
        et.filters = arrayOf(MoneyInputFilter(et))
        et.setText(item.buyingPrice?.let { StringUtil.getPriceRMB(it.toLong()) } ?: "")
        et.tag = et.doAfterTextChanged {
            // Clearing the field sets the price to null.
            item.buyingPrice = it?.toString()?.takeIf { s -> s.isNotEmpty() }?.let { s -> StringUtil.changeY2F(s).toInt() }
        }
    }
}
