/*
 * Shows a lottery's start time and either a red countdown or a drawn marker, using ticks from the
 * TimeCountdownUIHelper delivered through TimeCutDownTextView. setLotteryInfo stores the info and
 * adapter and passes the start time to setEndTime. onTimeChange rebuilds the text on each tick.
 * When a running countdown reaches zero, it asks the list adapter to refresh once.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.briralia.handshop.Config;
import com.briralia.handshop.fragment.LotteryFragment;
import com.briralia.handshop.helper.TextSpanHelper;
import com.briralia.handshop.helper.TimeCountdownUIHelper;
import com.briralia.handshop.modle.Res.LotteryInfo;
import com.briralia.handshop.utils.BigDecimalUtil;
import com.briralia.handshop.utils.DataUtil;
import com.briralia.handshop.utils.TimeUtil;

public class LotteryTimeView extends TimeCutDownTextView {
    public LotteryTimeView(Context context) {
        super(context);
    }

    public LotteryTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    LotteryInfo lotteryInfo;
    LotteryFragment.LotteryListAdapter adapter;

    /**
     * A null info is ignored, which keeps the previous info and adapter.
     */
    public void setLotteryInfo(LotteryInfo lotteryInfo, LotteryFragment.LotteryListAdapter adapter) {
        if (lotteryInfo == null) {
            return;
        }
        this.adapter = adapter;
        this.lotteryInfo = lotteryInfo;
        setEndTime(lotteryInfo.getLotteryStartTime());
    }

    @Override
    public long getRemainingTime() {
        // Remaining time is the start time minus server time. For example, a start of 5000 at
        // server time 4000 gives 1000. With no info, the result is 0 minus server time, which is
        // negative.
        return BigDecimalUtil.subtract(lotteryInfo == null ? 0L : lotteryInfo.getLotteryStartTime().longValue(), Config.serverTime()).longValue();
    }

    @Override
    public void onTimeChange(long time) {
        if (lotteryInfo == null) {
            return;
        }
        // A zero start time means no schedule, and the text reports it as not set.
        if (DataUtil.isZero(lotteryInfo.getLotteryStartTime())) {
            setText("抽奖开始时间：未设置");
            return;
        }

        // The check that the old text still holds the pending-draw marker makes this run only on
        // the first tick after the countdown ends. After that tick the text changes to the drawn
        // form, so the adapter refresh is not repeated. The start time is stamped to the current
        // server time before the refresh is posted.
        if (time <= 0 && getText().toString().indexOf("后开奖") != -1 && adapter != null) {
            if (lotteryInfo != null) {
                lotteryInfo.setLotteryStartTime(Config.serverTime());
                post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }

        setText(TextSpanHelper.newInstance()
                .append("抽奖开始时间: " + TimeUtil.formatTime("yyyy-M-dd HH:mm", lotteryInfo.getLotteryStartTime()))
                .append(time > 0 ? " （" + TimeUtil.getCloseTime(getRemainingTime()) + "后开奖）" : " （已开奖）",
                        new Object[]{time > 0 ? TextSpanHelper.createForegroundColorSpan("#f0142d") : null})
                .build());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applies the stored info after an attach; this does nothing if no info was set.
        setLotteryInfo(lotteryInfo, adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the view from the shared countdown helper so a detached view receives no further
        // ticks.
        TimeCountdownUIHelper.getInstance().removeTimeCutDownItem(this);
    }
}
