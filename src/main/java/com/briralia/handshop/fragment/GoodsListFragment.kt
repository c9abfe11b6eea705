/*
 * Lists goods, which are moment entries carrying product info, for a DIY tab, relying on
 * MomentListFragment for paging and data. initView reads the DiyDisplayInfo argument and the
 * global button type. getAdapter turns those values, reqData and diyNavData into flags on a fresh
 * GoodsListAdapter, which uses them per row to choose price text, sync button state and whether
 * merchant details appear. Searching reopens the same fragment class through MSearchFragment with
 * the current request. The companion builds a price label for product cards.
 */
package com.briralia.handshop.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.adapter.BaseDiyItemAdapter
import com.briralia.handshop.ext.getDesc
import com.briralia.handshop.ext.getDistributionDesc
import com.briralia.handshop.ext.haveRelativeMoment
import com.briralia.handshop.ext.isWhiteGroupList
import com.briralia.handshop.ext.showDistribution
import com.briralia.handshop.helper.MomentButtonHelper
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.modle.DiyDisplayInfo
import com.briralia.handshop.modle.Res.AllMomentInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.visible
import kotlinx.android.synthetic.main.item_org_home_product.view.*

/**
 * 货源列表
 */
open class GoodsListFragment:MomentListFragment(),DiyTab {

    override fun initView() {
        super.initView()
        // A missing argument leaves diyDisplayInfo null, and getAdapter then treats the list as
        // not a white group.
        diyDisplayInfo = requireArguments().getSerializable("DISPLAY_INFO") as DiyDisplayInfo?
        recycleView.setBackgroundColor(resources.getColor(R.color.white))
        productListHelper.btnType = AccountHelper.getGlobleDisplayInfo().squareLayoutButtonEnableType
    }

    override fun loadData(pageIndex: Int) {
        super.loadData(pageIndex)
    }

    override fun getAdapter(): BaseQuickAdapter<*, *> {
        // Each call builds a new adapter. itemStyle 6 puts the cover margin below in the 8dp case.
        // reqData must be non-null here because isShowOrgInfo dereferences it with !!, even though
        // isS2BModel tolerates null.
        return GoodsListAdapter(null).apply {
            itemStyle = 6
            isS2BModel = reqData?.isS2BModel ?: false
            isWhiteGroup = diyDisplayInfo?.isWhiteGroup ?: false
            setDiyNavData(this@GoodsListFragment.diyNavData)
            // Merchant info is enabled for white-group request lists, or whenever DIY navigation
            // data exists.
            isShowOrgInfo = reqData!!.isWhiteGroupList() || getDiyNavData() != null
        }
    }

    protected override fun getEmptyView(): View {
        return ViewUtils.getDefaultView(
            R.drawable.empty_data_white_bg,
            "暂无商品", 48, DesityUtil.getDpValue(80f).toInt()
        )
    }

    open class GoodsListAdapter(data: List<AllMomentInfo>?) :
        BaseDiyItemAdapter<AllMomentInfo, BaseViewHolder>(data) {

        init {
            // Only view type 2 is registered, mapped to the product item layout.
            addItemType(2, R.layout.item_org_home_product)
        }

        override fun convert(helper: BaseViewHolder, item: AllMomentInfo) {
            // Holders are marked non-recyclable, so RecyclerView keeps each bound row rather than
            // reusing it for another position.
            helper.setIsRecyclable(false)
            val momentInfo = item.productInfo
            // Rows whose item has no productInfo get no data bound at all.
            if (momentInfo != null) {
                helper.itemView.run {
                    val isPictureEmpty = OnlineProductListHelper.pictureIsVisible(momentInfo)
                    OnlineProductListHelper.setProductName(momentInfo, findViewById(R.id.tvProductName), null)
                    OnlineProductListHelper.loadProductImage(ivCoverImage, momentInfo.mainImageUrl, 85, isPictureEmpty)
                    val params: LinearLayout.LayoutParams =
                        ivCoverImage.layoutParams as LinearLayout.LayoutParams
                    // With itemStyle 2 the cover gets a 15dp left margin; any other style gets
                    // 8dp.
                    params.leftMargin =
                        DesityUtil.dip2px(if (itemStyle == 2) 15f else 8f)
                    ivCoverImage.layoutParams = params
                    tvPrice.text = momentInfo.getDesc(isS2BModel = isS2BModel)
                    // Lets clickable spans inside the price text respond to taps.
                    TextSpanHelper.enableSpanClick(tvPrice)
                    // These child views report taps through the adapter's child click listener
                    // rather than their own listeners.
                    helper.addOnClickListener(btnSync.id, itemLayout.id, com.briralia.sswb.R.id.tvNickName, com.briralia.sswb.R.id.btnContactMerchant)
                    MomentButtonHelper.updateSyncBtn(btnSync, item, itemStyle, isS2BModel, diyNavData = diyNavData)
                    tvRelativeMoment.run {
                        // The relative-moment and distribution rows appear only when the product
                        // has that data and the list is not in S2B mode.
                        visible(momentInfo.haveRelativeMoment() && !isS2BModel)
                        text = getRelativeMomentDesc(momentInfo)

                    }
                    tvDistributionData.run {
                        visible(momentInfo.showDistribution() && !isS2BModel)
                        text = momentInfo.getDistributionDesc()

                    }

                    // Example: with DIY nav data present and isWhiteGroup false, isNormalList is
                    // false, so the contact button and nickname stay hidden even though
                    // isShowOrgInfo is true.
                    val isNormalList = diyNavData == null || isWhiteGroup
                    //白名单显示, isS2BModel: 是自己的商品不显示
                    ViewUtils.setVisible(btnContactMerchant, isShowOrgInfo && !isS2BModel && isNormalList)

                    ViewUtils.setVisible(tvNickName, isShowOrgInfo && !isS2BModel && isNormalList)
                    tvNickName.text = momentInfo.nickName
                }
            }
        }
    }

    override fun startSearch() {
        // Passes the runtime class, so a subclass reopens its own type in search, along with the
        // current request and, if set, the DIY navigation data.
        MSearchFragment.start(requireContext(),this::class.java, Bundle().apply {
                putSerializable("reqData", reqData)
                diyNavData?.apply {
                    putSerializable("DIY_NAV_DATA", diyNavData)
                }
        })
    }

    override fun isHomePage(): Boolean =  false

    override fun loadDataOnResume()= false

    companion object{

        /**
         * For non-self products the label is a profit line followed by the buying price string
         * built with colour #aaaaaa under a size 12 span. For self products it is the selling
         * price name plus the retail price, or a not-set description when there is no retail
         * price.
         */
        fun getBuyingPrice(productInfo: OnlineProductInfo): CharSequence {
            val priceStr = productInfo.run { if (isSelf) retailPrice else OnlineProductListHelper.getPrice(productInfo) }
            val helper = TextSpanHelper.newInstance()
            if (!productInfo.isSelf) {
                helper.append("利润: ${productInfo.profitStr}").append("\n")
                    .append(productInfo.getBuyingPriceStr( "#aaaaaa"), TextSpanHelper.createTextSizeSpan(12))
            } else {
                // TextUtils.isEmpty treats both a null and an empty retailPrice as not set.
                if (TextUtils.isEmpty(priceStr)) {
                    helper.append(OnlineProductListHelper.getPriceNotSettingDesc(productInfo))
                } else helper.append("${productInfo.sellingPriceName} $priceStr")
            }
            return helper.build()
        }
    }

}
