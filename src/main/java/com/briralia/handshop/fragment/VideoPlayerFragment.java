/*
 * A vertical pager of full-screen videos: a RecyclerView with a PagerSnapHelper shows one moment
 * per page, and a single shared LifecycleTXVodPlayer is moved to whichever page has snapped into
 * place. initView builds the list from the fragment arguments, either the video entries of a home
 * feed list or a single DynamicInfo. It then scrolls to the start page and, after a delay, calls
 * toPlay. Each later scroll-idle event calls toPlay again, which skips the page already playing,
 * stops the player and hands the page to setVH to attach and start its video. Item child clicks
 * route to product detail, sharing, chat, the more dialog, the author's page or pause and resume.
 * For moments the viewer lacks permission for, setVH runs a ten-second preview countdown and then
 * opens the upgrade page.
 */
package com.briralia.handshop.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.briralia.handshop.AccountHelper;
import com.briralia.handshop.R;
import com.briralia.handshop.activity.PersonalDynamicActivity;
import com.briralia.handshop.activity.UpgradeVipSeeVideoActivity;
import com.briralia.handshop.activity.WebActivity;
import com.briralia.handshop.dialog.SimpleDialog;
import com.briralia.handshop.ext.MomentInfoExtKt;
import com.briralia.handshop.helper.DynamicListHelper;
import com.briralia.handshop.helper.OnlineProductListHelper;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.helper.WebUrlHelper;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.http.HttpApiService;
import com.briralia.handshop.modle.Res.AllMomentInfo;
import com.briralia.handshop.modle.TaskCenterContentModel;
import com.briralia.handshop.modle.dynamic.AllMomentReqData;
import com.briralia.handshop.modle.dynamic.DynamicInfo;
import com.briralia.handshop.modle.dynamic.OnlineProductInfo;
import com.briralia.handshop.modle.dynamic.PersonalMomentReqData;
import com.briralia.handshop.others.activityutil.ActivityResultInfo;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.DesityUtil;
import com.briralia.handshop.utils.ImageProxy;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.handshop.view.RadiusLinearGradientBgSpan;
import com.briralia.handshop.view.live.LifecycleTXVodPlayer;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VideoPlayerFragment extends ListViewFragment implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Also the default for the "from" argument; only this source reads reqData and a moment list
     * and keeps paging, while any other value shows the single "data" item with load-more turned
     * off.
     */
    public static final int FROM_HOME_MOMENT_LIST = 2;//首页动态列表
    public static final int FROM_OTHER = 3;

    ArrayList<DynamicInfo> momentList = new ArrayList<>();
    /**
     * In the home path this holds only the video entries of the passed list, so adapter positions
     * differ from the caller's list.
     */
    ArrayList<AllMomentInfo> allMomentInfos = new ArrayList<>();
    private MyAdapter mAdapter;
    private LifecycleTXVodPlayer txVodPlayer;
    private static final String TAG = VideoPlayerFragment.class.getSimpleName() + "Tag";
    private static final int TAG_BTN_PLAY = 1;
    private boolean isStaff;
    private PagerSnapHelper snapHelper;

    private TaskCenterContentModel taskModel;
    private boolean isS2BModel;
    int from;
    /**
     * Assigned only when from is FROM_HOME_MOMENT_LIST; the click and bind code checks it for null
     * before use.
     */
    AllMomentReqData allMomentReqData;
    PersonalMomentReqData reqData;



    public static VideoPlayerFragment newInstance(Bundle bundle) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public BaseQuickAdapter getAdapter() {
        // Created lazily, so the first call from initView or the base class always gets the same
        // instance.
        return mAdapter== null ? mAdapter = new MyAdapter(): mAdapter;
    }

    /**
     * Jumps straight to the page, then waits 500 ms on a lifecycle-bound stream before toPlay, so
     * the scroll has been laid out and findSnapView can find that page; if the lifecycle ends
     * first, the stream is disposed and nothing plays.
     */
    private void showAt(int position) {
        recycleView.scrollToPosition(position);
        Observable
                .just(true)
                .delay(500, TimeUnit.MILLISECONDS)
                .compose(HttpApiService.schedulersTransformer())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<Boolean>(){
                    @Override
                    protected void fire(Boolean aBoolean) throws Exception {
                        super.fire(aBoolean);
                        toPlay();
                    }
                });
    }

    @Override
    protected void initView() {
        super.initView();
        isInit = true;
        recycleView.setBackgroundColor(Color.parseColor("#000000"));
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recycleView);
        addListener();
        Bundle arguments = getArguments();
        isStaff = AccountHelper.isFromStaff();
        isS2BModel = getArguments().getBoolean("isS2BModel",false);
        taskModel = getArguments().getParcelable("taskModel");
        // CUR_POSITION indexes the caller's full list and is re-mapped below: with [image, video
        // A, image, video B] and position 3, allMomentInfos becomes [A, B] and indexOf gives 1; if
        // the chosen entry is not a video, indexOf gives -1.
        int position = arguments.getInt("CUR_POSITION");
        from = getArguments().getInt("from", FROM_HOME_MOMENT_LIST);
        if (from == FROM_HOME_MOMENT_LIST) {
            allMomentReqData = (AllMomentReqData) arguments.getSerializable("reqData");
            // The same request object is reused by loadData for further pages, so the type set
            // here applies to them too.
            allMomentReqData.setInformationType(6);
            ArrayList<AllMomentInfo> serializable  = (ArrayList<AllMomentInfo>) arguments.getSerializable("momentList");
            if(!DataUtil.listIsNull(serializable)){
                AllMomentInfo info = serializable.get(position);
                for (AllMomentInfo info1 : serializable) {
                    if(info1.isVideo())
                        allMomentInfos.add(info1);
                }
                position = allMomentInfos.indexOf(info);
            }
            if(getAdapter() instanceof MyAdapter){
                ((MyAdapter) getAdapter()).isS2BModel = this.isS2BModel;
            }
            // Continues paging from the caller's page index, so load-more fetches the page after
            // those already shown.
            setPageIndex(allMomentReqData.getPageIndex());
            refreshing(allMomentInfos);
        } else {
            refreshLayout.setEnableLoadMore(false);
            momentList = new ArrayList<>();
            momentList.add((DynamicInfo) arguments.getSerializable("data"));
            refreshing(momentList);
        }



        // Called after the list is filled so the target position exists in the adapter.
        showAt(position);
        getAdapter().setOnItemChildClickListener(this);
        refreshLayout.setEnableRefresh(false);
        // One player serves every page; it loops the current video and, through the lifecycle
        // listener, resumes on ON_RESUME.
        txVodPlayer = new LifecycleTXVodPlayer(getActivity());
        txVodPlayer.setLoop(true);
        txVodPlayer.setEventListener(event -> {
            if (event == Lifecycle.Event.ON_RESUME) {
                txVodPlayer.resume();
            }
            return null;
        });
        txVodPlayer.setLifecycle(getLifecycle());
        txVodPlayer.setRenderMode(1);

    }

    /**
     * Playback is switched only when scrolling settles (state 0 is RecyclerView's idle state), not
     * during drags or flings; toPlay ignores the idle event if the snapped page did not change.
     */
    private void addListener() {
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Log.i("phc", "newState:" + newState + " :" + recycleView.getChildLayoutPosition(snapHelper.findSnapView(recycleView.getLayoutManager())));
                if (newState == 0) {
                    toPlay();
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    protected boolean loadDataOnResume() {
        return false;
    }

    @Override
    public void loadData(int pageIndex) {
        super.loadData(pageIndex);
        // Writes the page number into the shared request before fetching. A failed fetch turns off
        // both load-more and refresh, so no further pages are requested afterwards.
        allMomentReqData.setPageIndex(pageIndex);
        DynamicListHelper.getMomentList( allMomentReqData, AccountHelper.isFromStaff())
                .as(HttpApiService.autoDisposable(getLifecycle()))
                .subscribe(new BaseObserver<List<AllMomentInfo>>(){
                    @Override
                    protected void fire(List<AllMomentInfo> allMomentInfos) throws Exception {
                        refreshing(allMomentInfos);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        refreshLayout.setEnableLoadMore(false);
                        refreshLayout.setEnableRefresh(false);
                    }
                });
    }


    /**
     * Adapter items are AllMomentInfo in the home path and DynamicInfo otherwise; this unwraps
     * either kind to the DynamicInfo.
     */
    private  DynamicInfo obtainDynamic(Object object){
        return object instanceof  AllMomentInfo ? ((AllMomentInfo) object).getDynamicInfo() : (DynamicInfo) object;
    }

    /**
     * Dispatches on the id of the clicked child view; the ids that can arrive here are those
     * registered with addOnClickListener in convert.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, @NotNull View view, int position) {
        DynamicInfo info = obtainDynamic(adapter.getItem(position));
        switch (view.getId()) {
            // Ignored in task mode. Otherwise the first related product opens its detail page,
            // passing the request's supply settings when present; failing a product, a brand
            // activity opens its URL with isFromStaff appended.
            case R.id.layoutGood:
            case R.id.tvJoin:
                if (taskModel!=null){
                    break;
                }
                if(!DataUtil.listIsNull(info.getRelateProducts())){
                    DynamicInfo.RelativeProductInfo info1 = info.getRelateProducts().get(0);
                    OnlineProductListHelper.openProductDetails(getActivity(),info1.getOrgId(), info1.getProductId(), isStaff, false
                            ,allMomentReqData != null ? allMomentReqData.getSupplyModel() : null,
                            allMomentReqData != null ? allMomentReqData.getSupplyType() : null)
                            .as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new BaseObserver<ActivityResultInfo>(){
                                @Override
                                protected void fire(ActivityResultInfo info) throws Exception {
                                    super.fire(info);
                                }
                            });
                }else if (info.getBrandActivityDto()!= null) {
                    WebActivity.start(getActivity(), info.getBrandActivityDto().getActivityUrl()+"&isFromStaff="+this.isStaff,info.getBrandActivityDto().getName());
                }
                break;
            case com.briralia.sswb.R.id.tvShare:
            case R.id.imgShare:
                // The owner or a staff user gets the promote dialog; anyone else reposts through
                // editOrCreateDynamic, and a result carrying data relabels the clicked TextView as
                // reposted.
                if(info.isSelf()|| this.isStaff){
                    HttpApiService.createLifecycleNor(AllNetPromoteFragment.showDialog(requireActivity(), info.getMomentId(), info.getOrgId()),getLifecycle()).subscribe();
                }else
                    DynamicListHelper.editOrCreateDynamic(getActivity(), info).as(HttpApiService.autoDisposable(getLifecycle()))
                            .subscribe(new BaseObserver<ActivityResultInfo>(){
                                @Override
                                protected void fire(ActivityResultInfo info) throws Exception {
                                    if(info.getData() != null && view instanceof TextView){
                                        ((TextView) view).setText("已转发");
                                    }
                                }
                            });

                break;
            case R.id.tvChat:
                OnlineProductListHelper.contactMerchant(getActivity(), info.getOrgId(), 5, info.getMomentId());
                break;
            case R.id.tvMore:                                                             //更多操作
                // Only the owner sees tvMore, since convert hides it for other users' moments.
                new MoreDialog(info).show(getActivity());
                break;
            case R.id.topLayoutHead:
                // Staff users do not navigate to the author's page.
                if (isStaff)
                    break;
                PersonalDynamicActivity.start(getActivity(), info.getOrgId()).as(HttpApiService.autoDisposable(getLifecycle()))
                        .subscribe(new BaseObserver<ActivityResultInfo>(){
                            @Override
                            protected void fire(ActivityResultInfo info) throws Exception {
                                super.fire(info);
                            }
                        });
                break;
            case com.briralia.sswb.R.id.txVideo:
                // Tap toggles playback; the play icon is found through the tag convert stored on
                // txVideo, and it is shown while paused and hidden while playing.
                if (txVodPlayer.isPlaying()) {
                    View viewPlay = (View) view.getTag(com.briralia.sswb.R.id.imgPlay);
                    viewPlay.setVisibility(View.VISIBLE);
                    txVodPlayer.pause();
                } else {
                    View viewPlay = (View) view.getTag(com.briralia.sswb.R.id.imgPlay);
                    viewPlay.setVisibility(View.GONE);
                    txVodPlayer.resume();
                }
                break;
            case com.briralia.sswb.R.id.tvPrice:
                // convert registers this click only when the product price is hidden.
                if (info!=null){
                    OnlineProductListHelper.contactMerchant(getActivity(), info.getOrgId(), 4, info.getMomentId());
                }
                break;
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the shared player when the view is destroyed, since its view surface belongs to
        // the views being torn down.
        txVodPlayer.stopPlay(false);
    }

    /**
     * Bottom-anchored more-actions dialog for one moment. Its clicks are wired by ButterKnife to
     * onViewClicked.
     */
    public static class MoreDialog extends SimpleDialog {

        @Override
        public int getGravity() {
            return Gravity.BOTTOM;
        }

        @Override
        public int getLayoutId() {
            return R.layout.dialog_video_play_more;
        }
        private DynamicInfo dynamicInfo;

        public MoreDialog(DynamicInfo dynamicInfo) {
            this.dynamicInfo = dynamicInfo;
        }

        @Override
        protected void initView() {
            super.initView();
            // Binds the click handlers to contentView; the views must be in
            // dialog_video_play_more.
            ButterKnife.bind(this, contentView);
        }

        @OnClick({com.briralia.sswb.R.id.tvDownload, R.id.tvReport, R.id.cencel})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.tvReport:
                    WebActivity.start(getActivity(),WebUrlHelper.getReportUrl());
                    break;
                case com.briralia.sswb.R.id.tvDownload:
                    DynamicListHelper.downLoadDynamicData(dynamicInfo, getActivity());
                    break;
            }
            dismiss();
        }
    }

    /**
     * Binds each page of item_video: cover, author, description, labels, share and chat buttons,
     * and the product or activity card. Playback itself is started only by setVH.
     */
    private class MyAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public MyAdapter() {
            super(R.layout.item_video);
        }
        /**
         * Set from initView in the home path only; when true, it hides the action column and the
         * card, turns off the head click and labels the join button as a purchase.
         */
        public boolean isS2BModel = false;

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            // Holders are kept out of the recycle pool, so a page's views, including the player
            // surface and the tag set below, are never rebound to another position.
            helper.setIsRecyclable(false);
            DynamicInfo dynamicInfo = item instanceof  AllMomentInfo ? ((AllMomentInfo) item).getDynamicInfo() : (DynamicInfo) item;
            // The first image URL is shown as a cover until the player reports event 2004 in
            // setVH, which hides it.
            ImageView imgView = helper.setGone(com.briralia.sswb.R.id.imgPreview, true).getView(com.briralia.sswb.R.id.imgPreview);
            ImageProxy.with(helper.itemView.getContext())
                    .prepareLoad(ImageProxy.makeHttpUrl(dynamicInfo.getImgUrls().get(0)), 0)
                    .into(imgView);
            ImageProxy.load(ImageProxy.makeHttpUrl(dynamicInfo.getAvatarImg()), helper.getView(com.briralia.sswb.R.id.imgHead), R.drawable.ic_default_color);
            boolean isSelf =
                    DataUtil.equals(AccountHelper.getUser().getOrgId(), dynamicInfo.getOrgId());//动态是否是自己的
            boolean availableZeroDollarActivity = dynamicInfo.isAvailableZeroDollarActivity();
            // Task mode comes either from a task model argument or from the request's task flag;
            // it hides the share and chat buttons.
            boolean isTask = taskModel != null || (allMomentReqData!=null && allMomentReqData.isTask());

            // The txVideo view is hidden here and shown by setVH; the progress bar starts at 0
            // with the duration as its maximum, or 0 when there is no duration.
            helper.setGone(com.briralia.sswb.R.id.txVideo,false)
                    .setGone(com.briralia.sswb.R.id.labelZeroDollarActivity, availableZeroDollarActivity)
                    .setTag(com.briralia.sswb.R.id.txVideo, com.briralia.sswb.R.id.imgPlay, helper.getView(com.briralia.sswb.R.id.imgPlay))
                    .setProgress(com.briralia.sswb.R.id.progressBar, 0, DataUtil.isZero(dynamicInfo.getDuration())?0:  dynamicInfo.getDuration().intValue())
                    .setText(com.briralia.sswb.R.id.tvName, dynamicInfo.getNickName())//昵称
                    .setText(com.briralia.sswb.R.id.tvDes, dynamicInfo.getContentOfType())//描述
                    .addOnClickListener(R.id.tvJoin)
                     .addOnClickListener(com.briralia.sswb.R.id.txVideo)
                    .addOnClickListener(R.id.layoutGood)
                    .setText(com.briralia.sswb.R.id.tvShare, isStaff ? "推广" : isSelf ? "分享" : dynamicInfo.isSync() ?"已转发":"转发")
                    .setGone(com.briralia.sswb.R.id.tvShare, !isTask)
                    .addOnClickListener(com.briralia.sswb.R.id.tvShare)//分享
                    .setGone(R.id.tvMore, !isSelf)//更多
                    .addOnClickListener(R.id.tvMore)
                    .setGone(R.id.tvChat, !isSelf&&!isTask)//联系卖家
                    .setGone(com.briralia.sswb.R.id.labelVip,!MomentInfoExtKt.havePermission(dynamicInfo))
                    .addOnClickListener(R.id.tvChat)//联系卖家
                    .setText(R.id.tvReleaseTimeAndBrowseCount, TimeUtil.getMMddCreateTime(dynamicInfo.getCreateTime()) + " | " + DataUtil.num2TenThousand(dynamicInfo.getPrivatePlayCount(), "w") + "次观看");//时间

            // Head click is registered only outside S2B mode, so the author page cannot open
            // there.
            if (!isS2BModel)
                helper.addOnClickListener(R.id.topLayoutHead);
            // Sets the icon above the share label, with one drawable for the owner and another for
            // other users; bounds are set from its intrinsic size because
            // setCompoundDrawablesRelative does not set them.
            Drawable drawable = ContextCompat.getDrawable(VideoPlayerFragment.this.getContext(), isSelf ? R.drawable.dsp_fx : R.drawable.dsp_zc);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                TextView view = helper.getView(com.briralia.sswb.R.id.tvShare);
                view.setCompoundDrawablesRelative(null, drawable, null, null);
            }
            if (dynamicInfo.haveRelativeProduct()) {
                DynamicInfo.RelativeProductInfo info = dynamicInfo.getRelateProducts().get(0);
                TextSpanHelper helper1 = TextSpanHelper.newInstance();
                // Price text: staff see the commission, the owner sees the seckill or selling
                // price, and others see the price, or an ask-for-price label when the price is
                // hidden.
                if (isStaff) {
                    OnlineProductInfo onlineProductInfo = info.covertToPoductInfo();
                        helper1.append(onlineProductInfo.getCommissionStr(isStaff));

                } else {
                    if (dynamicInfo.isSelf()) {
                        OnlineProductInfo onlineProductInfo = info.covertToPoductInfo();
                        helper1.append(info.enableSeckill()?onlineProductInfo.getSeckillPriceDesc():onlineProductInfo.getSellingPrice());
                    } else {
                        helper1.append(info.enablePriceShow() ? info.getPrice() : "询价");
                    }
                }
                OnlineProductListHelper.loadProductImage(helper.getView(R.id.imgGoods), info.getCoverImage(), 65, OnlineProductListHelper.pictureIsVisible(dynamicInfo.getOrgId(), isStaff ? 2 : info.getEnablePictureShow()));
                    // When the zero-dollar label overlaps the title, its unconstrained measured
                    // width plus 4dp indents the title's first line. For example, a 60px label at
                    // density 2 gives 60 + 8 = 68px; with no label the indent is 0.
                    int width =0;
                    if(availableZeroDollarActivity) {
                        View viewById = helper.getView(com.briralia.sswb.R.id.labelZeroDollarActivity);
                        viewById.measure(0, 0);
                        width = viewById.getMeasuredWidth()+ DesityUtil.dip2px(4f);
                    }
                    helper.setText(com.briralia.sswb.R.id.tvGoodTitle,
                            TextSpanHelper.newInstance()
                                    .append(info.getProductName(), new LeadingMarginSpan.Standard(width, 0))
                                    .build());
                // The join button is shown only to non-staff users who are not the product's
                // owner.
                helper.setText(com.briralia.sswb.R.id.tvPrice, helper1.build())
                        .addOnClickListener(info.enablePriceShow()?0:com.briralia.sswb.R.id.tvPrice)
                        .setText(R.id.tvJoin, isS2BModel?"购买": "进货下单")
                        .setGone(R.id.tvJoin, !VideoPlayerFragment.this.isStaff && !DataUtil.equals(AccountHelper.getUser().getOrgId(), info.getOrgId()));
                helper.setGone(R.id.layoutGood, true);
            } else {
                // Activity card: a gradient tag plus the activity name and a booking button, with
                // the poster as image. The card stays hidden in S2B mode because the next
                // visibility call overrides the earlier one.
                if ( dynamicInfo.haveRelativeActivity()){
                    helper.setText(com.briralia.sswb.R.id.tvGoodTitle,
                            TextSpanHelper.newInstance().
                            append(" 活动 ", new RadiusLinearGradientBgSpan(mContext.getResources().getColor(R.color.theme_button_color),Color.WHITE,DesityUtil.dip2px(10f)))
                            .append(" ")
                            .append(dynamicInfo.getBrandActivityDto().getName())
                            .build())
                            .setText(R.id.tvJoin,"立即预约")
                            .setGone(R.id.tvJoin,true).setGone(R.id.layoutGood, true);
                    ImageProxy.loadOssTumbnail(dynamicInfo.getBrandActivityDto().getActivityPagePosterImg(), helper.getView(R.id.imgGoods), 65);
                    helper.setGone(R.id.layoutGood, !isS2BModel);
                }else
                helper.setGone(R.id.layoutGood, false);
            }
            helper.setGone(R.id.llAction, !isS2BModel);

        }

        @Override
        public void onViewDetachedFromWindow(BaseViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Log.i(TAG, "onViewDetachedFromWindow:" + holder.getAdapterPosition());
        }

        @Override
        public void onViewAttachedToWindow(BaseViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            Log.i(TAG, "onViewAttachedToWindow:" + holder.getAdapterPosition());
        }

        @Override
        public void onViewRecycled(BaseViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

    /**
     * Starts at -1 so the first toPlay never matches and always starts playback.
     */
    private int curPos = -1;

    private void toPlay() {
        View snapView = snapHelper.findSnapView(recycleView.getLayoutManager());
        if (snapView == null)
            return;
        RecyclerView.ViewHolder childViewHolder = recycleView.getChildViewHolder(snapView);
        if (childViewHolder == null || !(childViewHolder instanceof BaseViewHolder))
            return;
        // Leaves playback alone when settling lands on the page already playing, so an idle event
        // does not restart the video.
        if (curPos == childViewHolder.getAdapterPosition())
            return;
        BaseViewHolder vh = ((BaseViewHolder) childViewHolder);
        curPos = vh.getAdapterPosition();
        Log.i(TAG, "toPlay:" + curPos);
        if (txVodPlayer.isPlaying()) {
            txVodPlayer.mStop(true);
        }

        // curPos indexes getData directly, so it relies on the adapter position still matching the
        // list.
        setVH(vh, obtainDynamic(getAdapter().getData().get(curPos)));

    }

    public int getCurPos() {
        return curPos;
    }

    /**
     * Needs at least two image URLs, the first being the cover; otherwise it shows a failure toast
     * and plays nothing. The listener is replaced on each call, so events always update the
     * current holder.
     */
    public void setVH(BaseViewHolder holder, DynamicInfo dynamicInfo) {
        //设置视频播放
        if (dynamicInfo.getImgUrls() == null || dynamicInfo.getImgUrls().size() < 2) {
            ViewUtils.showToast("视频播放失败");
            return;
        }
        // A one-element array so the anonymous listener can change the remaining preview seconds
        // it captures.
        int[] tryTime = new int[]{10};
        txVodPlayer.setPlayerView(holder.<com.tencent.rtmp.ui.TXCloudVideoView>getView(com.briralia.sswb.R.id.txVideo));
        txVodPlayer.startPlay(ImageProxy.makeHttpUrl(dynamicInfo.getCompressionVideo()));
        txVodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int i, Bundle bundle) {
                int progress = bundle.getInt("EVT_PLAY_PROGRESS");
                int duration = bundle.getInt("EVT_PLAY_DURATION");
                // Preview countdown for moments without permission: remaining = 10 - progress and
                // only ever decreases, so progress 3 shows 7S. Event 2004 resets it to 10 if it
                // had reached 1 or less. When it hits 0, playback stops and the upgrade page
                // opens; a result with data restarts the video, otherwise the activity finishes.
                if (!MomentInfoExtKt.havePermission( dynamicInfo)) {
                    if (i == 2004) {
                        if (tryTime[0] <= 1) {
                            tryTime[0] = 10;
                        }
                    }
                    int i1 = 10 - progress;
                    if (i1 < tryTime[0]) {
                        tryTime[0] = i1;
                    }
                    if (tryTime[0] > 0) {
                        holder.setText(com.briralia.sswb.R.id.labelVip, "试看" + tryTime[0] + "S");
                    } else {
                        holder.setText(com.briralia.sswb.R.id.labelVip, "试看" + 10 + "S");
                        tryTime[0] = 10;
                        txVodPlayer.mStop(false);
                        UpgradeVipSeeVideoActivity.start(getActivity(),dynamicInfo.getContent())
                                .as(HttpApiService.autoDisposable(getLifecycle()))
                                .subscribe(info1->{
                                    if(info1 != null && info1.getData() != null)
                                        player.startPlay(ImageProxy.makeHttpUrl(dynamicInfo.getCompressionVideo()));
                                    else finish();
                                });
                    }
                }
                // Progress events move the bar; event 2004 hides the cover and black overlay and
                // reveals the video view hidden in convert.
                if (i == 2005) { // VOD_PLAY_EVT_PLAY_PROGRESS 播放进度
                    holder.setProgress(com.briralia.sswb.R.id.progressBar, progress, duration);//设置播放进度
                } else if (i == 2004) {
                    ViewUtils.setGone(holder.getView(com.briralia.sswb.R.id.imgPreview));
                    ViewUtils.setGone(holder.getView(R.id.videoBlack));
                    ViewUtils.setVisible(holder.getView(com.briralia.sswb.R.id.txVideo));
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

            }
        });
    }
}
