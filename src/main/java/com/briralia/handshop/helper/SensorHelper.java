/*
 * Maps raw device tilt angles to one of four screen orientations and reports each change to a
 * listener after a 500 ms delay. onOrientationChanged searches the Orientation ranges starting
 * from the current one. On a change it resets its own lifecycle registry, which scopes the delayed
 * callback through AutoDispose. Listening starts only after toListen(), and a host lifecycle
 * passed to the constructor disables it on destroy.
 */
package com.briralia.handshop.helper;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SensorHelper extends OrientationEventListener implements LifecycleOwner {
    /**
     * Starts as PORTRAIT and is always the first range tested, so an angle lying in two ranges
     * keeps the current orientation.
     */
    private Orientation curOrientation = Orientation.PORTRAIT;

    private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    private OrientationListener mListener;


    public SensorHelper(Context context, Lifecycle lifecycle) {
        super(context);
        // Starting the registry at STARTED gives the delayed callback an active scope from the
        // first change.
        LifecycleHelper.setCurrState(lifecycleRegistry, Lifecycle.State.STARTED);

        if (lifecycle != null)
            lifecycle.addObserver((LifecycleEventObserver) (lifecycleOwner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY)
                    disable();
            });
    }

    public SensorHelper setListener(OrientationListener listener) {
        this.mListener = listener;
        return this;
    }


    @Override
    public void onOrientationChanged(int i) {
        Log.i("phc", "oriOrientation:" + i);

        // OrientationEventListener reports -1 when the angle is unknown, for example with the
        // device lying flat; such readings are ignored.
        if (i < 0) return;
        Orientation orientation = curOrientation;
        // The loop ends because the four ranges together cover 0 to 360. For example, from
        // PORTRAIT the angle 100 fails [315,360] and [0,45], then matches LANDSCAPE [45,135].
        do {
            if (isContain(i, orientation)) {
                break;
            } else {
                Log.i("phc", "while:" );
                orientation = Orientation.values()[obtainNextIndex(orientation.ordinal())];
            }

        } while (true);

        if (orientation != curOrientation){
            // The registry is the AutoDispose scope of the delayed callback below, so taking it
            // down and back up ends a callback still waiting from an earlier change.
            LifecycleHelper.setCurrState(lifecycleRegistry, Lifecycle.State.DESTROYED);
            LifecycleHelper.setCurrState(lifecycleRegistry, Lifecycle.State.STARTED);

            this.curOrientation = orientation;
            // Only the latest change within 500 ms reaches the listener, and it is delivered on
            // the main thread.
            Observable.just(true).delay(500,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleRegistry)))
                    .subscribe(aBoolean -> {
                Log.i("phc", "changeOrienation:" + curOrientation);
                if (mListener != null)
                    mListener.onChange(curOrientation);
            });

        }
    }

    public SensorHelper toListen() {
        enable();
        return this;
    }

    public int obtainRelOrientation(int i) {
        if (i > 0 && i <= 360) {
            return i;
        } else {
            // For example, -90 gives 270, 0 gives 360 and 450 gives 90.
            return Math.abs(360 - Math.abs(i));
        }
    }

    public int obtainNextIndex(int i) {
        return (i + 1) % Orientation.values().length;
    }

    public boolean isContain(int i, Orientation orientation) {
        // A range whose end is below its start wraps through 0. For PORTRAIT (315,45) the two
        // halves tested are [315,360] and [0,45]; for a plain range such as LANDSCAPE both halves
        // meet at 90 and together cover [45,135].
        boolean disUnion = (orientation.endAngle < orientation.startAngle);

        int endAngle = orientation.endAngle + ((disUnion) ? 360 : 0);
        int startAngle = orientation.startAngle;

        int middle1 = (orientation.startAngle + ((disUnion) ? orientation.endAngle - 360: orientation.endAngle)) / 2;

        int middle2 = (startAngle + endAngle) / 2;

        return isContain(i, startAngle, middle2) ||
                isContain(i, middle1, orientation.endAngle);
    }

    public boolean isContain(int i, int start, int end) {
        return i >= start && i <= end;
    }


    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }


    public interface OrientationListener {
        void onChange(Orientation orientation);
    }

    public enum Orientation {
        /**
         * 竖屏 0
         */
        PORTRAIT(315, 45),

        /**
         * 横屏 1
         */
        LANDSCAPE(45, 135),

        /**
         * 反向竖屏 2
         */
        REVERSE_PORTRAIT(135, 225),

        /**
         * 反向横屏 3
         */
        REVERSE_LANDSCAPE(225, 325);


        /**
         * Degrees, inclusive at both ends; neighbouring ranges share their boundary angles.
         */
        private int startAngle, endAngle;


        Orientation(int startAngle, int endAngle) {
            this.startAngle = startAngle;
            this.endAngle = endAngle;
        }

    }


}
