/*
 * Shows a live-stream status badge from a LiveShopInfo and can also show a separate tvTime line
 * for a pause countdown or a planned start. setLiveInfo hides the whole view when given null;
 * otherwise it shows the view, updates registration with the shared TimeCountdownUIHelper and
 * calls updateLiveStatus. The helper's onTimeChange ticks re-run that render. Attach re-applies
 * the stored info and detach unregisters. Subclasses replace updateLiveStatus or watch layout
 * passes while reusing this lifecycle.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class LiveStatusLayout extends FrameLayout implements TimeCountdownUIHelper.TimeCutDownView {
    Unbinder unbinder;
    @BindView(R.id.ivLiveImage)
    ImageView ivLiveImage;
    @BindView(R.id.tvLiveStatus)
    TextView tvLiveStatus;
    @BindView(R.id.layoutLiveStatus)
    View layoutLiveStatus;
    /**
     * This view is bound as optional, so it is null in layouts that lack it; every use below
     * checks for null first.
     */
    @BindView(R.id.tvTime)
    TextView tvTime;

    LiveShopInfo liveInfo;

    /**
     * Comes from styleable attribute index 0 with a default of true. It gates countdown
     * registration and the visibility of the paused countdown line.
     */
    boolean isShowRemainingTime;

    public LiveStatusLayout(Context context) {
        super(context);
    }

    public LiveStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // layoutId() is called during construction, so a subclass override would run before the
        // subclass's own fields are initialised.
        LayoutInflater.from(context).inflate(layoutId(), this);
        unbinder = ButterKnife.bind(this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.briralia.handshop.R.styleable.LiveStatusLayout);
        isShowRemainingTime = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers with the countdown helper after a detach. If no info was ever set, the null
        // path hides the view.
        setLiveInfo(liveInfo);
    }

    public void setLiveInfo(LiveShopInfo liveInfo) {
        if (liveInfo == null) {
            // A null info hides the view and leaves the previous liveInfo and countdown
            // registration unchanged.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.liveInfo = liveInfo;

        if (isShowRemainingTime) {
            // The view ticks only while the pause deadline is in the future. For example, 300
            // remaining means added, and 0 or less means removed.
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
        ViewUtils.setVisible(ivLiveImage, liveNow && !LiveShopInfo.isPause(liveInfo.getStatus()));
        if (ViewUtils.isVisible(ivLiveImage)) {
            Glide.with(getContext()).load(com.briralia.handshop.R.drawable.living).into(ivLiveImage);
        }


        // The first matching case sets the background: live is red, a recorded video is blue,
        // closed is grey, and the rest are blue. A paused status overwrites this with red just
        // below.
        if (liveNow) {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_red);
        } else if (liveInfo.haveVideo()) {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_blue);
        } else if (liveInfo.isClose()) {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_grey);
        } else {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_blue);
        }
        String playStatus;
        if (LiveShopInfo.isPause(liveInfo.getStatus())) {
            layoutLiveStatus.setBackgroundResource(com.briralia.handshop.R.drawable.bg_live_red);
            // Once the pause deadline passes, the status is rewritten to the LIVE_CLOSE ordinal
            // and the render runs again. Because this is a virtual call, a subclass's
            // updateLiveStatus handles the closed state.
            if (getRemainingTime() <= 0) {
                liveInfo.setStatus(LiveHelper.LiveStatus.LIVE_CLOSE.ordinal());
                updateLiveStatus();
                return;
            }

            playStatus = "直播中断";
            if (tvTime != null) {
                if (isShowRemainingTime) {
                    tvTime.setVisibility(VISIBLE);
                    tvTime.setTextColor(getResources().getColor(com.briralia.handshop.R.color.theme_button_color));
                    // The countdown line shows formatted remaining time with a red clock icon on
                    // its left. It is hidden entirely when isShowRemainingTime is false.
                    tvTime.setText(TimeUtil.getRemainingTime(getRemainingTime()) + "秒后自动结束");
                    ViewUtils.setTextDrawableLeft(getContext(), tvTime, com.briralia.handshop.R.drawable.ic_time_live_status_red);
                } else {
                    tvTime.setVisibility(GONE);
                }

            }
        } else if (LiveShopInfo.isLiveNow(liveInfo.getStatus())) {
            playStatus = "直播中";
            if (tvTime != null) {
                tvTime.setVisibility(GONE);
            }
        } else if (LiveShopInfo.liveWillStart(liveInfo.getStatus())) {
            // For an upcoming stream, the main label is generic and the planned start date goes on
            // the tvTime line, with a blue icon and colour.
            playStatus = "直播预告";
            if (tvTime != null) {
                tvTime.setVisibility(VISIBLE);
                tvTime.setTextColor(Color.parseColor("#5A72A8"));
                tvTime.setText("计划" + TimeUtil.getDateDesc(liveInfo.getPlanStartTime()) + "开播");
                ViewUtils.setTextDrawableLeft(getContext(), tvTime, com.briralia.handshop.R.drawable.ic_time_live_status_blue);
            }
        } else {
            // A finished stream shows a replay label if it has video and an ended label if it does
            // not. In either case the time line is hidden.
            if (liveInfo.haveVideo())
                playStatus = "直播回放";
            else
                playStatus = "直播结束";
            if (tvTime != null) {
                tvTime.setVisibility(GONE);
            }

        }
        // The width reset and the text change are deferred together through post. This lets the
        // badge and the text view wrap the new label after the current pass.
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
        // Example: pause at 1000 with 600 allowed, at server time 1300, gives 300 remaining.
        return (liveInfo.getPauseTime() + liveInfo.getIntervalToEnd()) - Config.serverTime();
    }

    @Override
    public void onTimeChange(long time) {
        // Every countdown tick rebuilds the full badge rather than only the time text.
        updateLiveStatus();
    }

	public int layoutId(){
		return com.briralia.handshop.R.layout.layout_live_status;
	}
}
