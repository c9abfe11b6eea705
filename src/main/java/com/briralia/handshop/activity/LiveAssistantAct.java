/*
 * Runs the anchor's live-assistant screen for one live. The screen shows that live's status,
 * cover, statistics and distribution participants, and sends taps on its tiles to dialogs, web
 * pages and other screens. The static start methods fetch the live shop info, set its live type to
 * 2 and launch the activity for a result, passing the id and the info as extras. initView wires
 * the views, the LiveHelper held by LiveVM and the goods dialog fragment, then calls refresh.
 * refresh combines the shop info, the goods load and the statistics into one pass that stores
 * curLiveShopInfo and statisticsData and redraws through updateData and updatePartSell.
 * Pull-to-refresh and status changes from liveStatusLayout rerun that same refresh.
 */
package com.briralia.handshop.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.activity.distribution.DistributorRecordDataActivity;
import com.briralia.handshop.databinding.ActLiveAssistantBinding;
import com.briralia.handshop.dialog.LiveActivitySettingDialog;
import com.briralia.handshop.dialog.LiveAssistantGoodsDialog;
import com.briralia.handshop.dialog.LiveGoodsDialog;
import com.briralia.handshop.dialog.LiveMaterialDialog;
import com.briralia.handshop.fragment.ConversationFragment;
import com.briralia.handshop.fragment.LiveDataStatisticsFragment;
import com.briralia.handshop.fragment.RealTimeCommentFragment;
import com.briralia.handshop.helper.ClickEventTrackerHelper;
import com.briralia.handshop.helper.DisposeHelper;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.Data;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.http.HttpResult;
import com.briralia.handshop.http.HttpResultFunc;
import com.briralia.handshop.modle.LiveStatisticsData;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.modle.req.LiveRomSetting;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.others.activityutil.ActivityResultUtil;
import com.briralia.handshop.utils.ColorUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ExtendUtilKt;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.CustomBgButton;
import com.briralia.handshop.view.LiveStatusNotifyLayout;
import com.briralia.handshop.vm.LiveVM;
import com.briralia.sswb.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the current live's id, shop info and statistics in mutable fields that each refresh
 * replaces. goodsDialog is assigned in initView before the first refresh, and refresh depends on
 * it because it calls goodsDialog.loadOB().
 */
public class LiveAssistantAct extends BasicAct {
    /**
     * Read from the LIVE_ID extra, defaulting to 0 when the extra is absent, and used as the key
     * for the statistics request, the helper lookup and every id-based click target.
     */
    private Long liveId;
    private LiveHelper liveHelper;

    /**
     * Fetches the newest live id and unwraps it with HttpResultFunc. It then moves to the main
     * thread before delegating, because the second start builds an Intent and launches through
     * ActivityResultUtil on the given activity.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context) {
        return HttpApiService.api.getLatestLiveId()
                .map(new HttpResultFunc<>())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(data -> start(context, data.getData()));
    }

    /**
     * The returned observable emits the ActivityResultInfo produced by ActivityResultUtil for the
     * launch. The shop info is cast to Parcelable so it can travel as an intent extra.
     */
    public static Observable<ActivityResultInfo> start(FragmentActivity context, Long liveId) {
        return LiveHelper.obtainLiveShopInfo(liveId)
                .compose(HttpApiService.schedulersDataTransformer())
                .flatMap(data -> {
                    // The copy passed through the intent carries live type 2, and onViewClicked
                    // later hands that type to RealTimeCommentFragment.
                    data.getData().setLiveType(2);
                    return new ActivityResultUtil(context)
                            .startForResult(new Intent(context, LiveAssistantAct.class)
                                    .putExtra("LIVE_ID", liveId)
                                    .putExtra("LIVE_SHOP_INFO", (Parcelable) data.getData()));
                });
    }

    /**
     * Null until the first statistics response that has a payload, and kept across later responses
     * that fail; updatePartSell checks it for null.
     */
    private LiveStatisticsData statisticsData;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.imgLiveCover)
    ImageView imgLiveCover;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStatusTitle)
    TextView tvStatusTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvAudienceNum)
    TextView tvAudienceNum;
    /**
     * Created on the first btnDelay tap and reused for later taps.
     */
    private LiveMaterialDialog materialDialog;


    @BindView(R.id.tvAssistantLiveStatus)
    TextView tvLiveStatus;
    @BindView(R.id.layoutTitle)
    RelativeLayout layoutTitle;
    @BindView(R.id.toolbarLayout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    /**
     * Data binding over the already inflated contentLayout; updateData sets liveHelper on it.
     */
    private ActLiveAssistantBinding bind;

    /**
     * Comes from the intent at first, then is replaced by each refresh that returns non-null data.
     * Most click handlers dereference it without a null check.
     */
    private LiveShopInfo curLiveShopInfo;
    @BindView(R.id.btnDelay)
    CustomBgButton btnDelay;
    @BindView(R.id.layoutSetting)
    View layoutSetting;
    @BindView(R.id.tvRedPoint)
    ImageView tvRedPoint;

    @BindView(R.id.layoutCommentLiveAudienceContainer)
    View layoutCommentLiveAudienceContainer;
    @BindView(R.id.llUserHead)
    LinearLayout llUserHead;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvDataPreview)
    TextView tvDataPreview;
    @BindView(R.id.tvLivePlanTime)
    TextView tvLivePlanTime;
    @BindView(R.id.tvNewAddNum)
    TextView tvNewAddNum;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvAssistantDes)
    TextView tvAssistantDes;
    @BindView(R.id.layoutComment)
    ViewGroup layoutComment;
    @BindView(R.id.layoutLiveInvite)
    ViewGroup layoutLiveInvite;
    @BindView(R.id.switchPartSell)
    SwitchButton switchPartSell;
    @BindView(R.id.liveStatusLayout)
    LiveStatusNotifyLayout liveStatusLayout;
    @BindView(R.id.layoutPartSell)
    View layoutPartSell;
    /**
     * Distributor avatar URLs taken from the latest statistics; at most six of them are drawn.
     */
    private List<String> userList;

    /**
     * Owns the one-second interval that blinks the red point. updateData disposes it before
     * deciding whether to start a new one, so repeated refreshes never stack intervals.
     */
    private DisposeHelper redPointDispose = new DisposeHelper();
    @BindView(R.id.partSellFore)
    View partSellFore;
    @BindView(R.id.userNumDes)
    TextView userNumDes;
    /**
     * Time of the last switch press that was accepted, used by the two-second throttle.
     */
    private long lastTouchTime;

    /**
     * Goods list fragment placed into layoutContent; refresh also reloads it.
     */
    private LiveGoodsDialog goodsDialog;

    @Override
    protected int layoutId() {
        return R.layout.act_live_assistant;
    }


    //活动
    @BindView(R.id.layoutActTime)
    LinearLayout layoutActTime;
    @BindView(R.id.layoutLiveAudience)
    View layoutLiveAudience;


    @Override
    protected void initView() {
        super.initView();

        // View.setForegroundTintList exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvLivePlanTime.setForegroundTintList(ColorStateList.valueOf(ContextCompat.getColor(getApplicationContext(), R.color.theme_button_color)));
        }

        // The lifecycle owner lets the binding's LiveData expressions update while the activity is
        // active.
        bind = ActLiveAssistantBinding.bind(contentLayout);
        bind.setLifecycleOwner(this);

        this.liveId = getIntent().getLongExtra("LIVE_ID", 0L);

        curLiveShopInfo = getIntent().getParcelableExtra("LIVE_SHOP_INFO");
        ViewUtils.setGone(bottom_line);
        txtTitle.setText("直播助手");
        btnBack.setImageResource(R.drawable.ic_back_black_9dp);
        tvStatusTitle.setText("当前直播视频");

        // The helper is the value held by the activity-scoped LiveVM. It is set up as anchor with
        // the assistant goods dialog, then bound to the activity-time layout using the info that
        // arrived in the intent.
        liveHelper = ExtendUtilKt.viewModel(LiveVM.class, this).getLiveHelper().getValue();
        liveHelper.init(this, LiveHelper.Type.ANCHOR, new LiveAssistantGoodsDialog(liveHelper))
                .butterBind(layoutActTime, curLiveShopInfo)
                .setActType(LiveHelper.ActType.BOTH);
        // The goods dialog gets the anchor org id from the logged-in user and starts in living
        // mode; updateData later sets living to whether the live is still open.
        goodsDialog = liveHelper.getLiveGoodsDialog()
                .setAnchorOrgId(AccountHelper.getUser().getOrgId())
                .setLiving(true)
                .setLiveId(liveId)
                .setTitleGravity(Gravity.START | Gravity.CENTER_VERTICAL)
                .setRightTxtColor(ColorUtil.getColor(R.color.colorPrimary));
        // The fragment is placed into layoutContent through an ordinary asynchronous commit.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContent, goodsDialog)
                .commit();

        // doFinally ends the refresh animation on both success and error, and an error
        // additionally shows a failure toast. The lambda parameter shadows the refreshLayout
        // field.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            HttpApiService.createLifecycleNor(refresh()
                    .doFinally(() -> {
                        if (null != refreshLayout) {
                            refreshLayout.finishRefresh();
                        }
                    }), getLifecycle())
                    .subscribe(new BaseObserver<Boolean>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ViewUtils.showToast("刷新失败,请重试");
                        }
                    });
        });

        // Initial load, unsubscribed along with the lifecycle.
        HttpApiService.createLifecycleNor(refresh(), getLifecycle()).subscribe();

        // Every status change emitted by liveStatusLayout triggers a full refresh through flatMap.
        HttpApiService.createLifecycleNor(liveStatusLayout.withStatusChange().flatMap(aBoolean -> refresh()),getLifecycle()).subscribe();


        // The listener intercepts presses so that the server request comes first; the local info
        // and the switch are updated in updatePartSell only after the request succeeds.
        switchPartSell.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN is consumed whether or not a request is sent; every other action
                // returns false.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Throttle example: a press at 0 ms is accepted, a press at 1500 ms is ignored
                    // because 1500 is not over 2000, and a press at 2500 ms is accepted.
                    if (curLiveShopInfo != null && System.currentTimeMillis() - lastTouchTime > 2 * 1000) {
                        lastTouchTime = System.currentTimeMillis();
                        // The target state is the opposite of the switch's current checked state,
                        // converted to a status integer by DataUtil.getStatus.
                        Integer commitStatus = DataUtil.getStatus(!switchPartSell.isChecked());
                        ClickEventTrackerHelper.onEvent("live_switch_distribute");
                        HttpApiService.createLifecycleNor(liveHelper.modifyLiveRecord(new LiveRomSetting(curLiveShopInfo.getId(), commitStatus)), getLifecycle()).subscribe(new BaseObserver<HttpResult<JsonNode>>(LiveAssistantAct.this, true, true) {
                            @Override
                            protected void fire(HttpResult<JsonNode> data) throws Exception {
                                super.fire(data);
                                ViewUtils.showToast("修改成功");
                                // Only on success is the new status stored locally, so
                                // updatePartSell redraws the switch from isEnableShareLive.
                                curLiveShopInfo.setIsShare(commitStatus);
                                updatePartSell();
                            }
                        });
                    }
                    return true;
                }
                return false;
            }
        });
        // Maps each activity tile to the index handed to LiveActivitySettingDialog.show; for
        // example flowRedBag maps to 4 and flowCouponBag to 5.
        idIndex.put(R.id.flowPopularity, 0);
        idIndex.put(R.id.flowSignUp, 1);
        idIndex.put(R.id.flowLike, 2);
        idIndex.put(R.id.flowLottery, 3);
        idIndex.put(R.id.flowRedBag, 4);
        idIndex.put(R.id.flowCouponBag, 5);
    }

    /**
     * Rebuilds the distribution section from the latest statistics. The section is visible only
     * when there are avatar URLs, the partSellFore overlay appears when the live is closed, and
     * the switch mirrors isEnableShareLive.
     */
    private void updatePartSell() {
        userList = statisticsData != null ? statisticsData.getDistrHeaderUrls() : null;
        ViewUtils.setVisible(layoutPartSell, userList != null && userList.size() > 0);
        ViewUtils.setVisible(partSellFore, curLiveShopInfo != null && curLiveShopInfo.isClose());

        switchPartSell.setChecked(curLiveShopInfo != null && curLiveShopInfo.isEnableShareLive());

        if (null != userList && userList.size() > 0) {
            // Cleared first because this runs after every refresh and every switch change, and the
            // avatars would otherwise pile up.
            llUserHead.removeAllViews();
            // Caps the avatars at six; nine URLs give six images.
            for (int i = 0; i < Math.min(userList.size(), 6); i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DesityUtil.dip2px(25), DesityUtil.dip2px(25));
                QMUIRadiusImageView imageView = new QMUIRadiusImageView(LiveAssistantAct.this);
                imageView.setBorderWidth(DesityUtil.dp2px(this, 1));
                imageView.setBorderColor(ColorUtil.getColor(R.color.white));
                imageView.setLayoutParams(layoutParams);
                imageView.setCornerRadius(DesityUtil.dp2px(this, 30));
                // Each avatar after the first overlaps the previous one by 10dp, so each adds 15dp
                // of width: six avatars span 25 + 5 × 15 = 100dp.
                layoutParams.leftMargin = -DesityUtil.dip2px(i == 0 ? 0 : 10);
                imageView.setLayoutParams(layoutParams);
                llUserHead.addView(imageView);
                ImageProxy.loadOssTumbnail(userList.get(i), imageView, 25);
            }
            // statisticsData is non-null here because userList came from it. A null distributor
            // count is shown as 0.
            userNumDes.setText(TextSpanHelper.newInstance().append("有").append((statisticsData.getDistrCount() == null ? 0 : statisticsData.getDistrCount()) + "", TextSpanHelper.createForegroundColorSpan(ColorUtil.getColor(R.color.colorPrimary))).append("人参与分销").build());

        }
    }


    /**
     * Filled at the end of initView and read by both activity-dialog paths.
     */
    private HashMap<Integer, Integer> idIndex = new HashMap<>();

    /**
     * Flips the red point's selected state every second, starting immediately, for as long as the
     * lifecycle allows.
     */
    private void toRedStar() {
        redPointDispose.addIntervalDispose(0, 1, TimeUnit.SECONDS,
                aLong -> tvRedPoint.setSelected(!tvRedPoint.isSelected()),
                getLifecycle());
    }


    /**
     * Public trigger for a refresh whose result is ignored.
     */
    public void doRefresh() {
        HttpApiService.createLifecycleNor(refresh(), getLifecycle()).subscribe();
    }

    /**
     * zip waits for one item from each of the three sources. Each source turns its errors into a
     * fallback (empty Data or false), so one failed request does not fail the combined refresh. A
     * fallback with a null payload is skipped by the null checks below.
     */
    public Observable<Boolean> refresh() {
        return Observable.zip(obtainLiveShop(),
                goodsDialog.loadOB().onErrorReturnItem(false),
                HttpApiService.api.getLiveStatisticsData(liveId).compose(HttpApiService.schedulersDataTransformer()).onErrorReturn(throwable -> new Data<>()),
                (data, aBoolean, statisticsData) -> {
                    // Without a payload, the previous info and views stay as they were.
                    if (data.getData() != null) {
                        curLiveShopInfo = data.getData();
                        updateData();
                    }

                    if (statisticsData != null && statisticsData.getData() != null) {
                        LiveAssistantAct.this.statisticsData = statisticsData.getData();
                        tvAudienceNum.setText(getNum(LiveAssistantAct.this.statisticsData.getPepoleNum()));
                        tvFansNum.setText(getNum(LiveAssistantAct.this.statisticsData.getFansNum()));
                        tvNewAddNum.setText(getNum(LiveAssistantAct.this.statisticsData.getClientNum()));
                        tvOrderNum.setText(getNum(LiveAssistantAct.this.statisticsData.getOrderNum()));
                    }
                    // Ending the refresh here also stops any pull animation when the refresh came
                    // from the initial load or a status change.
                    refreshLayout.finishRefresh();
                    // Runs even when statistics failed, in which case it uses the previous
                    // statisticsData.
                    updatePartSell();
                    return true;
                });
    }


    /**
     * Sets the helper's live id before asking it for the shop info, then converts any error into
     * an empty Data.
     */
    private Observable<Data<LiveShopInfo>> obtainLiveShop() {
        liveHelper.setLiveId(liveId);
        return liveHelper.obtainLiveShopInfo(true)
                .compose(HttpApiService.schedulersDataTransformer())
                .onErrorReturnItem(new Data<>());
    }

    /**
     * Shows 0 when DataUtil.isZero reports true; otherwise shows the number's decimal text.
     */
    private CharSequence getNum(Long num) {
        return String.valueOf(DataUtil.isZero(num) ? 0 : num);
    }

    private void updateData() {
        bind.setLiveHelper(liveHelper);
        // Rewrites the intent's LIVE_ID extra with the current info id; the liveId field itself is
        // left unchanged.
        getIntent().putExtra("LIVE_ID", curLiveShopInfo.getId());
        liveStatusLayout.setLiveInfo(curLiveShopInfo);
        liveHelper.setLiveShopInfo(curLiveShopInfo);
        liveStatusLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        tvTitle.setText(curLiveShopInfo.getName());

        TextSpanHelper statusHelper = TextSpanHelper.newInstance();
        TextSpanHelper statusDesHelper = TextSpanHelper.newInstance();
        boolean hasRelaVideo = !TextUtils.isEmpty(curLiveShopInfo.getRelaVideoUrl());
        boolean isCloseLive = curLiveShopInfo.isClose();

        ImageProxy.loadOssTumbnail(curLiveShopInfo.getImg(), imgLiveCover, 60);

        // Branch order sets the priority: closed, not yet started, relaying another anchor,
        // related video, OBS, then camera. A closed live that also has a related video URL shows
        // only the ended text. Only the related-video and OBS branches fill the hint line; in
        // every other case the hint is hidden below.
        if (isCloseLive) {
            statusHelper.append("直播已结束");
        } else if (curLiveShopInfo.liveWillStart()) {
            String value = TimeUtil.getDateDesc(curLiveShopInfo.getPlanStartTime());
            statusHelper.append(value + "开播");

        } else if (curLiveShopInfo.isShareAnchor()) {
            statusHelper.append("正在转播" + curLiveShopInfo.getSourceOrgName() + "的直播");
        } else if (hasRelaVideo) {
            statusHelper
                    .append("正在转播视频");
            statusDesHelper.append("视频循环播放，点击切换自己或转播切换为其他播放");

        } else if (curLiveShopInfo.getPushType() == LiveHelper.PushType.OBS.ordinal()) {
            // A cbStatus of 1 selects the synced text and hint; any other value selects the
            // no-signal text and hint.
            boolean hasSign = curLiveShopInfo.getCbStatus() == 1;
            statusHelper
                    .append(hasSign ? "正在同步OBS直播" : "暂无OBS推流信号");
            statusDesHelper.append(hasSign ? "结束后将自动切换成自己的视频直播" : "请在OBS点击“开始推流”进行推流连接");
        } else {
            statusHelper
                    .append("主播摄像头视频直播中", TextSpanHelper.createStyleSpan(Typeface.BOLD));
        }
        tvLiveStatus.setText(statusHelper.build());
        CharSequence hintText = statusDesHelper.build();
        ViewUtils.setVisible(tvAssistantDes, !TextUtils.isEmpty(hintText));
        tvAssistantDes.setText(hintText);
        // The setting button is coloured active unless the live is closed or is a recorded replay.
        // Clickability depends on the closed state alone, so a replay stays clickable and reaches
        // the toast in onViewClicked.
        boolean isEnableSetting = !isCloseLive && !curLiveShopInfo.isRecordReplay();
        if (isEnableSetting) {
            btnDelay.setBorderColor(getResources().getColor(R.color.theme_button_color));
            btnDelay.redraw();
            btnDelay.setTextColor(getResources().getColor(R.color.theme_button_color));
        } else {
            //灰色
            btnDelay.setBorderColor(getResources().getColor(R.color.grey_888888));
            btnDelay.redraw();
            btnDelay.setTextColor(getResources().getColor(R.color.grey_888888));
        }

        // Comment and audience entries are hidden until the live starts.
        if (curLiveShopInfo.liveWillStart()) {
            layoutCommentLiveAudienceContainer.setVisibility(View.GONE);
        } else {
            layoutCommentLiveAudienceContainer.setVisibility(View.VISIBLE);
        }
        btnDelay.setClickable(!isCloseLive);

        // The comment tile is enabled only while live. The invite tile needs sharing enabled and
        // the live not closed.
        setLayoutFunEnable(layoutComment, curLiveShopInfo.isLiveNow());
        setLayoutFunEnable(layoutLiveInvite, curLiveShopInfo.isEnableShareLive() && !curLiveShopInfo.isClose());
        goodsDialog.setLiving(!isCloseLive);

        // The old interval is disposed before the decision, so the red point blinks only while the
        // live has started and is not closed.
        redPointDispose.toDispose();
        if (!curLiveShopInfo.liveWillStart() && !curLiveShopInfo.isClose()) {
            toRedStar();
            ViewUtils.setVisible(tvRedPoint, true);
        } else {
            ViewUtils.setVisible(tvRedPoint, false);
        }
    }

    /**
     * Sets the group's enabled state. When disabling, it greys the image tint and text colour of
     * direct children only; enabling changes the enabled state alone and leaves the child colours
     * as they are.
     */
    private void setLayoutFunEnable(ViewGroup viewGroup, Boolean isLiveNow) {
        viewGroup.setEnabled(isLiveNow);
        if (!isLiveNow) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childAt = viewGroup.getChildAt(i);
                if (childAt instanceof ImageView) {
                    ((ImageView) childAt).setImageTintList(
                            ContextCompat.getColorStateList(getApplicationContext(), R.color.grey_888888)
                    );
                }
                if (childAt instanceof TextView) {
                    ((TextView) childAt).setTextColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.grey_888888)
                    );
                }
            }
        }
    }


    /**
     * One ButterKnife handler for every listed id. Ids without a matching case, such as
     * btn_center_txt, do nothing here.
     */
    @OnClick({R.id.btn_back,
            R.id.btnDelay,
            R.id.btn_right_txt,
            R.id.layoutLiveInvite,
            R.id.btn_center_txt,
            R.id.flowLike,
            R.id.flowSignUp,
            R.id.flowPopularity,
            R.id.flowLottery,
            R.id.flowRedBag,
            R.id.flowCouponBag,
            R.id.layoutComment,
            R.id.layoutAudienceNum,
            R.id.layoutPartSell,
            R.id.imgKf,
            R.id.tvDataPreview,
            R.id.layoutShareLive,
            R.id.layoutLiveAudience,
            2131297044,
            2131297130})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layoutLiveAudience:
                // The audience page gets 2 for a closed live and 1 otherwise.
                WebActivity.start(this, WebUrlHelper.getLiveAudienceUrl(liveId, curLiveShopInfo.isClose() ? 2 : 1), "直播观众");
                break;
            case R.id.imgKf:
                ExtendUtilKt.startCommon(ConversationFragment.class, this);
                break;
            case R.id.layoutAudienceNum:
                // Opens the customer page with type live and the live id as a string.
                WebActivity.start(this, WebUrlHelper.getCustomerUrl("live", "" + liveId), true);
                break;
            case R.id.layoutComment:
                RealTimeCommentFragment.Companion.start(this, liveId, curLiveShopInfo.getLiveType(), curLiveShopInfo.getOrgId());
                break;
            case R.id.layoutShareLive:
                // The share dialog's subscription ends with the lifecycle.
                HttpApiService.createLifecycleNor(LiveHelper.platformShareDialogShow(LiveAssistantAct.this, curLiveShopInfo), getLifecycle()).subscribe();
                ClickEventTrackerHelper.onEvent("live_share");
                break;
            case R.id.flowPopularity:
                ClickEventTrackerHelper.onEvent("live_collect_popularity");
                liveActivitySettingDialog(view.getId());
                break;

            case R.id.flowSignUp:
                ClickEventTrackerHelper.onEvent("live_sign_up");
                liveActivitySettingDialog(view.getId());
                break;

            case R.id.flowLike:
                ClickEventTrackerHelper.onEvent("live_give_likes");
                liveActivitySettingDialog(view.getId());
                break;


            case R.id.flowLottery:
                ClickEventTrackerHelper.onEvent("live_lottery");

                liveActivitySettingDialog(view.getId());
                break;
            case R.id.flowRedBag:
                // Repeats the closed-status check inline. The tracking event is sent only after
                // the dialog opens, whereas the other tiles send their event before the check.
                if (curLiveShopInfo.getStatus() == LiveHelper.LiveStatus.LIVE_CLOSE.ordinal()) {
                    ViewUtils.showToast("直播已结束，无法使用");
                    return;
                }
                int id = view.getId();
                new LiveActivitySettingDialog()
                        .setIs2Tran(false)
                        .show(this, liveId, idIndex.get(view.getId()));
                ClickEventTrackerHelper.onEvent("live_give_hongbao");
                break;

            case R.id.flowCouponBag:
                liveActivitySettingDialog(view.getId());
                break;

            case R.id.btnDelay:
                // Recorded-replay lives cannot open the relay channel dialog; they get a toast
                // instead.
                if (curLiveShopInfo.isRecordReplay()) {
                    ViewUtils.showToast("录制重播的直播间暂不支持转播其他频道");
                    return;
                }
                if (null == materialDialog) {
                    materialDialog = LiveMaterialDialog.newInstance(true);
                }
                materialDialog.show(this);
                ClickEventTrackerHelper.onEvent("live_rebroadcast_channel");
                break;
            // Opens the live statistics page and logs a tracking event.
            case R.id.tvDataPreview:
                LiveDataStatisticsFragment.start(liveId);
                ClickEventTrackerHelper.onEvent("live_realtime_data");
                break;
            case R.id.layoutLiveInvite:
                LiveHelper.liveShareH5(this, curLiveShopInfo);
                ClickEventTrackerHelper.onEvent("live_rebroadcast_invite");
                break;
            case R.id.btn_right_txt:
                LiveCenterActivity.start(this);
                ClickEventTrackerHelper.onEvent("live_record");
                break;
            case R.id.layoutPartSell:
                DistributorRecordDataActivity.Companion.startLiveData(this, liveId);
                break;
        }
    }

    /**
     * Shared path for the activity tiles. A closed live gets a toast; otherwise the dialog opens
     * at the tile's index from idIndex, for example 2 for flowLike.
     */
    private void liveActivitySettingDialog(int id) {
        if (curLiveShopInfo.getStatus() == LiveHelper.LiveStatus.LIVE_CLOSE.ordinal()) {
            ViewUtils.showToast("直播已结束，无法使用");
            return;
        }
        new LiveActivitySettingDialog()
                .setIs2Tran(false)
                .show(this, liveId, idIndex.get(id));
    }

}
