/*
 * Lists the user's collected products as cards, fetched page by page from getStaffMoments and
 * parsed from JSON into AllMomentInfo rows. A lazily built adapter renders each row's product,
 * price and commission text, and OnlineProductListHelper handles taps on the registered child
 * views. reqData is the single request object shared by paging and search: loadData sets its page
 * index, and startSearch sets its keyword before reloading page 1. Inside MSearchFragment the
 * first automatic load is skipped, so results come only from a search.
 */
package com.briralia.handshop.fragment.my_collection

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fasterxml.jackson.databind.JsonNode
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.MApplication
import com.briralia.handshop.R
import com.briralia.handshop.fragment.DiyTab
import com.briralia.handshop.fragment.ListViewFragment
import com.briralia.handshop.fragment.MSearchFragment
import com.briralia.handshop.fragment.PromoteProductsFra
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.http.RequestObserver
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.AllMomentReqData
import com.briralia.handshop.modle.reFormat
import com.briralia.handshop.mvp.IPresenter
import com.briralia.handshop.utils.ColorUtil
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.JacksonUtil
import com.briralia.handshop.utils.StringUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.glideLoadOss
import org.json.JSONObject
import java.util.ArrayList

class MyCollectionGoodsFragment : ListViewFragment<AllMomentInfo, IPresenter<Any>>(), DiyTab {
    /**
     * Fixed filter values are set once here and sent with every request, and only pageIndex and
     * keyword change later.
     */
    private var reqData: AllMomentReqData = AllMomentReqData()
        .apply {
            informationSource = 3
            informationType = 2
            isMyCollect = 2
        }
    private val mAdapter by lazy {
        object :
            BaseQuickAdapter<AllMomentInfo, BaseViewHolder>(R.layout.item_my_colloection_goods) {
            override fun convert(helper: BaseViewHolder, item: AllMomentInfo?) {
                // Rows without productInfo are left unbound.
                item?.productInfo?.let { model ->
                    ImageProxy.loadOssTumbnail(
                        DataUtil.getMainImageUrl(model.mainImagesUrl),
                        helper.getView(R.id.ivCoverImage),
                        intArrayOf(85, 85),
                        R.drawable.ic_default_color
                    )
                    // A seckill product shows the prefixed RMB seckill price, and any other
                    // product shows sellingPrice as its plain string.
                    var mPrice = ""
                    if (model.isSeckillProduct) {
                        mPrice = "秒杀价" + StringUtil.getRMBPrice(model.seckillPrice)
                    } else {
                        mPrice = model.sellingPrice.toString()
                    }

                    // Spaces are removed from the getCommission(true) text before it is joined to
                    // the label prefix.
                    val mCommission = "佣金 ${model.getCommission(true).toString()
                        .replace(" ", "")}"
                    // The commission line exists only when the product has a commission scale, and
                    // otherwise it is empty.
                    val finalPrice: CharSequence = if (model.haveCommissionScale()) {
                        mCommission.reFormat(12, 18, MApplication.getAppColor(R.color.red_f0142d))
                    } else {
                        ""
                    }
                    val price = TextSpanHelper.newInstance()
                        .append(mPrice.reFormat(12, 14, MApplication.getAppColor(R.color.black_222222)))
                        .also {
                            // The line break is added only when a commission line follows, so a
                            // price-only row has no trailing empty line.
                            if (finalPrice.isNotEmpty()) {
                                it.append("\n")
                            }
                        }
                        .append(finalPrice)
                        .build()
                    glideLoadOss(helper.getView(R.id.ivHeadIcon), model.avatarImg, 20)
                    helper.setText(R.id.tvProductName, model.name)
                        .setText(R.id.tvPrice, price)
                        .setText(R.id.tvVisitorCount, "访问数 ${model.viewCount} >")
                        .setText(
                            R.id.tvHelpBuyCount,
                            "已帮卖${model.helpSalesNum ?: 0L}次" + " | "
                        )
                        .setText(R.id.tvOrgName, model.nickName)
                        .setText(
                            R.id.btnSelectMomentSpread,
                            TextSpanHelper.newInstance().append("选素材推广(")
                                .append(
                                    "${model.relativeMoments?.size ?: 0}",
                                    TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.theme_button_color))
                                ).append(")")
                                .build()
                        )
                        .addOnClickListener(
                            R.id.itemLayout,
                            R.id.btnSelectMomentSpread,
                            R.id.btnShare,
                            R.id.tvVisitorCount
                        )
                }
            }
        }
    }

    /**
     * It is created in initView, and the child-click listener relies on it being set by then.
     */
    var productListHelper: OnlineProductListHelper? = null

    override fun getAdapter(): BaseQuickAdapter<AllMomentInfo, BaseViewHolder> = mAdapter

    override fun initView() {
        super.initView()
        productListHelper = OnlineProductListHelper(adapter, requireActivity()).apply {
            setIsFromStaff(AccountHelper.isFromStaff())
        }
        // Taps on the child views registered in convert are passed on with the tapped row's
        // productInfo, which may be null.
        this.adapter.setOnItemChildClickListener { adapter, view, position ->
            productListHelper!!.onItemChildClick(
                adapter, view, position, (adapter.getItem(position) as AllMomentInfo).productInfo
            )
        }
        // Inside MSearchFragment no load runs until startSearch(keyWord, ...) supplies a keyword.
        if (parentFragment !is MSearchFragment) {
            loadData(1)
        }
    }

    override fun getEmptyView(): View {
        return ViewUtils.getErrorDefView(
            R.drawable.empty_data, "暂无内容", Gravity.CENTER, 0, "快去看看商品吧", 3
        ) {
            PromoteProductsFra.start(requireActivity())
        }
    }

    /**
     * Every page request reuses reqData, so the keyword from the last search stays in place while
     * paging.
     */
    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
        reqData.pageIndex = pageIndex
        HttpApiService.createLifecycleRequest(HttpApiService.api.getStaffMoments(reqData), lifecycle)
            .subscribe(object : RequestObserver<JsonNode>(context, false, true) {
                override fun onSucceed(data: JsonNode) {
                    // The body is turned into text and reparsed with org.json to pull the data
                    // field, which is then read as a list of AllMomentInfo and handed to
                    // refreshing.
                    refreshing(
                        JacksonUtil.readCollectionValue(
                            JSONObject(data.toString()).optString("data"),
                            ArrayList::class.java,
                            AllMomentInfo::class.java
                        ) as List<AllMomentInfo>?
                    )
                }

                // Any request error reaches the list only through refreshingFail, and code and msg
                // are not used.
                override fun onError(code: Int, msg: String) {
                    refreshingFail()
                }
            })
    }

    override fun startSearch(keyWord: String?, imgFingerprints: String?) {
        // A null or empty keyword is stored as null, and every search restarts from page 1.
        reqData.keyword = if (keyWord.isNullOrEmpty()) null else keyWord
        loadData(1)
    }

    /**
     * Loads come from initView, paging and searches, not from this resume hook.
     */
    override fun loadDataOnResume(): Boolean {
        return false
    }

    /**
     * The parent's search button calls this, and it opens MSearchFragment with this class and an
     * empty Bundle.
     */
    override fun startSearch() {
        MSearchFragment.start(
            requireContext(),
            MyCollectionGoodsFragment::class.java,
            Bundle()
        )
    }

}
