/*
 * Text view counting down to an end time measured on server time. setEndTime shows the remaining
 * time at once and registers the view with TimeCountdownUIHelper, which then calls
 * getRemainingTime and onTimeChange.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.briralia.handshop.Config;
import com.briralia.handshop.helper.TimeCountdownUIHelper;
import com.briralia.handshop.utils.TimeUtil;

/**
 * A text that counts down to an end time, ticked by TimeCountdownUIHelper once an end time is set.
 */
public class TimeCutDownTextView extends AppCompatTextView implements TimeCountdownUIHelper.TimeCutDownView {
    protected long endTime;

    public TimeCutDownTextView(Context context) {
        super(context);
    }

    public TimeCutDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndTime(Long endTime) {
        // A null end time becomes 0, so the remaining time is negative and shows as 0.
        this.endTime = endTime == null ? 0 : endTime;
        onTimeChange(Math.max(getRemainingTime(), 0));
        TimeCountdownUIHelper.getInstance().addTimeCutDownItem(this);
    }

    @Override
    public long getRemainingTime() {
        // Based on Config.serverTime, so the count follows server time rather than the device
        // clock.
        return endTime - Config.serverTime();
    }

    @Override
    public void onTimeChange(long time) {
        setText(TimeUtil.getCloseTime(time));
    }
}
