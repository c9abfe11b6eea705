/*
 * Wraps a focusable PopupWindow around a layout inflated in the constructor and adds optional
 * animations. showPopupWindow drops the window below an anchor and then starts the show animation.
 * dismiss plays the exit animation and closes the window only when that animation ends, while the
 * exiting flag stops a second dismiss from restarting an exit already under way. The constructor
 * calls layoutId and getClickToDismissView, so their overrides run before the subclass's own
 * fields are initialised. The animation hooks are called again on every show and dismiss.
 */
package com.briralia.handshop.view.basepop.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Popup built from layoutId(), shown below an anchor view, with optional show/exit animations on
 * initAnimaView() and a view that dismisses it on click.
 */
public abstract class BasePopupWindow {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final Context context;
    private final View popupWindowView;
    private final PopupWindow popupWindow;
    private OnDismissListener onDismissListener;
    private boolean exiting;

    public BasePopupWindow(Context context, int width, int height) {
        this.context = context;
        popupWindowView = LayoutInflater.from(context).inflate(layoutId(), null, false);
        popupWindow = new PopupWindow(popupWindowView, width, height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches close the window through PopupWindow itself, which skips the exit
        // animation, but the dismiss listener still fires.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            // The listener is read when the window is dismissed, so it may be set after
            // construction.
            if (onDismissListener != null) onDismissListener.onDismiss();
        });
        View dismissView = getClickToDismissView();
        if (dismissView != null) dismissView.setOnClickListener(v -> dismiss());
    }

    protected abstract int layoutId();

    /** View whose click dismisses the popup (null for none). */
    public abstract View getClickToDismissView();

    /** View the show and exit animations run on. */
    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    public Context getContext() {
        return context;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public View getPopupWindowView() {
        return popupWindowView;
    }

    public View findViewById(int id) {
        return popupWindowView.findViewById(id);
    }

    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /** Shows the popup below [v]. */
    public void showPopupWindow(View v) {
        // A second show while the window is visible neither moves it nor replays the animation.
        if (popupWindow.isShowing()) return;
        exiting = false;
        popupWindow.showAsDropDown(v);
        Animation show = initShowAnimation();
        View animaView = initAnimaView();
        if (show != null && animaView != null) animaView.startAnimation(show);
    }

    /** Runs the exit animation, if any, then closes the popup. */
    public void dismiss() {
        if (!popupWindow.isShowing() || exiting) return;
        Animation exit = initExitAnimation();
        View animaView = initAnimaView();
        // When there is no exit animation or no view to run it on, the window closes at once.
        if (exit == null || animaView == null) {
            popupWindow.dismiss();
            return;
        }
        exiting = true;
        // This replaces any listener already set on the Animation returned by initExitAnimation.
        exit.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                exiting = false;
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animaView.startAnimation(exit);
    }
}
