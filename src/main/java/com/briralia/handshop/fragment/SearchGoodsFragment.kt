/*
 * Keeps the current keyword and category and turns them into a paged product-moment request in
 * loadData. The products found go to the list base class through refreshing, or the error message
 * through refreshingFail. setCurContent only stores text, search stores both filters and reloads
 * page 1, and later pages reuse whatever was stored. The adapter ticks each row's checkbox from
 * the protected selected list, which this class only reads.
 */
package com.briralia.handshop.fragment

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.R
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil

/** The shop's products, searched by keyword and category; subclasses decide what a pick does. */
abstract class SearchGoodsFragment : ListViewFragment<OnlineProductInfo, IPresenter<Any>>() {
    private var keyword: String? = null
    private var classification: Classification? = null
    protected val selected = mutableListOf<OnlineProductInfo>()

    override fun layoutId(): Int = R.layout.fragment_live_choose

    /** Keeps the typed text for the next search without searching yet. */
    fun setCurContent(content: String) {
        keyword = content
    }

    fun search(content: String, classification: Classification?) {
        keyword = content
        this.classification = classification
        loadData(1)
    }

    /**
     * Compares ids, so another copy of an already selected product still counts as selected.
     */
    protected fun isSelected(item: OnlineProductInfo) = selected.any { it.id == item.id }

    override fun getAdapter(): BaseQuickAdapter<*, *> =
        object : BaseQuickAdapter<OnlineProductInfo, BaseViewHolder>(R.layout.item_search_goods) {
            override fun convert(helper: BaseViewHolder, item: OnlineProductInfo) {
                ImageProxy.loadOssTumbnail(item.mainImageUrl, helper.getView<ImageView>(R.id.imgGood), 60)
                // A missing supply or retail price shows as ￥ with a formatted 0; the value goes
                // through toLong before formatPrice.
                helper.setText(R.id.tvTitle, item.name)
                    .setText(R.id.tvPrice, "￥" + (item.goodsSupply?.retailPrice ?: 0).toLong().formatPrice())
                // Set on every bind, because recycled rows would otherwise keep a previous
                // product's tick.
                helper.getView<CheckBox>(R.id.checkSelect).isChecked = isSelected(item)
            }
        }

    override fun loadData(page: Int) {
        super.loadData(page)
        // The shop's own (source 3) product moments (type 2), as the app's other product lists ask for them.
        val req = AllMomentReqData.createReqData(3, 2).apply {
            // An empty keyword is sent as null, so no keyword filter applies.
            setKeyword(this@SearchGoodsFragment.keyword?.takeIf { it.isNotEmpty() })
            // A missing category or an id of 0 or below sends no category filter; an id of 5
            // becomes the one-element array [5].
            setCategoryIds(classification?.id?.takeIf { it > 0 }?.let { arrayOf(it) })
            setPageIndex(page)
        }
        HttpApiService.createLifecycleRequest(HttpApiService.api.getAllDynamicData(req), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // A response without a "data" field gives an empty page rather than an error.
                    val list = data?.get("data")
                    val items: List<AllMomentInfo> = if (list == null) emptyList()
                    else JacksonUtil.readCollectionValue(list.toString(), ArrayList::class.java, AllMomentInfo::class.java)
                    // Moments without productInfo are dropped, so a page can hold fewer items than
                    // the server returned.
                    refreshing(items.mapNotNull { it.productInfo })
                }

                override fun onError(code: Int, msg: String) {
                    refreshingFail(msg)
                }
            })
    }
}
