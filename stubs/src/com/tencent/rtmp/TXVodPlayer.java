// Stand-in for the Tencent LiteAV SDK (com.tencent.liteav:LiteAVSDK_Professional, its camera, encoder and players need its
// Arm-Android native libraries): the video file player. It reports, on the main thread, play
// begun for an address and disconnected for an empty one; the video has no length here.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener playListener;
    private ITXVodPlayListener vodListener;
    private boolean playing;
    private boolean loop;
    private String url;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public int startPlay(String url) {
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

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = url != null;
    }

    /**
     * This only stores the position, which getCurrentPlaybackTime reads back. Nothing advances it
     * during playback, and this stub never sends progress events.
     */
    public void seek(int seconds) {
        position = seconds;
    }

    public void seek(float seconds) {
        position = seconds;
    }

    public float getCurrentPlaybackTime() {
        return position;
    }

    /**
     * The SDK gives the loaded video's length here, but this stub always returns 0, as getWidth
     * and getHeight do.
     */
    public float getDuration() {
        return 0;
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        playListener = listener;
    }

    public void setVodListener(ITXVodPlayListener listener) {
        vodListener = listener;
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

    public void setAutoPlay(boolean autoPlay) {
    }

    public void snapshot(TXLivePlayer.ITXSnapshotListener listener) {
        main.post(() -> listener.onSnapshot(Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)));
    }

    public void setStartTime(float seconds) {
        position = seconds;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    private void report(int event) {
        main.post(() -> {
            if (playListener != null) playListener.onPlayEvent(event, new Bundle());
            if (vodListener != null) vodListener.onPlayEvent(this, event, new Bundle());
        });
    }
}
