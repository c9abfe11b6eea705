/*
 * Lets the user set purchase quantities for a product's SKUs across up to three spec levels: a
 * horizontal tab row, a left list and a right list of buyable entries. onViewCreated registers
 * LiveData observers and then calls vm.initData. The view model then pushes tab, left and content
 * attribute lists into the local lists behind each adapter. For each content attribute, the
 * selected tab and left values are joined with it and matched against vm.skus. Quantity edits
 * refresh the tab badge counts and the total line. The buttons hand off to vm.addToShopCart or
 * vm.order, and vm.actionData codes drive header refresh, dismissal or opening the order
 * confirmation screen.
 */
package com.briralia.fdtx.dialog.sku

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.briralia.fdtx.bean.BuySkuEntity
import com.briralia.fdtx.bean.SkuContentEntity
import com.briralia.fdtx.bean.SkuEntity
import com.briralia.fdtx.bean.SpecTab
import com.briralia.fdtx.dialog.sku.adapter.SkuBuyAdapter
import com.briralia.fdtx.dialog.sku.adapter.SkuLeftAdapter
import com.briralia.fdtx.dialog.sku.adapter.SkuTabAdapter
import com.briralia.handshop.MApplication
import com.briralia.handshop.activity.OrderConfirmActivity
import com.briralia.handshop.dialog.BaseDialogFragment
import com.briralia.handshop.dialog.LoadingDialog
import com.briralia.handshop.ext.retainTwoDecimal
import com.briralia.handshop.ext.setVisible
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.Order
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.KeyBoardUtils
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.view.CustomBgButton
import com.briralia.sswb.R
import io.reactivex.subjects.PublishSubject

/**
 * optType holds one of the TYPE_ constants below and sets the buttons' visibility and labels.
 * oldData is passed to vm.initData and is replaced with the view model's current selection when
 * the dialog is dismissed.
 */
class ProductSkuDialog(
    var goodsId: Long,
    var orgId: Long,
    var optType: Int,
    var liveId: Long?,
    var from: Int?,
    var oldData: List<Order.AttrInfo>? = null,
    var supplyModel:Int?=null
) : BaseDialogFragment<Order.GoodsInfo>() {


    companion object {
        const val TYPE_ADD_TO_SHOP_CART = 1//添加到购物车
        const val TYPE_PLACE_ORDER = 2//下单
        const val TYPE_EDIT_SHOP_CART = 3//编辑购物车
    }


    override fun getLayoutId() = R.layout.dialog_product_sku

    @BindView(R.id.dps_iv_image)
    lateinit var dpsIvImage: ImageView

    @BindView(R.id.dps_tv_title)
    lateinit var dpsTvTitle: TextView

    @BindView(R.id.dps_tv_price)
    lateinit var dpsTvPrice: TextView

    @BindView(R.id.dps_tv_min_buy)
    lateinit var dpsTvMinBuy: TextView

    @BindView(R.id.dps_iv_close)
    lateinit var dpsIvClose: ImageView

    @BindView(R.id.dps_rv_tab)
    lateinit var dpsRvTab: RecyclerView

    @BindView(R.id.dps_line_tab)
    lateinit var lineTab: View

    @BindView(R.id.dps_rv_left)
    lateinit var dpsRvLeft: RecyclerView

    @BindView(R.id.dps_rv_right)
    lateinit var dpsRvRight: RecyclerView

    @BindView(R.id.dps_tv_total)
    lateinit var dpsTvTotal: TextView


    @BindView(R.id.dps_btn_order)
    lateinit var dpsBtnOrder: CustomBgButton

    @BindView(R.id.dps_btn_join_cart)
    lateinit var dpsBtnJoinCart: CustomBgButton

    /**
     * Scoped to this fragment, so the selection state lives exactly as long as this dialog
     * instance's view model does.
     */
    internal val vm by viewModels<ProductSkuVM>()

    /**
     * Lazy, so requireContext is only called once loading is first shown or hidden.
     */
    private val loadingDialog by lazy {
        LoadingDialog(requireContext(), "请稍候...")
    }

    //第三层 数据
    private val contentData = arrayListOf<SkuContentEntity>()

    //第三层 sku 购买
    private val contentAdapter: SkuBuyAdapter by lazy {
        // Runs when an item's quantity changes. It recounts the badge of the tab whose name equals
        // the item's first attribute value. For example, two SKUs whose first attribute is "Red"
        // with buy numbers 2 and 3 give the "Red" tab a count of 5.
        SkuBuyAdapter(contentData).apply {
            setEmptyView(ViewUtils.getDefaultView(R.drawable.empty_data, "暂无数据", 17, 0))
            //更新红点
            setUpdateDotCallBack { num, item, editText ->
                if (vm.skuAttritus.isNotEmpty() && item.attributes.isNotEmpty()) {
                    // Assumes the first attribute of every SKU is the tab-level spec, as
                    // updateContentData also does.
                    val key = item.attributes[0].value
                    if (tabData.isNotEmpty()) {
                        tabData.firstOrNull { it.name == key }?.apply {
                            count = vm.skus.filter { it.attributes[0].value == key }.sumBy { it.buyNumber }
                        }
                        tabAdapter.notifyDataSetChanged()
                    }
                    updateCount()
                    // For batch-priced goods the keyboard is closed and the visible entries are
                    // rebuilt from vm.skus.
                    if (vm.goods?.isBatchPrice == true) {
                        KeyBoardUtils.closeKeybord(editText, requireActivity())
                        updateContentData()
                    }
                }

            }
        }
    }

    private val twoData = arrayListOf<String>()

    //第二层数据
    private val twoAdapter by lazy { SkuLeftAdapter(twoData) }

    /**
     * Internal so code outside this class in the same module can read the tab counts.
     */
    internal val tabData = arrayListOf<SpecTab>()

    //第一层数据
    internal val tabAdapter by lazy { SkuTabAdapter(tabData) }

    //第三层的所有数据
    private var contentAttribute: List<String> = arrayListOf()

    /**
     * Set through setCallBack and cleared in onDestroyView so the lambda is not held after the
     * view is gone.
     */
    private var callBack: ((ProductSkuDialog, List<BuySkuEntity>) -> Unit)? = null

    override fun initView() {

        dpsRvTab.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        dpsRvTab.adapter = tabAdapter
        // Selection is stored by tab name because buildParam reads it. The content list must be
        // rebuilt after every change.
        tabAdapter.setOnItemClickListener { adapter, view, position ->
            tabAdapter.selected = tabAdapter.data[position].name
            tabAdapter.notifyDataSetChanged()
            updateContentData()
        }


        dpsRvLeft.layoutManager = LinearLayoutManager(requireContext())
        dpsRvLeft.adapter = twoAdapter
        twoAdapter.setOnItemClickListener { adapter, view, position ->
            twoAdapter.selected = twoAdapter.data[position]
            twoAdapter.notifyDataSetChanged()
            updateContentData()
        }
        dpsRvRight.layoutManager = LinearLayoutManager(requireContext())
        dpsRvRight.adapter = contentAdapter
        dpsIvClose.setOnClickListener { dismiss() }

        // The cart button is hidden when editing an existing cart entry and whenever supplyModel
        // is 2.
        dpsBtnJoinCart.setVisible((optType != TYPE_EDIT_SHOP_CART)&&(supplyModel != 2))

        dpsBtnOrder.text = if (optType == TYPE_EDIT_SHOP_CART) "确定" else "立即下单"

        // Overrides the label set above whatever optType is.
        if(supplyModel == 2){
            dpsBtnOrder.text = "立即购买"
        }

    }

    fun initObserver() {

        // Code 1 refreshes the header, 2 closes the dialog, and 3 opens order confirmation with
        // the view model's intent. If that intent is null, code 3 does nothing.
        vm.actionData.observe(viewLifecycleOwner) {
            when (it) {
                1 -> updateGoodsInfo()
                2 -> dismiss()
                3 -> {
                    vm.orderConfirmIntent?.let { intent ->
                        intent.setClass(requireContext(), OrderConfirmActivity::class.java)
                        startActivity(intent)
                        dismiss()
                    }
                }
            }

        }

        vm.tabData.observe(viewLifecycleOwner) { dataList ->
            updateTopData(dataList)
        }

        vm.leftData.observe(viewLifecycleOwner) { dataList ->
            updateLeftData(dataList)
        }

        // A new attribute list rebuilds the entries and the total together, so the total always
        // matches the entries shown.
        vm.contentAttrData.observe(viewLifecycleOwner){data->
            //更新中间的视图
            contentAttribute = data
            updateContentData()
            updateCount()
        }

        vm.loadingState.observe(viewLifecycleOwner){state->
            if(state){
                showLoading()
            }else{
                hideLoading()
            }
        }

    }

    //更新商品信息
    private fun updateGoodsInfo() {
        val goods = vm.goods
        if (goods != null) {
            dpsTvTitle.text = goods.name
            ImageProxy.load(
                ImageProxy.getOssTumbnailUrl(goods.coverImage, 60),
                dpsIvImage,
                R.drawable.ic_default_color,
                4f
            )
            val priceStr = vm.obtainPriceDes()
            dpsTvPrice.text = priceStr
            if (vm.goods?.isBatchPrice == true) {
                if (!vm.goods?.batchPriceSettings.isNullOrEmpty()) {
                    // The minimum order shown is the smallest minCount among the batch price
                    // tiers. For example, tiers with minCount 10 and 5 show "订购数量 5".
                    val count = vm.goods?.batchPriceSettings?.minOfOrNull { it.minCount } ?: 0
                    dpsTvMinBuy.text = "订购数量 $count"
                }
            }
        }
    }


    //更新第一层数据
    private fun updateTopData(data: List<SpecTab>) {
        // An empty list returns early, so the tab row and divider keep their visibility from the
        // layout. Otherwise the first tab becomes selected.
        if (data.isNullOrEmpty()) {
            return
        }
        dpsRvTab.visibility = View.VISIBLE
        lineTab.visibility = View.VISIBLE
        tabData.clear()
        tabData.addAll(data)
        tabAdapter.selected = data[0].name
        tabAdapter.notifyDataSetChanged()
    }

    //更新第二层数据
    private fun updateLeftData(data: List<String>) {
        // As with tabs, an empty list leaves the left list's visibility unchanged, and otherwise
        // the first value is selected.
        if (data.isNullOrEmpty()) {
            return
        }
        dpsRvLeft.visibility = View.VISIBLE
        twoData.clear()
        twoData.addAll(data)
        twoAdapter.selected = data[0]
        twoAdapter.notifyDataSetChanged()
    }

    //更新内容视图界面
    internal fun updateContentData() {
        contentData.clear()
        // Attributes with no matching SKU for the current selection are left out, so the right
        // list can be shorter than contentAttribute.
        contentAttribute.forEach { item ->
            val sku = getSkuByParam(buildParam(item))
            if (sku != null) {
                val entity = SkuContentEntity(item, sku)
                contentData.add(entity)
            }

        }
        // RecyclerView rejects data-set notifications while it is computing layout. This guard
        // matters because this method can be reached from the quantity callback of an item being
        // bound.
        if (!dpsRvRight.isComputingLayout) {
            contentAdapter.notifyDataSetChanged()
        }
        //更新tab数据
        if (tabData.isNotEmpty()) {
            // Every tab count is recomputed from vm.skus. This keeps the badges right after a
            // selection change, not only after an edit.
            tabData.forEach {
                val count = vm.skus.filter { item -> item.attributes[0].value == it.name }.sumBy { item -> item.buyNumber }
                it.count = count
            }
            if (!dpsRvTab.isComputingLayout) {
                tabAdapter.notifyDataSetChanged()
            }
        }
    }

    internal fun updateCount() {
        // The piece count is the sum of buyNumber over all SKUs, not only the visible ones, and is
        // passed to vm.updatePrice.
        val count = vm.skus.sumBy { it.buyNumber }
        vm.updatePrice(count)
        //记录总共购买的价格
        var priceTotal: Double = 0.0
        vm.skus.forEach {
            // retailPrice is divided by 100 before summing. For example, buyNumber 3 at
            // retailPrice 1250 adds 37.5, shown as two decimals.
            priceTotal += it.buyNumber * it.retailPrice / 100.0
        }
        dpsTvTotal.text = TextSpanHelper.newInstance()
            .append(TextSpanHelper.createSpanText("共${count}件  ", 14f, MApplication.getAppColor(R.color.black_222222)))
            .append(TextSpanHelper.createSpanText("¥", 14f, MApplication.getAppColor(R.color.red_f0142d)))
            .append(
                TextSpanHelper.createSpanText(
                    priceTotal.retainTwoDecimal(), 17f, MApplication.getAppColor(R.color.red_f0142d), 0f, true
                )
            )
            .build()
    }

    private fun getSkuByParam(params: String): SkuEntity? {
        // Needs an exact string match with attributeValue and returns null when nothing matches.
        return vm.skus.firstOrNull { it.attributeValue == params }?.let {
            return@let it
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The current selection is taken from the view model before dismissal, so reopening this
        // same instance passes it back into initData.
        oldData = vm.checkAndGetData(true)
        super.onDismiss(dialog)
    }

    //通过三个单项的状态，排列组合后返回属性值
    private fun buildParam(str: String): String {
        val sb = StringBuilder()
        if (tabAdapter.selected.isNotEmpty()) {
            sb.append(tabAdapter.selected).append(",")
        }
        if (twoAdapter.selected.isNotEmpty()) {
            sb.append(twoAdapter.selected).append(",")
        }
        sb.append(str)
        return sb.toString()
    }


    @OnClick(R.id.dps_btn_join_cart, R.id.dps_btn_order)
    fun onClick(v: View) {
        when (v.id) {
            R.id.dps_btn_join_cart -> vm.addToShopCart()
            R.id.dps_btn_order -> {
                // In edit mode the order button saves to the cart through addToShopCart(true)
                // instead of placing an order.
                if (optType == TYPE_EDIT_SHOP_CART) {
                    vm.addToShopCart(true)
                } else {
                    vm.order()
                }
            }
        }
    }

    fun showResult(manager: FragmentManager): PublishSubject<Order.GoodsInfo> {
        // A fresh subject is created before show so that onViewCreated hands this one to the view
        // model.
        publishSubject = PublishSubject.create()
        show(manager)
        return publishSubject
    }

    /**
     * Returns the dialog so the call can be chained with showResult.
     */
    fun setCallBack(callBack: (ProductSkuDialog, List<BuySkuEntity>) -> Unit): ProductSkuDialog {
        this.callBack = callBack
        return this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered first. Then the view model gets the subject and supplyModel,
        // and only after that does initData run with the constructor values.
        initObserver()
        vm.publishSubject = publishSubject
        vm.supplyModel = supplyModel
        vm.initData(goodsId, orgId, liveId, from, oldData)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callBack = null
    }

    fun showLoading() {
        loadingDialog.show()
    }

    fun hideLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Closes the loading dialog when the fragment stops, so it does not stay open over another
     * screen.
     */
    override fun onStop() {
        super.onStop()
        hideLoading()
    }


}
