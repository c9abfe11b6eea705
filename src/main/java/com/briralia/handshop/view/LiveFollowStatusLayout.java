/*
 * Renders a live-stream status badge (icon, coloured background and one status line) from a
 * LiveShopInfo, including a countdown when a paused stream will end on its own. setLiveInfo stores
 * the info, registers or unregisters the view with the shared TimeCountdownUIHelper according to
 * the remaining time, and then calls updateLiveStatus. The helper calls back through onTimeChange,
 * which re-renders everything. Attach re-runs setLiveInfo and detach unregisters, so a view that
 * leaves and re-enters the window keeps ticking.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.briralia.handshop.Config;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.helper.TimeCountdownUIHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.utils.TimeUtil;
import com.briralia.handshop.utils.ViewUtils;
import com.briralia.sswb.R;

public class LiveFollowStatusLayout extends RoundAngleFrameLayout implements TimeCountdownUIHelper.TimeCutDownView {

    Unbinder unbinder;

    @BindView(R.id.ivLiveImage)
    ImageView ivLiveImage;
    @BindView(R.id.tvLiveStatus)
    TextView tvLiveStatus;

    @BindView(R.id.layoutLiveStatus)
    View layoutLiveStatus;
    LiveShopInfo liveInfo;
    /**
     * Comes from attribute index 0 of the LiveStatusLayout styleable and defaults to true. When
     * false, the countdown registration is skipped and the paused text leaves out the remaining
     * time.
     */
    boolean isShowRemainingTime;

    public LiveFollowStatusLayout(Context context) {
        super(context);
    }

    public LiveFollowStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated before ButterKnife.bind, or the bound views would not exist
        // yet. Only this two-argument constructor inflates and binds.
        LayoutInflater.from(context).inflate(layoutId(), this);
        unbinder = ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.briralia.handshop.R.styleable.LiveStatusLayout);
        isShowRemainingTime = typedArray.getBoolean(0, true);
        // The TypedArray must be recycled once the value is read, because Android pools these
        // arrays.
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs setLiveInfo again with the stored info so the view re-registers with the countdown
        // helper that onDetachedFromWindow removed it from. A view that was never given info gets
        // an empty placeholder here.
        setLiveInfo(liveInfo);
    }

    public void setLiveInfo(LiveShopInfo liveInfo) {
        // A null argument is replaced by an empty LiveShopInfo, so later getters never run on a
        // null field.
        if (liveInfo == null) {
            liveInfo = new LiveShopInfo();
        }
        this.liveInfo = liveInfo;

        if (isShowRemainingTime) {
            // The view is registered only while time remains. For example, pauseTime 1000 plus
            // intervalToEnd 600 at server time 1300 gives 300, so it is added; at server time 1700
            // it gives -100, so it is removed.
            if (getRemainingTime() > 0) {
                TimeCountdownUIHelper.getInstance().addTimeCutDownItem(this);
            } else {
                TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this);
            }
        }
        updateLiveStatus();
    }

    public void updateLiveStatus() {
        boolean liveNow = LiveShopInfo.isLiveNow(liveInfo.getStatus());
        // The animated live icon is shown only for a live status that is not also paused.
        ViewUtils.setVisible(ivLiveImage, liveNow && !LiveShopInfo.isPause(liveInfo.getStatus()));
        if (ViewUtils.isVisible(ivLiveImage)) {
            Glide.with(getContext()).load(com.briralia.handshop.R.drawable.living).into(ivLiveImage);
        }
        // The first match wins. Live gives red, a recorded video gives blue, closed gives plain
        // gray, and anything else gives blue.
        if (liveNow) {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_red);
        } else if (liveInfo.haveVideo()) {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_blue);
        } else if (liveInfo.isClose()) {
            layoutLiveStatus.setBackgroundColor(Color.GRAY);
        } else {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_blue);
        }
        String playStatus;
        if (LiveShopInfo.isPause(liveInfo.getStatus())) {
            // Once a paused stream's time has run out, its status is rewritten to the LIVE_CLOSE
            // ordinal and the method renders again. The return stops this call from going on to
            // set stale paused text.
            if (getRemainingTime() <= 0) {
                liveInfo.setStatus(LiveHelper.LiveStatus.LIVE_CLOSE.ordinal());
                updateLiveStatus();
                return;
            }

            if (isShowRemainingTime) {
                // The remaining time is formatted by TimeUtil.getRemainingTime and placed inside
                // the paused label.
                playStatus = "直播中断, " + TimeUtil.getRemainingTime(getRemainingTime()) + "后将自动结束";
            } else {
                playStatus = "直播中断";
            }
        } else if (LiveShopInfo.isLiveNow(liveInfo.getStatus())) {
            playStatus = "直播中";
        } else if (LiveShopInfo.liveWillStart(liveInfo.getStatus())) {
            playStatus = "计划" + TimeUtil.getDateDesc(liveInfo.getPlanStartTime()) + "开播";
        } else {
            if (liveInfo.haveVideo())
                playStatus = "直播回放";
            else
                playStatus = "直播结束";
        }
        // The width and text changes are posted to the view's message queue, so they run after the
        // current pass. Both the badge and the text view are set back to WRAP_CONTENT so the badge
        // resizes to fit the new label.
        post(() -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
            ViewGroup.LayoutParams lpTextView = tvLiveStatus.getLayoutParams();
            lpTextView.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            tvLiveStatus.setLayoutParams(lpTextView);
            tvLiveStatus.setText(playStatus);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this);
    }

    @Override
    public long getRemainingTime() {
        // The stream ends at pause time plus the allowed interval. Server time is subtracted from
        // that, and the result drops to zero or below once the end is reached.
        return (liveInfo.getPauseTime() + liveInfo.getIntervalToEnd()) - Config.serverTime();
    }

    @Override
    public void onTimeChange(long time) {
        // The tick value is ignored, and every tick re-renders the whole badge from liveInfo.
        updateLiveStatus();
    }
    public int layoutId(){
		return com.briralia.handshop.R.layout.layout_follow_live_status;
	}
}
