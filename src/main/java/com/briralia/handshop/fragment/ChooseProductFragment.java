/*
 * Shows a paged, searchable list of products and hands the tapped product back to the calling
 * activity as its result. newInstance records a select type and seeds the shared request data from
 * it. loadData adds fixed filters before every page load, and search rewrites the filters and
 * refreshes. The adapter shades and blocks rows that cannot be picked, and which rows those are
 * depends on the select type.
 */
package com.briralia.handshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.helper.ColorHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Classification;
import com.briralia.handshop.modle.ModleExtendKt;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import java.util.List;

public class ChooseProductFragment extends SearchProductBaseFragment {
   /**
    * Worked values: selectType 1 gives hasSeckill true and isHelpProduct null; selectType 2 gives
    * false and 1; any other value gives false and null.
    */
   public static ChooseProductFragment newInstance(boolean autoLoad, int selectType) {
       ChooseProductFragment fragment = new ChooseProductFragment();
        fragment.setAutoLoad(autoLoad);
       fragment.setSelectType(selectType);
       fragment.setHasSeckill(selectType == 1);
       fragment.setIsHelpProduct(selectType == 2 ? 1 : null);
       return fragment;
   }

   public void setSelectType(int selectType) {
       this.selectType = selectType;
   }

   /**
    * Read by the adapter on every bind. Only the value 2 changes which rows are disabled.
    */
   int selectType;

   @Override
    public BaseQuickAdapter getAdapter() {
        return new ChooseGoodsAdapter();
    }


    public void setHasSeckill(boolean hasSeckill) {
        getMomentProductReqData().setHasSeckill(hasSeckill);
    }

    public void setIsHelpProduct(Integer isHelpProduct) {
        getMomentProductReqData().setIsHelpProduct(isHelpProduct);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        // Tapping a row puts the product under the extra key onlineProductInfo, sets RESULT_OK and
        // finishes the host activity. A null item does nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OnlineProductInfo info = (OnlineProductInfo) adapter.getItem(position);
                if (info != null) {
                    Intent intent = new Intent();
                    intent.putExtra("onlineProductInfo", info);
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        });
        // Runs unconditionally here, whatever autoLoad value newInstance passed on.
        refreshLayout.autoRefresh();
    }

    @Override
    public void loadData(int page) {
        // Set on every page load, so a later search that rewrites the request data cannot drop
        // these two filters.
        getMomentProductReqData().setHasSelf(true);
        getMomentProductReqData().setSearchRole(1);
        super.loadData(page);
    }

    @Override
    protected View getEmptyView() {
        // Built on each call. Its release button opens the new-goods screen, and only a RESULT_OK
        // result refreshes the list.
        View defaultView = ViewUtils.getDefaultView(R.layout.view_empty_data_choose_product, null, R.drawable.sousuo_quest,
                "未找到符合条件的商品", Gravity.CENTER, -(int) DesityUtil.getDpValue(80));
        View btnReleaseProduct = defaultView.findViewById(R.id.btnReleaseProduct);

        btnReleaseProduct.setOnClickListener(view ->
                NewGoodsReleaseAct.releaseGoods(getActivity())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<ActivityResultInfo>(getContext(), true, true) {
                            @Override
                            protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                                super.fire(activityResultInfo);
                                if (activityResultInfo.getResultCode() == Activity.RESULT_OK) {
                                    autoRefresh();
                                }
                            }
                        }));
        return defaultView;
    }

    @Override
    protected View getErrorView() {
        // The retry action reloads starting from page 1.
        return ViewUtils.getErrorDefView(R.drawable.empty_no_network,
                "暂无网络", Gravity.CENTER, 0, view -> loadData(1));
    }

    @Override
    public void search(String name, boolean isSelectKillProduct, String sort, Classification classification) {
        // An empty name leaves the previous name filter in place rather than clearing it, so a
        // search with no text still filters by the last name typed.
        if (!TextUtils.isEmpty(name)) {
            getMomentProductReqData().setName(name);
        }
        // Example: isSelectKillProduct true gives hasSeckill true and isHelpProduct null; false
        // gives false and 1. Either way this replaces what newInstance chose from selectType.
        getMomentProductReqData().setHasSeckill(isSelectKillProduct);
        getMomentProductReqData().setIsHelpProduct(!isSelectKillProduct ? 1 : null);

        // Only a positive category id filters. A null classification, or an id of 0 or less,
        // clears the category filter.
        if (classification != null && classification.getId() > 0) {
            getMomentProductReqData().setCategoryIds(new Long[]{classification.getId()});
        } else {
            getMomentProductReqData().setCategoryIds(null);
        }
        autoRefresh();
    }


    @Override
    public void startSearch(String value, String categoryId) {
        // Always searches with the seckill flag set to true, so isHelpProduct becomes null. It
        // passes a null classification, which clears the category filter.
        search(value, true, "0", null);
    }


    /**
     * Binds image, name and prices into item_choose_product. A visible shadow overlay and a
     * non-clickable content panel mark a row that cannot be chosen.
     */
    class ChooseGoodsAdapter extends BaseQuickAdapter<OnlineProductInfo, BaseViewHolder> {

        public ChooseGoodsAdapter() {
            super(R.layout.item_choose_product, null);
        }

        public ChooseGoodsAdapter(int layoutResId, List<OnlineProductInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OnlineProductInfo info) {

            ImageProxy.loadOssTumbnail(DataUtil.getMainImageUrl(info.getMainImagesUrl()), (ImageView) helper.getView(com.briralia.sswb.R.id.ivGoodsIcon), new int[]{75, 75}, R.drawable.ic_default_color);
            // The original-price text is blanked on every bind, because rows are reused for other
            // products.
            helper.setText(com.briralia.sswb.R.id.tvTitle, info.getName())
                    .setText(com.briralia.sswb.R.id.tvOriginalPrice, "");

            //是否有秒杀活动
            if (info.isSeckillProduct()) {
                // For a seckill product with selectType 2, the row is shaded and made unclickable
                // with an explanatory message. Any other select type shows the purchase-price
                // label and value.
                helper.setText(R.id.tvPriceType, "秒杀价");
                helper.setText(com.briralia.sswb.R.id.tvPrice, StringUtil.getRMBPrice(info.getSeckillPrice()));
                helper.setTextColor(com.briralia.sswb.R.id.tvPurchasePrice, getResources().getColor(R.color.theme_button_color));
                if (selectType == 2) {
                    helper.setText(com.briralia.sswb.R.id.tvPurchasePrice, "已设置限时秒杀活动，已无法选择");
                    helper.setVisible(com.briralia.sswb.R.id.shadow, true);
                    helper.getView(R.id.contentPanel).setClickable(false);

                } else {
                    // getBuyingPrice(false) is turned into text; an empty string shows 未设置 after
                    // the purchase-price label.
                    String buyingPrice = info.getBuyingPrice(false).toString();
                    helper.setTextColor(com.briralia.sswb.R.id.tvPurchasePrice, getResources().getColor(R.color.gray_888888));
                    helper.setText(com.briralia.sswb.R.id.tvPurchasePrice, AccountHelper.purchasePriceName() + " " + (!TextUtils.isEmpty(buyingPrice) ? buyingPrice : "未设置"));
                }
            } else {
                helper.setText(R.id.tvPriceType, info.getSellingPriceName());

                String retailPrice = info.getRetailPrice().toString();

                // 无零售价或已参与助力活动时不可选
                boolean disabled = retailPrice.equals("--") || (info.isHelp() && selectType == 2);

                String buyingPrice = info.getBuyingPrice(false).toString();

                if (info.isHelp() && selectType == 2) {
                    helper.setTextColor(com.briralia.sswb.R.id.tvPurchasePrice, getResources().getColor(R.color.theme_button_color));
                    helper.setText(com.briralia.sswb.R.id.tvPurchasePrice, "已设置助力活动，已无法选择");

                } else {
                    helper.setTextColor(com.briralia.sswb.R.id.tvPurchasePrice, getResources().getColor(R.color.gray_888888));
                    helper.setText(com.briralia.sswb.R.id.tvPurchasePrice, AccountHelper.purchasePriceName() + " " + (!TextUtils.isEmpty(buyingPrice) ? buyingPrice : "未设置"));
                }
                // Both shadow visibility and clickability are written on every bind of this
                // branch, so a reused row that was disabled for an earlier item is switched back
                // on.
                helper.setVisible(com.briralia.sswb.R.id.shadow, disabled);
                helper.getView(R.id.contentPanel).setClickable(!disabled);
                helper.setText(com.briralia.sswb.R.id.tvPrice, ModleExtendKt.reFormat(retailPrice, 12, 17,
                        ColorHelper.getPrimaryColor()));
            }


        }


    }
}
