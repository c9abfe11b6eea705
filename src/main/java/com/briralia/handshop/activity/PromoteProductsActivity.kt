/*
 * Shows staff a grid of promotable products with their commission, loaded page by page from
 * getStaffMoments. One shared reqData drives each request: initView sets its fixed fields, the
 * search box and the filter drawer change it and reload page 1, and loadData stamps promoteFlag,
 * pageIndex and keyword onto it just before sending. The "data" array of the response is parsed
 * into AllMomentInfo items and passed to refreshing, and errors go to refreshingFail.
 * ProductItemAdapter draws each item, and child clicks on its rows are handed to productListHelper
 * together with the item's productInfo.
 */
package com.briralia.handshop.activity

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.ext.productIsLiveNow
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.PriceHelper
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundAngleFrameLayout
import com.briralia.handshop.view.filterview.MomentFilterView
import kotlinx.android.synthetic.main.activity_promote_products.*
import org.json.JSONObject

class PromoteProductsActivity : BaseListNoMvpActivity() {


    /**
     * Request state shared by search, filter and paging. The filter callback replaces the whole
     * object, and loadData then writes promoteFlag, pageIndex and keyword onto whichever object is
     * current.
     */
    var reqData = AllMomentReqData()
    /**
     * Created on the first filter tap and reused for every later opening.
     */
    var filterView: MomentFilterView? = null

    /**
     * Assigned in initView after the adapter exists, and used by the child click listener below.
     */
    var productListHelper: OnlineProductListHelper? = null

    override fun initView() {
        super.initView()
        ViewUtils.initDrawerLayout(drawerLayout)
        recycleView.addItemDecoration(
            GridSpaceItemDecoration(
                DesityUtil.dip2px(8f), false
            ).setNoShowSpace(0, 0)
        )
        // These two fields are set only here, on the initial reqData, and not in loadData.
        reqData.informationType = 2
        reqData.informationSource = 2
        titleBar.setTitle("分佣商品")
        autoRefresh()

        productListHelper = OnlineProductListHelper(adapter, this)
        productListHelper!!.setIsFromStaff(true)
        // Receives clicks on the view ids that ProductItemAdapter registers with
        // addOnClickListener. The item's productInfo is passed as it is, so it may be null.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as AllMomentInfo?
            productListHelper!!.onItemChildClick(adapter, view, position, data!!.productInfo)
        }

        // Only the text search path triggers a reload here. The image search callbacks do nothing
        // on this screen.
        object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                // Restarts from page 1. loadData reads the keyword from etSearch itself, not from
                // the keyWord argument.
                loadData(1)
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {

            }

            override fun startUploadImage() {

            }

            override fun uploadImageError() {

            }
        }.init(etSearch, null, null, btnClear, this)

        btnFilter.onClick {
            if (filterView == null) {
                filterView = MomentFilterView(this@PromoteProductsActivity.getContext())
            }
            // The drawer edits reqData and emits the result. autoDisposable ties the subscription
            // to the activity lifecycle, so it ends with the activity.
            filterView!!.open(drawerLayout, rightMenuLayout, reqData, true)
                .`as`(HttpApiService.autoDisposable(lifecycle)).subscribe(object : BaseObserver<AllMomentReqData>() {
                    override fun fire(value: AllMomentReqData?) {
                        // Swaps in the emitted request object, then reloads page 1 so the new
                        // filters start from the first page.
                        reqData = value!!
                        loadData(1)
                    }
                })
        }
    }

    override fun getAdapter(): BaseQuickAdapter<AllMomentInfo, BaseViewHolder> {
        return ProductItemAdapter(null)
    }


    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        // Set to 1 on every call, so a request object returned by the filter still asks for
        // promoted items.
        reqData.promoteFlag = 1
        reqData.pageIndex = pageIndex
        // An empty search box sends null instead of empty text.
        reqData.keyword = if (TextUtils.isEmpty(etSearch!!.text)) null else etSearch!!.text.toString()
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffMoments(reqData), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(this@PromoteProductsActivity.getContext(), false, true) {
                override fun onError(code: Int, msg: String) {
                    refreshingFail()
                }

                override fun onSucceed(data: JsonNode?) {
                    // The JsonNode is turned into a string and re-read as a JSONObject. Its "data"
                    // field is taken as a string and deserialized into a list of AllMomentInfo.
                    val list =
                        JacksonUtil.readCollectionValue(JSONObject(data.toString()).optString("data"), ArrayList::class.java, AllMomentInfo::class.java) as MutableList<AllMomentInfo>?
                    this@PromoteProductsActivity.refreshing(list)
                }
            })
    }

    override fun layoutId(): Int {
        return R.layout.activity_promote_products
    }

    //商品列表
    class ProductItemAdapter(data: List<AllMomentInfo>?) : BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(R.layout.item_my_colloection_goods, data) {


        /**
         * Only items with a non-null productInfo are bound.
         */
        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {

            item.productInfo?.let { product ->

                helper.itemView.let { convertView ->

                    val sellingPrice = if (product.isSeckillProduct) {
                        "秒杀价${StringUtil.getRMBPrice(product.seckillPrice)}"
                    } else {
                        product.sellingPrice
                    }

                    // getCommission(true) is stringified and its spaces are removed, so " 1.2"
                    // becomes "佣金 1.2".
                    val commissionPrice = "佣金 ${
                        product.getCommission(true).toString().replace(" ", "")
                    }"

                    // Without a commission scale, this is empty and the commission line is left
                    // out.
                    val profitPrice = if (product.haveCommissionScale()) {
                        commissionPrice.reFormat(12, 18, MApplication.getAppColor(R.color.red_f0142d))
                    } else ""

                    // Builds one spanned text: the price on the first line, and the commission on
                    // a second line only when profitPrice is non-empty.
                    val content =
                        TextSpanHelper.newInstance().append(
                            sellingPrice.reFormat(
                                12,
                                14, MApplication.getAppColor(R.color.black_222222)
                            )
                        )
                            .apply {
                                if (profitPrice.isNotEmpty()) {
                                    append("\n")
                                }
                                append(profitPrice)
                            }.build()

                    // The deposit label shows only for seckill products whose activity enables a
                    // deposit. Otherwise its text is blanked as well as hidden.
                    val isKillAndEnableDeposit = product.isSeckillProduct&& product.seckillActivityInfo.isEnableDeposit
                    // 直播
                    ViewUtils.setVisible(convertView.findViewById<RoundAngleFrameLayout>(R.id.layoutLiveStatus), product.productIsLiveNow())

                    ViewUtils.setVisible(convertView.findViewById<TextView>(R.id.tvDeposit), isKillAndEnableDeposit)
                    convertView.findViewById<TextView>(R.id.tvDeposit).text =if(isKillAndEnableDeposit)"定金 ${ PriceHelper.getRMBPrice(product.seckillActivityInfo.deposit)}" else ""
                    // The visibility set here is read back below to pick the corner label, so it
                    // must come before those checks. The order of precedence is live, then new,
                    // then help. A product that is live, new and help shows only the living icon.
                    // One that is new and help but not live shows only the new label.
                    ViewUtils.setVisible(convertView.findViewById<ImageView>(R.id.ivLiving), product.productIsLiveNow())
                    // The living drawable is loaded only for products that are live now.
                    if (product.productIsLiveNow()) {
                        ImageProxy.loadResImage(convertView.findViewById<ImageView>(R.id.ivLiving), R.drawable.living)
                    }
                    //标签 - 新品
                    ViewUtils.setVisible(convertView.findViewById<View>(R.id.labelNew),
                        DataUtil.isYes(product.isNew) && convertView.findViewById<ImageView>(R.id.ivLiving).visibility != View.VISIBLE
                    )

                    //标签 - 代发
                    ViewUtils.setVisible(convertView.findViewById<View>(R.id.labelHelp),
                        product.isHelp && convertView.findViewById<ImageView>(R.id.ivLiving).visibility != View.VISIBLE &&
                                convertView.findViewById<ImageView>(R.id.labelNew).visibility != View.VISIBLE
                    )
                    // 头像
                    convertView.findViewById<RadiusImageView>(R.id.ivHeadIcon).glideLoadOss(product.avatarImg, 20)

                    // 封面图
                    convertView.findViewById<ImageView>(R.id.ivCoverImage).glideLoadOss(product.mainImageUrl, 85)
                    // A null helpSalesNum shows as 0, and a null relativeMoments shows a count of
                    // "0" in the theme button color. The four ids registered here are the views
                    // whose clicks reach the activity's child click listener.
                    helper
                        .setText(R.id.tvProductName, product.name)
                        .setText(R.id.tvPrice, content)
                        .setText(R.id.tvVisitorCount, "访问数 ${product.viewCount} >")
                        .setText(R.id.tvHelpBuyCount, "已帮卖${product.helpSalesNum ?: 0}次 | ")
                        .setText(R.id.tvOrgName, product.nickName)
                        .setText(
                            R.id.btnSelectMomentSpread, TextSpanHelper.newInstance()
                                .append("选素材推广(")
                                .append(
                                    product.relativeMoments?.size?.toString() ?: "0",
                                    TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.theme_button_color))
                                )
                                .append(")").build()
                        )
                        .addOnClickListener(
                            R.id.itemLayout,
                            R.id.btnSelectMomentSpread,
                            R.id.btnShare,
                            R.id.tvVisitorCount
                        )
                    // The share button state comes from the item's taskInfo, not from productInfo.
                    MomentButtonHelper.updateStaffTaskShareBtn(
                        convertView.findViewById<CustomBgButton>(R.id.btnShare),
                        item.taskInfo
                    )

                }
            }
        }
    }

    /**
     * Only delegates to the base list handling.
     */
    override fun refreshing(list: MutableList<*>?) {
        super.refreshing(list)

    }
}
