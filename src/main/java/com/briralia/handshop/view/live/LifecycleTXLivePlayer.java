/*
 * Adapts TXLivePlayer to the LifecyclePlayer contract and can tie playback to an Android
 * lifecycle. Callers construct it and may call setLifecycle, so that a destroy event stops
 * playback on the main thread. They then drive it through the interface methods, each of which
 * forwards to the matching player call. rxSnapshot turns a snapshot into a PublishSubject that
 * emits the path of a PNG saved from the captured bitmap.
 */
package com.briralia.handshop.view.live;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.tencent.rtmp.TXLivePlayer;
import com.briralia.handshop.AppOperator;
import com.briralia.handshop.Constants;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

public class LifecycleTXLivePlayer extends TXLivePlayer implements LifecyclePlayer {


    public LifecycleTXLivePlayer(Context context) {
        super(context);
    }

    public LifecycleTXLivePlayer setLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            // Each call registers one more observer. A null lifecycle is ignored, and the player
            // is still returned for chaining.
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {

                if (event == Lifecycle.Event.ON_DESTROY) {
                    // stopPlay(true) goes through the main-thread scheduler, so it runs on the
                    // main thread whatever thread emitted the event.
                    Observable
                            .just(true)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean bool) throws Exception {
                                    super.fire(bool);
                                    stopPlay(true);
                                }
                            });
                }
            });
        }
        return this;
    }

    @Override
    public int toPlay(String url) {
        // Returns startPlay's result code unchanged. toPlay treats the url as an RTMP live stream,
        // and toPlayMp4 treats it as an MP4 on-demand file.
        return startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
    }

    @Override
    public int toPlayMp4(String url) {
        return startPlay(url, TXLivePlayer.PLAY_TYPE_VOD_MP4);
    }

    @Override
    public boolean mIsPlaying() {
        return isPlaying();
    }

    @Override
    public int mStop(boolean bool) {
        return stopPlay(bool);
    }

    @Override
    public void mPause() {
        pause();
    }

    @Override
    public void mResume() {
        resume();
    }

    @Override
    public void mRenderMode(int mode) {
        setRenderMode(mode);
    }

    @Override
    public PublishSubject<String> rxSnapshot() {
        // Each call creates a fresh subject. PublishSubject does not replay, so the caller must
        // subscribe before the file is saved or it will miss the path.
        final PublishSubject<String> publishSubject = PublishSubject.create();
        snapshot(new ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                AppOperator.runOnThread(new Runnable() {
                    @Override
                    public void run() {

                        // The file name is the current time in milliseconds, giving STORE_IMG_PATH
                        // + <millis> + ".png".
                        String localPath = Constants.STORE_IMG_PATH + System.currentTimeMillis() + ".png";

                        try {

                            FileUtils.saveBitmapToSDCard(bitmap, localPath);

                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            publishSubject.onError(e);
                            return;
                        }
                        // Emitted only if the save succeeded; a failed save is reported through onError.
                        publishSubject.onNext(localPath);
                    }
                });

            }
        });
        return publishSubject;
    }
}
