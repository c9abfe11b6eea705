/*
 * Backs a product SKU picker dialog. It loads one product, turns it into spec groups and
 * purchasable SKU entries, and posts the group labels to LiveData for a side list, a tab bar and a
 * content area. The user's per-SKU quantities then feed either a cart add/update request or an
 * order price calculation. The outcome reaches the UI through actionData codes and reaches outside
 * listeners through publishSubject. isLoading is set only by initData, and the add and order
 * actions do nothing while it is true.
 */
package com.briralia.fdtx.dialog.sku

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.databind.JsonNode
import com.rxjava.rxlife.ScopeViewModel
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.briralia.fdtx.bean.BuySkuEntity
import com.briralia.fdtx.bean.ChipItem
import com.briralia.fdtx.bean.SkuAttribute
import com.briralia.fdtx.bean.SpecTab
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.helper.OrderHelper
import com.briralia.fdtx.helper.SkuHelper
import com.briralia.handshop.AppLog
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.ext.putOrNull
import com.briralia.handshop.helper.PlaceOrderHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.Order
import com.briralia.handshop.modle.OrgInfo
import com.briralia.handshop.modle.Res.GoodsInfoData
import com.briralia.handshop.modle.toInt
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import io.reactivex.subjects.PublishSubject
import java.io.Serializable

class ProductSkuVM(var app: Application)  :ScopeViewModel(app) {

    /**
     * One entry per purchasable spec combination; each entry's buyNumber is the quantity that
     * getAmount and checkAndGetData read.
     */
    var skus :List<BuySkuEntity> = mutableListOf()
    /**
     * Spec groups in display order; their count (1 to 3) decides which LiveData fields initSkuData
     * fills.
     */
    var skuAttritus :List<SpecsItem> = mutableListOf()

    //弹窗行为(包括更新数据和dismiss)
    var actionData = MutableLiveData<Int>()
    //侧边栏数据
    var leftData = MutableLiveData<List<String>>()
    //顶部Tab栏数据
    var tabData = MutableLiveData<List<SpecTab>>()
    //内容区数据
    var contentAttrData = MutableLiveData<List<String>>()

    //加载状态
    var loadingState = MutableLiveData<Boolean>()

    /**
     * Gets an empty GoodsInfo via onNext after a successful cart or order step and onError on
     * failures; once onError is called, RxJava delivers no further events from this subject.
     */
    var publishSubject: PublishSubject<Order.GoodsInfo>? = null

    var goodsId: Long? = null
    var orgId: Long? = null
    var liveId :Long? = null
    var from :Int? = null//来源

    var goods :Goods? = null
    /**
     * True from the start of initData until its request succeeds or fails.
     */
    var isLoading = false

    var orgInfo :OrgInfo? = null
    var order: Order? = null
    /**
     * Cleared at the start of order() and set just before ACTION_JUMP_ORDER_CONFIRM is posted, so
     * an observer of that action can read the finished intent here.
     */
    var orderConfirmIntent: Intent? = null
    /**
     * When set, order() adds an isSToBOrder extra that is true only for the value 2; when null,
     * the extra is omitted.
     */
    var supplyModel: Int? = null



    /**
     * The ACTION values are the codes posted through sendAction to actionData.
     */
    companion object {
        const val ACTION_DISMISS = 0x02
        const val ACTION_UPDATE_DATA = 0x01
        const val ACTION_JUMP_ORDER_CONFIRM = 0x3
        const val FROM_FD = 0x6
    }


    /**
     * Fetches the product by the goodsId argument and rebuilds the SKU data. oldData carries
     * earlier selections so their quantities are restored. A call made while a load is running is
     * ignored.
     */
    fun initData(
        goodsId: Long,
        orgId: Long,
        liveId: Long?,
        from:Int?,
        oldData: List<Order.AttrInfo>? = null
    ) {
        if (isLoading) return

        isLoading = true
        this.liveId = liveId
        this.from = from

        // Loading is shown on subscribe and hidden on completion; life(this) ties the request to
        // this ViewModel's scope.
        HttpApiService.api
            .newGoodsInfo(goodsId)
            .compose(HttpApiService.schedulersParseDataTransformer(GoodsInfoData()))
            .doOnSubscribe {
                showLoading()
            }
            .doOnComplete {
                hideLoading()
            }.life(this)
            .subscribe(object : RequestObserver<GoodsInfoData>() {
                override fun onSucceed(data: GoodsInfoData?) {
                    if(data == null) {
                        log("====获取商品信息异常: server get goods info is null")
                        isLoading = false
                        publishSubject?.onError(AppException("server get goods info is null"))
                        return
                    }

                    goods = data.goods
                    // order() needs orgInfo, with its orgId taken from this call's argument and
                    // its name from the fetched goods.
                    orgInfo = OrgInfo()
                    orgInfo?.orgId = orgId
                    orgInfo?.orgName = goods?.orgName

                    // The SKU data must be built before ACTION_UPDATE_DATA is posted so observers
                    // read populated lists.
                    initSkuData(oldData)
                    sendAction(ACTION_UPDATE_DATA)
                    isLoading = false
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    log("====获取商品信息异常: $code $msg")
                    isLoading = false
                    // doOnComplete does not run when the stream errors, so the indicator is hidden
                    // here.
                    hideLoading()
                    publishSubject?.onError(AppException(msg))
                }
            })
    }


    /**
     * Fills skuAttritus and skus from goods, then posts the group labels to the LiveData fields.
     */
    fun initSkuData(oldData: List<Order.AttrInfo>?) {
        val goods = goods
        if(goods ==null){
            publishSubject?.onError(AppException("goods is null"))
            return
        }

        // Only isMultiSku == 2 takes the multi-SKU branch. Null or any other value yields a single
        // "默认" group with one chip and one SKU; for example, isMultiSku = 1 gives one SKU holding
        // the whole inventory.
        if(goods.isMultiSku == null || goods.isMultiSku != 2) {
            skuAttritus = arrayListOf(SpecsItem("默认", arrayListOf(ChipItem("默认"))))
            val attribute = arrayListOf(SkuAttribute("默认", "默认", null))
            val inventory = DataUtil.checkDefaultInt(goods.inventory)
            // -1 stands for a missing line price when goods has no goodsSupply.
            val originPrice = goods.goodsSupply?.linePrice?.toLong() ?: -1L
            // A saved selection for the single SKU has no attribute ids, which matches what
            // checkAndGetData produces for it.
            val skuOldData = oldData?.find { it.firstAttrId == null && it.secondAttrId == null && it.thirdAttrId == null }
            val oldSkuCount = skuOldData?.quantity ?: 0
            val defaultSku = BuySkuEntity(attribute, inventory, linePrice = originPrice, buyNumber = oldSkuCount)
            // The price is resolved with count 0; -1 is stored when no price is found.
            val price = getPrice(defaultSku)
            defaultSku.retailPrice = price ?: -1L
            skus = arrayListOf(defaultSku)

        } else {
            val attributeGroupKeys = goods.attrGroupName
            val attributeKeys = goods.attrName
            skuAttritus = SkuHelper.array2Specs(attributeGroupKeys, attributeKeys, goods.productAttrs)
            val list = goods.goodsSkuSettingList
            val isBatch = goods.isBatchPrice
            // Client group prices are narrowed to the goods' own groupId before being passed on.
            val clientGroup =  goods.clientGroupPriceList?.filter { it.groupId == this.goods?.groupId }
            val batchList = goods.batchPriceSettings

            skus = SkuHelper.parseSkuToBuy(
                attributeGroupKeys,
                attributeKeys,
                list,
                oldData,
                isBatch == true,
                clientGroup,
                batchList,
                DataUtil.isYes(goods.isMultiSku)
            )
        }

        // One group fills only the content area, two fill tabs and content, and three fill tabs,
        // side list and content. Any other count posts nothing.
        when (skuAttritus.size) {
            1 -> {
                loadOneData()
            }

            2 -> {
                loadTwoData()
            }

            3 -> {
                loadThreeData()
            }
        }
    }

    private fun loadOneData() {
        if (skuAttritus.isEmpty())   return
        contentAttrData.postValue(skuAttritus.first().chips.map { it.text })
    }


    /**
     * The first group becomes the tabs and the second the content chips.
     */
    private fun loadTwoData() {
        if (skuAttritus.size < 2)   return
        skuAttritus.forEachIndexed { i, p ->
            when (i) {
                0 -> {
                    tabData.postValue(p.chips.map { SpecTab(it.text) })
                }

                1 -> {
                    contentAttrData.postValue(p.chips.map { it.text })
                }
            }
        }
    }

    /**
     * The first group goes to the tabs, the second to the side list and the third to the content
     * area.
     */
    private fun loadThreeData() {
        if (skuAttritus.size < 3)   return

        skuAttritus.forEachIndexed { i, p ->
            when (i) {
                0 -> {
                    tabData.postValue(p.chips.map { SpecTab(it.text) })
                }

                1 -> {
                    leftData.postValue(p.chips.map { it.text })
                }

                2 -> {
                    contentAttrData.postValue(p.chips.map { it.text })
                }
            }
        }
    }

    /**
     * 加购物车
     */
    fun addToShopCart(editEnable: Boolean = false) {
        // Sends the selected SKUs either to the cart or as a cart edit, chosen by editEnable.
        // Nothing is sent if checkAndGetData rejects the selection.
        if (isLoading)  return

        val skuList = checkAndGetData() ?: return

        val map = hashMapOf<String, Any?>(
            "productId" to goods!!.id,
            "productItems" to PlaceOrderHelper.getReqAttrs(skuList),
        )

        // fromValue carries the live id and from carries the source value.
        map.putOrNull("fromValue", liveId)
        map.putOrNull("from", from)

        showLoading()

        HttpApiService
            .createRequest(
                if(editEnable) {
                    HttpApiService.api.updateShopCart(map)
                } else {
                    HttpApiService.api.addProductToShopCart(map)
                }
            )
            .doOnComplete {
                hideLoading()
            }.lifeOnMain(this)
            .subscribe(object : RequestObserver<JsonNode>(false) {
                // On success the dialog is dismissed and listeners get an empty GoodsInfo.
                override fun onSucceed(data: JsonNode?) {
                    ViewUtils.showSuccessToast(if(editEnable) "修改成功" else "已加入购物车")
                    sendAction(ACTION_DISMISS)
                    publishSubject?.onNext(Order.GoodsInfo())
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    ViewUtils.showToast(msg ?: (if(editEnable) "修改失败" else "加入购物车失败"))
                    publishSubject?.onError(AppException(msg))
                }
            })
    }


    /**
     * retailPrice is in cents. For example, 3 items at 1250 plus 1 item at 500 sum to 37.5 + 5.0 =
     * 42.5.
     */
    fun getAmount(): Double {
        return skus.sumOf {
            it.buyNumber*it.retailPrice/100.0
        }
    }


    /**
     * Builds the order locally from the selected SKUs, then asks the server for freight and then
     * for the order price. It packs the results into orderConfirmIntent for the confirm screen.
     */
    fun order() {
        if (isLoading)  return

        orderConfirmIntent = null

        val list = checkAndGetData() ?: return

        // The amount goes back to cents with rounding, so 42.5 becomes 4250.
        val detail = PlaceOrderHelper.createOrderGoodsItem(
            goods,
            list,
            Math.round(getAmount()*100)
        )

        detail.from = from
        detail.fromValue = liveId

        val arrayListDetail = arrayListOf(detail)
        val orderItem = PlaceOrderHelper.createOrderItem(orgInfo, arrayListDetail)
        val goodsInfos = OrderHelper.createGoodsItems(orderItem, detail)
        // Marks every created goods item as selected before they are wrapped into the cart order.
        goodsInfos?.forEach {
            it.setSelect(true)
        }
        val shopCartOrderInfos = PlaceOrderHelper.createShopCartOrder(goodsInfos)

        showLoading()

        // flatMap only sequences the calls; the freight response is dropped, and only the
        // calculateOrderPrice result reaches onSucceed. orgInfo must already have been set by a
        // successful initData.
        HttpApiService.createRequest(HttpApiService.api.queryFreightInfo(orgInfo!!.orgId))
            .flatMap {
                HttpApiService.createRequest(
                    HttpApiService.api.calculateOrderPrice(
                        PlaceOrderHelper.createPriceCalculateItems(shopCartOrderInfos.products)
                    )
                )
            }.doOnComplete {
                hideLoading()
            }.lifeOnMain(this)
            .subscribe(object : RequestObserver<JsonNode>() {
                override fun onSucceed(data: JsonNode?) {
                    if(data == null) {
                        ViewUtils.showToast("提交订单失败")
                        return
                    }

                    val totalGoodsSize = SkuHelper.sumOfGoodsCount(shopCartOrderInfos.products)
                    //订单总价
                    val totalPrice = data.get("price").asLong()
                    //订单运费
                    val totalFreight = data.get("freight").asInt()

                    val intent = Intent()
                    supplyModel?.let {
                        val isSToBOrder = it == 2
                        intent.putExtra("isSToBOrder", isSToBOrder.toInt())
                    }

                    intent.putExtra("totalCount", totalGoodsSize)
                    intent.putExtra("totalFreight", totalFreight)
                    intent.putExtra("totalPrice", totalPrice)
                    intent.putExtra("orderInfo", shopCartOrderInfos as Serializable)
                    intent.putExtra("from", from as Serializable?)
                    orderConfirmIntent = intent
                    sendAction(ACTION_JUMP_ORDER_CONFIRM)
                    publishSubject!!.onNext(Order.GoodsInfo())
                }

                override fun onError(code: Int, msg: String?) {
                    super.onError(code, msg)
                    hideLoading()
                    // A failure also dismisses the dialog, unlike the cart flow.
                    sendAction(ACTION_DISMISS)
                    ViewUtils.showToast(msg ?: "提交订单失败")
                    publishSubject!!.onError(AppException(msg))
                }

            })
    }


    /**
     *
     * @param saveData 是否为保存sku数据，直接返回数据
     * @return 返回所有选择规格
     */
    fun checkAndGetData(saveData: Boolean = false): List<Order.AttrInfo>? {
        // The minimum is the smallest minCount among batch tiers that have a buyingPrice, or 0
        // otherwise. With tiers minCount 10 (priced) and 5 (no price), the minimum is 10, so a
        // total of 6 is rejected.
        val minBatch = if (goods?.isBatchPrice ==true) {
            goods?.batchPriceSettings?.filter { it.buyingPrice != null }?.minOfOrNull { it.minCount } ?: 0
        } else {
            0
        }

        val attrList =  skus.filter { it.buyNumber > 0 }.map { item ->
            val info = Order.AttrInfo()
            info.quantity = item.buyNumber
            item.attributes.forEachIndexed { index, sku ->
                val id  = sku.attrId
                when(index) {
                    0 -> {
                        // The first attribute is recorded only with a non-null id, so the default
                        // single SKU leaves all ids null.
                        if(id != null) {
                            info.firstAttrId = id.toInt()
                            info.firstAttrName = sku.value
                        }
                    }
                    1 -> {
                        info.secondAttrId = id?.toInt()
                        info.secondAttrName = sku.value
                    }
                    2 -> {
                        info.thirdAttrId = id?.toInt()
                        info.thirdAttrName = sku.value
                    }
                }
            }
            // The Long cent price is narrowed to Int.
            info.price = item.retailPrice.toInt()
            info
        }

        // With saveData the list is returned as is, even when empty, and the minimum is not
        // checked.
        if (!saveData && attrList.isEmpty()) {
            ViewUtils.showToast("请选择规格和数量")
            return null
        }

        if (!saveData) {
            val actionSum = attrList.sumOf { it.quantity }
            if (actionSum < minBatch) {
                ViewUtils.showToast("购买数量不能低于订购数量${minBatch}，请重选")
                return null
            }
        }

        return attrList
    }

    /**
     * 更新阶梯价
     */
    fun updatePrice(count: Int) {
        // Re-prices every SKU for the given count, but only for batch-priced goods. A SKU keeps
        // its old price when no price is found.
        if (goods?.isBatchPrice != true) return

        skus.forEach {
            val price = getPrice( it, count)
            it.retailPrice = price ?: it.retailPrice
        }
    }

    /**
     * Requires goods to be loaded. With the default count 0, it is used for the initial price of
     * the single default SKU.
     */
    fun getPrice(sku: BuySkuEntity, count: Int = 0): Long? {
        val goods = goods!!
        val isBatch = goods.isBatchPrice
        val batchList = goods.batchPriceSettings
        val clientGroupPriceList = goods.clientGroupPriceList.filter { it.groupId == this.goods?.groupId }
        return SkuHelper.getPrice(
            isBatch,
            batchList,
            clientGroupPriceList,
            sku,
            DataUtil.isYes(goods.isMultiSku),
            count
        )
    }


    fun obtainPriceDes(): String {
        val priceStr = SkuHelper.obtainPriceDes(goods)
        // The "--" placeholder is shown as "询价".
        if (priceStr == "--")   return "询价"
        return priceStr
    }


    fun sendAction(action: Int) {
        // postValue lets any thread send actions, but LiveData delivers only the latest of several
        // posts made before the main thread runs.
        actionData.postValue(action)
    }



    fun log(msg: String) {
        AppLog.e("ProductBuy",msg)
    }

    private fun showLoading() {
        // This sets value directly instead of posting it, so it must run on the main thread.
        loadingState.value = true
    }

    private fun hideLoading() {
        loadingState.value = false
    }
}
