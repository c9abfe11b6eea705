/*
 * Drives the price section of a goods editing screen, with all values read from and written back
 * into one Goods object that is created on demand. Single-spec goods use a form bound through
 * PriceVH, and multi-spec goods use a row list shown by PriceSettingsAdapter. Goods.pricingType
 * selects the price mode: per client group (tab 0) or per quantity tier (tab 1, pricingType 2).
 * For multi-spec goods, each group or tier row carries a GoodsSkuPurchasePrice that is mirrored in
 * Goods.productSkuDetailsDtos and matched by groupId or minCount. Row taps, SKU dialogs and
 * activity results update the Goods object and then redraw through refreshData, updateVH or
 * notifyDataSetChanged. Goods and the adapter type must be set before refreshData, and
 * initMultiSpec runs before initPriceSettingData links saved SKU prices to rows; verifyData and
 * verifyPrice check input before obtainData copies it into a request.
 */
package com.briralia.handshop.helper

import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.addTextChangedListener
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kyleduo.switchbutton.SwitchButton
import com.briralia.fdtx.bean.GoodsSkuPurchasePrice
import com.briralia.fdtx.bean.PurchasePriceSkuEntity
import com.briralia.fdtx.bean.SpecsItem
import com.briralia.fdtx.dialog.sku.SkuSaveDialog
import com.briralia.fdtx.helper.SkuHelper
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.Exception.AppException
import com.briralia.handshop.activity.ClientGroupPriceActivity
import com.briralia.handshop.activity.NewGoodsReleaseAct
import com.briralia.handshop.activity.PromoteCashBackAct
import com.briralia.handshop.adapter.PriceSettingsAdapter
import com.briralia.handshop.databinding.LayoutGoodPriceBinding
import com.briralia.handshop.http.Data
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.Goods
import com.briralia.handshop.modle.getIntValue
import com.briralia.handshop.modle.isTrue
import com.briralia.handshop.modle.Res.GoodsSupply
import com.briralia.handshop.modle.Res.GroupInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.goods.BatchPriceSetting
import com.briralia.handshop.modle.goods.ClientGroupPrice
import com.briralia.handshop.modle.goods.GoodsBuying
import com.briralia.handshop.modle.req.IncreasePriceSetting
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.MoneyInputFilter
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.vm.GoodPriceVM
import com.briralia.handshop.vm.base.BaseLiveData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.math.max
import kotlin.math.min

/**
 * Builds one span covering all client groups: the lowest lower bound and the highest upper bound
 * across every group. A group's range spans both commission levels only when the second level is
 * enabled. Example with the flag on and groups converting to (5, 2) and (3, 8): the ranges are 2–5
 * and 3–8, giving "2.0% ~ 8.0%". With the flag off, the same groups give "3.0% ~ 5.0%".
 */
fun getCrashBack(groupCommissionSetting: ArrayList<GroupInfo>?, enableSecondCommissionScale: Boolean): CharSequence {
    val spanHelper= TextSpanHelper.newInstance()
    var commissionScale: Float? = null
    var secondCommissionScale: Float? = null
    // A null list shows 0% in the darker grey. An empty list leaves both bounds null and falls
    // through to the lighter-grey 0% below.
    if (groupCommissionSetting == null) {
        spanHelper.append("0%", ForegroundColorSpan(ColorUtil.getColor(R.color.grey_555555)))
    } else {
        groupCommissionSetting.forEach {
            val levelOneCommissionScale = PriceHelper.convertCommissionToString(it.commissionScale).toFloat()
            val levelTwoCommissionScale = PriceHelper.convertCommissionToString(it.secondCommissionScale).toFloat()

            val min = if (enableSecondCommissionScale) {
                minOf(levelOneCommissionScale, levelTwoCommissionScale)
            } else {
                levelOneCommissionScale
            }
            val max = if (enableSecondCommissionScale) {
                maxOf(levelOneCommissionScale, levelTwoCommissionScale)
            } else {
                levelOneCommissionScale
            }
            // commissionScale accumulates the overall minimum and secondCommissionScale the
            // overall maximum; the first group seeds both.
            commissionScale = commissionScale?.let { minOf(min, it) } ?: min
            secondCommissionScale = secondCommissionScale?.let { maxOf(max, it) } ?: max
        }
        // The bracketed test is false only when both bounds are 0, so an all-zero setting also
        // gets the lighter-grey 0%; equal non-zero bounds print a single value.
        if (commissionScale != null && secondCommissionScale != null && (secondCommissionScale != 0.0f || secondCommissionScale != commissionScale)) {
            if (secondCommissionScale == commissionScale) {
                spanHelper.append("${secondCommissionScale}%", ForegroundColorSpan(ColorUtil.getColor(R.color.grey_555555)))
            } else {
                spanHelper.append("${commissionScale}% ~ ${secondCommissionScale}%", ForegroundColorSpan(ColorUtil.getColor(R.color.grey_555555)))
            }
        } else {
            spanHelper.append("0%", ForegroundColorSpan(ColorUtil.getColor(R.color.gray_aaaaaa)))
        }
    }
    return spanHelper.build()
}

/**
 * Listens for both child taps in rows and batch inserts, so the adapter created in init reports
 * deletes, SKU setting taps and new tiers or groups back to this helper.
 */
class GoodPriceHelper(private val mActivity: FragmentActivity) :
    BaseQuickAdapter.OnItemChildClickListener, PriceSettingsAdapter.BatchInsertListener {

    /**
     * getGoods creates an empty Goods here on first access. Several methods use goods? directly
     * instead and do nothing while it is still null.
     */
    private var goods: Goods? = null

    //单规格
    private var priceVH: PriceVH? = null

    //多规格
    private var priceSettingsAdapter: PriceSettingsAdapter? = null

    //多规格
    var multiSpec = false
        set(value) {
            // Setting the flag also writes isMultiSku on the goods (2 for multi-spec, 1 for
            // single), creating the goods if needed.
            getGoods().setIsMultiSku(if (value) 2 else 1)
            field = value
        }

    //商品规格: 多规格设置使用
    var specsList: List<SpecsItem>? = null

    /**
     * Compared by orgId with the current user when the supply price is tapped.
     */
    private var syncInfo: OnlineProductInfo? = null

    /**
     * When false, verifyData skips the required-price checks and only normalizes commission
     * settings.
     */
    var needCheck = true

    /**
     * setPriceSettingsAdapter later swaps the adapter without registering these two listeners on
     * the new one.
     */
    init {
        priceSettingsAdapter = PriceSettingsAdapter()
        priceSettingsAdapter?.setOnItemChildClickListener(this)
        priceSettingsAdapter?.setBatchInsertListener(this)
    }

    fun getPriceSettingsAdapter(): PriceSettingsAdapter? {
        return priceSettingsAdapter
    }

    fun setPriceSettingsAdapter(priceSettingsAdapter: PriceSettingsAdapter?) = apply {
        this.priceSettingsAdapter = priceSettingsAdapter
    }

    fun getSyncInfo(): OnlineProductInfo? {
        return syncInfo
    }

    fun setSyncInfo(syncInfo: OnlineProductInfo?) = apply {
        this.syncInfo = syncInfo
    }

    /**
     * A null view leaves priceVH null, which makes every single-spec UI call a no-op. Otherwise
     * the view is bound and filled from the current goods at once.
     */
    fun initPriceVH(priceView: View?) = apply {
        priceView?.run {
            priceVH = PriceVH(mActivity, this)
            updateVH()
        }
    }


    fun getGoods(): Goods {
        if (goods == null) {
            goods = Goods()
        }
        return goods!!
    }

    fun setGoods(goods: Goods?) = apply {
        this.goods = goods
    }

    /**
     * Rebuilds specsList from the goods' attribute group names, attribute names and SKU settings;
     * does nothing while goods is null.
     */
    fun initSpecs() {
        goods?.run {
            this@GoodPriceHelper.specsList = SkuHelper.skuData2Spec(attrGroupName, attrName, goodsSkuSettingList)
        }
    }

    fun getGroupCommissionSetting(): ArrayList<GroupInfo>? {
        return getGoods().groupCommissionSetting
    }

    fun setGroupCommissionSetting(groupCommissionSetting: ArrayList<GroupInfo>?) = apply {
        getGoods().groupCommissionSetting = groupCommissionSetting
    }

    /**
     * Creates and stores an empty GoodsSupply on first use, so fields written into the returned
     * object land on the goods.
     */
    fun getGoodsSupply(): GoodsSupply {
        return if (getGoods().goodsSupply == null) {
            getGoods().setGoodsSupply(GoodsSupply()).goodsSupply
        } else {
            getGoods().goodsSupply
        }
    }

    fun setGoodsSupply(goodsSupply: GoodsSupply?) = apply {
        getGoods().setGoodsSupply(goodsSupply)
    }

    //更新单规格
    fun updateVH() {
        // Redraws the whole single-spec form from the goods: price summary, labels, retail and
        // line prices, commission text and the distribution switch. The retail price field and its
        // labels are disabled while helpSwitch is yes.
        priceVH?.run {
            setPriceGroupStatus()
            etRetailPrice?.isEnabled = !DataUtil.isYes(goods?.helpSwitch)
            binding?.tvPriceType?.isEnabled = !DataUtil.isYes(goods?.helpSwitch)
            binding?.tvPriceType?.text = AccountHelper.retailPriceName()
            binding?.tvPriceUnit?.isEnabled = !DataUtil.isYes(goods?.helpSwitch)
            binding?.tvOrgPrice?.text = AccountHelper.originalPriceName()
            binding?.tvPurchasePrice?.text =
                "下游" + AccountHelper.purchasePriceName()
            // A zero price is shown as an empty field rather than a formatted 0.
            etRetailPrice?.setText(
                if (DataUtil.isZero(getGoodsSupply().retailPrice)) ""
                else StringUtil.getPriceRMBTrim(getGoodsSupply().retailPrice)
            )
            etUnderlinePrice?.setText(
                if (!DataUtil.isZero(getGoodsSupply().linePrice)) StringUtil.getPriceRMBTrim(
                    getGoodsSupply().linePrice
                ) else ""
            )
            setCrashBack()
            // A missing flag turns distribution off, and switchConfig writes the value back as
            // enableDistrShow.
            switchConfig(goods?.goodsSupply?.enableDistrShow?.isTrue() ?: false)
        }
    }

    fun clearSingleData() {
        // Only the retail price line depends on helpSwitch, matching updateVH, which disables that
        // field in that state; the other three fields are always cleared.
        if (!DataUtil.isYes(goods?.helpSwitch))
            priceVH?.etRetailPrice?.setText("")
        priceVH?.etUnderlinePrice?.setText("")
        priceVH?.etSingleStock?.setText("")
        priceVH?.editGoodsCode?.setText("")
    }

    /**
     * Second-level commission counts only when both the goods and the current user have two-level
     * distribution switched on. Every retail price edit also calls this.
     */
    private fun setCrashBack() {
        if (priceVH?.tvPromotePrice != null) {
            priceVH?.tvPromotePrice?.text = getCrashBack(
                getGroupCommissionSetting(),
                getGoods().towLevelDistributionSwitch.isTrue() && AccountHelper.getUser().twoDistrSwitch.isTrue()
            )
        }
    }

    /**
     * Writes the supply price summary with a visibility suffix, or 未设置 when obtainPriceDes gives
     * null or an empty string.
     */
    private fun setPriceGroupStatus() {
        obtainPriceDes().let { priceDes ->
            if (!TextUtils.isEmpty(priceDes)) {
                var status = ""
                // 是否可见
                getClientGroupPriceList()?.let {
                    // count adds one per group that shows its price, one per group that allows
                    // ordering, and one if pictures are shown, so full visibility with n groups is
                    // 2n+1. Example: 2 groups, both showing price, one allowing orders, pictures
                    // hidden gives count 3 < 5 and the 仅部分可见 suffix. A count of 0 gives 不公开, and
                    // with no group list there is no suffix.
                    var count = 0
                    it.forEach { clientGroupPriceLis ->
                        if (clientGroupPriceLis?.enablePriceShow?.isTrue() == true) {
                            count++
                        }
                    }
                    it.forEach { clientGroupPriceList ->
                        if (clientGroupPriceList?.enableOrder?.isTrue() == true) {
                            count++
                        }
                    }
                    if (getGoods().goodsSupply.enablePictureShow.isTrue()) count++
                    val size = it.size
                    if (size > 0) {
                        if (count == 0) status = "，不公开"
                        else if (size * 2 + 1 > count) {
                            status = "，仅部分可见"
                        }
                    }
                }
                priceVH?.tvSupplyPrice?.setText(
                    TextSpanHelper.newInstance().append(
                        "¥ $priceDes$status", ForegroundColorSpan(
                            ColorUtil.getColor(
                                R.color.grey_555555
                            )
                        )
                    ).build()
                )
            } else {
                priceVH?.tvSupplyPrice?.setText("未设置")
            }

        }
    }

    /**
     * 初始化是否多规格
     */
    fun initMultiSpec() {
        // Reads the flag from the goods and, through the setter, writes it straight back. For
        // single-spec goods it also discards any saved per-SKU price details.
        multiSpec = goods?.isMultiSku == 2
        priceSettingsAdapter?.multiSpec = multiSpec
        if (!multiSpec) {
            getGoods().productSkuDetailsDtos = ArrayList()
        }
    }


    fun setPriceType(priceTypeTxt: String) {
        if (!TextUtils.isEmpty(priceTypeTxt)) {
            priceVH?.tvPriceType?.text = priceTypeTxt
        }
    }

    fun resetPriceValue(priceValue: String) {
        // The text change also fires the listener added in PriceVH, which redraws the commission
        // text.
        priceVH?.etRetailPrice?.setText(priceValue)
        ViewUtils.setEditTextLength(priceVH?.etRetailPrice)
    }

    /**
     * 获取零售价价格
     **/
    fun getPriceValue(): String {
        return priceVH?.etRetailPrice?.text.toString()
    }


    /**
     * Picks the rows the summary uses: client groups on tab 0 when the group list exists,
     * otherwise the quantity tiers. It returns a new list holding the same row objects.
     */
    private fun obtainPriceList(): ArrayList<GoodsBuying> {
        val priceList = arrayListOf<GoodsBuying>()
        if (getTabIndex() == 0 && getClientGroupPriceList() != null) {
            getClientGroupPriceList()?.let { it -> priceList.addAll(it) }
        } else {
            priceList.addAll(getBatchPriceSettings())
        }
        return priceList
    }

    /**
     * Returns the SKU with the highest or lowest purchase price, ignoring null and -1 prices. It
     * returns null when the list is null or has no valid entry.
     */
    private fun pickPurchaseEntity(
        skuData: List<PurchasePriceSkuEntity>?,
        max: Boolean
    ): PurchasePriceSkuEntity? {
        val validData = skuData?.filter { it.purchasePrice != null && it.purchasePrice != -1L }
        return if (max) {
            validData?.maxByOrNull { it.purchasePrice!! }
        } else {
            validData?.minByOrNull { it.purchasePrice!! }
        }
    }


    /**
     * Returns null when there are no rows and an empty string when no usable price exists.
     * Otherwise it returns one price when lowest and highest agree, or a "min ~ max" range.
     */
    private fun obtainPriceDes(): String? {
        val data = obtainPriceList()
        if (DataUtil.listIsNull(data)) {
            return null
        }
        var min: Long = 0
        var max: Long = 0

        //计算价格
        if (multiSpec) {
            val dataSkuDetail = getGoods().productSkuDetailsDtos
            if (dataSkuDetail.isNullOrEmpty()) return ""
            // Keeps detail entries that have SKU data and belong to the active mode: entries with
            // a groupId on the client-group tab, or entries with a minCount for tiers.
            val validList = dataSkuDetail.filter {
                if (it.skuData.isNullOrEmpty()) return@filter false
                if (getTabIndex() == 0 && getClientGroupPriceList() != null)
                    it.groupId != null
                else
                    getBatchPriceSettings() != null && it.minCount != null

            }

            // Each entry contributes its own highest, and below its lowest, valid SKU price;
            // entries with none give -1 and are dropped. Example: entries whose SKUs cost 300/500
            // and 200/400 give min 200 and max 500.
            max = validList
                .map { pickPurchaseEntity(it.skuData, true)?.purchasePrice ?: -1L }
                .filter { it != -1L }
                .maxOrNull() ?: 0

            min = validList
                .map { pickPurchaseEntity(it.skuData, false)?.purchasePrice ?: -1L }
                .filter { it != -1L }
                .minOrNull() ?: 0
        } else {
            // For a single spec, a 0 in min means not yet set, so the first row with a buying
            // price seeds it; rows without a price are skipped. Example: buying prices 500, null,
            // 300 give min 300 and max 500.
            data.forEach {
                it.buyingPrice?.let { buyingPrice ->
                    min = if (min == 0L) {
                        buyingPrice.toLong()
                    } else {
                        min(min, buyingPrice.toLong())
                    }
                    max = max(max, buyingPrice.toLong())
                }
            }
        }

        return when {
            // Both values still 0 means no price was found.
            min == max && min == 0L -> ""
            min == max -> {
                StringUtil.getPriceRMBTrim(min)
            }
            else -> StringUtil.getPriceRMBTrim(min) + " ~ " + StringUtil.getPriceRMBTrim(max)
        }
    }

    /**
     * 刷新数据
     */
    fun refreshData() {
        // The adapter and its type must already be set through setType or refreshOfType, or the !!
        // throws.
        refreshOfType(priceSettingsAdapter?.type!!)
    }

    fun getTabIndex(): Int {
        // pricingType is 1-based while the tab index is 0-based: pricingType 1 is tab 0 (client
        // groups) and pricingType 2 is tab 1 (quantity tiers).
        return getGoods().pricingType - 1
    }

    fun setTabIndex(tabIndex: Int) = apply {
        getGoods().setPricingType(tabIndex + 1)
    }

    /**
     * 价格 图片 可见
     */
    fun setVisible(priceVisible: Int, pictureVisible: Int) = apply {
        getGoodsSupply().enablePriceShow = priceVisible
        getGoodsSupply().enablePictureShow = pictureVisible
    }

    fun setType(type: PriceSettingsAdapter.Type?) = apply {
        priceSettingsAdapter?.type = type
    }


    /**
     * Pushes the rows for the given type into the adapter. PROXY shows client groups deduplicated
     * by groupId; any other type shows tiers deduplicated by minCount. In both cases the first of
     * each duplicate is kept.
     */
    fun refreshOfType(type: PriceSettingsAdapter.Type) {
        priceSettingsAdapter?.type = type
        priceSettingsAdapter?.run {
            when (type) {
                PriceSettingsAdapter.Type.PROXY -> {
                    setNewData(
                        mActivity,
                        ArrayList(getClientGroupPriceList()!!.distinctBy { it?.groupId })
                    )
                }
                else -> {
                    setNewData(mActivity, ArrayList(getBatchPriceSettings().distinctBy {
                        it.minCount
                    }.also {
                        // Each tier except the last gets maxCount one below the next tier's
                        // minCount, so tiers 1, 10, 50 become 1–9 and 10–49, and the last keeps
                        // its own maxCount. This depends on list order; insertBatch sorts first.
                        // The values are written onto the tier objects stored in the goods,
                        // because distinctBy returns a new list of the same objects.
                        it.forEachIndexed { index, batchPriceSetting ->
                            if (it.size != 1 && index < it.size - 1) {
                                batchPriceSetting.maxCount = it.getOrNull(index + 1)?.minCount?.minus(
                                    1
                                )
                            }
                        }
                    }))
                }

            }

        }
    }

    fun setAdapter(recyclerView: RecyclerView) = apply {
        recyclerView.adapter = priceSettingsAdapter
    }

    /**
     * Copies client-group prices and commission settings every time, and quantity tiers only when
     * pricingType is 2.
     */
    fun obtainData(settings: IncreasePriceSetting) {
        settings.buyingPriceSetting = getClientGroupPriceList()
        if (getGoods().pricingType == 2) {
            settings.batchPriceSettings = getBatchPriceSettings()
        }
        settings.groupCommissionSetting = getGroupCommissionSetting()
    }

    /**
     * 初始化多规格
     */
    fun initPriceSettingData() {

        // Only multi-spec goods have per-SKU prices to link.
        if (!multiSpec) {
            return
        }

        // Drops SKU entries without a usable price and turns a null SKU list into an empty one, so
        // later isNullOrEmpty checks see an empty list.
        goods?.productSkuDetailsDtos?.forEach {
            it.skuData =
                it.skuData?.filter { skuData -> skuData.purchasePrice != null && skuData.purchasePrice != -1L }
                    ?: arrayListOf()
        }

        // Each client group, and below each tier, is pointed at the first detail entry with the
        // same groupId or minCount, or at null when none matches.
        getClientGroupPriceList()?.forEach {
            it?.skuPrice = goods?.productSkuDetailsDtos?.find { skuPrice ->
                skuPrice.groupId == it?.groupId
            }
        }

        getBatchPriceSettings().forEach { batchPriceSetting ->
            batchPriceSetting.skuPrice = goods?.productSkuDetailsDtos?.find {
                it.minCount == batchPriceSetting.minCount
            }
        }
    }


    /**
     * Routes taps on a row's delete icon and SKU setting text. The row class follows the adapter
     * type: PROXY rows are ClientGroupPrice and the others are BatchPriceSetting. An item of the
     * other class is ignored by the safe casts.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (view.id == R.id.imgDel) {
            if (priceSettingsAdapter?.type == PriceSettingsAdapter.Type.PROXY) {
                // PROXY rows are removed from the backing list by the groupId of the shown row.
                (adapter?.getItem(position) as? ClientGroupPrice)?.let { clientGroup ->
                    getClientGroupPriceList()!!.removeAll { it?.groupId == clientGroup.groupId }
                }
            } else {
                (adapter?.getItem(position) as? BatchPriceSetting)?.apply {
                    // Deleting a tier removes every tier with that minCount and its SKU price
                    // entries in the goods. refreshData then rebuilds the rows and their maxCount
                    // ranges.
                    getBatchPriceSettings().removeAll { it.minCount == minCount }
                    goods?.productSkuDetailsDtos?.removeAll { it.minCount == minCount }
                }
            }
            refreshData()
        } else if (view.id == R.id.ips_tv_setting) {
            // SKU prices can be edited only once SKU settings and specs both exist.
            if (getGoods().goodsSkuSettingList.isNullOrEmpty() || specsList.isNullOrEmpty()) {
                ViewUtils.showToast("请先设置多规格库存及价格")
                return
            }

            if (priceSettingsAdapter?.type == PriceSettingsAdapter.Type.PROXY) {
                val clientGroup = adapter?.getItem(position) as? ClientGroupPrice ?: return
                // skuPrice is captured by the callback and reassigned there, so later callbacks
                // from the same dialog update one object instead of creating another.
                var skuPrice = clientGroup.skuPrice
                // Fills the dialog with every SKU combination from specsList and
                // goodsSkuSettingList, carrying over prices already saved for this group.
                val data = SkuHelper.getAllPurchaseSku(
                    specsList,
                    skuPrice?.skuData,
                    getGoods().goodsSkuSettingList
                )
                SkuSaveDialog(data, specsList ?: arrayListOf(), 0)
                    .setCallBack { result ->
                        val groupSkuPrice = skuPrice ?: GoodsSkuPurchasePrice(clientGroup.groupId)
                        groupSkuPrice.skuData = result.map {
                            it as PurchasePriceSkuEntity
                        }.filter {
                            it.purchasePrice != null && it.purchasePrice != -1L
                        }
                        skuPrice = groupSkuPrice
                        // Replaces the goods' detail entry with this groupId, or appends one,
                        // keeping productSkuDetailsDtos in step with the row.
                        insertSkuPrice(
                            data = groupSkuPrice,
                            groupId = clientGroup.groupId
                        )
                        clientGroup.skuPrice = groupSkuPrice
                        priceSettingsAdapter?.notifyDataSetChanged()
                    }
                    .show(mActivity.supportFragmentManager, null)
            } else {
                (adapter?.getItem(position) as? BatchPriceSetting)?.let { batchPriceSetting ->
                    var skuPrice = batchPriceSetting.skuPrice
                    val data = SkuHelper.getAllPurchaseSku(
                        specsList,
                        skuPrice?.skuData,
                        getGoods().goodsSkuSettingList
                    )
                    SkuSaveDialog(data, specsList ?: arrayListOf(), 0)
                        .setCallBack { result ->
                            val batchSkuPrice = skuPrice ?: GoodsSkuPurchasePrice()
                            // The tier's minCount is stamped on new and existing objects alike,
                            // since insertSkuPrice matches entries by it.
                            batchSkuPrice.minCount = batchPriceSetting.minCount
                            batchSkuPrice.skuData = result.map {
                                it as PurchasePriceSkuEntity
                            }.filter {
                                it.purchasePrice != null && it.purchasePrice != -1L
                            }
                            skuPrice = batchSkuPrice
                            insertSkuPrice(
                                data = batchSkuPrice,
                                miniCount = batchPriceSetting.minCount
                            )
                            batchPriceSetting.skuPrice = batchSkuPrice
                            priceSettingsAdapter?.notifyDataSetChanged()
                        }
                        .apply {
                            // needCheckPrice is switched on for tier dialogs only; the client
                            // group dialog leaves it at its default.
                            needCheckPrice = true
                        }.show(mActivity.supportFragmentManager, null)
                }
            }
        }
    }

    /**
     * Applies one set of SKU prices to every client group at once, but only when the adapter shows
     * PROXY rows; for tiers nothing happens. Each group gets its own price object and list, while
     * the SKU entry objects in those lists are shared between groups.
     */
    fun allSet() {
        if (priceSettingsAdapter?.type == PriceSettingsAdapter.Type.PROXY) {
            SkuSaveDialog(
                SkuHelper.getAllPurchaseSku(
                    specsList,
                    null,
                    getGoods().goodsSkuSettingList
                ), specsList ?: arrayListOf(), 0
            ).setCallBack { data ->
                getClientGroupPriceList()?.forEach {
                    // Null entries in the group list are skipped.
                    val clientGroupPrice = it ?: return@forEach
                    val groupSkuPriceObj = clientGroupPrice.skuPrice
                        ?: GoodsSkuPurchasePrice(clientGroupPrice.groupId)
                    groupSkuPriceObj.skuData = data.map {
                        it as PurchasePriceSkuEntity
                    }.filter {
                        it.purchasePrice != null && it.purchasePrice != -1L
                    }
                    insertSkuPrice(
                        data = groupSkuPriceObj,
                        groupId = clientGroupPrice.groupId
                    )
                    clientGroupPrice.skuPrice = groupSkuPriceObj
                }
                priceSettingsAdapter?.notifyDataSetChanged()
            }.show(mActivity.supportFragmentManager, null)
        }

    }


    /**
     * Upserts a price object into goods.productSkuDetailsDtos. With miniCount it replaces the
     * first entry of that minCount; otherwise, with groupId, the first entry of that groupId. If
     * neither key is given or nothing matches, it appends; miniCount wins when both are given.
     * Example: with entries keyed minCount 10 and 50, miniCount 50 replaces index 1 and miniCount
     * 20 appends a third entry.
     */
    fun insertSkuPrice(
        data: GoodsSkuPurchasePrice,
        miniCount: Int? = null,
        groupId: Int? = null
    ) {
        // Unlike getGoods, this does not create a goods object, so the price is dropped.
        if (goods == null) return

        if (goods!!.productSkuDetailsDtos == null) {
            goods!!.setProductSkuDetailsDtos(ArrayList())
        }

        val productSkuDetails = goods!!.productSkuDetailsDtos!!

        val indexOfFirst = when {
            miniCount != null -> {
                productSkuDetails.indexOfFirst { it.minCount == miniCount }
            }
            groupId != null -> {
                productSkuDetails.indexOfFirst { it.groupId == groupId }
            }
            else -> -1
        }

        if (indexOfFirst != -1) {
            productSkuDetails[indexOfFirst] = data
        } else {
            productSkuDetails.add(data)
        }

    }

    /**
     * Adds a tier starting at value, sorts the tiers by their natural order and rebuilds the rows
     * with derived maxCount, as refreshOfType does. A value equal to an existing minCount stays in
     * the goods list but shows as a single row.
     */
    override fun insertBatch(value: Int) {
        getBatchPriceSettings().add(BatchPriceSetting(value))
        getBatchPriceSettings().sort()
        priceSettingsAdapter?.run {
            setNewData(
                mActivity, getBatchPriceSettings().distinctBy { it.minCount }.also {
                    it.forEachIndexed { index, priceSetting ->
                        if (it.size != 1 && index < it.size - 1)
                            priceSetting.maxCount = it.getOrNull(index + 1)?.minCount?.minus(1)
                    }
                })
        }
    }

    override fun insertGroup(clientGroup: ClientGroupPrice) {
        // The group is added only when the goods already has a group list, and the adapter is not
        // refreshed.
        getClientGroupPriceList()?.add(clientGroup)
    }


    /**
     * Emits the stored client group list when DataUtil.listIsNull says it has data. Otherwise it
     * loads the list from one endpoint on NewGoodsReleaseAct and another elsewhere, then stores it
     * in the goods. A failed request emits an empty list that is not stored, so the next call
     * requests again.
     */
    fun getBuyingPriceSetting(): Observable<ArrayList<ClientGroupPrice>> {
        return if (!DataUtil.listIsNull(getClientGroupPriceList())) {
            Observable.just(getClientGroupPriceList())
        } else {
            HttpApiService.createRequest(
                if (mActivity is NewGoodsReleaseAct)
                    HttpApiService.api.buyingPriceSetting()
                else
                    HttpApiService.api.followBuyingPriceSetting()
            )
                .map {
                    setClientGroupPriceListData(it.data)
                    it.data
                }
                .onErrorReturn {
                    arrayListOf()
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * Reports the first failed check as an Observable error carrying an AppException message;
     * otherwise it emits true. Multi-spec requires SkuHelper to hold price and stock data.
     * Single-spec requires a non-zero retail price and, when a line price is set, a non-zero line
     * price.
     */
    fun verifyData(multiSpecEnable: Boolean = false): Observable<Boolean> {

        if (needCheck) {
            if (multiSpecEnable) {
                val priceAndStockData = SkuHelper.getPriceAndStockData()
                if (priceAndStockData.isNullOrEmpty()) {
                    return Observable.error(
                        AppException("请设置价格和库存")
                    )
                }
            } else {
                if (getGoodsSupply().retailPrice == null) {
                    val text =
                        "请填写" + (priceVH?.tvPriceType?.text
                            ?: AccountHelper.retailPriceName())
                    return Observable.error(
                        AppException(text)
                    )
                }
                if (DataUtil.isZero(getGoodsSupply().retailPrice)) {
                    return Observable.error(
                        AppException(
                            (priceVH?.tvPriceType?.text
                                ?: AccountHelper.retailPriceName()).toString() + "不能为0"
                        )
                    )
                }
                if (getGoodsSupply().linePrice != null && getGoodsSupply().linePrice == 0) {
                    return Observable.error(
                        AppException(AccountHelper.originalPriceName() + "不能为0")
                    )
                }
            }
        }

        //分销开启
        if (getGoodsSupply().enableDistrShow?.isTrue() == true) {

            obtainPriceList()

            // With distribution on, groups without a commission scale are set to 0 in place.
            getGroupCommissionSetting()?.forEach {

                if (it.commissionScale == null) {
                    it.commissionScale = 0
                }
            }
        }

        return Observable.just(true)
    }

    fun getClientGroupPriceList(): ArrayList<ClientGroupPrice>? {
        return getGoods().clientGroupPriceList
    }

    fun setClientGroupPriceListData(clientGroupPriceList: ArrayList<ClientGroupPrice>?) = apply {
        getGoods().clientGroupPriceList = clientGroupPriceList
    }

    fun getBatchPriceSettings(): ArrayList<BatchPriceSetting> {
        return getGoods().batchPriceSettings
    }

    /**
     * Removes tiers whose minCount DataUtil.isZero reports as zero from the passed list itself
     * before storing it. A null argument skips the filtering and is passed straight to the goods.
     */
    fun setBatchPriceSettings(batchPriceSettings: ArrayList<BatchPriceSetting>?) = apply {
        batchPriceSettings?.run {
            val zeroTiers = arrayListOf<BatchPriceSetting>()
            forEach {
                if (DataUtil.isZero(it.minCount)) {
                    zeroTiers.add(it)
                }
            }
            removeAll(zeroTiers)
        }
        getGoods().batchPriceSettings = batchPriceSettings
    }

    fun verifyPrice(): Boolean {
        // Checks only tier pricing (pricingType 2) with at least one tier; anything else passes.
        // Multi-spec tiers each need SKU price data, and single-spec tiers each need a non-null,
        // non-zero buying price.
        if (getGoods().pricingType == 2) {
            if (getBatchPriceSettings().size > 0) {
                if (multiSpec) {
                    //所有都有数据才放行
                    return !getBatchPriceSettings().any {
                        val skuPrice = it.skuPrice
                        skuPrice?.skuData.isNullOrEmpty() || skuPrice == null
                    }
                }
                return !getBatchPriceSettings().any { it.buyingPrice.let { price -> price == null || price == 0 } }
            }
        }
        return true
    }

    companion object {

        /**
         * 3. 对客户公开 商品销售价
         **/
        @JvmStatic
        fun getVisibleDesc(
            priceVisible: Int?,
            pictureVisible: Int?,
            clientGroupPrices: ArrayList<ClientGroupPrice>
        ): String {

            // Ordering and price count as visible when DataUtil.listIsNull says the group list is
            // empty, or when every group enables them; pictures follow pictureVisible. Example:
            // all groups allow orders and show prices with pictures off gives "商品、价格可看", and
            // nothing visible gives an empty string.
            val showOrder = DataUtil.listIsNull(clientGroupPrices) ||
                    clientGroupPrices.all { clientGroupPrice ->
                        DataUtil.isYes(clientGroupPrice.enableOrder)
                    }

            val showPrice = DataUtil.listIsNull(clientGroupPrices) ||
                    clientGroupPrices.all { clientGroupPrice ->
                        DataUtil.isYes(clientGroupPrice?.enablePriceShow)
                    }

            val visibleList = mutableListOf<String>()

            if (showOrder)
                visibleList.add("商品")

            if (showPrice)
                visibleList.add("价格")

            if (DataUtil.isYes(pictureVisible))
                visibleList.add("图片")

            return visibleList.joinToString("、").let {
                if (it.isNotEmpty()) "${it}可看" else ""
            }
        }
    }

    /**
     * 单规格处理
     *
     */
    inner class PriceVH(activity: FragmentActivity, priceView: View) {

        var activity: FragmentActivity = activity

        var binding: LayoutGoodPriceBinding? = null
        /**
         * Created on first access, which happens in the binding step of init.
         */
        private val vm: GoodPriceVM by lazy { GoodPriceVM() }

        /**
         * Last value passed to switchConfig.
         */
        private var isShow = false

        /**
         * Binds the layout, then links each price field to the goods. Every change of the view
         * model's text is parsed and written to goodsSupply.retailPrice or linePrice, with the
         * subscriptions tied to the activity lifecycle through lifecycleNor. As an inner class, it
         * reads and writes the enclosing helper's goods directly.
         */
        init {

            binding = DataBindingUtil.bind(priceView)
            binding?.lifecycleOwner = activity
            binding?.vm = vm

            initEtPrice(
                etRetailPrice,
                getGoodsSupply().retailPrice,
                vm.retailPriceContent
            )
                .lifecycleNor(this.activity.lifecycle)
                .subscribe {
                    getGoodsSupply().retailPrice = it.data
                }
            initEtPrice(
                etUnderlinePrice,
                getGoodsSupply().linePrice,
                vm.underlinePriceContent
            )
                .lifecycleNor(this.activity.lifecycle)
                .subscribe {
                    getGoodsSupply().linePrice = it.data
                }

            etRetailPrice?.addTextChangedListener {
                setCrashBack()
            }

            switchPartSell?.setOnCheckedChangeListener { buttonView, isChecked ->
                switchConfig(isChecked)
            }

            tvSupplyPrice?.setOnClickListener { onViewClicked(it) }

            tvPromotePrice?.setOnClickListener { onViewClicked(it) }
        }


        /**
         * Stores the choice as enableDistrShow when goods and goodsSupply exist, syncs the switch,
         * and shows sellSetting only when distribution is on. The switch must be bound, or !!
         * throws.
         */
        fun switchConfig(isShow: Boolean) {
            goods?.goodsSupply?.enableDistrShow = isShow.getIntValue()
            this.isShow = isShow
            switchPartSell!!.setChecked(isShow)
            ViewUtils.setVisible(sellSetting, isShow)
        }

        /**
         * Returns a subject that emits a Data wrapper for each value the live data takes. Empty
         * text emits null; other text goes through StringUtil.changeY2F and toInt. The EditText
         * must not be null.
         */
        private fun initEtPrice(
            et: EditText?,
            price: Int?,
            liveData: BaseLiveData<String>
        ): Observable<Data<Int?>> {

            // With state saving off, the platform does not restore earlier text into the field
            // over the value taken from the goods.
            et!!.isSaveEnabled = false

            val subject = PublishSubject.create<Data<Int?>>()

            //限制价格长度
            et.filters = arrayOf(MoneyInputFilter(et))

            liveData.observe(activity, {
                subject.onNext(Data<Int?>().setData(
                    if (!TextUtils.isEmpty(it))
                        StringUtil.changeY2F(it).toInt()
                    else null
                ))
            })
            // Seeds the live data from the stored price, so the field opens with the saved value;
            // a null price shows as empty.
            liveData.value = if (price == null) "" else StringUtil.getPriceRMBTrim(price)
            return subject
        }


        fun onViewClicked(view: View) {
            when (view.id) {
                // Uses the goods' commission groups when present, otherwise loads staff groups.
                // The cashback screen gets the non-null groups plus whether the price summary is
                // empty. Its cashBackGroupList result replaces the goods' setting, and the form is
                // then redrawn.
                R.id.tvPromotePrice -> {
                    (if (DataUtil.listIsNull(getGoods().groupCommissionSetting))
                        HttpApiService.api.staffGroupList
                            .compose(HttpApiService.schedulersDataTransformer())
                            .map {
                                it.data as List<GroupInfo?>?
                            }
                    else Observable.just(ArrayList(getGoods().groupCommissionSetting)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap { staffGroups ->
                            PromoteCashBackAct.start(
                                this.activity,
                                ArrayList(staffGroups.orEmpty().filterNotNull()),
                                TextUtils.isEmpty(obtainPriceDes())
                            )
                        }
                        .lifecycleNor(activity.lifecycle)
                        .subscribe { it ->
                            it.data?.run {
                                setGroupCommissionSetting(
                                    getSerializableExtra("cashBackGroupList") as ArrayList<GroupInfo>
                                )
                                updateVH()
                            }
                        }
                }
                R.id.tvSupplyPrice -> {

                    // Multi-spec goods need SKU settings before client group prices can be edited.
                    if (multiSpec) {
                        if (getGoods().goodsSkuSettingList.isNullOrEmpty()) {
                            ViewUtils.showToast("请先设置多规格价格及库存")
                            return
                        }
                    }

                    // Loads group prices, or takes them from the goods, before opening the client
                    // group price screen for the same goods object. A result that carries data
                    // redraws the form.
                    getBuyingPriceSetting()
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap {
                            if (getSyncInfo() != null &&
                                !DataUtil.equals(getSyncInfo()!!.orgId, AccountHelper.getUser().orgId)
                            ) {
                                if (OnlineProductListHelper.priceIsVisible(getSyncInfo()!!.goodsSupply)) {
                                    OnlineProductListHelper.getBuyingPrice(getSyncInfo())
                                } else {
                                    null
                                }
                            }
                            ClientGroupPriceActivity.start(
                                this.activity,
                                this@GoodPriceHelper.goods,
                                ClientGroupPriceActivity.Type.TYPE_NOR
                            )
                        }
                        .lifecycleNor(activity.lifecycle)
                        .subscribe(object : Observer<ActivityResultInfo> {
                            override fun onSubscribe(d: Disposable) {}

                            override fun onNext(activityResultInfo: ActivityResultInfo) {
                                if (activityResultInfo.data != null) {
                                    updateVH()
                                }
                            }

                            // Errors are ignored, so a failed step leaves the form as it was.
                            override fun onError(e: Throwable) {}

                            override fun onComplete() {}
                        })
                }
            }
        }

        /**
         * Each accessor reads through binding, so all of them return null while no view is bound.
         */
        val etRetailPrice: EditText? get() = binding?.etRetailPrice
        val etUnderlinePrice: EditText? get() = binding?.etUnderlinePrice
        val tvSupplyPrice: TextView? get() = binding?.tvSupplyPrice
        val tvPromotePrice: TextView? get() = binding?.tvPromotePrice
        val switchPartSell: SwitchButton? get() = binding?.switchPartSell
        val sellSetting: View? get() = binding?.sellSetting
        val tvPriceType: TextView? get() = binding?.tvPriceType
        val etSingleStock: EditText? get() = binding?.etSingleStock
        val editGoodsCode: EditText? get() = binding?.editGoodsCode

    }


}
