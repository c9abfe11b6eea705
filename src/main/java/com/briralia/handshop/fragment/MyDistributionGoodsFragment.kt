/*
 * Shows the current account's distribution products as a paged list, filtered by keyword or image
 * fingerprints through the shared reqData. Every load, whether from a search, an auto refresh or
 * paging, goes through loadData, which records the page index on both the base list and reqData
 * before calling productManagerDistrList. The response's allRecord count goes to refreshListener
 * and its data array is parsed into OnlineProductInfo rows for the base list. Row child clicks are
 * handled here for promotion settings and the joined-user page, and all other clicks are passed to
 * productListHelper.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.PartSellSettingActivity
import com.briralia.handshop.activity.WebActivity
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.WebUrlHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleRequest
import com.briralia.handshop.view.PileLayout
import com.briralia.handshop.view.RoundButton
import org.json.JSONObject
import java.util.ArrayList

class MyDistributionGoodsFragment : ListViewFragment<OnlineProductInfo, IPresenter<Any>>() {

    /**
     * Request state kept across calls: startSearch changes the filters and loadData changes
     * pageIndex, so later pages reuse the last search.
     */
    var reqData: AllMomentReqData = AllMomentReqData()

    /**
     * Receives the total record count after each successful load, and 0 when the response body is
     * null.
     */
    var refreshListener: RefreshListener? = null

    private lateinit var productListHelper : OnlineProductListHelper

    interface RefreshListener {
        fun allRecord(allRecord : Int)
    }

    companion object {
        fun newInstance(): MyDistributionGoodsFragment {
            return MyDistributionGoodsFragment()
        }
    }

    override fun initView() {
        super.initView()

        // 推广设置
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item: OnlineProductInfo = adapter.getItem(position) as OnlineProductInfo
            when (view.id) {
                R.id.btnMyPromoteSetting -> {
                    // Once the settings screen returns a non-null result, the list is refreshed
                    // after a delay so the changed settings show up.
                    PartSellSettingActivity.start(activity!!,true,true, item.id)
                        .`as`(HttpApiService.autoDisposable(lifecycle))
                        .subscribe {
                        if (it.data != null) {
                            ViewUtils.refreshDelayed(refreshLayout)
                        }
                    }
                }

                R.id.layoutJoinUser -> {
                    // Opens the customer page for this product, built from the type "product" and
                    // the product id as a string.
                    WebActivity.start(
                        activity, WebUrlHelper.getCustomerUrl(
                            "product", item.id.toString()
                        ), true
                    )
                }

                else->{
                    productListHelper.onItemChildClick(adapter,view,position,item)
                }
            }

        }

        // The helper is built here because it needs refreshLayout and the adapter, which exist
        // only after super.initView().
        productListHelper = object : OnlineProductListHelper(refreshLayout, adapter, activity) {}

    }

    override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_data,
            "暂无内容", android.view.Gravity.CENTER_HORIZONTAL or android.view.Gravity.CENTER_VERTICAL, 0
        )
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MyAdapter()
    }

    /**
     * Waits 1500 ms on the main handler and then reloads from page 1.
     */
    override fun autoRefresh() {
        mainHandler.postDelayed({
            loadData(1)
        }, 1500)
    }

    /**
     * Both filters are overwritten, so a null keyword or fingerprint clears that filter, and the
     * list restarts at page 1.
     */
    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        reqData.keyword = keyWord
        reqData.imgComps = imgFingerprints
        loadData(1)
    }

    /**
     * The page index must be set before the request so that refreshing() knows whether to replace
     * the list or append to it.
     */
    override fun loadData(pageIndex: Int) {
        setPageIndex(pageIndex)
        reqData.pageIndex = pageIndex
        HttpApiService.api.productManagerDistrList(reqData).lifecycleRequest(lifecycle)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    // A null body is treated as an empty result: the count is reported as 0 and
                    // the list is refreshed with no data.
                    if (data == null){
                        refreshListener?.allRecord(0)
                        refreshing(null)
                        return
                    }
                    // The Jackson node is re-read as a JSONObject, so a missing allRecord gives 0
                    // and a missing data key gives an empty string to the collection reader.
                    JSONObject(data.toString()).let {
                        val allRecord = it.optInt("allRecord")
                        refreshListener?.allRecord(allRecord)
                        refreshing(
                            JacksonUtil.readCollectionValue(
                                it.optString("data"),
                                ArrayList::class.java,
                                OnlineProductInfo::class.java
                            )
                        )
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    refreshingFail()
                }

            })
    }

    override fun loadDataOnResume(): Boolean {
        return false
    }

    /**
     * Binds each product row and registers the clickable child views that the fragment's
     * child-click listener handles.
     */
    internal class MyAdapter : BaseQuickAdapter<OnlineProductInfo, BaseViewHolder>(
        R.layout.item_my_distribution_goods
    ) {

        override fun convert(helper: BaseViewHolder, item: OnlineProductInfo) {
            run {
                // Loads a 90×90 thumbnail of the product's main image, with a placeholder until it
                // loads or if it fails.
                ImageProxy.loadOssTumbnail(
                    DataUtil.getMainImageUrl(item.mainImagesUrl),
                    helper.itemView.findViewById(R.id.ivIcon),
                    intArrayOf(90, 90),
                    R.drawable.ic_default_color
                )
                val view: TextView = helper.itemView.findViewById(R.id.tvJoinNum)
                ViewUtils.setHtmlText(
                    view,
                    "累计<font color='#f0142d'>${item.viewCount}</font>人浏览"
                )
                helper.itemView.findViewById<PileLayout>(R.id.layoutUserIcons)
                    .setNewData(item.avatarUrlList)
                helper.itemView.findViewById<TextView>(R.id.tvProductName).text = item.name
                val buyingPrice = item.getBuyingPrice(false)
                val commissionScale = item.getCommissionScale(false).toString()
                // The rebate line is shown only when the scale text is non-empty, and it is hidden
                // otherwise so a recycled row never keeps another product's text. For example,
                // commission 5 and scale 10 give "推广返利5   返利比例 10%".
                if (!TextUtils.isEmpty(commissionScale)){

                    helper.itemView.findViewById<TextView>(R.id.tvPriceAndRebate).visibility = View.VISIBLE

                    helper.itemView.findViewById<TextView>(R.id.tvPriceAndRebate).text = "推广返利" + item.getCommission(false) +
                        "   返利比例 " + commissionScale + "%"
                }else{
                    helper.itemView.findViewById<TextView>(R.id.tvPriceAndRebate).visibility = View.GONE
                }

                // The purchase price, in red with the account's purchase-price label, is added
                // only when one exists. The selling price, in grey, is always appended.
                val builder = StringBuilder()
                if (!TextUtils.isEmpty(buyingPrice)){
                    builder.append("<font color='#f0142d'>${AccountHelper.purchasePriceName()} ${buyingPrice}</font>")
                }
                builder.append("<font color='#555555'>  ${item.sellingPrice}</font>")
                ViewUtils.setHtmlText(
                    helper.itemView.findViewById<TextView>(
                        R.id.tvWholesalePrice
                    ), builder.toString()
                )

                helper.itemView.findViewById<RoundButton>(R.id.btnDistribution).text =
                    "${item.distrCount}人参与分销"
                // Without these registrations, taps on these views would never reach
                // setOnItemChildClickListener.
                helper.addOnClickListener(com.briralia.sswb.R.id.btnShare)
                helper.addOnClickListener(R.id.btnMyPromoteSetting)
                helper.addOnClickListener(com.briralia.sswb.R.id.btnMore)
                helper.addOnClickListener(R.id.layoutJoinUser)
                helper.addOnClickListener(com.briralia.sswb.R.id.btnDistribution)
            }
        }
    }
}
