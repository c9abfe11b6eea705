/*
 * Shows a product linked to a release: its image, name, a price line and distribution details,
 * plus a tappable hint to add it for markup selling. The price line depends on whether the product
 * belongs to the current user's organization and whether it is a flash-sale item. setProductData
 * fills every view from an OnlineProductInfo and stores it. The zero-buy button then opens
 * ZeroBuySettingFragment with that product and the current ZeroDollarActivityInfo. The returned
 * setting replaces zeroYuanBuy and refreshes the enabled/disabled label, so both fields are state
 * shared between the fill path and the settings round trip.
 */
package com.briralia.handshop.view.release

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.briralia.handshop.AccountHelper
import com.briralia.handshop.R
import com.briralia.handshop.activity.NewReleaseDynamicActivity
import com.briralia.handshop.fragment.ZeroBuySettingFragment
import com.briralia.handshop.helper.getCrashBack
import com.briralia.handshop.helper.OnlineProductListHelper
import com.briralia.handshop.helper.TextSpanHelper
import com.briralia.handshop.http.HttpApiService
import com.briralia.handshop.modle.formatPrice
import com.briralia.handshop.modle.ZeroDollarActivityInfo
import com.briralia.handshop.modle.dynamic.OnlineProductInfo
import com.briralia.handshop.utils.DataUtil
import com.briralia.handshop.utils.ViewUtils
import com.briralia.handshop.utils.getVisible
import com.briralia.handshop.utils.startCommonResult
import kotlinx.android.synthetic.main.view_related_goods.view.*

class RelatedGoodsView : LinearLayout {

    // Stored by setProductData; while it is null, the zero-buy button does nothing.
    var productInfo: OnlineProductInfo? = null

    // Sent to the settings screen as the starting state and overwritten by its result.
    // setProductData reads it at its end, so setting this before setProductData makes the label
    // correct on first display.
    var zeroYuanBuy: ZeroDollarActivityInfo? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    fun initView() {
        // Attaches the layout to this view; the synthetic view references used below resolve only
        // after this call.
        LayoutInflater.from(context).inflate(R.layout.view_related_goods, this, true)
        btnSettingZeroBuy.setOnClickListener {
            zeroBuySetting()
        }
    }

    fun zeroBuySetting() {
        val product = productInfo ?: return

        // The host must be NewReleaseDynamicActivity; in any other context this cast throws
        // ClassCastException.
        val activity = context as NewReleaseDynamicActivity

        // Opens the settings screen for a result, with the subscription tied to the activity
        // lifecycle through HttpApiService.autoDisposable.
        ZeroBuySettingFragment::class.java
            .startCommonResult(
                activity,
                ZeroBuySettingFragment.obtainBundle(product, zeroYuanBuy)
            )
            .`as`(HttpApiService.autoDisposable(activity.lifecycle))
            .subscribe {
                // Runs only when the result carries an intent; a result without data leaves
                // zeroYuanBuy unchanged.
                it.data?.run {
                    // The cast is to a non-null type, so a data intent lacking the EXTRA_ZERO_BUY
                    // extra throws here.
                    zeroYuanBuy = getSerializableExtra("EXTRA_ZERO_BUY")
                        as ZeroDollarActivityInfo
                    setZeroStatus(zeroYuanBuy)
                }
            }
    }

    private fun setZeroStatus(zeroDollarActivityInfo: ZeroDollarActivityInfo?) {
        // Shows the enabled text only when DataUtil.isYes accepts isOpen; a null info gives the
        // not-enabled text.
        tvZeroStatus.text = if (DataUtil.isYes(zeroDollarActivityInfo?.isOpen)) "已开启" else "未开启"
    }

    fun setProductData(
        productInfo: OnlineProductInfo?,
        syncClick: ClickableSpan,
        isShowZeroBuy: Boolean = true
    ) {
        this.productInfo = productInfo
        // Applied before the null check, so the button visibility changes even when the whole view
        // is then hidden.
        btnSettingZeroBuy.visibility = getVisible(isShowZeroBuy)
        productInfo?.also { product ->
            visibility = View.VISIBLE

            // Own-shop products show the seller price and the distribution rows; products from
            // other shops show the retail price and the markup hint.
            val isMyShop = DataUtil.equals(product.orgId, AccountHelper.getUser().orgId)

            OnlineProductListHelper.loadProductImage(
                imgShop,
                DataUtil.getMainImageUrl(product.mainImagesUrl), 75, true
            );
            shopName?.text = product.name
            val price = OnlineProductListHelper.getPrice(product)
            val helper = TextSpanHelper.newInstance()
            // There are three price layouts. Another shop's product uses the retail price label,
            // an own flash-sale product uses the seckill price, and an own regular product uses
            // its sellingPriceName. In each case the amount is drawn at size 17.
            if (!isMyShop) {
                helper.append("${AccountHelper.retailPriceName()}  ")
                    .append(
                        product.retailPrice.toString().replace(" ", ""),
                        TextSpanHelper.createTextSizeSpan(17)
                    )
            } else if (product.isSeckillProduct) {
                helper.append("秒杀价  ")
                helper.append(
                    "¥" + product.seckillPrice.formatPrice(),
                    17
                )
            } else {
                helper.append(product.sellingPriceName).append("  ")
                    .append(
                        product.retailPrice.toString().replace(" ", ""),
                        TextSpanHelper.createTextSizeSpan(17)
                    )
            }
            // Two spaces and then the line price follow, in gray with the center-line span.
            shopPrice?.text = helper
                .append("  ")
                .append(
                    product.linePrice,
                    TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888),
                    TextSpanHelper.createTextCenterLine()
                )
                .build()
            btnPartSellDes?.text = "商品分销"
            shopSecondPrice?.text = TextSpanHelper.newInstance()
                .append(
                    if (DataUtil.isYes(product.goodsSupply.enableDistrShow)) {
                        (if (!TextUtils.isEmpty(price)) {
                            AccountHelper.purchasePriceName() + " $price,"
                        } else {
                            ""
                        }) + "推广返利 " +
                                getCrashBack(
                                    product.groupCommissionSetting,
                                    product.enableSecondCommissionScale()
                                )
                    } else "未加入分销",
                    TextSpanHelper.createForegroundColorSpanForId(R.color.gray_888888)
                )
                .build()

            ViewUtils.setVisible(btnPartSellDes, isMyShop)
            ViewUtils.setVisible(shopSecondPrice, isMyShop)
            ViewUtils.setVisible(shopPartSell, isMyShop)

            // Offsets 16 to 19 mark the three characters of the link word: the text before it,
            // including the space, is 16 characters long. Editing this text means moving all three
            // spans.
            val string =
                "提示：当前商品您未加价卖，点击 ${"加价卖"} 发布商品"
            val spannableString = SpannableString(string)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.red_f0142d
                    )
                ), 16, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                16, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Taps on that range are handled by the caller's syncClick.
            spannableString.setSpan(
                syncClick,
                16, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Without LinkMovementMethod the TextView would not dispatch taps to the
            // ClickableSpan.
            shopHint?.movementMethod = LinkMovementMethod.getInstance()
            shopHint?.text = spannableString
            // The hint appears only for another shop's product that is not yet synced.
            ViewUtils.setVisible(shopHint, !isMyShop && !product.isSync)
            // Refreshes from the stored zeroYuanBuy, not from productInfo.
            setZeroStatus(zeroYuanBuy)
        } ?: run {
            // A null product hides the whole view; the stored productInfo is then also null, so
            // the zero-buy button does nothing.
            visibility = View.GONE
        }
    }


}
