/*
 * Shows the products attached to a live broadcast as a list, where the host manages them and the
 * audience opens or orders them. With a nonzero liveId, loadData subscribes to loadOB, which
 * fetches one page of up to 200 products, stores the server total in goodCount and passes the list
 * to refreshing. With liveId zero, refreshLocal shows the caller-supplied localOnlineInfo instead.
 * MAdapter.convert draws each row from the view type (anchor or audience, staff or not) and from
 * the shared explainId and curProductInfo pair, which marks the product being explained; item
 * clicks switch that state on the server and then locally. Child-view clicks and the bottom menu
 * hide, reprice, delete or edit products, then update a row, reload, or both, while refreshing and
 * deletions report the product count over EventBus through updateSize.
 */
package com.briralia.handshop.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.databind.JsonNode;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.ClientGroupPriceActivity;
import com.briralia.handshop.activity.LiveSettingAct;
import com.briralia.handshop.activity.NewGoodsReleaseAct;
import com.briralia.handshop.activity.PartSellSettingActivity;
import com.briralia.handshop.activity.SecKillActivityDetailActivity;
import com.briralia.handshop.dialog.BottomFunctionListDialog;
import com.briralia.handshop.dialog.LivePriceDialog;
import com.briralia.handshop.dialog.ReleaseSecondShotGoodsDialog;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.helper.LivePriceHelper;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.RequestObserver;
import com.briralia.handshop.modle.KeyValue;
import com.briralia.handshop.modle.SecKillActivityDetail;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.live.ReqLiveCreate;
import com.briralia.handshop.modle.req.ReqLiveProducts;
import com.briralia.handshop.mvp.IPresenter;
import com.briralia.handshop.mvp.contract.ListViewContract;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ExtendUtilKt;
import com.briralia.handshop.utils.JacksonUtil;
import com.briralia.handshop.utils.StringUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.RadiusBgSpan;
import com.briralia.handshop.view.RoundButton;
import com.briralia.handshop.view.SpaceItemDecoration;
import com.briralia.handshop.vm.LiveVM;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both the row-click and child-view-click listener of its own adapter, and is wired up
 * in initView.
 */
public class LiveAddGoodsFragment extends ListViewFragment<OnlineProductInfo, IPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Created on first access by getAdapter, so the base class and the click handlers share the
     * same MAdapter instance.
     */
    protected BaseQuickAdapter mAdapter;
    private OnlineProductListHelper onlineProductListHelper;
    /**
     * Reads the shop state (will start, closed, shared) while rows bind and on item clicks;
     * initView replaces the value set by newInstance with the helper held by LiveVM.
     */
    protected LiveHelper liveHelper;
    /**
     * Zero means local mode: nothing is requested from the server, refresh is disabled and
     * deletions only touch the in-memory lists.
     */
    public long liveId;
    /**
     * Chooses the anchor or audience rendering in convert and the allowed actions in
     * onItemEditClick, onItemClick and openProductDetails.
     */
    private LiveHelper.Type type;
    private LivePriceDialog livePriceDialog;
    /**
     * The product object currently shown as being explained; it is cleared before each reload and
     * set again by refreshing or by row binding.
     */
    private OnlineProductInfo curProductInfo;
    /**
     * Server-reported product total from the last loadOB response, decremented on each confirmed
     * deletion and used by updateSize.
     */
    private int goodCount = 0;
    /**
     * Button labels double as action keys: onItemChildClick compares a clicked view's text against
     * these values.
     */
    private static final String STR_TO_GRAB = "马上抢";
    private static final String STR_SELL_ALL = "已秒完";
    private static final String STR_ACT_WILL = "即将开始";
    private static final String STR_ACT_END = "活动已结束";
    private static final String STR_JOIN_CALL = "询价进货";
    private static final String STR_JOIN_NOW = "进货下单";
    //成员变量
    private Long actStartTime;
    /**
     * Cached activity window; refreshAct only asks the server when either bound is zero.
     */
    private Long actEndTime;

    /**
     * Each label is used as both the key and the visible text of a bottom-menu entry in
     * showMoreDialog, and the selection switch matches on it.
     */
    private static final String OPERATION_STOP_SALE = "停止售卖";
    private static final String OPERATION_SET_PRICE = "修改进货价";
    private static final String OPERATION_EDIT_GOOD_INFO = "编辑商品信息";
    private static final String OPERATION_CANCEL_COLLECTION = "取消关联";
    private static final String OPERATION_SEE_SEC_KILL_DETAIL = "查看秒杀活动详情";

    /**
     * When false, no row shows the explaining layout and clicks on a live, running room do
     * nothing.
     */
    private boolean living = true;

    /**
     * Rows shown in local mode; deletions remove the entry at the same index so this list stays
     * aligned with the adapter data.
     */
    private List<OnlineProductInfo> localOnlineInfo = new ArrayList<>();
    /**
     * Id of the product being explained; zero or less lets convert adopt the first bound row whose
     * liveStatus passes DataUtil.isYes.
     */
    private long explainId = 0;
    /**
     * Taken from the host activity's intent in initView and sent with the product request only
     * when positive.
     */
    private long bossOrgId = 0;


    /**
     * liveId and type travel in the arguments so initView can restore them; the helper is assigned
     * directly, which a recreated fragment would not get.
     */
    public static LiveAddGoodsFragment newInstance(FragmentActivity activity, LiveHelper liveHelper, long liveId, LiveHelper.Type type) {
        LiveAddGoodsFragment fragment = new LiveAddGoodsFragment();
        Bundle b = new Bundle();
        b.putLong("liveId", liveId);
        b.putSerializable("type", type);
        fragment.setArguments(b);
        fragment.liveHelper = liveHelper;
        return fragment;
    }

    /**
     * Replaces the list reference rather than copying it, so later deletions in this fragment also
     * change the caller's list.
     */
    public LiveAddGoodsFragment setLocalOnlineInfo(List<OnlineProductInfo> onlineInfo) {
        this.localOnlineInfo = onlineInfo;
        return this;
    }

    /**
     * Reloads page 1 so rows rebind against the new explained id; before the fragment is added,
     * only the value is stored.
     */
    public LiveAddGoodsFragment setExplainId(long explainId) {
        this.explainId = explainId;
        refresh();
        return this;
    }

    public void refresh() {
        if (this.isAdded()) {
            loadData(1);
        }
    }

    /**
     * Binds one product row; visibility depends on the fragment's type, living flag and explainId,
     * so changing any of these needs a rebind to take effect.
     */
    public class MAdapter extends BaseQuickAdapter<OnlineProductInfo, BaseViewHolder> {
         public MAdapter() { super(R.layout.item_live_goods_list); }
         public MAdapter(int layoutResId) { super(layoutResId); }
         @Override
         protected void convert(BaseViewHolder holder, OnlineProductInfo item) {
             // Anchor status is decided per product from its organisation id, so one list can mix
             // products the viewer can and cannot manage.
             boolean isAnchor = LiveHelper.isAnchor(item.getOrgId());
             ImageView imgGoods = holder.getView(R.id.imgGoods);
             // Staff accounts always get the picture; for other accounts
             // OnlineProductListHelper.pictureIsVisible decides.
             OnlineProductListHelper.loadProductImage(imgGoods, item.getCoverImage(), 90, AccountHelper.isFromStaff()?true:OnlineProductListHelper.pictureIsVisible(item));
             Log.i("LiveAddGoodsFragment","explainId:"+explainId+" position:"+holder.getAdapterPosition());
             // If nothing is marked yet, the first bound row with a live status becomes the
             // explained product, so the marker can be set just by scrolling rows into view, not
             // only by refreshing or clicks.
             if (explainId <= 0 && DataUtil.isYes(item.getLiveStatus())) {
                 explainId = item.getId();
                 curProductInfo = item;
             }
             // Hidden products get a rounded blue badge in front of the name so the host can tell
             // them apart.
             if(DataUtil.isYes(item.getHide())){
                 TextSpanHelper helper = TextSpanHelper.newInstance();
                 helper.append("已隐藏", new RadiusBgSpan(mContext.getResources().getColor(R.color.blue_6b8dcb), Color.WHITE, DesityUtil.dip2px(2)))
                         .append(" ").append(item.getName());
                 holder.setText(com.briralia.sswb.R.id.tvGoodsName, helper.build());
             }else {
                 holder.setText(com.briralia.sswb.R.id.tvGoodsName, item.getName());
             }
             // setGone shows a view when the flag is true and removes it otherwise. The explaining
             // layout needs the explained row, living, and a shop that has neither a pending start
             // nor a close; the operation area needs an anchor product; the price button needs
             // type 3 with no price; the seckill toggle needs type 2; the join button needs a
             // non-anchor, non-hidden product, excluding staff watching as audience.
             holder.setText(R.id.tvGoodsIndex,item.getSort()+"")
                     .setGone(R.id.tvGoodsIndex, item.getSort()>0)
                     .setGone(R.id.layoutExplain, explainId == item.getId() && living && !liveHelper.getLiveShopInfo().liveWillStart() && !liveHelper.getLiveShopInfo().isClose())
                     .setGone(R.id.lineAboveOperation, isAnchor)
                     .setGone(R.id.layoutOperation, isAnchor)

                     .setText(R.id.btnSetPrice, AccountHelper.purchasePriceName())
                     .setGone(R.id.btnSetPrice, TextUtils.isEmpty(OnlineProductListHelper.getPrice(item)) && item.getLiveProductType() == 3)
                     .setGone(R.id.btnToggleSecKillPrice, item.getLiveProductType() == 2)
                     .setGone(R.id.tvJoin, !isAnchor && !DataUtil.isYes(item.getHide())&&!(LiveHelper.isAudience(type)&&AccountHelper.isFromStaff()))
                     .setText(R.id.btnTogglePrice, DataUtil.isYes(item.getHide())?"设为展示":"暂时隐藏")
                     .setText(R.id.btnToggleSecKillPrice, DataUtil.isYes(item.getEnableLivePrice())?"隐藏秒杀价":"展示秒杀价")

                     .addOnClickListener(R.id.tvJoin)
                     .addOnClickListener(R.id.tvFirstPrice)
                     .addOnClickListener(R.id.tvCall)
                     .addOnClickListener(R.id.imgEditPrice)
                     .addOnClickListener(R.id.btnToggleSecKillPrice)
                     .addOnClickListener(R.id.btnSetPrice)
                     .addOnClickListener(R.id.btnTogglePrice)
                     .addOnClickListener(com.briralia.sswb.R.id.btnMore)
                     .addOnClickListener(R.id.btnPartSellSetting)
                     .setGone(R.id.btnPartSellSetting,DataUtil.isYes(liveHelper.getLiveShopInfo().isShare()))
             ;
             //动画
             Glide.with(holder.itemView.getContext()).load(R.drawable.living).into((ImageView) holder.getView(com.briralia.sswb.R.id.imgLiving));
             //商品价
             boolean haveImg = false;
             // Built up by the type switch below and written into tvFirstPrice after it.
             TextSpanHelper priceSpan = TextSpanHelper.newInstance();
             // In the non-staff audience branch this button's label becomes the action key that
             // onItemChildClick later matches.
             RoundButton tvCall = holder.getView(R.id.tvCall);
             // Anchor types show the live price from LivePriceHelper; audience types show the
             // purchase price, and staff accounts also see commission.
             switch (type) {
                 case ANCHOR:
                 case SHARE_ANCHOR:
                     priceSpan = priceSpan.append(LivePriceHelper.obtainLiveSpan(item, true));
                     break;
                 case AUDIENCE:
                 case SHARE_AUDIENCE:
                     boolean fromStaff = AccountHelper.isFromStaff();
                     CharSequence price = OnlineProductListHelper.getPrice(item,fromStaff);
                     // The staff branch shows commission and the price type only, and leaves
                     // haveImg false so tvCall stays hidden.
                     if(fromStaff) {
                         //员工时在此处显示佣金相关信息，且不管是在拼团状态还是在秒杀状态，都不显示任何营销相关信息
                         CharSequence commission = OnlineProductInfo.getCommission(item.getMinCommission(), item.getMaxCommission());
                         // Commission is skipped when it is empty or equals the formatted zero
                         // price, so a product without commission adds no extra line.
                         if(!TextUtils.isEmpty(commission)&&!StringUtil.getRMBPrice(0).equals(commission.toString())){
                             priceSpan.append("佣金 " + item.getCommission(true), getForeSpan(R.color.colorPrimary))
                                     .append("  佣金比例" + item.getCommissionScale(true)+"%", TextSpanHelper.createForegroundColorSpan("#cf8e54"))
                                    .append("\n");
                         }
                         priceSpan.append(LivePriceHelper.getLiveGoodPriceType(item,true), getForeSpan(R.color.gray_888888));
                     }else {
                         // Both bounds are strict: with a window of 1000 to 2000, a server time of
                         // 1500 shows the badge, while 1000 or 2000 does not.
                         if (Config.serverTime() > item.getSeckillStartTime() && Config.serverTime() < item.getSeckillEndTime()) {
                             priceSpan.append(" 活动进行中 ", new RadiusBgSpan(mContext.getResources().getColor(R.color.theme_button_color), Color.WHITE, DesityUtil.dip2px(2)))
                                        .append("\n");
                         }
                         // An empty price falls back to an inquiry placeholder instead of an
                         // amount.
                         priceSpan.append(AccountHelper.purchasePriceName() + " " + (TextUtils.isEmpty(price) ? "￥ 询价" : price), getForeSpan(R.color.colorPrimary))
                                    .append("\n")
                                    .append(LivePriceHelper.getLiveGoodPriceType(item, false), getForeSpan(R.color.gray_888888));
                         // A known price gives a filled button labelled like STR_JOIN_NOW, which
                         // opens product details; no price gives an outlined one labelled like
                         // STR_JOIN_CALL, which contacts the merchant.
                         haveImg = !TextUtils.isEmpty(price);
                         if (haveImg) {
                             tvCall.setBackgroundColor(getColor(R.color.colorPrimary));
                             tvCall.setStrokeData(DesityUtil.dip2px(1), ColorStateList.valueOf(getColor(R.color.colorPrimary)));
                             tvCall.setTextColor(getColor(R.color.white));
                             tvCall.setText("进货下单");
                         } else {
                             tvCall.setBackgroundColor(getColor(R.color.white));
                             tvCall.setStrokeData(DesityUtil.dip2px(1), ColorStateList.valueOf(Color.parseColor("#f67281")));
                             tvCall.setTextColor(getColor(R.color.colorPrimary));
                             tvCall.setText("询价进货");
                         }
                         // Set true whatever the price, so tvCall is shown on every non-staff
                         // audience row, while anchor and staff rows keep it hidden.
                         haveImg = true;
                     }
                     break;
             }
             holder.setText(R.id.tvFirstPrice, priceSpan.build())
                     .setGone(R.id.tvCall, haveImg)
                   ;
         }
     }

    /**
     * Resolves the color through the fragment's context, so it needs the fragment to be attached.
     */
    private ForegroundColorSpan getForeSpan(int colorId) {
        return new ForegroundColorSpan(ContextCompat.getColor(getContext(),colorId));
    }

    private int getColor(int colorId) {return  ContextCompat.getColor(getContext(), colorId);}

    @Override
    protected void initView() {
        super.initView();
        // Load-more is off and one page of up to 200 products is requested by loadOB.
        refreshLayout.setEnableLoadMore(false);
        // With no item animator, notifyItemChanged and removals apply at once, without change
        // animations.
        recycleView.setItemAnimator(null);
        // Restores liveId and type written by newInstance; without arguments they keep their field
        // defaults.
        if(getArguments()!=null) {
            liveId = getArguments().getLong("liveId");
            type = (LiveHelper.Type) getArguments().getSerializable("type");
        }
        bossOrgId = getActivity().getIntent().getLongExtra("bossOrgId",0);
        // Only anchor layouts get a 5dp bottom gap between rows.
        if(type== LiveHelper.Type.ANCHOR||type== LiveHelper.Type.SHARE_ANCHOR)
            this.recycleView.addItemDecoration(new SpaceItemDecoration(0,0,0,DesityUtil.dip2px(5)));
        onlineProductListHelper = new OnlineProductListHelper(getAdapter(), getActivity());
        getAdapter().setOnItemChildClickListener(this);
        getAdapter().setOnItemClickListener(this);
        // Pull-to-refresh is offered only when there is a server-side live to reload from.
        refreshLayout.setEnableRefresh(!isInValidLiveId());
        // In local mode this fills the list right away; otherwise the list stays empty until a
        // load runs.
        refreshLocal();
        livePriceDialog = new LivePriceDialog(false);

        // From here on, convert and the click handlers use LiveVM's helper, initialised for this
        // activity and type.
        liveHelper = ExtendUtilKt.viewModel(LiveVM.class, getActivity()).getLiveHelper().getValue()
                .init(getActivity(), type);
        // Only the start time is seeded here; actEndTime stays unset until refreshAct fetches it.
        actStartTime = liveHelper.getLiveShopInfo().getActivityStartTime();
    }

    /**
     * Fetches the shop info only when a bound is still zero, stores both bounds, and rebinds when
     * either is now set; with both known it only rebinds.
     */
    private void refreshAct() {
        if(DataUtil.isZero(actStartTime) || DataUtil.isZero(actEndTime)) {
            HttpApiService.createLifecycleNor(liveHelper.obtainLiveShopInfo(), this.getLifecycle()).subscribe(httpResult -> {
                if (httpResult.getData() != null) {
                    actStartTime = httpResult.getData().getActivityStartTime();
                    actEndTime = httpResult.getData().getActivityEndTime();
                    if(!DataUtil.isZero(actStartTime) || !DataUtil.isZero(actEndTime))
                        getAdapter().notifyDataSetChanged();
                }
            });
        }else {
            getAdapter().notifyDataSetChanged();
        }
    }


    /**
     * Loading goes through loadData and loadOB directly, so no presenter is supplied.
     */
    @Override
    protected ListViewContract.Presenter getPresenter() {
        return null;
    }

    /**
     * Acts only in local mode: clears the shown data and refills it from localOnlineInfo, which
     * also posts the count.
     */
    public void refreshLocal() {
        if(isInValidLiveId()) {
            getAdapter().getData().clear();
            refreshing(localOnlineInfo);
        }
    }

    /**
     * Creates the adapter lazily so the first caller, whether the base class or initView, gets the
     * same instance.
     */
    @Override
    public BaseQuickAdapter getAdapter() {
        if (mAdapter == null)
            mAdapter = new MAdapter();
        return mAdapter;
    }

    /**
     * After the base class shows the list, the object matching explainId is tracked as
     * curProductInfo so later explain switches can reset it; updateSize then reports the count.
     */
    @Override
    public void refreshing(List<OnlineProductInfo> list) {
        super.refreshing(list);
        if (list != null && explainId > 0) {
            for (OnlineProductInfo info : list) {
                if (explainId == info.getId()) curProductInfo = info;
            }
        }
        updateSize();
    }

    /**
     * Reports the larger of the server total and the shown rows: a total of 12 with 10 rows posts
     * 12, and local mode with goodCount 0 and 3 rows posts 3.
     */
    private void updateSize() {
        EventBus.getDefault().post(LiveHelper.EventData.newInstance(LiveHelper.EventType.GOOD_NUM_UPDATE, Math.max(this.goodCount, getAdapter().getData().size())));
    }

    /**
     * Returns early in local mode; refreshLocal handles that case.
     */
    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);
        if (DataUtil.isZero(liveId))
            return;
        // refreshing sets curProductInfo again for a positive explainId; otherwise binding does.
        curProductInfo = null;
        // Only the error path is handled here; on success loadOB's map step has already refreshed
        // the list.
        HttpApiService.createLifecycleNor(loadOB(pageIndex), getLifecycle()).subscribe(new BaseObserver<Boolean>() {
                                                                                           @Override
                                                                                           public void onError(int code, String msg) {
                                                                                               super.onError(code, msg);
                                                                                               refreshingFail();
                                                                                           }
                                                                                       }
        );

    }



    /**
     * Can also be composed by other callers: the response is parsed and applied inside map, so
     * subscribing is enough to refresh the list.
     */
    public Observable<Boolean> loadOB(int pageIndex) {
        super.loadData(pageIndex);
        if (DataUtil.isZero(liveId))
            return Observable.just(false);
        // Page size is 200; staff accounts add a flag of 1 and other accounts send null.
        ReqLiveProducts obj = new ReqLiveProducts(liveId, 200, pageIndex, 1, 2, AccountHelper.isFromStaff()?1:null);
        if(bossOrgId>0) obj.setBossOrgId(bossOrgId);
        return HttpApiService.api.liveProducts(obj)
                .compose(HttpApiService.schedulersDataTransformer())
                .map(data -> {
                    // The payload is turned back into JSON text so the total and the product array
                    // can be read separately.
                    JSONObject jsObj = new JSONObject(data.getData().toString());
                    // Missing totals count as 0, so updateSize falls back to the shown row count.
                    goodCount = jsObj.optInt("total", 0);
                    JSONArray jsonArray = jsObj.optJSONArray("list");
                    if (jsonArray != null) {
                        List<OnlineProductInfo> list = JacksonUtil.readCollectionValue(jsonArray.toString(), ArrayList.class, OnlineProductInfo.class);
                        refreshing(list);
                    } else refreshing(null);
                    return true;
                });
    }

    @Override
    protected View getEmptyView() {
        // Shown when the list has no products.
        return ViewUtils.getDefaultView(R.drawable.empty_data, "暂无商品", Gravity.CENTER, 0);
    }

    /**
     * Same zero test as the early returns in loadData and loadOB, named for use in the click
     * handlers.
     */
    private boolean isInValidLiveId() {
        return DataUtil.isZero(liveId);
    }

    /**
     * The item is looked up by the adapter position at click time; later callbacks that capture
     * this position assume the list has not changed in between.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OnlineProductInfo item = (OnlineProductInfo) mAdapter.getData().get(position);
        long goodId = item.getId();
        switch (view.getId()) {
            case R.id.tvJoin:
                openProductDetails(item);
                break;
            case R.id.tvCall:
            case R.id.tvFirstPrice:
                // The action depends on the view's current text: convert writes the labels that
                // are matched against STR_JOIN_CALL, STR_JOIN_NOW and STR_TO_GRAB.
                if (view instanceof TextView && ((TextView) view).getText() != null) {
                    String btnStr = ((TextView) view).getText().toString();
                    switch (btnStr) {
                        case STR_JOIN_CALL:
                            // An inquiry label opens merchant contact for this product, with 4
                            // passed through as given.
                            OnlineProductListHelper.contactMerchant(getActivity(), item.getOrgId(), Integer.valueOf(4), item.getId());
                            break;
                        case STR_JOIN_NOW:
                        case STR_TO_GRAB:
                            // An order or grab label opens product details in the live context of
                            // this liveId.
                            OnlineProductListHelper.openProductDetails(getActivity(), item.getId(), 2, liveId, false);
                            break;
                        default:
                            // Other labels on tvCall are just shown as a toast; on tvFirstPrice
                            // they are ignored.
                            if (view.getId() == R.id.tvCall) {
                                ViewUtils.showToast(btnStr);
                            }
                            break;
                    }
                }
                break;
            case com.briralia.sswb.R.id.btnMore:
                showMoreDialog(goodId, item);
                break;
            case R.id.btnPartSellSetting:{
                    // Opens the part-sell settings screen and reloads page 1 when it returns a
                    // result with data.
                    HttpApiService.createLifecycleNor(PartSellSettingActivity.Companion.start(getActivity(),true,true,item.getId()),
                        getLifecycle())
                        .subscribe(new Consumer<ActivityResultInfo>() {
                            @Override
                            public void accept(ActivityResultInfo activityResultInfo)
                                    throws Exception {
                                if(activityResultInfo.getData()!=null){
                                    refresh();
                                }
                            }
                        });

            }
            break;
            case R.id.btnToggleSecKillPrice:
                toggleSecKillPrice(position, goodId);
                break;
            case R.id.btnSetPrice:
                setBuyingPrice(item);
                break;
            case R.id.btnTogglePrice:
                // A hidden product is shown again at once, while hiding one first asks for
                // confirmation; the values 1 and 2 match the toasts in toggleHide.
                if(DataUtil.isYes(item.getHide()))
                    toggleHide(position, 1);
                else
                    SimpleDialog.buildConfirmDialog("", "隐藏后下游客户以及小程序客户在直播间中看不到此商品，确定隐藏该商品吗？", "确定", "取消", getActivity())
                            .setCenterGravity()
                            .rxShow(getActivity())
                            .as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean aBoolean) throws Exception {
                                    if(aBoolean) toggleHide(position, 2);
                                }
                            });
                break;
            case R.id.imgEditPrice:
                onItemEditClick(position, item);
                break;
            case R.id.imgGoodsDel:
                // After confirmation, local mode only succeeds locally, and a server live deletes
                // this one product; a refusal emits false and changes nothing.
                SimpleDialog.buildConfirmDialog("提示", "是否删除已选商品?", "确定", "取消", getActivity())
                        .rxShow(getActivity())
                        .observeOn(Schedulers.io())
                        .flatMap(aBoolean -> aBoolean ? ((isInValidLiveId() ?
                                Observable.just(true) :
                                (HttpApiService.api.liveDelProducts(new HashMap<String, Object>() {{
                                    put("productIds", Collections.singletonList(goodId));
                                    put("liveId", liveId);
                                }}))
                                        .map(result -> true))) : Observable.just(false))
                        .compose(HttpApiService.schedulersTransformer())
                        .as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<Boolean>(getActivity(), false) {
                            @Override
                            protected void fire(Boolean b) throws Exception {
                                super.fire(b);
                                if (b) {
                                    // Deleting the explained product clears explainId so the next
                                    // bind can adopt another live row.
                                    if (goodId == explainId) {
                                        explainId = 0;
                                    }
                                    // Removal uses the position captured at click time; the range
                                    // change lets rows after it rebind with their new positions.
                                    mAdapter.getData().remove(position);
                                    mAdapter.notifyItemRemoved(position);
                                    mAdapter.notifyItemRangeChanged(position, mAdapter.getData().size() - position);
                                    // The same index is removed from localOnlineInfo only if it
                                    // exists, which keeps local mode aligned with the adapter.
                                    if (localOnlineInfo.size() > position) localOnlineInfo.remove(position);
                                    // The count drops at once so updateSize reports it before the
                                    // reload replaces goodCount.
                                    goodCount--;
                                    updateSize();
                                    loadData(getPageIndex());
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Sends the product with its seckill-price flag switched and, only after the server accepts
     * it, stores the new flag and rebinds the row.
     */
    private void toggleSecKillPrice(int position, long goodId) {
        final OnlineProductInfo info = (OnlineProductInfo) mAdapter.getData().get(position);
        // A flag that passes DataUtil.isYes is sent as 1 with the hidden toast, and any other
        // value is sent as 2 with the shown toast.
        final int enableLivePrice = DataUtil.isYes(info.getEnableLivePrice()) ? 1 : 2;
        HttpApiService.api.liveModifyLivePrice(ReqLiveCreate.CreateLiveGood.from(info).setLiveId(liveId).setEnableLivePrice(enableLivePrice))
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Data<JsonNode>>(getContext(), true, true) {
                    @Override
                    protected void fire(Data<JsonNode> t) throws Exception {
                        super.fire(t);
                        ViewUtils.showToast(enableLivePrice == 1 ? "秒杀价已隐藏" : "秒杀价已展示");
                        info.setEnableLivePrice(enableLivePrice);
                        // Puts the updated object into the adapter data through
                        // DataUtil.arrayNotRepeatAdd before rebinding the row at the captured
                        // position.
                        DataUtil.arrayNotRepeatAdd(adapter.getData(), info);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Builds the menu from the live product type and performs the chosen operation; goodId and
     * item are captured when the menu opens.
     */
    private void showMoreDialog(long goodId, OnlineProductInfo item) {
        List<KeyValue> selectlist = new ArrayList<>();
        // Type 1 can edit or unlink, type 2 can view its seckill activity or unlink, type 3 can
        // set the price, edit, or stop sale; any other type gets an empty menu.
        switch (item.getLiveProductType()){
            case 1:
                selectlist.add(new KeyValue(OPERATION_EDIT_GOOD_INFO,OPERATION_EDIT_GOOD_INFO));
                selectlist.add(new KeyValue(OPERATION_CANCEL_COLLECTION,OPERATION_CANCEL_COLLECTION, R.color.theme_button_color));
                break;
            case 2:
                selectlist.add(new KeyValue(OPERATION_SEE_SEC_KILL_DETAIL,OPERATION_SEE_SEC_KILL_DETAIL));
                selectlist.add(new KeyValue(OPERATION_CANCEL_COLLECTION,OPERATION_CANCEL_COLLECTION, R.color.theme_button_color));
                break;
            case 3:
                selectlist.add(new KeyValue(OPERATION_SET_PRICE,OPERATION_SET_PRICE));
                selectlist.add(new KeyValue(OPERATION_EDIT_GOOD_INFO,OPERATION_EDIT_GOOD_INFO));
                selectlist.add(new KeyValue(OPERATION_STOP_SALE,OPERATION_STOP_SALE, R.color.theme_button_color));
                break;
        }
        new BottomFunctionListDialog()
                .rxShow(getActivity(), selectlist)
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Integer>() {
                               @Override
                               protected void fire(Integer integer) throws Exception {
                                   // The emitted integer is the index of the chosen entry in
                                   // selectlist.
                                   KeyValue keyValue = selectlist.get(integer);
                                   switch (keyValue.key){
                                       case OPERATION_STOP_SALE:
                                       case OPERATION_CANCEL_COLLECTION:
                                           // Stop sale and unlink run the same delete request, and
                                           // only the confirm title differs.
                                           SimpleDialog.buildConfirmDialog(OPERATION_STOP_SALE.equalsIgnoreCase(keyValue.key) ? "确定停止售卖？" : "确定取消关联？", "", "确定", "取消", getActivity())
                                               .rxShow(getActivity())
                                               .observeOn(Schedulers.io())
                                               .flatMap(aBoolean -> aBoolean ? ((isInValidLiveId() ?
                                                       Observable.just(true) :
                                                       (HttpApiService.api.liveDelProducts(new HashMap<String, Object>() {{
                                                           put("productIds", Collections.singletonList(goodId));
                                                           put("liveId", liveId);
                                                       }}))
                                                               .map(result -> true))) : Observable.just(false))
                                               .compose(HttpApiService.schedulersTransformer())
                                               .as(HttpApiService.autoDisposable(getLifecycle()))
                                               .subscribe(new BaseObserver<Boolean>(getActivity(), false) {
                                                   @Override
                                                   protected void fire(Boolean b) throws Exception {
                                                       super.fire(b);
                                                       if (b) {
                                                           if (goodId == explainId) {
                                                               explainId = 0;
                                                           }
                                                           // The item is found by indexOf instead of a stored
                                                           // position, so it is still removed correctly if the
                                                           // list was reloaded while the menu was open; when it
                                                           // is gone, both lists are left untouched.
                                                           int index = mAdapter.getData().indexOf(item);
                                                           if (index >= 0) {
                                                               mAdapter.getData().remove(index);
                                                               mAdapter.notifyItemRemoved(index);
                                                               mAdapter.notifyItemRangeChanged(index, mAdapter.getData().size() - index);
                                                               if (localOnlineInfo.size() > index) localOnlineInfo.remove(index);
                                                           }
                                                           // The count is decremented and reloaded even when
                                                           // the item was no longer in the list.
                                                           goodCount--;
                                                           updateSize();
                                                           loadData(getPageIndex());
                                                       }
                                                   }
                                               });
                                           break;
                                       case OPERATION_EDIT_GOOD_INFO:
                                           // Type 3 products are edited in
                                           // ReleaseSecondShotGoodsDialog, and other types in the
                                           // goods release screen.
                                           if(item.getLiveProductType()==3){
                                                Observable.just(liveId)
                                                        .flatMap(aLong -> {
                                                            // The dialog opens only for the plain anchor type
                                                            // with a live id; otherwise the empty stream never
                                                            // calls the subscriber.
                                                            if(type== LiveHelper.Type.ANCHOR && !DataUtil.isZero(liveId)){
                                                                return new ReleaseSecondShotGoodsDialog(liveId, item)
                                                                        .rxShow(getActivity());
                                                            }
                                                            return Observable.empty();
                                                        }).as(HttpApiService.autoDisposable(getLifecycle()))
                                                        .subscribe(new BaseObserver<Boolean>() {
                                                            @Override
                                                            protected void fire(Boolean isSuccess) throws Exception {
                                                                if(isSuccess) loadData(getPageIndex());
                                                            }
                                                        });
                                                }else{
                                                    // A result with data triggers a delayed
                                                    // pull-to-refresh instead of a direct reload.
                                                    NewGoodsReleaseAct.synOrEditGoods(getActivity(),item)
                                                            .subscribe(new BaseObserver<ActivityResultInfo>() {
                                                                @Override
                                                                protected void fire(ActivityResultInfo actResult) throws Exception {
                                                                    if (actResult.getData() != null) {
                                                                        ViewUtils.refreshDelayed(refreshLayout);
                                                                    }
                                                                }
                                                            });
                                            }
                                           break;
                                       case OPERATION_SET_PRICE:
                                           setBuyingPrice(item);
                                           break;
                                       case OPERATION_SEE_SEC_KILL_DETAIL:
                                           // Looks up the seckill activity for this product in
                                           // this live and opens its detail screen by the returned
                                           // id.
                                           HttpApiService.createLifecycleRequest(HttpApiService.api.getSecKillActivityDetailByProductId(goodId, liveId), getLifecycle())
                                               .subscribe(new RequestObserver<SecKillActivityDetail>(getActivity(), true, true) {
                                                   @Override
                                                   public void onSucceed(SecKillActivityDetail data) throws Exception {
                                                       SecKillActivityDetailActivity.Companion.start(getActivity(),data.getId());
                                                   }
                                               });
                                           break;
                                   }

                               }
                           }
                );
    }

    /**
     * Sends the new hide value (1 shown, 2 hidden per the toast) and changes the local flag only
     * after the server accepts it.
     */
    private void toggleHide(int position, int hide) {
        final OnlineProductInfo info = (OnlineProductInfo) mAdapter.getData().get(position);
        HttpApiService.api.liveModifyLivePrice(ReqLiveCreate.CreateLiveGood.from(info).setLiveId(liveId).setHide(hide))
                .compose(HttpApiService.schedulersDataTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Data<JsonNode>>(getContext(), true, true) {
                    @Override
                    protected void fire(Data<JsonNode> t) throws Exception {
                        super.fire(t);
                        info.setHide(hide);
                        ViewUtils.showToast(hide == 1 ? "商品已展示在直播间中" : "商品已在直播间隐藏");
                        DataUtil.arrayNotRepeatAdd(adapter.getData(), info);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Any result from the price screen is mapped to true and triggers autoRefresh; a result that
     * is never emitted leaves the list as is.
     */
    private void setBuyingPrice(OnlineProductInfo item) {
        ClientGroupPriceActivity.startOnlySetPrice(getActivity(), item.getId())
                .map(coId -> true)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    protected void fire(Boolean isRefresh) throws Exception {
                        super.fire(isRefresh);
                        autoRefresh();
                    }
                });
    }


    /**
     * Only anchor types react; for audience types the edit icon does nothing.
     */
    private void onItemEditClick(final int position, OnlineProductInfo goodInfo) {
        switch (type) {
            case ANCHOR:
            case SHARE_ANCHOR:
                livePriceDialog.rxPriceShow(getActivity(), goodInfo).compose(HttpApiService.schedulersTransformer()).as(HttpApiService.autoDisposable(getLifecycle())).subscribe(
                        offerBean -> {
                            // In local mode the dialog result is stored straight away; otherwise
                            // it is stored after the server accepts a request built from goodInfo.
                            if (isInValidLiveId()) {
                                DataUtil.arrayNotRepeatAdd(adapter.getData(), offerBean);
                                adapter.notifyItemChanged(position);
                            } else {
                                HttpApiService.api.liveModifyLivePrice(ReqLiveCreate.CreateLiveGood.from(goodInfo).setLiveId(liveId))
                                        .compose(HttpApiService.schedulersDataTransformer())
                                        .as(HttpApiService.autoDisposable(getLifecycle()))
                                        .subscribe(new BaseObserver<Data<JsonNode>>(getContext(), true, true) {
                                            @Override
                                            protected void fire(Data<JsonNode> t) throws Exception {
                                                super.fire(t);
                                                DataUtil.arrayNotRepeatAdd(adapter.getData(), offerBean);
                                                adapter.notifyItemChanged(position);
                                            }
                                        });
                            }
                        }
                );
                break;
        }
    }

    /**
     * Replaces old with update at the same index, or appends update when old is not in the list.
     */
    private void updateList(List dataList, OnlineProductInfo old, OnlineProductInfo update) {
        int index = dataList.indexOf(old);
        if (index >= 0) {
            dataList.remove(index);
            dataList.add(index, update);
        } else dataList.add(update);
    }

    /**
     * Returned for chaining; rows already bound keep their state until the next rebind.
     */
    public LiveAddGoodsFragment setLiving(boolean living) {
        this.living = living;
        return this;
    }

    /**
     * Type 3 products open details only for audience views; the staff flag is passed through.
     */
    public void openProductDetails(OnlineProductInfo info){
        if(info.getLiveProductType() != 3 || LiveHelper.isAudience(type))
            onlineProductListHelper.openProductDetails(info.getId(), 2, liveId,AccountHelper.isFromStaff());
    }

    /**
     * Opens details in audience views, in local mode, and before or after the live; during the
     * live, a click switches whether this product is being explained.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final OnlineProductInfo item = (OnlineProductInfo) getAdapter().getData().get(position);
        long goodId = item.getId();
        //观众端跳转商品详情页
        //尚未直播、直播已结束都展示商品详情页
        if (LiveHelper.isAudience(type) ||
                DataUtil.isZero(liveId) ||
                liveHelper.getLiveShopInfo().liveWillStart() ||
                liveHelper.getLiveShopInfo().isClose()) {
            openProductDetails(item);
        } else {
            if (living) {
                // A product is started when its liveStatus does not pass DataUtil.isYes and
                // stopped when it does.
                final boolean toExplain = !DataUtil.isYes(item.getLiveStatus());
                // A hidden product cannot be started, but one already being explained can still be
                // stopped.
                if(DataUtil.isYes(item.getHide())&&toExplain){
                    ViewUtils.showToast("该商品已隐藏，无法讲解该商品");
                }else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("liveId", liveId);
                    map.put("productIds", Collections.singleton(goodId));
                    // The status sent follows the row's explaining layout: if it is visible, 1
                    // stops it; if not, 2 starts it.
                    map.put("liveStatus", !view.findViewById(R.id.layoutExplain).isShown() ? 2 : 1);
                    HttpApiService.api.liveUpdateProductLiveInfo(map)
                            .compose(HttpApiService.schedulersTransformer())
                            .as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new BaseObserver<HttpResult<JsonNode>>(getContext(), true, true) {
                                @Override
                                protected void fire(HttpResult<JsonNode> jsonNodeHttpResult) throws Exception {
                                    super.fire(jsonNodeHttpResult);
                                    // Inside LiveSettingAct only the server is updated, and the
                                    // local explaining state is not changed here.
                                    if (!(getActivity() instanceof LiveSettingAct)) {
                                        //正在讲解的商品设为讲解状态
                                        OnlineProductInfo info = (OnlineProductInfo) getAdapter().getItem(position);
                                        if (null != info) {
                                            // Starting resets the previous product's status to 1
                                            // when it is a different item, so only one row is
                                            // marked; stopping resets the current one and clears
                                            // both markers.
                                            if (toExplain) {
                                                if (null != curProductInfo && !DataUtil.equals(info.getId(), curProductInfo.getId())) {
                                                    curProductInfo.setLiveStatus(1);
                                                }
                                                curProductInfo = info;
                                                explainId = info.getId();
                                            } else {
                                                if (null != curProductInfo && DataUtil.equals(info.getId(), curProductInfo.getId()))
                                                    curProductInfo.setLiveStatus(1);
                                                curProductInfo = null;
                                                explainId = 0;

                                            }
                                            // Status 2 marks the clicked product as explained and
                                            // 1 as not; the full rebind moves the explaining
                                            // layout to the right row.
                                            info.setLiveStatus(toExplain ? 2 : 1);
                                            getAdapter().notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                }
            }
        }

    }

    /**
     * Serializable so an implementation can be passed in a Bundle or Intent; it receives the goods
     * count.
     */
    public interface UpdateListListener extends Serializable {
        void updateGoodsNum(int goodsNum);
    }


}
