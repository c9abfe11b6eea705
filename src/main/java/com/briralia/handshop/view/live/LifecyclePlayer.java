/*
 * Playback operations for a live-stream or MP4 player, plus a snapshot exposed as a PublishSubject
 * of strings.
 */
package com.briralia.handshop.view.live;

import io.reactivex.subjects.PublishSubject;

public interface LifecyclePlayer {

     int toPlay(String url);

     int toPlayMp4(String url);

     boolean mIsPlaying();

     int mStop(boolean bool);

     void mPause();

     void mResume();

     void mRenderMode(int mode);

     PublishSubject<String> rxSnapshot();
}
