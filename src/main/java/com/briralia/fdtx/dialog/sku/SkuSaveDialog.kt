/*
 * A dialog for editing a product's SKUs in one of two modes: purchase price, or retail price and
 * stock, chosen by type. It shows up to three spec groups. The first group becomes horizontal
 * tabs, the middle group of three becomes a left list, and the last group becomes the editable
 * rows on the right. Each row is found by joining the selected tab, the selected left item and the
 * row's own value with commas, then matching that string against a SKU's attributeValue. Saving
 * checks every SKU in skus, including rows not currently shown, then passes the result to the
 * callback from setCallBack and dismisses.
 */
package com.briralia.fdtx.dialog.sku

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.briralia.fdtx.bean.PurchasePriceSkuEntity
import com.briralia.fdtx.bean.SkuContentEntity
import com.briralia.fdtx.bean.SkuEntity
import com.briralia.fdtx.bean.SpecTab
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.bean.StockAndPrickSkuEntity
import com.briralia.fdtx.dialog.sku.adapter.SkuLeftAdapter
import com.briralia.fdtx.dialog.sku.adapter.SkuPurchasePriceAdapter
import com.briralia.fdtx.dialog.sku.adapter.SkuStockAndPriceAdapter
import com.briralia.fdtx.dialog.sku.adapter.SkuTabAdapter
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.AppLog
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.utils.ViewUtils
import com.briralia.sswb.R

/**
 * The defaults give the system a no-argument constructor to re-create it with, as it does for a
 * restored screen before BasicAct restarts the app.
 */
class SkuSaveDialog(var skus: List<SkuEntity> = arrayListOf(), var skuAttritus: List<SpecsItem> = arrayListOf(), val type: Int = TYPE_PURCHASE_PRICE) : BaseDialogFragment<Any>() {
    /**
     * type takes one of these two values; any value other than TYPE_PURCHASE_PRICE is handled as
     * the stock-and-price mode.
     */
    companion object {
        const val TYPE_PURCHASE_PRICE = 0
        const val TYPE_STOCK_PRICE = 1
    }
    @BindView(R.id.dpp_iv_close)
    lateinit var dppIvClose: ImageView

    @BindView(R.id.dpp_tv_title)
    lateinit var dppTvTitle: TextView

    @BindView(R.id.dpp_rv_tab)
    lateinit var dppRvTab: RecyclerView

    @BindView(R.id.dpp_rv_left)
    lateinit var dppRvLeft: RecyclerView

    @BindView(R.id.dpp_rv_right)
    lateinit var dppRvRight: RecyclerView

    @BindView(R.id.dpp_btn_save)
    lateinit var dppBtnSave: TextView
    /**
     * When true, saving in purchase-price mode also rejects SKUs whose purchasePrice is still
     * null, not only those set to 0.
     */
    var needCheckPrice = false
    private var callBack: ((List<SkuEntity>) -> Unit)? = null

    /**
     * Both content adapters share this list, and updateContentData refills it in place. The
     * adapters therefore keep the same list instance and only need a notify call.
     */
    private val contentData = arrayListOf<SkuContentEntity>()
    /**
     * Built lazily, so only the adapter matching type is ever created.
     */
    private val purchasePriceAdapter by lazy {
        SkuPurchasePriceAdapter(contentData).apply {
            emptyView = ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0)
            setOnEtFocus {

            }
        }
    }
    private val stockAndPriceAdapter by lazy {
        SkuStockAndPriceAdapter(contentData).apply {
            emptyView = ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0)
        }
    }
    private val twoData = arrayListOf<String>()
    private val twoAdapter by lazy {
        SkuLeftAdapter(twoData)
    }
    private val tabData = arrayListOf<SpecTab>()
    private val tabAdapter by lazy {
        SkuTabAdapter(tabData)
    }
    /**
     * Holds the values of the last spec group. Each value becomes at most one row on the right.
     */
    private var contentAttribute: List<String> = arrayListOf()
    override fun initView() {
        dppTvTitle.text = if (type == TYPE_PURCHASE_PRICE) "设置${AccountHelper.purchasePriceName()}" else "设置价格库存"
        dppIvClose.setOnClickListener { dismiss() }
        dppBtnSave.setOnClickListener {
            if (type == TYPE_PURCHASE_PRICE) savePurchasePrice() else savePriceAndStock()
        }
        initData()
    }

    private fun initData() {
        // Zero specs still sets up the right list, but contentAttribute stays empty, so it has no
        // rows.
        when (skuAttritus.size) {
            0 -> initContentView()
            1 -> loadOneData()
            2 -> loadTwoData()
            3 -> loadThreeData()
        }
    }

    private fun loadOneData() {
        if (skuAttritus.isEmpty()) return
        contentAttribute = skuAttritus.first().chips.map { it.text }
        initContentView()
    }

    private fun loadTwoData() {
        if (skuAttritus.size < 2) return
        // Index 0 runs before index 1, so the tab selection exists before initContentView builds
        // rows that read it through buildParam.
        skuAttritus.forEachIndexed { index, specsItem ->
            when (index) {
                0 -> {
                    initTopView(specsItem.chips.map { tab -> SpecTab(tab.text) })
                }
                1 -> {
                    contentAttribute = specsItem.chips.map { it.text }
                    initContentView()
                }
            }
        }
    }

    private fun loadThreeData() {
        if (skuAttritus.size < 3) return
        // Tabs and left list are both set up before the rows are built, because every row key
        // depends on both selections.
        skuAttritus.forEachIndexed { index, specsItem ->
            when (index) {
                0 -> {
                    initTopView(specsItem.chips.map { tab -> SpecTab(tab.text) })
                }
                1 -> {
                    initLeftView(specsItem.chips.map { it.text })
                }
                2 -> {
                    contentAttribute = specsItem.chips.map { it.text }
                    initContentView()
                }
            }
        }
    }

    /**
     * An empty group leaves the tab strip as it was and sets no selection.
     */
    private fun initTopView(data: List<SpecTab>) {
        if (data.isEmpty()) return
        dppRvTab.visibility = View.VISIBLE
        dppRvTab.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        tabData.clear()
        tabData.addAll(data)
        // The first tab starts selected, so the first rows shown belong to it.
        tabAdapter.selected = data[0].name
        dppRvTab.adapter = tabAdapter
        // A tab tap moves the selection, redraws the tabs and rebuilds the rows for the new
        // combination.
        tabAdapter.setOnItemClickListener { _, _, position ->
            tabAdapter.selected = tabAdapter.data[position].name
            tabAdapter.notifyDataSetChanged()
            updateContentData()
        }
    }

    private fun initLeftView(data: List<String>) {
        if (data.isEmpty()) return
        dppRvLeft.visibility = View.VISIBLE
        dppRvLeft.layoutManager = LinearLayoutManager(requireContext())
        twoData.clear()
        twoData.addAll(data)
        twoAdapter.selected = data[0]
        dppRvLeft.adapter = twoAdapter
        // Works like the tab listener. Changing the left item re-filters the rows on the right.
        twoAdapter.setOnItemClickListener { _, _, position ->
            twoAdapter.selected = twoAdapter.data[position]
            twoAdapter.notifyDataSetChanged()
            updateContentData()
        }
    }

    private fun initContentView() {
        dppRvRight.visibility = View.VISIBLE
        dppRvRight.layoutManager = LinearLayoutManager(requireContext())
        dppRvRight.adapter = if (type == TYPE_PURCHASE_PRICE) purchasePriceAdapter else stockAndPriceAdapter
        updateContentData()
    }

    private fun updateContentData() {
        // A value with no matching SKU is skipped, so the right list can hold fewer rows than
        // contentAttribute.
        contentData.clear()
        contentAttribute.forEach {
            getSkuByParam(buildParam(it))?.let { sku ->
                contentData.add(SkuContentEntity(it, sku))
            }
        }
        if (type == TYPE_PURCHASE_PRICE) purchasePriceAdapter.notifyDataSetChanged() else stockAndPriceAdapter.notifyDataSetChanged()
    }

    /**
     * Returns this, so it can be chained after the constructor before the dialog is shown.
     */
    fun setCallBack(callBack: ((List<SkuEntity>) -> Unit)): SkuSaveDialog {
        this.callBack = callBack
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_save_sku
    }

    /*设置采购价*/
    private fun savePurchasePrice() {
        // A SKU fails here if its purchasePrice is 0. With needCheckPrice set, it also fails if
        // the price is null.
        val errorList = skus.filter {
            (needCheckPrice && (it as PurchasePriceSkuEntity).purchasePrice == null) || (it as PurchasePriceSkuEntity).purchasePrice == 0L
        }
        if (errorList.isNotEmpty()) {
            val tips = if (needCheckPrice) "必须全部设置大于0" else "不能为0"
            ViewUtils.showToast("${AccountHelper.purchasePriceName()}${tips}")
        } else {
            // SKUs with a null price pass validation when needCheckPrice is false, but they are
            // left out of the list handed back.
            this.callBack?.invoke(skus.filter { (it as PurchasePriceSkuEntity).purchasePrice != null })
            dismiss()
        }
    }

    /*设置零售价及库存*/
    private fun savePriceAndStock() {
        // A stock of -1 or a retail price of -1.0 counts as unset. This check runs first, so unset
        // values are reported before zero prices.
        val storeErrorList = skus.filter { (it as StockAndPrickSkuEntity).stock == -1 || it.retailPrice == -1.0 }
        if (storeErrorList.isNotEmpty()) {
            ViewUtils.showToast("库存及${AccountHelper.retailPriceName()}不能为空")
            return
        }
        // A zero retailPrice or a zero price blocks saving. Only the first failing check shows a
        // message.
        val priceErrorList = skus.filter { (it as StockAndPrickSkuEntity).retailPrice == 0.0 || it.price == 0.0 }
        if (priceErrorList.isNotEmpty()) {
            ViewUtils.showToast("${AccountHelper.retailPriceName()}${AccountHelper.originalPriceName()}不能为0")
            return
        }
        // The whole skus list is handed back, since every entry passed both checks.
        this.callBack?.invoke(skus)
        dismiss()
    }

    private fun getSkuByParam(params: String): SkuEntity? {
        AppLog.e("===sku===getSkuByParam: $params")
        // Matching is an exact string comparison. If two SKUs share an attributeValue, the first
        // one wins.
        return skus.firstOrNull { it.attributeValue == params }
    }

    /**
     * Builds the key with a trailing comma after each non-empty selection. For example, tab "Red",
     * left item "L" and attribute "Cotton" give "Red,L,Cotton". With only one spec group and
     * neither selection set, the key is just "Cotton".
     */
    private fun buildParam(attribute: String): String {
        return StringBuilder().apply {
            if (tabAdapter.selected.isNotEmpty()) {
                append(tabAdapter.selected).append(",")
            }
            if (twoAdapter.selected.isNotEmpty()) {
                append(twoAdapter.selected).append(",")
            }
            append(attribute)
        }.toString()
    }

    private fun printVararg(vararg params: String): String {
        return StringBuilder().apply {
            params.forEach {
                append(it)
            }
        }.toString()
    }

    /**
     * Dropping the callback means the dialog no longer holds the caller's lambda once its view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.callBack = null
    }
}
