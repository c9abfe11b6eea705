/*
 * Merges phone call state, screen-off broadcasts and app foreground/background events into one
 * Observable of PhoneData values. Calls must go in the order helper, listen, unListen. helper
 * registers with EventBus, listen creates the subject and registers the telephony listener and
 * screen-off receiver, and unListen removes all three. The latest status passing through the
 * returned stream is kept in currStatus.
 */
package com.briralia.handshop.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @描述 电话拨打状态处理
 */
public class PhoneStatusHelper {
    private static final String TAG = "PhoneStatusHelper";
    private Context mContext;
    private PhoneStatus currStatus = PhoneStatus.CALL_IDLE;
    private BroadcastReceiver receiver;
    private PhoneStateListener phoneStateListener;
    /**
     * Created in listen(), which must run before any event source pushes into it.
     */
    private PublishSubject<PhoneData<PhoneStatus>> source;

    public static enum PhoneStatus {
        CALL_IDLE, CALL_RINGING, CALL_OFFHOOK, SCREEN_OFF, APP_BACK, APP_FORE
    }

    private PhoneStatusHelper() {
    }

    /**
     * Registration with EventBus happens here, before listen, so unListen is needed even if listen
     * is never called.
     */
    public static PhoneStatusHelper helper(Context context) {
        PhoneStatusHelper helper = new PhoneStatusHelper().setContext(context);
        EventBus.getDefault().register(helper);
        return helper;
    }

    public PhoneStatusHelper setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public Observable<PhoneData<PhoneStatus>> listen() {
        // A PublishSubject passes events only to current subscribers, so anything emitted before
        // the returned stream is subscribed is lost.
        source = PublishSubject.create();
        TelephonyManager tm = (TelephonyManager) mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                super.onCallStateChanged(state, phoneNumber);
                Log.d(TAG, "onCallStateChanged:" + state);
                switch (state) {
                    case TelephonyManager.CALL_STATE_IDLE://挂断
                        source.onNext(PhoneData.newInstance(PhoneStatus.CALL_IDLE));
                        break;
                    case TelephonyManager.CALL_STATE_RINGING://响铃
                        source.onNext(PhoneData.newInstance(PhoneStatus.CALL_RINGING));
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK://拨打中（主动拨打、接听电话都可以触发该状态）
                        source.onNext(PhoneData.newInstance(PhoneStatus.CALL_OFFHOOK));
                        break;
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);


        //熄屏
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                source.onNext(PhoneData.newInstance(PhoneStatus.SCREEN_OFF));
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // The receiver is registered on the given context, and unListen unregisters it from that
        // same context.
        mContext.registerReceiver(receiver, filter);

        // currStatus is updated in doOnNext, so it changes only while something subscribes to the
        // returned stream, and it changes once per subscriber for each event.
        return source.doOnNext(data -> currStatus = data.getStatus());
    }

    //监听程序切换前后台
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppStateChanged(String state) {
        // Any String posted on the default EventBus reaches this method on the main thread. Only
        // these two values emit, and all others are ignored.
        switch (state) {
            case "com.briralia.handShop.BROADCAST_FOREGROUND":
                source.onNext(PhoneData.newInstance(PhoneStatus.APP_FORE));
                break;
            case "com.briralia.handShop.BROADCAST_BACKGROUND":
                source.onNext(PhoneData.newInstance(PhoneStatus.APP_BACK));
                break;
        }
    }

    public PhoneStatus getCurrStatus() {
        return currStatus;
    }

    public void unListen() {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
        }
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE stops the call-state callbacks registered in listen.
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries a status and an optional payload. The events built in this class set only the
     * status, so getData returns null for them.
     */
    public static class PhoneData<T> {
        private T data;
        private PhoneStatus status;

        public static <T> PhoneData<T> newInstance(PhoneStatus status) {
            return new PhoneData<T>().setStatus(status);
        }

        public T getData() {
            return data;
        }

        public PhoneData<T> setData(T data) {
            this.data = data;
            return this;
        }

        public PhoneStatus getStatus() {
            return status;
        }

        public PhoneData<T> setStatus(PhoneStatus status) {
            this.status = status;
            return this;
        }
    }
}
