/*
 * Shows a paged, searchable and filterable list of products for staff to promote, loaded from the
 * staff-moments endpoint. One shared AllMomentReqData is prepared in initView, and every search,
 * filter result or page request goes through loadData. loadData stamps promoteFlag, the page index
 * and the search-box text onto that request before calling the API. A successful reply has its
 * "data" field parsed into AllMomentInfo items and passed to refreshing, while any error calls
 * refreshingFail. Clicks on a row's child views are passed to OnlineProductListHelper together
 * with that row's productInfo.
 */
package com.briralia.handshop.fragment

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.qmuiteam.qmui.kotlin.onClick
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.activity.YCMainActivity
import com.briralia.handshop.decoration.GridSpaceItemDecoration
import com.briralia.handshop.ext.productIsLiveNow
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.PriceHelper
import com.briralia.handshop.helper.SearchHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StatusBarUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getTitle
import com.briralia.handshop.utils.glideLoadOss
import com.briralia.handshop.utils.startCommon
import com.briralia.handshop.view.CustomBgButton
import com.briralia.handshop.view.RadiusImageView
import com.briralia.handshop.view.RoundAngleFrameLayout
import com.briralia.handshop.view.TitleBar
import com.briralia.handshop.view.filterview.MomentFilterView
import com.briralia.handshop.modle.reFormat
import com.briralia.sswb.R as SswbR
import org.json.JSONObject

class PromoteProductsFra : ListViewFragment<AllMomentInfo, IPresenter<Any>>() {

    /**
     * Binds each AllMomentInfo into item_my_colloection_goods; a row without productInfo is set
     * INVISIBLE, so it still takes up its grid space.
     */
    class ProductItemAdapter(data: List<AllMomentInfo>?) : BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(
        R.layout.item_my_colloection_goods, data
    ) {

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // Items without productInfo hide the row and return before the other views are bound.
            val productInfo = item.productInfo
            helper.itemView.visibility = if (productInfo == null) View.INVISIBLE else View.VISIBLE
            if (productInfo == null) return
            val itemView = helper.itemView
            // Seckill products show a prefixed label plus the seckill price formatted by
            // StringUtil; other products show sellingPrice exactly as stored.
            val price = if (productInfo.isSeckillProduct()) {
                "秒杀价" + StringUtil.getRMBPrice(productInfo.getSeckillPrice())
            } else {
                productInfo.sellingPrice
            }
            // Spaces are stripped from the commission text so the amount sits right after the
            // label in the span.
            val commission = productInfo.getCommission(true).toString().run {
                replace(" ", "")
            }
            // The commission line exists only when haveCommissionScale is true; otherwise the
            // empty string makes the check below skip the newline, so the price stays on a single
            // line.
            val commissionSpan = if (productInfo.haveCommissionScale())
                "佣金 $commission".reFormat(
                    12,
                    18,
                    MApplication.getAppColor(R.color.red_f0142d)
                ) else ""
            val priceSpan = TextSpanHelper.newInstance()
                .append(price.reFormat(12, 14, MApplication.getAppColor(R.color.black_222222)))
                .run {
                    if (commissionSpan.isNotEmpty()) {
                        append("\n")
                    }
                    append(commissionSpan)
                }
                .build()

            // A deposit is shown only for seckill products whose activity enables deposits; the
            // text is also cleared in every other case, so a recycled row cannot keep an earlier
            // row's deposit.
            val isShowDeposit = productInfo.isSeckillProduct() && productInfo.seckillActivityInfo.isEnableDeposit()
            // Both the live-status frame and the living icon follow productIsLiveNow.
            ViewUtils.setVisible(itemView.findViewById<RoundAngleFrameLayout>(R.id.layoutLiveStatus), productIsLiveNow(productInfo))
            ViewUtils.setVisible(itemView.findViewById<TextView>(R.id.tvDeposit), isShowDeposit)
            itemView.findViewById<TextView>(R.id.tvDeposit).text =
                    if (isShowDeposit) "定金 ${PriceHelper.getRMBPrice(productInfo.seckillActivityInfo.deposit)}" else ""

            ViewUtils.setVisible(itemView.findViewById<ImageView>(R.id.ivLiving), productIsLiveNow(productInfo))
            if (productIsLiveNow(productInfo)) {
                ImageProxy.loadResImage(itemView.findViewById<ImageView>(R.id.ivLiving), R.drawable.living)
            }

            // This reads the living icon's visibility, which was set just above, so the help label
            // appears only for help products that are not live; moving this before that step would
            // read a recycled row's old state.
            ViewUtils.setVisible(
                itemView.findViewById<CustomBgButton>(R.id.labelHelp),
                productInfo.isHelp() && itemView.findViewById<ImageView>(R.id.ivLiving).visibility != View.VISIBLE
            )

            itemView.findViewById<RadiusImageView>(R.id.ivHeadIcon).glideLoadOss(productInfo.avatarImg, 20)
            itemView.findViewById<ImageView>(R.id.ivCoverImage).glideLoadOss(productInfo.mainImageUrl, 85)
            // A null helpSalesNum is shown as 0 and a null relativeMoments as a count of "0". The
            // four child ids registered at the end are the only views whose clicks reach the
            // listener set in initView.
            helper.setText(SswbR.id.tvProductName, productInfo.name)
                .setText(SswbR.id.tvPrice, priceSpan)
                .setText(SswbR.id.tvVisitorCount, "访问数 ${productInfo.viewCount} >")
                .setText(R.id.tvHelpBuyCount, "已帮卖${productInfo.helpSalesNum ?: 0L}次 | ")
                .setText(SswbR.id.tvOrgName, productInfo.nickName)
                .setText(
                    R.id.btnSelectMomentSpread,
                    TextSpanHelper.newInstance()
                        .append("选素材推广(")
                        .append(
                            productInfo.relativeMoments?.size?.toString() ?: "0",
                            TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.theme_button_color))
                        )
                        .append(")")
                        .build()
                )
                .addOnClickListener(
                    SswbR.id.itemLayout,
                    R.id.btnSelectMomentSpread, SswbR.id.btnShare, SswbR.id.tvVisitorCount
                )
        }
    }

    /**
     * Shared by paging, search and filter. When the filter replaces it, the new object keeps
     * whatever informationType and informationSource the filter emitted, since initView sets those
     * fields only once; loadData still restamps promoteFlag, pageIndex and keyword on every call.
     */
    var reqData = AllMomentReqData()
    /**
     * Created in initView; the click listener uses it with !!, so it must exist before any row is
     * clicked.
     */
    var productListHelper: OnlineProductListHelper? = null
    /**
     * Created on the first filter tap and reused on later taps.
     */
    var filterView: MomentFilterView? = null

    /**
     * Starts with no data; rows arrive through refreshing after loadData succeeds.
     */
    override fun getAdapter(): BaseQuickAdapter<AllMomentInfo, BaseViewHolder> {
        return ProductItemAdapter(null)
    }

    override fun initView() {
        super.initView()

        // Inside YCMainActivity the status-bar spacer is shown at the real status-bar height and
        // the back button is hidden; any other host keeps the layout's defaults.
        val isManager = requireActivity() is YCMainActivity
        if (isManager) {
            //沉浸式
            requireView().findViewById<View>(R.id.statusBar).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.statusBar).layoutParams.height = StatusBarUtil.getStatusBarHeight(requireContext().applicationContext)
            requireView().findViewById<TitleBar>(R.id.titleBar).setBackBtnVisibility(View.GONE)
        }

        ViewUtils.initDrawerLayout(view?.findViewById<DrawerLayout>(R.id.drawerLayout))

        //设置间距
        val spaceItemDecoration =
            GridSpaceItemDecoration(DesityUtil.dip2px(8f), false).setNoShowSpace(0, 0)
        recycleView.addItemDecoration(spaceItemDecoration)

        // Fixed request fields, set once on the initial request object.
        reqData.informationType = 2
        reqData.informationSource = 2
        // The title comes from the arguments, with "分佣商品" as the fallback.
        requireView().findViewById<TitleBar>(R.id.titleBar).setTitle(getTitle(arguments, "分佣商品"))
        productListHelper = OnlineProductListHelper(adapter, requireActivity()).also {
            it.setIsFromStaff(true)
        }
        // The cast and !! throw if the position has no item; the row's productInfo, which may be
        // null, is passed as is.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            productListHelper!!.onItemChildClick(adapter, view, position, (adapter.getItem(position) as AllMomentInfo?)!!.productInfo)
        }
        // Text search runs the base handling and then reloads from page 1, and loadData reads the
        // keyword from the search box rather than from this argument; the image-search hooks do
        // nothing.
        object : SearchHelper() {
            override fun startSearch(keyWord: String) {
                super.startSearch(keyWord)
                loadData(1)
            }

            override fun startImageSearch(imgFingerprints: MutableList<String>) {
                //nothing
            }

            override fun startUploadImage() {
                //nothing
            }

            override fun uploadImageError() {
                //nothing
            }
        }
            .init(view?.findViewById<EditText>(R.id.etSearch), null, null, view?.findViewById<View>(R.id.btnClear), requireActivity())

        requireView().findViewById<View>(R.id.btnFilter).onClick {
            if (filterView == null) {
                filterView = MomentFilterView(requireContext())
            }

            // The drawer works on the current reqData; each request it emits replaces reqData and
            // reloads page 1, and the subscription is disposed with the fragment's lifecycle.
            filterView!!.open(
                view?.findViewById<DrawerLayout>(R.id.drawerLayout),
                view?.findViewById<ViewGroup>(R.id.rightMenuLayout),
                reqData,
                true
            )
                .`as`(HttpApiService.autoDisposable(lifecycle))
                .subscribe(object : BaseObserver<AllMomentReqData>() {
                    override fun fire(value: AllMomentReqData?) {
                        reqData = value!!
                        loadData(1)
                    }
                })
        }
    }

    override fun layoutId() = R.layout.activity_promote_products

    /**
     * Every page request, including page 1 after a search or filter, goes through here and mutates
     * the shared reqData before sending it.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        reqData.promoteFlag = 1
        reqData.pageIndex = pageIndex
        // An empty search box sends a null keyword instead of an empty string.
        reqData.keyword = if (TextUtils.isEmpty(view?.findViewById<EditText>(R.id.etSearch)!!.text)) null else view?.findViewById<EditText>(R.id.etSearch)!!.text.toString()
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffMoments(reqData), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(context, false, true) {
                // Any failure, whatever its code or message, calls refreshingFail.
                override fun onError(code: Int, msg: String) {
                    refreshingFail()
                }

                override fun onSucceed(data: JsonNode?) {
                    // The reply is turned back into a string, read with org.json, and its "data"
                    // field (an empty string if absent) is parsed as a list of AllMomentInfo.
                    val list = JacksonUtil.readCollectionValue(
                        JSONObject(data.toString()).optString("data"),
                        ArrayList::class.java,
                        AllMomentInfo::class.java
                    )
                    refreshing(list as MutableList<AllMomentInfo>?)
                }
            })
    }

    companion object {

        @JvmStatic
        fun start(fragmentActivity: FragmentActivity, title: String = "分佣商品") {
            PromoteProductsFra::class.java.startCommon(fragmentActivity, title = title)
        }

        @JvmStatic
        fun obtain(title: String = "分佣商品"): PromoteProductsFra {
            return PromoteProductsFra().apply {
                arguments = bundleOf("activity_title" to title)
            }
        }
    }
}
