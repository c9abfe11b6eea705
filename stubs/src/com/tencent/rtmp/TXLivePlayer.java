// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the live stream player. It reports, on the main thread,
// play begun for a stream address and disconnected for an empty one.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private String url;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    /**
     * Unlike the SDK, this stub ignores the play type and fetches nothing. It reports any
     * non-empty address as play begun at once, posted to the main thread.
     */
    public int startPlay(String url, int type) {
        this.url = url;
        playing = !TextUtils.isEmpty(url);
        report(playing ? TXLiveConstants.PLAY_EVT_PLAY_BEGIN : TXLiveConstants.PLAY_ERR_NET_DISCONNECT);
        return playing ? 0 : -1;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayUrl() {
        return url;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public boolean enableHardwareDecode(boolean enable) {
        return enable;
    }

    public void setMute(boolean mute) {
    }

    public int stopRecord() {
        return 0;
    }

    /**
     * The SDK hands over the current video frame, but this stub always gives a blank 16×16
     * picture.
     */
    public void snapshot(ITXSnapshotListener listener) {
        main.post(() -> listener.onSnapshot(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
    }

    public void seek(int seconds) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    private void report(int event) {
        ITXLivePlayListener l = listener;
        if (l != null) main.post(() -> l.onPlayEvent(event, new Bundle()));
    }
}
