/*
 * Replaces LiveStatusLayout's render with a compact one that sets only the icon, background and
 * single status label, and never touches tvTime. The inherited setLiveInfo, attach, detach and
 * countdown logic still drive it. A paused stream therefore shows only the interrupted label while
 * it still has time left, and an upcoming one shows a generic preview label with no date.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.briralia.handshop.R;
import com.briralia.handshop.helper.LiveHelper;
import com.briralia.handshop.modle.live.LiveShopInfo;
import com.briralia.handshop.utils.ViewUtils;

public class LiveStatusLayoutCreateTask extends LiveStatusLayout {
    public LiveStatusLayoutCreateTask(Context context) {
        super(context);
    }

    public LiveStatusLayoutCreateTask(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateLiveStatus() {
        boolean liveNow = LiveShopInfo.isLiveNow(liveInfo.getStatus());
        // As in the parent, the animated live icon appears only when the status is live and not
        // paused.
        ViewUtils.setVisible(ivLiveImage, liveNow && !LiveShopInfo.isPause(liveInfo.getStatus()));
        if (ViewUtils.isVisible(ivLiveImage)) {
            Glide.with(getContext()).load(R.drawable.living).into(ivLiveImage);
        }
        // Closed streams get a plain gray colour here instead of the grey drawable used by the
        // parent. The parent's red override for paused streams is not repeated, so a paused stream
        // keeps the colour from this chain.
        if (liveNow) {
            layoutLiveStatus.setBackgroundResource(R.drawable.bg_live_red);
        } else if (liveInfo.haveVideo()) {
            layoutLiveStatus.setBackgroundResource(R.drawable.bg_live_blue);
        } else if (liveInfo.isClose()) {
            layoutLiveStatus.setBackgroundColor(Color.GRAY);
        } else {
            layoutLiveStatus.setBackgroundResource(R.drawable.bg_live_blue);
        }
        String playStatus;
        if (LiveShopInfo.isPause(liveInfo.getStatus())) {
            // An expired pause is converted to the LIVE_CLOSE ordinal and rendered again through
            // this same override, so the closed branch sets the final label.
            if (getRemainingTime() <= 0) {
                liveInfo.setStatus(LiveHelper.LiveStatus.LIVE_CLOSE.ordinal());
                updateLiveStatus();
                return;
            }

            playStatus = "直播中断";
        } else if (LiveShopInfo.isLiveNow(liveInfo.getStatus())) {
            playStatus = "直播中";
        } else if (LiveShopInfo.liveWillStart(liveInfo.getStatus())) {
            playStatus = "直播预告";
        } else {
            if (liveInfo.haveVideo())
                playStatus = "直播回放";
            else
                playStatus = "直播结束";
        }
        // As in the parent, the badge and its text view are reset to WRAP_CONTENT and the text is
        // set in one posted runnable.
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
}
