// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the camera pusher. It reports to its listener, on the main
// thread, what the app listens for: connected and push begun for an rtmp:// address, disconnected for any other.
package com.tencent.rtmp;

import android.graphics.Bitmap;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private ITXLivePushListener listener;
    private TXLivePushConfig config = new TXLivePushConfig();
    private TXCloudVideoView preview;
    private String url;
    private boolean pushing;
    private boolean paused;
    private boolean mute;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        preview = null;
    }

    /** 0 and connected, push begun for an rtmp:// address; -1 and disconnected for any other. */
    public int startPusher(String url) {
        this.url = url;
        pushing = url != null && url.startsWith("rtmp://");
        paused = false;
        if (pushing) {
            report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC);
            report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN);
            return 0;
        }
        report(TXLiveConstants.PUSH_ERR_NET_DISCONNECT);
        return -1;
    }

    public void stopPusher() {
        pushing = false;
        paused = false;
    }

    public void pausePusher() {
        paused = true;
    }

    public void resumePusher() {
        paused = false;
    }

    public boolean isPushing() {
        return pushing;
    }

    /** Paused: the pause picture of the config goes out instead of the camera. */
    public boolean isPaused() {
        return paused;
    }

    public String getPushUrl() {
        return url;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
    }

    public void setRenderRotation(int rotation) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void stopRecord() {
    }

    /** The camera's next frame, a moment later as a camera gives it: a blank picture of the preview's size. */
    public void snapshot(ITXSnapshotListener listener) {
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            main.post(() -> listener.onSnapshot(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
        }).start();
    }

    private void report(int event) {
        ITXLivePushListener l = listener;
        if (l != null) main.post(() -> l.onPushEvent(event, new Bundle()));
    }
}
