/*
 * Extends TXLivePusher so that a pusher can be stopped automatically when an Android lifecycle is
 * destroyed, and exposes its snapshot as a PublishSubject of saved file paths. setLifecycle is
 * optional and chainable. rxSnapShot captures a bitmap and writes it through
 * AppOperator.runOnThread as a timestamped PNG under the store image path. It then emits either
 * the path or the IOException.
 */
package com.briralia.handshop.view.live;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.tencent.rtmp.TXLivePusher;
import com.briralia.handshop.AppOperator;
import com.briralia.handshop.Constants;
import com.briralia.handshop.http.BaseObserver;
import com.briralia.handshop.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;

public class LifecycleTXLivePusher extends TXLivePusher {
    
    
    public LifecycleTXLivePusher(Context context) {
        super(context);
    }

    public LifecycleTXLivePusher setLifecycle(Lifecycle lifecycle) {
        if (lifecycle != null) {
            // Nothing happens for a null lifecycle. Otherwise the observer acts only on ON_DESTROY
            // and lets every other event pass untouched.
            lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {

                if (event == Lifecycle.Event.ON_DESTROY) {
                    // stopPusher is delivered through the main-thread scheduler, so it runs on the
                    // main thread instead of directly inside the observer callback.
                    Observable
                            .just(true)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BaseObserver<Boolean>() {
                                @Override
                                protected void fire(Boolean bool) throws Exception {
                                    super.fire(bool);
                                    stopPusher();
                                }
                            });
                }
            });
        }
        return this;
    }

    public PublishSubject<String> rxSnapShot(){
        // Each call returns its own subject. Because it does not replay, subscribers must attach
        // before the snapshot's file is saved.
        final PublishSubject<String> publishSubject = PublishSubject.create();
        snapshot(new ITXSnapshotListener() {
            @Override
            public void onSnapshot(Bitmap bitmap) {
                AppOperator.runOnThread(new Runnable() {
                    @Override
                    public void run() {

                        String localPath = Constants.STORE_IMG_PATH + System.currentTimeMillis() + ".png";

                        try {

                            FileUtils.saveBitmapToSDCard(bitmap, localPath);

                        } catch (IOException e)
                        {
                            e.printStackTrace();
                            publishSubject.onError(e);
                            return;
                        }
                        // Emitted only when the save succeeded; on success this subject never completes.
                        publishSubject.onNext(localPath);
                    }
                });

            }
        });
        return publishSubject;
    }
}
