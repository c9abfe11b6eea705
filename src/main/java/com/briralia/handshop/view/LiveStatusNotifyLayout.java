/*
 * Extends LiveStatusLayout to report layout changes as RxJava streams. After each layout pass it
 * compares the current width and status with the last values it saw, and emits on the matching
 * PublishSubject when one differs. Subscribers receive only events that happen after they
 * subscribe.
 */
package com.briralia.handshop.view;

import android.content.Context;
import android.util.AttributeSet;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class LiveStatusNotifyLayout extends LiveStatusLayout {
    private PublishSubject<Integer> notifySource = PublishSubject.create();
    private PublishSubject<Boolean> notifyStatusSource = PublishSubject.create();

    /**
     * Both trackers start at 0. The first layout pass therefore emits the width if it is nonzero,
     * and emits a status event if the status is not 0.
     */
    private int currWidth;
    private int currStatus;

    public LiveStatusNotifyLayout(Context context) {
        super(context);
    }

    public LiveStatusNotifyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Observable<Integer> widthChangeNotify() {
        return notifySource;
    }

    public Observable<Boolean> withStatusChange() {
        return notifyStatusSource;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (currWidth != getWidth()) {
            notifySource.onNext(getWidth());
            currWidth = getWidth();
        }
        // Reads liveInfo on every layout, so setLiveInfo must have stored one before the first
        // pass. A status change always emits true; subscribers then read the new status
        // themselves.
        if (currStatus != liveInfo.getStatus()) {
            notifyStatusSource.onNext(true);
            currStatus = liveInfo.getStatus();
        }
    }
}
