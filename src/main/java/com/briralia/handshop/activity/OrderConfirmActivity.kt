/*
 * Shows an order handed over in the intent and, on submit, sends its goods to the create-order
 * call. Piece count, freight and total come from their own intent extras, not from the order. On
 * success it shows a toast and closes the screen.
 */
package com.briralia.handshop.activity

import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.helper.PlaceOrderHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Order
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.fasterxml.jackson.databind.JsonNode

/**
 * Confirms an order to a supplier: the chosen goods, piece count, freight and total (cents) as
 * priced by calculateOrderPrice; submitting creates the order.
 */
class OrderConfirmActivity : BasicAct<IPresenter<*>>() {

    override fun layoutId(): Int = R.layout.activity_order_confirm

    override fun initView() {
        findViewById<TextView>(R.id.txt_title).text = "确认订单"
        // If the "orderInfo" extra is missing or not an Order, the screen closes at once and no
        // view is filled.
        val order = intent.getSerializableExtra("orderInfo") as? Order ?: return finish()
        val goods = order.products.orEmpty()
        // AttrInfo entries are left out of the text. For example, "Tea" with quantity 2 plus one
        // AttrInfo gives the single line "Tea ×2". A null name prints as empty and a null quantity
        // as 0.
        findViewById<TextView>(R.id.tvGoods).text = goods.filter { it !is Order.AttrInfo }.joinToString("\n") { "${it.productName ?: ""} ×${it.quantity ?: 0}" }
        findViewById<TextView>(R.id.tvTotalCount).text = "共${intent.getIntExtra("totalCount", 0)}件"
        // Freight is read as an Int extra and the total as a Long extra. An extra of another type
        // reads as 0.
        findViewById<TextView>(R.id.tvFreight).text = "运费 " + StringUtil.getRMBPrice(intent.getIntExtra("totalFreight", 0))
        findViewById<TextView>(R.id.tvTotalPrice).text = StringUtil.getRMBPrice(intent.getLongExtra("totalPrice", 0L))
        findViewById<TextView>(R.id.btnSubmit).setOnClickListener {
            // Each tap sends a new request tied to the lifecycle. The whole products list,
            // AttrInfo entries included, goes to createPriceCalculateItems.
            HttpApiService.createLifecycleRequest(
                HttpApiService.api.createOrder(PlaceOrderHelper.createPriceCalculateItems(goods)), lifecycle
            ).subscribe(object : RequestObserver<JsonNode>(this, true) {
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.showToast("下单成功")
                    finish()
                }
            })
        }
    }
}
