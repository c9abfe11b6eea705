/*
 * Requests runtime permissions through a headless RequestFragment. request finds that fragment
 * under a fixed tag or adds one synchronously. The fragment then asks the system, and
 * onRequestPermissionsResult emits a single Result and completes. isAllGranted checks the current
 * state without asking and returns true for an empty list.
 */
package com.briralia.handshop.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks for runtime permissions through a headless fragment and emits one Result.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static boolean isAllGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public Observable<Result> request(String... permissions) {
        FragmentManager manager = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            // commitNow attaches the fragment before requestPermissions is called on it; it throws
            // if the activity has already saved its state.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment.request(permissions);
    }

    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private PublishSubject<Result> subject;
        private String[] requested;

        Observable<Result> request(String[] permissions) {
            // Each request replaces the subject, so an earlier pending request gets no result.
            subject = PublishSubject.create();
            requested = permissions;
            PublishSubject<Result> current = subject;
            requestPermissions(permissions, REQUEST_CODE);
            return current;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Ignores callbacks with another request code and callbacks that arrive when no
            // request has been made on this fragment.
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // An interrupted request delivers empty arrays: every requested permission counts as denied.
            if (grantResults.length == 0) permissions = requested;
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                // A permission without a matching grant entry counts as denied. For example,
                // CAMERA granted and STORAGE denied give STATUS_DENIED with [STORAGE].
                if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // The status is GRANTED only when the denied list is empty, and the list is then
            // returned empty.
            subject.onNext(new Result(denied.isEmpty() ? Result.STATUS_GRANTED : Result.STATUS_DENIED,
                    denied.toArray(new String[0])));
            subject.onComplete();
        }
    }
}
