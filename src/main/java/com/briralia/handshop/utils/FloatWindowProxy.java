/*
 * Shows the app's live-stream floating window through the EasyFloat library after getting the
 * overlay permission with a dialog on the top activity. showLiveWindow chains the permission check
 * into showFloatWindow, and each step returns an Observable that reports whether the window is
 * shown. Those built on a PublishSubject emit later, from dialog or window callbacks, and never
 * complete. The static tagList keeps, for each tag, the top-level view of the created window.
 * remove only drops that entry, while removeFloatView dismisses the window.
 */
package com.briralia.handshop.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.briralia.handshop.MApplication;
import com.briralia.handshop.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FloatWindowProxy {

    /**
     * EasyFloat tag of the single floating window; showFloatWindow always uses it, whatever tag it
     * is given.
     */
    public static final String TAG_FLOAT_LIVE = "TAG_FLOAT_LIVE";

    public static final String TAG = FloatWindowProxy.class.getSimpleName() + "Tag";

    private View contentView;


    /**
     * Shared across instances and filled in createdResult when a window is created.
     */
    private static Map<String, View> tagList = new ConcurrentHashMap<String, View>();

    /**
     * With the permission already granted this emits true at once and completes; otherwise it
     * shows a dialog, and the returned subject emits the permission result, or false on cancel,
     * without completing.
     */
    public static Observable<Boolean> checkPermission(FragmentActivity context) {
        PublishSubject<Boolean> source = PublishSubject.create();
        if (!PermissionUtils.checkPermission(context)) {
            new AlertDialog.Builder(context).setMessage(
                    "画面悬浮需要悬浮窗权限，点击前往开启").setPositiveButton(
                    "去开启", (dialog, which) -> PermissionUtils.requestPermission(context,
                            new OnPermissionResult() {
                                @Override
                                public void permissionResult(boolean isOpen) {
                                    // Emits whether the permission is on after the permission
                                    // request returns.
                                    source.onNext(isOpen);
                                }
                            })).setNegativeButton("取消", (dialog, which) -> source
                    .onNext(false)).show();
        } else {
            return Observable.just(true);
        }

        return source;

    }

    public static Observable<Boolean> showLiveWindow() {
        return checkFloatWindow(TAG_FLOAT_LIVE);
    }

    public static View obtainLiveView() {
        return EasyFloat.getAppFloatView(TAG_FLOAT_LIVE);
    }

    /**
     * Forgets the stored view only; the window itself stays on screen.
     */
    public static void remove(String tag) {
        tagList.remove(tag);
    }

    public static void removeFloatView() {
        EasyFloat.dismissAppFloat(TAG_FLOAT_LIVE);
    }

    /**
     * Any failure from removeView, such as a child that is not attached to this parent, is logged
     * and swallowed.
     */
    public static void removeChild(ViewManager parentView, View child) {
        try {
            Log.i(TAG, "parent:" + parentView + " child:" + child);
            parentView.removeView(child);
        } catch (Exception e) {
            Log.i(TAG, "exce:" + e.getMessage());
        }
    }


    private static Observable<Boolean> checkFloatWindow(String tag) {
        // The permission dialog and the EasyFloat builder both use the current top activity from
        // MApplication.
        return checkPermission(MApplication.getInstance().getTopAct())
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isOpen) throws Exception {
                        return isOpen ? showFloatWindow(tag) : Observable.just(false);
                    }
                });
    }


    /**
     * Climbs parents while they are Views and returns the topmost View; the loop ends at the first
     * parent that is not a View.
     */
    private static View getParent(View view) {
        do {
            ViewParent parent = view.getParent();
            if (parent != null && parent instanceof View) {
                view = (View) parent;
            } else {
                break;
            }
        } while (true);
        return view;
    }

    private static Observable<Boolean> showFloatWindow(String tag) {
        WindowManager windowManager = (WindowManager) MApplication
                .getInstance().getSystemService(
                        Context.WINDOW_SERVICE);
        Point point = DesityUtil.getWindowPoint(windowManager);
        // Places the window at three fifths of the screen height: a screen 1920 px tall gives
        // 1152.
        int topMargin = (int) (point.y * 1. / 5 * 3);

        PublishSubject<Boolean> source = PublishSubject.create();

        // Only one window is built; when it already exists it is shown again, and true is returned
        // without waiting for callbacks.
        if (EasyFloat.getAppFloatView(TAG_FLOAT_LIVE) == null) {
            EasyFloat.with(MApplication.getInstance().getTopAct())
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setAnimator(null)
                    .setAppFloatAnimator(null)
                    .setLayout(R.layout.float_live)
                    .setGravity(Gravity.END, 0, topMargin)
                    .registerCallbacks(new OnFloatCallbacks() {
                        @Override
                        public void createdResult(boolean isCreated, String msg,
                                View view) {
                            // Emits false when EasyFloat reports a failure or gives no view.
                            if (!isCreated || view == null) {
                                source.onNext(false);
                                return;
                            }
                            // Stores the root of the float's view tree, not the inflated layout,
                            // under the caller's tag.
                            tagList.put(tag, getParent(view));
                            source.onNext(true);
                        }

                        @Override
                        public void show(View view) {

                        }

                        @Override
                        public void hide(View view) {
                            // Hiding or dismissing also emits false on the same subject, so
                            // subscribers that keep listening after true see these later changes.
                            source.onNext(false);
                        }

                        @Override
                        public void dismiss() {
                            source.onNext(false);
                        }

                        @Override
                        public void touchEvent(View view, MotionEvent event) {

                        }

                        @Override
                        public void drag(View view, MotionEvent event) {

                        }

                        @Override
                        public void dragEnd(View view) {

                        }
                    })
                    .setTag(TAG_FLOAT_LIVE)
                    .show();
        } else {
            EasyFloat.show(MApplication.getInstance().getTopAct(),
                    TAG_FLOAT_LIVE);
            return Observable.just(true);
        }
        return source;
    }
}
