/*
 * Shows a product by id. The "id" extra (0 when absent) is queried, and the JSON reply is turned
 * back into text and read into OnlineProductInfo through JacksonUtil. The name, the getDesc price
 * text and a thumbnail then fill the views.
 */
package com.briralia.handshop.activity

import android.widget.ImageView
import android.widget.TextView
import com.briralia.handshop.R
import com.briralia.handshop.ext.getDesc
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.lifecycleRequest
import com.fasterxml.jackson.databind.JsonNode

/** The product a moment relates to, read by its id ("id" extra). */
class DynamicProductDetailsActivity : BaseNoMvpActivity() {

    override fun layoutId() = R.layout.activity_dynamic_product_details

    override fun initView() {
        findViewById<TextView>(R.id.txt_title).text = "商品详情"
        // The request is bound to the page lifecycle, so its reply is handled only while the page
        // is alive.
        HttpApiService.api.queryDynamicProductDetails(intent.getLongExtra("id", 0))
            .lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(this, true) {
                override fun onSucceed(data: JsonNode?) {
                    // A null reply returns early and leaves the views empty; otherwise the node is
                    // reread as an OnlineProductInfo.
                    val product = data?.let { JacksonUtil.readValue(it.toString(), OnlineProductInfo::class.java) } ?: return
                    findViewById<TextView>(R.id.tvProductName).text = product.name
                    findViewById<TextView>(R.id.tvPrice).text = product.getDesc()
                    // Loads an OSS thumbnail of the main image into the cover view.
                    ImageProxy.loadOssTumbnail(product.mainImageUrl, findViewById<ImageView>(R.id.ivCoverImage), 375)
                }
            })
    }

}
