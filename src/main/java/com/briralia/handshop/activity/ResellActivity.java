/*
 * Lists a supplier's product in the user's own shop and returns the new goods id to the caller.
 * The static start() waits for four requests (product details, goods details, buying-price
 * settings and the staff group list), packs the results into an Intent, opens this screen for a
 * result, and may show a share dialog once it closes. initView fills the header and hands pricing
 * to GoodPriceHelper. It also loads spec rows into SkuHelper's shared static state, which
 * updateSpec, the click handlers, save and getSettingData all read later. Saving checks VIP
 * status, then the price data, then posts an IncreasePriceSetting built by getSettingData.
 */
package com.briralia.handshop.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.kyleduo.switchbutton.SwitchButton;
import com.briralia.fdtx.helper.SkuHelper;
import com.briralia.fdtx.specs.SetSpecsActivity;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.AppLog;
import com.briralia.handshop.R;
import com.briralia.handshop.adapter.PriceSettingsAdapter;
import com.briralia.handshop.helper.ActionStatisticsHelper;
import com.briralia.handshop.helper.GoodPriceHelper;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.helper.ShareGoodsHelper;
import com.briralia.handshop.helper.ShareMoreHelper;
import com.briralia.handshop.helper.VipHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.Goods;
import com.briralia.handshop.modle.Res.GoodsInfoData;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.goods.ClientGroupPrice;
import com.briralia.handshop.modle.req.IncreasePriceSetting;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品上架
 */
public class ResellActivity extends BasicAct {

    /**
     * Uses TYPE_NOR (1) and opens the goods detail page before sharing.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long productId) {
        return start(activity, productId, 1, true);
    }

    //普通上架导购工具
    public static final int TYPE_NOR = 1;
    //仅保存
    public static final int TYPE_ONLY_SAVE = 2;
    //上架到我的店铺
    public static final int TYPE_ON_THE_SHELF = 3;
    //供货商中上架到我的店铺
    public static final int TYPE_ON_THE_SHELF_FROM_DISTRIBUTION_GOODS = 4;

    /**
     * Keeps the default of opening the goods detail page before sharing.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long productId, int type) {
        return start(activity, productId, type, true);
    }

    /**
     * @param shareWithOpenGoodsDetail 是否需要  打开商品详情之后再分享
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity activity, long productId, int type, boolean shareWithOpenGoodsDetail) {

        // zip emits once, after all four sources have emitted, combining their results. If any of
        // the four requests fails, the combined stream fails and the screen is never opened.
        return Observable.zip(OnlineProductListHelper.queryDetails(productId),
                HttpApiService.api
                        .synGoodsDetail(productId, null, null)
                        .compose(HttpApiService.schedulersParseDataTransformer(new GoodsInfoData())),
                HttpApiService.api
                        .buyingPriceSetting()
                        .compose(HttpApiService.schedulersDataTransformer()),
                HttpApiService.api
                        .getStaffGroupList()
                        .compose(HttpApiService.schedulersDataTransformer()),
                (info, goodsRes, clientRes, groupComRes) -> {

                    // Puts the client group prices and a copy of the staff group list onto the
                    // goods, keeping null as null. The screen then gets all pricing data through
                    // the single serialized "goods" extra.
                    goodsRes.getData().getGoods().setClientGroupPriceList(clientRes.getData())
                            .setGroupCommissionSetting(groupComRes.getData() == null ? null : new ArrayList<>(groupComRes.getData()));
                    // SKU details and batch price settings are cleared, so the screen starts with
                    // neither of them.
                    goodsRes.getData().getGoods().setProductSkuDetailsDtos(null);
                    goodsRes.getData().getGoods().setBatchPriceSettings(null);

                    return new Intent(activity, ResellActivity.class)
                            .putExtra("productInfo", info)
                            .putExtra("goods", goodsRes.getData().getGoods())
                            .putExtra("type", type)
                            .putExtra("shareWithOpenGoodsDetail", shareWithOpenGoodsDetail);

                })
                .flatMap(intent -> new ActivityResultUtil(activity).startForResult(intent))
                .map(new Function<ActivityResultInfo, ActivityResultInfo>() {
                    @Override
                    public ActivityResultInfo apply(ActivityResultInfo info) throws Exception {
                        // The result carries an id and an isShare flag only when save() succeeded
                        // with sharing turned on and shareWithOpenGoodsDetail turned off. In that
                        // case the share dialog opens on the calling activity; every other result
                        // passes through unchanged.
                        Intent data = info.getData();
                        if (data != null) {
                            long id = data.getLongExtra("id", 0);
                            boolean isShare = data.getBooleanExtra("isShare", false);
                            if (id != 0 && isShare)
                                ShareGoodsHelper.showGoodsShareDialog(activity, id);
                        }

                        return info;
                    }
                });
    }

    @BindView(com.briralia.sswb.R.id.tvProductName)
    TextView tvProductName;
    @BindView(com.briralia.sswb.R.id.ivProductIcon)
    ImageView ivProductIcon;
    @BindView(com.briralia.sswb.R.id.tvPurchasePrice)
    TextView tvPurchasePrice;
    @BindView(com.briralia.sswb.R.id.layoutPrice)
    LinearLayout layoutPrice;
    @BindView(com.briralia.sswb.R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.layoutNoPrice)
    LinearLayout layoutNoPrice;

    @BindView(com.briralia.sswb.R.id.txt_title)
    TextView txtTitle;
    @BindView(com.briralia.sswb.R.id.btn_right_txt)
    TextView btnPriceSetting;
    @BindView(com.briralia.sswb.R.id.layoutGoodPrice)
    ViewGroup layoutGoodPrice;

    @BindView(com.briralia.sswb.R.id.btnShare)
    TextView btnShare;
    @BindView(com.briralia.sswb.R.id.btnSubmit)
    TextView btnSubmit;

    @BindView(R.id.ll_single_spec)
    LinearLayout llSingleSpec;
    @BindView(R.id.lgp_ll_single_param)
    LinearLayout llSingleParam;    //参数区域
    @BindView(R.id.switch_multi_spec)
    SwitchButton sbMultiSpec;    //多规格开关
    @BindView(R.id.lgp_tv_part_sell)
    TextView tvPartSell;    //零售按钮
    @BindView(R.id.ll_multi_spec)
    LinearLayout llMultiSpec;
    @BindView(R.id.tv_multi_spec)
    TextView tvMultiSpec;    //多规格设置状态
    @BindView(R.id.lgp_ll_btn_multi_spec)
    LinearLayout llBtnMultiSpec;
    @BindView(R.id.et_single_stock)
    EditText etSingleStock;
    @BindView(R.id.ll_supply_price)
    LinearLayout llSupplyPrice;


    /**
     * Mirrors the multi-spec switch. It decides whether save() requires SKU rows and whether
     * getSettingData sends isMultiSku 2 (multi) or 1 (single).
     */
    private boolean multiSpecEnable; //多规格

    /**
     * Stays 0 in this class, so it always selects the first PriceSettingsAdapter.Type.
     */
    private int tabIndex = 0;

    private OnlineProductInfo productInfo;
    /**
     * A deserialized copy of the "goods" extra. GoodPriceHelper receives it and works on it, and
     * save() reads its name, id and orgId for the statistics report.
     */
    Goods goods;
    /**
     * One of the TYPE_ constants, defaulting to TYPE_NOR. Only TYPE_ONLY_SAVE and the two
     * on-the-shelf types change behaviour in initView.
     */
    private int type;
    private GoodPriceHelper priceHelper;
    boolean shareWithOpenGoodsDetail = true;
    /**
     * Holds a status derived from the product's supply. When DataUtil.isYes holds for it, the
     * price row is shown; otherwise the no-price row is shown instead.
     */
    Integer priceVisible;
    Integer pictureVisible;

    @Override
    protected void initView() {
        super.initView();
        // SkuHelper keeps its spec data in static state. Clearing it first keeps rows from an
        // earlier spec screen out of this screen's checks and request.
        SkuHelper.clear();
        type = getIntent().getIntExtra("type", TYPE_NOR);
        shareWithOpenGoodsDetail = getIntent().getBooleanExtra("shareWithOpenGoodsDetail", true);
        txtTitle.setText("上架到我的店铺");
        btnPriceSetting.setText("统一设置");

        // Both extras must be present: productInfo is dereferenced straight away, and goods feeds
        // the price helper and the spec setup below.
        productInfo = (OnlineProductInfo) getIntent().getSerializableExtra("productInfo");
        goods = (Goods) getIntent().getSerializableExtra("goods");
        tvProductName.setText(productInfo.getName());
        ImageProxy.loadOssTumbnail(ImageProxy.getMainImageUrl(productInfo.getMainImagesUrl()), ivProductIcon, 75, 6.0F);

        tvPurchasePrice.setText(AccountHelper.purchasePriceName());

        priceVisible = DataUtil.getStatus(OnlineProductListHelper.priceIsVisible(productInfo.getGoodsSupply()));
        pictureVisible = DataUtil.getStatus(OnlineProductListHelper.pictureIsVisible(productInfo.getGoodsSupply()));

        ViewUtils.setVisible(layoutPrice, DataUtil.isYes(priceVisible));
        tvPrice.setText(OnlineProductListHelper.getNorShowPrice(productInfo));
        ViewUtils.setVisible(layoutNoPrice, !DataUtil.isYes(priceVisible));

        List<Map<String, Integer>> mapList = new ArrayList<>();
        priceHelper = new GoodPriceHelper(this).setGoods(goods).setSyncInfo(productInfo);
        PriceSettingsAdapter.Type type = PriceSettingsAdapter.Type.values()[tabIndex];
        PriceSettingsAdapter.Type proxyType = PriceSettingsAdapter.Type.PROXY;

        // The buy batch number reaches the price adapter only when the supply object and its value
        // are both non-null.
        if (productInfo.getGoodsSupply() != null && productInfo.getGoodsSupply().getBuyBatchNum() != null) {
            priceHelper.getPriceSettingsAdapter().setBuyBatchNum(productInfo.getGoodsSupply().getBuyBatchNum());
        }

        // TYPE_ONLY_SAVE relabels the submit button and hides sharing. The two on-the-shelf types
        // set enableDistrShow on the supply to 1 or 2. TYPE_NOR keeps the layout defaults.
        if (this.type == TYPE_ONLY_SAVE) {
            btnSubmit.setText("保存");
            btnShare.setVisibility(View.GONE);
        } else if (this.type == TYPE_ON_THE_SHELF) {
            txtTitle.setText("上架到我的店铺");
            priceHelper.getGoods().getGoodsSupply().setEnableDistrShow(1);
        } else if(this.type == TYPE_ON_THE_SHELF_FROM_DISTRIBUTION_GOODS){
            txtTitle.setText("上架到我的店铺");
            priceHelper.getGoods().getGoodsSupply().setEnableDistrShow(2);
        }

        // The price helper is set up in this order: multi-spec state, then the price view holder
        // inside layoutGoodPrice, then specs, then price-setting data.
        priceHelper.initMultiSpec();
        priceHelper.initPriceVH(layoutGoodPrice);
        priceHelper.initSpecs();

        priceHelper.initPriceSettingData();
        // The supply price row stays hidden on this screen whatever the type.
        ViewUtils.setGone(llSupplyPrice);


        if (goods != null) {
            // Converts the server's attribute names and SKU settings into SkuHelper's local rows.
            // This must happen before updateSpec and the switch state read them.
            SkuHelper
                    .parseSkuServer2Loca(this.goods.getAttrGroupName(), this.goods.getAttrName(), this.goods.getGoodsSkuSettingList());//同步规格
            // isMultiSku equal to 2 means multi-spec, and any other value means single.
            // getSettingData writes the choice back as 2 or 1.
            multiSpecEnable = this.goods.getIsMultiSku() == 2;//多规格开关
            priceHelper.setMultiSpec(multiSpecEnable);
            sbMultiSpec.setChecked(multiSpecEnable);
            llSingleSpec.setVisibility(multiSpecEnable ? View.GONE : View.VISIBLE);
            llMultiSpec.setVisibility(multiSpecEnable ? View.VISIBLE : View.GONE);
            updateSpec();
            // -1 表示未设置库存
            etSingleStock.setText(goods.getInventory() != -1 ? goods.getInventory() + "" : "");


        }

        // Toggling the switch rebuilds the goods' SKU list: turning it on takes SkuHelper's priced
        // rows, turning it off leaves an empty list. In both cases SKU details are reset and the
        // price views are redrawn.
        sbMultiSpec.setOnCheckedChangeListener((buttonView, isChecked) -> {
            multiSpecEnable = isChecked;
            priceHelper.setMultiSpec(isChecked);
            llSingleSpec.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            llMultiSpec.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            priceHelper.getGoods().setGoodsSkuSettingList(isChecked ? SkuHelper.getSetPriceAndStock() : new ArrayList<>());
            priceHelper.getGoods().setProductSkuDetailsDtos(new ArrayList<>());
            priceHelper.updateVH();
        });

    }

    /**
     * The label depends only on whether SkuHelper holds at least one price and stock row.
     */
    private void updateSpec() {
        if (SkuHelper.getPriceAndStockData() != null && SkuHelper.getPriceAndStockData().size() > 0) {
            tvMultiSpec.setText("已设置");
            tvMultiSpec.setTextColor(getResources().getColor(R.color.grey_555555));
        } else {
            tvMultiSpec.setText("请设置价格、库存");
            tvMultiSpec.setTextColor(getResources().getColor(R.color.gray_aaaaaa));
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_resell;
    }

    @OnClick({2131296629, 2131296774, 2131296968, 2131296932, 2131297130, 2131299304})
    public void onViewClicked(View view) {
        // Five views are handled here: the full editor, submit, share, unified price setting and
        // the multi-spec editor.
        switch (view.getId()) {
            case com.briralia.sswb.R.id.btnMore:
                // Current SKU rows are copied onto the goods only when some exist, so the full
                // editor opens with the latest specs.
                if (SkuHelper.getPriceAndStockData() != null && SkuHelper.getPriceAndStockData().size() > 0)
                    priceHelper.getGoods().setGoodsSkuSettingList(SkuHelper.getSetPriceAndStock());
                NewGoodsReleaseAct
                        .synOrEditGoods(this, productInfo, priceHelper.getGoods())
                        .safeSubscribe(new BaseObserver<ActivityResultInfo>() {

                            @Override
                            protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                                Intent data = activityResultInfo.getData();
                                // A result carrying an id is passed straight to this screen's
                                // caller, and the screen closes. The map in start() then handles
                                // the result the same way as a result from save().
                                if (data != null && data.hasExtra("id")) {
                                    setResult(Activity.RESULT_OK, data);
                                    finish();
                                }
                            }
                        });
                break;
            case com.briralia.sswb.R.id.btnSubmit:
                save(false);
                break;
            case com.briralia.sswb.R.id.btnShare:
                save(true);
                break;
            case com.briralia.sswb.R.id.btn_right_txt:
                ClientGroupPriceActivity.showPriceSettingDialog(this).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(new BaseObserver<String>() {
                    @Override
                    protected void fire(String s) throws Exception {
                        // The dialog's text is converted by BigDecimalUtil and set as the buying
                        // price of every client group. The adapter is then refreshed so the list
                        // shows the new value.
                        Integer buyingPrice = BigDecimalUtil.changeY2F(BigDecimalUtil.toBigDecimal(s));
                        for (ClientGroupPrice ClientGroupPrice : priceHelper.getClientGroupPriceList()) {
                            ClientGroupPrice.setBuyingPrice(buyingPrice);
                        }
                        priceHelper.getPriceSettingsAdapter().notifyDataSetChanged();
                    }
                });
                break;
            case R.id.ll_multi_spec:
                // Opens the spec editor with the current attribute arrays. When it returns data,
                // those arrays and SkuHelper's priced rows replace the ones on the goods.
                SetSpecsActivity
                        .start(this, priceHelper.getGoods().getAttrGroupName(), priceHelper.getGoods().getAttrName(), false)
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<ActivityResultInfo>() {
                            @Override
                            protected void fire(ActivityResultInfo activityResultInfo) throws Exception {
                                if (activityResultInfo.getData() != null) {
                                    String[] attrGroupName = activityResultInfo.getData().getStringArrayExtra("attrGroupName");
                                    String[] attrName = activityResultInfo.getData().getStringArrayExtra("attrName");
                                    priceHelper.getGoods().setAttrGroupName(attrGroupName);
                                    priceHelper.getGoods().setAttrName(attrName);
                                    priceHelper.getGoods().setGoodsSkuSettingList(SkuHelper.getSetPriceAndStock());
                                    updateSpec();
                                    Long minPrice = SkuHelper.getMinPrice();
                                    AppLog.e("=========minPrice: " + minPrice);
                                    // getMinPrice returns -1 when there is no price to use. Only
                                    // another value resets the displayed price, formatted by
                                    // StringUtil.getPriceRMB.
                                    if (minPrice != -1) priceHelper.resetPriceValue(StringUtil.getPriceRMB(minPrice));
                                    priceHelper.getGoods().setProductSkuDetailsDtos(new ArrayList<>());
                                    priceHelper.updateVH();
                                }
                            }
                        });
                break;
        }
    }


    //确认时，验证数据的合法性
    private void save(boolean share) {
        // In multi-spec mode at least one price and stock row is required. Without one the user
        // sees a toast and no VIP check or request is made.
        if (multiSpecEnable && DataUtil.listIsNull(SkuHelper.getPriceAndStockData())) {
            ViewUtils.showToast("请设置价格和库存");
            return;
        }

        // A failed VIP check ends the save without any message from this method.
        VipHelper.verifyVip(this).subscribe(b -> {
            if (!b) return;
            // The request body is built by getSettingData only after verifyData(false) emits, so
            // it reflects the verified state of the helper.
            priceHelper.verifyData(false)
                    .flatMap(new Function<Boolean, ObservableSource<HttpResult<JsonNode>>>() {
                        @Override
                        public ObservableSource<HttpResult<JsonNode>> apply(Boolean aBoolean) throws Exception {
                            return HttpApiService.api.increasePrice(getSettingData());
                        }
                    })
                    .compose(HttpApiService.schedulersDataTransformer())
                    .as(HttpApiService.autoDisposable(getLifecycle()))
                    .subscribe(new RequestObserver<JsonNode>(this, true, true) {
                        @Override
                        public void onSucceed(JsonNode data) throws Exception {
                            ViewUtils.showToast("保存成功");

                            Intent intent = new Intent();
                            // The id of the saved goods in the response becomes the result extra
                            // that callers read.
                            long id = data.get("id").longValue();
                            intent.putExtra("id", id);
                            // When shareWithOpenGoodsDetail is set, the web goods detail page
                            // opens here and the share dialog appears over it. Otherwise isShare
                            // is set, and start()'s map shows the dialog on the caller.
                            if (share) {
                                if (shareWithOpenGoodsDetail) {
                                    ActivityResultUtil.startAct(ResellActivity.this, WebActivity.class, WebActivity.obtainIntent(ResellActivity.this, WebUrlHelper.getGoodsDetailUrl(ResellActivity.this, id, false),
                                            "商品详情"))
                                            .subscribe(act -> ShareGoodsHelper.showGoodsShareDialog(act, id));
                                } else {
                                    intent.putExtra("isShare", true);
                                }
                            }
                            // The result has to be set before finish() so that it reaches the
                            // caller.
                            setResult(Activity.RESULT_OK, intent);

                            // Reports a goods statistics event for the new id, with the type
                            // derived from ShareMoreHelper.ContentType.GOODS.
                            ActionStatisticsHelper.reportOtherEvent(goods.getName(), id, ActionStatisticsHelper.getBuzType(ShareMoreHelper.ContentType.GOODS), String.valueOf(goods.getId()), goods.getOrgId(), 1, null);
                            finish();
                        }
                    });
        });
    }

    /**
     * Builds the increasePrice request from the helper's supply data, the spec mode, the helper's
     * own fields, the source product id and the pricing type.
     */
    private IncreasePriceSetting getSettingData() {
        IncreasePriceSetting settingData = new IncreasePriceSetting();
        settingData.setGoodsSupply(priceHelper.getGoodsSupply());

        // Encoded the same way initView reads isMultiSku: 2 means multi-spec, 1 means single.
        settingData.setIsMultiSku(multiSpecEnable ? 2 : 1);

        priceHelper.obtainData(settingData);
        settingData.setOriginalProductId(productInfo.getId());
        settingData.setPricingType(priceHelper.getGoods().getPricingType());

        // SKU lists are sent only in multi-spec mode; in single mode both are left unset on the
        // request.
        if (multiSpecEnable) {
            if (SkuHelper.getPriceAndStockData() != null && SkuHelper.getPriceAndStockData().size() > 0)
                settingData.setGoodsSkuSettingList(SkuHelper.getSetPriceAndStock());
            settingData.setProductSkuDetailsDtos(priceHelper.getGoods().getProductSkuDetailsDtos());
        }
        return settingData;
    }

}
