/*
 * Builds the price text for a live-stream product, either as a styled multi-line CharSequence
 * (obtainLiveSpan) or as a plain one-line label (getLiveGoodPriceType). Both methods switch on
 * getLiveProductType. Type 1 uses the selling price, type 2 the flash-sale live price with its
 * visibility flag, and type 3 the live price. Colors come from getForeSpan, which resolves
 * resources through the application instance, so no Context argument is needed.
 */
package com.briralia.handshop.helper;

import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.StringUtil;

/**
 * @描述 直播列表价格显示处理器
 */
public class LivePriceHelper {

    public static final String UPPER_LIMIT = "∞";
    public static final String STATIC_T ="    ";

    /**
     * 拼接直播商品样式
     * 直播价 200.00
     * 库存13 已售15
     * 商品卖价 1000.00  会员价：2000.00
     */
    public static CharSequence obtainLiveSpan(OnlineProductInfo info, boolean isLive) {
        boolean isFreeGoods = DataUtil.isZero(info.getLivePrice());
        TextSpanHelper spanHelper = TextSpanHelper.newInstance();
        // A null live stock counts as 0 here, so types 2 and 3 render it as sold out. Only type 1
        // checks for null itself and shows 库存∞ instead.
        long stock = info.getLiveStock() == null ? 0 : info.getLiveStock();
        boolean isSoldOut = stock <= 0;//是否售罄
        switch (info.getLiveProductType()) {
            case 1:
                spanHelper.append(info.getSellingPrice(), getForeSpan(R.color.colorPrimary)).append("\n");
                if (info.getLiveStock() == null) {
                    spanHelper.append("库存∞", getForeSpan(R.color.grey_555555));
                } else {
                    // Stock at or below zero changes both the text, to 售罄, and the color, to the
                    // primary color. For example, stock 13 gives a grey 库存13.
                    spanHelper.append(isSoldOut ? "售罄" : "库存" + info.getLiveStock(),
                            getForeSpan(isSoldOut ? R.color.colorPrimary : R.color.grey_555555));
                }
                spanHelper.append(" 已售"+info.getSellGoodsNums(), getForeSpan(R.color.grey_555555));
                break;
            case 2: {
                spanHelper.append("秒杀价 " + BigDecimalUtil.getRMBF2Y(info.getLivePrice()),
                        getForeSpan(R.color.colorPrimary));
                // A live price that is not enabled is still printed, followed by a grey (已隐藏)
                // marker. The line break comes only after that marker.
                if(!DataUtil.isYes(info.getEnableLivePrice())){
                    spanHelper.append(" (已隐藏)",getForeSpan(R.color.grey_555555));
                }
                spanHelper.append("\n");
                spanHelper.append(isSoldOut ? "售罄" : "库存" + stock,
                        getForeSpan(isSoldOut ? R.color.colorPrimary : R.color.grey_555555));
                spanHelper.append(" 已售"+info.getSellGoodsNums(), getForeSpan(R.color.grey_555555));
                break;
            }
            case 3: {
                spanHelper.append("直播价 " + BigDecimalUtil.getRMBF2Y(info.getLivePrice()),
                        getForeSpan(R.color.colorPrimary)).append("\n");
                spanHelper.append(isSoldOut ? "售罄" : "库存" + stock,
                        getForeSpan(isSoldOut ? R.color.colorPrimary : R.color.grey_555555));
                spanHelper.append(" 已售"+info.getSellGoodsNums(), getForeSpan(R.color.grey_555555));
                break;
            }

        }
        spanHelper.append("\n");
        // An empty purchase price is shown as a grey ￥ followed by 未设置 in black rather than left
        // blank. getPrice is called again in the else branch to get the text.
        if(TextUtils.isEmpty(OnlineProductListHelper.getPrice(info))){
            spanHelper.append(AccountHelper.purchasePriceName()).append("￥", getForeSpan(R.color.grey_555555)).
                    append("未设置", getForeSpan(R.color.black_222222));
        }else{
            spanHelper.append(AccountHelper.purchasePriceName()).append(OnlineProductListHelper.getPrice(info));
        }
        return spanHelper.build();
    }

    /**
     * A new span is created for each segment because an Android span object covers only one range
     * in a Spannable, and reusing one would move it.
     */
    private static ForegroundColorSpan getForeSpan(@ColorRes int id) {
        return new ForegroundColorSpan(ContextCompat.getColor(MApplication.getInstance(), id));
    }



    /**
     * 直播商品 起步价、直播价、秒杀价、秒拍价
     */
    public static String getLiveGoodPriceType(OnlineProductInfo info, boolean isLive) {
        String price = "";
        switch (info.getLiveProductType()) {
            case 1:
                // Type 1 returns the selling price's toString, with no label or price helper
                // applied.
                price = info.getSellingPrice().toString();
                break;
            case 2: {
                boolean priceVisiable = DataUtil.isYes(info.getEnableLivePrice());
                StringBuffer buffer = new StringBuffer();
                String priceLable = "";
                // In live mode the price is shown even when hidden, tagged (已隐藏), and an enabled
                // deposit is put in front. For example, with a deposit enabled the result reads
                // "定金 <deposit>  秒杀价 <price>".
                if (isLive) {//直播返回
                    priceLable = StringUtil.getRMBPrice(info.getLivePrice()) + (priceVisiable ? "" : "(已隐藏)");
                    buffer.append(DataUtil.isYes(info.getEnableDeposit())
                            ? "定金 " + PriceHelper.getRMBPrice(info.getDeposit()) + "  " : "");
                } else {
                    // Outside live mode a hidden price is masked as ￥??? and no deposit is shown.
                    priceLable = priceVisiable ? StringUtil.getRMBPrice(info.getLivePrice()) : "￥???";
                }
                return buffer.append("秒杀价 " + priceLable).toString();
            }
            case 3:
                price = "秒拍价 " + BigDecimalUtil.getRMBF2Y(info.getLivePrice());
                break;

        }

        // Types without a case fall through the switch and return the empty string.
        return price;
    }


}
