/*
 * Drives once-a-second countdown text on any number of TextViews from one shared ticker that is
 * bound to a lifecycle. addCountDown shows the first value at once and stores a CountDownTag on
 * the view. It also records the view and tag in countDownViewMap and starts the ticker if none is
 * running. Each tick formats the remaining time for every live entry off the main thread and hands
 * the string over through a second view tag. The main-thread observer then writes that text or,
 * once time runs out, drops the entry and calls FormatListener.stop; an attach-state listener
 * flags detached views so ticks skip them.
 */
package com.briralia.handshop.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.briralia.handshop.Config;
import com.briralia.handshop.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时
 */
public class CountdownHelper {

    /**
     * Lifecycle whose ON_DESTROY disposes the ticker through AutoDispose.
     */
    Lifecycle lifecycle;
    /**
     * Subscription of the running ticker, set in onSubscribe; null or disposed means addCountDown
     * has to call start again.
     */
    Disposable disposable;

    /**
     * Live countdowns keyed by the tag object stored on each view; concurrent because the ticker
     * walks it on a background thread while the main thread adds and removes entries.
     */
    Map<CountDownTag, TextView> countDownViewMap = new ConcurrentHashMap<>();

    public CountdownHelper(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    /**
     * endMsTime is an absolute timestamp in milliseconds on the Config.serverTime clock; an end
     * already past, or a null listener, registers nothing and leaves the view text as it is.
     */
    public void addCountDown(TextView view, FormatListener formatListener,
            long endMsTime) {
        // For example an end 90,000 ms after server time gives 90000, which is formatted and shown
        // before the first tick arrives.
        long distance = endMsTime - Config.serverTime();
        if (distance > 0 && formatListener != null) {
            ViewUtils
                    .setHtmlText(view, formatListener.format(distance));
            CountDownTag tag = (CountDownTag) view.getTag(R.id.TAG_COUNTDOWN_ID);
            // An attached view that already counts down to the same end keeps its tag, so binding
            // the same row again adds no duplicate; a new end time or a detached tag replaces the
            // entry.
            if (tag == null || tag.endMsTime != endMsTime || tag.isDetach) {
                if (tag != null) {
                    countDownViewMap.remove(tag);
                }
                CountDownTag target = ViewTarget
                        .buildTarget(endMsTime, view, formatListener);
                // The ticker compares this view tag with the map key, so a view rebound to another
                // countdown stops updating for the old one.
                view.setTag(R.id.TAG_COUNTDOWN_ID, target);
                countDownViewMap.put(target, view);
            }
        }
        // Runs even when nothing was registered by this call, so existing entries restart a ticker
        // that stopped itself after an empty tick or was stopped by stop().
        if (!countDownViewMap.isEmpty() && (disposable == null || disposable.isDisposed())) {
            start();
        }
    }

    /**
     * Unregisters the view's countdown without calling FormatListener.stop and leaves the text
     * currently shown.
     */
    public void clear(TextView view) {
        Object tag = view.getTag(R.id.TAG_COUNTDOWN_ID);
        if (tag != null) {
            countDownViewMap.remove(tag);
        }
        view.setTag(R.id.TAG_COUNTDOWN_ID, null);
    }


    /**
     * Disposes the ticker but keeps the map, so the next addCountDown resumes every remaining
     * entry.
     */
    public void stop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void start() {

        // First emission comes at once, then one per second; the tick count itself is not used.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .map(new Function<Long, List<TextView>>() {
                    @Override
                    public List<TextView> apply(Long aLong) throws Exception {
                        List<TextView> list = new ArrayList<>();
                        for (Map.Entry<CountDownTag, TextView> entry :
                                countDownViewMap.entrySet()) {
                            TextView textView = entry.getValue();
                            CountDownTag viewTarget = (CountDownTag) textView
                                    .getTag(R.id.TAG_COUNTDOWN_ID);
                            // Skips detached views and stale entries whose view now carries
                            // another tag, such as a recycled row rebound to a different end time;
                            // CountDownTag.equals compares end times only.
                            if (viewTarget == null || viewTarget.isDetach
                                    || !entry.getKey().equals(viewTarget)) {
                                continue;
                            }

                            FormatListener listener = viewTarget.formatListener;
                            // Uses the listener's serverTime, which subclasses can override,
                            // whereas addCountDown reads Config.serverTime directly.
                            long distance = viewTarget.endMsTime - listener.serverTime();
                            if (distance > 0) {
                                // The formatted text reaches the main thread through the view's
                                // TAG_FORMAT_TIME tag; an empty string marks a finished countdown.
                                textView.setTag(R.id.TAG_FORMAT_TIME,
                                        listener.format(distance));
                            } else {
                                textView.setTag(R.id.TAG_FORMAT_TIME, "");
                            }
                            list.add(textView);
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(
                        AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new Observer<List<TextView>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that stop and addCountDown can tell whether a ticker is live.
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<TextView> textViews) {
                        if (!DataUtil.listIsNull(textViews)) {
                            Iterator<TextView> it = textViews.iterator();
                            while (it.hasNext()) {
                                TextView textView = it.next();
                                String countDownTime = (String) textView
                                        .getTag(R.id.TAG_FORMAT_TIME);
                                CountDownTag viewTarget = (CountDownTag) textView
                                        .getTag(R.id.TAG_COUNTDOWN_ID);

                                // Checked again because the view can detach between the background
                                // map step and this main-thread callback.
                                if (viewTarget == null || viewTarget.isDetach) {
                                    continue;
                                }

                                if (!TextUtils.isEmpty(countDownTime)) {
                                    ViewUtils.setHtmlText(textView,
                                            countDownTime);

                                } else {
                                    //倒计时已经结束
                                    it.remove();
                                    // Dropping the entry here makes the listener's stop run once
                                    // for this countdown.
                                    countDownViewMap.remove(viewTarget);
                                    viewTarget.formatListener.stop(
                                            textView);
                                }
                            }
                        } else {
                            // A tick with nothing to update ends the ticker; entries skipped only
                            // because they were detached stay in the map and restart it on the
                            // next addCountDown.
                            disposable.dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Only its static members are used: buildTarget registers the shared listener and returns a
     * fresh CountDownTag.
     */
    static class ViewTarget {

        TextView countDownView;
        long endMsTime;
        boolean isDetach;

        /**
         * One instance for all views with no state of its own; it flips isDetach so the ticker and
         * addCountDown can tell on-screen views from off-screen ones.
         */
        private static final View.OnAttachStateChangeListener ATTACH_LISTENER =
                new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {

                        CountDownTag viewTarget = getCountDownTag(v);
                        if (viewTarget != null) {
                            viewTarget.isDetach = false;
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {

                        CountDownTag viewTarget = getCountDownTag(v);
                        if (viewTarget != null) {
                            viewTarget.isDetach = true;
                        }
                    }
                };

        /**
         * The attach listener updates whatever tag the view holds at that moment, not only the one
         * built here. Each view holds this listener only once.
         */
        public static CountDownTag buildTarget(long endMsTime, TextView textView,
                FormatListener formatListener) {
            textView.removeOnAttachStateChangeListener(ATTACH_LISTENER);
            textView.addOnAttachStateChangeListener(ATTACH_LISTENER);

            return new CountDownTag(endMsTime, formatListener);
        }

        /**
         * Returns null when the view has no tag, or a tag of another type, under the countdown id.
         */
        private static CountDownTag getCountDownTag(View view) {
            Object tag = view.getTag(R.id.TAG_COUNTDOWN_ID);
            if (tag != null && tag instanceof CountDownTag) {
                return (CountDownTag) tag;
            }
            return null;
        }

    }

    /**
     * Countdown state for one view: end time, formatter, and the detached flag written by the
     * attach listener on the main thread and read by the ticker.
     */
    static class CountDownTag {

        CountDownTag(long endMsTime,
                FormatListener formatListener) {
            this.endMsTime = endMsTime;
            this.formatListener = formatListener;
        }

        long endMsTime;
        FormatListener formatListener;
        boolean isDetach;

        /**
         * Equality by end time alone, so tags for the same end time on different views compare
         * equal.
         */
        @Override
        public boolean equals(Object o) {
            CountDownTag countDownTag = (CountDownTag) o;
            if (o == this) {
                return true;
            }
            return countDownTag.endMsTime == endMsTime;
        }
    }


    /**
     * Subclasses supply the text for the remaining time and can react when the countdown ends.
     */
    public static abstract class FormatListener {

        protected String beforehandText;

        public FormatListener(String beforehandText) {
            this.beforehandText = beforehandText;
        }

        public FormatListener() {
        }

        /**
         * Always called with a remaining time above zero; from addCountDown it runs on the
         * caller's thread, and during ticks on the ticker's background thread.
         */
        protected abstract String format(long distance);

        protected long serverTime() {
            return Config.serverTime();
        }

        /**
         * Called on the main thread once the remaining time reaches zero or below; the default
         * does nothing and leaves the last shown text.
         */
        protected void stop(TextView countDownView) {
        }
    }
}
