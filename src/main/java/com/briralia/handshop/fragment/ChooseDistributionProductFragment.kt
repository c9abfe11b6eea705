/*
 * Lists products for picking in a distribution flow, on top of SearchProductBaseFragment, which
 * supplies the shared momentProductReqData, the adapter and paging. initView turns on the
 * distribution-show filter and makes a row tap open the price-only screen of
 * ClientGroupPriceActivity for that product's id. search writes the keyword, filter flag and
 * category into the shared request data and then calls autoRefresh. loadData sets searchRole on
 * every page request. MyAdapter draws each row: thumbnail, title, price line, purchase-price and
 * rebate line, spec and material counts, and a shadow overlay when distribution is enabled.
 */
package com.briralia.handshop.fragment

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.ClientGroupPriceActivity
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.BaseObserver
import com.briralia.handshop.modle.Classification
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.others.activityutil.ActivityResultInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.DesityUtil
import com.briralia.handshop.utils.ImageProxy
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.lifecycleNor
import com.briralia.handshop.view.RadiusImageView

class ChooseDistributionProductFragment : SearchProductBaseFragment() {

    companion object {
        fun newInstance(): ChooseDistributionProductFragment {
            return ChooseDistributionProductFragment()
        }
    }


    override fun getAdapter(): BaseQuickAdapter<*, *> {
        return MyAdapter()
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        // Sets the default filter before any search runs; search later sets it to null when all
        // products are asked for.
        momentProductReqData.enableDistrShow  = 1
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as OnlineProductInfo? ?: return@setOnItemClickListener
            ClientGroupPriceActivity.startOnlySetPrice(requireActivity(),  item.id).lifecycleNor(lifecycle).subscribe(object :BaseObserver<ActivityResultInfo>(){
                override fun fire(value: ActivityResultInfo) {

                }
            })
        }
    }

    override fun loadData(pageIndex: Int) {
        // Set here, before the base request, so every page, including later pages and refreshes,
        // carries searchRole 1.
        momentProductReqData.searchRole = 1
        super.loadData(pageIndex)

    }

    override fun getEmptyView(): View? {
        // The 80 dp value is turned into pixels before it is passed on.
        return ViewUtils.getDefaultView(R.drawable.sousuo_quest, "未找到符合条件的商品", 3 * 16, DesityUtil.getDpValue(80f).toInt())
    }

    override fun search(strContent: String, hasAll: Boolean, isSeckill: String, classification: Classification?) {
        if (!TextUtils.isEmpty(strContent)) {
            momentProductReqData.name = strContent
        }
        // hasAll true removes the filter (null); false keeps only rows where enableDistrShow is 1.
        momentProductReqData.enableDistrShow = if (hasAll) null else 1
        // A category counts only when its id is positive; otherwise the category filter is
        // cleared.
        if (classification != null && classification.id > 0) {
            momentProductReqData.categoryIds = arrayOf(classification.id)
        } else {
            momentProductReqData.categoryIds = null
        }
        // Reloads from the first page so the new filters replace the current list.
        autoRefresh()
    }

    class MyAdapter : BaseQuickAdapter<OnlineProductInfo, BaseViewHolder>(R.layout.item_choose_distribution_product) {
        override fun convert(helper: BaseViewHolder, item: OnlineProductInfo) {
            ImageProxy.loadOssTumbnail(
                DataUtil.getMainImageUrl(item.mainImagesUrl),
                helper.itemView.findViewById<RadiusImageView>(R.id.ivGoodsIcon),
                intArrayOf(75, 75),
                R.drawable.ic_default_color
            )

            helper.itemView.findViewById<TextView>(R.id.tvTitle).text = item.name.trim()
            val priceView = helper.itemView.findViewById<TextView>(R.id.tvPrice)
            val priceSpan = TextSpanHelper.newInstance()
            // Seckill rows show the seckill price, with the deposit in front only when
            // enableDeposit is yes; other rows show the selling-price name and the retail price.
            if (item.isSeckillProduct) {
                if (DataUtil.isYes(item.enableDeposit)) {
                    priceSpan.append("定金 ", 12).append("¥" + item.deposit.formatPrice(), 14).append("   ")
                }
                priceSpan.append("秒杀价 ", 12).append("¥" + item.seckillPrice.formatPrice(), 14)
            } else {

                priceSpan.append(item.sellingPriceName.toString() + " ", 12).append(item.getRetailPrice().toString(), 14)
            }
            priceView.text = priceSpan.build()

            // For distribution-enabled items the row shows the purchase-price name with the price,
            // or "未设置" when it is empty, then the rebate percentage.
            if (item.enableDistr()) {
                val incomeView = helper.itemView.findViewById<TextView>(R.id.tvPriceAndRebate)
                incomeView.visibility = View.VISIBLE
                val price = item.getBuyingPrice(false)
                val sb = StringBuilder()
                sb.append(AccountHelper.purchasePriceName())
                if (TextUtils.isEmpty(price)) {
                    sb.append(" 未设置")
                } else {
                    sb.append(price)
                }
                sb.append(" | 推广返利 ")
                val commissionScale = item.getCommissionScale(false).toString()
                // Only the exact string "0" is shown as not set; any other value gets a "%" after
                // it.
                if (commissionScale == "0") {
                    sb.append("未设置")
                } else {
                    sb.append(commissionScale)
                    sb.append("%")
                }
                incomeView.text = sb
            } else {
                helper.itemView.findViewById<TextView>(R.id.tvPriceAndRebate).visibility = View.GONE
            }
            val tvSkuAndMaterial = helper.itemView.findViewById<TextView>(R.id.tvSkuAndMaterial)
            val sb = StringBuilder()
            val attrDesc = if (!item.productAttrs.isNullOrEmpty()) {
                "${item.productAttrs?.size}个规格"
            } else {
                ""
            }
            val relativeMoments = if (!item.relativeMoments.isNullOrEmpty()) {
                "关联${item?.relativeMoments?.size}个素材"
            } else {
                ""
            }
            sb.append(attrDesc)
            // The separator is added only when both parts are non-empty, so 3 specs and 2
            // materials give "3个规格 | 关联2个素材", while 3 specs alone give just "3个规格".
            if (!TextUtils.isEmpty(attrDesc) && !TextUtils.isEmpty(relativeMoments)) {
                sb.append(" | ")
            }
            sb.append(relativeMoments)
            tvSkuAndMaterial.text = sb
            val shadow = helper.itemView.findViewById<View>(R.id.shadow)
            // Uses the same enableDistr check as the rebate line, so rows that show a rebate also
            // get the shadow and have isClickable set to false.
            if (item.enableDistr()) {
                shadow.visibility = View.VISIBLE
                helper.itemView.isClickable = false
            } else {
                shadow.visibility = View.GONE
                helper.itemView.isClickable = true
            }

        }

    }
}
