/*
 * Builds the cart list in code inside activity_common's content frame and keeps it in step with
 * the server by reloading after each change. loadData fetches the cart, rebuilds one TextView row
 * per item and falls back to an empty-cart row. buy and delete each end in loadData after their
 * dialog or request succeeds. The cart JSON is read loosely, with fallback field names and
 * defaults, so either of two response shapes and missing fields still produce rows.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Order
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.fdtx.dialog.sku.ProductSkuDialog
import com.briralia.handshop.utils.DesityUtil

/**
 * The shopping cart: one row per cart product (getShopCartList); tapping a row opens its spec dialog
 * to order it or add more, a long press removes it from the cart (deleteShopCartItems).
 */
class ShopCartManagerActivity : BasicAct<IPresenter<*>>() {
    /**
     * Set in initView before loadData runs, so every later use finds it assigned.
     */
    private lateinit var list: LinearLayout

    override fun layoutId() = R.layout.activity_common

    override fun initView() {
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // A ScrollView accepts one direct child, so the vertical LinearLayout holds every row.
        findViewById<FrameLayout>(com.briralia.sswb.R.id.contentLayout).addView(ScrollView(this).apply { addView(list) })
        loadData()
    }

    private fun loadData() {
        HttpApiService.createLifecycleRequest(HttpApiService.api.getShopCartList(), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // Old rows are removed only on success, so a failed reload keeps the last list
                    // on screen.
                    list.removeAllViews()
                    // Accepts a bare array or an object with a "list" array. Another shape yields
                    // a missing node, and a null body yields null; either adds no rows.
                    val items = if (data?.isArray == true) data else data?.path("list")
                    val padding = DesityUtil.dip2px(15f)
                    items?.forEach { item ->
                        list.addView(TextView(this@ShopCartManagerActivity).apply {
                            // productName falls back to name and num defaults to 1:
                            // {"productName":"Tea","num":3} shows "Tea  x3", and {"name":"Cup"}
                            // shows "Cup  x1".
                            text = "${item.path("productName").asText(item.path("name").asText())}  x${item.path("num").asInt(1)}"
                            setPadding(padding, padding, padding, padding)
                            setOnClickListener { buy(item) }
                            // The cart id falls back to id. Returning true consumes the long
                            // press, so no click follows it.
                            setOnLongClickListener { delete(item.path("cartId").asText(item.path("id").asText())); true }
                        })
                    }
                    // The child count is 0 only when no item rows were added, so this hint also
                    // shows for an unreadable response.
                    if (list.childCount == 0) list.addView(TextView(this@ShopCartManagerActivity).apply {
                        text = "购物车是空的"
                        setPadding(padding, padding, padding, padding)
                    })
                }
            })
    }

    /** The spec dialog of a cart product, holding the cart's quantities: order it, or add more to the cart. */
    private fun buy(item: JsonNode) {
        // productItems is turned back into JSON text and parsed as a list of AttrInfo, which the
        // dialog receives as its specs.
        val specs: ArrayList<Order.AttrInfo>? = JacksonUtil.readCollectionValue(item.path("productItems").toString(), ArrayList::class.java, Order.AttrInfo::class.java)
        ProductSkuDialog(item.path("productId").asLong(), item.path("orgId").asLong(), ProductSkuDialog.TYPE_PLACE_ORDER, null, null, specs)
            .showResult(supportFragmentManager)
            .`as`(HttpApiService.autoDisposable(lifecycle))
            .subscribe({ loadData() }, {})
    }

    private fun delete(cartId: String) {
        // The delete request sends a one-entry list holding a map with this cart id.
        HttpApiService.createLifecycleRequest(
            HttpApiService.api.deleteShopCartItems(listOf(mapOf<String, Any>("cartId" to cartId))), lifecycle
        ).subscribe(object : RequestObserver<JsonNode>(this, true, true) {
            // A successful delete reloads the whole cart rather than removing one row here.
            override fun onSucceed(data: JsonNode?) = loadData()
        })
    }

    companion object {
        fun start(activity: FragmentActivity?) {
            // A null activity does nothing.
            activity ?: return
            activity.startActivity(Intent(activity, ShopCartManagerActivity::class.java))
        }
    }
}
