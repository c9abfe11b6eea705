// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the pusher's settings, kept as set.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    public int homeOrientation;
    public Bitmap pauseImg;
    public int pauseImgTime;
    public int pauseImgFps;
    public int pauseFlag;
    public boolean frontCamera = true;

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseImgTime = time;
        pauseImgFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }
}
