package com.briralia.handshop.others.activityutil;

import android.content.Intent;

/** Result of an activity started for result; data is the returned intent, if any. */
public class ActivityResultInfo {
    private final int resultCode;
    private final Intent data;

    public ActivityResultInfo(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
