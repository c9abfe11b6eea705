// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the view a pusher or player renders into; here an empty frame.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout implements View.OnTouchListener {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
