/*
 * Lists the signed-in shop's own products for one status tab and runs actions on them. reqData is
 * the query: taken from the intent or created new, then forced to the user's org with hasSelf
 * true, and status defaults to 1. A tab tap sets the status and reloads; loadData marks the tab
 * and replaces the list. Status, top and delete buttons send a request and reload on success. A
 * row tap opens the editor, and the right title button releases a product; both reload when they
 * emit.
 */
package com.briralia.handshop.activity

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.GoodsListFragment
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.MomentProductReqData
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.ViewUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import io.reactivex.Observable

/**
 * The shop's own products by status (1 on sale, 2 off shelf, 3 sold out): shelve or take off,
 * put on top, delete, edit, and release a new one.
 */
class ProductCenterActivity : BasicAct<IPresenter<*>>() {

    /**
     * Set in initView before the first load. A loadData call before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var reqData: MomentProductReqData
    private val adapter = Adapter()
    /**
     * Lazy, so the lookup runs after the layout is set. The order maps tab index i to status i +
     * 1.
     */
    private val tabs by lazy { listOf(R.id.tabOnSale, R.id.tabOffShelf, R.id.tabSoldOut).map { findViewById<TextView>(it) } }

    override fun layoutId(): Int = R.layout.activity_product_center

    override fun initView() {
        findViewById<TextView>(R.id.txt_title).text = "商品管理"
        reqData = intent.getSerializableExtra("reqData") as? MomentProductReqData ?: MomentProductReqData()
        reqData.setOrgId(AccountHelper.getUser().orgId)
        reqData.setHasSelf(true)
        if (reqData.status == null) reqData.setStatus(1)
        // For example, tapping the third tab sets status 3 (sold out) and reloads.
        tabs.forEachIndexed { i, tab -> tab.setOnClickListener { reqData.setStatus(i + 1); loadData() } }
        findViewById<TextView>(R.id.btn_right_txt).setOnClickListener {
            // The list reloads on each emission of the release flow.
            NewGoodsReleaseAct.releaseGoods(this).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe { loadData() }
        }
        findViewById<RecyclerView>(R.id.recycleView).let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // A position with no item ignores the click.
        adapter.setOnItemChildClickListener { _, view, position -> onItemClick(view.id, adapter.getItem(position) ?: return@setOnItemChildClickListener) }
        loadData()
    }

    private fun loadData() {
        // Only the tab matching the status is selected. A status outside 1..3 leaves every tab
        // unselected.
        tabs.forEachIndexed { i, tab -> tab.isSelected = reqData.status == i + 1 }
        HttpApiService.createLifecycleRequest(HttpApiService.api.queryOnlineProducts(reqData), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(this, false) {
                override fun onSucceed(data: JsonNode?) {
                    // The list is the payload's "data" array. A null payload or a missing field
                    // gives an empty list, which clears the adapter.
                    val list: ArrayList<OnlineProductInfo>? = data?.get("data")?.let {
                        JacksonUtil.readCollectionValue(it.toString(), ArrayList::class.java, OnlineProductInfo::class.java)
                    }
                    adapter.setNewData(list ?: arrayListOf())
                }
            })
    }

    private fun onItemClick(id: Int, item: OnlineProductInfo) {
        // btnStatus asks for 2 when the item is online and 1 otherwise. btnTop asks for 2 when
        // topStatus is 1 and 1 otherwise. btnDelete needs a non-null id, or it throws. Any other
        // id, which is itemLayout here, opens the editor.
        val request: Observable<*> = when (id) {
            R.id.btnStatus -> HttpApiService.api.updateProductStatus(item.id, if (item.isOnline) 2 else 1)
            R.id.btnTop -> HttpApiService.api.topProduct(item.id, if (item.topStatus == 1) 2 else 1)
            R.id.btnDelete -> HttpApiService.api.goodsDel(item.id!!)
            else -> {
                // Editor errors are swallowed by the empty handler, and the list is not reloaded.
                NewGoodsReleaseAct.synOrEditGoods(this, item).`as`(HttpApiService.autoDisposable(lifecycle)).subscribe({ loadData() }, {})
                return
            }
        }
        @Suppress("UNCHECKED_CAST")
        HttpApiService.createLifecycleRequest(request as Observable<com.briralia.handshop.http.HttpResult<JsonNode>>, lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(this, true) {
                override fun onSucceed(data: JsonNode?) {
                    loadData()
                }
            })
    }

    /**
     * Starts with no data. The four ids given to addOnClickListener are the only views whose taps
     * reach onItemClick.
     */
    private class Adapter : BaseQuickAdapter<OnlineProductInfo, BaseViewHolder>(R.layout.item_product_center, null) {
        override fun convert(helper: BaseViewHolder, item: OnlineProductInfo) {
            helper.setText(R.id.tvProductName, item.name)
                .setText(R.id.tvPrice, item.retailPrice)
                .setText(R.id.btnStatus, if (item.isOnline) "下架" else "上架")
                .setText(R.id.btnTop, if (item.topStatus == 1) "取消置顶" else "置顶")
                .addOnClickListener(R.id.btnStatus, R.id.btnTop, R.id.btnDelete, R.id.itemLayout)
            OnlineProductListHelper.loadProductImage(helper.getView(R.id.ivProductIcon), item.mainImageUrl, 80, true)
        }
    }

    /** Product list of the DIY account page, shown like the goods list. */
    class ProductListAdapter(data: List<AllMomentInfo>?) : GoodsListFragment.GoodsListAdapter(data)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(init: ((MomentProductReqData) -> Unit)? = null) {
            // init can fill fields before the query is sent. initView then overwrites orgId and
            // hasSelf, so only other fields, such as status, carry over.
            val reqData = MomentProductReqData().also { init?.invoke(it) }
            // Uses the last open activity, or the application context when none is open.
            val context = MApplication.actList.lastOrNull() ?: MApplication.getContext()
            ViewUtils.startActivity(Intent(context, ProductCenterActivity::class.java).putExtra("reqData", reqData), context)
        }
    }
}
